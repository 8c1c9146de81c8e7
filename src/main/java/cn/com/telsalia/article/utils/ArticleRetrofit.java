/*
 * Holds one Retrofit service proxy per backend URL. Both are created once, in the static
 * initializer, from the RetrofitManager instance when the class is first used. The getters hand
 * out those shared proxies.
 */
package cn.com.telsalia.article.utils;

import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.retrofit.RetrofitManager;

public class ArticleRetrofit {


    private static final SnsService purchaseSnsService;

    private static final JavaService purchaseService;

    static {
        purchaseSnsService = RetrofitManager.getInstance().getRetrofit(BaseUrlAddressYJJ.PURCHASE_SNS_URL).create(SnsService.class);
        purchaseService = RetrofitManager.getInstance().getRetrofit(BaseUrlAddressYJJ.PURCHASE_JAVA_URL).create(JavaService.class);
    }

    public static SnsService getPurchaseSnsService() {
        return purchaseSnsService;
    }

    public static JavaService getJavaService() {
        return purchaseService;
    }
}
