/*
 * Binds BuyHomeBean entries with span count 2. Banner and superscript images are hidden when their
 * URL is empty, and the subtitle color cycles through eight colors by position. A tag label shows
 * only when tags are non-empty, on a background chosen first by open state, then by exact title,
 * then by business type code.
 */
package cn.com.jalmevan.main;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.model.buy.BuyHomeBean;
import cn.com.jalmevan.utils.IServerJumpCode;

public class BuyViewModel2 extends SingleViewModle<BuyHomeBean> implements IServerJumpCode {
    /**
     * Eight subtitle colors, indexed by dataPosition modulo 8.
     */
    private int[] colors = new int[]{Color.parseColor("#7FA8FF"), Color.parseColor("#FFCE49"), Color.parseColor(
            "#FFAF66"), Color.parseColor("#56CBE6"), Color.parseColor("#61CC46"), Color.parseColor("#B375FD"),
            Color.parseColor("#44CCFF"), Color.parseColor("#00D0A6")};


    @Override
    public void bindData(BaseViewHolder<BuyHomeBean> holder, BuyHomeBean buyHomeBean, int dataPosition, int
            layoutPosition) {

        holder.setVisable(R.id.ivGoods, !TextUtils.isEmpty(buyHomeBean.getBanner()));
        holder.setImageUrl(R.id.ivGoods, buyHomeBean.getBanner());
        holder.setText(R.id.tvTitle, buyHomeBean.getTitle());
        holder.setText(R.id.tvSmallTitle, buyHomeBean.getSubtitle());
        // Uses the int overload, so the color follows the position; the tag below uses the
        // BuyHomeBean overload instead.
        holder.setTextColor(R.id.tvSmallTitle, getColor(dataPosition));
        holder.setVisable(R.id.ivTag, !TextUtils.isEmpty(buyHomeBean.getSuperscript()));
        holder.setImageUrl(R.id.ivTag, buyHomeBean.getSuperscript());


        TextView tvTag = (TextView) holder.getView(R.id.tvTag);
        holder.setVisable(tvTag, !TextUtils.isEmpty(buyHomeBean.getTags()));
        if (!TextUtils.isEmpty(buyHomeBean.getTags())) {
            tvTag.setText(buyHomeBean.getTags());
            tvTag.setBackgroundColor(getColor(buyHomeBean));

        }


    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_item_viewmodel2;
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

    public int getColor(BuyHomeBean buyHomeBean) {
        // An isOpen of "0" is gray whatever the title or type; any other value, null included,
        // counts as open.
        if ("0".equals(buyHomeBean.getIsOpen())) {
            return color_gray;
        } else {
            String business_type = buyHomeBean.getBusinessType();
            String title = buyHomeBean.getTitle();
            // An exact title match takes priority over the business type.
            if ("数码宝贝".equals(title)) {
                return color_409ef1;
            } else if ("俺来玩".equals(title)) {
                return color_00c482;
            } else if ("早餐童子".equals(title)) {
                return color_f66d32;
            }

            // A null business type falls through to the default color.
            switch (business_type == null ? "" : business_type) {
                // Codes map to five colors; e.g. "1017" gives color_00c482, and an unlisted code
                // such as "9999" gets the same color as "1003".
                case "1001":
                case "1006":
                case "1008":
                    return color_af56ee;
                case "1020":
                case "1002":
                    return color_409ef1;
                case "1017":
                case "1004":
                case "1026":
                    return color_00c482;
                case "1018":
                case "1005":
                    return color_f6c402;
                case "1003":
                    return color_f66d32;

                default:
                    return color_f66d32;
            }
        }
    }


    /**
     * Each is parsed once per instance from six hex digits with "#" prepended.
     */
    private int color_af56ee = parseColor("af56ee");
    private int color_409ef1 = parseColor("409ef1");
    private int color_00c482 = parseColor("00c482");
    private int color_f6c402 = parseColor("f6c402");
    private int color_f66d32 = parseColor("f66d32");

    private int parseColor(String color) {
        return Color.parseColor("#" + color);
    }

    private int color_gray = parseColor("B7B7B8");

    public int getColor(int dataPosition) {
        // For example, dataPosition 10 uses colors[2].
        return colors[dataPosition % 8];
    }
}
