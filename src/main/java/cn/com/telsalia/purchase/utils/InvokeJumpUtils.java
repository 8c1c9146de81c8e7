/*
 * Static entry points that forward navigation, app setup and payment-result posting to other
 * modules' helpers. Jumps go through JumpUtils, FRouter or JumpTransactionUtils. Payment JSON is
 * turned into a PayResultMsg on the default EventBus. The login jump is looked up by reflection.
 */
package cn.com.telsalia.purchase.utils;

import android.app.Activity;
import android.app.Application;

import cn.com.telsalia.base.FRouter;
import cn.com.telsalia.commony.PurchaseApp;
import cn.com.telsalia.eventbus.PayResultEvent;
import cn.com.telsalia.eventbus.PayResultMsg;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;

public class InvokeJumpUtils {



    public static void toMainActivity(Activity context) {
        JumpUtils.toMainActivity(context);
    }


    public static void toTestActivity(Activity context) {
        FRouter.getInstance().build("/yjjtransaction/setting")
                .navigation(context);
    }


    public static void toProductDetail(Activity context, String vCid, Long gdid) {
        JumpTransactionUtils.toProductDetail(context, gdid, vCid);
    }


    public static void toOrderDetail(Activity context, String orderId) {
        JumpTransactionUtils.toOrderDetailFragment(context, orderId);
    }

    public static void postPayEvent(String msg) {
        // Gson maps the JSON onto PayResultEvent. The status is sent on as a string (a status of 0
        // becomes "0"), with the same 3 that WXPayEntryActivity posts.
        PayResultEvent event = new Gson().fromJson(msg, PayResultEvent.class);
        EventBus.getDefault().post(new PayResultMsg(event.getStatus() + "",
                3, event.getMsg(), event.isSuccess()));
    }

    public static void initApp(Application application) {
        PurchaseApp.init(application);
    }

    /**
     * 通过反射跳转主app的登录页
     */
    public static void toJalmevanLoginActivity(Activity activity){
        try {
            // The class and method are resolved by name at run time, so a missing class or method
            // throws and the catch below only logs it. Invoking with a null target needs a public
            // static method.
            Class<?> mClass = Class.forName("cn.com.jalmevan.utils.invoke.InvokeInputUtils");
            Method method = mClass.getMethod("jumpToJalmevanLoginActivity", Activity.class);
            method.invoke(null, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
