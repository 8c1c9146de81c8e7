// Stand-in for the i2trust identity SDK's helpers: there is no thread policy to relax here.
package com.i2trust.auth.sdk.utils;

public final class Common {
    private Common() {
    }

    public static void ajustPolicy() {
    }
}
