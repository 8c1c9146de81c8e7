/*
 * Forwards navigation, startup and payment-event calls to static methods of classes found by name
 * at run time, so this code has no compile-time dependency on them. Each method loads the class,
 * looks up the target method by its exact parameter types and invokes it. Every failure, including
 * an absent class, is printed and swallowed, so callers get no signal. Nothing is cached; each
 * call repeats the lookup.
 */
package cn.zalbetix.base.common.activity.yijinjing;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.Method;

public class YijinjingInvokeJumpUtils {


    public static void toMainActivity(Activity context) {
        try {
            Class cls = Class
                    .forName("cn.com.telsalia.purchase.utils.InvokeJumpUtils");
            Method method = cls.getMethod("toMainActivity", Activity.class);
            // The null receiver works only because the target is static; were it an instance
            // method, invoke would throw and the catch below would absorb it.
            method.invoke(null, context);
        } catch (Exception e) {
            // Besides lookup failures, this catches InvocationTargetException, which wraps
            // anything the target itself throws.
            e.printStackTrace();
        }
    }

    /**
     * 跳转进入与进进Sdk的商品详情
     */
    public static void toProductDetail(Activity context, String storeCode, Long gdId) {

        try {
            Class cls = Class
                    .forName("cn.com.telsalia.purchase.utils.InvokeJumpUtils");
            // getMethod matches types exactly, so the target must declare a boxed Long; a
            // primitive long parameter would not match and the lookup would fail silently.
            Method method = cls.getMethod("toProductDetail", Activity.class, String.class, Long.class);
            method.invoke(null, context, storeCode, gdId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转进入与进进Sdk的订单详情
     */
    public static void toOrderDetail(Activity context, String orderCode) {

        try {
            Class cls = Class
                    .forName("cn.com.telsalia.purchase.utils.InvokeJumpUtils");
            Method method = cls.getMethod("toOrderDetail", Activity.class, String.class);
            method.invoke(null, context, orderCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initApp(Application application) {

        try {
            Class cls = Class
                    .forName("cn.com.telsalia.purchase.utils.InvokeJumpUtils");
            Method method = cls.getMethod("initApp", Application.class);
            method.invoke(null, application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转进入与进进Sdk的测试页面
     */
    public static void toTestActivity(Activity context) {

        try {
            Class cls = Class
                    .forName("cn.com.telsalia.purchase.utils.InvokeJumpUtils");
            Method method = cls.getMethod("toTestActivity", Activity.class);
            method.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void postPayEvent(String str) {

        try {
            Class cls = Class
                    .forName("cn.com.telsalia.purchase.utils.InvokeJumpUtils");
            Method method = cls.getMethod("postPayEvent", String.class);
            method.invoke(null, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void toJalmevanLoginActivity(Activity context) {

        try {
            // Unlike the other wrappers, this one targets a different class, and the reflected
            // method name differs from this wrapper's name.
            Class cls = Class
                    .forName("cn.com.jalmevan.utils.invoke.InvokeInputUtils");
            Method method = cls.getMethod("jumpToJalmevanLoginActivity", Activity.class);
            method.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
