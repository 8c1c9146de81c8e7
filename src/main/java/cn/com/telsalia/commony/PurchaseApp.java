/*
 * Runs start-up setup: PurchaseApplication.init with the Application, then InitUtils.initAll with
 * the core debug flag.
 */
package cn.com.telsalia.commony;

import android.app.Application;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.commony.utils.InitUtils;

/**采购项目app 相关初始化代码
 */
public class PurchaseApp {


    public static void init(Application application) {
        PurchaseApplication.init(application);
        InitUtils.initAll(YijinjingCoreConstant.isDebug);
    }

}
