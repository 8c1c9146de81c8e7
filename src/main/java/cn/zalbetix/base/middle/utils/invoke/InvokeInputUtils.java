/*
 * Entry points for feeding results back in: a pay result arrives as JSON and is posted on the
 * RxBus, and analytics events are forwarded unchanged to the matching EventCountUtils overloads,
 * which take one to five strings.
 */
package cn.zalbetix.base.middle.utils.invoke;

import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.middle.pay.mode.PayResultEvent;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import com.google.gson.Gson;

public class InvokeInputUtils {
    public static void postPayEvent(String json) {
        // A new Gson instance is built on each call, and the JSON field names must match
        // PayResultEvent's fields to be filled.
        PayResultEvent payResultEvent = new Gson().fromJson(json, PayResultEvent.class);
        // Posted as a sticky event rather than a plain one, so the latest pay result is held on
        // the bus.
        RxBus.getInstance().postSticky(payResultEvent);
    }

    public static void onEvent(String key) {
        EventCountUtils.onEvent(key);
    }

    public static void onEvent(String key, String value) {
        EventCountUtils.onEvent(key, value);
    }

    public static void onEvent(String key, String firstKey, String firstValue) {
        EventCountUtils.onEvent(key, firstKey, firstValue);
    }

    public static void onEvent(String key, String firstKey, String firstValue, String secondKey) {
        EventCountUtils.onEvent(key, firstKey, firstValue, secondKey);
    }

    public static void onEvent(String key, String firstKey, String firstValue, String secondKey, String third) {
        EventCountUtils.onEvent(key, firstKey, firstValue, secondKey, third);
    }
}
