/*
 * Shows the grab-order home screen: a hint about the current order mode and a list of grab-order
 * groups, refreshed by pull, automatically on first display, on reload and when a started activity
 * returns. Each cycle starts in loadCollectInfo, which reads the collector's info, stores the
 * batch-mode flag in Constant, sets the hint text, and then either shows the no-permission layout
 * and ends the refresh there, or shows the group area and hands off to loadGroup. loadGroup fills
 * the RecyclerView and ends the refresh in its onEnd.
 */
package cn.com.jalmevan.server;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.server.bean.CollectorInfoBean;
import cn.com.jalmevan.server.bean.GroupResultBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

/**
 * Registers itself as the pull-to-refresh listener, so a pull gesture and autoRefresh both run the
 * same loadCollectInfo cycle.
 */
public class StarGrabOrderFragment extends BaseLodingFragment implements SwipeRefreshLayout.OnRefreshListener {

    private TextView tvEmptyGroup;
    private RecyclerView recyclerview;
    private NestedScrollView scrollView;
    private TextView tvDeliver;
    private TextView tvModel;
    private CstSwipeRefreshLayout cstSwipeRefreshLayout;
    /**
     * emptyLayout (no delivery permission) and rlayout (group area) are always toggled as a pair,
     * one visible and the other gone.
     */
    private RelativeLayout emptyLayout,rlayout;

    /**
     * Fetches the groups and rebuilds the list; the refresh spinner is stopped here on every
     * outcome, because loadCollectInfo leaves it running when it calls this method.
     */
    private void loadGroup(){
        RequestParem requestParem= ReqParamUtils.getSnatchGroupList();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<GroupResultBean>(GroupResultBean.class) {

            @Override
            public boolean onSuccess(List<GroupResultBean> beanList) throws Exception {
                tvEmptyGroup.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                // A new adapter is built on each success, so the rows always match the latest bean
                // list rather than being merged with earlier results.
                recyclerview.setAdapter(new CommonAdapter<GroupResultBean>(mActivity,R.layout.item_group,beanList) {
                    @Override
                    public void convert(ViewHolder holder, final GroupResultBean groupResultBean) {
                        holder.setText(R.id.tvGroupName,groupResultBean.getSnatchGroupName());
                        holder.setText(R.id.tvGroupNum,groupResultBean.getNumber() + "");
                        // The count badge is hidden when the group has no orders, e.g. number 0
                        // hides it while number 3 shows "3".
                        holder.setVisible(R.id.tvGroupNum,groupResultBean.getNumber() != 0);
                        setOnClickListener(holder.getView(R.id.layout), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Status 1 makes the opened list load this group's grab orders by
                                // its id and use the group name as its title.
                                JumpUtils.toStarGrabOrderListActivity(mActivity,groupResultBean.getSnatchGroupId(),1,groupResultBean.getSnatchGroupName());
                            }
                        });
                    }
                });
                return super.onSuccess(beanList);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // onEnd checks isSuccess itself, so the success view and the refresh reset below
                // run whether the request succeeded or failed.
                showSuccessView();
                cstSwipeRefreshLayout.setRefreshing(false);
                // Refresh is enabled again here, in the no-permission branch and when the
                // collector info request fails. These are the only places where a refresh cycle ends.
                cstSwipeRefreshLayout.setEnabled(true);
                if(!resultMessage.isSuccess()){
                    // Error code -10005 shows the empty-group text in place of the list; any other
                    // failure only shows the server message in a toast.
                    if(resultMessage.getErrorCode() == -10005){
                        tvEmptyGroup.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }else {
                        AlyToast.show(resultMessage.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Start of every refresh cycle; its outcome decides whether loadGroup runs at all.
     */
    private void loadCollectInfo() {
        RequestParem requestParem= ReqParamUtils.collectorInfo();
        IonNetInterface.get().doRequest(requestParem, new BaseDialogRequestLisenter<CollectorInfoBean>(this,CollectorInfoBean.class) {
            @Override
            public boolean onSuccess(CollectorInfoBean dataBean) throws Exception {
                //开启批量抢单
                Constant.isWestManFloorOpen=dataBean.getHasBatchMode();
                // Only an inCollectTime value of 1 shows the collect-mode hint; every other value
                // shows the grab-mode hint.
                if (dataBean.getInCollectTime() == 1) {
                    tvModel.setText("提示：现在是收单模式");
                } else {
                    tvModel.setText("提示：现在是抢单模式");
                }

                // With delivery permission 0 no group request is made, so this branch must end the
                // refresh itself or the spinner would keep running.
                if (dataBean.getDeliveryPermission() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    rlayout.setVisibility(View.GONE);
                    scrollView.setBackgroundColor(Color.WHITE);
                    showSuccessView();
                    cstSwipeRefreshLayout.setRefreshing(false);
                    cstSwipeRefreshLayout.setEnabled(true);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    rlayout.setVisibility(View.VISIBLE);
                    scrollView.setBackgroundColor(Color.parseColor("#f6f6f6"));
                    // The refresh is left running here; loadGroup's onEnd stops it when the group
                    // request finishes.
                    loadGroup();
                }

                return super.onSuccess(dataBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure onSuccess never ran, so neither branch above could end the refresh;
                // it is ended here instead.
                if (!resultMessage.isSuccess()) {
                    showSuccessView();
                    cstSwipeRefreshLayout.setRefreshing(false);
                    cstSwipeRefreshLayout.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadCollectInfo();
    }

    @Override
    public void onReloadData() {
        loadCollectInfo();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.tab_graborder_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        tvEmptyGroup=findViewById(R.id.tvEmptyGroup);
        recyclerview=findViewById(R.id.recyclerview);
        scrollView=findViewById(R.id.scrollView);
        tvDeliver=findViewById(R.id.tvDeliver);
        tvModel=findViewById(R.id.tvModel);
        rlayout=findViewById(R.id.rlayout);

        tvDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the designated-order list: status 2 with group id 0, and the name "zh",
                // which the list fragment matches to show its fixed designated-order title.
                JumpUtils.toStarGrabOrderListActivity( mActivity,0,2,"zh");
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        // Keeps the RecyclerView inside the NestedScrollView from taking focus when its content is
        // set.
        recyclerview.setFocusable(false);

        emptyLayout=findViewById(R.id.emptyLayout);
        cstSwipeRefreshLayout = findViewById(R.id.pull_resylerview_srf);
        cstSwipeRefreshLayout.setOnRefreshListener(StarGrabOrderFragment.this);
        cstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        //自动刷新
        cstSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });


        // Starts a request right away; the posted runnable above runs later, after the view is
        // attached, and calls loadCollectInfo again through autoRefresh.
        loadCollectInfo();
    }

    /**
     * Shows the spinner before loading so an automatic refresh looks the same as a user pull.
     */
    private void autoRefresh() {
        cstSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }
    @Override
    public void onRefresh() {
        // Pull and automatic refresh both restart the cycle from collector info, so a permission
        // or mode change is picked up before groups are loaded.
        loadCollectInfo();
    }
}
