/*
 * Holds one AggrApi proxy. It is created once, when the class loads, from a Retrofit built for the
 * aggregate domain, and get() returns it.
 */
package cn.com.jalmevan.usercenter.model.retrofit;

import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.retrofit.RetrofitManager;

public class AggrRetrofit {

    private static final AggrApi mApi = RetrofitManager.INSTANCE.newRetrofit(UrlAddress.AGGR_DOMAIN)
            .create(AggrApi.class);

    public static AggrApi get() {
        return mApi;
    }
}
