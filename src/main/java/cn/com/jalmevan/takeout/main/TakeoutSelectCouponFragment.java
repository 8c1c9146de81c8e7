/*
 * Lets the user pick one coupon for a takeout order preview and hands the choice back to the
 * calling screen. onCreate reads the usable coupons, unusable coupons, shop id, preview source,
 * coupon kind and group parameters from the arguments. initView and initToolBar build the screen
 * from those fields, so the arguments must be read first. A tap on a usable coupon, the "no
 * coupon" button or a back press ends the screen through finishAllWithResult or finishAll, with
 * the result in "key-int", "key-bean" and "key-boolean2" extras. For goods coupons the toolbar
 * also offers merging: requestMergeDetail shows a dialog, requestMergeCommit merges, then preview
 * re-fetches both coupon lists and isMerged changes what a back press returns. Coupon packages for
 * the shop load on their own and can hide the empty state.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.SignNewRequestParem;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeoutGroupParamBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPreviewOrderBean;
import cn.com.jalmevan.takeout.shop.model.PreviewCstBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.usercenter.coupon.CouponMergeDialogFragment;
import cn.com.jalmevan.usercenter.coupon.MyCouponPackageAdapter;
import cn.com.jalmevan.usercenter.coupon.model.CouponMergeInfoBean;
import cn.com.jalmevan.usercenter.coupon.model.CouponPackageBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon picker screen. Its result is read by whoever started it, so the extra keys and result
 * codes used below form its contract with the caller.
 */
public class TakeoutSelectCouponFragment extends BaseFragment {

    /**
     * Shows couponList, the coupons that can be chosen.
     */
    private RecyclerView listview;
    /**
     * Shows uselessCouponList. It starts collapsed behind layoutUseless.
     */
    private RecyclerView listviewUseless;
    /**
     * Usable coupons from the arguments, replaced by preview() after a merge. Each entry's
     * selected flag is changed in place by the click handlers and by the back handler.
     */
    private List<TakeoutPreviewOrderBean.CouponListEntity> couponList;
    /**
     * Coupons that cannot be used on this order. They are shown read-only with the reason from
     * getUnableMessage.
     */
    private List<TakeoutPreviewOrderBean.CouponListEntity> uselessCouponList;
    private LinearLayout layoutEmpty;
    private LinearLayout layoutUseless;
    private TextView tvNoSelect;
    private TextView tvUseless;
    /**
     * Adapter over couponList. preview() pushes new data into it after a merge.
     */
    private CommonAdapter couponAdapter;
    /**
     * Adapter over uselessCouponList. It stays null when that list was null in initView, so
     * preview() checks it before use.
     */
    private CommonAdapter unUsecouponAdapter;
    /*
    0 商品优惠券
    1 配送优惠券
     */
    private int isDeliveryCoupon;
    /**
     * Shows the shop's coupon packages loaded by requestPackageData.
     */
    private RecyclerView couponPackageRV;
    private MyCouponPackageAdapter myCouponPackageAdapter;
    /**
     * One list instance shared with myCouponPackageAdapter. requestPackageData clears and refills
     * it in place rather than replacing it.
     */
    private List<CouponPackageBean> packageList = new ArrayList<>();
    /**
     * Shop id from the arguments. It is used to load packages and is sent with every package
     * analytics event.
     */
    private String shopId;
    /**
     * Set after the first successful package load so the exposure events fire only once for each
     * fragment instance.
     */
    private boolean isASACommit;
    /**
     * Source of every order preview parameter. When it is null, preview() sends nothing and the
     * lists are not refreshed after a merge.
     */
    private PreviewCstBean previewCstBean;

    /**
     * Becomes true after a successful merge commit. From then on a back press returns RESULT_OK
     * instead of finishing without a result.
     */
    private boolean isMerged = false;
    private TextView tvCouponPackageHint;
    //请求预览订单数据参数
    private TakeoutGroupParamBean takeoutGroupParamBean;

    /**
     * Sets the title and the back arrow, and adds the merge action only for goods coupons. Because
     * it reads isDeliveryCoupon, it depends on onCreate having run.
     */
    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("选优惠券");
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through onFragmentBackPressd so the merge state decides what result
                // the caller gets.
                onFragmentBackPressd();
            }
        });
        // Value 0 means goods coupons, so delivery coupons never show the merge action.
        if (isDeliveryCoupon == 0) {
            topBanner.setRight(null, "合并优惠券", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestMergeDetail();
                }
            });
        }
    }

    /**
     * Copies the arguments into fields. Without arguments every field keeps its default, so both
     * lists are null and isDeliveryCoupon is 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            couponList = getArguments().getParcelableArrayList("key-list");
            uselessCouponList = getArguments().getParcelableArrayList("key-other");
            shopId = getArguments().getString("key-bean");
            previewCstBean = getArguments().getParcelable("key-source");
            // A missing "key-int" defaults to 0, which is treated as goods coupons.
            isDeliveryCoupon = getArguments().getInt("key-int", 0);
            takeoutGroupParamBean = (TakeoutGroupParamBean) getArguments().getSerializable("key-fuck");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_select_coupon_fragment;
    }

    /**
     * Finds the views, sets the first visibility state from the argument lists, builds both coupon
     * adapters and the package adapter, then starts the package request.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        listview = (RecyclerView) findViewById(R.id.listview);
        listviewUseless = (RecyclerView) findViewById(R.id.listviewUseless);
        layoutEmpty = (LinearLayout) findViewById(R.id.layoutEmpty);
        tvNoSelect = (TextView) findViewById(R.id.tvNoSelect);

        couponPackageRV = (RecyclerView) findViewById(R.id.rv_coupon_package);
        tvCouponPackageHint = (TextView) findViewById(R.id.tvCouponPackageHint);

        // With no usable coupons the list and the "no coupon" button are hidden. The empty layout
        // appears only if the unusable list and packageList are empty too. packageList is always
        // empty here because it is filled later, so requestPackageData hides the empty layout
        // again if packages arrive.
        if (couponList == null || couponList.size() == 0) {
            listview.setVisibility(View.GONE);
            if ((uselessCouponList == null || uselessCouponList.size() == 0) && NoNullUtils.isEmptyOrNull(packageList)) {
                layoutEmpty.setVisibility(View.VISIBLE);
            }
            tvNoSelect.setVisibility(View.GONE);
        } else {
            listview.setVisibility(View.VISIBLE);
        }

        layoutUseless = (LinearLayout) findViewById(R.id.layoutUseless);
        tvUseless = (TextView) findViewById(R.id.tv_useless);
        // Unusable coupons start collapsed. Only a header with their count shows, so three entries
        // give "3张不可用红包".
        if (uselessCouponList == null || uselessCouponList.size() == 0) {
            layoutUseless.setVisibility(View.GONE);
            listviewUseless.setVisibility(View.GONE);
        } else {
            tvUseless.setText(uselessCouponList.size() + "张不可用红包");
            layoutUseless.setVisibility(View.VISIBLE);
            listviewUseless.setVisibility(View.GONE);
        }

        // Tapping the header expands the unusable list and removes the header, so it can be
        // expanded only once.
        layoutUseless.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listviewUseless.setVisibility(View.VISIBLE);
                layoutUseless.setVisibility(View.GONE);
            }
        });

        listview.setLayoutManager(new LinearLayoutManager(mActivity));
        // Binds one usable coupon row. Every branch sets each view it touches because rows are
        // recycled and would otherwise keep the look of an earlier coupon.
        listview.setAdapter(couponAdapter = new CommonAdapter<TakeoutPreviewOrderBean.CouponListEntity>(mActivity, R.layout.takeout_item_coupon, couponList) {
            @Override
            public void convert(ViewHolder holder, TakeoutPreviewOrderBean.CouponListEntity couponListEntity) {
                holder.getConvertView().setBackgroundResource(R.color.transparent);
                // Only the first row shows the top divider.
                holder.setVisible(R.id.top_divider, holder.getAdapterPosition() == 0);
                holder.setVisible(R.id.imgSelect, true);
                // A selected flag of 1 shows the checked icon. Any other value shows it unchecked.
                holder.setImageResource(R.id.imgSelect, couponListEntity.getSelected() == 1 ? R.drawable.takeout_icon_check_checked : R.drawable.icon_check_unselect);
                // The reduce message shows only when it is non-empty and the coupon is not a
                // package coupon (property 4).
                if (!NoNullUtils.isEmpty(couponListEntity.getReduceMessage()) && couponListEntity.getCouponProperty() != 4) {
                    holder.setVisible(R.id.tvCouponTips, true);
                    holder.setText(R.id.tvCouponTips, couponListEntity.getReduceMessage());
                } else {
                    holder.setVisible(R.id.tvCouponTips, false);
                }
                // A coupon type of 5 hides the price whatever its discount flag. Otherwise
                // isDiscount "0" shows the amount with the currency label. "1" shows a discount,
                // where amount "0" becomes "全免" and "8" becomes "8折", and the currency label is
                // hidden. Any other value hides the price.
                if (couponListEntity.getCouponType() == 5) {
                    holder.setInvisible(R.id.tv_coupon_rmb);
                    holder.setInvisible(R.id.tvCouponPrice);
                } else {
                    switch (couponListEntity.getIsDiscount()) {
                        case "0":
                            holder.setText(R.id.tvCouponPrice, couponListEntity.getAmount());
                            holder.setVisible(R.id.tv_coupon_rmb, true);
                            holder.setVisible(R.id.tvCouponPrice, true);
                            break;
                        case "1":
                            if ("0".equals(couponListEntity.getAmount())) {
                                holder.setText(R.id.tvCouponPrice, "全免");
                            } else {
                                holder.setText(R.id.tvCouponPrice, couponListEntity.getAmount() + "折");
                            }
                            holder.setVisible(R.id.tv_coupon_rmb, false);
                            holder.setVisible(R.id.tvCouponPrice, true);
                            break;
                        case "5":
                            holder.setInvisible(R.id.tv_coupon_rmb);
                            holder.setInvisible(R.id.tvCouponPrice);
                            break;
                        default:
                            holder.setInvisible(R.id.tv_coupon_rmb);
                            holder.setInvisible(R.id.tvCouponPrice);
                            break;
                    }
                }
                // The coupon property picks the label text and colors. Property 4 gets a yellow
                // card, a red use button with white text and the bottom theme strip. Properties 1,
                // 2, 3, 5 and 7 share the white card. Any other value hides the label.
                if (couponListEntity.getCouponProperty() == 1) {
                    holder.setVisible(R.id.tv_coupon_tag, true);
                    holder.setText(R.id.tv_coupon_tag, "普通优惠");
                    holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FEBC00"));
                    holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_yellow);
                    holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
                    holder.setBackgroundRes(R.id.tvUse, R.drawable.bg_shape_fff100);
                    holder.setTextColor(R.id.tvUse, Color.parseColor("#333333"));
                    holder.setVisible(R.id.bottom_theme, false);
                } else if (couponListEntity.getCouponProperty() == 2) {
                    holder.setVisible(R.id.tv_coupon_tag, true);
                    holder.setText(R.id.tv_coupon_tag, "会员福利");
                    holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FEBC00"));
                    holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_yellow);
                    holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
                    holder.setBackgroundRes(R.id.tvUse, R.drawable.bg_shape_fff100);
                    holder.setTextColor(R.id.tvUse, Color.parseColor("#333333"));
                    holder.setVisible(R.id.bottom_theme, false);
                } else if (couponListEntity.getCouponProperty() == 3) {
                    holder.setVisible(R.id.tv_coupon_tag, true);
                    holder.setText(R.id.tv_coupon_tag, "单单返现");
                    holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FD573B"));
                    holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_red);
                    holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
                    holder.setBackgroundRes(R.id.tvUse, R.drawable.bg_shape_fff100);
                    holder.setTextColor(R.id.tvUse, Color.parseColor("#333333"));
                    holder.setVisible(R.id.bottom_theme, false);
                } else if (couponListEntity.getCouponProperty() == 4) { // 超值红包
                    holder.setVisible(R.id.tv_coupon_tag, true);
                    holder.setText(R.id.tv_coupon_tag, "超值券包x" + couponListEntity.getPackageNum() + "张");
                    holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#333333"));
                    holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_yellow2);
                    holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_yellow_radius_10);
                    holder.setBackgroundRes(R.id.tvUse, R.drawable.bg_shape_ff4a61);
                    holder.setTextColor(R.id.tvUse, 0xFFFFFFFF);
                    holder.setVisible(R.id.bottom_theme, true);
                } else if (couponListEntity.getCouponProperty() == 5) {
                    holder.setVisible(R.id.tv_coupon_tag, true);
                    holder.setText(R.id.tv_coupon_tag, "周立减金");
                    holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FD573B"));
                    holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_red);
                    holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
                    holder.setBackgroundRes(R.id.tvUse, R.drawable.bg_shape_fff100);
                    holder.setTextColor(R.id.tvUse, Color.parseColor("#333333"));
                    holder.setVisible(R.id.bottom_theme, false);
                } else if (couponListEntity.getCouponProperty() == 7) {
                    holder.setVisible(R.id.tv_coupon_tag, true);
                    holder.setText(R.id.tv_coupon_tag, "配送福利");
                    holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FEBC00"));
                    holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_yellow);
                    holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
                    holder.setBackgroundRes(R.id.tvUse, R.drawable.bg_shape_fff100);
                    holder.setTextColor(R.id.tvUse, Color.parseColor("#333333"));
                    holder.setVisible(R.id.bottom_theme, false);
                } else {
                    holder.setVisible(R.id.tv_coupon_tag, false);
                    holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
                    holder.setBackgroundRes(R.id.tvUse, R.drawable.bg_shape_fff100);
                    holder.setTextColor(R.id.tvUse, Color.parseColor("#333333"));
                    holder.setVisible(R.id.bottom_theme, false);
                }

                // Package coupons show their package limit text in place of the description.
                if (couponListEntity.getCouponProperty() == 4) {
                    holder.setText(R.id.tvCouponType, couponListEntity.getPackage_limit());
                } else {
                    holder.setText(R.id.tvCouponType, couponListEntity.getDescription());
                }
                // The coupon image view shows only when an image URL is present, with a default
                // drawable while it loads.
                if (!NoNullUtils.isEmpty(couponListEntity.getCouponImage())) {
                    holder.setVisible(R.id.iv_img, true);
                    LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_img), R.drawable.app_default, couponListEntity.getCouponImage());
                } else {
                    holder.setVisible(R.id.iv_img, false);
                }
                holder.setText(R.id.tvCouponName, couponListEntity.getCouponName());
                if (!NoNullUtils.isEmpty(couponListEntity.getUseCondition())) {
                    holder.setText(R.id.tvCouponLimit, couponListEntity.getUseCondition());
                    holder.setVisible(R.id.tvCouponLimit, true);
                } else {
                    holder.setVisible(R.id.tvCouponLimit, false);
                }
                holder.setText(R.id.tvCouponTime, couponListEntity.getUseEndTime());
                // The use button area and the extra view are always hidden on this screen.
                holder.setVisible(R.id.useLayout, false);
                holder.setVisible(R.id.view, false);


                // The position is captured at bind time. The click handler uses it both as the
                // index in couponList and as the coupon returned.
                final int pos = holder.getPosition();
                holder.setOnClickListener(R.id.rlLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: every entry's flag is cleared, then only the tapped one
                        // is set to 1. The flags live on the list entries themselves.
                        for (int i = 0; i < couponList.size(); i++) {
                            couponList.get(i).setSelected(0);
                            if (i == pos) {
                                couponList.get(i).setSelected(1);
                            }
                        }
                        final TakeoutPreviewOrderBean.CouponListEntity coupon = couponList.get(pos);
                        // When the coupon asks for a notice (is_toast 1) and the tips text is
                        // non-empty, the result is returned only after "我知道了" is confirmed.
                        // Cancelling keeps the screen open, with the new selection flags already
                        // set.
                        if (coupon.getIs_toast() == 1 && !NoNullUtils.isEmpty(coupon.getToast_tips())) {
                            DialogUtil.showAppHintDialog(true, Color.parseColor("#2694FF"), Color.parseColor("#2694FF"),
                                    getActivity(), "我知道了", null, "使用须知", coupon.getToast_tips(), new DialogUtil.OnDialogCallBackListener() {
                                        @Override
                                        public void clickSure(Object obj) {
                                            Intent intent = new Intent();
                                            // The chosen coupon goes back as a Parcelable under
                                            // "key-bean", along with the coupon kind, so the
                                            // caller knows which slot it fills.
                                            intent.putExtra("key-bean", (Parcelable) coupon);
                                            intent.putExtra("key-int", isDeliveryCoupon);
                                            finishAllWithResult(Activity.RESULT_OK, intent);
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("key-bean", (Parcelable) coupon);
                            intent.putExtra("key-int", isDeliveryCoupon);
                            finishAllWithResult(Activity.RESULT_OK, intent);
                        }
                    }
                });

            }
        });

        listviewUseless.setLayoutManager(new LinearLayoutManager(mActivity));
        // The unusable adapter is built only for a non-null list, so after a merge preview()
        // updates it only if it was created here.
        if (uselessCouponList != null) {
            listviewUseless.setAdapter(unUsecouponAdapter = new CommonAdapter<TakeoutPreviewOrderBean.CouponListEntity>(mActivity, R.layout.takeout_item_useless_coupon, uselessCouponList) {
                @Override
                public void convert(ViewHolder holder, TakeoutPreviewOrderBean.CouponListEntity couponListEntity) {
                    holder.getConvertView().setBackgroundResource(R.color.transparent);
                    holder.setVisible(R.id.tvUselessReasonTitle, true);

                    if (couponListEntity.getCouponType() == 5) {
                        holder.setInvisible(R.id.tv_coupon_rmb);
                        holder.setInvisible(R.id.tvCouponPrice);
                    } else {
                        switch (couponListEntity.getIsDiscount()) {
                            case "0":
                                holder.setText(R.id.tvCouponPrice, couponListEntity.getAmount());
                                holder.setVisible(R.id.tv_coupon_rmb, true);
                                holder.setVisible(R.id.tvCouponPrice, true);
                                break;
                            case "1":
                                if ("0".equals(couponListEntity.getAmount())) {
                                    holder.setText(R.id.tvCouponPrice, "全免");
                                } else {
                                    holder.setText(R.id.tvCouponPrice, couponListEntity.getAmount() + "折");
                                }
                                holder.setVisible(R.id.tv_coupon_rmb, false);
                                holder.setVisible(R.id.tvCouponPrice, true);
                                break;
                            case "5":
                                holder.setInvisible(R.id.tv_coupon_rmb);
                                holder.setInvisible(R.id.tvCouponPrice);
                                break;
                            default:
                                holder.setInvisible(R.id.tv_coupon_rmb);
                                holder.setInvisible(R.id.tvCouponPrice);
                                break;
                        }
                    }

                    if (couponListEntity.getCouponProperty() == 1) {
                        holder.setVisible(R.id.tv_coupon_tag, true);
                        holder.setText(R.id.tv_coupon_tag, "普通优惠");
                        holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FEBC00"));
                        holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_yellow);
                        holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
                        holder.setVisible(R.id.bottom_theme, false);
                    } else if (couponListEntity.getCouponProperty() == 2) {
                        holder.setVisible(R.id.tv_coupon_tag, true);
                        holder.setText(R.id.tv_coupon_tag, "会员福利");
                        holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FEBC00"));
                        holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_yellow);
                        holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
                        holder.setVisible(R.id.bottom_theme, false);
                    } else if (couponListEntity.getCouponProperty() == 3) {
                        holder.setVisible(R.id.tv_coupon_tag, true);
                        holder.setText(R.id.tv_coupon_tag, "单单返现");
                        holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FD573B"));
                        holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_red);
                        holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
                        holder.setVisible(R.id.bottom_theme, false);
                    } else if (couponListEntity.getCouponProperty() == 4) { // 超值红包
                        holder.setVisible(R.id.tv_coupon_tag, true);
                        holder.setText(R.id.tv_coupon_tag, "超值券包x" + couponListEntity.getPackageNum() + "张");
                        holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#333333"));
                        holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_yellow2);
                        holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_yellow_radius_10);
                        holder.setVisible(R.id.bottom_theme, true);
                    } else if (couponListEntity.getCouponProperty() == 5) {
                        holder.setVisible(R.id.tv_coupon_tag, true);
                        holder.setText(R.id.tv_coupon_tag, "周末立减金");
                        holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FD573B"));
                        holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_red);
                        holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
                        holder.setVisible(R.id.bottom_theme, false);
                    } else if (couponListEntity.getCouponProperty() == 7) {
                        holder.setVisible(R.id.tv_coupon_tag, true);
                        holder.setText(R.id.tv_coupon_tag, "配送福利");
                        holder.setTextColor(R.id.tv_coupon_tag, Color.parseColor("#FEBC00"));
                        holder.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.takeout_coupon_label_bg_yellow);
                        holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
                        holder.setVisible(R.id.bottom_theme, false);
                    } else {
                        holder.setVisible(R.id.tv_coupon_tag, false);
                        holder.setBackgroundRes(R.id.rlLayout, R.drawable.common_shape_bg_white_radius_10);
                        holder.setVisible(R.id.bottom_theme, false);
                    }

                    // Package coupons keep transparent reason backgrounds. Others get a white
                    // reason area with rounded bottom corners, and any compound drawable is
                    // removed from the type text.
                    holder.setVisible(R.id.tvCouponTypeAndRule, false);
                    if (couponListEntity.getCouponProperty() == 4) {
                        holder.setBackgroundRes(R.id.tvUselessReason, R.color.transparent);
                        holder.setBackgroundRes(R.id.tvUselessReasonTitle, R.color.transparent);
                    } else {
                        holder.setBackgroundRes(R.id.tvUselessReason, R.drawable.common_shape_bg_white_bottom_radius_10);
                        holder.setBackgroundRes(R.id.tvUselessReasonTitle, R.color.white);
                        NoNullUtils.removeTextViewDrawable((TextView) holder.getView(R.id.tvCouponType));
                    }
                    holder.setVisible(R.id.imgSelect, true);
                    // The select slot shows a flat grey color instead of a checkbox, to show it
                    // cannot be chosen.
                    holder.setImageResource(R.id.imgSelect, R.color.color_e9e9e9);

                    holder.setText(R.id.tvCouponName, couponListEntity.getCouponName());
                    // Here the whole image container is toggled, not just the image view as in the
                    // usable list.
                    if (!NoNullUtils.isEmpty(couponListEntity.getCouponImage())) {
                        holder.setVisible(R.id.imageLayout, true);
                        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_img), R.drawable.app_default, couponListEntity.getCouponImage());
                    } else {
                        holder.setVisible(R.id.imageLayout, false);
                    }
                    if (!NoNullUtils.isEmpty(couponListEntity.getUseCondition())) {
                        holder.setText(R.id.tvCouponLimit, couponListEntity.getUseCondition());
                        holder.setVisible(R.id.tvCouponLimit, true);
                    } else {
                        holder.setVisible(R.id.tvCouponLimit, false);
                    }
                    // Shows why this coupon cannot be applied to the order.
                    holder.setText(R.id.tvUselessReason, couponListEntity.getUnableMessage());
                    holder.setText(R.id.tvCouponTime, couponListEntity.getUseEndTime());
                }
            });
        }

        // The "no coupon" choice clears every selection flag and returns RESULT_OK with the coupon
        // kind and "key-boolean2" set to true, and with no "key-bean".
        tvNoSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TakeoutPreviewOrderBean.CouponListEntity entity : couponList) {
                    entity.setSelected(0);
                }
                Intent intent = new Intent();
                intent.putExtra("key-int", isDeliveryCoupon);
                intent.putExtra("key-boolean2", true);
                finishAllWithResult(Activity.RESULT_OK, intent);
            }
        });

        // Package rows share packageList with the adapter, so refilling that list and calling
        // setDatas refreshes them.
        couponPackageRV.setLayoutManager(new LinearLayoutManager(mActivity));
        couponPackageRV.setAdapter(myCouponPackageAdapter = new MyCouponPackageAdapter(mActivity, packageList));
        // Tapping a package's coupon logs a click event and opens that package's page by its id.
        myCouponPackageAdapter.setOnCouponClickListener(new MyCouponPackageAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(CouponPackageBean couponPackageBean) {
                InvokeOutputUtils.onEvent("click_order_choose_coupon_bag", String.valueOf(couponPackageBean.getPackageId()), Constant.schoolId, shopId);
                TakeoutJumpUtils.toMyCouponPackageFragment(mActivity, couponPackageBean.getPackageId());
            }
        });
        // Tapping the row itself logs the same event with the row's package id, but opens the
        // package page with id 0L.
        myCouponPackageAdapter.setOnItemClickListener(new OnItemClickListener<CouponPackageBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CouponPackageBean o, int position) {
                InvokeOutputUtils.onEvent("click_order_choose_coupon_bag", String.valueOf(o.getPackageId()), Constant.schoolId, shopId);
                TakeoutJumpUtils.toMyCouponPackageFragment(mActivity, 0L);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CouponPackageBean o, int position) {
                return false;
            }
        });

        // Started last so that myCouponPackageAdapter and tvCouponPackageHint exist before its
        // success callback uses them.
        requestPackageData();
    }

    /**
     * Re-requests the order preview after a merge, built from previewCstBean plus
     * takeoutGroupParamBean with the other options fixed. On success it replaces both coupon lists
     * and pushes them into whichever adapters exist.
     */
    private void preview() {
        if(previewCstBean != null){
            SignNewRequestParem requestPatam = TakeoutRequestParamUtils.getTakeoutOrderPreview(previewCstBean.getSupplierId(), previewCstBean.getSupplierShortName(),
                    previewCstBean.getGoods(), null, previewCstBean.getOrderType(),
                    previewCstBean.getMobileEncryption(), previewCstBean.getHikes(),
                    previewCstBean.getIsSelectAddress(), previewCstBean.getAddressBean(), false,
                    previewCstBean.getUpstairsDelivery(), null, null, false, null,
                    false, null, -1, takeoutGroupParamBean);

            IonNetInterface.get().doRequest(requestPatam, new RequestListner<TakeoutPreviewOrderBean>(getRequestTag(), TakeoutPreviewOrderBean.class) {

                @Override
                public void onStart() {
                    super.onStart();
                    // A wait dialog covers the request and is dismissed in onEnd.
                    showWaitDialog("加载中");
                }

                @Override
                public boolean onSuccess(TakeoutPreviewOrderBean bean) throws Exception {
                    // The fields are reassigned, so the click handlers built in initView read the
                    // new lists when they next run.
                    couponList = bean.getCoupons();
                    uselessCouponList = bean.getUnValidCoupons();
                    if(couponAdapter != null){
                        couponAdapter.setDatas(couponList);
                    }
                    if(unUsecouponAdapter != null){
                        unUsecouponAdapter.setDatas(uselessCouponList);
                    }

                    return super.onSuccess(bean);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    dismissWaitDialog();
                    // Failures show the server message.
                    if(!resultMessage.isSuccess()){
                        AlyToast.show(resultMessage.getMessage());
                    }
                }
            });
        }

    }

    /**
     * Loads merge details for the current user. On success it shows the merge dialog, and
     * confirming there calls requestMergeCommit.
     */
    private void requestMergeDetail() {
        RequestParem requestParem = RequestParemUtils.getCouponMergeInfo(Constant.userId);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<CouponMergeInfoBean>(CouponMergeInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The error toast is shown before the wait dialog is dismissed.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
                dismissWaitDialog();
            }

            @Override
            public boolean onSuccess(CouponMergeInfoBean s) throws Exception {
                CouponMergeDialogFragment mergeDialogFragment = CouponMergeDialogFragment.newInstance(s, new CouponMergeDialogFragment.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        requestMergeCommit();
                    }
                });
                // The dialog is shown from the success callback, so the info it gets is already
                // loaded.
                mergeDialogFragment.show(getFragmentManager(), "mergeDialog");
                return super.onSuccess(s);
            }
        });
    }

    /**
     * Commits the merge for the current user. On success it shows a toast, refreshes the coupon
     * lists through preview() and marks the screen as merged.
     */
    private void requestMergeCommit() {
        RequestParem requestParem = RequestParemUtils.getCouponMergeCommit(Constant.userId);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
                dismissWaitDialog();
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("合并成功");
                preview();
                // After this, leaving by back press returns RESULT_OK instead of finishing without
                // a result.
                isMerged = true;
                return super.onSuccess(s);
            }
        });
    }


    /**
     * Loads the shop's coupon packages and refreshes the package list, the price hint and the
     * empty state. It also logs one exposure event per package the first time packages arrive.
     */
    private void requestPackageData() {
        RequestParem requestParem = RequestParemUtils.getCouponPackageList(shopId, 2);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<CouponPackageBean>(CouponPackageBean.class) {

            @Override
            public boolean onSuccess(List<CouponPackageBean> list) throws Exception {
                // A null response list leaves packageList empty, which hides the hint below.
                packageList.clear();
                if (list != null) {
                    packageList.addAll(list);
                }

                myCouponPackageAdapter.setDatas(packageList);
                if (!NoNullUtils.isEmptyOrNull(packageList)) {
                    // The hint uses the unit price of the first package only. With no price on it,
                    // the hint is hidden.
                    if (packageList.get(0) != null && packageList.get(0).getPackageUnitPrice() != null) {
                        String packageUnitPrice = packageList.get(0).getPackageUnitPrice();
                        SpannableString spannableString = new SpannableString("本单可用立减" + packageUnitPrice + "元");
                        // The prefix "本单可用立减" is 6 characters, so the color starts at index 6 and
                        // ends at price length + 7. For a price of "5" the text "本单可用立减5元" has 8
                        // characters, and indexes 6 to 8 color "5元".
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4a61")), 6, packageUnitPrice.length() + 6 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvCouponPackageHint.setText(spannableString);
                        tvCouponPackageHint.setVisibility(View.VISIBLE);
                    } else {
                        NoNullUtils.setVisible(tvCouponPackageHint, false);
                    }

                    // The flag makes the exposure events fire only on the first successful load.
                    // Null packages are skipped.
                    if (!isASACommit) {
                        isASACommit = true;
                        for (CouponPackageBean couponPackageBean : packageList) {
                            if (couponPackageBean != null) {
                                InvokeOutputUtils.onEvent("asa_order_choose_coupon_bag", String.valueOf(couponPackageBean.getPackageId()), Constant.schoolId, shopId);
                            }
                        }
                    }
                    // Having packages is enough to hide the empty layout, even when both coupon
                    // lists are empty.
                    layoutEmpty.setVisibility(View.GONE);
                } else {
                    NoNullUtils.setVisible(tvCouponPackageHint, false);
                }

                return super.onSuccess(list);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failed request hides the hint. The package list keeps whatever it showed
                // before.
                if (!resultMessage.isSuccess()) {
                    NoNullUtils.setVisible(tvCouponPackageHint, false);
                }
            }
        });
    }

    /**
     * Only defers to the base class. Back handling for this screen is in onFragmentBackPressd.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Always consumes the back press. After a merge it clears any selection and returns RESULT_OK
     * with only the coupon kind. Otherwise it finishes with no result.
     */
    @Override
    public boolean onFragmentBackPressd() {
        if (isMerged) {
            // The null check covers a screen opened without a usable list.
            if (couponList != null) {
                for (TakeoutPreviewOrderBean.CouponListEntity entity : couponList) {
                    entity.setSelected(0);
                }
            }
            Intent intent = new Intent();
            intent.putExtra("key-int", isDeliveryCoupon);
            finishAllWithResult(Activity.RESULT_OK, intent);
        } else {
            finishAll();
        }
        return true;
    }
}
