/*
 * Runs a takeout order's payment page and, once payment succeeds, turns the same fragment into a
 * success page. initView binds the views and ends by calling loadInfo. loadInfo fetches the order,
 * fills the header and goods list, and starts the payment countdown. It also shows the pay-way
 * list, which addAndroidPay may extend with device wallet entries when the UnionPay entry allows
 * it. The pay button runs pay(), which picks a request and response type from the selected pay
 * type and hands the server's answer to a lazily created PayHelper. The success paths here
 * (handleMsg, the school-card dialog and the order-detail recheck) all end in showMyScuccessView,
 * which swaps the layout and fires the success-page requests.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.widget.CstPayWayView;
import cn.com.jalmevan.anlaiyewallet.model.SchoolCardBean;
import cn.com.jalmevan.anlaiyewallet.model.WalletInfoBean;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletJumpUtils;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletRequestParamUtils;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.FRouter;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.buytab.JellyBannerView;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.index.TakeoutPaySuccessGoodsListAdapter;
import cn.com.jalmevan.index.model.HomeMyGoodsBean;
import cn.com.jalmevan.index.model.HomeMyGoodsListBean;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.pay.AliPayBean;
import cn.com.jalmevan.model.pay.BankABCPayBean;
import cn.com.jalmevan.model.pay.DigitalRMBPayBean;
import cn.com.jalmevan.model.pay.PFWalletPayBean;
import cn.com.jalmevan.model.pay.PayType;
import cn.com.jalmevan.model.pay.UPPayBean;
import cn.com.jalmevan.model.pay.WxPayBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.pay.IPayViewShow;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.star.order.PfPayBean;
import cn.com.jalmevan.takeout.main.bean.RedBagBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutGroupBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutLijianjinTakeBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutOrderDetailBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPayBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPointTakeBean;
import cn.com.jalmevan.takeout.main.widget.PaySuccessCardDialog;
import cn.com.jalmevan.takeout.main.widget.PaySuccessCouponDialog;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.device.ClipboardUtils;

import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the IPayViewShow callback, whose three methods here only log or toast, and as the
 * IBannerView target that BannerHelper fills through showBannerView and getSideBaseView. The
 * switch to the success page does not come from those pay callbacks. It comes from handleMsg, the
 * school-card dialog or getOrderDetail.
 */
public class TakeoutPayFragment extends BaseFragment implements IPayViewShow, IBannerView {


    private TextView tvShopName, tvOrderId;
    private TextView tvName, tvAmount, tvArriveTime;
    private TextView tvPay;
    private ConstraintLayout groupLayout;
    private ListViewForScrollView goodsListView;
    private CstPayWayView cstpaywayLayout;
    private LinearLayout paySuccessLayout;
    private LinearLayout paySuccessPointLayout;
    private TextView payfuliTitle;
    private TextView paySuccessPointTV;
    private TextView paySuccessPointJumpTV;
    private ImageView paySuccessPointIV;
    private TextView paySuccessPointSubTitleTV;
    private LinearLayout paySuccessLijianjinLayout;
    private TextView paySuccessLijianjinTV;
    private TextView paySuccessLijianjinSubTitleTV;
    private ImageView paySuccessLijianjinIV;
    private TextView paySuccessLijianjinJumpTV;
    private LinearLayout paySuccessRecommondLayout;
    private RecyclerView paySuccessRecommondRV;
    private TextView tvPaySuccess;
    private TextView tvPaySuccessPrice;
    private TextView tvPaySuccessPriceOri;
    private TextView tvMinTen, tvMin, tvSecTen, tvSec;
    private TextView tvGroup;
    private TextView tvJumpList;
    private TextView tvDetail;
    private ImageView imgDetail;
    private LinearLayout layoutDetial;
    /**
     * Auto-sliding banner. It is started in onResume and stopped in onPause, and filled only after
     * payment, when showMyScuccessView asks bannerHelper for banners.
     */
    private JellyBannerView mComomSliderView;
    private FrameLayout mSliderViewFrameLayout;
    /**
     * Red-packet dialog. It is built on the first red-packet success and reused afterwards, so a
     * second success call replaces its content instead of stacking a second dialog.
     */
    private MyDialog myDialog;
    /**
     * Adapter for the goods list, built in loadInfo. It stays null until that request succeeds,
     * which is why the detail toggle checks for null.
     */
    private CommonAdapter goodAdapter;
    private ScrollView scrollview;
    private BannerHelper<TakeoutPayFragment> bannerHelper;
    /**
     * Order key taken from the "key-id" argument. Every request on this page, from the pay-before
     * info to the red packet, is keyed by it.
     */
    private String orderId;
    private PayHelper payHelper;
    private TakeoutPaySuccessGoodsListAdapter myShopGoodsListAdapter;
    /**
     * Starts true but is overwritten in onCreate whenever arguments exist. Bundle.getBoolean
     * returns false for a missing key, so a bundle without "key-boolean" makes the list link
     * return RESULT_OK to the caller instead of opening the order tab.
     */
    private boolean isCreate = true;
    /**
     * Click counter for the goods detail toggle. An even value means the list is cut, so the next
     * click expands it, and an odd value means it is expanded.
     */
    int index = 0;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("支付订单");
        // The back arrow calls finishAll instead of popping only this fragment, so leaving the pay
        // page closes the whole flow.
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
        removeDivider();
        // Uses the same colour that onCreate gives the status bar, so the bar and toolbar read as
        // one strip.
        topBanner.setBackColor(Color.parseColor("#FED600"));

    }

    /**
     * Read from "key-other"; only 0 and 1 are tested. With 1 the success header shows the purchase
     * message without a price, the discount request and banner are skipped, and the list link is
     * relabelled.
     */
    private int orderType = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#FED600"));
        // With no arguments, orderId stays null, isCreate stays true and orderType stays 0.
        if (getArguments() != null) {
            orderId = getArguments().getString("key-id");
            isCreate = getArguments().getBoolean("key-boolean");
            orderType = getArguments().getInt("key-other");
        }
        // Subscribing here rather than in onResume lets a result posted while the page was
        // covered still be delivered. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Logs the page display with the order and school so analytics can match it to the later
        // pay-success event.
        InvokeOutputUtils.onEvent("display_takeout_pay", orderId, Constant.schoolId);
        // Binds a helper of the pay-success middle banner type to this fragment. Nothing is
        // requested here; showMyScuccessView calls requestBanner and the result arrives in
        // showBannerView.
        bannerHelper = new BannerHelper<>(this, BannerType.BANNER_TYPE_PAY_SUCCESS_MIDDLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_pay_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // View lookups must all finish before loadInfo is called at the end of this method,
        // because its callback writes into these fields.
        groupLayout = findViewById(R.id.groupLayout);
        tvDetail = findViewById(R.id.tvDetail);
        tvOrderId = findViewById(R.id.tvOrderId);
        tvShopName = findViewById(R.id.tvShopName);
        tvName = findViewById(R.id.tvName);
        tvAmount = findViewById(R.id.tvAmount);
        tvArriveTime = findViewById(R.id.tvArriveTime);
        tvPay = findViewById(R.id.tvPay);
        cstpaywayLayout = findViewById(R.id.cstpaywayLayout);
        layoutDetial = findViewById(R.id.layoutDetial);
        goodsListView = findViewById(R.id.goodsList);
        paySuccessLayout = findViewById(R.id.paySuccessLayout);
        payfuliTitle = findViewById(R.id.tv_fuli_title);
        paySuccessPointLayout = findViewById(R.id.layoutPayPoint);
        paySuccessPointTV = findViewById(R.id.tvPayPoint);
        paySuccessPointJumpTV = findViewById(R.id.tvPayPointJump);
        paySuccessPointIV = findViewById(R.id.ivPayPoint);
        paySuccessPointSubTitleTV = findViewById(R.id.tvPayPointHint);
        paySuccessLijianjinLayout = findViewById(R.id.layoutPayLijianjin);
        paySuccessLijianjinTV = findViewById(R.id.tvPayLijianjin);
        paySuccessLijianjinJumpTV = findViewById(R.id.tvPayLijianjinJump);
        paySuccessLijianjinIV = findViewById(R.id.ivPayLijianjin);
        paySuccessLijianjinSubTitleTV = findViewById(R.id.tvPayLijianjinHint);
        scrollview = findViewById(R.id.scrollview);
        paySuccessRecommondLayout = findViewById(R.id.layout_goods_more);
        paySuccessRecommondRV = findViewById(R.id.rv_recommend_goods);
        // Two-column vertical staggered grid. It is set up once here so loadRecommendGoods only
        // has to attach an adapter.
        paySuccessRecommondRV.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        tvPaySuccess = findViewById(R.id.tvPaySuccess);
        tvPaySuccessPrice = findViewById(R.id.tvPaySuccessPrice);
        tvPaySuccessPriceOri = findViewById(R.id.tvPaySuccessPriceOri);
        // The four digit views hold the tens and ones of the countdown's minutes and seconds as
        // written by the CountTime callback in loadInfo, whatever their layout ids say.
        tvMinTen = findViewById(R.id.tvHourTen);
        tvMin = findViewById(R.id.tvHour);
        tvSecTen = findViewById(R.id.tvMinTen);
        tvSec = findViewById(R.id.tvMin);
        tvJumpList = findViewById(R.id.tvJumpList);
        imgDetail = findViewById(R.id.imgDetail);
        mComomSliderView = findViewById(R.id.sliderview);
        mSliderViewFrameLayout = findViewById(R.id.layout_sliderview);
        tvGroup = findViewById(R.id.tvGroup);
        tvGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the takeout group page. The button's row only becomes visible after
                // payment, when load finds a non-empty contact list.
                TakeoutJumpUtils.toTakeoutGroupFragment(mActivity);
            }
        });

        paySuccessPointJumpTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the destination keyed by this code through AppMsgJumpUtils with no extra
                // arguments; the row holding it is shown by loadPoint.
                AppMsgJumpUtils.jumpTo(mActivity, "1008", null, null);
            }
        });

        paySuccessLijianjinJumpTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same jump mechanism for the row filled by loadLijianjin.
                AppMsgJumpUtils.jumpTo(mActivity, "500102", null, null);
            }
        });

        tvJumpList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A page opened right after creating an order (isCreate) closes itself and opens
                // the order tab. Otherwise it finishes with RESULT_OK so the screen that opened it
                // can refresh.
                if (isCreate) {
                    finishAll();
                    TakeoutJumpUtils.toTakeoutTabOrderFragment(mActivity);
                } else {
                    finishAllWithResult(Activity.RESULT_OK);
                }
            }
        });

        layoutDetial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods adapter exists only after loadInfo succeeds, so clicks before then do
                // nothing.
                if (goodAdapter == null) {
                    return;
                }
                // Starting from index 0, the first click uncuts the list and shows the collapse
                // label with an up arrow. The second click (index 1) cuts it again and restores
                // the more label and down arrow.
                if (index % 2 == 0) {
                    goodAdapter.setCutList(false);
                    tvDetail.setText("收起");
                    imgDetail.setImageResource(R.drawable.icon_arrow_up);
                } else {
                    goodAdapter.setCutList(true);
                    tvDetail.setText("更多");
                    imgDetail.setImageResource(R.drawable.icon_arrow_down);
                }

                index++;
            }
        });

        // Two callbacks come from the pay-way view: onChoose tracks the highlighted row, and
        // onResultChoose records the way that pay() will use.
        cstpaywayLayout.setHasChooseResult(true);
        cstpaywayLayout.setListener(new CstPayWayView.OnChoosePaywayListener() {
            @Override
            public void onChoose(IPayWayModel payWayBean) {
                // Marks only the entity whose pay type equals the chosen one as selected and
                // clears the rest, then redraws the list. Null entries are skipped and keep their
                // old flag.
                for (TakeoutPayBean.PaywayListEntity entity : payTypeList) {
                    if (entity == null) {
                        continue;
                    }
                    if (entity.getPayType() == payWayBean.getPayType()) {
                        entity.setCstSelect(true);
                    } else {
                        entity.setCstSelect(false);
                    }
                }
                cstpaywayLayout.setBeans(payTypeList);
            }

            @Override
            public void onResultChoose(IPayWayModel payWayBean) {
                // Only this stored value drives pay(). If it was never set, pay() shows a
                // choose-a-way toast and sends nothing.
                mPayWayBean = payWayBean;
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        // Called last so all views and listeners above exist before the order data arrives.
        loadInfo();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only while the page is resumed; onPause stops it.
        mComomSliderView.startAutoPlay();
        Intent intent = ClipboardUtils.getIntent();
        if (intent != null) {
            String bankABCPar = intent.getStringExtra("from_bankabc_param");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mComomSliderView.stopAutoPlay();
    }

    @Override
    public void showBannerView(List<BannerBean> bannerList, String locationId) {
        // A null or empty list hides the banner frame. Otherwise the data is set and the frame is
        // shown only for orderType 0, so other order types load banners but never display them.
        if (bannerList == null || bannerList.size() == 0) {
            NoNullUtils.setVisible(mSliderViewFrameLayout, false);
        } else {
            mComomSliderView.setLocationId(locationId);
            mComomSliderView.setData(bannerList);
            if (orderType == 0) {
                NoNullUtils.setVisible(mSliderViewFrameLayout, true);
            } else {
                NoNullUtils.setVisible(mSliderViewFrameLayout, false);
            }
        }
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return mComomSliderView;
    }

    private void loadPriceDiscount() {
        // Only orderType 0 asks for a discount. For other types the header price stays hidden, as
        // loadInfo set it.
        if (orderType == 0) {
            RequestParem request = TakeoutRequestParamUtils.getOrderDiscount(orderId);
            IonNetInterface.get().doRequest(request, new RequestListner<String>(String.class) {
                @Override
                public boolean onSuccess(String discount) throws Exception {
                    try {
                        // The discount comes back as a string. A non-numeric value makes the
                        // BigDecimal constructor throw, and the catch below leaves the header as
                        // loadInfo drew it.
                        BigDecimal discountPrice = new BigDecimal(discount);
                        // Needs price from loadInfo and a positive discount. For example, price
                        // 25.50 and discount 3 show "￥22.50" in the header and a struck-through
                        // "￥25.50" beside it, while a zero discount changes nothing.
                        if (price != null && discountPrice.compareTo(BigDecimal.ZERO) > 0) {
                            BigDecimal priceDiscount = price.subtract(discountPrice);
                            SpannableString priceString = new SpannableString("￥" + priceDiscount.toPlainString());
                            RelativeSizeSpan span = new RelativeSizeSpan(0.7f);
                            // Shrinks only the first character, the currency sign, to 70% of the
                            // text size.
                            priceString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvPaySuccessPrice.setText(priceString);
                            tvPaySuccessPriceOri.setVisibility(View.VISIBLE);
                            tvPaySuccessPriceOri.setText("￥" + price.toPlainString());
                            tvPaySuccessPriceOri.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            tvPaySuccessPriceOri.getPaint().setAntiAlias(true);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return super.onSuccess(discount);
                }

                @Override
                public void onEnd(ResultMessage errorInfo) {
                    super.onEnd(errorInfo);
                }
            });
        }
    }

    private void load() {
        RequestParem requestParem = TakeoutRequestParamUtils.getContactList();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<TakeoutGroupBean>(TakeoutGroupBean.class) {
            @Override
            public boolean onSuccess(List<TakeoutGroupBean> takeoutGroupBeans) throws Exception {
                // Reveals the group row only for a non-empty list. Nothing here hides it again, so
                // its initial state comes from the layout.
                if (takeoutGroupBeans != null && takeoutGroupBeans.size() > 0) {
                    groupLayout.setVisibility(View.VISIBLE);
                }
                return super.onSuccess(takeoutGroupBeans);
            }

            @Override
            public void onEnd(ResultMessage errorInfo) {
                super.onEnd(errorInfo);
            }
        });

    }

    private void loadPoint() {
        // Sends the amount text that loadInfo wrote into tvAmount, so it relies on loadInfo having
        // succeeded before payment completes.
        RequestParem request = TakeoutRequestParamUtils.getOrderPoint(tvAmount.getText().toString());
        IonNetInterface.get().doRequest(request, new RequestListner<TakeoutPointTakeBean>(TakeoutPointTakeBean.class) {
            @Override
            public boolean onSuccess(TakeoutPointTakeBean bean) throws Exception {
                // A score of zero or less, or a null bean, hides the points row.
                if (bean != null && bean.getScore() > 0) {
                    NoNullUtils.setVisible(paySuccessPointLayout, true);
                    NoNullUtils.setText(paySuccessPointTV, bean.getTitle());
                    NoNullUtils.setText(paySuccessPointSubTitleTV, bean.getSubTitle());
                    // The shared benefits title is turned on by either the points row or the bonus
                    // row. Nothing here turns it off, so it shows if at least one of them has
                    // content.
                    NoNullUtils.setVisible(payfuliTitle, true);
                    LoadImgUtils.loadImage(paySuccessPointIV, bean.getIcon());
                } else {
                    NoNullUtils.setVisible(paySuccessPointLayout, false);
                }
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage errorInfo) {
                super.onEnd(errorInfo);
            }
        });
    }

    private void loadLijianjin() {

        RequestParem requestParem = TakeoutRequestParamUtils.getJalmevanLijianjinByOrder(orderId);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<TakeoutLijianjinTakeBean>(TakeoutLijianjinTakeBean.class) {
            @Override
            public boolean onSuccess(TakeoutLijianjinTakeBean s) throws Exception {
                // The bonus row appears only when the bonus text is non-empty; its tips text fills
                // the subtitle.
                if (s != null && !NoNullUtils.isEmpty(s.getBonus())) {
                    NoNullUtils.setVisible(paySuccessLijianjinLayout, true);
                    NoNullUtils.setText(paySuccessLijianjinTV, s.getBonus());
                    NoNullUtils.setText(paySuccessLijianjinSubTitleTV, s.getTips());
                    NoNullUtils.setVisible(payfuliTitle, true);
                    LoadImgUtils.loadImage(paySuccessLijianjinIV, s.getIcon());
                } else {
                    NoNullUtils.setVisible(paySuccessLijianjinLayout, false);
                }
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage errorInfo) {
                super.onEnd(errorInfo);
            }
        });
    }

    /**
     * Order amount from loadInfo. loadPriceDiscount subtracts the discount from it and stays
     * silent while it is null.
     */
    private BigDecimal price;

    /**
     * Fetches the pay-before data for the order. On success it fills every payment-page view,
     * starts the deadline countdown, and sets up the pay-way list and the goods list.
     */
    private void loadInfo() {
        RequestParem requestParem = TakeoutRequestParamUtils.getTakeoutPayBefore(orderId);

        IonNetInterface.get().doRequest(requestParem, new RequestListner<TakeoutPayBean>(TakeoutPayBean.class) {
            @Override
            public boolean onSuccess(final TakeoutPayBean takeoutPayBean) throws Exception {
                // Kept as a BigDecimal so the later discount subtraction is exact; the amount text
                // is rendered separately below.
                price = takeoutPayBean.getAmount();
                tvShopName.setText(takeoutPayBean.getShopName());
                // The order id is shown after a leading dash.
                tvOrderId.setText("-" + takeoutPayBean.getOrderId());
                tvName.setText(takeoutPayBean.getConsignee());
                tvAmount.setText(takeoutPayBean.getAmount() + "");
                // The countdown is built from the server's payment deadline and stored in
                // countTime, so showMyScuccessView and onDestroy can stop it.
                countTime = new CountTime(takeoutPayBean.getDateLineOfPayment(), new CountTime.CallBack() {
                    @Override
                    public void onTime(CountTime.StringTime stringTime) {
                        // Splits each value into two digit views. For example, 14 minutes and 7
                        // seconds shows 1, 4, 0, 7.
                        tvMinTen.setText(stringTime.getM() / 10 + "");
                        tvMin.setText(stringTime.getM() % 10 + "");
                        tvSecTen.setText(stringTime.getS() / 10 + "");
                        tvSec.setText(stringTime.getS() % 10 + "");
                    }

                    @Override
                    public void finish(int type) {
                        // The timeout dialog is shown only while the activity is alive. Confirming
                        // it closes the whole flow, and cancelling leaves the page open with the
                        // expired timer.
                        if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
                            DialogUtil.showAppHintDialog(Color.BLACK, mActivity, "重新下单", "", "支付超时请重新下单", "", new DialogUtil.OnDialogCallBackListener() {
                                @Override
                                public void clickSure(Object obj) {
                                    finishAll();
                                }

                                @Override
                                public void cancel() {

                                }
                            });

                        }
                    }
                });
                countTime.startCount();
                // A delivery time of "0" is replaced by the as-soon-as-possible label; any other
                // value is appended after the date and two spaces.
                tvArriveTime.setText(takeoutPayBean.getDeliveryDate() + "  " + (TextUtils.equals(takeoutPayBean.getDeliveryTime(), "0") ? "尽快送达" : takeoutPayBean.getDeliveryTime()));
                // The list is kept in payTypeList so onChoose can update its selection flags
                // later. addAndroidPay may add device wallet entries to this same list afterwards,
                // in its asynchronous callback.
                payTypeList = takeoutPayBean.getPaywayList();
                if (payTypeList != null) {
                    addAndroidPay(mActivity, payTypeList, cstpaywayLayout);
                }
                cstpaywayLayout.setBeans(payTypeList);

                // orderType 1 hides both price views on the success header. Any other value shows
                // the amount with a smaller currency sign, which loadPriceDiscount may later
                // replace with the discounted price.
                if (orderType == 1) {
                    tvPaySuccess.setText("恭喜您！购买成功！");
                    tvPaySuccessPrice.setVisibility(View.GONE);
                    tvPaySuccessPriceOri.setVisibility(View.GONE);
                } else {
                    tvPaySuccess.setText("支付成功");
                    tvPaySuccessPrice.setVisibility(View.VISIBLE);
                    SpannableString priceString = new SpannableString("￥" + takeoutPayBean.getAmount());
                    RelativeSizeSpan span = new RelativeSizeSpan(0.7f);
                    priceString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPaySuccessPrice.setText(priceString);
                }

                // The adapter is kept in goodAdapter so the detail toggle can cut or uncut the
                // list.
                goodsListView.setAdapter(goodAdapter = new CommonAdapter<TakeoutPayBean.GoodsListEntity>(mActivity, takeoutPayBean.getGoodsList(), R.layout.takeout_item_orderdetail, true) {
                    @Override
                    public void convert(ViewHolder holder, TakeoutPayBean.GoodsListEntity rightGoodsEntity, int position) {
                        holder.getConvertView().setBackgroundResource(R.color.white);
                        holder.setText(R.id.tvGoodName, rightGoodsEntity.getName());
                        holder.setText(R.id.tvGoodNum, "x" + rightGoodsEntity.getBuyNum());
                        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.imgProduct), rightGoodsEntity.getImage());
                        TextView text = holder.getView(R.id.tvGoodOriginPrice);
                        holder.setText(R.id.tvGoodPrice, "¥" + rightGoodsEntity.getGdAmount());
                        // An empty original price makes its view INVISIBLE rather than GONE, so
                        // rows keep the same layout whether or not a struck price shows.
                        if (TextUtils.isEmpty(rightGoodsEntity.getOriginalGdAmount())) {
                            text.setVisibility(View.INVISIBLE);
                        } else {
                            text.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tvGoodOriginPrice, "¥" + rightGoodsEntity.getOriginalGdAmount());
                            text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    }
                });
                // The more/less toggle appears only when there are at least two goods. A null list
                // or a single item hides it.
                if (takeoutPayBean.getGoodsList() != null && takeoutPayBean.getGoodsList().size() > 1) {
                    layoutDetial.setVisibility(View.VISIBLE);
                } else {
                    layoutDetial.setVisibility(View.GONE);
                }
                return super.onSuccess(takeoutPayBean);
            }

            @Override
            public void onEnd(ResultMessage errorInfo) {
                super.onEnd(errorInfo);
                // Runs after both success and failure; a failure also toasts the server message.
                showSuccessView();
                if (!errorInfo.isSuccess()) {
                    AlyToast.show(errorInfo.getMessage());
                }
            }
        });

    }

    /**
     * Set to true by the ABC bank and Alipay branches of pay(); this class never clears them.
     */
    public static boolean isABCBank = false;
    public static boolean isSelectAlipay = false;
    /**
     * Payment deadline timer created in loadInfo. It stays null if that request fails, so
     * stopCount is always guarded.
     */
    CountTime countTime;

    private List<TakeoutPayBean.PaywayListEntity> payTypeList;

    /**
     * Works only when the list holds a UnionPay entry whose mobile-pay flag is 1. Then it asks the
     * UnionPay SDK which device wallet is present and, in the asynchronous callback, appends at
     * most one entry for it and redraws the view. Otherwise it just redraws. The list is returned
     * at once, before any callback, and later changes go into the same list object.
     */
    public static List<TakeoutPayBean.PaywayListEntity> addAndroidPay(Context context, final List<TakeoutPayBean.PaywayListEntity> beans, final CstPayWayView cstpaywayLayout) {
        try {
            // Needs a non-null list with no null entries, since hasUPPayType reads each entry; a
            // failure there is caught by the empty catch below.
            final TakeoutPayBean.PaywayListEntity bean = hasUPPayType(beans);

            if (bean != null && bean.getMobilePayFlag() == 1) {
                UPPayAssistEx.getSEPayInfo(context, new UPQuerySEPayInfoCallback() {
                    @Override
                    public void onResult(String sdkName, String sdkType, int prodVer, Bundle data) {
                        LogUtils.d("UPPAY_SETYPE-----------:" + sdkName + sdkType + prodVer);
                        // Each recognised SDK type adds one entity that copies the UnionPay
                        // entry's mobile-pay recommend text, uses the SDK's own name and gets a
                        // fixed way id. An unrecognised type adds nothing but still redraws.
                        if ("02".equals(sdkType)) {
                            TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                            entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            entity.setImage("http://static.example/icon_pay_samsung.png");
                            entity.setName(sdkName);
                            entity.setPaywayId(3002);
                            beans.add(entity);
                        } else if ("04".equals(sdkType)) {
                            TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                            entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            entity.setImage("https://static.example/icon_pay_huawei_new.png");
                            entity.setName(sdkName);
                            entity.setPaywayId(3004);
                            beans.add(entity);
                        } else if ("27".equals(sdkType)) {
                            TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                            entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            entity.setImage("https://static.example/icon_pay_meizu.png");
                            entity.setName(sdkName);
                            entity.setPaywayId(3027);
                            beans.add(entity);
                        } else if ("25".equals(sdkType)) {
                            TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                            entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            entity.setImage("https://static.example/icon_pay_mi.png");
                            entity.setName(sdkName);
                            entity.setPaywayId(3025);
                            beans.add(entity);
                        } else if ("29".equals(sdkType)) {
                            TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                            entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            entity.setImage("http://static.example/icon_pay_oppo.png");
                            entity.setName(sdkName);
                            entity.setPaywayId(3029);
                            beans.add(entity);
                        } else if ("33".equals(sdkType)) {
                            TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                            entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            entity.setImage("http://static.example/icon_pay_vivo.png");
                            entity.setName(sdkName);
                            entity.setPaywayId(3033);
                            beans.add(entity);
                        } else if ("35".equals(sdkType)) {
                            TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                            entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            entity.setImage("http://static.example/icon_pay_realme.png");
                            entity.setName(sdkName);
                            entity.setPaywayId(3035);
                            beans.add(entity);
                        } else if ("36".equals(sdkType)) {
                            TakeoutPayBean.PaywayListEntity entity = new TakeoutPayBean.PaywayListEntity();
                            entity.setRecommendInfo(bean.getMobilePayRecommendInfo());
                            entity.setImage("http://static.example/icon_pay_oneplus.png");
                            entity.setName(sdkName);
                            entity.setPaywayId(3036);
                            beans.add(entity);
                        }
                        // Redraws the view after any successful query, whether or not an entry was
                        // added.
                        cstpaywayLayout.setBeans(beans);
                    }

                    @Override
                    public void onError(String sdkName, String sdkType, String errCode, String errDesc) {
                        // A query error is only logged; no entry is added and the view keeps the
                        // list as loadInfo set it.
                        LogUtils.d("UPPAY_SETYPE error-----------:" + sdkName + sdkType + errCode + errDesc);
                    }
                });
            } else {
                cstpaywayLayout.setBeans(beans);
            }

        } catch (Exception e) {
        }


        return beans;
    }

    /**
     * Returns the first entry whose pay type is UnionPay, or null when there is none or the list
     * is empty.
     */
    public static TakeoutPayBean.PaywayListEntity hasUPPayType(List<TakeoutPayBean.PaywayListEntity> datas) {
        for (TakeoutPayBean.PaywayListEntity entity : datas) {
            if (entity.getPayType() == PayType.TYPE_UPPAY) {
                return entity;
            }
        }
        return null;
    }


    /**
     * Set by onResultChoose and read by pay(), the school-card dialog and the wallet prompt.
     */
    IPayWayModel mPayWayBean;

    private void pay() {

        if (mPayWayBean == null) {
            AlyToast.show("请选择支付方式！");
            return;
        }

        // Any pay type from 3000 up to below 4000 is sent to the server as UnionPay, while the
        // chosen type is still sent beside it. For example, 3025 goes out as UnionPay plus 3025.
        int chooseType = mPayWayBean.getPayType();
        int realPayType = chooseType;
        if (mPayWayBean.getPayType() >= 3000 && mPayWayBean.getPayType() < 4000) {
            realPayType = PayType.TYPE_UPPAY;
        }

        RequestParem payParem = TakeoutRequestParamUtils.getTakeoutPay(orderId, realPayType, mPayWayBean.getPayType());
        // Each branch below posts the same pay request but parses a different response type. The
        // wallet and school-card branches check the account first. A type that matches no branch
        // sends nothing.
        if (mPayWayBean.getPayType() == PayType.TYPE_WEIXIN) {
            IonNetInterface.get().doRequest(payParem, new RequestListner<WxPayBean>(getRequestTag(), WxPayBean.class) {

                @Override
                public void onStart() {
                    showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(WxPayBean wxPayBean) throws Exception {
                    toWxPay(wxPayBean);
                    return super.onSuccess(wxPayBean);
                }

                @Override
                public void onEnd(ResultMessage errorInfo) {
                    super.onEnd(errorInfo);
                    dismissWaitDialog();
                    if (!errorInfo.isSuccess()) {
                        if (10010 == errorInfo.getErrorCode()) {
                            AlyToast.show(errorInfo.getMessage());

                        } else {
                            AlyToast.show(errorInfo.getMessage());
                        }
                    }
                }
            });
        } else if (mPayWayBean.getPayType() == PayType.TYPE_ALI) {
            IonNetInterface.get().doRequest(payParem, new RequestListner<AliPayBean>(getRequestTag(), AliPayBean.class) {

                @Override
                public void onStart() {
                    showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(AliPayBean aliPayBean) throws Exception {
                    // A pay source of 1 also raises the static Alipay flag before the Alipay SDK
                    // is called.
                    if (aliPayBean.getPaySource() == 1) {
                        isSelectAlipay = true;
                    }
                    toAliPay(aliPayBean);
                    return super.onSuccess(aliPayBean);
                }

                @Override
                public void onEnd(ResultMessage errorInfo) {
                    dismissWaitDialog();
                    if (!errorInfo.isSuccess()) {
                        if (10010 == errorInfo.getErrorCode()) {
                            AlyToast.show(errorInfo.getMessage());

                        } else {
                            AlyToast.show(errorInfo.getMessage());
                        }
                    }
                    super.onEnd(errorInfo);
                }
            });
        } else if (mPayWayBean.getPayType() == PayType.TYPE_PUFA_FUTURE_CARD || mPayWayBean.getPayType() == PayType.TYPE_PUFA_CREDIT_CARD) {
            // This branch goes through the base class's mNetInterface, not IonNetInterface.get().
            mNetInterface.doRequest(payParem, new RequestListner<PfPayBean>(getRequestTag(), PfPayBean.class) {

                @Override
                public void onStart() {
                    showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(PfPayBean aliPayBean) throws Exception {
                    toPufaPay(aliPayBean);
                    return super.onSuccess(aliPayBean);
                }

                @Override
                public void onEnd(ResultMessage errorInfo) {
                    dismissWaitDialog();
                    if (!errorInfo.isSuccess()) {
                        if (10010 == errorInfo.getErrorCode()) {
                            AlyToast.show(errorInfo.getMessage());

                        } else {
                            AlyToast.show(errorInfo.getMessage());
                        }
                    }
                    super.onEnd(errorInfo);
                }
            });
        } else if (mPayWayBean.getPayType() == PayType.TYPE_UPPAY || (mPayWayBean.getPayType() > 3000 && mPayWayBean.getPayType() < 3999)) {
            IonNetInterface.get().doRequest(payParem, new RequestListner<UPPayBean>(getRequestTag(), UPPayBean.class) {

                @Override
                public void onStart() {
                    showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(UPPayBean upPayBean) throws Exception {
                    toUPPay(upPayBean, mPayWayBean.getPayType());
                    return super.onSuccess(upPayBean);
                }

                @Override
                public void onEnd(ResultMessage errorInfo) {
                    dismissWaitDialog();
                    if (!errorInfo.isSuccess()) {
                        if (10010 == errorInfo.getErrorCode()) {
                            AlyToast.show(errorInfo.getMessage());

                        } else {
                            AlyToast.show(errorInfo.getMessage());
                        }
                    }
                    super.onEnd(errorInfo);
                }
            });
        } else if (mPayWayBean.getPayType() == PayType.TYPE_BESTPAY) {
            IonNetInterface.get().doRequest(payParem, new RequestListner<AliPayBean>(getRequestTag(), AliPayBean.class) {

                @Override
                public void onStart() {
                    showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(AliPayBean upPayBean) throws Exception {
                    // Best pay reuses the Alipay response type and passes on only its sign string.
                    toBestPay(upPayBean.getSign());
                    return super.onSuccess(upPayBean);
                }

                @Override
                public void onEnd(ResultMessage errorInfo) {
                    dismissWaitDialog();
                    if (!errorInfo.isSuccess()) {
                        if (10010 == errorInfo.getErrorCode()) {
                            AlyToast.show(errorInfo.getMessage());

                        } else {
                            AlyToast.show(errorInfo.getMessage());
                        }
                    }
                    super.onEnd(errorInfo);
                }
            });
        } else if (mPayWayBean.getPayType() == PayType.TYPE_PUFA_WALLET) {
            // The wallet branch first loads the wallet details and posts the pay request only when
            // the wallet is in a usable state.
            RequestParem requestParem = JalmevanWalletRequestParamUtils.getJalmevanWalletDetail();
            IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<WalletInfoBean>(WalletInfoBean.class) {
                @Override
                public boolean onSuccess(WalletInfoBean walletInfoBean) throws Exception {
                    // Status 5 or 7, or a set ignore flag, lets payment go ahead. Any other status
                    // opens a prompt instead.
                    if (walletInfoBean.getStatus() == 5 || walletInfoBean.getStatus() == 7 || walletInfoBean.getIgnoreSpdbWallet() == 1) {
                        IonNetInterface.get().doRequest(payParem, new RequestListner<PFWalletPayBean>(TakeoutPayFragment.this.getRequestTag(), PFWalletPayBean.class) {

                            @Override
                            public void onStart() {
                                showWaitDialog("正在努力下单...");
                                super.onStart();
                            }

                            @Override
                            public boolean onSuccess(PFWalletPayBean pfWalletPayBean) throws Exception {
                                toPufaWalletPay(pfWalletPayBean);
                                return super.onSuccess(pfWalletPayBean);
                            }

                            @Override
                            public void onEnd(ResultMessage errorInfo) {
                                dismissWaitDialog();
                                if (!errorInfo.isSuccess()) {
                                    if (10010 == errorInfo.getErrorCode()) {
                                        AlyToast.show(errorInfo.getMessage());

                                    } else {
                                        AlyToast.show(errorInfo.getMessage());
                                    }
                                }
                                super.onEnd(errorInfo);
                            }
                        });
                    } else {
                        // The confirm button opens the wallet main page, and cancel does nothing,
                        // so the user picks another way and presses pay again.
                        DialogUtil.showAppHintDialog(mActivity, "去开通", "更换支付方式", "提示", "您还没有开通" + mPayWayBean.getPayName(), new DialogUtil.OnDialogCallBackListener() {
                            @Override
                            public void clickSure(Object obj) {
                                JalmevanWalletJumpUtils.toJalmevanWalletMainFragment(mActivity);

                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }

                    return super.onSuccess(walletInfoBean);
                }

                @Override
                public void onEnd(ResultMessage errorInfo) {
                    dismissWaitDialog();
                    super.onEnd(errorInfo);
                    if (!errorInfo.isSuccess()) {
                        AlyToast.showWarningToast(errorInfo.getMessage());
                    }
                }
            });

        } else if (mPayWayBean.getPayType() == PayType.TYPE_ZHESHANG_SCHOOL_CARD) {
            // No pay request is posted here. The school-card dialog fragment carries out the
            // payment using the card number fetched first.
            RequestParem requestParem = JalmevanWalletRequestParamUtils.getZheShangSchoolCardInfo();
            IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<SchoolCardBean>(SchoolCardBean.class) {
                @Override
                public boolean onSuccess(SchoolCardBean schoolCardBean) throws Exception {
                    toSchoolCardPay(schoolCardBean.getCardNo(), mPayWayBean.campusAuthType());
                    return super.onSuccess(schoolCardBean);
                }

                @Override
                public void onEnd(ResultMessage errorInfo) {
                    dismissWaitDialog();
                    super.onEnd(errorInfo);
                    if (!errorInfo.isSuccess()) {
                        // Error code -10001 still opens the card dialog, with a null card number.
                        // Other errors only show a warning toast.
                        if (errorInfo.getErrorCode() == (-10001)) {
                            toSchoolCardPay(null, mPayWayBean.campusAuthType());
                        } else {
                            AlyToast.showWarningToast(errorInfo.getMessage());
                        }
                    }
                }
            });
        } else if (mPayWayBean.getPayType() == PayType.TYPE_DIGITAL_RMB) {
            IonNetInterface.get().doRequest(payParem, new RequestListner<DigitalRMBPayBean>(getRequestTag(), DigitalRMBPayBean.class) {

                @Override
                public void onStart() {
                    showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(DigitalRMBPayBean upPayBean) throws Exception {
                    toDigitalRMBPay(upPayBean.getPayUrl());
                    return super.onSuccess(upPayBean);
                }

                @Override
                public void onEnd(ResultMessage errorInfo) {
                    dismissWaitDialog();
                    if (!errorInfo.isSuccess()) {
                        if (10010 == errorInfo.getErrorCode()) {
                            AlyToast.show(errorInfo.getMessage());

                        } else {
                            AlyToast.show(errorInfo.getMessage());
                        }
                    }
                    super.onEnd(errorInfo);
                }
            });
        } else if (mPayWayBean.getPayType() == PayType.TYPE_NONGHANG) {
            IonNetInterface.get().doRequest(payParem, new RequestListner<BankABCPayBean>(getRequestTag(), BankABCPayBean.class) {

                @Override
                public void onStart() {
                    showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(BankABCPayBean upPayBean) throws Exception {
                    // The ABC flag is raised before the bank app is called, with the token from
                    // the server.
                    isABCBank = true;
                    toNonghangPay(upPayBean.getTokenId());
                    return super.onSuccess(upPayBean);
                }

                @Override
                public void onEnd(ResultMessage errorInfo) {
                    dismissWaitDialog();
                    if (!errorInfo.isSuccess()) {
                        if (10010 == errorInfo.getErrorCode()) {
                            AlyToast.show(errorInfo.getMessage());

                        } else {
                            AlyToast.show(errorInfo.getMessage());
                        }
                    }
                    super.onEnd(errorInfo);
                }
            });
        }


    }

    /**
     * The dialog is given the order, the chosen pay type, the campus auth type and the card
     * number, which may be null. Its completion callback switches straight to the success view
     * without going through EventBus.
     */
    private void toSchoolCardPay(String cardNum, int campusAuthType) {
        TakeoutSchoolCardPayDialogFragment fragment = TakeoutSchoolCardPayDialogFragment.newInstance(orderId, mPayWayBean.getPayType(), campusAuthType, cardNum, new TakeoutSchoolCardPayDialogFragment.OnCompleteListenter() {
            @Override
            public void onComplete() {
                showMyScuccessView();
            }
        });
        fragment.show(getFragmentManager(), "schoolCardPay");
    }

    /**
     * Each to*Pay method creates PayHelper on first use and then reuses it, so onActivityResult
     * can forward to the same instance that started the payment.
     */
    public void toWxPay(WxPayBean bean) {
        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        payHelper.callWXPay(bean);
    }

    public void toAliPay(final AliPayBean bean) {
        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        payHelper.callAliPay(bean);
    }

    public void toPufaPay(final PfPayBean bean) {

        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        // The Pufa card payment is built from the server's pay way, order id and system code.
        payHelper.payPufaCreditCard(RequestParemUtils.getPFBankPay(bean.getPayway(), bean.getOrderId(), bean.getSysCode()));
    }

    public void toUPPay(UPPayBean upPayBean, int payType) {

        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        payHelper.callUPPay(upPayBean, payType);
    }

    public void toBestPay(String sign) {

        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        payHelper.callBestPay(sign);
    }

    public void toDigitalRMBPay(String payUrl) {
        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        payHelper.callDigitalRMBPay(payUrl);
    }

    public void toPufaWalletPay(PFWalletPayBean payBean) {
        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        payHelper.callPUFAWalletPay(payBean);
    }

    public void toNonghangPay(String tokenId) {
        if (payHelper == null) {
            payHelper = new PayHelper(this, this);
        }
        payHelper.callNonghangPay(tokenId);
    }


    /**
     * Only logs; the success page is driven by handleMsg instead.
     */
    @Override
    public void showPaySuccess() {
        LogUtils.d("下单页支付成功 showPaySuccess");
    }

    @Override
    public void showPayError(ResultMessage resultMessage) {
        // Toasts the detail message.
        LogUtils.d("下单页支付失败(如果没有支付宝/微信客户端 这里会被调用 提示错误 并且跳转)");
        AlyToast.show(resultMessage.getDetailMsg());
    }

    @Override
    public void showPayLoading() {
        LogUtils.d("下单页正在支付");
    }

    /**
     * Not sticky: only results posted while this page lives reach it, not one left over from
     * another screen's payment. Each one is removed after handling so it is not delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(final PayResultMsg event) {
        // Type -100 asks the server for the order's pay status instead of trusting the message.
        // Any other type goes through the success/failure handling below.
        if (event.getType() == -100) {
            getOrderDetail();
            EventBus.getDefault().removeStickyEvent(event);
        } else {
            EventBus.getDefault().removeStickyEvent(event);
            // Success is shown after a 2000 ms pause, or 9000 ms for a zero-amount payment, with a
            // wait dialog in between.
            int delay = 2000;
            if (event != null && event.isZeroPay()) {
                delay = 9000;
            }
            LogUtils.e("支付1111111");
            if (event != null) {
                // A success is acted on only when the message says this class must process it. A
                // success meant for another class is dropped without a dialog.
                if (event.isSuccess() && event.isNeedProcess(getClass().getName())) {
                    showWaitDialog("请稍候...");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissWaitDialog();
                            onHandlePayMsg(event);
                        }
                    }, delay);
                } else if (!event.isSuccess()) {
                    dismissWaitDialog();
                    onHandlePayMsg(event);
                }
            }

        }
    }

    /**
     * Can run more than once, from handleMsg, getOrderDetail and the school-card dialog. Each call
     * repeats the analytics event and every request below.
     */
    private void showMyScuccessView() {
        InvokeOutputUtils.onEvent("event_takeout_order_pay_success", orderId, Constant.schoolId);
        bannerHelper.requestBanner();
        // Hides the payment form and pay button and shows the success layout in their place, all
        // within this same fragment.
        scrollview.setVisibility(View.GONE);
        tvPay.setVisibility(View.GONE);
        paySuccessLayout.setVisibility(View.VISIBLE);
        if (orderType == 1) {
            tvJumpList.setText("查看购买记录");
        }
        // Stops the deadline timer so the timeout dialog cannot appear after payment.
        if (countTime != null) {
            countTime.stopCount();
        }
        loadPriceDiscount();
        load();
        loadRecommendGoods();
        loadPoint();
        loadLijianjin();
        // These two only construct their dialogs, at most once each and only for a logged-in user.
        showPaySuccessCouponDialog();
        showPaySuccessCardDialog();
        RequestParem request = TakeoutRequestParamUtils.getTakeOutRedPacket(orderId);
        IonNetInterface.get().doRequest(request, new RequestListner<RedBagBean>(RedBagBean.class) {
            @Override
            public boolean onSuccess(final RedBagBean redBagBean) throws Exception {

                // The dialog is created once and reused; each success inflates a new content view
                // into it.
                if (myDialog == null) {
                    myDialog = new MyDialog(mActivity, false);
                }

                View rootView = mInflater.inflate(R.layout.dialog_red_bag, null);
                rootView.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myDialog.dismiss();
                    }
                });
                TextView tvShowTitle = rootView.findViewById(R.id.tvShowTitle);
                TextView tvContent = rootView.findViewById(R.id.tvContent);
                tvShowTitle.setText(redBagBean.getShowTitle());
                tvContent.setText(redBagBean.getShowContent());
                rootView.findViewById(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The share result does not matter: success and failure both open the
                        // order detail and close this flow.
                        ShareManager.getInstance().share(mActivity, "", "11000011", redBagBean.getShareTitle(), redBagBean.getShareContent(), redBagBean.getSharePic(), redBagBean.getUrl(), false, false, 195, redBagBean.getBonusNum(), null, new ShareManager.ShareCallbackListener() {
                            @Override
                            public void doSuccess(String plamType) {
                                TakeoutJumpUtils.toTakeOutOrderDetailActivity(mActivity, orderId);
                                finishAll();
                            }

                            @Override
                            public void doFail(String msg) {

                                TakeoutJumpUtils.toTakeOutOrderDetailActivity(mActivity, orderId);
                                finishAll();
                            }
                        });
                    }
                });
                myDialog.showCenter(rootView);
                return super.onSuccess(redBagBean);
            }
        });

    }

    PaySuccessCouponDialog paySuccessCouponDialog;

    /**
     * Returns without doing anything when the user is not logged in, and builds the coupon dialog
     * only the first time.
     */
    private void showPaySuccessCouponDialog() {
        if (!Constant.isLogin) {
            return;
        }
        if (paySuccessCouponDialog == null) {
            paySuccessCouponDialog = new PaySuccessCouponDialog(mActivity, orderId);
        }
    }

    PaySuccessCardDialog paySuccessCardDialog;

    /**
     * Same login and build-once rule as the coupon dialog.
     */
    private void showPaySuccessCardDialog() {
        if (!Constant.isLogin) {
            return;
        }
        if (paySuccessCardDialog == null) {
            paySuccessCardDialog = new PaySuccessCardDialog(mActivity, orderId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in onCreate, and stopping the timer keeps its
        // callbacks from touching the views of a destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (countTime != null) {
            countTime.stopCount();
        }
    }

    /**
     * Only a success changes the page; a failure is only logged.
     */
    protected void onHandlePayMsg(PayResultMsg msg) {
        LogUtils.d("支付回调msg:" + msg);
        if (msg.isSuccess()) {
            showMyScuccessView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PayHelper exists only after a to*Pay call, so results that arrive before any payment
        // started are not forwarded.
        if (payHelper != null) {
            payHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Rechecks the order's pay status through a dialog-showing listener and opens the success view
     * only when the status is 1. Any other status leaves the payment form in place.
     */
    private void getOrderDetail() {
        RequestParem takeOutOrderDetail = TakeoutRequestParamUtils.getTakeOutOrderDetail(orderId);
        IonNetInterface.get().doRequest(takeOutOrderDetail, new BaseDialogRequestLisenter<TakeoutOrderDetailBean>(this, TakeoutOrderDetailBean.class) {

            @Override
            public boolean onSuccess(TakeoutOrderDetailBean takeoutOrderDetailBean) throws Exception {
                if (takeoutOrderDetailBean.getPayStatus() == 1) {
                    showMyScuccessView();
                }
                return super.onSuccess(takeoutOrderDetailBean);
            }
        });
    }

    private void loadRecommendGoods() {
        // Asks for recommended goods with the argument 7.
        RequestParem request = RequestParemUtils.getRecommendGoods(7);
        IonNetInterface.get().doRequest(request, new RequestListner<HomeMyGoodsListBean>(HomeMyGoodsListBean.class) {
            @Override
            public boolean onSuccess(HomeMyGoodsListBean homeMyGoodsListBean) throws Exception {
                // A null response or an empty list hides both the grid and its section.
                if (homeMyGoodsListBean == null || NoNullUtils.isEmptyOrNull(homeMyGoodsListBean.getList())) {
                    NoNullUtils.setVisible(paySuccessRecommondRV, false);
                    NoNullUtils.setVisible(paySuccessRecommondLayout, false);
                } else {
                    paySuccessRecommondRV.setAdapter(myShopGoodsListAdapter = new TakeoutPaySuccessGoodsListAdapter(mActivity, homeMyGoodsListBean.getList()));
                    NoNullUtils.setVisible(paySuccessRecommondRV, true);
                    NoNullUtils.setVisible(paySuccessRecommondLayout, true);
                    // A tap logs the goods code and opens the goods detail route in
                    // CommonActivity; a null bean is ignored.
                    myShopGoodsListAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<HomeMyGoodsBean>() {
                        @Override
                        public void onClick(int position, HomeMyGoodsBean bean) {
                            if (bean != null) {
                                InvokeOutputUtils.onEvent("click_myshop_gd_afterpay", bean.getGdCode(), Constant.schoolId);
                                FRouter.getInstance().build("/myshop/goodsDetail").withString("gdCode", bean.getGdCode()).navigation(mActivity, "cn.zalbetix.base.common.activity.CommonActivity");
                            }
                        }
                    });
                }
                return super.onSuccess(homeMyGoodsListBean);
            }

            @Override
            public void onEnd(ResultMessage errorInfo) {
                super.onEnd(errorInfo);
            }
        });
    }
}
