/*
 * Builds a screen for editing next week's work slots for one building: a left list of days and a
 * right list of the chosen day's slots, grouped under lunch and dinner headers. The first load
 * runs once the view is built, and each swipe-to-refresh repeats it. A successful load replaces
 * the shared day list, regroups each day's slots and selects the first day. Tapping a day moves
 * the selection and hands that day's slots and date to the slot adapter. Tapping a slot's icon
 * sends a save request with its current join status, then updates that row and the schedule count
 * from the reply.
 */
package cn.com.jalmevan.usercenter.graborder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作时间编辑
 */
public class CloudManageEditFragment extends BaseLodingFragment implements SwipeRefreshLayout.OnRefreshListener {
    private TextView tvEmpty;
    /**
     * Building id taken from the "key-id" argument; it stays 0 when no arguments are given and is
     * sent with both the list and the save requests.
     */
    private int buildId;
    /**
     * Building name from "key-string"; it may be null, which the header handles by showing the
     * no-building text.
     */
    private String buildName;
    private TextView tvManageCount;
    private TextView tvBuild;
    private TextView tvNotice;
    /**
     * Backing list of the day adapter; it is cleared and refilled in place on each load, so the
     * adapter keeps the same list reference.
     */
    private List<CloudEditBean.ListBean> listBeen = new ArrayList<>();
    private CommonAdapter commonAdapter = null;
    /**
     * Last loaded response, kept only for reading the schedule total when the load succeeds.
     */
    private CloudEditBean mCloudEditBean;
    private RecyclerView rvDateList;
    private RecyclerView rvTimeList;
    private CstSwipeRefreshLayout cstSwipeRefreshLayout;
    /**
     * Slot adapter for the right list; it is created in initSuccessView, so loadData must not
     * finish before the view exists.
     */
    private TimeAdapter timeAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before initSuccessView uses buildName for the header text.
        if (getArguments() != null){
            buildId = getArguments().getInt("key-id",0);
            buildName = getArguments().getString("key-string");
        }
    }

    @Override
    public void initToolBar() {
        // The back button closes through finishAll rather than popping only this fragment.
        if (null != topBanner) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "下周排班编辑", null);
        }
    }

    private void loadData() {
        // Loads the week's days; on success the response replaces listBeen, initList regroups the
        // slots, and both adapters are refreshed.
        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getCloudManageList(buildId,buildName), new BaseTagRequestLisenter<CloudEditBean>(this, CloudEditBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(CloudEditBean beanInfo) throws Exception {
                mCloudEditBean = beanInfo;
                // The count line shows the total from the full response; slot saves later
                // overwrite it with the total from each save reply.
                tvManageCount.setText("当前排班数：" + mCloudEditBean.getSelectTotal());
                tvNotice.setText(beanInfo.getMsg());
                // Clearing before addAll keeps a refresh from appending a second copy of the week.
                listBeen.clear();
                listBeen.addAll(beanInfo.getList());
                // initList must run before the notifications so that the first day is already
                // marked selected and its slots are handed to timeAdapter.
                initList();
                commonAdapter.notifyDataSetChanged();
                timeAdapter.notifyDataSetChanged();
                return super.onSuccess(beanInfo);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Runs on both success and failure: it stops the spinner, re-enables swipe, and
                // shows a toast only when the result failed.
                showSuccessView();
                cstSwipeRefreshLayout.setRefreshing(false);
                cstSwipeRefreshLayout.setEnabled(true);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }

                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * Reorders one day's slots: workType "2" entries go under a lunch header, then workType "3"
     * entries go under a dinner header. The headers are built with 1 and 2, the type values that
     * getViewType maps to the lunch and dinner layouts. Entries with any other workType are
     * dropped.
     */
    private List<CloudEditBean.TimeListBean> newData (List<CloudEditBean.TimeListBean> timeListBeen){
        List<CloudEditBean.TimeListBean> timeLists = new ArrayList<>();
        CloudEditBean.TimeListBean lunchTime = new CloudEditBean.TimeListBean(1);
        CloudEditBean.TimeListBean dinnerTime = new CloudEditBean.TimeListBean(2);
        for (int j = 0; j < timeListBeen.size(); j++) {
            if (TextUtils.equals(timeListBeen.get(j).getWorkType(), "2")) { // 中饭
                timeLists.add(timeListBeen.get(j));
            }
        }
        // The lunch header goes in front only when at least one lunch slot exists, so a day with
        // only dinner slots starts directly with the dinner header.
        if (timeLists.size() != 0) {
            timeLists.add(0, lunchTime);
        }
        // Before this check the list holds the lunch slots plus one header, if any. The dinner
        // section is skipped only when every input entry was a lunch slot. For [L, L] the size 3
        // is not below 3, so no dinner section is added. For [L, D] the size 2 is below 3, giving
        // [lunch, L, dinner, D]. For an empty input 0 is below 1, giving a list with only the
        // dinner header.
        if (timeLists.size() < timeListBeen.size() + 1) {
            timeLists.add(dinnerTime);
            for (CloudEditBean.TimeListBean timeBean : timeListBeen) {
                if (TextUtils.equals(timeBean.getWorkType(), "3")) { // 晚饭
                    timeLists.add(timeBean);
                }
            }
        }

        return timeLists;
    }

    /**
     * Rewrites every day's slot list in place with the grouped version, so the slot adapter always
     * receives header rows.
     */
    private void initList() {
        for (int i = 0; i < listBeen.size(); i++) {
            listBeen.get(i).setTimeList(newData(listBeen.get(i).getTimeList()));
        }
        // With no days, nothing is selected and timeAdapter keeps whatever list it had.
        if (null == listBeen || listBeen.size()==0) {
            return;
        }
        // The first day starts selected; its date is set before its list so that any save from the
        // right panel carries the matching day.
        listBeen.get(0).setSelect(true);
        timeAdapter.setDay(listBeen.get(0).getDay());
        timeAdapter.setList(listBeen.get(0).getTimeList());
    }


    @Override
    protected int getSuccessLayoutId() {
        return R.layout.cloud_manage_edit_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        tvManageCount = (TextView) findViewById(R.id.tvManageCount);
        tvBuild = (TextView) findViewById(R.id.tvBuild);
        tvNotice = (TextView) findViewById(R.id.tvNotice);
        // An empty or null name shows the no-building label; any other name is appended to the
        // "current building" prefix.
        if (TextUtils.isEmpty(buildName)){
            tvBuild.setText("当前楼栋：暂无服务楼栋");
        }else {
            tvBuild.setText("当前楼栋："+buildName);
        }
        rvDateList = (RecyclerView) findViewById(R.id.rvDateList);
        rvTimeList = (RecyclerView) findViewById(R.id.rvTimeList);

        rvDateList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvTimeList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with a null list; initList or a day tap supplies the real one later.
        timeAdapter = new TimeAdapter(mActivity, null);
        rvTimeList.setAdapter(timeAdapter);
        // Each left row shows the weekday label and formatted date. The selected row is drawn
        // white, and the others are drawn in the gray app color.
        commonAdapter = new CommonAdapter<CloudEditBean.ListBean>(mActivity, R.layout.cloud_manage_edit_left_item, listBeen) {
            @Override
            public void convert(final ViewHolder holder, final CloudEditBean.ListBean listBean) {
                TextView tvWeek = (TextView) holder.getView(R.id.tvWeek);
                TextView tvDate = (TextView) holder.getView(R.id.tvDate);
                holder.setText(R.id.tvWeek, getWeek(listBean.getWeekday()));
                holder.setText(R.id.tvDate, TimeUtils.dateTo(listBean.getDay()));
                // Binding the selected row also toggles the right panel between its list and the
                // empty text, so every data refresh keeps that panel in step with the selection.
                if (listBean.isSelect()) {
                    tvWeek.setTextColor(getResources().getColor(R.color.color_333333));
                    tvDate.setTextColor(getResources().getColor(R.color.color_666666));
                    holder.getItemView().setBackgroundColor(getResources().getColor(R.color.white));
                    // Grouping always leaves at least the dinner header in a day's list, so after
                    // a load this empty branch applies only to lists that never went through
                    // newData.
                    if (null == listBean.getTimeList() || listBean.getTimeList().size()==0){
                        rvTimeList.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }else {
                        rvTimeList.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                    }
                } else {
                    tvWeek.setTextColor(getResources().getColor(R.color.color_666666));
                    tvDate.setTextColor(getResources().getColor(R.color.color_999999));
                    holder.getItemView().setBackgroundColor(getResources().getColor(R.color.app_main_gray));
                }
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Exactly one day stays selected: all days are cleared, then the one at
                        // the tapped row's position is set, relying on adapter positions matching
                        // listBeen indexes.
                        for (int i = 0; i < listBeen.size(); i++) {
                            listBeen.get(i).setSelect(false);
                            if (i == holder.getPosition()){
                                listBeen.get(i).setSelect(true);
                            }
                        }

                        commonAdapter.notifyDataSetChanged();
                        // For an empty day only the visibility changes; timeAdapter keeps the
                        // previous day's slots and date, which are hidden behind the empty text.
                        if (null == listBean.getTimeList() || listBean.getTimeList().size()==0){
                            rvTimeList.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.VISIBLE);
                        }else {
                            rvTimeList.setVisibility(View.VISIBLE);
                            tvEmpty.setVisibility(View.GONE);
                            // The day is stored together with the list, because save requests read
                            // the date from the adapter and not from the slot.
                            timeAdapter.setDay(listBean.getDay());
                            timeAdapter.setList(listBean.getTimeList());
                        }
                    }
                });
            }
        };

        rvDateList.setAdapter(commonAdapter);

        cstSwipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.pull_resylerview_srf);
        cstSwipeRefreshLayout.setOnRefreshListener(this);
        cstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        // Posting delays the first load until the refresh layout is attached, so the spinner can
        // show when setRefreshing is called.
        cstSwipeRefreshLayout.post(new Runnable() {
            public void run() {
                autoRefresh();
            }
        });
    }

    /**
     * Shows the refresh spinner itself, because onRefresh is called directly here and not by a
     * user swipe.
     */
    private void autoRefresh() {
        cstSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * 周几
     */
    private String getWeek(String weekday) {
        // Maps "0" to Sunday through "6" to Saturday; any other value gives an empty label.
        String week = "";
        switch (weekday) {
            case "0":
                week = "星期日";
                break;
            case "1":
                week = "星期一";
                break;
            case "2":
                week = "星期二";
                break;
            case "3":
                week = "星期三";
                break;
            case "4":
                week = "星期四";
                break;
            case "5":
                week = "星期五";
                break;
            case "6":
                week = "星期六";
                break;
        }
        return week;
    }

    /**
     * Both swipe-to-refresh and autoRefresh end up here and load the whole week again.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onReloadData() {

    }


    /**
     * Adapter for the right panel: header rows and slot rows share one list, and the row type
     * picks the layout.
     */
    public class TimeAdapter extends BaseRecyclerViewAdapter<CloudEditBean.TimeListBean> {
        /**
         * Date of the day currently shown; it is sent with each save request made from this
         * adapter.
         */
        private String day;
        public TimeAdapter(Context context, List<CloudEditBean.TimeListBean> list) {
            super(context, list);
        }

        public void setDay(String day) {
            this.day = day;
        }

        /**
         * The item's own type decides the layout: 0 is a slot row, 1 the lunch header, 2 the
         * dinner header; a missing item gives -1.
         */
        @Override
        protected int getViewType(int position) {
            CloudEditBean.TimeListBean itemBean = getItem(position);
            if (null == itemBean) {
                return -1;
            }
            return itemBean.getType();
        }

        @Override
        protected BaseRecyclerViewHolder<CloudEditBean.TimeListBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
            // Every row type uses TimeViewHolder; only bindData's type check decides which rows
            // get filled.
            switch (viewType) {
                case 0:
                    return new TimeViewHolder(inflater.inflate(R.layout.cloud_manage_edit_right_item, parent, false));
                case 1:
                    return new TimeViewHolder(inflater.inflate(R.layout.cloud_manage_edit_right_lunch, parent, false));
                case 2:
                    return new TimeViewHolder(inflater.inflate(R.layout.cloud_manage_edit_right_dinner, parent, false));
            }
            // Types outside 0 to 2, including the -1 returned for a missing item, get no holder.
            return null;
        }

        public class TimeViewHolder extends BaseRecyclerViewHolder<CloudEditBean.TimeListBean> {
            TextView tvTime;
            TextView tvFree;
            ImageView imgSelect;
            ImageView imgLoading;
            private Animation animation;

            public TimeViewHolder(View itemView) {
                super(itemView);
            }
            /**
             * Each view getter caches its view in a field and calls findViewById again only when
             * isNeedNew says to.
             */
            public TextView getTvTime() {
                if (isNeedNew(tvTime)) {
                    tvTime = (TextView) findViewById(R.id.tvTime);
                }
                return tvTime;
            }
            public TextView getTvFree() {
                if (isNeedNew(tvFree)) {
                    tvFree = (TextView) findViewById(R.id.tvFree);
                }
                return tvFree;
            }
            public ImageView getImgSelect() {
                if (isNeedNew(imgSelect)) {
                    imgSelect = (ImageView) findViewById(R.id.imgSelect);
                }
                return imgSelect;
            }
            public ImageView getImgLoading() {
                if (isNeedNew(imgLoading)) {
                    imgLoading = (ImageView) findViewById(R.id.imgLoading);
                }
                return imgLoading;
            }
            /**
             * The spinner animation is built once per holder and reused, so rebinding a row does
             * not create new animations.
             */
            private void startLocationView() {
                if (null == animation) {
                    // The view turns 0 to 980 degrees about its center every 2000 ms, at constant
                    // speed, and repeats 200 times unless stopAnim clears it first.
                    animation = new RotateAnimation(0, 980,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(2000);
                    animation.setInterpolator(new LinearInterpolator()); // 匀速
                    animation.setRepeatCount(200);
                    animation.setFillAfter(true); // 执行完毕后保持结束时的状态
                }
                startAnim();
            }

            private void stopLocationView() {
                stopAnim();
            }
            /**
             * The loading icon takes the place of the select icon while a save is running;
             * stopAnim swaps them back.
             */
            private void startAnim() {
                getImgSelect().setVisibility(View.GONE);
                getImgLoading().setVisibility(View.VISIBLE);
                getImgLoading().startAnimation(animation);
            }
            private void stopAnim() {
                getImgSelect().setVisibility(View.VISIBLE);
                getImgLoading().clearAnimation();
                getImgLoading().setVisibility(View.GONE);
            }

            @Override
            protected void bindData(final int index, final CloudEditBean.TimeListBean cloudTime) {
                // Only slot rows (type 0) are filled in; header rows keep whatever their layout
                // shows.
                if (cloudTime.getType() == 0) {
                    setText(getTvTime(), cloudTime.getStartTime() + "-" + cloudTime.getEndtime());
                    // Join status 1, 2 or 3 picks the look; any other value leaves the views as
                    // they were last bound.
                    switch (cloudTime.getJoinsatus()) {
                        case 1: //未选中
                            setImageResource(getImgSelect(), R.drawable.icon_select_unselect);
                            // An unselected slot with free count "0" looks the same as status 3,
                            // and its icon is hidden so it cannot be tapped.
                            if (TextUtils.equals(cloudTime.getFreenum(), "0")) { // 已排满
                                setText(getTvFree(), "已排满");
                                setTextColor(getTvFree(), getResources().getColor(R.color.gray_cccccc));
                                setTextColor(getTvTime(), getResources().getColor(R.color.gray_cccccc));
                                setVisible(getImgSelect(), false);
                            } else {
                                setText(getTvFree(), "空位" + cloudTime.getFreenum()); //空位数
                                setTextColor(getTvFree(), getResources().getColor(R.color.color_666666));
                                setTextColor(getTvTime(), getResources().getColor(R.color.gray_333333));
                                setVisible(getImgSelect(), true);
                            }
                            break;
                        case 2: //已选中
                            // A slot already joined stays tappable even when no places are left,
                            // and then shows no free-count text.
                            if (TextUtils.equals(cloudTime.getFreenum(), "0")) {
                                setText(getTvFree(), "");
                            } else {
                                setText(getTvFree(), "空位" + cloudTime.getFreenum()); //空位数
                            }

                            setTextColor(getTvFree(), getResources().getColor(R.color.color_666666));
                            setTextColor(getTvTime(), getResources().getColor(R.color.gray_333333));
                            setVisible(getImgSelect(), true);
                            setImageResource(getImgSelect(), R.drawable.icon_select_select);
                            break;
                        // For a full slot the icon is hidden, so the click listener set below
                        // cannot be reached through it.
                        case 3: // 已排满
                            setText(getTvFree(), "已排满");
                            setTextColor(getTvFree(), getResources().getColor(R.color.gray_cccccc));
                            setTextColor(getTvTime(), getResources().getColor(R.color.gray_cccccc));
                            setVisible(getImgSelect(), false);
                            break;
                    }
                    // The listener captures this row's slot bean, and the request it sends carries
                    // the slot times, the adapter's current day, the current status and the
                    // building.
                    setOnClickListener(getImgSelect(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Starting the request switches the row to its spinner; onEnd switches
                            // it back whether or not the save succeeded.
                            NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getCloudSave(cloudTime.getStartTime(), cloudTime.getEndtime(), day, cloudTime.getJoinsatus(),buildId,buildName), new RequestListner<CloudEditBean.TimeListBean>(CloudEditBean.TimeListBean.class) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    startLocationView();
                                }

                                @Override
                                public boolean onSuccess(CloudEditBean.TimeListBean timeListBean) throws Exception {
                                    // The update goes to the slot bean bound to this row, so it
                                    // stays with its own day even if the list is replaced while
                                    // the request is running.
                                    cloudTime.setFreenum(timeListBean.getFreenum());
                                    // The reply's join status replaces the local one, so the next
                                    // tap sends the new state.
                                    cloudTime.setJoinsatus(timeListBean.getJoinsatus());
                                    // The count line takes the total from this reply, replacing
                                    // the value from the last full load.
                                    tvManageCount.setText("当前排班数：" + timeListBean.getSelectTotal());
                                    notifyDataSetChanged();
                                    return super.onSuccess(timeListBean);
                                }

                                @Override
                                public void onEnd(ResultMessage resultMessage) {
                                    // showSuccessView runs on every ending of the save request, as
                                    // it does at the end of loadData.
                                    showSuccessView();
                                    stopLocationView();
                                    if (!resultMessage.isSuccess()){
                                        // Error codes -3 and -2 switch the slot to the full look,
                                        // with free count "0" and status 3, instead of showing a
                                        // toast. Any other failure shows the server message and
                                        // leaves the row unchanged.
                                        if (resultMessage.getErrorCode() == -3 ||resultMessage.getErrorCode() == -2){
                                            cloudTime.setFreenum("0"); //空位数
                                            cloudTime.setJoinsatus(3);
                                            notifyDataSetChanged();
                                        }else {
                                            AlyToast.show(resultMessage.getMessage());
                                        }

                                    }

                                    super.onEnd(resultMessage);
                                }
                            });
                        }
                    });
                }
            }
        }
    }

}
