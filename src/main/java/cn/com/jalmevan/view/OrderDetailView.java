/*
 * Shows one order goods row, laid out horizontally: an image, then the name, price and quantity.
 * Both constructors inflate the layout and look up the child views before any data arrives.
 * setData can then fill the row from any IOrderDetail implementation.
 */
package cn.com.jalmevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.LoadImgUtils;

/**
 * Describe: 订单详情.
 */

public class OrderDetailView extends LinearLayout {

    private ImageView ivImg;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvNum;

    public OrderDetailView(Context context) {
        super(context);
        initView(context);
    }

    public OrderDetailView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing true for attachToRoot adds the layout's children straight into this
        // LinearLayout, so findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.view_order_detail, this, true);
        setOrientation(HORIZONTAL);
        ivImg = (ImageView) findViewById(R.id.img_order);
        tvName = (TextView) findViewById(R.id.tvName);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvNum = (TextView) findViewById(R.id.tvNum);
    }

    /**
     * A null order returns early and leaves whatever an earlier call displayed. The image is
     * loaded through LoadImgUtils, and the three text fields are set directly.
     */
    public <T extends IOrderDetail> void setData(T order) {
        if (order == null) return;
        LoadImgUtils.loadImage(ivImg, order.getOrderGoodsImg());
        tvName.setText(order.getOrderGoodsName());
        tvNum.setText(order.getOrderGoodsNum() + "");
        tvPrice.setText(order.getOrderGoodsPrice());
    }
}
