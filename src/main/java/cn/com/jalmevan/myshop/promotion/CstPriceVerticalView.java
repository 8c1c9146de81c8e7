package cn.com.jalmevan.myshop.promotion;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.zalbetix.base.common.utils.code.NoNullUtils;

public class CstPriceVerticalView extends LinearLayout {
    private Context context;//上下文
    private GoodsBean goodsBean;
    /**
     * Picks the arrangement in updateUI; it stays false until setData is called.
     */
    private boolean isVip;

    private TextView line1PriceTV;
    private LinearLayout line2PriceLayout;
    private TextView line2Price2TV;
    private TextView line2VipPriceTV;
    private ImageView line2VipTagIV;
    private TextView line3PriceTV;


    public CstPriceVerticalView(Context context) {
        this(context, null);
    }

    public CstPriceVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstPriceVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // With attachToRoot true the inflated children are added to this layout and the call
        // returns this view, so rootView is this.
        View rootView = LayoutInflater.from(context).inflate(R.layout.myshop_view_cst_price, this, true);

        line1PriceTV = rootView.findViewById(R.id.tv_line1_price);
        line2PriceLayout = rootView.findViewById(R.id.layout_line2);
        line2VipPriceTV = rootView.findViewById(R.id.tv_line2_vip_price);
        line2VipTagIV = rootView.findViewById(R.id.iv_line2_vip_price_tag);
        line2Price2TV = rootView.findViewById(R.id.tv_line2_price2);
        line3PriceTV = rootView.findViewById(R.id.tv_line3_price);

        // setFlags replaces the paint's whole flag set, which clears anti-aliasing, so the next
        // line turns it back on.
        line2Price2TV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        line2Price2TV.getPaint().setAntiAlias(true);
        // goodsBean is still null at this point, so this call only hides the view until setData
        // supplies data.
        updateUI();
    }

    /**
     * Safe to call again when a list row is rebound: each call redraws from the new values, and a
     * null goodsBean hides the whole view.
     */
    public void setData(GoodsBean goodsBean, boolean isVip) {
        this.goodsBean = goodsBean;
        this.isVip = isVip;
        updateUI();
    }


    private void updateUI() {
        if (goodsBean == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (isVip) {
                NoNullUtils.setVisible(line1PriceTV, false);
                NoNullUtils.setVisible(line2PriceLayout, true);
                NoNullUtils.setVisible(line2VipPriceTV, true);
                NoNullUtils.setVisible(line2VipTagIV, true);
                NoNullUtils.setVisible(line2Price2TV, false);
                NoNullUtils.setVisible(line3PriceTV, true);


                // The currency sign and any decimal part are drawn at 70% size, e.g. a sale price
                // of 12.50 gives "￥12.50", the span 0..1 shrinks "￥", indexOf(".") is 3 and the
                // span 3..6 shrinks ".50".
                String vipPriceStr = "￥" + goodsBean.getSalePrice();
                SpannableString spannableString = new SpannableString(vipPriceStr);
                spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int point = vipPriceStr.indexOf(".");
                // With no decimal point, e.g. "￥12", only the currency sign is shrunk.
                if (point >= 0)
                    spannableString.setSpan(new RelativeSizeSpan(0.7f), point, vipPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                line2VipPriceTV.setText(spannableString);


                NoNullUtils.setText(line3PriceTV, "麦店价：￥" + goodsBean.getWheatPrice());


            } else {
                NoNullUtils.setVisible(line1PriceTV, true);
                NoNullUtils.setVisible(line2PriceLayout, true);
                NoNullUtils.setVisible(line2VipPriceTV, true);
                NoNullUtils.setVisible(line2VipTagIV, true);
                NoNullUtils.setVisible(line2Price2TV, true);
                NoNullUtils.setVisible(line3PriceTV, false);


                // Only the currency sign is shrunk here; the digits and decimals stay at full
                // size.
                String wheatPriceStr = "￥" + goodsBean.getWheatPrice();
                SpannableString wheatPriceSS = new SpannableString(wheatPriceStr);
                wheatPriceSS.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                line1PriceTV.setText(wheatPriceSS);

                // Plain text with no spans, unlike the VIP branch.
                NoNullUtils.setText(line2VipPriceTV, "￥" + goodsBean.getSalePrice());
                // Drawn with a line through it because of the strike-through flag set in initView.
                NoNullUtils.setText(line2Price2TV, "市场价：￥" + goodsBean.getMarketPrice());

            }

        }
    }
}
