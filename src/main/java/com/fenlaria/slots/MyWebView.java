/*
 * Activity with no state of its own. Its layout must provide the webView and closeButton ids, and
 * each launch loads its page from the Intent again.
 */
package com.fenlaria.slots;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

/**
 * Shows the page named by the "url" extra that SlotActivityBase.showWebView puts in its Intent, and
 * closes on the close button.
 */
public class MyWebView extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl(getIntent().getStringExtra("url"));

        Button closeButton = (Button) findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Ends only this activity, so the user returns to the one that started it.
                finish();
            }
        });
    }
}
