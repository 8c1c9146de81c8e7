package cn.com.telsalia.commony;

import android.app.Application;

/**
 * Holds the host Application for the purchasing app, which runs inside the host app's process;
 * PurchaseApp.init hands it over.
 */
public class PurchaseApplication {

    private static Application instance;

    public static void init(Application application) {
        instance = application;
    }

    public static Application getInstance() {
        return instance;
    }
}
