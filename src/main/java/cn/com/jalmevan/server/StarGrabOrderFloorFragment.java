/*
 * Shows grab orders grouped by building in a left list and by floor in a right list, and lets the
 * user check floors and confirm every order on them at once. In the shown code, a load starts from
 * onRefresh or a swipe: loadAllOrder fetches up to 40 orders, factoryData groups and sorts them,
 * and showShopGoods selects the first building and fills the floor list. The adapters' listeners
 * share mCategoryList, mContentList, currentPosition and isCheckAll, so each handler updates these
 * fields before notifying the adapters. Floor checks are stored on the floor beans and are cleared
 * when another building is picked. After a confirmation the remaining orders are regrouped
 * locally, which resets the view to the first building.
 */
package cn.com.jalmevan.server;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.server.bean.OrderByBuildData;
import cn.com.jalmevan.server.bean.StarGrabOrderListBean;
import cn.com.jalmevan.server.bean.StarGraborderBean;
import cn.com.jalmevan.takeout.main.StarConfirmMoreOrderDialogFragment;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StarGrabOrderFloorFragment extends BaseFragment {

    /**
     * mMainRV lists buildings (mCategoryList) and mContentRV lists the floors of the selected
     * building (mContentList).
     */
    private RecyclerView mMainRV, mContentRV;
    private TextView checkAllBox;
    private CommonAdapter<OrderByBuildData> mainAdapter;
    private StarFloorOrderAdapter contentAdapter;
    private List<OrderByBuildData> mCategoryList = new ArrayList<>();
    private List<OrderByBuildData.OrderByBuildBean> mContentList = new ArrayList<>();
    /**
     * Flat copy of the last loaded or regrouped orders; the confirm callback filters it without a
     * new request.
     */
    private List<StarGraborderBean> mAllGrabOrderList = new ArrayList<>();

    /**
     * Index into mCategoryList of the highlighted building; reset to 0 by showShopGoods when data
     * exists.
     */
    private int currentPosition = 0;
    private TextView noDataLayout, confirmTV;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Passed to ReqParamUtils.getStatusOrderList; setSortType reloads only when the value actually
     * changes.
     */
    private int sortType = 1;

    /**
     * Attaches an empty Bundle; the fragment takes no arguments.
     */
    public static StarGrabOrderFloorFragment getInstance() {
        StarGrabOrderFloorFragment fragment = new StarGrabOrderFloorFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_star_grab_floor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_fresh_layout);
        noDataLayout = (TextView) findViewById(R.id.layout_no_data);
        mMainRV = (RecyclerView) findViewById(R.id.rv_left);
        mContentRV = (RecyclerView) findViewById(R.id.rv_right);
        checkAllBox = (TextView) findViewById(R.id.checkAll);
        confirmTV = (TextView) findViewById(R.id.tv_confirm);
        mMainRV.setLayoutManager(new LinearLayoutManager(mActivity));
        mContentRV.setLayoutManager(new LinearLayoutManager(mActivity));
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only floors of the currently selected building are considered, because
                // getCheckedOrder walks mContentList.
                ArrayList<String> orderId = getCheckedOrder();
                if (NoNullUtils.isEmptyOrNull(orderId)) {
                    AlyToast.show("您还没有选择订单哦");
                } else {
                    // On completion, orders whose code equals any returned id are dropped and the
                    // rest are regrouped. For example, orders A, B, C with ids [B] leave A and C,
                    // and factoryData rebuilds the lists from them.
                    StarConfirmMoreOrderDialogFragment.newInstance(orderId, new StarConfirmMoreOrderDialogFragment.OnCompleteListenter() {
                        @Override
                        public void onComplete(List<String> mIdLists) {
                            // keep only the orders that were not confirmed successfully
                            List<StarGraborderBean> newAllOrderLists = new ArrayList<>();
                            for (StarGraborderBean starGraborderBean : mAllGrabOrderList) {
                                boolean isContain = false;
                                for (String orderId : mIdLists) {
                                    if (NoNullUtils.isEqule(starGraborderBean.getOrderCode(), orderId)) {
                                        isContain = true;
                                        break;
                                    }
                                }
                                if (!isContain) {
                                    newAllOrderLists.add(starGraborderBean);
                                }
                            }
                            factoryData(newAllOrderLists);
                        }
                    }).show(getFragmentManager(), "conifrm");
                }
            }
        });
        // A pull-to-refresh reloads directly, bypassing onRefresh's mNetInterface setup, so it
        // relies on mNetInterface already being set.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAllOrder();
            }
        });
        swipeRefreshLayout.setColorSchemeColors(Constant.MD_RF_COLOR);
        mainAdapter = new CommonAdapter<OrderByBuildData>(mActivity, R.layout.item_buid_category, mCategoryList) {
            @Override
            public void convert(ViewHolder holder, OrderByBuildData data) {
                holder.setText(R.id.tv_category_name, data.getBuildName());
                // The highlight follows the bean flag set by the click handler and showShopGoods,
                // not the adapter position.
                if (data.isCstSelected()) {
                    holder.setBackgroundRes(R.id.tv_category_name, R.drawable.shape_blue_white_gradient);
                    holder.setTextColor(R.id.tv_category_name, Color.parseColor("#FF4F94EF"));
                } else {
                    holder.setBackgroundRes(R.id.tv_category_name, R.color.app_bg);
                    holder.setTextColor(R.id.tv_category_name, Color.parseColor("#FF666666"));
                }
            }
        };
        contentAdapter = new StarFloorOrderAdapter(mActivity, mContentList);
        contentAdapter.setOnCheckChangeListener(new StarFloorOrderAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckedChange(boolean isChecked, int positon) {
                // Stores the new state on the bean, then counts checked floors to sync the
                // check-all icon. With 3 floors and 3 checked, checkNum is 3 and the icon turns
                // selected; with 2 of 3 it turns default.
                if (positon < mContentList.size()) {
                    OrderByBuildData.OrderByBuildBean oneFloor = mContentList.get(positon);
                    oneFloor.setCheck(isChecked);
                }
                int checkNum = 0;
                for (int i = 0; i < mContentList.size(); i++) {
                    OrderByBuildData.OrderByBuildBean flor = mContentList.get(i);
                    if (flor.isCheck()) {
                        checkNum++;
                    }
                }
                contentAdapter.notifyDataSetChanged();
                if (checkNum == mContentList.size()) {
                    setCheckAllBtn(true);
                } else {
                    setCheckAllBtn(false);
                }
            }
        });
        mainAdapter.setOnItemClickListener(new OnItemClickListener<OrderByBuildData>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, OrderByBuildData o, int position) {
                // Tapping the already selected building does nothing, so its floor checks are
                // kept.
                if(position!=currentPosition) {
                    if (mCategoryList == null) {
                        return;
                    }
                    // Unhighlights the old building; the bounds check covers a stale index after
                    // the list shrank.
                    if ( currentPosition < mCategoryList.size()) {
                        mCategoryList.get(currentPosition).setCstSelected(false);
                    }

                    if (position < mCategoryList.size()) {
                        mCategoryList.get(position).setCstSelected(true);
                        // Floor checks are cleared before showing the new building, so no floor
                        // starts out selected.
                        for (OrderByBuildData.OrderByBuildBean orderByBuildBean : mCategoryList.get(position).getFloorList()) {
                            orderByBuildBean.setCheck(false);
                        }
                        setContentData(mCategoryList.get(position).getFloorList());
                    }
                    // Updated even when position is out of range, in which case nothing is
                    // highlighted.
                    currentPosition = position;
                    mainAdapter.notifyDataSetChanged();
                    // The new building's floors were all just unchecked, so check-all must read as
                    // off.
                    setCheckAllBtn(false);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, OrderByBuildData o, int position) {
                return false;
            }
        });
        checkAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips isCheckAll first, then the loop applies the new value to every floor, so
                // one tap checks all floors and the next unchecks all.
                setCheckAllBtn(!isCheckAll);
                for (int i = 0; i < mContentList.size(); i++) {
                    OrderByBuildData.OrderByBuildBean flor = mContentList.get(i);
                    flor.setCheck(isCheckAll);
                }
                contentAdapter.notifyDataSetChanged();
            }
        });
        mMainRV.setAdapter(mainAdapter);
        mContentRV.setAdapter(contentAdapter);
    }

    /**
     * Collects order codes from every checked floor, skipping null orders and empty codes; returns
     * an empty list when no floor is checked.
     */
    private ArrayList<String> getCheckedOrder() {
        ArrayList<String> orderIdLists = new ArrayList<>();
        if (!NoNullUtils.isEmptyOrNull(mContentList)) {
            for (OrderByBuildData.OrderByBuildBean oneFloor : mContentList) {
                if (oneFloor.isCheck()) {
                    for (StarGraborderBean starGraborderBean : oneFloor.getOrderList()) {
                        if (starGraborderBean != null && !NoNullUtils.isEmpty(starGraborderBean.getOrderCode())) {
                            orderIdLists.add(starGraborderBean.getOrderCode());
                        }
                    }
                }
            }
        }
        return orderIdLists;
    }


    /**
     * Mirrors the check-all icon; only setCheckAllBtn writes it, so the icon and the field stay in
     * step.
     */
    private boolean isCheckAll = false;

    private void setCheckAllBtn(boolean isCheckedAll) {
        this.isCheckAll = isCheckedAll;
        if (isCheckedAll) {
            NoNullUtils.setTextViewDrawableLeft(mActivity, checkAllBox, R.drawable.checkbox_blue_selected);
        } else {
            NoNullUtils.setTextViewDrawableLeft(mActivity, checkAllBox, R.drawable.checkbox_blue_default);
        }
    }

    /**
     * Copies the given floors into the list the adapter already holds; null or empty leaves the
     * floor list empty.
     */
    private void setContentData(List<OrderByBuildData.OrderByBuildBean> contentList) {
        mContentList.clear();
        if (!NoNullUtils.isEmptyOrNull(contentList)) {
            mContentList.addAll(contentList);
        }
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the building list, selects and shows the first building, and resets check-all. With
     * null or an empty list, both columns end up empty.
     */
    public void showShopGoods(List<OrderByBuildData> typeList) {
        mCategoryList.clear();
        if (typeList != null) {
            mCategoryList.addAll(typeList);
        }
        if (!NoNullUtils.isEmptyOrNull(mCategoryList)) {
            mCategoryList.get(0).setCstSelected(true);
            setContentData(mCategoryList.get(0).getFloorList());
            currentPosition = 0;
        } else {
            setContentData(null);
        }
        mainAdapter.setDatas(mCategoryList);
        setCheckAllBtn(false);
    }

    private void loadAllOrder() {
        // The first argument is fixed at 2 and sortType comes from the field; the extra keys ask
        // for up to 40 orders.
        RequestParem pragrem = ReqParamUtils.getStatusOrderList(2, sortType);
        pragrem.put("pageSize", 40);
        pragrem.put("isBatchMode", true);

        // Swiping is disabled while the request runs and re-enabled in onEnd, so a second pull
        // cannot start an overlapping load.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        mNetInterface.doRequest(pragrem, new BaseDialogRequestLisenter<StarGrabOrderListBean>(this, StarGrabOrderListBean.class) {
            @Override
            public boolean onSuccess(StarGrabOrderListBean starGrabOrderListBean) throws Exception {
                // A null response body is treated like an empty list, which shows the no-data
                // view.
                if (starGrabOrderListBean != null) {
                    factoryData(starGrabOrderListBean.getList());
                } else {
                    factoryData(null);
                }
                return super.onSuccess(starGrabOrderListBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // onEnd runs on failure as well as success; only failures show the message, and
                // the refresh spinner is always stopped.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(true);
                }

                super.onEnd(e);
            }
        });
    }

    // groups orders by building, then by floor, and shows the sorted result
    private void factoryData(List<StarGraborderBean> allGrabOrderList) {
        mAllGrabOrderList.clear();
        // Null or empty input clears both lists and shows the no-data view.
        if (NoNullUtils.isEmptyOrNull(allGrabOrderList)) {
            noDataLayout.setVisibility(View.VISIBLE);
            showShopGoods(null);
        } else {
            mAllGrabOrderList.addAll(allGrabOrderList);
            noDataLayout.setVisibility(View.GONE);
            // Maps each building name to its OrderByBuildData, so orders sharing a building land
            // in one entry.
            Map<String, OrderByBuildData> tempMap = new HashMap<>();
            for (StarGraborderBean orderBean : allGrabOrderList) {
                if (orderBean == null) continue;
                String buidNme, floorName;
                buidNme = orderBean.getBuildingStr();
                floorName = orderBean.getFloorStr();

                if (!tempMap.containsKey(buidNme)) {
                    OrderByBuildData oneBuild = new OrderByBuildData(buidNme);
                    tempMap.put(buidNme, oneBuild);

                }
                OrderByBuildData buildData = tempMap.get(buidNme);
                // Floors are kept in a list and matched with a linear search on the floor name.
                // For example, orders A (B1, F3), B (B1, F2) and C (B2, F1) give B1 with floors F3
                // [A] and F2 [B], and B2 with floor F1 [C].
                int flooPosition = -1;
                for (int i = 0; i < buildData.getFloorList().size(); i++) {
                    if (NoNullUtils.isEqule(floorName, buildData.getFloorList().get(i).getFloorName())) {
                        flooPosition = i;
                        break;
                    }
                }
                if (flooPosition == -1) {
                    OrderByBuildData.OrderByBuildBean buildBean = new OrderByBuildData.OrderByBuildBean(floorName);
                    buildData.getFloorList().add(buildBean);
                    buildBean.getOrderList().add(orderBean);
                } else {
                    OrderByBuildData.OrderByBuildBean floorBean = buildData.getFloorList().get(flooPosition);
                    floorBean.getOrderList().add(orderBean);
                }
            }

            // HashMap values come in no fixed order, so buildings and each building's floors are
            // then sorted by their own compareTo before display.
            ArrayList<OrderByBuildData> newBuilds = new ArrayList<>(tempMap.values());
            for (OrderByBuildData build : newBuilds) {
                if (!NoNullUtils.isEmptyOrNull(build.getFloorList())) {
                    Collections.sort(build.getFloorList());
                }
            }
            Collections.sort(newBuilds);
            showShopGoods(newBuilds);


        }
    }

    /**
     * Creates the network interface when it is missing, since the parent may call this before the
     * base class has set it.
     */
    protected void onRefresh() {
        if (mNetInterface == null) {
            mNetInterface = IonNetInterface.get();
        }
        loadAllOrder();
    }

    /**
     * The parent calls this for both children; an unchanged value does nothing, and a fragment
     * that is not added only stores the value for its next load.
     */
    public void setSortType(int type) {
        if (sortType != type) {
            sortType = type;
            if (isAdded()) {
                onRefresh();
            }
        }
    }
}
