/*
 * Splash screen on a white background; when the SDK splash ends, it starts MainActivity and
 * finishes itself so Back does not return here.
 */
package com.evtelor.bt.az.qipa;

import android.content.Intent;
import android.graphics.Color;

import com.snowfish.cn.ganga.helper.SFOnlineSplashActivity;

public class SplashActivity extends SFOnlineSplashActivity {

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        /* 启动你的首个Activity */
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }

}
