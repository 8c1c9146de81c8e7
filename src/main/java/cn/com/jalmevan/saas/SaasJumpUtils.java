/*
 * Opens delivery fee screens inside SaasCommonActivity by packing the fragment class name and its
 * arguments into intent extras.
 */
package cn.com.jalmevan.saas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.utils.JumpUtils;

public class SaasJumpUtils extends JumpUtils {
    /**
     * 跳转到配送对账列表
     */
    public static void toShopDeliveryFeeBillListFragment(Activity activity, Long deliveryId, Integer calculateType, String startDate, String endDate) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.saas.ShopDeliveryFeeBillListFragment");
        // These keys must match what ShopDeliveryFeeBillListFragment reads in onCreate; deliveryId
        // and calculateType are unboxed here, so null values throw NullPointerException.
        bundle.putLong("key-long", deliveryId);
        bundle.putInt("key-int", calculateType);
        bundle.putString("key-string", startDate);
        // The end date travels under "key-source", and the list fragment reads it back into
        // endDate.
        bundle.putString("key-source", endDate);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "SaasCommonActivity");

    }

    /**
     * 跳转到配送费对账主界面
     */
    public static void toShopDeliveryFeeStatisticsMainFragment(Activity activity, long deliveryId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-fragment-name", "cn.com.jalmevan.saas.ShopDeliveryFeeStatisticsMainFragment");
        bundle.putLong("key-long", deliveryId);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        toActivity(activity, intent, "SaasCommonActivity");
    }
}
