package cn.com.jalmevan.sell.view;

import android.content.Context;

import cn.com.jalmevan.model.SellBuyGoods;

/**
 * Shows the user's own wanted request; the caller adds the edit and delete buttons.
 */
public class MySellQiugouDetail extends SellPopDialog {

    public MySellQiugouDetail(Context context, SellBuyGoods goods) {
        // The view comes from SellQiugouDetail.detailView. This dialog adds no buttons itself.
        super(SellQiugouDetail.detailView(context, goods));
    }
}
