/*
 * WebView that adds its own ProgressView child and installs a WebChromeClient to drive it. A later
 * setWebChromeClient call replaces that client, and the bar then no longer tracks loading.
 */
package com.tellerel.nseven.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 带加载进度条的 WebView：顶部的 ProgressView 跟随页面加载进度，加载完成（100）后隐藏。
 */
public class ProgressWebView extends WebView {

    private final ProgressView progressView;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ProgressView(context);
        // The height is 4 dp in whole pixels, and the cast truncates: at density 2.625 that is
        // 10.5, giving 10 px.
        int height = (int) (4 * context.getResources().getDisplayMetrics().density);
        // WebView's absolute LayoutParams place the bar at x 0, y 0 over the page, at full width.
        progressView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressView);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any value below 100 shows the bar again, so each new page load brings it back.
                if (newProgress == 100) {
                    progressView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.VISIBLE);
                    progressView.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
