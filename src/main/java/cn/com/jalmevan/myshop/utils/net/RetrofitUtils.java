/*
 * Holds one service proxy for each backend, and the getters hand out those proxies. Each proxy is
 * built from the RetrofitManager singleton with a base URL from BaseUrlAddress. All fields are
 * static final, so they are created once, on first use of this class, and every getter call
 * returns that same instance. Because of this, BaseUrlAddress must hold its final URLs before any
 * getter is first called, and later URL changes never reach these proxies.
 */
package cn.com.jalmevan.myshop.utils.net;

import cn.zalbetix.base.middle.init.BaseUrlAddress;
import cn.zalbetix.base.middle.net.RetrofitManager;

public class RetrofitUtils {
    /**
     * The merchant, order and user-base services come from getSignRetrofit.
     */
    private static final PhpMerchantService phpMerchantService = RetrofitManager.getInstance().getSignRetrofit(BaseUrlAddress.getPhpMerchantUrl()).create(PhpMerchantService.class);

    private static final JavaOrderService javaOrderService = RetrofitManager.getInstance().getSignRetrofit(BaseUrlAddress.getJavaOrderUrl()).create(JavaOrderService.class);
    /**
     * getParamRetrofit serves the gc, wallet and ad services. The SMS service alone uses
     * getConverterRetrofit.
     */
    private static final JavaGcService javaGcService = RetrofitManager.getInstance().getParamRetrofit(BaseUrlAddress.getJavaGc()).create(JavaGcService.class);
    private static final JavaSmsService javaSmsService = RetrofitManager.getInstance().getConverterRetrofit(BaseUrlAddress.getJavaSmsUrl()).create(JavaSmsService.class);
    private static final JavaWalletService javaWalletService = RetrofitManager.getInstance().getParamRetrofit(BaseUrlAddress.getJavaWallet()).create(JavaWalletService.class);
    private static final JavaAdService javaAdService = RetrofitManager.getInstance().getParamRetrofit(BaseUrlAddress.getJavaAd()).create(JavaAdService.class);

    private static final PhpUserBaseService phpUserBaseService = RetrofitManager.getInstance().getSignRetrofit(BaseUrlAddress.getPhpUserBase()).create(PhpUserBaseService.class);

    public static PhpMerchantService getPhpMerchantService() {
        return phpMerchantService;
    }

    public static JavaOrderService getJavaOrderService() {
        return javaOrderService;
    }

    public static JavaGcService getJavaGcService() {
        return javaGcService;
    }

    public static JavaSmsService getJavaSmsService() {
        return javaSmsService;
    }

    public static JavaWalletService getJavaWalletService() {
        return javaWalletService;
    }

    public static JavaAdService getJavaAdService() {
        return javaAdService;
    }

    public static PhpUserBaseService getPhpUserBaseService() {
        return phpUserBaseService;
    }
}
