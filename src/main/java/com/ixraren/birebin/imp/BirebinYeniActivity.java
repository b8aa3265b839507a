package com.ixraren.birebin.imp;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class BirebinYeniActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // A notification's link comes as the "url" extra; a plain launch shows the site's root.
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url != null ? url : Birebin.getInstance().ServerRoot());
    }
}
