/*
 * Callbacks for a file download: progress in percent, then the saved path.
 */
package com.fenlaria.slots;

public interface DownloadFileListener {
    void onComplete(String filepath);
    void onReportProgress(int percent);
}
