/*
 * Stand-in for the CacheWebView library, which no registry serves: a plain WebView that keeps
 * its own HTTP cache, and the one cache config, which makes the folder that App names.
 */
package ren.yale.android.cachewebviewlib;

import android.content.Context;
import android.webkit.WebView;

import java.io.File;

public class CacheWebView extends WebView {
    private static final CacheConfig CACHE_CONFIG = new CacheConfig();

    public CacheWebView(Context context) {
        super(context);
    }

    public static CacheConfig getCacheConfig() {
        return CACHE_CONFIG;
    }

    public static class CacheConfig {
        public CacheConfig init(Context context, String path, long diskCacheSize, long memoryCacheSize) {
            new File(path).mkdirs();
            return this;
        }

        public CacheConfig enableDebug(boolean debug) {
            return this;
        }
    }
}
