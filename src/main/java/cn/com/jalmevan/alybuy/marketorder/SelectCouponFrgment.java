/*
 * Lets the user select or cancel one coupon for an order. Arguments supply a token, the coupon
 * list and a preselected id, and SelectCouponAdapter shows the list. Tapping a row sends a remove
 * or select request depending on the coupon's current flag, and the cancel button removes the
 * first selected coupon. Every request reports to requestListner, which stores the returned
 * MarketPromotionList with the local list attached and re-marks the coupons from its selected
 * coupon id.
 */
package cn.com.jalmevan.alybuy.marketorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.MarketPromotionList;
import cn.com.jalmevan.model.MarketPromotionList.MarketCouponBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.ReqParamUtils;

import java.util.ArrayList;

public class SelectCouponFrgment extends BaseLodingFragment implements View.OnClickListener {
    private int clkPos = -1;
    private ListView listView;
    private BaseListAdapter adapter;
    private TextView btnCancleSelected;
    private ArrayList<MarketCouponBean> list = new ArrayList<>();
    /**
     * Set before each request: true for a selection, false for a removal. onEnd picks its message
     * from it, and onUpdateChoose marks nothing after a removal.
     */
    private boolean isSelected = true;
    private MarketPromotionList marketPromotionList;
    private String selectedCouponId;
    private String previewToken;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The id is used as an index into list, so it must match the coupon's position there.
            clkPos = (int) id;
            MarketCouponBean couponBean = list.get(clkPos);
            if (couponBean.isSeleted()) {
                isSelected = false;
                cancleCoupon(couponBean.getCouponId());
            } else {
                isSelected = true;
                seletedCoupun(couponBean.getCouponId(), couponBean.getCallbackUrl());
            }
        }
    };
    /**
     * Sends a clear-coupon request when passed the tv_cancle_coupon view; the button itself is
     * registered with the fragment's own onClick.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_cancle_coupon) {
                RequestParem history = ReqParamUtils
                        .getClearCoupon();
                history.setIntercept(true);
                IonNetInterface.get().doRequest(history, requestListner);
            }
        }
    };

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.select_coupon_fragment;
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle!=null){
            previewToken = bundle.getString("key-string");
            list = bundle.getParcelableArrayList("key-list");
            selectedCouponId = bundle.getString("key-id",null);
        }

        listView = (ListView) findViewById(R.id.counpon_list_view);
        btnCancleSelected = (TextView) findViewById(R.id.tv_cancle_coupon);
        
        adapter = new SelectCouponAdapter(getActivity(),list);
        
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(onItemClickListener);

        // The fragment itself handles the button, so a press removes the currently selected coupon
        // through onClick below.
        btnCancleSelected.setOnClickListener(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setCentre(null, "优惠券", null);
            topBanner.setLeft(Integer.valueOf(R.drawable.icon_back), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity()!=null){
                        getActivity().onBackPressed();
                    }
                }
            });
        }
    }

    @Override
    public void onReloadData() {

    }

    /**
     * Both helpers report to requestListner, and the callers set isSelected first so that the
     * reply is read correctly.
     */
    private void cancleCoupon(String couponId) {
        RequestParem history = ReqParamUtils
                .getRemoveCoupon(couponId);
        history.setIntercept(true);
        IonNetInterface.get().doRequest(history, requestListner);
    }

    private void seletedCoupun(String couponId, String url) {
        RequestParem history = ReqParamUtils
                .getSelectCoupon(couponId, url);
        history.setIntercept(true);
        IonNetInterface.get().doRequest(history, requestListner);
    }

    private RequestListner<MarketPromotionList> requestListner = new RequestListner<MarketPromotionList>(getRequestTag(),
            MarketPromotionList.class) {

        @Override
        public void onStart() {
            showNetLoading(2, "请稍候...");
        }

        @Override
        public void onEnd(ResultMessage resultMessage) {
            if (resultMessage.isSuccess()) {
                if (isSelected) {
                    showDelayNetSuccess("选择优惠券成功!");
                } else {
                    showDelayNetSuccess("取消优惠券成功!");
                }
            } else {
                showDelayNetSuccess(resultMessage.getMessage());
            }
        }

        @Override
        public boolean onSuccess(MarketPromotionList marketPromotionList) throws Exception {
            // A null body becomes a DataException, so nothing is stored.
            if (marketPromotionList == null) {
                throw new DataException();
            }
            // The local list is attached before the flags are updated; because it is the same list
            // object, the stored result ends up with the new flags.
            marketPromotionList.setCouponList(list);
            SelectCouponFrgment.this.marketPromotionList = marketPromotionList;
            onUpdateChoose(marketPromotionList.getSelectedCoupon());
            return true;
        }
    };

    /**
     * Marks only a coupon whose id equals couponId, and only after a selection request; every
     * other coupon is cleared. For example, after selecting c2 with a reply naming c2, only c2 is
     * checked; after removing c2, even a reply still naming c2 leaves all of them unchecked. An
     * empty couponId clears every flag.
     */
    private void onUpdateChoose(String couponId){
        LogUtils.e("hw----", couponId);
        if (!TextUtils.isEmpty(couponId) && list != null && !list.isEmpty()) {
            for (MarketCouponBean bean : list) {
                 if (bean.getCouponId().equals(couponId) && isSelected) {
                     bean.setSeleted(true);
                } else {
                    bean.setSeleted(false);
                }
            }
        } else {
            for (MarketCouponBean bean : list) {
                bean.setSeleted(false);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reattaches list so the caller sees the current flags; returns null until a request has
     * succeeded.
     */
    public MarketPromotionList getMarketPromotionList() {
        if (marketPromotionList != null) {
            marketPromotionList.setCouponList(list);
        }
        return marketPromotionList;
    }

    @Override
    public void onClick(View v) {
        // With no coupon selected nothing is sent; otherwise isSelected is cleared first, so the
        // reply shows the removal message, and the first selected coupon is removed.
        if(getSelectedId()!=null){
            isSelected=false;
            cancleCoupon(getSelectedId());
        }
    }
    /**
     * Returns the id of the first coupon flagged as selected, or null when there is none.
     */
    private String getSelectedId(){

        for(MarketCouponBean bean:list){
            if(bean.isSeleted()){
                return bean.getCouponId();
            }
        }
       return null;
    }
}
