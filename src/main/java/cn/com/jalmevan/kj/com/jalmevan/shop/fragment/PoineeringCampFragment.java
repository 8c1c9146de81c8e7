/*
 * Shows a pull-to-refresh list of innovation content for one category, with a banner pager of
 * advert images at the top. The fragment first requests the advert list. Only when that request
 * succeeds does initView build the banner header, attach the list adapter and send the first
 * content request. Content loads page by page: page one replaces the rows, later pages are
 * appended, and totalpage from each response stops pull-up after the last page. Tapping a row
 * opens its content in WebViewActivity.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.adapter.ViewPagerAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.PoineeringCampAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.Content;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJInnovationContent;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.view.WebViewActivity;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.views.ChildViewPager;
import cn.com.jalmevan.kj.com.jalmevan.views.CirclePageIndicator;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class PoineeringCampFragment extends Fragment implements DataTaskListener {

    private PullToRefreshListView partListView;
    private ListView lv_home_right;
    /**
     * Rows shown by campAdapter; each response clears and refills this same list object.
     */
    private ArrayList<KJInnovationContent.data.Info> allListBean = new ArrayList<KJInnovationContent.data.Info>();
    /**
     * Next page to request; pull-down sets it back to 1.
     */
    private int page = 1;
    private final int psize = 10;
    /**
     * -1 until the first content response arrives, so the first request always passes the
     * last-page check.
     */
    public int totalpage = -1;
    private PoineeringCampAdapter campAdapter;
    private String categoty_id;
    /**
     * Banner entries from the advert request, one pager page per entry.
     */
    private ArrayList<Content.Data> datas = new ArrayList<>();
    private ViewPagerAdapter viewPageAdapter;

    /**
     * The category is kept in the arguments bundle, so a fragment rebuilt by the system through the
     * no-argument constructor still has it.
     */
    public PoineeringCampFragment() {
    }

    public PoineeringCampFragment(String category_id) {
        super();
        Bundle args = new Bundle();
        args.putString("category_id", category_id);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Read in onCreateView, before the first content request built in initView uses it; the
        // one-argument constructor puts it in the arguments.
        categoty_id = getArguments().getString("category_id");
        View view = inflater.inflate(R.layout.poineering_kj_fragment, container, false);
        initData(view);
        return view;
    }

    private void initData(final View view) {
        KJVolleyTask vt = new KJVolleyTask();
        // Advert request for page_id 3. Its response, not the content list, decides when the rest
        // of the view is set up.
        vt.initPOST(getActivity(), new HashMap<String, Object>() {{
            put("app", "Advert");
            put("class", "GetContent");
            put("page_id", 3);
        }}, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // The response is parsed as a JSON array of Content.Data. If parsing throws,
                    // initView is not called and the list is never wired.
                    datas = mapper.readValue(data, new TypeReference<ArrayList<Content.Data>>() {
                    });
                    initView(view);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {

            }
        });
    }

    private void initViewPager(View headerview) {
        ChildViewPager caseViewPager = (ChildViewPager) headerview.findViewById(R.id.vp_kj_headerviewpager);
        ArrayList<View> viewlist = new ArrayList<View>();

        // One ImageView per banner entry, loaded from the entry's attachment with options built
        // from R.drawable.banner by AppMain.getOpetion. An empty advert list gives a pager with no
        // pages.
        for (int i = 0; i < datas.size(); i++) {
            ImageView view = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.kj_item_viewpager_poineering, null);
            ImageLoader.getInstance().displayImage(datas.get(i).getAttachment(), view, AppMain.getOpetion(R.drawable.banner, 0));
            viewlist.add(view);
        }
        viewPageAdapter = new ViewPagerAdapter(viewlist);
        caseViewPager.setAdapter(viewPageAdapter);
        CirclePageIndicator iIndicator = (CirclePageIndicator) headerview.findViewById(R.id.poineering_headerindicator);
        iIndicator.setViewPager(caseViewPager);

        iIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initView(View view) {
        partListView = (PullToRefreshListView) view.findViewById(R.id.part_listView);
        lv_home_right = partListView.getRefreshableView();
        // The header is inflated with the list as parent but not attached, so its layout params
        // suit a list row.
        View viewpager = getActivity().getLayoutInflater().inflate(R.layout.kj_item_viewpager, lv_home_right, false);
        initViewPager(viewpager);
        // The header is added before setAdapter, because ListView on older Android versions throws
        // if a header is added after an adapter is set.
        lv_home_right.addHeaderView(viewpager);
        campAdapter = new PoineeringCampAdapter(getActivity(), allListBean);
        lv_home_right.setAdapter(campAdapter);
        partListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page one so the success handler replaces the rows instead
                // of appending.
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
                // The row id l, passed to the adapter's getItem, selects the item whose content id
                // is opened in WebViewActivity.
                WebViewActivity.show(getActivity(), campAdapter.getItem((int)l).getContent_id());
            }
        });
        initDataRightLv(-1);
    }

    private void initDataRightLv(final int is_pull) {
        // Example: with totalpage 2, two successful loads leave page at 3. A pull-up then shows
        // the last-page toast, limits pulling to the start and ends the refresh after one second,
        // without a request.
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
        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOST(getActivity(), new HashMap<String, Object>() {
            {
                put("app", "Innovation");
                put("class", "GetInnovationContent");
                put("category_id", categoty_id);
                put("p", page);

                put("psize", psize);        //每次请求获取的个数
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                ((BasicActivity) getActivity()).dismissProgressDialog();
                ObjectMapper mapper = new ObjectMapper();
                try {
                    KJInnovationContent.data innovationContent = mapper.readValue(data, KJInnovationContent.data.class);
                    totalpage = innovationContent.getTotalpage();
                    // Restores pull-up after a pull-down, since the last-page case limits the mode
                    // to pull-from-start.
                    partListView.setMode(PullToRefreshBase.Mode.BOTH);

                    // When the response has no info list, the rows and adapter stay as they were,
                    // but page still advances below.
                    if (innovationContent != null && innovationContent.getInfo() != null) {

                        if (page == 1) {
                            allListBean.clear();
                        }
                        allListBean.addAll(innovationContent.getInfo());
                        campAdapter.setData(allListBean);
                        campAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
                    Tips.showTips(getActivity(), error.getMessage());
                }
            }
        });
    }

    /**
     * The fragment's own listener methods are empty; each request uses its own anonymous listener
     * instead.
     */
    @Override
    public void success(String data) {

    }

    @Override
    public void fail(VolleyTaskError error) {

    }
}
