/*
 * Lets the user pick at most one usable coupon from a list passed in the arguments, with a second
 * tab listing unusable coupons for reading only. Tapping a row toggles selection flags on the
 * coupon beans. Rebinding after a tap records the selected coupon in changeCouponId. The confirm
 * button compares that id with the one the screen opened with and then either goes back, sends a
 * clear-coupon request or sends a select request. Both requests use requestListner, which stores
 * the server's promotion list and leaves the screen on success. Callers read the result through
 * getMarketPromotionList.
 */
package cn.com.jalmevan.alybuy.marketorder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.MarketPromotionList;
import cn.com.jalmevan.model.MarketPromotionList.MarketCouponBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.ReqParamUtils;

import java.util.ArrayList;

public class CouponFragment extends BaseLodingFragment implements CouponContract.IView {
    /**
     * Taken from marketPromotionList.getCouponList(), so setSeleted changes the same beans that
     * marketPromotionList holds.
     */
    private ArrayList<MarketCouponBean> couponList = new ArrayList<>();
    private ArrayList<MarketCouponBean> unCouponList = new ArrayList<>();
    /**
     * A snapshot of each coupon's selection flag when the screen opened, in list order, used to
     * undo taps when no request succeeds.
     */
    private ArrayList<Boolean> initialSeleted = new ArrayList<>();
    /**
     * Set only when a request succeeds; after that getMarketPromotionList returns the server's
     * list without restoring flags.
     */
    private boolean couponApplied;
    private CommonAdapter couponAdapter;
    /**
     * The coupon id passed under "key-id", or null if none was given.
     */
    private String selectedCouponId;
    /**
     * The id of the current choice. Binding a selected row sets it, and deselecting sets it to the
     * empty string.
     */
    private String changeCouponId;
    private MarketPromotionList marketPromotionList;
    /**
     * The bean last bound as selected; its callback URL goes into the select request.
     */
    private MarketCouponBean selectMarketCouponBean;
    private TextView tvSure;
    /**
     * One listener serves both the clear and the select request, so both end the same way.
     */
    private RequestListner<MarketPromotionList> requestListner = new RequestListner<MarketPromotionList>(getRequestTag(), MarketPromotionList.class) {

        @Override
        public void onStart() {
            showWaitDialog("请稍候...");
        }

        @Override
        public boolean onSuccess(MarketPromotionList object) throws Exception {
            // A null result is thrown as DataException instead of being stored.
            if (object == null) {
                throw new DataException();
            }

            marketPromotionList = object;
            couponApplied = true;
            return true;
        }

        @Override
        public void onEnd(ResultMessage resultMessage) {
            // On success the screen is left through onBackPressed, skipped if the fragment is no
            // longer attached. On failure the message is shown and the user stays on the list.
            if (resultMessage.isSuccess()) {
                Activity activity = getActivity();
                if (activity != null) {
                    getActivity().onBackPressed();
                }
            } else {
                showDelayNetSuccess(resultMessage.getMessage());
            }
        }
    };
    RecyclerView recyclerView;

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void onReloadData() {

    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.new_buy_coupon_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Expects the promotion list as a parcelable under "key-bean" and the current coupon id
        // under "key-id".
        Bundle bundle = getArguments();
        if (bundle != null) {
            marketPromotionList = bundle.getParcelable("key-bean");
            couponList = marketPromotionList.getCouponList();
            for (MarketCouponBean bean : couponList) {
                initialSeleted.add(bean.isSeleted());
            }
            unCouponList = marketPromotionList.getUnusableCouponList();
            selectedCouponId = bundle.getString("key-id", null);
        }

        // Starting both ids equal means confirming without any change only goes back and sends no
        // request.
        changeCouponId = selectedCouponId;
        tvSure = (TextView) findViewById(R.id.tvSure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // TextUtils.equals treats two nulls as equal. If the screen opened with c1 and the
                // user tapped nothing, this goes back. A deselection leaves "" and sends the clear
                // request. Any other new id sends the select request with the chosen bean's
                // callback URL.
                if (TextUtils.equals(changeCouponId, selectedCouponId)) {

                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                } else if (TextUtils.isEmpty(changeCouponId)) {
                    RequestParem requestParem = ReqParamUtils.getClearCoupon();
                    requestParem.setIntercept(true);
                    IonNetInterface.get().doRequest(requestParem, requestListner);
                } else {
                    //不清除再选优惠券
                    seletedCoupun(changeCouponId, selectMarketCouponBean.getCallbackUrl());
                }
            }
        });

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radiogroup);


        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        couponAdapter = new CommonAdapter<MarketCouponBean>(mActivity, R.layout.select_coupon_item, couponList) {
            @Override
            public void convert(final ViewHolder holder, final MarketCouponBean marketCouponBean) {


                // changeCouponId only follows the bean that is bound as selected, so a deselection
                // must set it in the click handler instead.
                if (marketCouponBean.isSeleted()) {
                    changeCouponId = marketCouponBean.getCouponId();
                    selectMarketCouponBean = marketCouponBean;
                    ((CheckedTextView) holder.getView(R.id.btn_select)).setChecked(true);
                } else {
                    ((CheckedTextView) holder.getView(R.id.btn_select)).setChecked(false);
                }

                holder.setOnClickListener(R.id.btn_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping the selected row clears the flag on every bean with that id and
                        // empties changeCouponId.
                        if (marketCouponBean.isSeleted()) {
                            for (int i = 0; i < couponList.size(); i++) {
                                if (TextUtils.equals(couponList.get(i).getCouponId(), marketCouponBean.getCouponId())) {
                                    couponList.get(i).setSeleted(false);
                                }
                            }
                            changeCouponId = "";
                        } else {
                            // Any other tap selects every bean with the tapped id and clears all
                            // others. With A selected, tapping B leaves only B flagged, and the
                            // rebind sets changeCouponId to B's id.
                            for (int i = 0; i < couponList.size(); i++) {
                                if (TextUtils.equals(couponList.get(i).getCouponId(), marketCouponBean.getCouponId())) {
                                    couponList.get(i).setSeleted(true);
                                } else {
                                    couponList.get(i).setSeleted(false);
                                }
                            }
                        }

                        // A full rebind is needed so every checkmark and changeCouponId follow the
                        // new flags.
                        notifyDataSetChanged();
                    }
                });

                holder.setText(R.id.tv_coupon, "¥" + marketCouponBean.getDiscount());
                holder.setText(R.id.tv_coupon_intro, marketCouponBean.getCouponName());
                holder.setText(R.id.tv_coupon_content, marketCouponBean.getCouponIntro());
                holder.setText(R.id.tv_coupon_validity, "有效期至：" + marketCouponBean.getDeadline());
            }
        };

        recyclerView.setAdapter(couponAdapter);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) findViewById(radioButtonId);
                // The old adapter is detached before another is attached for the newly checked
                // tab.
                recyclerView.setAdapter(null);

                // The tab labelled 可用 (available) shows the confirm button and the selectable
                // list. Any other tab hides confirm and gets a new read-only adapter over
                // unCouponList each time it is checked, which also shows each coupon's tips.
                if ("可用".equals(rb.getText())) {
                    tvSure.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(couponAdapter);
                } else {
                    tvSure.setVisibility(View.GONE);
                    recyclerView.setAdapter(new CommonAdapter<MarketCouponBean>(mActivity, R.layout.buy_item_coupon, unCouponList) {

                        @Override
                        public void convert(ViewHolder holder, MarketCouponBean marketCouponBean) {
                            holder.getItemView().setBackgroundColor(getResources().getColor(R.color.app_bg));
                            holder.setText(R.id.tv_coupon, "¥" + marketCouponBean.getDiscount());
                            holder.setText(R.id.tv_coupon_intro, marketCouponBean.getCouponName());
                            holder.setText(R.id.tv_coupon_content, marketCouponBean.getCouponIntro());
                            holder.setText(R.id.tv_coupon_validity, "有效期至：" + marketCouponBean.getDeadline());
                            holder.setText(R.id.tv_coupon_tips, marketCouponBean.getTips());
                        }
                    });
                }
            }
        });

    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The top banner may be absent; when present its back icon calls finishAll.
        if (topBanner != null) {
            topBanner.setCentre(null, "优惠券", null);
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
        }
    }

    /**
     * 选择优惠券
     */
    private void seletedCoupun(String couponId, String callbackUrl) {
        // Sends the chosen id and callback URL through the shared listener, so success also leaves
        // the screen.
        RequestParem requestParem = ReqParamUtils.getSelectCoupon(couponId, callbackUrl);
        requestParem.setIntercept(true);
        IonNetInterface.get().doRequest(requestParem, requestListner);
    }

    /**
     * Returns the server's promotion list after a successful request; otherwise restores the
     * original selection flags before returning the initial list.
     */
    public MarketPromotionList getMarketPromotionList() {
        // Restores flags only when no request succeeded, so taps made before leaving without
        // confirming are undone. The loop stops at the shorter of the two lists.
        if (marketPromotionList != null && !couponApplied) {
            for (int i = 0; i < couponList.size() && i < initialSeleted.size(); i++) {
                couponList.get(i).setSeleted(initialSeleted.get(i));
            }
        }
        return marketPromotionList;
    }

}
