/*
 * A simple in-app browser. The title comes from the "tittle" extra and the page from the "url"
 * extra. JavaScript is turned on, and links load inside the same WebView.
 */
package com.miderix.pedometer.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.miderix.pedometer.R;
import com.miderix.pedometer.base.BaseDataActivity;

/**
 * 网页：标题和地址来自 extras "tittle" 和 "url"(用户协议、隐私政策)
 */
public class WebActivity extends BaseDataActivity {

    private WebView webView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
        ((TextView) findViewById(R.id.txt_tittle)).setText(getIntent().getStringExtra("tittle"));
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        super.initData();
        // The page loads in initData, after initView has assigned webView.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
