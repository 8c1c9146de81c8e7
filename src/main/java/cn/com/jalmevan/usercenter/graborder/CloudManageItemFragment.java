/*
 * Shows one week's timetable for a chosen building: a fixed header row of seven weekday labels
 * above a seven-column grid. The grid is built from the server's direction list (one grid row
 * each) and its time list (the filled cells). loadData requests the current week, building id and
 * name. On success it stores the direction list and then hands the time list to setData, which
 * merges the two through getDisplayList. Loading starts in initView and runs again whenever
 * setBuild supplies a building; the week comes from the arguments written by getInstance and
 * defaults to 1.
 */
package cn.com.jalmevan.usercenter.graborder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CloudManageItemFragment extends BaseFragment{
    private TextView tvEmpty;
    private RecyclerView recyclerview;
    private RecyclerView recyclerviewWeek;
    /**
     * Column headers Monday to Sunday, in the same order as the grid's seven columns.
     */
    private List<String> dateList = Arrays.asList("一","二","三","四","五","六","日");
    private int buildId;
    private String buildName;
    private List<CloudManageBean.TimeListBean> listBean=new ArrayList<>();
    private int week = 1;
    /**
     * One grid row per entry; replaced on each successful load before setData reads it.
     */
    private List<CloudManageBean.TimeListBean> directionList=new ArrayList<>();

    public static CloudManageItemFragment getInstance(int week){
        CloudManageItemFragment fragment = new CloudManageItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int",week);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            week = getArguments().getInt("key-int",1);
        }
    }

    public void setBuild(int buildId , String buildName)
    {
        this.buildId = buildId;
        this.buildName = buildName;
        // Reloads at once so the grid follows the newly chosen building.
        loadData();
    }

    public void loadData()
    {
        RequestParem requestParem = RequestParemUtils.getCloudManage(week,buildId,buildName);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new BaseTagRequestLisenter<CloudManageBean>(this,CloudManageBean.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(CloudManageBean cloudManageBeen) throws Exception {
                // Must be assigned before setData, because getDisplayList sizes the grid from it.
                directionList = cloudManageBeen.getDirectionList();
                setData(cloudManageBeen.getTimeList());
                return super.onSuccess(cloudManageBeen);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Runs on success and failure alike, so the loading state ends either way; only a
                // failed result shows its message as a toast.
                showSuccessView();
                if (!e.isSuccess())
                {
                    AlyToast.show(e.getMessage());
                }
                super.onEnd(e);
            }
        });
    }
    public void setData(List<CloudManageBean.TimeListBean> listBeen) {
        listBean.clear();
        if (listBeen != null) {
            listBean.addAll(listBeen);
        }
        // An empty or null time list shows the empty text and hides the grid, even when rows
        // exist. A non-empty time list with no rows still shows the grid, but getDisplayList then
        // returns no cells.
        if (listBeen == null || listBeen.size()== 0)
        {
            tvEmpty.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            return;
        }
        tvEmpty.setVisibility(View.GONE);
        recyclerview.setVisibility(View.VISIBLE);
        TestAdapter testAdapter = new TestAdapter(mActivity, getDisplayList(directionList,listBean));
        recyclerview.setAdapter(testAdapter);
        // Seven spans per row, so each run of seven cells from getDisplayList forms one timetable
        // row.
        recyclerview.setLayoutManager(new GridLayoutManager(mActivity, 7));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_manage_item_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerviewWeek = (RecyclerView) findViewById(R.id.recyclerviewWeek);
        recyclerviewWeek.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerviewWeek.setAdapter(new CommonAdapter<String>(mActivity, R.layout.cloud_manage_list,dateList) {
            @Override
            public void convert(ViewHolder holder, String s) {
                holder.setText(R.id.tvDate,s);
            }
        });
        loadData();
    }

    /**
     * Builds a flat list of rows × 7 blank cells, whose first constructor argument runs 1..6,0
     * along each row, then copies each entry into the first row with an equal start time at column
     * (weekday + 6) % 7. Example: an entry of weekday 3 matching row 1 lands at 1*7 + 9%7 = 9, and
     * weekday 0 lands in column 6. Entries that match no row are dropped, and a later entry for
     * the same cell overwrites an earlier one. With no rows the result is empty.
     */
    public List<CloudManageBean.TimeListBean> getDisplayList(List<CloudManageBean.TimeListBean> sectionBeens,
            List<CloudManageBean.TimeListBean> cloudManageBeans) {
        List<CloudManageBean.TimeListBean> dates = new ArrayList<>();
        if (!NoNullUtils.isEmptyOrNull(sectionBeens)) {
            for (int i = 0; i < sectionBeens.size() * 7; i++) {
                dates.add(new CloudManageBean.TimeListBean((i + 1) % 7, "", "", 0));
            }

            if (!NoNullUtils.isEmptyOrNull(cloudManageBeans)) {
                for (CloudManageBean.TimeListBean shiftDispatchModelItem : cloudManageBeans) {
                    if (shiftDispatchModelItem != null) {
                        for (int i = 0; i < sectionBeens.size(); i++) {
                            if (sectionBeens.get(i).getStartTime().equals(shiftDispatchModelItem.getStartTime())) {
                                dates.get(i * 7 + (shiftDispatchModelItem.getWeekday() + 6) % 7).setWorkType(shiftDispatchModelItem.getWorkType());
                                dates.get(i * 7 + (shiftDispatchModelItem.getWeekday() + 6) % 7).setStartTime(shiftDispatchModelItem.getStartTime());
                                break;
                            }
                        }
                    }
                }
            }
        }
        return dates;
    }
}
