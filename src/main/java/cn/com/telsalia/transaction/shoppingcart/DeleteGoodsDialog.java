/*
 * Centered confirmation dialog for removing one goods line from the shopping cart. The constructor
 * builds the window and makes both cancel controls dismiss it. show(...) stores the group
 * position, the inner position, the cart goods id and the presenter, wires the confirm button, and
 * then displays the dialog. Confirm passes those three values to the presenter's removeGoods and
 * dismisses. Calling only the inherited no-argument show() leaves confirm without a listener.
 */
package cn.com.telsalia.transaction.shoppingcart;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.shoppingcart.contract.ShoppingCartContract;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;

public class DeleteGoodsDialog extends Dialog {
    private TextView commitTV,cancelTV;
    private ImageView cancelIV;
    private int position;//商品所属父位置
    private int innerPosition;//商品自身位置
    private String goodsId;
    private ShoppingCartContract.IPresenter iPresenter;

    public DeleteGoodsDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_goods_delete, null);
        commitTV = view.findViewById(R.id.yjj_commitTV);
        cancelIV = view.findViewById(R.id.yjj_cancelIV);
        cancelIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cancelTV = view.findViewById(R.id.yjj_cancelTV);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Android requires requestFeature to be called before setContentView. The transparent
        // background lets the layout's own shape show instead of the default dialog frame.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
    }

    private void bindLayout() {
        // Each show(...) call replaces this listener, so a reused dialog removes the goods from
        // its most recent call.
        commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               iPresenter.removeGoods(position,innerPosition,goodsId);
               dismiss();
            }
        });
    }

    public void show(int position,int innerPosition,GoodsDetailBeanEntity goods,ShoppingCartContract.IPresenter iPresenter){
        this.position = position;
        this.innerPosition = innerPosition;
        // removeGoods receives the cart-line id taken from the goods, not any other identifier of
        // it.
        this.goodsId = goods.getShoppingCartGoodsId();
        this.iPresenter = iPresenter;
        bindLayout();
        show();
    }
}
