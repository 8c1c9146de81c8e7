/*
 * Builds one PhpService and one JavaService when the class is first loaded, each from
 * RetrofitManager's Retrofit for its own base URL. The two getters hand out those same instances.
 */
package cn.com.telsalia.purchase.utils;

import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.retrofit.RetrofitManager;

public class PurchaseRetrofit {

    /**
     * Php请求专用
     */
    private static final PhpService purchaseService
            = RetrofitManager.getInstance().getRetrofit(BaseUrlAddressYJJ.PURCHASE_PHP_URL).create(PhpService.class);

    /**
     * Java请求专用
     */
    private static final JavaService javaService
            = RetrofitManager.getInstance().getRetrofit(BaseUrlAddressYJJ.PURCHASE_JAVA_URL).create(JavaService.class);


    public static PhpService getPhpService() {
        return purchaseService;
    }

    public static JavaService getJavaService() {
        return javaService;
    }

}
