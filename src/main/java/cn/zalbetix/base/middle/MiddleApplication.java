/*
 * Sets up the pieces all modules share, through one static init call made when the application
 * starts. It runs the common base setup and fills the version and path constants. It then picks
 * the debug or release base URL and wires a handler for login expiry reported by network
 * observers. It also gives the router a login check, registers this library's two payment fragment
 * routes and, last, sets the log mode.
 */
package cn.zalbetix.base.middle;

import android.app.Application;
import android.content.Context;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.zalbetix.base.common.Constant;
import cn.zalbetix.base.common.activity.CommonApplication;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.utils.app.AppUtils;
import cn.zalbetix.base.common.utils.debug.LogUtils;
import cn.zalbetix.base.middle.init.BaseUrlAddress;
import cn.zalbetix.base.middle.init.InitUtils;
import cn.zalbetix.base.middle.init.LoginUtils;
import cn.zalbetix.base.middle.init.MyShopConstant;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;
import cn.zalbetix.base.middle.pay.PayFragment;
import cn.zalbetix.base.middle.pay.PayResultFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

/**
 * <pre>
 * 作 用：此app项目所有module共用的android.app.Application
 * </pre>
 */
public class MiddleApplication extends CommonApplication {

    /**
     * 在自定义的application的onCreate函数中调用
     */
    public static void init(final Application application) {
        CommonApplication.init(application);

        initConstant(application);

        // Only a debug build can use the debug base URL, and only when InitUtils reports it
        // chosen; a release build always uses the release address.
        if (MyShopConstant.isDebug) {
            BaseUrlAddress.setDebug(InitUtils.isDebugBaseUrl());
        } else {
            BaseUrlAddress.setDebug(false);
        }
        // Any network observer that detects an invalid login ends up in LoginUtils.loginInvalid
        // with the application.
        BaseNetSingleObserver.setLoginInvalidListener(new BaseNetSingleObserver.LoginInvalidListener() {
            @Override
            public void onInvalid() {
                LoginUtils.loginInvalid(application);
            }
        });
        // When the router checks login, this opens the login route with the caller's context and
        // returns the current core login flag.
        FRouter.getInstance().setOnInterceptLoginListener(new FRouter.OnInterceptLoginListener() {
            @Override
            public boolean interceptLogin(Context context) {
                FRouter.getInstance().build("/jalmevan/login")
                        .navigation(context);
                return MyShopCoreConstant.isLogin;
            }
        });

        registerRoutes();

        LogUtils.init(MyShopConstant.logMode);
    }

    /**
     * The pages of this library that are opened by path ("/middle/..."), in the router's table.
     */
    private static void registerRoutes() {
        // Adds one route group whose loadInto puts both fragments in the router's table under
        // group "middle", with no parameter types, priority -1 and extra 0.
        ARouter.getInstance().addRouteGroup(new IRouteGroup() {
            @Override
            public void loadInto(Map<String, RouteMeta> atlas) {
                atlas.put("/middle/pay", RouteMeta.build(RouteType.FRAGMENT, PayFragment.class, "/middle/pay", "middle", null, -1, 0));
                atlas.put("/middle/payResult", RouteMeta.build(RouteType.FRAGMENT, PayResultFragment.class, "/middle/payResult", "middle", null, -1, 0));
            }
        });
    }
    /**
     * Stores the app's version name and lets Constant set up its paths from the application.
     */
    private static void initConstant(Application application) {
        MyShopConstant.versionName = AppUtils.getAppVersionName(application);

        Constant.initPath(application);
    }
}
