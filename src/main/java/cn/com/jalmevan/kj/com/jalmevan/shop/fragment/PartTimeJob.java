/*
 * Shows a paged, pull-to-refresh list of part-time positions for one type, loaded by POST requests
 * and optionally narrowed to one category. The type id arrives through the fragment arguments, and
 * the city id comes from shared preferences. initView wires the list and fires the first request.
 * Each successful response replaces the rows on page one or appends to them, then advances page,
 * and the response's totalpage stops further pull-up loads. The hosting activity changes the
 * category through initData, which restarts loading.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.PartActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.PositionRecruitActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.PartListViewAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJPositionContent;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

public class PartTimeJob extends Fragment implements View.OnClickListener,PartActivity.RefreshData {

    private String type_id;
    private PartListViewAdapter adapter;
    private KJPositionContent.Data userResumeList;
    private PullToRefreshListView partListView;
    private String category_id = "";
    /**
     * Next page number to request; starts at 1 and is set back to 1 by pull-down and by initData
     * with an empty id.
     */
    private int page = 1;
    private FrameLayout fr_kongkongruye;
    private final int psize = 10;
    private ListView lv_home_right;
    /**
     * Page count from the last response; -1 means no response yet, which lets the first request
     * pass the last-page check.
     */
    public int totalpage = -1;
    private String cityid;
    //所有数据的集合
    private ArrayList<KJPositionContent.Data.Info> allListBean = new ArrayList<>();

    public PartTimeJob() {
    }

    /**
     * Stores the type id in the arguments bundle, where it is kept if the system rebuilds the
     * fragment; onCreate reads it back with getString.
     */
    public static PartTimeJob newInstance(String type_id) {
        PartTimeJob fragment = new PartTimeJob();
        Bundle args = new Bundle();
        args.putSerializable("type_id", type_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type_id = getArguments().getString("type_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kj_parttimejob, container, false);
        PersonSharePreference preference = new PersonSharePreference();
        // Read before initView, because initView sends the first request, which uses cityid.
        cityid = preference.getCityIDOpen();
        initView(view);
        return view;
    }

    //    初始化控件，设置适配器
    private void initView(View view) {
        partListView = (PullToRefreshListView) view.findViewById(R.id.part_listView);
        fr_kongkongruye = (FrameLayout) view.findViewById(R.id.fr_kongkongruye);
        lv_home_right = partListView.getRefreshableView();
        // The adapter is given allListBean itself, and later responses clear and refill that same
        // list object rather than replacing it.
        adapter = new PartListViewAdapter(getActivity(), allListBean);
        lv_home_right.setAdapter(adapter);

        partListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page one so the success handler clears the old rows before
                // adding new ones.
                page = 1;
                initDataRightLv(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initDataRightLv(1);
            }
        });
        lv_home_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position is one past the row's index in allListBean, so position 1
                // opens the first stored position.
                String position_id = allListBean.get(i - 1).getPosition_id();
                String company_id = allListBean.get(i - 1).getCompany_id();
                PositionRecruitActivity.show(getActivity(), position_id, false, company_id, true);
            }
        });
        initDataRightLv(-1);
    }

    private void initDataRightLv(final int is_pull) {
        // Example: with totalpage 3, three successful loads leave page at 4. The next pull-up then
        // shows the last-page toast, limits pulling to the start and ends the refresh indicator
        // after one second, without sending a request.
        if (page > totalpage && totalpage != -1) {
            partListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            Toast.makeText(getActivity(), "已经最后一页", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    partListView.onRefreshComplete();
                }
            }, 1000);
            return;
        }
        //请求网络，请求兼职职位数据
        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOST(getActivity(), new HashMap<String, Object>() {
            {
                put("app", "Position");
                put("class", "GetPositionContent");
                // For the city id "3743" no region_id is sent, so the query is not limited to a
                // region.
                if (!"3743".equals(cityid)) {
                    put("region_id", cityid);
                }
                put("category_id", category_id);
                put("type_id", type_id);
                put("p", page);
                put("psize", psize);        //每次请求获取的个数
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                if (getActivity() != null) {
                    ((BasicActivity) getActivity()).dismissProgressDialog();
                }
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // The empty-state view is hidden before parsing and shown again only if
                    // parsing or filling the list throws.
                    fr_kongkongruye.setVisibility(View.GONE);
                    userResumeList = mapper.readValue(data, KJPositionContent.Data.class);
                    totalpage = userResumeList.getTotalpage();
                    // Re-enables pull-up after a pull-down, since reaching the last page restricts
                    // the mode to pull-from-start.
                    partListView.setMode(PullToRefreshBase.Mode.BOTH);
                    if (userResumeList != null && userResumeList.getInfo() != null) {

                        if (page == 1) {
                            allListBean.clear();
                        }
                        // With a category chosen, rows are also filtered here: only items whose
                        // category id equals category_id are kept, so a page of 10 may add fewer
                        // rows.
                        if (category_id.equals("")) {
                            allListBean.addAll(userResumeList.getInfo());
                        } else {
                            for (int i = 0; i < userResumeList.getInfo().size(); i++) {
                                if (userResumeList.getInfo().get(i).getCategory_id().equals(category_id)) {
                                    allListBean.add(userResumeList.getInfo().get(i));
                                }
                            }
                        }
                    }
                    adapter.setData(allListBean);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    fr_kongkongruye.setVisibility(View.VISIBLE);
                } finally {
                    partListView.onRefreshComplete();
                }
                // After a first-page load the list scrolls back to the top.
                if (page == 1) {
                    lv_home_right.setSelection(0);
                }
                // page advances after each success callback, so the next pull-up asks for the
                // following page.
                page++;
            }

            @Override
            public void fail(VolleyTaskError error) {
                partListView.onRefreshComplete();
                if (getActivity() != null) {
                    ((BasicActivity) getActivity()).dismissProgressDialog();
                    Tips.showTips(getActivity(), error.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initData(String categoryId) {
        category_id = categoryId;
        if (categoryId != null && !categoryId.equals("")) {
            partListView.setRefreshing(true);
        } else {
            page = 1;
            initDataRightLv(0);
        }
    }
}
