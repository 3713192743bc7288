/*
 * Loads the URL from the intent into the layout's WebView.
 */
package com.norrenix.iffcoeventmanagement.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.util.Constant;

/**
 * Shows the page at the URL given under Constant.INTENT_PARAM_URL; links open in the same view.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = (WebView) findViewById(R.id.webView);
        // Without a client, tapped links would be handed to the system browser; a default
        // WebViewClient makes the WebView load them itself.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(Constant.INTENT_PARAM_URL));
    }
}
