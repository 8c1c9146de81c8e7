/*
 * Shows the user's coupon list and lets them bind a new coupon by code. Loading starts as soon as
 * the success view is built, and again on reload. Each successful load replaces the list adapter
 * with a fresh one built from the returned coupons. Typing in the code field toggles the bind
 * button. A successful bind clears the field and reloads the list, so the new coupon appears
 * without leaving the page.
 */
package cn.com.jalmevan.usercenter.preferential;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.model.user.CouponBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.ManualUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class PreferentialFragment extends BaseLodingFragment {

    private ListView mListView;
    private ClearableEditText mEtCoupon;
    private TextView mTvBandCoupon;
    private TextView tvNoData;
    private CommonAdapter mCommonAdapter;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.preferential_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mListView = (ListView) findViewById(R.id.list_coupon);
        mEtCoupon = (ClearableEditText) findViewById(R.id.edit_coupon);
        mTvBandCoupon = (TextView) findViewById(R.id.tv_band_coupon);
        tvNoData = (TextView)findViewById(R.id.tv_no_data);
        // Loading starts before the listeners below are attached; its callbacks touch only the
        // list and the no-data text found just above.
        load();
        mEtCoupon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher reads and trims the field itself, so text made only of spaces counts
                // as empty and leaves the bind button gray, unclickable and disabled.
                if (!StringUtil.isEmpty(mEtCoupon.getText().toString().trim())) {
                    mTvBandCoupon.setBackgroundResource(R.drawable.yellow_tv_bg);
                    mTvBandCoupon.setClickable(true);
                    mTvBandCoupon.setEnabled(true);
                } else {
                    mTvBandCoupon.setBackgroundResource(R.drawable.gray_bg);
                    mTvBandCoupon.setClickable(false);
                    mTvBandCoupon.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTvBandCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same trimmed text the watcher checks, so typing " AB12 " binds "AB12".
                RequestParem requestParem = RequestParemUtils.getCouponcode(mEtCoupon.getText().toString().trim());
                IonNetInterface.get().doRequest(requestParem, new LdingDialogRequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(String data) throws Exception {
                        // Clearing the field fires the text watcher, which turns the button gray
                        // and disables it again; the list is then reloaded to show the new coupon.
                        mEtCoupon.setText("");
                        load();
                        return super.onSuccess(data);
                    }

                    @Override
                    public void onEnd(ResultMessage result) {
                        super.onEnd(result);
                        // Base handling runs first; only a failed bind shows the result's message
                        // as a toast, and success is silent here.
                        if (!result.isSuccess())
                            AlyToast.show(result.getMessage());
                    }
                });
            }
        });

    }

    @Override
    public void initToolBar() {
        // If the banner is absent, no toolbar is set up at all.
        if(topBanner != null){
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "优惠券", null);
            topBanner.setRight(null, "说明", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The right-hand button opens the coupon explanation page in a web view.
                    JumpUtils.toWebViewActivity(getActivity(),
                            ManualUtils.getCouponExplainUrl(),
                            "优惠券说明");
                }
            });
        }
    }

    private void load() {
        // The success override below receives a List of CouponBean rather than a single bean.
        RequestParem requestParem = RequestParemUtils.getPreferential(0);

        IonNetInterface.get().doRequest(requestParem, new LdingDialogRequestListner<CouponBean>(CouponBean.class) {
            @Override
            public boolean onSuccess(List<CouponBean> data) throws Exception {
                // A new adapter is created and set on each success, so a reload after binding
                // replaces all rows at once.
                mListView.setAdapter(mCommonAdapter = new CommonAdapter<CouponBean>(getActivity(), data,
                        R.layout.item_youhui_new) {
                    @Override
                    public void convert(ViewHolder holder, CouponBean couponBean, int position) {
                        // Rows can be reused, so every branch below sets both the value text with
                        // tv_coupon visibility and both half backgrounds. This keeps an earlier
                        // coupon's look from showing through.
                        holder.getConvertView().setBackgroundResource(R.color.transparent);

                        holder.setText(R.id.tv_coupon_intro,couponBean.getName());
                        holder.setText(R.id.tv_coupon_content,couponBean.getDescription());
                        holder.setText(R.id.tv_coupon_validity,"有效期至：" + TimeUtils.getTime("" + couponBean.getLeftTime()));
                        holder.getView(R.id.img_select).setVisibility(View.GONE);
                        // A discount coupon shows its amount with the 折 suffix and hides
                        // tv_coupon; for example, amount "8" shows "8折", and amount "0" shows 全免
                        // instead. Any other isDiscount value shows the bare amount with tv_coupon
                        // visible.
                        if ("1".equals(couponBean.getIsDiscount())) {
                            if ("0".equals(couponBean.getAmount()))
                                holder.setText(R.id.tv_coupon_value, "全免");
                            else
                                holder.setText(R.id.tv_coupon_value, couponBean.getAmount() + "折");
                            holder.setVisible(R.id.tv_coupon,false);
                        } else{
                            holder.setText(R.id.tv_coupon_value, couponBean.getAmount());
                            holder.setVisible(R.id.tv_coupon,true);
                        }
                         // Only a used value of "1" gets the gray halves; any other value,
                         // including null, gets red.
                         if("1".equals(couponBean.getUsed())){
                             holder.getView(R.id.layout_left).setBackgroundResource(R.drawable.coupon_left_gray);
                             holder.getView(R.id.layout_right).setBackgroundResource(R.drawable.coupon_right_gray);
                         }else{
                             holder.getView(R.id.layout_left).setBackgroundResource(R.drawable.coupon_left_red);
                             holder.getView(R.id.layout_right).setBackgroundResource(R.drawable.coupon_right_red);
                         }
                    }
                });
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);

                // Both outcomes call showSuccessView, so a failed load still leaves the loading
                // state and shows the no-data text in place of the list. A successful but empty
                // list keeps the list visible and the no-data text hidden.
                if (result.isSuccess()) {
                    showSuccessView();
                    tvNoData.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                }else{
                    showSuccessView();
                    tvNoData.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onReloadData() {
        // Reloading repeats the same coupon request and rebuilds the adapter.
        load();
    }

    @Override
    protected String getPageName() {
        return "服务-优惠券";
    }
}
