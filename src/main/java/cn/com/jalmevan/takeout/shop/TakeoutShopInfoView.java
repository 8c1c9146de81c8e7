/*
 * Builds a shop header view from a TakeoutShopBean: name, logo, notice, score, sales, minimum
 * order, delivery fee, tag labels, dinner time, and two horizontal lists of coupons/red packets
 * and promotions. The constructor inflates the layout and wires the adapters and click handlers
 * once, then calls updateUI; nothing is filled until setData supplies a bean, and each later
 * setData redraws every section. Clicks on the promotion list, the activity-and-notice area and
 * the notice text all go to onActivityAndNoticeClick, while coupon items either report their code,
 * open the login screen or open the coupon package screen. The listener is read when a click
 * happens, so it may be set after construction.
 */
package cn.com.jalmevan.takeout.shop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.takeout.main.TakeoutShopActivityRootListAdapter;
import cn.com.jalmevan.takeout.main.bean.TakeoutActivityLiteBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopCouponBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TakeoutShopInfoView extends LinearLayout {
    private Context context;
    private TakeoutShopBean shopBean;

    private LinearLayout mShopInfoLayout;   //店铺信息布局
    private ImageView mShopLogoIV;          //店铺logo
    private TextView mShopNameTV;           //店铺名字
    private TextView mShopScoreTV;          //店铺评分
    private TextView mShopSaleCountTV;      //店铺销量
    private TextView mShopNoticeTV;         //店铺公告
    private LinearLayout mShopNoticeLayout;         //店铺公告布局
    private TextView mShopRuleTV;           //起送价
    private TextView mShopRule2TV;          //配送费
    private TextView mShopDeliveryTypeTV;   //门到等配送文字
    private TextView mShopZSDTypeTV;        //zsd标签文字
    private TextView mShopDinnerDurationTV; //就餐时间段
    private LinearLayout mShopDinnerDurationLayout; //就餐时间段布局
    private View mShopDinnerDurationDivider; //就餐时间段头部分界线

    private RecyclerView mActivityLiteRV;   //店铺单个活动列表
    private TakeoutShopActivityRootListAdapter mActivityLiteAdapter;    //店铺单个活动列表
    private LinearLayout mActivityAndNoticeLayout;    //活动和公告布局点击
    private TextView mShopMarkTV;           //商家标志

    private RecyclerView mCouponLiteRV;   //优惠券单列表
    private CommonAdapter<TakeoutShopCouponBean> mCouponLiteAdapter;    //优惠券单列表

    public TakeoutShopInfoView(Context context) {
        this(context, null);
    }

    public TakeoutShopInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakeoutShopInfoView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains here, so init runs exactly once for each way the view is
     * created.
     */
    public TakeoutShopInfoView(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // Attaching to this view makes rootView this view itself, so every lookup below searches
        // the freshly inflated children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.custom_shop_index_view, this, true);

        mShopInfoLayout = rootView.findViewById(R.id.layout_shop_info);
        mShopLogoIV = rootView.findViewById(R.id.iv_shop_logo);
        mShopNameTV = rootView.findViewById(R.id.tv_shop_name);
        mShopRuleTV = rootView.findViewById(R.id.tv_shop_rule);
        mShopRule2TV = rootView.findViewById(R.id.tv_shop_rule2);
        mShopDeliveryTypeTV = rootView.findViewById(R.id.tv_shop_delivery_type);
        mShopZSDTypeTV = rootView.findViewById(R.id.tv_shop_zsd_type);
        mShopMarkTV = rootView.findViewById(R.id.tv_shop_mark);
        mShopDinnerDurationLayout = rootView.findViewById(R.id.layout_shop_dinner_duration);
        mShopDinnerDurationTV = rootView.findViewById(R.id.tv_shop_dinner_duration);
        mShopDinnerDurationDivider = rootView.findViewById(R.id.divide_shop_dinner_duration);
        mShopScoreTV = rootView.findViewById(R.id.tv_shop_score);
        mShopSaleCountTV = rootView.findViewById(R.id.tv_shop_sale_count);

        mActivityLiteRV = rootView.findViewById(R.id.rv_activity_single);
        mActivityLiteRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Starts empty; updateUI later replaces the contents through setDatas.
        mActivityLiteAdapter = new TakeoutShopActivityRootListAdapter(context, new ArrayList<TakeoutActivityLiteBean>(), true);
        mActivityLiteRV.setAdapter(mActivityLiteAdapter);
        mActivityLiteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The clicked item and its position are ignored: every promotion item opens the
                // same activity-and-notice callback.
                if (onInfoClickListener!=null)
                    onInfoClickListener.onActivityAndNoticeClick();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        mActivityAndNoticeLayout = rootView.findViewById(R.id.layout_activity_and_notice);
        mActivityAndNoticeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoClickListener!=null)
                    onInfoClickListener.onActivityAndNoticeClick();
            }
        });
        mShopNoticeTV = rootView.findViewById(R.id.tv_shop_notice);
        mShopNoticeLayout = rootView.findViewById(R.id.layout_shop_notice);
        // A TextView with marquee ellipsizing only scrolls while selected or focused, so this
        // keeps a marquee-configured notice moving without focus.
        mShopNoticeTV.setSelected(true);
        mShopNoticeTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoClickListener!=null)
                    onInfoClickListener.onActivityAndNoticeClick();
            }
        });

        mCouponLiteRV = rootView.findViewById(R.id.rv_coupon);
        mCouponLiteRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Binds each coupon or red-packet item; because holders are recycled, every branch below
        // sets width, status text, all colors, background and line image so no value from a
        // previous item survives.
        mCouponLiteAdapter = new CommonAdapter<TakeoutShopCouponBean>(context, new ArrayList<TakeoutShopCouponBean>(), R.layout.takeout_shop_coupon_item_1) {
            @Override
            public void convert(ViewHolder holder, TakeoutShopCouponBean o) {
                holder.setText(R.id.tv_name, o.getCouponName());
                holder.setText(R.id.tv_desc, o.getAmountCondition());

                //金额的小数部分缩小显示
                TextView tv_coupon_amount = holder.getView(R.id.tv_amount);
                String amountText = o.getCouponAmountStr();
                // Only the digits after the first dot are shrunk: "12.50" has the dot at index 2,
                // so the span covers indices 3 to 5 ("50") and the dot keeps full size; text
                // without a dot, empty text or a missing view falls back to plain text.
                if(!NoNullUtils.isEmpty(amountText) && amountText.contains(".") && tv_coupon_amount!=null){
                    int startIndex = amountText.indexOf(".");
                    SpannableString spannableString = new SpannableString(amountText);
                    spannableString.setSpan(new RelativeSizeSpan(0.5f),startIndex+1,amountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_coupon_amount.setText(spannableString);
                }else {
                    holder.setText(R.id.tv_amount, o.getCouponAmountStr());
                }

                // The right part's width is changed on the existing LayoutParams and only applied
                // by the setLayoutParams call at the end of convert.
                LinearLayout layoutRight = holder.getView(R.id.layout_right);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutRight.getLayoutParams();
                // Type 0 is drawn as a coupon and every other type as a red packet; status 0 is
                // claimable, 1 is taken, and any other status shows the unavailable wording.
                if (o.getCstType()== 0) { //优惠券
                    // Coupons get a fixed width from the q312 dimension converted by DisplayUtils;
                    // red packets size to their content.
                    lp.width = DisplayUtils.getQToPx(R.dimen.q312);
                    if (o.getStatus()== 0){ //可领取
                        holder.setText(R.id.tv_status, "领");
                        holder.setTextColor(R.id.tv_rmb,0xffffffff);
                        holder.setTextColor(R.id.tv_name,0xffffffff);
                        holder.setTextColor(R.id.tv_desc,0xffffffff);
                        holder.setTextColor(R.id.tv_amount,0xffffffff);
                        holder.setTextColor(R.id.tv_status,0xffffffff);
                        holder.setBackgroundRes(R.id.layout_bg, R.drawable.takeout_coupon_item_bg_red);
                        holder.setImageResource(R.id.iv_line, R.drawable.img_line_coupon_white);
                    }else { //已领|不可领
                        if (o.getStatus()== 1) {
                            holder.setText(R.id.tv_status, "已领");
                        } else {
                            holder.setText(R.id.tv_status, "不可领");
                        }
                        holder.setTextColor(R.id.tv_rmb,Color.parseColor("#e8503d"));
                        holder.setTextColor(R.id.tv_name,Color.parseColor("#e8503d"));
                        holder.setTextColor(R.id.tv_desc,Color.parseColor("#e8503d"));
                        holder.setTextColor(R.id.tv_amount,Color.parseColor("#e8503d"));
                        holder.setTextColor(R.id.tv_status,Color.parseColor("#e8503d"));

                        holder.setBackgroundRes(R.id.layout_bg, R.drawable.takeout_coupon_item_bg_red_hollow);
                        holder.setImageResource(R.id.iv_line, R.drawable.img_line_coupon_red);
                    }
                }else {   //红包
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    if (o.getStatus()== 0){ //可领取
                        holder.setText(R.id.tv_status, "超值购");
                        holder.setTextColor(R.id.tv_rmb,0xffffffff);
                        holder.setTextColor(R.id.tv_name,0xffffffff);
                        holder.setTextColor(R.id.tv_desc,0xffffffff);
                        holder.setTextColor(R.id.tv_amount,0xffffffff);
                        holder.setTextColor(R.id.tv_status,0xffffffff);
                        holder.setBackgroundRes(R.id.layout_bg, R.drawable.takeout_coupon_item_bg_red_package);
                        holder.setImageResource(R.id.iv_line, R.drawable.img_line_coupon_white);
                    }else { //已购|不可购
                        if (o.getStatus()== 1) {
                            holder.setText(R.id.tv_status, "已购");
                        } else {
                            holder.setText(R.id.tv_status, "不可购");
                        }
                        holder.setTextColor(R.id.tv_rmb,Color.parseColor("#FF4A61"));
                        holder.setTextColor(R.id.tv_name,Color.parseColor("#FF4A61"));
                        holder.setTextColor(R.id.tv_desc,Color.parseColor("#FF4A61"));
                        holder.setTextColor(R.id.tv_amount,Color.parseColor("#FF4A61"));
                        holder.setTextColor(R.id.tv_status,Color.parseColor("#FF4A61"));

                        holder.setBackgroundRes(R.id.layout_bg, R.drawable.takeout_coupon_item_bg_red_hollow_package);
                        holder.setImageResource(R.id.iv_line, R.drawable.img_line_coupon_red);
                    }
                }
                // Reassigning the params makes the changed width take effect on this recycled row.
                layoutRight.setLayoutParams(lp);
            }
        };
        // Type 0 reacts only when status is 0: a logged-in user's tap reports the coupon code,
        // otherwise the login screen opens. Type 1 logs an event with the code, school id and shop
        // id, then opens the package screen. Other combinations do nothing.
        mCouponLiteAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutShopCouponBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TakeoutShopCouponBean bean, int position) {
                if (bean.getCstType()==0) {  //优惠券
                    if (bean.getStatus() == 0) { //可领取
                        if (Constant.isLogin) {
                            if (onInfoClickListener != null)
                                onInfoClickListener.onCouponClick(bean.getCouponCode());
                        } else {
                            JumpUtils.toLoginActivity(context);
                        }
                    }
                }else if (bean.getCstType()==1){   //红包
                    InvokeOutputUtils.onEvent("click_shop_coupon_bag", bean.getCouponCode(), Constant.schoolId,
                            "" + shopBean.getId());
                    // The coupon code is expected to be numeric; Long.parseLong throws on null or
                    // text such as "abc", and the catch then opens the same screen with id 0.
                    try {
                        TakeoutJumpUtils.toMyCouponPackageFragment((Activity) context, Long.parseLong(bean.getCouponCode()));
                    }catch (Exception e){
                        TakeoutJumpUtils.toMyCouponPackageFragment((Activity) context, 0);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TakeoutShopCouponBean bean, int position) {
                return false;
            }
        });
        mCouponLiteRV.setAdapter(mCouponLiteAdapter);

        // No bean has been set yet, so this call draws nothing and the views keep their layout
        // defaults until setData.
        updateUI();
    }

    /**
     * Stores the bean and redraws; passing null leaves the current content on screen because
     * updateUI skips everything.
     */
    public void setData(TakeoutShopBean shopBean) {
        this.shopBean = shopBean;
        updateUI();
    }

    /**
     * Each section sets both its shown and hidden states, so a later bean with fewer fields hides
     * views the previous bean had filled.
     */
    private void updateUI() {
        if (shopBean != null) {
            NoNullUtils.setText(mShopNameTV, shopBean.getShopName());
            LoadImgUtils.loadImage(mShopLogoIV, shopBean.getPic());

            // With no announcement the notice row is hidden, but the fallback text is still
            // written into the notice view.
            if(NoNullUtils.isEmpty(shopBean.getAnnouncement())){
                NoNullUtils.setVisible(mShopNoticeLayout,false);
                NoNullUtils.setText(mShopNoticeTV,"本店欢迎您下单");
            }else {
                NoNullUtils.setVisible(mShopNoticeLayout,true);
                NoNullUtils.setText(mShopNoticeTV, shopBean.getAnnouncement());
            }

            // Score and sales are turned into text by string concatenation, with "单" appended to
            // the sales figure.
            NoNullUtils.setText(mShopScoreTV, shopBean.getScore() + "");
            NoNullUtils.setText(mShopSaleCountTV, shopBean.getSalesAppend() + "单");

            NoNullUtils.setText(mShopRuleTV, "¥" + shopBean.getThresholdAmount());

            // With a new fee, the old fee " ¥"+old is appended and its styling is placed by
            // counting back from the end. Example: new fee 2, old fee 5, not multi-delivery gives
            // "¥2 ¥5" (length 5); the suffix " ¥5" has length 3, so indices 2 to 5 get the color
            // and strikethrough. Custom fee text replaces only the leading part.
            if (shopBean.getNewDeliveryFee()!=null){
                //原配送费置灰并划线显示在末尾
                String deliveryFee2Str = " ¥"+ shopBean.getDeliveryFee();
                String text = !NoNullUtils.isEmpty(shopBean.getDeliveryFeeText())? shopBean.getDeliveryFeeText()+deliveryFee2Str : "¥" +shopBean.getNewDeliveryFee()+((shopBean.getIsManyDelivery()?"起":""))+deliveryFee2Str;
                SpannableString spannableString2 = new SpannableString(text);
                spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), text.length()-deliveryFee2Str.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString2.setSpan(new StrikethroughSpan(), text.length()-deliveryFee2Str.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mShopRule2TV.setText(spannableString2);
            }else {
                // Without a new fee, custom text wins; otherwise stripTrailingZeros plus
                // toPlainString tidy the fee: 5.00 shows "¥5", 2.50 shows "¥2.5", 10.00 shows
                // "¥10" rather than 1E+1. "起" is added for multi-delivery shops.
                NoNullUtils.setText(mShopRule2TV,NoNullUtils.isEmpty(shopBean.getDeliveryFeeText())?"¥"+shopBean.getDeliveryFee().stripTrailingZeros().toPlainString()+((shopBean.getIsManyDelivery()?"起":"")):shopBean.getDeliveryFeeText());
            }

            // A non-empty upstairs-delivery text is shown as a tag with a fixed background and
            // text color. Otherwise the tag is hidden either way; only a delivery type other than
            // 1 also clears its text.
            if (!NoNullUtils.isEmpty(shopBean.getIsUpstairsDeliveryTime())) {
                NoNullUtils.setText(mShopDeliveryTypeTV, shopBean.getIsUpstairsDeliveryTime());
                NoNullUtils.setBackground(mShopDeliveryTypeTV, R.drawable.anlaiyedelivery_bg_red_ff4a61_round2);
                NoNullUtils.setTextColor(mShopDeliveryTypeTV, Color.parseColor("#F34C2F"));
                NoNullUtils.setVisible(mShopDeliveryTypeTV, true);
            } else {
                if (shopBean.getDeliveryType()==1) {
                    NoNullUtils.setVisible(mShopDeliveryTypeTV, false);
                } else {
                    NoNullUtils.setText(mShopDeliveryTypeTV, "");
                    NoNullUtils.setVisible(mShopDeliveryTypeTV, false);
                }
            }

            // The zsd label follows the same tag pattern, and when empty its text is cleared as
            // well as hidden.
            if (!NoNullUtils.isEmpty(shopBean.getZsd())) {
                NoNullUtils.setText(mShopZSDTypeTV, shopBean.getZsd());
                NoNullUtils.setBackground(mShopZSDTypeTV, R.drawable.anlaiyedelivery_bg_red_ff4a61_round2);
                NoNullUtils.setTextColor(mShopZSDTypeTV, Color.parseColor("#F34C2F"));
                NoNullUtils.setVisible(mShopZSDTypeTV, true);
            } else {
                NoNullUtils.setText(mShopZSDTypeTV, "");
                NoNullUtils.setVisible(mShopZSDTypeTV, false);
            }

            // The dinner-time row and its divider are always shown or hidden together.
            if (!NoNullUtils.isEmpty(shopBean.getDinnerDuration())) {
                NoNullUtils.setVisible(mShopDinnerDurationLayout, true);
                NoNullUtils.setVisible(mShopDinnerDurationDivider, true);
                NoNullUtils.setText(mShopDinnerDurationTV, shopBean.getDinnerDuration());
            } else {
                NoNullUtils.setVisible(mShopDinnerDurationLayout, false);
                NoNullUtils.setVisible(mShopDinnerDurationDivider, false);
            }

            // The shop mark is hidden for every bean.
            NoNullUtils.setVisible(mShopMarkTV, false);

            // The coupon list is shown only with items; when empty it is hidden and the adapter
            // keeps its previous data.
            if(!NoNullUtils.isEmptyOrNull(shopBean.getCouponAndPackageList())){
                mCouponLiteRV.setVisibility(View.VISIBLE);
                mCouponLiteAdapter.setDatas(shopBean.getCouponAndPackageList());
            }else {
                mCouponLiteRV.setVisibility(View.GONE);
            }


            // The promotion list is shown only when the returned list has items; otherwise it is
            // hidden without clearing the adapter.
            List<TakeoutActivityLiteBean> promotionLiteList = shopBean.getPromotionLiteListAll(false, true, false);
            if(!NoNullUtils.isEmptyOrNull(promotionLiteList)){
                mActivityLiteRV.setVisibility(View.VISIBLE);
                mActivityLiteAdapter.setDatas(promotionLiteList);
            }else {
                mActivityLiteRV.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Null until set; every click handler above checks it before calling, so clicks before
     * setOnInfoClickListener are dropped.
     */
    private OnInfoClickListener onInfoClickListener;
    public void setOnInfoClickListener(OnInfoClickListener onInfoClickListener) {
        this.onInfoClickListener = onInfoClickListener;
    }

    /**
     * Callbacks for the hosting screen: one for any tap on the promotion or notice area, one
     * carrying the code of a claimable coupon tapped by a logged-in user.
     */
    public interface OnInfoClickListener{
        void onActivityAndNoticeClick();

        void onCouponClick(String couponCode);
    }


}
