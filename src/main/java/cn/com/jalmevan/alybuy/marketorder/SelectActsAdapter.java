/*
 * Fills the rows of the gift selection list. Each GiftBean sets the row's check state from its
 * selected flag, a styled text line and a product image, and beans flagged first also show a
 * header with the promotion name. Free gifts and paid exchanges get different colored tags built
 * from text spans.
 */
package cn.com.jalmevan.alybuy.marketorder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.model.MarketPromotionList;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SelectActsAdapter extends BaseListAdapter<MarketPromotionList.GiftBean> {
    public SelectActsAdapter(Context context, List<MarketPromotionList.GiftBean> list) {
        super(context, list);
    }

    /**
     * No layout id is given here, because ViewHolder.getView inflates the row layout itself.
     */
    @Override
    protected int getItemLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder baseHolder, int position) {
        // Rows with another holder type, or with a null bean, are left unchanged.
        if (baseHolder == null || !(baseHolder instanceof ViewHolder)) {
            return;
        }
        MarketPromotionList.GiftBean giftBean = list.get(position);
        if (giftBean == null) {
            return;
        }
        if (giftBean.isSelected()) {
            ((ViewHolder) baseHolder).tvSelect.setChecked(true);
        } else {
            ((ViewHolder) baseHolder).tvSelect.setChecked(false);
        }
        ((ViewHolder) baseHolder).tvContent.setText(getShowString(giftBean));
        LoadImgUtils.loadImage(((ViewHolder) baseHolder).ivProduct, giftBean.getGoodsImage());

        // The header is shown with the promotion name only for beans flagged first, and is hidden
        // for every other row.
        if (giftBean.isFirst()) {
            setVisible(((ViewHolder) baseHolder).titelLayout, true);
            setTextView(((ViewHolder) baseHolder).title, giftBean.getPromotionName());
        } else {
            setVisible(((ViewHolder) baseHolder).titelLayout, false);
        }

    }

    /**
     * 设置显示的内容
     */
    private SpannableString getShowString(MarketPromotionList.GiftBean giftBean) {
        SpannableString spanString = null;
        /**true 代表赠品*/
        if (giftBean.isFree()) {
            // A space, the two-character tag and two spaces come before the title. Indices 0 to 3
            // get the tag colors, and the grey span runs from index 5, where the title starts, to
            // one character before the end.
            String show = " 赠品  " + giftBean.getGoodsTitle();
            spanString = new SpannableString(show);
            spanString.setSpan(new BackgroundColorSpan(Color.parseColor("#ffcc4d")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.WHITE),0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                    5, show.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // A comma and a two-character phrase follow the tag, so index 8 is the plus sign
            // placed before the price.
            String show = " 换购  ," + "仅需+" + giftBean.getPrice() + "元即可换购"
                    + giftBean.getGoodsTitle();
            spanString = new SpannableString(show);
            spanString.setSpan(new BackgroundColorSpan(Color.RED), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.WHITE),0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            if(giftBean.getGoodsPrice()!=null){
                // The red span starts at index 8 and runs for the length of getGoodsPrice: a
                // length of 3 covers indices 8 to 10.
                spanString.setSpan(new ForegroundColorSpan(Color.RED),8,giftBean.getGoodsPrice().length()+8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The grey span starts where the red one ends, or at 8 when there is no goods price,
            // and stops one character short of the end.
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),giftBean.getGoodsPrice() == null ? 8 : giftBean.getGoodsPrice().length()+8,show.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

    class ViewHolder extends BaseViewHolder {
        public RelativeLayout titelLayout;
        public TextView title;
        public CheckedTextView tvSelect;
        public TextView tvContent;
        public SimpleDraweeView ivProduct;

        @Override
        public View getView() {
            // Inflates only on the first call, and only when a context exists; it then caches the
            // child views, so later calls return the same view.
            if (view == null&& context!=null) {
                view = LayoutInflater.from(context).inflate(R.layout.select_acts_item, null);
                tvSelect = view.findViewById(R.id.btn_select);
                tvContent = view.findViewById(R.id.content);
                ivProduct = view.findViewById(R.id.product_img);
                titelLayout=view.findViewById(R.id.header_layout);
                title=view.findViewById(R.id.title);
            }
            return view;
        }
    }
}
