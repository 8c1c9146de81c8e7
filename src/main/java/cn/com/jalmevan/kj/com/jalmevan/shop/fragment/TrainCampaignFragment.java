/*
 * Shows a paged, pull-to-refresh list of training content for one category, fetched by POST with
 * app "Train" and class "GetTrainContent", and opens TrainViewActivity for a tapped row. The first
 * page loads when the view is built. Pulling down restarts at page 1, and pulling up asks for the
 * next page until totalpage is passed. The page and totalpage counters are shared by every
 * request. Each response either replaces (page 1) or extends allListBean, the list the adapter
 * shows.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.adapter.ViewPagerAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.TrainEnglishAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJTrainContent;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.view.TrainViewActivity;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

public class TrainCampaignFragment extends Fragment implements
        DataTaskListener {

    private PullToRefreshListView partListView;
    private ListView lv_home_right;
    private ViewPagerAdapter viewPageAdapter;
    private TrainEnglishAdapter campAdapter;
    /**
     * Read from the arguments in onCreateView and sent with every request. It is stored there by
     * the one-argument constructor.
     */
    private String category_id;
    private ArrayList<KJTrainContent.data.Info> allListBean = new ArrayList<KJTrainContent.data.Info>();
    /**
     * Next page to request. It advances after each success callback, so once page N has arrived it
     * holds N + 1.
     */
    private int page = 1;
    private final int psize = 10;
    /**
     * Stays -1 until the first successful parse, so the last-page check cannot stop requests
     * before the server has reported a page count.
     */
    public int totalpage = -1;

    public TrainCampaignFragment() {
    }

    /**
     * Stores the category in the arguments bundle so that onCreateView can read it back from
     * getArguments.
     */
    public TrainCampaignFragment(String category_id) {
        Bundle args = new Bundle();
        args.putString("category_id", category_id);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Read before initView, because initView sends the first request and that request uses
        // category_id.
        category_id = getArguments().getString("category_id");
        View view = inflater.inflate(R.layout.poineering_kj_fragment, container,
                false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        partListView = (PullToRefreshListView) view
                .findViewById(R.id.part_listView);
        lv_home_right = partListView.getRefreshableView();
        campAdapter = new TrainEnglishAdapter(getActivity(), allListBean);
        lv_home_right.setAdapter(campAdapter);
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
        lv_home_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The pull-to-refresh list puts a header row at position 0, so, as in
                // StudentFragment, the course is i - 1.
                TrainViewActivity.show(getActivity(), campAdapter.getItem(i - 1).getContent_id());
            }
        });
        // -1 marks the initial load, alongside 0 for pull-down and 1 for pull-up.
        initDataRightLv(-1);
    }

    private void initDataRightLv(final int is_pull) {
        // Example: with totalpage 2, once pages 1 and 2 have loaded page is 3, so a pull-up here
        // restricts the list to pull-down. It then shows a toast and closes the spinner after one
        // second instead of sending a request.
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
                    put("app", "Train");
                    put("class", "GetTrainContent");
                    put("category_id", category_id);
                    put("p", page);
                    put("psize", psize);
                }
            }, true, new DataTaskListener() {
                @Override
                public void success(String data) {
                    if (getActivity() != null) {
                        ((BasicActivity) getActivity()).dismissProgressDialog();
                    }
                    ObjectMapper objectMapper = new ObjectMapper();
                    try {
                        KJTrainContent.data trainContent = objectMapper.readValue(data, new TypeReference<KJTrainContent.data>() {
                        });
                        // totalpage is taken before the null check on trainContent, so the page
                        // count updates even when the info list is null.
                        totalpage = trainContent.getTotalpage();
                        // Re-enables pull-up after the last-page branch may have disabled it.
                        partListView.setMode(PullToRefreshBase.Mode.BOTH);
                        if (trainContent != null && trainContent.getInfo() != null) {
                            if (page == 1) {// 如果当前是第一页，清空集合allListBean
                                allListBean.clear();
                            }
                            // Rows are added without any client-side filter; the category is
                            // applied only through the request.
                            allListBean.addAll(trainContent.getInfo());
                            campAdapter.setData(allListBean);
                            campAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        // A parse failure keeps the current rows, and the page counter still
                        // advances below.
                        e.printStackTrace();
                    } finally {
                        partListView.onRefreshComplete();
                    }
                    if (page == 1) {
                        lv_home_right.setSelection(0);
                    }
                    page++; // 页码加1
                }

                @Override
                public void fail(VolleyTaskError error) {
                    // page is left unchanged on failure, so another pull asks for the same page.
                    partListView.onRefreshComplete();
                    if (getActivity() != null)
                        Tips.showTips(getActivity(), error.getMessage());
                }
            });
        }
    }

    /**
     * Does nothing. Responses are handled by the anonymous listener passed to initPOST.
     */
    @Override
    public void success(String data) {

    }

    @Override
    public void fail(VolleyTaskError error) {

    }
}
