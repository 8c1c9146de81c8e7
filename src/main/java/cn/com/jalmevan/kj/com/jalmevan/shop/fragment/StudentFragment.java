/*
 * Shows a paged, pull-to-refresh list of user resumes fetched by POST through KJVolleyTask, and
 * opens StudentInfoActivity for a tapped row. The first page loads as soon as the view is built.
 * Pulling down reloads from page 1, pulling up requests the next page, and PartActivity can call
 * initData to set a category filter and reload. All requests share the page and totalpage
 * counters. Each response either replaces (page 1) or extends allListBean, which the adapter
 * reads.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.fragment;

import android.content.Intent;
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
import cn.com.jalmevan.kj.com.jalmevan.activity.StudentInfoActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.PartActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.StudentFragmentAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserResumeList;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

public class StudentFragment extends Fragment implements PartActivity.RefreshData {

    private PullToRefreshListView partListView;
    private ListView lv_home_right;
    private FrameLayout fr_kongkongruye;
    private StudentFragmentAdapter adapter;
    /**
     * Next page to request, starting at 1. It is advanced after each success callback that gets
     * past the empty-first-load check, so once page N has arrived it holds N + 1.
     */
    private int page = 1;
    private final int psize = 10;
    /**
     * Page count reported by the server. -1 means no response has set it yet, which keeps the
     * last-page check in initDataRightLv from firing.
     */
    public int totalpage = -1;
    private KJUserResumeList.Data userResumeList;
    /**
     * An empty string means no category filter. Any other value must parse as an int, because
     * successful responses are filtered with Integer.parseInt.
     */
    private String category_id = "";
    private String cityid;
    private String type_id;
    /**
     * Backing list shared with the adapter. It is cleared only when page 1 arrives and otherwise
     * grows by one filtered page per response.
     */
    private ArrayList<KJUserResumeList.Data.Info> allListBean = new ArrayList<KJUserResumeList.Data.Info>();
    public StudentFragment() {
        // Required empty public constructor
    }

    /**
     * The value is stored with putSerializable but read back in onCreate with getString under the
     * same key, which works because a String is serializable.
     */
    public static StudentFragment newInstance(String type_id) {
        StudentFragment fragment = new StudentFragment();
        Bundle args = new Bundle();
        args.putSerializable("type_id",type_id);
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
        View view=inflater.inflate(R.layout.fragment_kj_parttimejob,container,false);
        PersonSharePreference personSharePreference=new PersonSharePreference();
        // Read here, before initView, because initView sends the first request and that request
        // reads cityid.
        cityid=personSharePreference.getCityIDOpen();
        initView(view);
        return view;
    }

    private void initView(View view) {
        partListView = (PullToRefreshListView) view.findViewById(R.id.part_listView);
        lv_home_right = partListView.getRefreshableView();
        fr_kongkongruye = (FrameLayout) view.findViewById(R.id.fr_kongkongruye);
        partListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        page = 1;
                        initDataRightLv(0);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        initDataRightLv(1);//上拉
                    }
                });
        adapter = new StudentFragmentAdapter(getActivity(),allListBean);
        lv_home_right.setAdapter(adapter);
        lv_home_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent =new Intent();
                intent.setClass(getActivity(), StudentInfoActivity.class);
                intent.putExtra("isShowResume", true);
                // Position 0 is the pull-to-refresh header row, so tapped position i maps to
                // allListBean index i - 1.
                intent.putExtra("resume_id",allListBean.get(i-1).getResume_id());
                startActivity(intent);
            }
        });
        // -1 marks the initial load, and only this kind of call shows the empty placeholder when
        // the server returns no rows.
        initDataRightLv(-1);
    }

    /**
     * is_pull is 0 for a pull-down or filter reload, 1 for a pull-up and -1 for the first load.
     * Example: with totalpage 3, once pages 1 to 3 have loaded page is 4, so the next pull-up
     * takes the first branch. That branch limits the list to pull-down, shows a toast and ends the
     * refresh spinner one second later without sending a request.
     */
    private void initDataRightLv(final int is_pull) {
        if (page > totalpage && totalpage != -1) {
            partListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            Toast.makeText(getActivity(), "已经最后一页", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    partListView.onRefreshComplete();
                }
            }, 1000);
        } else {
            KJVolleyTask tv = new KJVolleyTask();
            tv.initPOST(getActivity(), new HashMap<String, Object>() {
                {
                    put("app", "Resume");
                    put("class", "GetUserResumeList");
                    // region_id is left out of the request when the stored city ID equals this
                    // value.
                    if(!"3743".equals(cityid)){
                        put("region_id", cityid);
                    }
                    put("category_id",category_id);
                    put("type_id",type_id);
                    put("p", page);
                    put("psize", psize);
                }
            }, false, new DataTaskListener() {
                @Override
                public void success(String data) {
                    if (getActivity() != null) {
                        ((BasicActivity) getActivity()).dismissProgressDialog();
                    }
                    ObjectMapper objectMapper = new ObjectMapper();
                    try{
                        fr_kongkongruye.setVisibility(View.GONE);
                        userResumeList = objectMapper.readValue(data, KJUserResumeList.Data.class);
                        // On an empty first load the placeholder is shown, and the return skips
                        // both the totalpage update and the page increment below. The finally
                        // block still ends the refresh spinner.
                        if(userResumeList.getInfo().size()==0 && is_pull==-1){
                            fr_kongkongruye.setVisibility(View.VISIBLE);
                            return;
                        }else{
                            totalpage = userResumeList.getTotalpage();
                        }
                        // Re-enables pull-up, which the last-page branch turns off.
                        partListView.setMode(PullToRefreshBase.Mode.BOTH);
                        if (userResumeList != null && userResumeList.getInfo() != null) {
                            if (page == 1) {// 如果当前是第一页，清空集合allListBean
                                allListBean.clear();
                            }
                            if(category_id.equals("")){
                                allListBean.addAll(userResumeList.getInfo());
                            }else{
                                // With a category set, only rows whose category equals it are
                                // kept, so a page may add fewer than psize rows, or none.
                                for(int i=0;i<userResumeList.getInfo().size();i++){
                                    if(userResumeList.getInfo().get(i).getCategory_id()==Integer.parseInt(category_id)){
                                        allListBean.add(userResumeList.getInfo().get(i));
                                    }
                                }
                            }
                            adapter.setData(allListBean);
                            adapter.notifyDataSetChanged();
                        }
                    }catch (Exception e){
                        // A parse or filter failure shows the empty placeholder but leaves already
                        // loaded rows in the adapter.
                        e.printStackTrace();
                        fr_kongkongruye.setVisibility(View.VISIBLE);
                    }finally {
                        partListView.onRefreshComplete();
                    }
                    if (page == 1) {
                        lv_home_right.setSelection(0);
                    }
                    page++; // 页码加1
                }

                @Override
                public void fail(VolleyTaskError error) {
                    // A failed request does not change page, so pulling again asks for the same
                    // page.
                    partListView.onRefreshComplete();
                    if (getActivity() != null) {
                        ((BasicActivity) getActivity()).dismissProgressDialog();
                        Tips.showTips(getActivity(), error.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void initData(String categoryId) {
        category_id = categoryId;
        // When rows are already shown, the reload goes through the refresh control, which calls
        // onPullDownToRefresh and resets page to 1. Otherwise it resets page to 1 and loads
        // directly.
        if (adapter.getCount() != 0) {
            partListView.setRefreshing(true);
        } else {
            page = 1;
            totalpage = -1;
            initDataRightLv(0);
        }
    }
}
