/*
 * Builds a points page with a score header, a sign-in grid with a notification switch, task lists,
 * a coupon list, a goods grid and a banner slider. initSuccessView wires each list to an adapter
 * and then calls getMyAccumulatePoint(true). When that score request succeeds, it fills the header
 * and starts the task, coupon, goods and sign requests. Each section keeps its full server list in
 * a field beside an expand flag. The getters cut that list to its collapsed length, and the two
 * more-button methods keep the toggles in step with it. Sign-ins, coupon returns and posted sign
 * events reload the score.
 */
package cn.com.jalmevan.point.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.FRouter;
import cn.com.jalmevan.databinding.PointFragmentAccumulatePointNewBinding;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.point.event.UserSignPointSuccessEvent;
import cn.com.jalmevan.point.model.AccumulatePointEventBean;
import cn.com.jalmevan.point.model.AccumulatePointEventListData;
import cn.com.jalmevan.point.model.AccumulatePointGoodsBean;
import cn.com.jalmevan.point.model.AccumulatePointScoreBean;
import cn.com.jalmevan.point.model.AccumulatePointSignData;
import cn.com.jalmevan.point.model.PointSignResultBean;
import cn.com.jalmevan.point.model.SignItemBean;
import cn.com.jalmevan.point.utils.PointJumpUtils;
import cn.com.jalmevan.point.utils.PointRequestParamUtils;
import cn.com.jalmevan.server.SignSuccessDialogFragment;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.app.BarUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IBannerView so the BannerHelper built in onCreate can hand banner results back
 * through showBannerView and reach the slider through getSideBaseView.
 */
public class MyAccumulatePointNewFragment extends BaseBindingLoadingFragment<PointFragmentAccumulatePointNewBinding> implements IBannerView {

    /**
     * Sign-in items from the last sign response. This stays null until the first response, then
     * the same list is cleared and refilled on later responses.
     */
    private List<SignItemBean> signList;
    /**
     * Full coupon list from the last non-empty coupon response. Rows always bind through
     * getCouponList, which may hand out a two-item copy instead of this list.
     */
    private List<AccumulatePointGoodsBean> couponList;
    /**
     * Goods from the last non-empty goods response. An empty response leaves the previous goods in
     * place.
     */
    private List<AccumulatePointGoodsBean> goodsList;
    /**
     * Rookie tasks, read both by the combined tabbed view and by the separate rookie section.
     */
    private List<AccumulatePointEventBean> eventNewList;
    /**
     * Daily tasks, read both by the combined tabbed view and by the separate daily section.
     */
    private List<AccumulatePointEventBean> eventNormalList;

    private CommonAdapter<SignItemBean> signAdapter;
    private CommonAdapter<AccumulatePointGoodsBean> couponAdapter;
    private CommonAdapter<AccumulatePointGoodsBean> goodsAdapter;
    /**
     * Used only in the combined layout, where one list switches between rookie and daily tasks by
     * allMode.
     */
    private TaskAdapter taskAllAdapter;
    /**
     * Used only in the separate layout, beside taskNormalAdapter.
     */
    private TaskAdapter taskNewAdapter;
    private TaskAdapter taskNormalAdapter;

    /**
     * Expand flags: false means collapsed. isTaskAllAllDisplay belongs to the combined list and is
     * shared by both of its tabs.
     */
    private boolean isTaskAllAllDisplay = false;
    private boolean isTaskNewAllDisplay = false;
    private boolean isTaskNormalAllDisplay = false;
    private boolean isCouponAllDisplay = false;
    /**
     * Score text from the last score response. The coupon and goods requests send it, so it is
     * null until the first score arrives.
     */
    private String nowPoint;
    private AccumulatePointScoreBean accumulatePointScoreBean;
    /**
     * Last exchange dialog shown or restored. onToTaskClick and onActivityResult use it to dismiss
     * the dialog.
     */
    private MyAccumulatePointExchangeDialogFragment pointExchangeDialogFragment;
    /**
     * Read by getEventAllList and setTaskMoreButton. Each combined task response sets it back to
     * 0.
     */
    private int allMode = 0;//0-新人任务；1-日常任务

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The status bar starts yellow to match the toolbar gradient, and the scroll listener in
        // initSuccessView switches both when the page scrolls.
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.yellow_ffdf00));
        // The BannerHelper is created, and showBannerView is called back with the result;
        // an empty result hides the slider area.
        bannerHelper = new BannerHelper<>(this, BannerType.BANNER_TYPE_POINT_MARKET_80);
        // Logs the named event once each time the fragment is created.
        InvokeOutputUtils.onEvent("asa_integral");
    }

    @Override
    public void onCreateView(Bundle savedInstanceState)
    {
        super.onCreateView(savedInstanceState);
        // Registration here pairs with the unregister in onDestroyView, so handlerEvent runs only
        // while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getBindingLayoutId()
    {
        return R.layout.point_fragment_accumulate_point_new;
    }


    @Override
    public void initToolBar()
    {
        setCenter("蟠桃大厅");
        // The same gradient the scroll listener restores when the page returns near the top.
        topBanner.getLayout().setBackgroundResource(R.drawable.point_yellow_gradient_down);
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finishAll();
            }
        });
        setRight("说明", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the rules page in a web view, titled with the same text as the button.
                TakeoutJumpUtils.toWebViewActivity(mActivity, UrlAddress.getTakeoutPointDescUrl(), "说明", false);
            }
        });
        removeDivider();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState)
    {
        // The two header buttons open the point record list and the exchange record list.
        mBinding.btnDetail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PointJumpUtils.toMyAccumulatePointRecordListFragment(mActivity);
            }
        });
        mBinding.btnExchangeRecord.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PointJumpUtils.toMyAccumulatePointExchangeListFragment(mActivity);
            }
        });
        // Seven columns, so sign-in items wrap into rows of seven cells.
        mBinding.rvSign.setLayoutManager(new GridLayoutManager(mActivity, 7));
        // signList is still null at this point; getMyAccumulatePointSignList passes in the filled
        // list later.
        signAdapter = new CommonAdapter<SignItemBean>(mActivity, signList, R.layout.point_item_sign)
        {
            @Override
            public void convert(ViewHolder holder, SignItemBean bean)
            {

                ImageView view = holder.getView(R.id.iv_sign_bg);
                // URLs ending in "gif" go through the animated loader. A null image URL falls to
                // loadImage.
                if (bean.getImg() != null && bean.getImg().endsWith("gif"))
                {
                    LoadImgUtils.loadGif(view,bean.getImg());
                } else
                {
                    LoadImgUtils.loadImage(view, bean.getImg());
                }
                // textColor must be a string Color.parseColor accepts, such as "#RRGGBB". Any
                // other value throws while the row is being bound.
                holder.setTextColor(R.id.tv_sign_text, Color.parseColor(bean.getTextColor() ));

                holder.setText(R.id.tv_sign_text,  bean.getTips());

                /*是否今日签到项*/
                if(bean.getIsTodaySign() == 1){
                    // Today's cell hides its tip text and shows only its image.
                    holder.setVisible(R.id.tv_sign_text,false);
                }else{
                    holder.setVisible(R.id.tv_sign_text,true);
                }
            }

        };

        signAdapter.setOnItemClickListener(new OnItemClickListener<SignItemBean>()
        {
            @Override
            public void onItemClick(ViewGroup parent, View view, SignItemBean o, int position)
            {
                // Only today's cell starts a sign-in; taps on other days do nothing.
                if(o != null && o.getIsTodaySign() == 1){
                    requestUserSign();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, SignItemBean o, int position)
            {
                return false;
            }
        });

        mBinding.rvSign.setAdapter(signAdapter);

        mBinding.kyswitchNotification.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener()
        {
            @Override
            public void onSwitchChanged(View view, int value)
            {
                // The switch's own value is ignored. The request asks for the opposite of the
                // server's last subscribed value, so a stored 1 sends requestFollow(0). Before the
                // first sign response arrives, toggling sends nothing.
                if(mAccumulatePointSignData != null){
                    requestFollow(mAccumulatePointSignData.getSubscribed() == 1?0:1);
                }

            }
        });

        mBinding.rvTaskAll.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts with whatever getEventAllList returns, which is null until the task response
        // arrives.
        mBinding.rvTaskAll.setAdapter(taskAllAdapter = new TaskAdapter(mActivity, getEventAllList()));
        mBinding.tvTaskAllMore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Flip the flag first, because both the button label and the trimmed list read it.
                isTaskAllAllDisplay = !isTaskAllAllDisplay;
                setTaskMoreButton();
                taskAllAdapter.setDatas(getEventAllList());
            }
        });
        mBinding.rgAll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs keeps isTaskAllAllDisplay, so the expanded or collapsed state
                // carries over to the other list. The "more" button is refreshed for the chosen list.
                if(checkedId == mBinding.rbTaskNewTitle.getId()){
                    // Tab 0 shows rookie tasks; the trim length stays at one item, as in
                    // getEventAllList.
                    allMode = 0;
                    taskAllAdapter.setDatas(getEventAllList());
                    setTaskMoreButton();

                }else if(checkedId == mBinding.rbTaskNormalTitle.getId()){
                    allMode = 1;
                    taskAllAdapter.setDatas(getEventAllList());
                    setTaskMoreButton();
                }
            }
        });

        mBinding.rvTaskNew.setLayoutManager(new LinearLayoutManager(mActivity));
        // Collapsed, this section shows up to three tasks (see getEventNewList).
        mBinding.rvTaskNew.setAdapter(taskNewAdapter = new TaskAdapter(mActivity, getEventNewList()));
        mBinding.tvTaskNewMore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                isTaskNewAllDisplay = !isTaskNewAllDisplay;
                setTaskMoreButton();
                taskNewAdapter.setDatas(getEventNewList());
            }
        });

        mBinding.rvTaskNormal.setLayoutManager(new LinearLayoutManager(mActivity));
        // Collapsed, this section shows up to three tasks (see getEventNormalList).
        mBinding.rvTaskNormal.setAdapter(taskNormalAdapter = new TaskAdapter(mActivity, getEventNormalList()));
        mBinding.tvTaskNormalMore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                isTaskNormalAllDisplay = !isTaskNormalAllDisplay;
                // The order of these two calls does not matter, since setTaskMoreButton only reads
                // the flags and lists.
                taskNormalAdapter.setDatas(getEventNormalList());

                setTaskMoreButton();
            }
        });


        mBinding.rvCoupon.setLayoutManager(new LinearLayoutManager(mActivity));
        // Coupon rows bind from getCouponList, which is null until coupons load.
        mBinding.rvCoupon.setAdapter(couponAdapter = new CommonAdapter<AccumulatePointGoodsBean>(mActivity, getCouponList(), R.layout.point_item_point_exchange_coupon)
        {
            @Override
            public void convert(ViewHolder holder, final AccumulatePointGoodsBean bean)
            {
                holder.setText(R.id.title, bean.getGoodsName());
                // The description is parsed as HTML. An empty one sets blank text, so a recycled
                // row never keeps an older description.
                if(!NoNullUtils.isEmpty(bean.getGoodsDesc())){
                    holder.setText(R.id.desc, Html.fromHtml(bean.getGoodsDesc()));
                }else{
                    holder.setText(R.id.desc,"");
                }
                 holder.setText(R.id.point,  bean.getScoreAndPrice());
                //设置领取按钮文字
                if(bean.getNum() > 0){

                    if(bean.getIsChange() == 1){
                        holder.setText(R.id.tv_exchanges,"我要兑换");
                        holder.setTextColor(R.id.tv_exchanges, Color.parseColor("#2f2f2f"));
                        holder.setBackgroundRes(R.id.tv_exchanges,R.drawable.anlaiyepay_btn_yellow_ffdf00_round50);
                    }else{
                        holder.setText(R.id.tv_exchanges,"我要兑换");
                        holder.setTextColor(R.id.tv_exchanges, Color.parseColor("#2f2f2f"));
                        holder.setBackgroundRes(R.id.tv_exchanges,R.drawable.anlaiyepay_btn_yellow_ffdf00_round50);
                    }

                }else{

                    // A count of zero or less shows the sold-out label on a grey background.
                    holder.setText(R.id.tv_exchanges,"已抢光" );
                    holder.setTextColor(R.id.tv_exchanges, Color.parseColor("#2f2f2f"));
                    holder.setBackgroundRes(R.id.tv_exchanges,R.drawable.anlaiyepay_btn_gray_f5f5f5_round50);

                }
                /*设置优惠券金额*/
                SpannableString ss =  new SpannableString("￥"+bean.getAmount());
                // The span covers only index 0 to 1, the leading currency sign, and draws it at
                // half size. An amount of 5 gives "￥5" with a small sign and a full-size 5.
                ss.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tv_coupon_value, ss);
                /*设置优惠券使用规则*/
                holder.setText(R.id.tv_coupon_use_rule, bean.getDescription());

                /*剩余张数*/
                holder.setText(R.id.stock,  "还剩" + bean.getNumStr() + "份");

                // The exchange button has its own handler; row clicks on coupons do nothing (see
                // couponAdapter's item listener).
                holder.setOnClickListener(R.id.tv_exchanges, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {   if(bean != null){
                        // Logs the click with the coupon code and the school id before any branch
                        // is chosen.
                        InvokeOutputUtils.onEvent("click_integral_coupon_list", bean.getGdCode(), Constant.schoolId);
                        // Only type 1 acts. With redeemType 0 and stock left, a confirm dialog
                        // opens. With redeemType 0 and no stock, nothing happens. Any other
                        // redeemType goes straight to the coupon page.
                        if(bean.getType() == 1){//优惠券
                            if(bean.getRedeemType() == 0){//积分兑换
                                if(bean.getNum()  > 0){
                                    // On confirm, the coupon page opens with request code 800.
                                    // onActivityResult waits for that code to dismiss this dialog
                                    // and reload the score.
                                    pointExchangeDialogFragment =
                                            MyAccumulatePointExchangeDialogFragment.newInstance(bean, new MyAccumulatePointExchangeDialogFragment.OnConfrimClickListener() {
                                        @Override
                                        public void onConfrimClick(int type, AccumulatePointGoodsBean goodsBean, String name, String phone, String address) {
                                            //领取优惠券
                                            FRouter.getInstance().build("/myshop/DirectCoupon")
                                                    .withString("gdCode", goodsBean.getGdCode())
                                                    .withTransition(R.anim.none_in, R.anim.none_out)
                                                    .navigation(800, mActivity, "cn.zalbetix.base.common.activity.CommonActivity");

                                        }
                                        @Override
                                        public void onToTaskClick() {
                                            // Closing the dialog is all this callback does; no
                                            // task section is scrolled to or opened.
                                            if(pointExchangeDialogFragment != null){
                                                pointExchangeDialogFragment.dismiss();
                                            }
                                        }
                                    });
                                    // The "exchangeDialog" tag is the one initSuccessView looks up
                                    // to re-attach a listener to a restored dialog.
                                    pointExchangeDialogFragment.show(getFragmentManager(), "exchangeDialog");
                                }
                            }else{
                                //领取优惠券
                                FRouter.getInstance().build("/myshop/DirectCoupon")
                                        .withString("gdCode", bean.getGdCode())
                                        .withTransition(R.anim.none_in, R.anim.none_out)
                                        .navigation(800, mActivity, "cn.zalbetix.base.common.activity.CommonActivity");
                            }

                        }
                    }


                    }
                });

                // Logs each time a row is bound, so a row scrolled back into view logs again.
                InvokeOutputUtils.onEvent("asa_integral_coupon_list", bean.getGdCode(), Constant.schoolId);
            }

        });

        // Two vertical columns whose cells can differ in height.
        mBinding.rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));

        // goodsList is null here; getMyAccumulatePointGoodsList fills the adapter later.
        mBinding.rvGoods.setAdapter(goodsAdapter = new CommonAdapter<AccumulatePointGoodsBean>(mActivity, goodsList, R.layout.point_item_point_exchange_goods)
        {
            @Override
            public void convert(ViewHolder holder, final AccumulatePointGoodsBean bean)
            {
                LoadImgUtils.loadImageWithThumb(holder.getView(R.id.iv_image), bean.getGoodsPic());
                holder.setText(R.id.title, bean.getGoodsName());
                if(!NoNullUtils.isEmpty(bean.getGoodsDesc())){
                    holder.setText(R.id.desc, Html.fromHtml(bean.getGoodsDesc()));
                    holder.setVisible(R.id.desc,true);
                }else{
                    holder.setText(R.id.desc,"");
                    holder.setVisible(R.id.desc,false);
                }
                holder.setText(R.id.point,  bean.getScoreAndPrice());
                // redeemType 1 writes the struck price into origin_price2, and other types write
                // it into origin_price. The unused view is hidden, so a recycled row shows only
                // one price.
                if(bean.getRedeemType() == 1){//原价购买
                    TextView view = holder.getView(R.id.origin_price2);
                    // Paint.setFlags replaces every flag, anti-aliasing included, so the next line
                    // turns anti-aliasing back on.
                    view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
                    view.getPaint().setAntiAlias(true);//抗锯齿
                    view.setText(  "原价" + bean.getGoodsPrice() + "元");

                    holder.setVisible(R.id.origin_price2,true);
                    holder.setVisible(R.id.origin_price,false);

                }else{
                    TextView view = holder.getView(R.id.origin_price);
                    view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
                    view.getPaint().setAntiAlias(true);//抗锯齿
                    view.setText(  "原价" + bean.getGoodsPrice() + "元");
                    holder.setVisible(R.id.origin_price,true);
                    holder.setVisible(R.id.origin_price2,false);
                }



                // Logs on every bind, the same way coupon rows do.
                InvokeOutputUtils.onEvent("asa_integral_goods_list", bean.getGdCode(), Constant.schoolId);

            }
        });

        couponAdapter.setOnItemClickListener(new OnItemClickListener<AccumulatePointGoodsBean>()
        {
            @Override
            public void onItemClick(ViewGroup parent, View view, AccumulatePointGoodsBean bean, int position)
            {
                // Only non-coupon rows open the goods detail page; coupons act through their
                // exchange button.
                if (bean != null && bean.getType() != 1)
                {
                    FRouter.getInstance().build("/myshop/goodsDetailForJalmevanPoint").withString("gdCode", bean.getGdCode()).navigation(mActivity,"cn.zalbetix.base.common.activity.CommonActivity");
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, AccumulatePointGoodsBean bean, int position)
            {
                return false;
            }
        });

        goodsAdapter.setOnItemClickListener(new OnItemClickListener<AccumulatePointGoodsBean>()
        {
            @Override
            public void onItemClick(ViewGroup parent, View view, AccumulatePointGoodsBean bean, int position)
            {
                // Logs the click and then opens the goods detail page for this row's code.
                if (bean != null)
                {
                    InvokeOutputUtils.onEvent("click_integral_goods_list", bean.getGdCode(), Constant.schoolId);
                    FRouter.getInstance().build("/myshop/goodsDetailForJalmevanPoint").withString("gdCode", bean.getGdCode()).navigation(mActivity,"cn.zalbetix.base.common.activity.CommonActivity");
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, AccumulatePointGoodsBean o, int position)
            {
                return false;
            }
        });


        mBinding.nestedScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener(){

            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {

                // i1 is the new vertical scroll offset. Beyond 100 pixels the toolbar turns white
                // and the status bar style gets -1. At or below 100, the yellow look returns. This
                // runs on every scroll step.
                if(i1 > 100){
                    BarUtils.setStyle(mActivity, false, true, -1);
                    topBanner.getLayout().setBackgroundResource(R.color.white);
                }else{
                    BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.yellow_ffdf00));
                    topBanner.getLayout().setBackgroundResource(R.drawable.point_yellow_gradient_down);
                }



            }

        });

        mBinding.tvCouponMore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The coupon button hides itself once the list is expanded (see
                // setCouponMoreButton).
                isCouponAllDisplay = !isCouponAllDisplay;
                setCouponMoreButton();
                couponAdapter.setDatas(getCouponList());
            }
        });

        // Run before any data exists, so the coupon and task buttons start hidden until the
        // responses arrive.
        setCouponMoreButton();
        setTaskMoreButton();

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
                    pointExchangeDialogFragment.dismiss();
                }
            });
        }

        // true makes the score response also fetch tasks, coupons, goods and sign data. The banner
        // request runs at the same time.
        getMyAccumulatePoint(true);
        bannerHelper.requestBanner();

    }

    /**
     * Refreshes all three task toggles. Each one shows only when its list has two or more items,
     * and its label and arrow follow its flag. The combined toggle checks the list picked by
     * allMode and follows isTaskAllAllDisplay.
     */
    private void setTaskMoreButton()
    {
        if (eventNewList != null && eventNewList.size() > 1)
        {
            mBinding.tvTaskNewMore.setVisibility(View.VISIBLE);

            if (!isTaskNewAllDisplay)
            {
                mBinding.tvTaskNewMore.setText("查看更多");
                NoNullUtils.setTextViewDrawableRight(getContext(), mBinding.tvTaskNewMore, R.drawable.icon_arrow_down);
            } else
            {
                mBinding.tvTaskNewMore.setText("收起");
                NoNullUtils.setTextViewDrawableRight(getContext(), mBinding.tvTaskNewMore, R.drawable.icon_arrow_up);

            }
        } else
        {
            mBinding.tvTaskNewMore.setVisibility(View.GONE);
        }

        if (eventNormalList != null && eventNormalList.size() > 1)
        {
            mBinding.tvTaskNormalMore.setVisibility(View.VISIBLE);
            if (!isTaskNormalAllDisplay)
            {
                mBinding.tvTaskNormalMore.setText("查看更多");
                NoNullUtils.setTextViewDrawableRight(getContext(), mBinding.tvTaskNormalMore, R.drawable.icon_arrow_down);

            } else
            {
                mBinding.tvTaskNormalMore.setText("收起");
                NoNullUtils.setTextViewDrawableRight(getContext(), mBinding.tvTaskNormalMore, R.drawable.icon_arrow_up);

            }
        } else
        {
            mBinding.tvTaskNormalMore.setVisibility(View.GONE);
        }

        // In mode 1 the combined toggle follows the daily list; otherwise it follows the rookie
        // list.
        if (allMode == 1)
        {
            if (eventNormalList != null && eventNormalList.size() > 1)
            {
                mBinding.tvTaskAllMore.setVisibility(View.VISIBLE);
                if (!isTaskAllAllDisplay)
                {
                    mBinding.tvTaskAllMore.setText("查看更多");
                    NoNullUtils.setTextViewDrawableRight(getContext(), mBinding.tvTaskAllMore, R.drawable.icon_arrow_down);

                } else
                {
                    mBinding.tvTaskAllMore.setText("收起");
                    NoNullUtils.setTextViewDrawableRight(getContext(), mBinding.tvTaskAllMore, R.drawable.icon_arrow_up);

                }
            } else
            {
                mBinding.tvTaskAllMore.setVisibility(View.GONE);
            }

        } else
        {
            if (eventNewList != null && eventNewList.size() > 1)
            {
                mBinding.tvTaskAllMore.setVisibility(View.VISIBLE);
                if (!isTaskAllAllDisplay)
                {
                    mBinding.tvTaskAllMore.setText("查看更多");
                    NoNullUtils.setTextViewDrawableRight(getContext(), mBinding.tvTaskAllMore, R.drawable.icon_arrow_down);

                } else
                {
                    mBinding.tvTaskAllMore.setText("收起");
                    NoNullUtils.setTextViewDrawableRight(getContext(), mBinding.tvTaskAllMore, R.drawable.icon_arrow_up);

                }
            } else
            {
                mBinding.tvTaskAllMore.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Collapsed, this returns a new list holding the first two coupons when there are more than
     * two. Otherwise it returns couponList itself, or null if nothing has loaded. With five
     * coupons, collapsed gives a two-item copy and expanded gives the original five.
     */
    public List<AccumulatePointGoodsBean> getCouponList()
    {//最多显示两条

        if (couponList != null)
        {
            if (isCouponAllDisplay)
            {
                return couponList;
            } else
            {
                int size = couponList.size();
                if (size <= 2)
                {
                    return couponList;
                } else
                {
                    List<AccumulatePointGoodsBean> nowList = new ArrayList<>();
                    for (int i = 0; i < 2; i++)
                    {
                        nowList.add(couponList.get(i));
                    }
                    return nowList;
                }
            }
        }
        return null;
    }

    @Override
    public void onReloadData()
    {
        // Reload of the loading page requests the score and then every section again.
        getMyAccumulatePoint(true);
    }

    /**
     * isRequestOther false refreshes only the header. onActivityResult uses that after a coupon
     * return.
     */
    private void getMyAccumulatePoint(final boolean isRequestOther)
    {
        RequestParem requestParem = PointRequestParamUtils.getAccumulatePointScore();
        IonNetInterface.get().doRequest(requestParem,
                new BaseFragment.LodingRequestListner<AccumulatePointScoreBean>(AccumulatePointScoreBean.class){

                    @Override
                    public boolean onSuccess(AccumulatePointScoreBean accumulatePointScoreBean) throws Exception {

                        MyAccumulatePointNewFragment.this.accumulatePointScoreBean = accumulatePointScoreBean;
                        // The score comes back as text and is shown as it is.
                        mBinding.tvMyAccumulatePoint.setText(accumulatePointScoreBean.getScore());

                        // Set before the section requests below, so coupon and goods requests
                        // carry this score.
                        nowPoint = accumulatePointScoreBean.getScore();

                        if(!NoNullUtils.isEmpty(accumulatePointScoreBean.getIcon())){
                            ImageLoader.getLoader().loadImage(mBinding.ivICon, accumulatePointScoreBean.getIcon());
                        }else{
                            // A transparent image replaces any earlier icon when the response has
                            // none.
                            mBinding.ivICon.setImageResource(R.color.transparent);
                        }

                        if(!NoNullUtils.isEmpty(accumulatePointScoreBean.getDes())){
                            mBinding.tvPonintValue.setText(Html.fromHtml(accumulatePointScoreBean.getDes()));
                        }else{
                            mBinding.tvPonintValue.setText("");
                        }

                        /*签到状态 0=未签到，1=签到*/
                        if(accumulatePointScoreBean.getSignStatus() != 1){//未签到
                            // An unsigned user is signed in automatically. requestUserSign's
                            // success repeats this whole request, so the header then shows the
                            // updated score.
                            requestUserSign();
                        }

                        mBinding.tvTitle.setText(accumulatePointScoreBean.getTitle());

                        // The four requests start together, and their responses can arrive in any
                        // order.
                        if (isRequestOther)
                        {
                            getMyAccumulatePointEventListNew();
                            getMyAccumulatePointCouponList();
                            getMyAccumulatePointGoodsList();
                            getMyAccumulatePointSignList();

                        }
                        return super.onSuccess(accumulatePointScoreBean);
                    }

                    @Override
                    public void onEnd(ResultMessage message) {
                        super.onEnd(message);
                    }
                });
    }

    /**
     * Last sign response. The notification switch listener reads its subscribed value.
     */
    private AccumulatePointSignData mAccumulatePointSignData;

    /**
     *  获取签到信息
     */
    private void getMyAccumulatePointSignList(){
        RequestParem requestParem = PointRequestParamUtils.getAccumulatePointSignList();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<AccumulatePointSignData>(AccumulatePointSignData.class){
            @Override
            public boolean onSuccess(AccumulatePointSignData result) throws Exception {

                // Stored before the list check, so the switch listener sees the new subscribed
                // value even when the list is missing.
                mAccumulatePointSignData = result;

                if(signList == null){
                    signList = new ArrayList<>();
                }

                // A response without a list keeps the previous sign items.
                if(result.getSignList() != null){
                    signList.clear();
                    signList.addAll(result.getSignList());
                }

                signAdapter.setDatas(signList);
                /*是否订阅通知 0=未订阅，1=已订阅*/
                mBinding.kyswitchNotification.setValue(result.getSubscribed() ==  1?KySwitch.ON:KySwitch.OFF);

                // Sign section title from the same response.
                mBinding.tvSignTitle.setText(result.getTitle());

                return super.onSuccess(result);
            }
        });
    }

    private void getMyAccumulatePointEventListNew()
    {
        RequestParem requestParem = PointRequestParamUtils.getAccumulatePointEventListNew();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<AccumulatePointEventListData>(AccumulatePointEventListData.class)
        {

            @Override
            public boolean onSuccess(AccumulatePointEventListData dataBean) throws Exception
            {
                if (dataBean != null)
                {
                    // The combined mode reads both rookie and daily list objects without a null
                    // check, so the response must carry both.
                    if(dataBean.isAllList()){
                        mBinding.layoutAllTask.setVisibility(View.VISIBLE);
                        mBinding.rbTaskNewTitle.setText(dataBean.getRookieTaskList().getTitle());
                        mBinding.rbTaskNormalTitle.setText(dataBean.getDailyTaskList().getTitle());
                        eventNewList = dataBean.getRookieTaskList().getList();
                        eventNormalList = dataBean.getDailyTaskList().getList();
                        // Resets to the rookie tab. setChecked fires the RadioGroup listener only
                        // when the checked button changes, so the explicit setDatas that follows
                        // also covers a tab already on rookie.
                        allMode = 0;
                        mBinding.rbTaskNewTitle.setChecked(true);
                        taskAllAdapter.setDatas(getEventAllList());

                        // The separate rookie and daily sections are hidden while the combined
                        // layout is shown.
                        mBinding.layoutNewTask.setVisibility(View.GONE);
                        mBinding.layyoutTaskNormal.setVisibility(View.GONE);

                    }else{
                        mBinding.layoutAllTask.setVisibility(View.GONE);
                        // Each separate section shows only when its list is non-empty. Otherwise
                        // the section hides, and its field keeps any earlier list.
                        if (dataBean.getRookieTaskList() != null && !NoNullUtils.isEmptyOrNull(dataBean.getRookieTaskList().getList()))
                        {
                            eventNewList = dataBean.getRookieTaskList().getList();
                            taskNewAdapter.setDatas(getEventNewList());
                            mBinding.tvTaskNewTitle.setText(dataBean.getRookieTaskList().getTitle());
                            mBinding.tvTaskNewSubtitle.setText(dataBean.getRookieTaskList().getTips());
                            mBinding.layoutNewTask.setVisibility(View.VISIBLE);
                        } else
                        {
                            mBinding.layoutNewTask.setVisibility(View.GONE);
                        }
                        if (dataBean.getDailyTaskList() != null && !NoNullUtils.isEmptyOrNull(dataBean.getDailyTaskList().getList()))
                        {
                            eventNormalList = dataBean.getDailyTaskList().getList();
                            taskNormalAdapter.setDatas(getEventNormalList());
                            mBinding.tvTaskNormalTitle.setText(dataBean.getDailyTaskList().getTitle());
                            mBinding.tvTaskNormalSubtitle.setText(dataBean.getDailyTaskList().getTips());
                            mBinding.layyoutTaskNormal.setVisibility(View.VISIBLE);
                        } else
                        {
                            mBinding.layyoutTaskNormal.setVisibility(View.GONE);
                        }
                    }

                    // Runs after either layout's lists change, so every toggle matches the new
                    // sizes.
                    setTaskMoreButton();

                }

                return super.onSuccess(dataBean);
            }
        });

    }

    private void getMyAccumulatePointCouponList()
    {
        // nowPoint comes from the score response that started this request.
        RequestParem requestParem = PointRequestParamUtils.getAccumulatePointCouponList(nowPoint);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<AccumulatePointGoodsBean>(AccumulatePointGoodsBean.class)
        {

            @Override
            public boolean onSuccess(List<AccumulatePointGoodsBean> result) throws Exception
            {
                // A non-empty result replaces couponList and shows the section. An empty one hides
                // the section and keeps the old couponList.
                if (!NoNullUtils.isEmptyOrNull(result))
                {
                    couponList = result;

                    couponAdapter.setDatas(getCouponList());
                    mBinding.layoutCouponList.setVisibility(View.VISIBLE);
                    // Called after couponList changes, so the more button reflects the new count.
                    setCouponMoreButton();
                } else
                {
                    //不显示优惠券专区
                    mBinding.layoutCouponList.setVisibility(View.GONE);
                }

                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage message)
            {
                super.onEnd(message);
                // A failed request also hides the coupon section. onSuccess handles the empty
                // case.
                if (!message.isSuccess())
                {
                    mBinding.layoutCouponList.setVisibility(View.GONE);
                }

            }
        });
    }


    private void getMyAccumulatePointGoodsList()
    {
        // Sends the same score text as the coupon request.
        RequestParem requestParem = PointRequestParamUtils.getAccumulatePointGoodsList(nowPoint);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<AccumulatePointGoodsBean>(AccumulatePointGoodsBean.class)
        {

            @Override
            public boolean onSuccess(List<AccumulatePointGoodsBean> result) throws Exception
            {
                // An empty result leaves the grid as it was and does not hide it.
                if (!NoNullUtils.isEmptyOrNull(result))
                {
                    goodsList = result;
                    goodsAdapter.setDatas(goodsList);
                }

                return super.onSuccess(result);
            }
        });
    }

    /**
     * Picks the daily list in mode 1 and the rookie list otherwise. Collapsed, it returns a
     * one-item copy when the list has more than one task. A daily list of four gives a list with
     * only its first task, and expanded returns all four. It returns null when the chosen list has
     * not loaded.
     */
    public List<AccumulatePointEventBean> getEventAllList()
    {
        if (allMode == 1)
        {
            if (eventNormalList != null)
            {
                if (isTaskAllAllDisplay)
                {
                    return eventNormalList;
                } else
                {
                    int size = eventNormalList.size();
                    if (size <= 1)
                    {
                        return eventNormalList;
                    } else
                    {
                        List<AccumulatePointEventBean> nowList = new ArrayList<>();
                        for (int i = 0; i < 1; i++)
                        {
                            nowList.add(eventNormalList.get(i));
                        }
                        return nowList;
                    }
                }
            }
            return null;
        } else
        {
            if (eventNewList != null)
            {
                if (isTaskAllAllDisplay)
                {
                    return eventNewList;
                } else
                {
                    if (eventNewList != null)
                    {
                        int size = eventNewList.size();
                        if (size <= 1)
                        {
                            return eventNewList;
                        } else
                        {
                            List<AccumulatePointEventBean> nowList = new ArrayList<>();
                            for (int i = 0; i < 1; i++)
                            {
                                nowList.add(eventNewList.get(i));
                            }
                            return nowList;
                        }
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Collapsed, this returns a three-item copy when there are more than three rookie tasks.
     * Otherwise it returns the list itself, or null before load. Five tasks give the first three.
     */
    public List<AccumulatePointEventBean> getEventNewList()
    {
        if (eventNewList != null)
        {
            if (isTaskNewAllDisplay)
            {
                return eventNewList;
            } else
            {
                int size = eventNewList.size();
                if (size <= 3)
                {
                    return eventNewList;
                } else
                {
                    List<AccumulatePointEventBean> nowList = new ArrayList<>();
                    for (int i = 0; i < 3; i++)
                    {
                        nowList.add(eventNewList.get(i));
                    }
                    return nowList;
                }
            }
        }
        return null;
    }

    /**
     * The daily list follows the same rule: collapsed with more than three tasks gives a copy of
     * the first three; otherwise the list itself or null.
     */
    public List<AccumulatePointEventBean> getEventNormalList()
    {
        if (eventNormalList != null)
        {
            if (isTaskNormalAllDisplay)
            {
                return eventNormalList;
            } else
            {
                int size = eventNormalList.size();
                if (size <= 3)
                {
                    return eventNormalList;
                } else
                {
                    List<AccumulatePointEventBean> nowList = new ArrayList<>();
                    for (int i = 0; i < 3; i++)
                    {
                        nowList.add(eventNormalList.get(i));
                    }
                    return nowList;
                }
            }
        }
        return null;
    }

    /**
     * 签到操作
     */
    public void requestUserSign(){
        // When the user is not logged in, nothing is sent and no message appears.
        if(Constant.isLogin){
            NetInterfaceFactory.getNetInterface().doRequest(PointRequestParamUtils.getAccumulatePointScoreSign(), new BaseDialogRequestLisenter<PointSignResultBean>(this,PointSignResultBean.class) {
                @Override
                public boolean onSuccess(PointSignResultBean result) throws Exception {
                    // The success path reloads every section and posts an event that this fragment
                    // also receives in handlerEvent, which reloads again. It then shows the result
                    // in a dialog tagged "signsuccess".
                    getMyAccumulatePoint(true);
                    EventBus.getDefault().post(new UserSignPointSuccessEvent());
                    SignSuccessDialogFragment.newInstance(result).show(getFragmentManager(),"signsuccess");
                    return super.onSuccess(result);
                }

                @Override
                public void onEnd(ResultMessage message) {
                    super.onEnd(message);
                    // On failure the server's message is shown as a warning.
                    if(!message.isSuccess()){
                        AlyToast.showWarningToast(message.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 设置是否订阅通知
     * @param subscribed 0=取消订阅，1=订阅
     */
    public void requestFollow(final int subscribed){
        // Sent only when logged in. Otherwise the switch keeps the value the user gave it.
        if(Constant.isLogin){
            NetInterfaceFactory.getNetInterface().doRequest(PointRequestParamUtils.getAccumulatePointSubscribed(subscribed), new BaseDialogRequestLisenter<String>(this,String.class) {
                @Override
                public boolean onSuccess(String result) throws Exception {

                    // The sign section is fetched again, so the switch and
                    // mAccumulatePointSignData take the server's new state.
                    getMyAccumulatePointSignList();
                    AlyToast.show("提交成功");
                    return super.onSuccess(result);
                }

                @Override
                public void onEnd(ResultMessage message) {
                    super.onEnd(message);
                    if(!message.isSuccess()){
                        AlyToast.showWarningToast(message.getMessage());
                        // On failure the switch is set to the opposite of the requested value, the
                        // state it had before the tap. A failed request for 1 sets it to 0.
                        mBinding.kyswitchNotification.setValue(subscribed ==  1?0:1);

                    }
                }
            });
        }
    }

    private void setCouponMoreButton()
    {
        // Shown only while collapsed and holding more than two coupons. It is hidden once
        // expanded, and also when no list exists or the list has two or fewer.
        if (isCouponAllDisplay || couponList == null || couponList.size() <= 2)
        {
            mBinding.tvCouponMore.setVisibility(View.GONE);
        } else
        {
            mBinding.tvCouponMore.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Created in onCreate, and its request is sent at the end of initSuccessView.
     */
    private BannerHelper<MyAccumulatePointNewFragment> bannerHelper;

    @Override
    public void showBannerView(List<BannerBean> listData, String mode)
    {
        // A null or empty banner list hides the slider area. Otherwise the location id is set
        // before the data, and then the area is shown.
        if (listData == null || listData.size() == 0)
        {
            NoNullUtils.setVisible(mBinding.layoutSliderview, false);
        } else
        {
            mBinding.sliderview.setLocationId(mode);
            mBinding.sliderview.setData(listData);
            NoNullUtils.setVisible(mBinding.layoutSliderview, true);
        }
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView()
    {
        // The slider view the BannerHelper uses.
        return mBinding.sliderview;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Auto-play runs only between resume and pause.
        mBinding.sliderview.startAutoPlay();
    }
    @Override
    public void onPause() {
        super.onPause();
        mBinding.sliderview.stopAutoPlay();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(UserSignPointSuccessEvent event)
    {
        // Runs on the main thread and reloads the score and every section, including after events
        // this fragment posts itself.
        getMyAccumulatePoint(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 800 comes from the coupon page opened from the exchange dialog or the direct coupon
        // path.
        if (resultCode == Activity.RESULT_OK && requestCode == 800) {

            if (pointExchangeDialogFragment != null)
            {
                // dismissAllowingStateLoss lets the dialog close even if the fragment's state has
                // already been saved.
                pointExchangeDialogFragment.dismissAllowingStateLoss();
            }
            // This reloads only the header, but the event posted next reaches handlerEvent, which
            // reloads every section.
            getMyAccumulatePoint(false);
            EventBus.getDefault().post(new UserSignPointSuccessEvent());

        }

        //返回成功后刷新积分
        if(resultCode == Activity.RESULT_OK && requestCode == 3002) {
            // A successful result for request code 3002 reloads the score and every section.
            getMyAccumulatePoint(true);
        }

    }

}
