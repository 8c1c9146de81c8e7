/*
 * Shows a paged, pull-to-refresh list of training content for the category given in the arguments,
 * requested by POST with app "Train" and class "GetTrainContent". Tapping a row opens
 * TrainViewActivity with that row's content_id. The view's creation triggers the first load.
 * Pull-down resets page to 1 and reloads, while pull-up fetches the next page until totalpage is
 * exceeded. page, totalpage and allListBean are shared by every load. A page-1 response clears the
 * list before appending, and the adapter is told to redraw after each page.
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

public class TrainEnglishFragment extends Fragment implements
        DataTaskListener {

    private PullToRefreshListView partListView;
    private ListView lv_home_right;
    private ViewPagerAdapter viewPageAdapter;
    private TrainEnglishAdapter englishAdapter;
    /**
     * Set in onCreateView from the arguments and sent unchanged with every page request.
     */
    private String category_id;
    private ArrayList<KJTrainContent.data.Info> allListBean = new ArrayList<KJTrainContent.data.Info>();
    /**
     * Page to request next. Each success callback increments it after the rows are handled.
     */
    private int page = 1;
    private final int psize = 10;
    /**
     * -1 until a response has been parsed, which keeps the last-page branch from running on the
     * first requests.
     */
    public int totalpage = -1;

    public TrainEnglishFragment() {
    }

    /**
     * Puts the category into the arguments bundle, where onCreateView looks it up.
     */
    public TrainEnglishFragment(String category_id) {
        Bundle args = new Bundle();
        args.putString("category_id", category_id);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must be read before initView, since initView starts the first request that sends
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
        englishAdapter = new TrainEnglishAdapter(getActivity(), allListBean);
        lv_home_right.setAdapter(englishAdapter);
        partListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Resetting page before the call makes the response clear allListBean
                        // instead of appending to it.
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
                // The pull-to-refresh list puts a header row at position 0, so the course is i - 1.
                TrainViewActivity.show(getActivity(), englishAdapter.getItem(i - 1).getContent_id());
            }
        });
        // First load, run as soon as the list and adapter are wired up.
        initDataRightLv(-1);
    }

    private void initDataRightLv(final int is_pull) {
        // Example: totalpage 4 and page 5 after four loads, so no request is sent. Pull-up is
        // switched off, a toast is shown and the spinner stops after one second.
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
            }, false, new DataTaskListener() {
                @Override
                public void success(String data) {
                    ((BasicActivity) getActivity()).dismissProgressDialog();
                    ObjectMapper objectMapper = new ObjectMapper();
                    try {
                        KJTrainContent.data trainContent = objectMapper.readValue(data, new TypeReference<KJTrainContent.data>() {
                        });
                        // The page count is refreshed on every successful parse, so a shrinking
                        // result set lowers the limit for later pull-ups.
                        totalpage = trainContent.getTotalpage();
                        // Turns pull-up back on after the last-page branch switched it off.
                        partListView.setMode(PullToRefreshBase.Mode.BOTH);
                        if (trainContent != null && trainContent.getInfo() != null) {
                            if (page == 1) {// 如果当前是第一页，清空集合allListBean
                                allListBean.clear();
                            }
                            // Every returned row is appended in server order, with no filtering
                            // here.
                            allListBean.addAll(trainContent.getInfo());
                            englishAdapter.setData(allListBean);
                            englishAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        // On a parse failure the rows already shown are kept, and page is still
                        // advanced below.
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
                    // Failure leaves page untouched, so the next pull repeats the same request.
                    partListView.onRefreshComplete();
                    if (getActivity() != null)
                        Tips.showTips(getActivity(), error.getMessage());
                }
            });
        }
    }

    /**
     * Empty; the anonymous listener passed to initPOST receives the real responses.
     */
    @Override
    public void success(String data) {

    }

    @Override
    public void fail(VolleyTaskError error) {

    }
}
