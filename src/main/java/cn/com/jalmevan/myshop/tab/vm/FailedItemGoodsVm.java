/*
 * Renders one invalid goods entry through data binding, with a thumbnail and a specification
 * label. The label is hidden when the bean has no specification. Tapping the item opens that
 * goods' detail page.
 */
package cn.com.jalmevan.myshop.tab.vm;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.databinding.MyshopFailedItemGoodsVmBinding;
import cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.middle.components.vm.OneDbViewModel;

public class FailedItemGoodsVm extends OneDbViewModel<PreviewGoodsBean, MyshopFailedItemGoodsVmBinding>{

    public FailedItemGoodsVm(){
        // Registers itself as the item click listener, so taps on rows reach onModelItemClick
        // below.
        setOnModelItemClickListener(this);
    }

    @Override
    protected void onBindData(MyshopFailedItemGoodsVmBinding dataBind, PreviewGoodsBean goodsBean, int dataPosition, int layoutPosition) {
        dataBind.setData(goodsBean);
        ImageLoader.getLoader().loadImage(dataBind.ivGoodsImg, goodsBean.getThumbnail(), true);
        // INVISIBLE rather than GONE keeps the label's space in the layout, so rows with and
        // without a specification stay aligned.
        dataBind.tvSize.setVisibility(TextUtils.isEmpty(goodsBean.getSpecification()) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.myshop_failed_item_goods_vm;
    }

    @Override
    public void onModelItemClick(PreviewGoodsBean goodsBean, int dataPosition, int layoutPosition) {
        // The context is cast to Activity, so this model must be bound inside an Activity. The
        // numeric goods code is passed on as a string.
        JumpUtils.toGoodsDetailFragment((Activity) context, String.valueOf(goodsBean.getGdCode()));
    }
}
