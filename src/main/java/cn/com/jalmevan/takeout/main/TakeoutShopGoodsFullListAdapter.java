/*
 * Binds each goods row of a nested full list to its name text, highlighting the search keyword in
 * the name, and on a tap opens the shop page positioned at that goods' SKU. The keyword and page
 * type come from setKeyword, and the shop id and name come from setShopInfo. All of them are kept
 * in fields and read when a row binds or is tapped, so they should be set before the list is
 * shown, and later changes reach rows already bound once those rows are tapped.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.fullListView.NestFullListViewAdapter;
import cn.com.jalmevan.widget.fullListView.NestFullViewHolder;

import java.util.List;

public class TakeoutShopGoodsFullListAdapter extends NestFullListViewAdapter<TakeoutShopBean.Goods> {
    /**
     * Must be an Activity, because the click handler casts it to one before jumping.
     */
    private Context context;
    private int pageType;//1:店铺特价；3：站点；10:商品列表；11:商品搜索；其他:分类
    private String keyword;
    private String shopName;
    private int shopId;

    /**
     * Stores the highlight keyword and the page type that picks the analytics tag sent with a tap;
     * rows bound earlier keep their old highlighting until they bind again.
     */
    public void setKeyword(String keyword, int pageType) {
        this.keyword = keyword;
        this.pageType = pageType;
    }

    public TakeoutShopGoodsFullListAdapter(Context context, List<TakeoutShopBean.Goods> mDatas) {
        super(R.layout.takeout_item_goods_simple, mDatas);
        this.context = context;
    }

    public void setShopInfo(int shopId, String shopName) {
        this.shopName = shopName;
        this.shopId = shopId;
    }

    @Override
    public void onBind(int pos, final TakeoutShopBean.Goods bean, NestFullViewHolder holder) {
        if(!NoNullUtils.isEmpty(keyword)){
            //显示文字高亮
            String name = bean.getName();
            // Only the first match is coloured, since indexOf returns the first position: with
            // name "ABCAB" and keyword "AB" the span covers characters 0 to 2 and the second "AB"
            // stays plain.
            if(!TextUtils.isEmpty(name)&&name.contains(keyword)){
                int index = name.indexOf(keyword);
                SpannableString spannableString=new SpannableString(name);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F2596C")), index, index+keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                NoNullUtils.setTextSpannableString(((TextView) holder.getView(R.id.tv_goods_name)), spannableString);
            }else{
                NoNullUtils.setText(((TextView) holder.getView(R.id.tv_goods_name)), name);
            }
        }else{
            NoNullUtils.setText(((TextView) holder.getView(R.id.tv_goods_name)), bean.getName());
        }

        // The listener reads pageType, shopId and shopName from the fields when the tap happens,
        // not when the row binds; each branch passes the same shop and SKU and differs only in the
        // last string.
        holder.setOnClickListener(R.id.tv_goods_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pageType == 1){
                    TakeoutJumpUtils.toTakeoutShopFragmentForSkuId((Activity) context, shopId, shopName, bean.getSkuId(),"asa_merc_shop_specialList");
                }else if(pageType == 3){
                    TakeoutJumpUtils.toTakeoutShopFragmentForSkuId((Activity) context, shopId, shopName, bean.getSkuId(),"asa_merc_shop_dormitory");
                }else if(pageType == 10){
                    TakeoutJumpUtils.toTakeoutShopFragmentForSkuId((Activity) context, shopId, shopName, bean.getSkuId(),"asa_merc_shop_listForGoods");
                }else if(pageType == 11){
                    TakeoutJumpUtils.toTakeoutShopFragmentForSkuId((Activity) context, shopId, shopName, bean.getSkuId(),"asa_merc_shop_search");
                }else{
                    TakeoutJumpUtils.toTakeoutShopFragmentForSkuId((Activity) context, shopId, shopName, bean.getSkuId(),"asa_merc_shop_listForGoods_category");
                }
            }
        });
    }
}
