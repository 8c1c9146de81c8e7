/*
 * Lets the user select or cancel a promotional gift for an order and returns the result to the
 * calling activity. Gifts arrive in the arguments, and packageList sorts and groups them before
 * the adapter shows them. A tap sends a cancel or select request, depending on the gift's current
 * flag. The shared requestListner stores the returned MarketPromotionList with the local gift list
 * attached, and re-marks the gifts and the price line from its selected gift. The confirm button
 * returns that stored result under key-bean and closes.
 */
package cn.com.jalmevan.alybuy.marketorder;

import android.app.Activity;
import android.content.Intent;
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
import cn.com.jalmevan.model.MarketPromotionList.GiftBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.ReqParamUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SelectActsFragment extends BaseLodingFragment {
    /**
     * Row id of the last tapped row, used directly as an index into list.
     */
    private int clkPos = -1;
    private ListView listView;
    private BaseListAdapter adapter;
    private TextView totalPrice;
    private TextView btnSure;
    private ArrayList<GiftBean> list = new ArrayList<>();
    /**
     * Records whether the tapped gift was already selected before the tap: true means a cancel
     * request is pending, false means a select request; onEnd reads it to pick its message.
     */
    private boolean isSelected = true;
    /**
     * Last response from a select or cancel request; it stays null until one succeeds, and the
     * confirm button passes it back as it is.
     */
    private MarketPromotionList marketPromotionList;
    private String selectedGiftId;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The id is taken as a list index, so it must match the gift's position in list; the
            // gift's current flag decides whether this tap cancels or selects.
            clkPos = (int) id;
            GiftBean giftBean = list.get(clkPos);
            if (giftBean.isSelected()) {
                isSelected = true;
                cancleAct(giftBean.getPromotionId(), giftBean.getGoodsId());
            } else {
                isSelected = false;
                seletedAct(giftBean.getPromotionId(), giftBean.getGoodsId(), giftBean.getCallbackUrl());
            }
        }
    };
    private String previewToken;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.select_acts_fragment;
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            previewToken = bundle.getString("key-string");
            list = bundle.getParcelableArrayList("key-list");
            selectedGiftId = bundle.getString("key-id", null);
        }

        // Sorting runs before the adapter is created, so the rows are grouped by promotion from
        // the first draw.
        packageList();
        listView = (ListView) findViewById(R.id.counpon_list_view);
        totalPrice = (TextView) findViewById(R.id.tv_total_price);
        btnSure = (TextView) findViewById(R.id.btn_sure);

        adapter = new SelectActsAdapter(getActivity(), list);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(onItemClickListener);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set only while the fragment is attached; finishAll runs either
                // way, and if no request has succeeded yet the extra carries null.
                if (getActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("key-bean", getMarketPromotionList());
                    getActivity().setResult(Activity.RESULT_OK, intent);

                }
                finishAll();
            }
        });
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setCentre(null, "优惠活动", null);
            topBanner.setLeft(Integer.valueOf(R.drawable.icon_back), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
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
     * Both request helpers report to requestListner, which handles every reply the same way; only
     * isSelected, set by the caller beforehand, tells the two apart.
     */
    private void cancleAct(String actid, String gid) {
        RequestParem history = ReqParamUtils
                .getRemoveActs(actid, gid);
        history.setIntercept(true);
        IonNetInterface.get().doRequest(history, requestListner);
    }

    private void seletedAct(String actid, String gid, String url) {
        RequestParem history = ReqParamUtils
                .getSelectActs(actid, gid, url);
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
            // isSelected false means the request was a selection; on failure the server's own
            // message is shown instead.
            if (resultMessage.isSuccess()) {
                if (!isSelected) {
                    showDelayNetSuccess("选择优惠活动成功!");
                } else {
                    showDelayNetSuccess("取消优惠活动成功!");
                }
            } else {
                showDelayNetSuccess(resultMessage.getMessage());
            }
        }

        @Override
        public boolean onSuccess(MarketPromotionList marketPromotionList) throws Exception {
            // A null body becomes a DataException, so it is handled as a failure and nothing is
            // stored.
            if (marketPromotionList == null) {
                throw new DataException();
            }
            // The flags are updated first, then the local list is put into the response, so the
            // stored object carries the fresh flags.
            onUpdateChoose(marketPromotionList.getSelectedGift());
            marketPromotionList.setGiftList(list);
            SelectActsFragment.this.marketPromotionList = marketPromotionList;
            return true;
        }
    };

    /**
     * Resets the price text to +0.00, then marks each gift whose goods id equals giftId and shows
     * its goods price, clearing all the others. For example, giftId g2 over gifts g1 and g2 marks
     * only g2 and shows + followed by g2's price. If several gifts share that id, the last one's
     * price is shown. An empty giftId clears every flag.
     */
    private void onUpdateChoose(String giftId) {
        LogUtils.e("hw----", giftId);
        totalPrice.setText("+0.00");
        if (!TextUtils.isEmpty(giftId) && list != null && !list.isEmpty()) {
            for (GiftBean bean : list) {
                if (bean.getGoodsId().equals(giftId)) {
                    bean.setSelected(true);
                    totalPrice.setText("+" + bean.getGoodsPrice());
                    continue;
                }
                bean.setSelected(false);
            }
        } else {
            for (GiftBean bean : list) {
                bean.setSelected(false);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reattaches list before returning so the caller sees the current flags; returns null until a
     * request has succeeded.
     */
    public MarketPromotionList getMarketPromotionList() {
        if (marketPromotionList != null) {
            marketPromotionList.setGiftList(list);
        }
        return marketPromotionList;
    }

    private GiftBean getSelectedId() {

        for (GiftBean bean : list) {
            if (bean.isSelected()) {
                return bean;
            }
        }
        return null;
    }

    protected void finish() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }


    // Sorts gifts by promotion and price, then marks the first gift of each promotion group
    private void packageList() {
        if (list != null && !list.isEmpty()) {
            Collections.sort(list, new Comparator<GiftBean>() {
                @Override
                public int compare(GiftBean lhs, GiftBean rhs) {
                    // Orders by promotion id ascending, then by getPrice ascending within one
                    // promotion; when lhs has a null promotion id the comparator returns -1.
                    if (lhs.getPromotionId() != null && lhs.getPromotionId().compareTo(rhs.getPromotionId()) > 0) {
                        return 1;
                    } else if (lhs.getPromotionId() != null && lhs.getPromotionId().compareTo(rhs.getPromotionId()) == 0) {
                        if (lhs.getPrice() > rhs.getPrice()) {
                            return 1;
                        } else if (lhs.getPrice() < rhs.getPrice()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                    return -1;
                }
            });
            String promotionId = null;
            // A gift is marked first when its promotion id differs from the previous row's, so ids
            // A, A, B give true, false, true; the first row is compared with null and is marked
            // whenever its id is non-null.
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).getPromotionId().equals(promotionId)) {
                    list.get(i).setFirst(true);
                } else {
                    list.get(i).setFirst(false);
                }
                promotionId = list.get(i).getPromotionId();
            }
        }
    }
}
