/*
 * Drives the main screen's web view client by hand, as the game page would, and reads effects back
 * through Robolectric shadows and the log. A bridge call is a URL in the CDN folder whose path is
 * js&, a call name and an optional URL-encoded JSON argument; answers are javascript: URLs into
 * MirInterRuntime.runtime or a reload of the entry page.
 */
package com.evtelor.bt.az.qipa;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import ren.yale.android.cachewebviewlib.CacheWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String CDN = "https://cdn.game.example/qipa_cdn/";
    private static final String ENTRY = CDN + "jump_android_qipa.html";
    /**
     * Single quotes keep the JSON readable until bridge turns them into double quotes; guildId and
     * registTime are the string 'null', and %s takes each report's action.
     */
    private static final String ROLE = "{'serverId':'s1','guildTitle':1,'guildName':'g','level':'10','roleId':'r1',"
            + "'roleName':'hero','sex':'1','power':99,'vipLevel':'2','guildId':'null','registTime':'null',"
            + "'serverName':'one','action':'%s'}";
    private static final String ORDER = "{'serverID':'s1','objectID':'o1','amount':600,'extraStr':'x','roleId':'r1',"
            + "'roleName':'hero','roleLevel':'10','productName':'gold','productCount':1}";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebViewClient client;

    /**
     * Each test gets a fresh activity through create, start and resume, then the callbacks of a
     * successful load are replayed so it starts with the entry page loaded.
     */
    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        client = shadowOf(activity.webview).getWebViewClient();
        shadowOf(activity.webview).performSuccessfulPageLoadClientCallbacks();
    }

    /** Hands a URL to the app's client as the page would, and returns what the web view loaded since. */
    private List<String> go(String url) {
        ShadowLog.clear();
        client.shouldOverrideUrlLoading(activity.webview, url);
        // Idling runs anything the client posted to the main thread, so its loads are logged
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> loaded = new ArrayList<>();
        for (String timing : logs("CacheWebView")) {
            // Keeps what follows the first space, so 'x javascript:f()' yields 'javascript:f()'; a
            // line with no space stays whole, since indexOf gives -1.
            loaded.add(timing.substring(timing.indexOf(' ') + 1));
        }
        return loaded;
    }

    private List<String> bridge(String call, String json) throws Exception {
        // For call X and {'a':1} this builds CDN + "js&X&%7B%22a%22%3A1%7D"; a null json adds no
        // second &. Apostrophes inside values are swapped too.
        return go(CDN + "js&" + call + (json == null ? "" : "&" + URLEncoder.encode(json.replace('\'', '"'), "UTF-8")));
    }

    /**
     * An entry logged with a throwable gets a space and the throwable's toString appended, which
     * lets the JSONException checks match the class name by prefix.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg + (item.throwable == null ? "" : " " + item.throwable));
        }
        return messages;
    }

    private WebResourceResponse intercept(String url) {
        // Every proxy method returns the parsed Uri, so any other question, even toString or
        // isForMainFrame, would end in a ClassCastException.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url)); // only getUrl() is asked
        return client.shouldInterceptRequest(activity.webview, request);
    }

    @Test
    public void mainScreenLoadsEntryPageAndInitialisesSdk() {
        TestWebView holder = activity.findViewById(R.id.testWebview);
        assertSame(holder.getDXHWebView(), activity.webview);
        assertTrue(activity.webview instanceof CacheWebView);
        assertTrue(activity.webview.getSettings().getJavaScriptEnabled());
        assertTrue(activity.webview.getSettings().getDomStorageEnabled());
        assertEquals(ENTRY, shadowOf(activity.webview).getLastLoadedUrl());
        assertTrue(logs("SFOnlineHelper").contains("初始化成功"));
    }

    /**
     * Only existing assets under the qipa_cdn folder get a response; a missing file, or the same
     * name in another folder, gives null and the web view loads it normally.
     */
    @Test
    public void qipaCdnPathsAreAnsweredFromAssetsWithMimeType() throws Exception {
        WebResourceResponse page = intercept(ENTRY);
        assertEquals("text/html", page.getMimeType());
        assertTrue(new String(page.getData().readAllBytes(), UTF_8).contains("MirInterRuntime"));
        assertNull(intercept(CDN + "missing.js"));
        assertNull(intercept("https://cdn.game.example/other/jump_android_qipa.html"));
    }

    /**
     * The SslError is null, so the client must cancel without reading it.
     */
    @Test
    public void certificateErrorCancelsLoad() {
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        client.onReceivedSslError(activity.webview, handler, null);
        assertTrue(shadowOf(handler).wasCancelCalled());
    }

    @Test
    public void initAndLogoutBridgeCalls() throws Exception {
        assertEquals(List.of("javascript:MirInterRuntime.runtime.onInit(true)"), bridge("CSGame_Init", null));
        assertEquals(List.of(ENTRY), bridge("CSGame_Logout", null));
    }

    /**
     * The user id is a random guest id, so only its shape is matched. failNextLogin refuses one
     * sign-in and clears itself; the page then gets onSDKLogOut before the entry page reloads.
     */
    @Test
    public void loginAnswersUserIdOrLogsOutOnFailure() throws Exception {
        List<String> loaded = bridge("CSGame_Login", null);
        assertEquals(1, loaded.size());
        assertTrue(loaded.get(0), loaded.get(0).matches("javascript:MirInterRuntime\\.runtime\\.onSDKLogin\\(true,'.+'\\)"));

        SFOnlineHelper.failNextLogin();
        assertEquals(List.of("javascript:MirInterRuntime.runtime.onSDKLogOut()", ENTRY), bridge("CSGame_Login", null));
    }

    /**
     * LOGIN maps to setRoleData with role id, name, level, server id and server name. Other
     * actions map to setData under lower-case keys with a JSON body, where registTime 'null' shows
     * as roleCTime 0 and guildName as partyName. A report lacking fields reaches no SDK call and
     * logs a JSONException under SDK.
     */
    @Test
    public void roleReportsReachTheSdk() throws Exception {
        bridge("CSGame_UseInfo", String.format(ROLE, "LOGIN"));
        assertEquals(List.of("setRoleData r1 hero 10 s1 one"), logs("SFOnlineHelper"));

        String[][] actions = {{"LEVEL_UP", "levelup"}, {"CREATE_ROLE", "createrole"}, {"ENTER_SERVER", "enterServer"}};
        for (String[] action : actions) {
            bridge("CSGame_UseInfo", String.format(ROLE, action[0]));
            String report = logs("SFOnlineHelper").get(0);
            assertTrue(report, report.startsWith("setData " + action[1] + " {"));
            assertTrue(report, report.contains("\"roleCTime\":0") && report.contains("\"partyName\":\"g\""));
        }

        bridge("CSGame_UseInfo", "{'action':'LOGIN'}");
        assertTrue(logs("SFOnlineHelper").isEmpty());
        assertTrue(logs("SDK").get(0).startsWith("CSGame_UseInfo Error org.json.JSONException"));
    }

    /**
     * Unpaid orders get false and the helper's failure text; paid ones get true and an all-digit
     * order id from the clock. setPaid is static, so finally resets it even when the assert fails.
     */
    @Test
    public void purchaseAnswersUnpaidUnlessPaid() throws Exception {
        assertEquals(List.of("javascript:MirInterRuntime.runtime.onSDK_IAP_Pay(false,\"unpaid\")"), bridge("CSGame_IAP", ORDER));

        SFOnlineHelper.setPaid(true);
        try {
            String answer = bridge("CSGame_IAP", ORDER).get(0);
            assertTrue(answer, answer.matches("javascript:MirInterRuntime\\.runtime\\.onSDK_IAP_Pay\\(true,\"\\d+\"\\)"));
        } finally {
            SFOnlineHelper.setPaid(false);
        }

        assertTrue(bridge("CSGame_IAP", "{'amount':1}").isEmpty());
        assertTrue(logs("SDK").get(0).startsWith("CSGame_IAP Error org.json.JSONException"));
    }

    /**
     * An alipays: link leaves as an ACTION_VIEW intent with nothing loaded; any other URL outside
     * the bridge reloads the entry page.
     */
    @Test
    public void otherLinksOpenAlipayOrReloadEntryPage() {
        String alipay = "alipays://platformapi/startapp?appId=1";
        assertTrue(go(alipay).isEmpty());
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(alipay, view.getDataString());

        assertEquals(List.of(ENTRY), go("https://elsewhere.example/page"));
    }

    @Test
    public void backKeyAsksBeforeExit() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("狠心退出游戏？", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs any work the click posted before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleIsHandedToSdk() {
        // Clearing drops the set-up entries; restart then start logs only onRestart, as the helper
        // has no onStart.
        ShadowLog.clear();
        controller.pause().stop().restart().start().resume().pause().stop().destroy();
        assertEquals(List.of("onPause", "onStop", "onRestart", "onResume", "onPause", "onStop", "onDestroy"),
                logs("SFOnlineHelper"));
    }
}
