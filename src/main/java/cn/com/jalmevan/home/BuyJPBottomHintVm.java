/*
 * Shows a row counting the remaining products, with count and click target taken from the list
 * given to setProductList, which must be called before the row is bound. Tapping the row opens the
 * full list screen.
 */
package cn.com.jalmevan.home;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.home.data.BuyProduct;
import cn.com.jalmevan.utils.JumpUtils;

import java.util.ArrayList;

public class BuyJPBottomHintVm extends SingleViewModle<Object> {
    private ArrayList<BuyProduct> productList;

    public void setProductList(ArrayList<BuyProduct> productList) {
        this.productList = productList;
    }

    @Override
    public void bindData(BaseViewHolder<Object> viewHolder, Object o, int dataPosition, int layoutPosition) {
        TextView tvMore = (TextView) viewHolder.getView(R.id.tvMore);
        // Shows the list size minus 3; a list of 10 products reads 7.
        tvMore.setText(String.format("还有%d个精选商品",productList.size()-3));
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity for this cast; the whole list, not only the
                // remaining items, is passed on.
                JumpUtils.toJPAllActivity((Activity) context,productList);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_item_jpbottom_hint_vm;
    }
}
