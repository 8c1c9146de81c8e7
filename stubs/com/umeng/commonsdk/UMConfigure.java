// Stand-in for Umeng's common SDK set-up (UMConfigure), which goes with the analytics stand-in
// (MobclickAgent): nothing is registered.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }
}
