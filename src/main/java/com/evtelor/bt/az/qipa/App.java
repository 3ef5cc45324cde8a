/*
 * Runs the base SDK application setup, then initializes the WebView cache library in
 * cacheDir/cache_path with size limits of 100 MiB and 10 MiB, with debug logging turned on.
 */
package com.evtelor.bt.az.qipa;

import com.snowfish.cn.ganga.helper.SFOnlineApplication;

import java.io.File;

import ren.yale.android.cachewebviewlib.CacheWebView;

public class App extends SFOnlineApplication {
    private static final String CACHE_NAME = "cache_path";
    @Override
    public void onCreate() {
        super.onCreate();
        File cacheFile = new File(getCacheDir(), CACHE_NAME);
        CacheWebView.getCacheConfig().init(this, cacheFile.getAbsolutePath(), 1024 * 1024 * 100, 1024 * 1024 * 10)
                .enableDebug(true);
    }

}
