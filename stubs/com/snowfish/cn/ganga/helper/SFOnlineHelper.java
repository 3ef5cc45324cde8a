/*
 * Stand-in for the channel SDK (sign-in, billing, data reports, exit), which no registry serves.
 * Sign-in is a local guest; billing answers unpaid unless a test's own call sets it paid;
 * reports and lifecycle calls are logged under the tag "SFOnlineHelper".
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.util.Log;

import java.util.UUID;

public class SFOnlineHelper {
    private static final String TAG = "SFOnlineHelper";
    private static SFOnlineLoginListener loginListener;
    private static boolean nextLoginFails = false;
    private static boolean paid = false;

    /** Tests only: the next sign-in is refused. */
    public static void failNextLogin() {
        nextLoginFails = true;
    }

    /** Tests only: whether billing answers paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void onCreate(Activity activity, SFOnlineInitListener listener) {
        Log.d(TAG, "onCreate");
        listener.onResponse("succes", "");
    }

    public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
        loginListener = listener;
    }

    public static void login(Activity activity, Object customParams) {
        if (nextLoginFails) {
            nextLoginFails = false;
            loginListener.onLoginFailed("login refused", customParams);
            return;
        }
        loginListener.onLoginSuccess(new SFOnlineUser("guest-" + UUID.randomUUID()), customParams);
    }

    public static void pay(Activity activity, int amount, String itemName, int count, String callBackInfo,
                           String callBackUrl, SFOnlinePayResultListener listener) {
        Log.d(TAG, "pay " + amount + " " + itemName + " x" + count + " " + callBackInfo + " " + callBackUrl);
        if (paid) {
            listener.onSuccess(String.valueOf(System.currentTimeMillis()));
        } else {
            listener.onFailed("unpaid");
        }
    }

    public static void setRoleData(Activity activity, String roleId, String roleName, String level,
                                   String zoneId, String zoneName) {
        Log.d(TAG, "setRoleData " + roleId + " " + roleName + " " + level + " " + zoneId + " " + zoneName);
    }

    public static void setData(Activity activity, String key, String value) {
        Log.d(TAG, "setData " + key + " " + value);
    }

    public static void exit(Activity activity, SFOnlineExitListener listener) {
        listener.onNoExiterProvide();
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }
}
