/*
 * Wraps a CacheWebView in a FrameLayout that layouts can inflate; the child is built in the
 * constructor and fills the frame, and getDXHWebView always returns that same instance.
 */
package com.evtelor.bt.az.qipa;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ren.yale.android.cachewebviewlib.CacheWebView;

public class TestWebView extends FrameLayout {
    private CacheWebView webView;

    public TestWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new CacheWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CacheWebView getDXHWebView() {
        return webView;
    }
}
