/*
 * Holds one Retrofit proxy per backend. Each proxy is built once, when the class is first loaded,
 * by asking RetrofitManager for the Retrofit bound to a base URL from BaseUrlAddressYJJ. The
 * getters hand out those shared instances, so callers such as RequestUtils never build their own.
 */
package cn.com.telsalia.transaction.utils;

import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.retrofit.RetrofitManager;

public class PurchaseRetrofit {

    /**
     * All four fields are set together during class initialization, so if any one of them fails to
     * build, the whole class becomes unusable.
     */
    private static final JavaService purchaseService = RetrofitManager
            .getInstance()
            .getRetrofit(BaseUrlAddressYJJ.PURCHASE_JAVA_URL)
            .create(JavaService.class);

    private static final PhpService phpService = RetrofitManager
            .getInstance()
            .getRetrofit(BaseUrlAddressYJJ.PURCHASE_PHP_URL)
            .create(PhpService.class);

    private static final SnsService snsService = RetrofitManager
            .getInstance()
            .getRetrofit(BaseUrlAddressYJJ.PURCHASE_SNS_URL)
            .create(SnsService.class);

    private static final JalmevanUserBaseService jalmevanUserBaseService = RetrofitManager
            .getInstance()
            .getRetrofit(BaseUrlAddressYJJ.JALMEVAN_USER_BASE)
            .create(JalmevanUserBaseService.class);

    public static JavaService getJavaService() {
        return purchaseService;
    }

    public static PhpService getPhpService() {
        return phpService;
    }

    public static SnsService getSnsService() {
        return snsService;
    }

    public static JalmevanUserBaseService getJalmevanUserBaseService() {
        return jalmevanUserBaseService;
    }

}
