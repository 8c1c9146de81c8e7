/*
 * Holds the cart's total item count as an observable int for data binding. The holder class
 * creates the instance lazily on the first getInstance(). notifyNumChanged posts to the main
 * thread and reads the total from ShopCartCache there, not from the caller's data.
 */
package cn.com.jalmevan.newdb.shopcart;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableInt;

import cn.com.jalmevan.dao.ShopCartCache;

/**
 * 购物车数量的bean
 */
public class ShopCartTotalNumBean {
    private static class InnerHolder {
        private static final ShopCartTotalNumBean INSTANCE = new ShopCartTotalNumBean();
    }
    private static Handler mMainHanlder = new Handler(Looper.getMainLooper());

    private ShopCartTotalNumBean() {
    }

    public final ObservableInt totalNum = new ObservableInt();

    public static ShopCartTotalNumBean getInstance() {
        return ShopCartTotalNumBean.InnerHolder.INSTANCE;
    }

    /**
     * 改变数量
     */
    public static void notifyNumChanged() {
        mMainHanlder.post(new Runnable() {
            @Override
            public void run() {
                getInstance().totalNum.set(ShopCartCache.getInstance().getTotal());
            }
        });
    }

}
