/*
 * Shows one seckill item's details with an action button, using goods id, state, canJoin and
 * seckill id read from the arguments in onCreate. initSuccessView binds the views, sets the button
 * from state and canJoin, then requests the details. The success callback hands a non-null bean to
 * renderViews, which fills the slider, prices, title, sales, notice, intro and web view.
 * onReloadData repeats the same request. A button tap goes to login when Constant.isLogin is
 * false, otherwise to order creation with seckillId and goodsId.
 */
package cn.com.jalmevan.alybuy.seckill;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.dao.DetailsGoodsInfoBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.autoslideview.CstAdComomSliderView;
import cn.com.jalmevan.widget.webview.ProductBottomWebView;

/**
 * 秒杀商品详情
 */

public class SeckillDetailFragment extends BaseLodingFragment {
    private CstAdComomSliderView sliderPager;
    private TextView tvNotice, tvGoodsName, tvGoodsDec, price, originPrice, saleCount;
    private ProductBottomWebView goodDetailsInfo;
    /**
     * Starts empty so a request can be built without arguments; a missing "key-string" entry still
     * replaces it with null.
     */
    private String goodsId = "";
    /**
     * Both stay 0 without arguments, and a state of 0 makes the button show the not-started label,
     * disabled.
     */
    private int state, canJoin;
    private TextView tvSeckill;
    private LinearLayout sliderLayout;
    private String seckillId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Absent int keys read as 0 and absent string keys as null.
        if(getArguments()!=null){
            goodsId = getArguments().getString("key-string");
            state = getArguments().getInt("key-int");
            canJoin = getArguments().getInt("key-other");
            seckillId = getArguments().getString("key-id");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.seckill_fragment_detail;
    }

    @Override
    protected void initSuccessView(@Nullable Bundle bundle) {
        tvSeckill = (TextView) findViewById(R.id.tvSeckill);
        // Runs before the request and is never called from renderViews, so the button reflects
        // only the argument values, not the loaded bean.
        updateActionButton();
        sliderPager = (CstAdComomSliderView) findViewById(R.id.slider_pager);
        tvNotice = (TextView) findViewById(R.id.tv_notice);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvGoodsDec = (TextView) findViewById(R.id.tv_goods_dec);
        price = (TextView) findViewById(R.id.price);
        originPrice = (TextView) findViewById(R.id.origin_price);
        saleCount = (TextView) findViewById(R.id.sale_count);
        goodDetailsInfo = (ProductBottomWebView) findViewById(R.id.goods_details_info);

        // 数据在这里请求
        loadDetails();
        // setOnClickListener makes the view clickable again, so only setEnabled(false) in
        // updateActionButton keeps the ended, pending, taken and sold-out states from reaching
        // this handler.
        tvSeckill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(mActivity);
                    return;
                }
                JumpUtils.toSeckillCreateOrder(mActivity, seckillId, goodsId);
            }
        });
    }

    @Override
    public void onReloadData() {
        loadDetails();
    }

    /**
     * renderViews runs only for a non-null bean, and the result of super.onSuccess is returned
     * either way.
     */
    private void loadDetails() {
        request(RequestParemUtils.getSeckillDetail(goodsId),
                new BaseFragment.LodingRequestListner<DetailsGoodsInfoBean>(DetailsGoodsInfoBean.class) {
                    @Override
                    public boolean onSuccess(DetailsGoodsInfoBean bean) throws Exception {
                        if (bean != null) {
                            renderViews(bean);
                        }

                        return super.onSuccess(bean);
                    }
                });
    }

    /**
     * Sets the slider's video mode, with the video position when there is one, before giving it
     * the slider list. Prices get a ¥ prefix, and the sales line joins the count and unit, so 12
     * sold with the unit string gives 已售12 followed by that unit.
     */
    private void renderViews(DetailsGoodsInfoBean bean) {
        if (bean.hasVideo()) {
            sliderPager.setHasVideo(true, bean.getVideoPosition());
        } else {
            sliderPager.setHasVideo(false);
        }
        sliderPager.setData(bean.getSliderList());
        //详情
        originPrice.setText("¥" + bean.getOfflinePrice());
        price.setText("¥" + bean.getPrice());
        tvGoodsName.setText(bean.getTitle());
        saleCount.setText("已售" + bean.getSalesVol() + bean.getPriceUnit());

        tvNotice.setText(bean.getBossSay());
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线并加清晰
        // Needed because setFlags above replaced every paint flag, anti-aliasing included, with
        // the strike-through flag alone.
        originPrice.getPaint().setAntiAlias(true);

        tvGoodsDec.setText(bean.getIntro());
        goodDetailsInfo.setData(bean.getFormat(), bean.getContent());
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, getString(R.string.goods_details), null);
        }
    }

    /**
     * Maps state and canJoin to label, color and enabled state. State 2 (ended) and state 0 (not
     * started) are disabled. Any other state defers to canJoin: 2 is already taken, 1 is the only
     * enabled case, shown in red, and any other value is sold out. For example, state 1 with
     * canJoin 3 gives the gray sold-out label.
     */
    private void updateActionButton() {
        switch (state){
            case 2:
                setTextView(tvSeckill, "已经结束");
                tvSeckill.setBackgroundColor(getResources().getColor(R.color.gray_999999));
                tvSeckill.setClickable(false);
                tvSeckill.setEnabled(false);
                break;
            case 0:
                setTextView(tvSeckill, "稍后开始");
                tvSeckill.setBackgroundColor(getResources().getColor(R.color.green_76bd3e));
                tvSeckill.setClickable(false);
                tvSeckill.setEnabled(false);
                break;
            default:
                switch (canJoin){
                    case 2:
                        setTextView(tvSeckill, "已经抢过");
                        tvSeckill.setBackgroundColor(getResources().getColor(R.color.gray_999999));
                        tvSeckill.setClickable(false);
                        tvSeckill.setEnabled(false);
                        break;
                    case 1:
                        setTextView(tvSeckill, "立即秒杀");
                        tvSeckill.setBackgroundColor(getResources().getColor(R.color.red_ff4a57));
                        tvSeckill.setClickable(true);
                        tvSeckill.setEnabled(true);
                        break;
                    default:
                        setTextView(tvSeckill, "被抢光了");
                        tvSeckill.setBackgroundColor(getResources().getColor(R.color.gray_999999));
                        tvSeckill.setClickable(false);
                        tvSeckill.setEnabled(false);
                        break;
                }
                break;
        }

    }

}
