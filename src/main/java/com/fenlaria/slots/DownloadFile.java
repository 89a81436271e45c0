/*
 * Runs one download off the main thread. doInBackground streams the first URL into a file under
 * the current activity's files folder, named gameName, and publishes a percentage as bytes arrive.
 * AsyncTask passes each published value to onProgressUpdate and the returned path (or "" after any
 * exception) to onPostExecute, both on the main thread. Each hands its value to the one listener
 * given at construction.
 */
package com.fenlaria.slots;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Downloads one URL into the app's files folder, in a file named after the game. Progress is
 * reported in percent, and completion gives the saved file's path, or "" when the download fails.
 */
public class DownloadFile extends AsyncTask<String, Integer, String>
{
    private String gameName;
    private DownloadFileListener listener;

    public DownloadFile(String gameName, DownloadFileListener listener)
    {
        this.gameName = gameName;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... urls)
    {
        try
        {
            // Only urls[0] is read. Calling execute with no URL throws here, and the catch turns
            // that into "".
            URLConnection connection = new URL(urls[0]).openConnection();
            connection.connect();
            // The length is -1 when the server does not send it; no progress is reported then.
            int length = connection.getContentLength();
            // FileOutputStream truncates an existing file, so a second download for the same
            // gameName replaces the first.
            File file = new File(Cocos2dxActivity.currentActivity().getFilesDir(), gameName);

            // Both streams are closed on a failed read or write as well.
            try (InputStream input = connection.getInputStream();
                    OutputStream output = new FileOutputStream(file))
            {
                byte[] buffer = new byte[10240];
                long total = 0;
                int n;
                while ((n = input.read(buffer)) != -1)
                {
                    output.write(buffer, 0, n);
                    total += n;
                    if (length > 0)
                    {
                        // The product is taken in long so large files cannot overflow int: 5120
                        // bytes of 20480 give 512000 / 20480 = 25.
                        publishProgress((int) (total * 100 / length));
                    }
                }
            }
            // Reached only after try-with-resources has closed both streams, so the listener gets
            // a fully written file.
            return file.getAbsolutePath();
        } catch (Exception e)
        {
            MyLog.e("NYX - DownloadFile", "Download failed: " + e.toString());
            return "";
        }
    }

    @Override
    protected void onProgressUpdate(Integer... percent)
    {
        listener.onReportProgress(percent[0]);
    }

    @Override
    protected void onPostExecute(String filepath)
    {
        listener.onComplete(filepath);
    }
}
