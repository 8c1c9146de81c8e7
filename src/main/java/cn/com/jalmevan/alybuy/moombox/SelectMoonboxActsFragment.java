/*
 * Lets the user pick one gift from a promotion list passed in the arguments under "key-list", with
 * any current pick under "key-id". The list is sorted and grouped by promotion, then shown through
 * SelectActsAdapter. A tap on an unselected row sends a selection request, and the tapped goods id
 * becomes selectedGiftId only when that request succeeds; onUpdateChoose then re-marks the rows
 * and the price label. The confirm button and the toolbar back button both call finish, which goes
 * through the activity's onBackPressed so the activity can return selectedGiftId.
 */
package cn.com.jalmevan.alybuy.moombox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.marketorder.SelectActsAdapter;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.MarketPromotionList;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SelectMoonboxActsFragment extends BaseLodingFragment {

    private ListView listView;
    private TextView totalPrice;
    private TextView btnSure;
    /**
     * Index of the last tapped row, taken from the adapter's item id; -1 until a row is tapped.
     */
    private int clkPos = -1;
    private ArrayList<MarketPromotionList.GiftBean> list = new ArrayList<>();
    private BaseListAdapter adapter;
    /**
     * Goods id of the confirmed choice; this is the value the activity returns.
     */
    private String selectedGiftId;
    /**
     * Goods id still waiting for the server's answer; it is copied into selectedGiftId in
     * onSuccess.
     */
    private String pendingGiftId;
    private MarketPromotionList marketPromotionList;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.select_acts_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getParcelableArrayList returns null when the key is missing, which is why
            // packageList and onUpdateChoose test the list for null.
            list = bundle.getParcelableArrayList("key-list");
            selectedGiftId = bundle.getString("key-id", null);
        }
        // Sorting and group flags are set before the adapter is built, so the first draw is
        // already grouped.
        packageList();
        listView = (ListView) findViewById(R.id.counpon_list_view);
        totalPrice = (TextView) findViewById(R.id.tv_total_price);
        btnSure = (TextView) findViewById(R.id.btn_sure);
        //设置适配器
        adapter = new SelectActsAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
        //功能一：按钮点击
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接返回，选择的优惠ID由Activity返回时带回
                finish();
            }
        });
        //功能二：根据选择的优惠活动，更新所有的优惠活动的list
        onUpdateChoose(selectedGiftId);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setCentre(null, "优惠活动", null);
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }


    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void onReloadData() {

    }

    /**
     * 监听事件
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            clkPos = (int) id;
            MarketPromotionList.GiftBean giftBean = list.get(clkPos);
            // A repeat tap on the selected row only shows a toast and sends no request.
            if (giftBean.isSelected()) {
                AlyToast.show("你已经选择了该商品!");
            } else {
                seletedAct(giftBean.getPromotionId(), giftBean.getGoodsId(), giftBean.getCallbackUrl());
            }
        }
    };

    /**
     * 根据选择的优惠id，调接口
     */

    private RequestListner<String> requestListner = new RequestListner<String>(getRequestTag(), String.class) {
        @Override
        public void onStart() {
            showNetLoading(2, "请稍候...");
        }

        @Override
        public void onEnd(ResultMessage resultMessage) {
            // Either way the wait state ends with a message: a fixed success text, or the server's
            // own message.
            if (resultMessage.isSuccess()) {
                showDelayNetSuccess("选择优惠活动成功!");
            } else {
                showDelayNetSuccess(resultMessage.getMessage());
            }
        }

        @Override
        public boolean onSuccess(String s) throws Exception {
            // pendingGiftId was set in seletedAct before the request started, so this marks the
            // row that was tapped.
            selectedGiftId = pendingGiftId;
            // Redraws the selection marks and the price label for the new choice.
            onUpdateChoose(selectedGiftId);
            return true;
        }

    };

    private void seletedAct(String actId, String goodId, String url) {
        // The id is held as pending and becomes the selected id only once the request succeeds.
        pendingGiftId = goodId;
        RequestParem req = ReqParamUtils.getMoonBoxSelectActs(actId, goodId, url);
        req.setIntercept(true);
        IonNetInterface.get().doRequest(req, requestListner);
    }

    /**
     * Marks every row whose goods id equals chooseGiftId and clears the rest. With an empty id or
     * an empty list, all marks are cleared and the price label is left as it was. Example: for
     * rows A (price 5.00) and B (price 3.00) with chooseGiftId B, B is selected and the label
     * reads "+3.00". If no row matches, the label stays "+0.00".
     */
    private void onUpdateChoose(String chooseGiftId) {
        if (TextUtils.isEmpty(chooseGiftId) || list == null || list.isEmpty()) {
            if (list != null) {
                for (MarketPromotionList.GiftBean g : list) {
                    g.setSelected(false);
                }
            }
        } else {
            totalPrice.setText("+0.00");
            for (MarketPromotionList.GiftBean g : list) {
                if (g.getGoodsId().equals(chooseGiftId)) {
                    g.setSelected(true);
                    totalPrice.setText("+" + g.getGoodsPrice());
                } else {
                    g.setSelected(false);
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 返回带有当前优惠列表的数据
     */
    public MarketPromotionList getMarketPromotionList() {
        // Writes the current list, with its selection marks, into marketPromotionList before
        // returning it; returns null when that field is unset.
        if (marketPromotionList != null) {
            marketPromotionList.setGiftList(list);
        }
        return marketPromotionList;
    }

    private MarketPromotionList.GiftBean getSelectedId() {
        for (MarketPromotionList.GiftBean giftBean : list) {
            if (giftBean.isSelected()) {
                return giftBean;
            }
        }
        return null;
    }

    public String getSelectedGiftId() {
        return selectedGiftId;
    }

    /**
     * Goes through the activity's onBackPressed instead of finishing directly, so the result is
     * set there.
     */
    protected void finish() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Sorts rows by promotion id, and by price ascending within one promotion, then flags the
     * first row of each promotion run. Example: promotions P1, P1, P2 get first flags true, false,
     * true.
     */
    private void packageList() {
        if (list != null && !list.isEmpty()) {
            Collections.sort(list,
                    new Comparator<MarketPromotionList.GiftBean>() {
                        @Override
                        public int compare(MarketPromotionList.GiftBean lhs, MarketPromotionList.GiftBean rhs) {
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
                            } else {
                                return -1;
                            }
                        }
                    }
            );

            // pre starts as null, so the first row is flagged as a group start.
            String pre = null;
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).getPromotionId().equals(pre)) {
                    list.get(i).setFirst(true);

                } else {
                    list.get(i).setFirst(false);

                }
                pre = list.get(i).getPromotionId();
            }
        }
    }

}
