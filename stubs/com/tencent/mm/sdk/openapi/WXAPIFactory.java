// Stand-in for the old WeChat SDK (com.tencent.mm.sdk): answers like the open SDK stand-in
// (com.tencent.mm.opensdk.openapi.WXAPIFactory), whose setWXAppInstalled it follows.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        final com.tencent.mm.opensdk.openapi.IWXAPI api =
                com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId);
        return new IWXAPI() {
            @Override public boolean registerApp(String id) { return api.registerApp(id); }
            @Override public boolean isWXAppInstalled() { return api.isWXAppInstalled(); }
            @Override public int getWXAppSupportAPI() { return api.getWXAppSupportAPI(); }
        };
    }
}
