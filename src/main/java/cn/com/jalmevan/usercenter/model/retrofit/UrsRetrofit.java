/*
 * Keeps one UrsApi proxy, built at class load for the urs domain, and get() hands it out.
 */
package cn.com.jalmevan.usercenter.model.retrofit;

import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.retrofit.RetrofitManager;

public class UrsRetrofit {

    private static final UrsApi mApi = RetrofitManager.INSTANCE.newRetrofit(UrlAddress.URS_DOMAIN).create(UrsApi.class);

    public static UrsApi get() {
        return mApi;
    }
}
