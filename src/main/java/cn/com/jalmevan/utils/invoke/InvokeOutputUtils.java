/*
 * Calls into a class in another module by looking it up at run time from its fully qualified name,
 * so this module compiles without depending on it. Each method resolves the class and a public
 * static method with a matching number of String (or Context) parameters, then invokes it with a
 * null receiver. Any failure is printed and swallowed, so the call silently does nothing: class
 * not found, no such method, or an exception thrown inside the target. Because nothing is cached,
 * every call repeats the class and method lookup.
 */
package cn.com.jalmevan.utils.invoke;

import android.content.Context;

import java.lang.reflect.Method;

public class InvokeOutputUtils {

    /**
     * The lookup needs an exact signature: the target must declare a public static
     * postPayEvent(String), or getMethod throws and the call does nothing.
     */
    public static void postPayEvent(String payid) {
        try {
            Class<?> invokeUtils = Class.forName("cn.zalbetix.base.middle.utils.invoke.InvokeInputUtils");
            Method method = invokeUtils.getMethod("postPayEvent", String.class);
            method.invoke(null, payid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The onEvent overloads differ only in how many Strings they forward (one to five). Each must
     * match a public static onEvent with the same count of String parameters on the target class.
     */
    public static void onEvent(String eventId) {
        try {
            Class<?> invokeUtils = Class.forName("cn.zalbetix.base.middle.utils.invoke.InvokeInputUtils");
            Method method = invokeUtils.getMethod("onEvent", String.class);
            method.invoke(null, eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onEvent(String eventId, String key) {
        try {
            Class<?> invokeUtils = Class.forName("cn.zalbetix.base.middle.utils.invoke.InvokeInputUtils");
            Method method = invokeUtils.getMethod("onEvent", String.class, String.class);
            method.invoke(null, eventId, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onEvent(String eventId, String key, String value) {
        try {
            Class<?> invokeUtils = Class.forName("cn.zalbetix.base.middle.utils.invoke.InvokeInputUtils");
            Method method = invokeUtils.getMethod("onEvent", String.class, String.class, String.class);
            method.invoke(null, eventId, key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The arguments are forwarded in declaration order, so key, key1 and value1 reach the target's
     * second, third and fourth parameters.
     */
    public static void onEvent(String eventId, String key, String key1, String value1) {
        try {
            Class<?> invokeUtils = Class.forName("cn.zalbetix.base.middle.utils.invoke.InvokeInputUtils");
            Method method = invokeUtils.getMethod("onEvent", String.class, String.class, String.class, String.class
            );
            method.invoke(null, eventId, key, key1, value1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onEvent(String eventId, String key, String key1, String key2, String value2) {
        try {
            Class<?> invokeUtils = Class.forName("cn.zalbetix.base.middle.utils.invoke.InvokeInputUtils");
            Method method = invokeUtils.getMethod("onEvent", String.class, String.class, String.class, String.class,
                    String.class);
            method.invoke(null, eventId, key, key1, key2, value2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike the others, this resolves a class in this package by name and forwards a Context plus
     * three Strings to its static jumpTo.
     */
    public static void jumpTo(Context context, String type, String targetId, String message) {
        try {
            Class<?> appMsgJumpUtils = Class.forName("cn.com.jalmevan.utils.AppMsgJumpUtils");
            Method method = appMsgJumpUtils.getMethod("jumpTo", Context.class, String.class, String.class, String.class);
            method.invoke(null, context, type, targetId, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
