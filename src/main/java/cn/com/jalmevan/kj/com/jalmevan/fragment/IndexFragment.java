/*
 * Home content list that shows either a paged list of student resumes (tab 1) or of job positions
 * (tab 0). Both tabs share one CustomListView, whose first row is a padded placeholder matching
 * the height of an outer header. swithTab resets paging, empties the tab's list and fetches page
 * 1. onLoadMore then fetches further pages for the current tab until page passes page_count from
 * the latest response. Scroll events go to a TabBaseFramentListener so the host can move its
 * header, and resetHeaderView and resetListViewState let the host keep the placeholder and the
 * scroll position in line with it.
 */
package cn.com.jalmevan.kj.com.jalmevan.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.ShopAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.StudentAdapter2;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJPositionContent;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserResumeList;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.utils.Tools;
import cn.com.jalmevan.kj.com.jalmevan.views.CustomListView;
import cn.com.jalmevan.kj.com.jalmevan.views.TabBaseFramentListener;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页内容区
 */
public class IndexFragment extends Fragment implements CustomListView.OnAnimScrollListener, CustomListView.OnLoadMoreListener {
    protected static final String TAG = IndexFragment.class.getSimpleName();
    private static final String ARG_HEADH = "headh";
    private static final String CACHE_KEY_PREFIX = "itemlist_index_";
    /**
     * Read from the arguments in onCreate and used as the placeholder's top padding; it stays 0 if
     * no arguments were set.
     */
    private int headHeight = 0;
    public int currTab;
    /**
     * Set by the host through setTabBaseFramentListener; every use checks it for null.
     */
    public TabBaseFramentListener baseListener = null;
    private CustomListView headerGridView;
    private ShopAdapter shopAdapter;
    private StudentAdapter2 studentAdapter;
    private boolean isNoRestListView = false;
    /**
     * Last state reported by onScrollStateChanged; onScroll forwards events only while this is not
     * idle.
     */
    private int scrollState = 0;
    /**
     * 头部占位View，用于顶部的间隔占位
     */
    private View placeHolderView = null;
    /**
     * Static, so page_size and page_count are shared by every instance. page_count holds the total
     * pages from the most recent response, whichever tab that came from.
     */
    private static int page_size = 10;
    /**
     * The next page to request. It is incremented as each request is built and decremented when
     * that request fails.
     */
    private int page = 1;

    private static int page_count = 1;

    private ArrayList<KJUserResumeList.Data.Info> resumeList = new ArrayList<>();
    private ArrayList<KJPositionContent.Data.Info> positionList = new ArrayList<>();
    /**
     * Storing headH in the arguments lets the value survive when the fragment is recreated.
     */
    public static IndexFragment newInstance(int headH) {
        IndexFragment fragment = new IndexFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_HEADH, headH);
        fragment.setArguments(args);
        return fragment;
    }

    public IndexFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            headHeight = getArguments().getInt(ARG_HEADH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

    }

    public void initView(View view) {
        headerGridView = (CustomListView) view.findViewById(R.id.gv_content);
        headerGridView.setOnAnimScrollListener(this);
        placeHolderView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_placeholder, headerGridView, false);
        // The top padding equals the outer header's height, so the first real row starts just
        // below that header.
        placeHolderView.setPadding(0, headHeight, 0, 0);
        headerGridView.addHeaderView(placeHolderView);
        // Pull-to-refresh is off; automatic load-more calls onLoadMore as the list nears its end.
        headerGridView.setCanRefresh(false);
        headerGridView.setAutoLoadMore(true);
        headerGridView.setOnLoadListener(this);
        if (baseListener != null) {
            baseListener.restScrollState();
        }
        // Each adapter is given the same list instance that the fetches fill, so clearing a list
        // and notifying empties the view.
        studentAdapter = new StudentAdapter2(getActivity(),resumeList);
        shopAdapter = new ShopAdapter(getActivity(),positionList);
        // Opens on the resume tab and starts its first fetch.
        swithTab(1);
    }

    public void swithTab(int index) {
        // Every tab switch restarts paging at page 1 before the fetch.
        page = 1;
        if (index == 1) {
            headerGridView.setAdapter(studentAdapter);
            currTab = 1;
            resumeList.clear();
            studentAdapter.notifyDataSetChanged();
            initDataLeftLv();
        } else if (index == 0) {
            headerGridView.setAdapter(shopAdapter);
            currTab = 0;
            positionList.clear();
            shopAdapter.notifyDataSetChanged();
            initDataRightLv();
        }
    }

    private void initDataLeftLv() {

        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(getActivity(), new HashMap<String, Object>() {
            {
                put("app", "Resume");
                put("class", "GetUserResumeList");
                put("company_id", 0);
                put("region_id", PersonSharePreference.getCityIDOpen());
                put("type_id", 0);
                // Post-increment: sends the current page and then moves to the next, e.g. sends 1
                // and leaves page at 2.
                put("p", page++);
                put("psize", page_size);
            }
        }, false, new DataTaskListener() {

            @Override
            public void success(String data) {
                if (getActivity() == null) {
                    return;
                }
                ((MainActivity) getActivity()).dismissProgressDialog();
                KJUserResumeList.Data userResumeList = null;
                try {
                    userResumeList = new ObjectMapper().readValue(data,
                            KJUserResumeList.Data.class);
                    // An empty result shows the no-more tip and stops; the finally block still
                    // clears the loading footer.
                    if (userResumeList.getTotalnum() == 0) {
                        Tools.showNoMore(getActivity());
                        return;
                    }
                    // Later onLoadMore calls compare page against this value.
                    page_count = userResumeList.getTotalpage();
                    // New items are added to the end, so pages pile up in the list until a tab
                    // switch clears it.
                    resumeList.addAll(userResumeList.getInfo());
                    studentAdapter.setData(resumeList);
                    studentAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.showNoMore(getActivity());
                } finally {
                    // Runs on every outcome, including the early return, so the load-more footer
                    // never stays stuck.
                    headerGridView.onLoadMoreComplete();
                }
            }

            @Override
            public void fail(VolleyTaskError err) {
                // Undoes the increment from the request, so the next load-more asks for the same
                // page again.
                page--;
                headerGridView.onLoadMoreComplete();
                if (baseListener != null)
                    baseListener.restScrollState();
                Tips.showTips(getActivity(), err.getMessage());
            }

        });
    }

    private void initDataRightLv() {

        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(getActivity(), new HashMap<String, Object>() {
                    {
                        put("app", "Position");
                        put("class", "GetPositionContent");
                        put("companyy_id", "");
                        put("type_id", "");
                        String region =PersonSharePreference.getCityIDOpen();
                        // The region id "3743" is sent as an empty value for position requests
                        // only; the resume request sends the stored id unchanged.
                        if(region.equals("3743"))
                            region = "";
                        put("region_id", region);
                        // Same post-increment paging as the resume request.
                        put("p", page++);
                        put("psize", page_size);
                    }
                }, false,
                new DataTaskListener() {
                    @Override
                    public void success(String data) {
                        if (getActivity() == null) {
                            return;
                        }
                        ((MainActivity) getActivity()).dismissProgressDialog();
                        KJPositionContent.Data userResumeList = null;
                        try {
                            userResumeList = new ObjectMapper().readValue(data,
                                    KJPositionContent.Data.class);
                            if (userResumeList.getTotalnum() == 0) {
                                Tools.showNoMore(getActivity());
                                return;
                            }
                            page_count = userResumeList.getTotalpage();
                            positionList.addAll(userResumeList.getInfo());
                            shopAdapter.setData(positionList);
                            shopAdapter.notifyDataSetChanged();
                            int vheight = headerGridView.getHeight();
                            int mheight = headerGridView.getMeasuredHeight();
                            int scrolly = headerGridView.getScrollY();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            headerGridView.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void fail(VolleyTaskError err) {
                        page--;
                        headerGridView.onLoadMoreComplete();
                        if (baseListener != null)
                            baseListener.restScrollState();
                        Tips.showTips(getActivity(), err.getMessage());
                    }
                });
    }


    public void setTabBaseFramentListener(TabBaseFramentListener baseListener) {
        this.baseListener = baseListener;
    }

    /**
     * 重新设置headerview的高度
     *
     * @param height
     */
    public void resetHeaderView(int height) {
        // Null until initView has run, so calls made before that are ignored.
        if (placeHolderView != null)
            placeHolderView.setPadding(0, height, 0, 0);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // When every row fits on screen, the event is forwarded no matter the scroll state. In
        // that case it can be forwarded a second time by the check below.
        if (visibleItemCount == totalItemCount && totalItemCount > 1) {
            if (baseListener != null)
                baseListener.onScroll(view, firstVisibleItem,
                        visibleItemCount, totalItemCount);
            isNoRestListView = true;
        } else {
            isNoRestListView = false;
        }
        // 列表滚动时把滚动事件转发给监听者
        if (baseListener != null && scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            baseListener.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stored so onScroll can tell whether the list is actually moving.
        this.scrollState = scrollState;
    }
    /**
     * 恢复listview的状态，选中position下标，定位到scrollHeight的位置
     *
     * @param scrollHeight
     */
    public void resetListViewState(int scrollHeight) {
        // Position 0 is the placeholder header, so 1 is the first data row; it is placed
        // scrollHeight pixels from the top.
        if (headerGridView != null)
            headerGridView.setSelectionFromTop(1, scrollHeight);
    }

    @Override
    public void onLoadMore() {
        // Stops once all pages are loaded, e.g. with page_count 3, page is 4 after three loads and
        // no request is sent.
        if(page>page_count){
            headerGridView.onLoadMoreComplete();
            return;
        }
        // Fetches the next page for whichever tab swithTab last selected.
        if (currTab == 0)
            initDataRightLv();
        else if (currTab == 1)
            initDataLeftLv();
    }
}
