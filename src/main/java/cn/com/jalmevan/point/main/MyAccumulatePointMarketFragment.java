/*
 * Shows a points market page with the user's point balance, a banner, a coupon list that can be
 * collapsed and a two-column grid of goods. initSuccessView builds both adapters and their
 * listeners first and only then asks for the score. The score callback stores it in nowPoint and,
 * when asked to, starts the coupon and goods requests, which read nowPoint and fill the adapters.
 * couponList and isAllDisplay together decide what getCouponList returns and what setMoreButton
 * shows. A sign-success event, or a return from the coupon page with request code 800 and
 * RESULT_OK, reloads the data.
 */
package cn.com.jalmevan.point.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.FRouter;
import cn.com.jalmevan.databinding.PointFragmentAccumulatePointMarketBinding;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.point.event.UserSignPointSuccessEvent;
import cn.com.jalmevan.point.model.AccumulatePointGoodsBean;
import cn.com.jalmevan.point.model.AccumulatePointScoreBean;
import cn.com.jalmevan.point.utils.PointJumpUtils;
import cn.com.jalmevan.point.utils.PointRequestParamUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAccumulatePointMarketFragment extends BaseBindingLoadingFragment<PointFragmentAccumulatePointMarketBinding> implements IBannerView {

    /**
     * Kept in a field so onToTaskClick and onActivityResult can dismiss it; each exchange click
     * replaces it, and initSuccessView looks it up again by its tag.
     */
    private MyAccumulatePointExchangeDialogFragment pointExchangeDialogFragment;
    /**
     * Full coupon list from the last non-empty response, null until then; the adapter is fed the
     * trimmed view from getCouponList, not this list directly.
     */
    private List<AccumulatePointGoodsBean> couponList;
    /**
     * Null when the goods adapter is built in initSuccessView; the goods handlers fill it only
     * from a non-empty response.
     */
    private List<AccumulatePointGoodsBean> goodsList;
    /**
     * False shows at most the first two coupons; the more button flips it.
     */
    private boolean isAllDisplay = false;
    /**
     * Score string from the last score response; both list requests send it, and they only start
     * after the score callback has set it.
     */
    private String nowPoint;

    private CommonAdapter<AccumulatePointGoodsBean> commonAdapter;
    private CommonAdapter<AccumulatePointGoodsBean> goodsAdapter;

    /**
     * Latest score response, read by the sign button's click listener.
     */
    private AccumulatePointScoreBean accumulatePointScoreBean;
    /**
     * Built in onCreate with this fragment as its IBannerView; requestBanner is started at the end
     * of initSuccessView.
     */
    private BannerHelper<MyAccumulatePointMarketFragment> bannerHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Yellow status bar to match the gradient title; the scroll listener swaps between this
        // style and a white one.
        BarUtils.setStyle(mActivity, false,true, getResources().getColor(R.color.yellow_ffdf00));
        bannerHelper = new BannerHelper<>(this, BannerType.BANNER_TYPE_POINT_MARKET_80);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Paired with the unregister in onDestroyView, so the subscription lasts exactly as long
        // as the view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.point_fragment_accumulate_point_market;
    }

    @Override
    public void initToolBar() {
        setCenter("蟠桃大厅");
        // Gradient title background for the unscrolled state; the scroll listener restores this
        // same resource when scrollY drops back to 100 or less.
        topBanner.getLayout().setBackgroundResource(R.drawable.point_yellow_gradient_down);
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setRight("已兑福利", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                PointJumpUtils.toMyAccumulatePointExchangeListFragment(mActivity);
            }
        });
        removeDivider();
    }

    /**
     * Order matters here: the adapters must exist before getMyAccumulatePoint runs, because its
     * callbacks call setDatas on them, so the requests are started last.
     */
    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        //优惠券
        mBinding.rvCoupon.setLayoutManager(new LinearLayoutManager(mActivity));
        // getCouponList returns null here on a first build, since couponList is only set by the
        // coupon response.
        mBinding.rvCoupon.setAdapter(commonAdapter = new CommonAdapter<AccumulatePointGoodsBean>(mActivity,
                getCouponList(), R.layout.point_item_point_exchange_coupon) {
            @Override
            public void convert(ViewHolder holder, final AccumulatePointGoodsBean bean) {
                holder.setText(R.id.title, bean.getGoodsName());

                // The description is rendered as HTML; an empty or null one sets empty text so a
                // reused row does not keep the previous coupon's description.
                if (!NoNullUtils.isEmpty(bean.getGoodsDesc())) {
                    holder.setText(R.id.desc, Html.fromHtml(bean.getGoodsDesc()));
                } else {
                    holder.setText(R.id.desc, "");
                }

                holder.setText(R.id.point, bean.getScoreAndPrice());

                // Both isChange branches set the same text, color and background, so the button's
                // look depends only on stock: above zero gives the yellow exchange button, zero or
                // less gives the gray sold-out label.
                if (bean.getNum() > 0) {
                    if (bean.getIsChange() == 1) {
                        holder.setText(R.id.tv_exchanges, "我要兑换");
                        holder.setTextColor(R.id.tv_exchanges, Color.parseColor("#2f2f2f"));
                        holder.setBackgroundRes(R.id.tv_exchanges, R.drawable.anlaiyepay_btn_yellow_ffdf00_round50);
                    } else {
                        holder.setText(R.id.tv_exchanges, "我要兑换");
                        holder.setTextColor(R.id.tv_exchanges, Color.parseColor("#2f2f2f"));
                        holder.setBackgroundRes(R.id.tv_exchanges, R.drawable.anlaiyepay_btn_yellow_ffdf00_round50);
                    }
                } else {
                    holder.setText(R.id.tv_exchanges, "已抢光");
                    holder.setTextColor(R.id.tv_exchanges, Color.parseColor("#2f2f2f"));
                    holder.setBackgroundRes(R.id.tv_exchanges, R.drawable.anlaiyepay_btn_gray_f5f5f5_round50);
                }

                // For an amount of 10 the text is "￥10"; the span covers index 0 to 1, so only the
                // yen sign is drawn at half size.
                SpannableString spannableString = new SpannableString("￥" + bean.getAmount());
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);
                spannableString.setSpan(sizeSpan, 0, "￥".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tv_coupon_value, spannableString);
                holder.setText(R.id.tv_coupon_use_rule, bean.getDescription());
                holder.setText(R.id.stock, "还剩" + bean.getNum() + "份");

                // Logs the click, then acts only on type 1 coupons: redeemType 0 with stock above
                // zero opens the confirm dialog, and any other redeemType opens the coupon page at
                // once with request code 800. Other types do nothing here and are opened by the
                // row click listener instead.
                holder.setOnClickListener(R.id.tv_exchanges, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean != null) {
                            InvokeOutputUtils.onEvent("click_integral_coupon_list", bean.getGdCode(), Constant.schoolId);
                            if (bean.getType() == 1) {
                                if (bean.getRedeemType() == 0) {
                                    if (bean.getNum() > 0) {
                                        // 弹框确认兑换
                                        pointExchangeDialogFragment = MyAccumulatePointExchangeDialogFragment.newInstance(bean, new MyAccumulatePointExchangeDialogFragment.OnConfrimClickListener() {
                                            @Override
                                            public void onConfrimClick(int type, final AccumulatePointGoodsBean goodsBean, String name, String phone, String address) {

                                                FRouter.getInstance().build("/myshop/DirectCoupon")
                                                        .withString("gdCode", goodsBean.getGdCode())
                                                        .withTransition(R.anim.none_in, R.anim.none_out)
                                                        .navigation(800, mActivity, "cn.zalbetix.base.common.activity.CommonActivity");

                                            }

                                            @Override
                                            public void onToTaskClick() {
                                                PointJumpUtils.toMyAccumulatePointFragment(mActivity);
                                                if (pointExchangeDialogFragment != null) {
                                                    pointExchangeDialogFragment.dismiss();
                                                }
                                            }
                                        });
                                        // This tag is the one initSuccessView searches for to give
                                        // a recreated dialog its listener back.
                                        pointExchangeDialogFragment.show(getFragmentManager(), "exchangeDialog");
                                    }
                                } else {
                                    //跳详情支付
                                    FRouter.getInstance().build("/myshop/DirectCoupon")
                                            .withString("gdCode", bean.getGdCode())
                                            .withTransition(R.anim.none_in, R.anim.none_out)
                                            .navigation(800, mActivity, "cn.zalbetix.base.common.activity.CommonActivity");
                                }
                            }
                        }
                    }
                });
                // An exposure event is sent each time convert binds a row, so the same coupon can
                // be logged again when its row is bound again.
                InvokeOutputUtils.onEvent("asa_integral_coupon_list", bean.getGdCode(), Constant.schoolId);
            }
        });


        //商品
        mBinding.rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Two-column staggered grid; rows bind from goodsList, which the goods handlers replace on
        // a non-empty response.
        mBinding.rvGoods.setAdapter(goodsAdapter = new CommonAdapter<AccumulatePointGoodsBean>(mActivity, goodsList, R.layout.point_item_point_exchange_goods) {
            @Override
            public void convert(ViewHolder holder, final AccumulatePointGoodsBean bean) {
                LoadImgUtils.loadImageWithThumb((ImageView) holder.getView(R.id.iv_image), bean.getGoodsPic());
                holder.setText(R.id.title, bean.getGoodsName());
                if (!NoNullUtils.isEmpty(bean.getGoodsDesc())) {
                    holder.setText(R.id.desc, Html.fromHtml(bean.getGoodsDesc()));
                } else {
                    holder.setText(R.id.desc, "");
                }

                holder.setText(R.id.point, bean.getScoreAndPrice());
                // Exactly one of the two price views is shown per row: origin_price2 for
                // redeemType 1, origin_price for every other value. Both are struck through.
                if (bean.getRedeemType() == 1) {
                    TextView textView = (TextView) holder.getView(R.id.origin_price2);
                    // setFlags replaces every paint flag with strike-through alone, which also
                    // clears anti-aliasing, so it is switched back on in the next line.
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    textView.getPaint().setAntiAlias(true);
                    textView.setText("原价" + bean.getGoodsPrice() + "元");
                    holder.setVisible(R.id.origin_price2, true);
                    holder.setVisible(R.id.origin_price, false);
                } else {
                    TextView textView = (TextView) holder.getView(R.id.origin_price);
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    textView.getPaint().setAntiAlias(true);
                    textView.setText("原价" + bean.getGoodsPrice() + "元");
                    holder.setVisible(R.id.origin_price, true);
                    holder.setVisible(R.id.origin_price2, false);
                }
                InvokeOutputUtils.onEvent("asa_integral_goods_list", bean.getGdCode(), Constant.schoolId);
            }
        });

        //优惠券点击
        commonAdapter.setOnItemClickListener(new OnItemClickListener<AccumulatePointGoodsBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, final AccumulatePointGoodsBean bean, int position) {
                if (bean != null && bean.getType() != 1) {
                    FRouter.getInstance().build("/myshop/goodsDetailForJalmevanPoint")
                            .withString("gdCode", bean.getGdCode())
                            .navigation(mActivity, "cn.zalbetix.base.common.activity.CommonActivity");
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, AccumulatePointGoodsBean bean, int position) {
                return false;
            }
        });

        //商品点击
        goodsAdapter.setOnItemClickListener(new OnItemClickListener<AccumulatePointGoodsBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, final AccumulatePointGoodsBean bean, int position) {
                if (bean != null) {
                    InvokeOutputUtils.onEvent("click_integral_goods_list", bean.getGdCode(), Constant.schoolId);
                    FRouter.getInstance().build("/myshop/goodsDetailForJalmevanPoint")
                            .withString("gdCode", bean.getGdCode())
                            .navigation(mActivity, "cn.zalbetix.base.common.activity.CommonActivity");
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, AccumulatePointGoodsBean bean, int position) {
                return false;
            }
        });


        //设置监听，下拉的title背景色改变
        mBinding.nestedScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                //scrollY， 这个就是被移出屏幕的那部分View的长度
                if (i1 > 100) {
                    BarUtils.setStyle(mActivity, false, true, -1);
                    topBanner.getLayout().setBackgroundResource(R.color.white);
                } else {
                    BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.yellow_ffdf00));
                    topBanner.getLayout().setBackgroundResource(R.drawable.point_yellow_gradient_down);
                }
            }
        });

        // Flips between the first two coupons and all of them, updates the label, then hands the
        // adapter the matching list.
        mBinding.tvEventMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAllDisplay = !isAllDisplay;
                setMoreButton();
                commonAdapter.setDatas(getCouponList());
            }
        });

        // couponList is normally still null here, so the button starts hidden; the coupon response
        // calls setMoreButton again.
        setMoreButton();

        // A dialog brought back over this page made anew (a rotation or a restored process) has
        // lost its listener; it gets the coupon one again.
        pointExchangeDialogFragment = (MyAccumulatePointExchangeDialogFragment) getFragmentManager().findFragmentByTag("exchangeDialog");
        if (pointExchangeDialogFragment != null) {
            pointExchangeDialogFragment.setOnConfrimClickListener(new MyAccumulatePointExchangeDialogFragment.OnConfrimClickListener() {
                @Override
                public void onConfrimClick(int type, AccumulatePointGoodsBean goodsBean, String name, String phone, String address) {
                    FRouter.getInstance().build("/myshop/DirectCoupon")
                            .withString("gdCode", goodsBean.getGdCode())
                            .withTransition(R.anim.none_in, R.anim.none_out)
                            .navigation(800, mActivity, "cn.zalbetix.base.common.activity.CommonActivity");
                }

                @Override
                public void onToTaskClick() {
                    PointJumpUtils.toMyAccumulatePointFragment(mActivity);
                    pointExchangeDialogFragment.dismiss();
                }
            });
        }

        // true makes the score callback also fetch both lists; the banner is requested at the same
        // time, independent of the score.
        getMyAccumulatePoint(true);
        bannerHelper.requestBanner();
    }

    /**
     * Shows the button only for more than two coupons. With 3 coupons collapsed it reads 查看更多, and
     * expanded it reads 收起; with 0 to 2 coupons, or none loaded, it is hidden.
     */
    private void setMoreButton() {
        if (couponList != null && couponList.size() > 2) {
            mBinding.tvEventMore.setVisibility(View.VISIBLE);
            if (!isAllDisplay) {
                mBinding.tvEventMore.setText("查看更多");
            } else {
                mBinding.tvEventMore.setText("收起");
            }
        } else {
            mBinding.tvEventMore.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null before the first coupon response, and returns couponList itself when expanded
     * or when it holds two or fewer items. Otherwise it returns a new list, so 5 coupons collapsed
     * give a fresh list holding items 0 and 1.
     */
    public List<AccumulatePointGoodsBean> getCouponList() {
        if (couponList != null) {
            if (isAllDisplay) {
                return couponList;
            } else if (couponList.size() <= 2) {
                return couponList;
            } else {
                List<AccumulatePointGoodsBean> couponListSon = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    couponListSon.add(couponList.get(i));
                }
                return couponListSon;
            }
        }
        return null;
    }

    @Override
    public void onReloadData() {
        // Reloads the score and, through it, both lists.
        getMyAccumulatePoint(true);
    }

    /**
     * 获取我的蟠桃数
     */
    private void getMyAccumulatePoint(final boolean isRequestOther) {

        RequestParem requestParem = PointRequestParamUtils.getAccumulatePointScore();
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<AccumulatePointScoreBean>
                (AccumulatePointScoreBean.class) {

            @Override
            public boolean onSuccess(AccumulatePointScoreBean accumulatePointScoreBean) throws Exception {

                // Stored before the click listener is attached, so a click reads the latest
                // response.
                MyAccumulatePointMarketFragment.this.accumulatePointScoreBean = accumulatePointScoreBean;
                // signStatus 1 and any other value only change the label, since color and
                // background are the same in both branches.
                if (accumulatePointScoreBean.getSignStatus() == 1) {
                    mBinding.tvSign.setText("做任务赚蟠桃");
                    mBinding.tvSign.setTextColor(Color.parseColor("#2f2f2f"));
                    mBinding.tvSign.setBackgroundResource(R.drawable.anlaiyepay_btn_yellow_ffdf00_round50);

                } else {
                    mBinding.tvSign.setText("签到领蟠桃");
                    mBinding.tvSign.setTextColor(Color.parseColor("#2f2f2f"));
                    mBinding.tvSign.setBackgroundResource(R.drawable.anlaiyepay_btn_yellow_ffdf00_round50);
                }
                // Set again on every successful response, replacing the previous listener; both
                // branches open the same page.
                mBinding.tvSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MyAccumulatePointMarketFragment.this.accumulatePointScoreBean != null
                                && MyAccumulatePointMarketFragment.this.accumulatePointScoreBean.getSignStatus() != 1) {
                            PointJumpUtils.toMyAccumulatePointFragment(mActivity);
                        } else {
                            PointJumpUtils.toMyAccumulatePointFragment(mActivity);
                        }
                    }
                });

                // nowPoint must be set before the list requests below, because both of them read
                // it.
                mBinding.tvMyAccumulatePoint.setText(accumulatePointScoreBean.getScore());
                nowPoint = accumulatePointScoreBean.getScore();
                // onActivityResult passes false, which refreshes only the balance and the sign
                // button.
                if (isRequestOther) {
                    getMyAccumulatePointCouponList();
                    getMyAccumulatePointGoodsList();
                }
                return super.onSuccess(accumulatePointScoreBean);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
            }
        });
    }

    //优惠券
    private void getMyAccumulatePointCouponList() {
        // Sends the current score, so this must run after nowPoint is set.
        RequestParem requestParem = PointRequestParamUtils.getAccumulatePointCouponList(nowPoint);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<AccumulatePointGoodsBean>(AccumulatePointGoodsBean.class) {

            @Override
            public boolean onSuccess(List<AccumulatePointGoodsBean> accumulatePointGoodsBeans) throws Exception {

                // An empty or null response only hides the section; couponList and the adapter
                // keep their earlier contents.
                if (!NoNullUtils.isEmptyOrNull(accumulatePointGoodsBeans)) {
                    couponList = accumulatePointGoodsBeans;
                    commonAdapter.setDatas(getCouponList());
                    mBinding.layoutCouponList.setVisibility(View.VISIBLE);
                    setMoreButton();
                } else {
                    //设置不可见
                    mBinding.layoutCouponList.setVisibility(View.GONE);

                }

                return super.onSuccess(accumulatePointGoodsBeans);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                // A failed request also hides the coupon section, whatever onSuccess did.
                if (!result.isSuccess()) {
                    mBinding.layoutCouponList.setVisibility(View.GONE);
                }
            }
        });
    }

    //商品
    private void getMyAccumulatePointGoodsList() {
        RequestParem requestParem = PointRequestParamUtils.getAccumulatePointGoodsList(nowPoint);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<AccumulatePointGoodsBean>(AccumulatePointGoodsBean.class) {

            @Override
            public boolean onSuccess(List<AccumulatePointGoodsBean> accumulatePointGoodsBeans) throws Exception {
                // An empty or null response leaves the previous goods in place, and the grid is
                // not hidden.
                if (!NoNullUtils.isEmptyOrNull(accumulatePointGoodsBeans)) {
                    goodsList = accumulatePointGoodsBeans;
                    goodsAdapter.setDatas(goodsList);
                }
                return super.onSuccess(accumulatePointGoodsBeans);
            }
        });
    }

    /*
     * 获取商品详情
     */
    public void requestGoodsExchangeCoupon(AccumulatePointGoodsBean goodsBean) {
        // On a non-empty result it replaces goodsList and refreshes the grid, the same way the
        // goods list handler does.
        RequestParem requestParam = PointRequestParamUtils.getYjjGoodsDetail(null, null, null);
        IonNetInterface.get().doRequest(requestParam, new RequestListner<AccumulatePointGoodsBean>(AccumulatePointGoodsBean.class) {

            @Override
            public boolean onSuccess(List<AccumulatePointGoodsBean> accumulatePointGoodsBeans) throws Exception {
                if (!NoNullUtils.isEmptyOrNull(accumulatePointGoodsBeans)) {
                    goodsList = accumulatePointGoodsBeans;
                    goodsAdapter.setDatas(goodsList);
                }
                return super.onSuccess(accumulatePointGoodsBeans);
            }
        });
    }

    /*
     * 兑换商品
     */
    public void requestGoodsExchange(AccumulatePointGoodsBean goodsBean, String trueName, String tel, String address) {
        // Runs only when Constant.isLogin is set; otherwise it returns with no request and no
        // message.
        if (Constant.isLogin) {
            RequestParem requestPatram = PointRequestParamUtils.getPointExchangeGoods(goodsBean, trueName, tel, address);
            NetInterfaceFactory.getNetInterface().doRequest(requestPatram,
                    new BaseDialogRequestLisenter<String>(this, String.class) {

                        @Override
                        public boolean onSuccess(String s) throws Exception {
                            return super.onSuccess(s);
                        }

                        @Override
                        public void onEnd(ResultMessage result) {
                            super.onEnd(result);
                            // Failures show the server's message as a warning toast; success is
                            // left to the base listener.
                            if (!result.isSuccess()) {
                                AlyToast.showWarningToast(result.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    public void showBannerView(List<BannerBean> dataArray, String locationId) {
        // Null or empty data hides the slider container; otherwise the location id is set before
        // the data.
        if (dataArray != null && dataArray.size() != 0) {
            mBinding.sliderview.setLocationId(locationId);
            mBinding.sliderview.setData(dataArray);
            NoNullUtils.setVisible(mBinding.layoutSliderview, true);
        } else {
            NoNullUtils.setVisible(mBinding.layoutSliderview, false);
        }
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return mBinding.sliderview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only between onResume and onPause, so the slider does not advance while
        // the page is paused.
        mBinding.sliderview.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.sliderview.stopAutoPlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(UserSignPointSuccessEvent event) {
        getMyAccumulatePoint(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the subscription begun in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 800 is the request code on all three coupon-page navigations. dismissAllowingStateLoss
        // does not throw if the fragment manager has already saved its state.
        if (resultCode == Activity.RESULT_OK && requestCode == 800) {
            if (pointExchangeDialogFragment != null) {
                pointExchangeDialogFragment.dismissAllowingStateLoss();
            }
            //重新加载积分和优惠券
            getMyAccumulatePoint(false);
            EventBus.getDefault().post(new UserSignPointSuccessEvent());
        }
    }
}
