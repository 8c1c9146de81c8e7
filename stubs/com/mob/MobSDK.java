// Stand-in for the Mob SDK base: nothing is registered anywhere.
package com.mob;

import android.content.Context;

public final class MobSDK {
    private MobSDK() {
    }

    public static void init(Context context, String appKey) {
    }

    public static void init(Context context, String appKey, String appSecret) {
    }
}
