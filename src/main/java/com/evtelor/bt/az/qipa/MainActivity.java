/*
 * Hosts the game as a web page in a WebView and connects it to the SFOnline SDK. The page calls
 * native code by navigating to defaultUrl + "js" followed by &-separated parts: a command and, for
 * some commands, URL-encoded JSON. shouldOverrideUrlLoading sends each command to login, payment,
 * role reporting or a reload. Results go back to the page by loading javascript: URLs that call
 * MirInterRuntime.runtime. Requests whose path starts with /qipa_cdn/ are served from bundled
 * assets when the asset exists, and from the network otherwise. Every lifecycle callback and the
 * Back key are forwarded to SFOnlineHelper.
 */
package com.evtelor.bt.az.qipa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtelor.bt.az.qipa.vo.PayVO;
import com.evtelor.bt.az.qipa.vo.UserVO;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    /**
     * Taken from the layout's TestWebView in onCreate and null before that; every SDK callback
     * that answers the page loads its javascript: URL through this field.
     */
    public WebView webview;
    private String username;
    /**
     * Set in onPageStarted and read in onPageFinished to log each page's load time in
     * milliseconds; overlapping loads share it, so the latest start wins.
     */
    private long mStart = 0;
    private String defaultUrl = "https://cdn.game.example/qipa_cdn/";
    /**
     * Start page, built in onCreate as defaultUrl + jump_android_qipa.html; logout, login failure
     * and any unrecognised navigation reload it so the page runs its login flow again.
     */
    private String URL = "";
    private Boolean isLogin = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("MainActivity", "onCreate");
        setContentView(R.layout.activity_main);

        TestWebView test = findViewById(R.id.testWebview);
        URL = defaultUrl + "jump_android_qipa.html"; //地址
        webview = test.getDXHWebView();
        // Settings and the client are attached before loadUrl below, so the very first request is
        // already intercepted and routed.
        setWebViewSetting();
        webview.setWebViewClient(new WebViewClient() { //url拦截
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mStart = System.currentTimeMillis();
                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {
                Log.d("CacheWebView", (System.currentTimeMillis() - mStart) + " " + url);
                super.onPageFinished(view, url);
            }

            @SuppressLint("NewApi")
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Only the path is checked, so the rule applies whatever the host. For example,
                // /qipa_cdn/js/main.js becomes asset js/main.js, and its MIME type comes from the
                // extension js.
                String localPath = request.getUrl().getPath();
                Log.d("加载资源：", "加载" + localPath);
                // indexOf == 0 means the path begins with the prefix; every other path gets the
                // default handling, which loads from the network.
                if (localPath != null && localPath.indexOf("/qipa_cdn/") == 0) {

                    try {
                        String assetPath = localPath.replace("/qipa_cdn/", ""); //截掉路径前缀，得到assets内的相对路径
                        // open throws IOException when the asset is absent, and that case falls
                        // through to a normal network load instead of failing the request.
                        InputStream is = getAssets().open(assetPath);
                        // The open stream is handed to the WebView, which reads the body from it;
                        // MimeTypeMap gives null for an extension it does not know.
                        WebResourceResponse res = new WebResourceResponse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(assetPath)), "UTF-8", is);
                        Log.d("加载本地资源：", "加载" + localPath);
                        return res;
                    } catch (IOException e) {
                        Log.d("加载外部资源：", "本地没有外面加载咯" + localPath);
                        return super.shouldInterceptRequest(view, request);
                    }
                } else {
                    return super.shouldInterceptRequest(view, request);
                }
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            // Always returns true, so the WebView never follows a navigation itself. Bridge calls
            // are dispatched, alipays links are handed to the system, and anything else reloads
            // URL.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A bridge call looks like defaultUrl + "js&CSGame_IAP&<encoded JSON>". Part 0
                // identifies the bridge, part 1 names the command, and part 2 carries the payload.
                // Bridge URLs are expected to have part 1, and the two payload commands part 2.
                String[] urls = url.split("&");
                if (urls[0].equals(defaultUrl + "js")) {
                    String jscall = urls[1];
                    // Case order does not matter in a Java switch; an unknown command reaches
                    // default and does nothing.
                    switch (jscall) {
                        case "CSGame_UseInfo"://用户信息上报
                            // Turns %XX escapes and + back into text before the JSON is parsed.
                            String json = URLDecoder.decode(urls[2]);
                            try {
                                JSONObject dataobj = new JSONObject(json);
                                String guildId = dataobj.getString("guildId");
                                // org.json returns a JSON null from getString as the text "null".
                                // Replacing it with 0 lets the later getInt and getLong succeed;
                                // for example, {"guildId":null} becomes guildId 0.
                                if ("null".equals(guildId)) {
                                    dataobj.put("guildId", 0);
                                }
                                String registTime = dataobj.getString("registTime");
                                if ("null".equals(registTime)) {
                                    dataobj.put("registTime", 0);
                                }
                                Log.w("SDK", json);
                                // A missing key or a non-numeric value for a getInt/getLong field
                                // throws; the catch below only logs it, so nothing is reported for
                                // that call.
                                UserVO user = new UserVO(
                                        dataobj.getString("serverId"),
                                        dataobj.getInt("guildTitle"),
                                        dataobj.getString("guildName"),
                                        dataobj.getString("level"),
                                        dataobj.getString("roleId"),
                                        dataobj.getString("roleName"),
                                        dataobj.getString("sex"),
                                        dataobj.getInt("power"),
                                        dataobj.getString("vipLevel"),
                                        dataobj.getInt("guildId"),
                                        dataobj.getLong("registTime"),
                                        dataobj.getString("serverName"),
                                        dataobj.getString("action")
                                );
                                subUserInfo(user);
                            } catch (Exception e) {
                                Log.e("SDK", "CSGame_UseInfo Error", e);
                            }
                            break;
                        default:
                            break;

                        case "CSGame_Init":
                            // SDK setup happens in onCreate, so the page's init request is
                            // answered at once with success.
                            MainActivity.this.webview.loadUrl("javascript:MirInterRuntime.runtime.onInit(true)");//成功回调
                            break;
                        case "CSGame_Logout":
                            MainActivity.this.webview.loadUrl(MainActivity.this.URL);//重载页面强制重新登录
                            break;
                        case "CSGame_IAP":
                            String strJson = URLDecoder.decode(urls[2]);
                            try {
                                JSONObject dataobj = new JSONObject(strJson);
                                // Same rule as above: any missing or malformed field skips the
                                // payment and only logs.
                                PayVO pobj = new PayVO(
                                        dataobj.getString("serverID"),
                                        dataobj.getString("objectID"),
                                        dataobj.getInt("amount"),
                                        dataobj.getString("extraStr"),
                                        dataobj.getString("roleId"),
                                        dataobj.getString("roleName"),
                                        dataobj.getString("roleLevel"),
                                        dataobj.getString("productName"),
                                        dataobj.getInt("productCount")
                                );
                                pay(pobj);
                            } catch (Exception e) {
                                Log.e("SDK", "CSGame_IAP Error", e);
                            }
                            break;
                        case "CSGame_Login"://登录
                            // The listener is set before login so the SDK's result reaches it;
                            // each login request from the page replaces it.
                            SFOnlineHelper.setLoginListener(MainActivity.this, new SFOnlineLoginListener() {
                                public void onLoginSuccess(SFOnlineUser sfOnlineUser, Object customParams) {
                                    MainActivity.this.isLogin = true;
                                    Log.w("SDK", "登录成功:" + sfOnlineUser.getChannelUserId());
                                    MainActivity.this.username = sfOnlineUser.getChannelUserId();
                                    // The channel user id is put between single quotes as a
                                    // JavaScript string argument.
                                    MainActivity.this.webview.loadUrl("javascript:MirInterRuntime.runtime.onSDKLogin(true,'" + MainActivity.this.username + "')");//成功回调
                                }

                                public void onLoginFailed(String reason, Object customParams) {
                                    Log.w("SDK", "登录失败:" + reason);
                                    MainActivity.this.webview.loadUrl("javascript:MirInterRuntime.runtime.onSDKLogOut()");//失败回调
                                    // The page's logout callback is issued before the reload that
                                    // restarts the login flow.
                                    MainActivity.this.webview.loadUrl(MainActivity.this.URL);//重载页面强制重新登录
                                }

                                @Override
                                //调用登出接口后的回调
                                public void onLogout(Object customParams) {
                                    MainActivity.this.webview.loadUrl("javascript:MirInterRuntime.runtime.onSDKLogOut()");//登出回调
                                    MainActivity.this.webview.loadUrl(MainActivity.this.URL);//重载页面强制重新登录
                                }
                            });
                            Log.w("SDK", "准备登录-------------");
                            SFOnlineHelper.login(MainActivity.this, "Login");
                            break;
                    }
                } else {
                    if (!url.startsWith("http")) {
                        Log.e("打印一个url：", url);
                    }
                    // Alipay scheme links are handed to the system as a view intent so another app
                    // can open them.
                    if (url.contains("alipays://platformapi")) {
                        MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } else {
                        MainActivity.this.webview.loadUrl(MainActivity.this.URL);
                    }
                }
                return true;
            }
        });
        // The page starts loading before initSDK is called.
        webview.loadUrl(URL);
        initSDK();
    }

    private void clearCache() {
    }

    /**
     * Enables JavaScript and DOM storage for the game page, fits it to the screen width, allows
     * zoom without on-screen controls, and denies file access.
     */
    private void setWebViewSetting() {
        WebSettings webSetting = MainActivity.this.webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setDefaultTextEncodingName("UTF-8");

        // The file-URL access flags exist only from API 16, which is why the version check is
        // needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSetting.setAllowFileAccessFromFileURLs(false);
            webSetting.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, third-party cookies are refused by default and must be allowed for each
            // WebView.
            CookieManager.getInstance().setAcceptThirdPartyCookies(MainActivity.this.webview, true);
        }


    }

    /**
     * Registers the SDK with this activity; the result is only logged, and no other step waits for
     * it.
     */
    private void initSDK() {
        SFOnlineHelper.onCreate(MainActivity.this, new SFOnlineInitListener() {
            @Override
            public void onResponse(String result, String message) {
                if (result.equalsIgnoreCase("succes")) {
                    Log.d("SFOnlineHelper", "初始化成功");
                } else if (result.equalsIgnoreCase("fail")) {
                    Log.d("SFOnlineHelper", "初始化失败");
                }
            }
        });
    }

    /**
     * Passes amount, product name, count and extraStr from the page's request to the SDK. The
     * outcome goes back to onSDK_IAP_Pay as a flag plus the order id or the failure message.
     */
    private void pay(final PayVO payinfo) {
        SFOnlineHelper.pay(this, payinfo.amount, payinfo.productName, payinfo.productCount, payinfo.extraStr, "", new SFOnlinePayResultListener() {
            @Override
            public void onSuccess(String orderid) {
                // JSONObject.quote wraps the text in double quotes and escapes it, which makes it
                // a valid JavaScript string literal inside the javascript: URL.
                MainActivity.this.webview.loadUrl("javascript:MirInterRuntime.runtime.onSDK_IAP_Pay(true," + JSONObject.quote(orderid) + ")");
            }

            @Override
            public void onFailed(String msg) {
                MainActivity.this.webview.loadUrl("javascript:MirInterRuntime.runtime.onSDK_IAP_Pay(false," + JSONObject.quote(msg) + ")");
            }

            @Override
            public void onOderNo(String orderId) {

            }
        });
    }

    /**
     * LOGIN sends role data through setRoleData. Every other action builds a JSON record and sends
     * it through setData with a short action key; for example, CREATE_ROLE gives createrole. A
     * JSONException from put goes to the caller's catch.
     */
    private void subUserInfo(UserVO userinfo) throws JSONException {
        String actionStr = "";
        if (userinfo.action.equals("LOGIN")) {
            SFOnlineHelper.setRoleData(this, userinfo.roleId, userinfo.roleName, userinfo.level, userinfo.serverId, userinfo.serverName);
        } else {
            JSONObject param = new JSONObject();
            param.put("roleId", userinfo.roleId);
            param.put("roleName", userinfo.roleName);
            param.put("roleLevel", userinfo.level);
            param.put("zoneId", userinfo.serverId);
            param.put("zoneName", userinfo.serverName);
            // Balance and level-change time are always sent as the fixed text 0.
            param.put("balance", "0");
            param.put("vip", userinfo.vipLevel);
            param.put("partyName", userinfo.guildName);
            param.put("roleCTime", userinfo.registTime);
            param.put("roleLevelMTime", "0");
            // An action not listed here leaves actionStr as initialised.
            switch (userinfo.action) {
                case "LEVEL_UP": //升级
                    actionStr = "levelup";
                    break;
                case "CREATE_ROLE": //创建角色
                    actionStr = "createrole";
                    break;
                case "ENTER_SERVER": //进入游戏
                    actionStr = "enterServer";
                    break;
            }
            SFOnlineHelper.setData(this, actionStr, param.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // The SDK decides whether to show its own exit screen; onSDKExit finishes the activity
        // only when isExit is true.
        SFOnlineHelper.exit(this, new SFOnlineExitListener() {
            @Override
            public void onSDKExit(boolean isExit) {
                if (isExit) {
                    MainActivity.this.finish();
                }
            }

            @Override
            public void onNoExiterProvide() {
                // Used when the SDK has no exit screen of its own. A dialog asks whether to quit;
                // the positive button finishes the activity and the negative one only dismisses
                // the dialog.
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("狠心退出游戏？")
                        .setPositiveButton("残忍退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.w("MainActivity", "按了返回键盘--残忍退出");
                                MainActivity.this.finish();
                            }
                        })
                        .setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            }
        });
    }

    @Override
    protected void onPause() {
        // Each lifecycle callback calls the framework first and then forwards the same event to
        // SFOnlineHelper, which keeps the SDK in step with the activity.
        super.onPause();
        Log.e("MainActivity", "onPause");
        SFOnlineHelper.onPause(this);
    }

    @Override
    protected void onStop() {
        Log.e("MainActivity", "onStop");
        super.onStop();
        SFOnlineHelper.onStop(this);
    }

    @Override
    protected void onRestart() {
        Log.e("MainActivity", "onRestart");
        super.onRestart();
        SFOnlineHelper.onRestart(this);
    }

    @Override
    protected void onResume() {
        Log.e("MainActivity", "onResume");
        super.onResume();
        SFOnlineHelper.onResume(this);
    }

    @Override
    protected void onDestroy() {
        Log.e("MainActivity", "onDestroy");
        super.onDestroy();
        SFOnlineHelper.onDestroy(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Log.e("MainActivity", "onPostCreate");
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        Log.e("MainActivity", "finish");
    }

}
