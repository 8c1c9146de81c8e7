/*
 * Shows one category's innovation stories as a paged, pull-to-refresh list and opens a story's
 * detail page when a row is tapped. The category id travels through the fragment arguments, is
 * read back in onCreateView, and is sent with every page request from initDataRightLv. Pulling
 * down restarts at page 1 and replaces the rows, while pulling up appends the next page. The
 * fields page and totalpage are shared by the refresh callbacks and the response handler, and
 * together they decide whether another request is made at all.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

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
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.PoineeringCampAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJInnovationContent;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.view.WebViewActivity;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

public class PoneeringStoryFragment extends Fragment implements DataTaskListener {

    private ViewPagerAdapter viewPageAdapter;
    private String category_id;
    private PoineeringCampAdapter campAdapter;
    private PullToRefreshListView partListView;
    /**
     * Backing list shared with campAdapter; it is cleared only when page 1 arrives, and every
     * other page is appended to it.
     */
    private ArrayList<KJInnovationContent.data.Info> allListBean = new ArrayList<KJInnovationContent.data.Info>();
    /**
     * Next page to request; it starts at 1 and is incremented after each successful response.
     */
    private int page = 1;
    private final int psize = 10;
    private ListView lv_home_right;
    /**
     * Page count reported by the server; -1 means no response has arrived yet, so the first
     * request is never blocked by the end-of-list check.
     */
    public int totalpage=-1;

    public PoneeringStoryFragment() {
    }

    /**
     * Stores the category in the arguments bundle rather than in a field, so onCreateView can read
     * it back; the no-argument constructor is the one the framework uses when it recreates the
     * fragment.
     */
    public PoneeringStoryFragment(String cateid) {
        Bundle args = new Bundle();
        args.putString("category_id", cateid);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        category_id = getArguments().getString("category_id");
        View view = inflater.inflate(R.layout.poineering_kj_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        partListView = (PullToRefreshListView) view.findViewById(R.id.part_listView);
        lv_home_right = partListView.getRefreshableView();
        campAdapter = new PoineeringCampAdapter(getActivity(), allListBean);
        lv_home_right.setAdapter(campAdapter);
        partListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before the request so page 1 is fetched and the success handler clears the
                // old rows.
                page = 1;
                initDataRightLv(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                initDataRightLv(1);
            }
        });
        // The row id, not the position, is used as the index into the adapter, and that item's
        // content id is handed to WebViewActivity.
        lv_home_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击进入详情页面
             WebViewActivity.show(getActivity(),campAdapter.getItem((int) id).getContent_id());

            }
        });

        // Initial load of the first page when the view is built.
        initDataRightLv(-1);
    }

    private void initDataRightLv(int is_pull) {
        // Example: with totalpage 2, two loads leave page at 3, so the next pull-up lands here;
        // pull-up is switched off and the spinner is closed after one second instead of making a
        // request.
        if (page > totalpage && totalpage != -1) {
            partListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            Toast.makeText(getActivity(),"已经最后一页",Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    partListView.onRefreshComplete();

                }
            },1000);
        } else {
            KJVolleyTask tv = new KJVolleyTask();
            // Parameters for the current page; page is boxed into the map when it is built, so
            // later changes to the field do not alter a request already sent.
            tv.initPOST(getActivity(), new HashMap<String, Object>() {

                {
                    put("app", "Innovation");
                    put("class", "GetInnovationContent");
                    put("category_id", category_id);
                    put("p", page);
                    put("psize", psize);

                }


            }, false, new DataTaskListener() {
                @Override
                public void success(String data) {

                    ((BasicActivity)getActivity()).dismissProgressDialog();

                    try {
                        ObjectMapper objectMapper = new ObjectMapper();
                        KJInnovationContent.data kjPositionDetail = objectMapper.readValue(data,
                                KJInnovationContent.data.class);

                        // totalpage is refreshed from every response before the rows change, so
                        // the end-of-list check always uses the newest count.
                        totalpage = kjPositionDetail.getTotalpage();

                        // Re-enables pull-up, which the last-page branch may have turned off.
                        partListView.setMode(PullToRefreshBase.Mode.BOTH);
                        if (kjPositionDetail != null && kjPositionDetail.getInfo() != null) {
                            if (page == 1) {
                                allListBean.clear();
                            }
                            allListBean.addAll(kjPositionDetail.getInfo());
                            campAdapter.setData(allListBean);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closes the refresh indicator whether parsing succeeded or threw.
                        partListView.onRefreshComplete();

                    }
                    if (page == 1) {
                        lv_home_right.setSelection(0);
                    }
                    // Advances so the next pull-up asks for the following page; this runs after
                    // the try block in every case.
                    page++;
                }

                @Override
                public void fail(VolleyTaskError volleyTaskError) {
                    partListView.onRefreshComplete();
                    // getActivity() returns null if the fragment was detached while the request
                    // was running.
                    if (getActivity() != null) {
                        Tips.showTips(getActivity(), volleyTaskError.getMessage());

                    }
                }
            });

        }
    }

    /**
     * The requests use their own anonymous listeners, so these interface methods are empty.
     */
    @Override
    public void success(String data) {

    }

    @Override
    public void fail(VolleyTaskError volleyTaskError) {

    }
}
