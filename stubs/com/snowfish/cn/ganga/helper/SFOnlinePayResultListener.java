/* Stand-in for the channel SDK's billing callback. */
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {
    void onSuccess(String orderId);

    void onFailed(String message);

    void onOderNo(String orderId);
}
