/*
 * Keeps one PassportApi proxy built from a Retrofit for the passport URL. get() returns that same
 * instance on every call.
 */
package cn.com.jalmevan.usercenter.model.retrofit;

import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.retrofit.RetrofitManager;

public class PassportRetrofit {

    private static final PassportApi mApi = RetrofitManager.INSTANCE.newRetrofit(UrlAddress.PASSPORT_URL)
            .create(PassportApi.class);

    public static PassportApi get() {
        return mApi;
    }
}
