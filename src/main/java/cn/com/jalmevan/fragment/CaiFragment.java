/*
 * A home screen with a header that collapses as its list scrolls. The header holds an
 * auto-rotating banner, a row of shortcut entries and a shop/student tab bar, and a child
 * IndexFragment shows the list beneath it. onCreateView measures the header and requests
 * Advert/GetContent, whose JSON result becomes the banner pages. onViewCreated wires the clicks
 * and places the child in contentLayout. The child calls back through onScroll, which slides the
 * header up by the list's scroll distance. That distance is clamped at headerContent's height, so
 * the tab bar below it stays on screen. A broadcast whose action is ProvinceActivity's class name
 * makes the child re-apply its current tab.
 */
package cn.com.jalmevan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.adapter.ViewPagerAdapter;
import cn.com.jalmevan.kj.com.jalmevan.fragment.IndexFragment;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.MyPoineeringActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.MyTrainActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.PartActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.ProvinceActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.SearchBarActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.CaiGridViewAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.FinancialLifeViewPagerAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.StudentAdapter2;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.Content;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.utils.Tools;
import cn.com.jalmevan.kj.com.jalmevan.views.CirclePageIndicator;
import cn.com.jalmevan.kj.com.jalmevan.views.TabBaseFramentListener;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The TabBaseFramentListener callbacks (onScroll, restScrollState) come from the IndexFragment
 * that init registers; the DataTaskListener methods here are empty because the banner request
 * passes its own listener.
 */
public class CaiFragment extends Fragment implements View.OnClickListener,
        DataTaskListener, TabBaseFramentListener {

    private CirclePageIndicator iIndicator;
    private GridView gridView;
    private ViewPagerAdapter viewPageAdapter;
    View top_line;
    private LinearLayout classmate;
    private TextView tv_student, homeCity;
    private LinearLayout llAdvertiseBoard;
    private RelativeLayout relativeLayout;
    private ImageView to_sell_img;

    private ImageView iv_studentIcon;
    private ImageView home_title_search, home_title_personinfo;

    /**
     * Banner data, null until the request succeeds; rollHandler and onResume both read it.
     */
    ArrayList<Content.Data> listBean;

    CaiGridViewAdapter adapter;

    private LinearLayout jianzhi, practice, promotion, student, ll_poineering, ll_train;

    private IndexFragment indexFragment;

    /**
     * Tab indices passed to IndexFragment.swithTab.
     */
    public static final int TAB_SHOP = 0;
    public static final int TAB_STUDENT = 1;
    private View view, tabmenu, tabmenu_top;
    private TextView cai_shop, cai_student;
    private View line_shop, line_student;

    /**
     * Registered in onCreate and unregistered in onDestroy, so the receiver lives as long as the
     * fragment and not only its view.
     */
    private LocalBroadcastManager localBroadcastManager;
    private MyBroadCastReceiver myBroadCastReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initReceiver();
    }

    private void initReceiver() {
        myBroadCastReceiver = new MyBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts whose action equals ProvinceActivity's fully qualified class name reach
        // the receiver.
        intentFilter.addAction(ProvinceActivity.class.getName());
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        localBroadcastManager.registerReceiver(myBroadCastReceiver, intentFilter);
    }

    private class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-selects whatever tab the child already shows, relying on indexFragment having
            // been created by init.
            int currTab = indexFragment.currTab;
            indexFragment.swithTab(currTab);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(myBroadCastReceiver);
    }

    View headerView, headerContent;
    /**
     * 头部view高度
     */
    private int headH = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cai3, container, false);

        headerView = root.findViewById(R.id.headerView);
        headerContent = root.findViewById(R.id.headerContent);

        top_line = root.findViewById(R.id.top_line);

        // The listener is never removed, so every layout pass re-measures the header and re-sends
        // its height to the child once it exists.
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headH = headerView.getHeight();
                if (indexFragment != null) {
                    indexFragment.resetHeaderView(headH);
                }
            }
        });

        // Request parameters: app Advert, class GetContent, page_id "1".
        KJVolleyTask kj_tv = new KJVolleyTask();

        kj_tv.initPOSTips(getActivity(), new HashMap<String, Object>() {
            {
                put("app", "Advert");
                put("class", "GetContent");
                put("page_id", "1");
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();

                try {
                    // The response is parsed as a JSON array of Content.Data; if parsing fails the
                    // stack trace is printed and no banner pages are built.
                    listBean = mapper.readValue(data,
                            new TypeReference<ArrayList<Content.Data>>() {
                            });
                    initViewPager(listBean);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {

            }
        });

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // sliding menu on the left, touch mode 0
        ((MainActivity) getActivity()).getSlidingMenu().setMode(0);
        ((MainActivity) getActivity()).getSlidingMenu().setTouchModeAbove(0);

        initTabMenu(view);
        caseViewPager = (ViewPager) view.findViewById(R.id.vp_headerviewpager);
        iIndicator = (CirclePageIndicator) view.findViewById(R.id.cpi_headerindicator);
        initGridView(view);
        init();
    }

    private void init() {
        // The child starts with the header height known so far, which may still be 0.
        indexFragment = IndexFragment.newInstance(headH);
        indexFragment.setTabBaseFramentListener(this);

        // Pops the top child back-stack entry, if any, before swapping the new IndexFragment into
        // contentLayout with no transition animation.
        getChildFragmentManager().popBackStack();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.contentLayout, indexFragment);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
    }

    private void initTabMenu(View view) {
        home_title_search = (ImageView) view.findViewById(R.id.home_title_search);
        home_title_search.setOnClickListener(this);
        // 跳转到个人中心
        home_title_personinfo = (ImageView) view.findViewById(R.id.home_title_personinfo);
        home_title_personinfo.setOnClickListener(this);

        to_sell_img = (ImageView) view.findViewById(R.id.to_sell_img);

        relativeLayout = (RelativeLayout) view.findViewById(R.id.home_title_city);
        relativeLayout.setOnClickListener(this);
        homeCity = (TextView) view.findViewById(R.id.home_city);

        to_sell_img.setOnClickListener(this);

        // The field names differ from the view ids; onClick maps index_promotion_btn, practice and
        // permanentIcon to PartActivity codes "6", "7" and "8".
        jianzhi = (LinearLayout) view.findViewById(R.id.index_promotion_btn);
        jianzhi.setOnClickListener(this);

        practice = (LinearLayout) view.findViewById(R.id.practice);
        practice.setOnClickListener(this);

        promotion = (LinearLayout) view.findViewById(R.id.permanentIcon);
        promotion.setOnClickListener(this);

        ll_poineering = (LinearLayout) view.findViewById(R.id.ll_poineering);
        ll_poineering.setOnClickListener(this);

        ll_train = (LinearLayout) view.findViewById(R.id.ll_train);
        ll_train.setOnClickListener(this);

        tabmenu = view.findViewById(R.id.ll_header_tabmenu);
        tabmenu_top = view.findViewById(R.id.ll_header_tabmenu_top);

        cai_shop = (TextView) view.findViewById(R.id.tv_cai_shop);
        cai_student = (TextView) view.findViewById(R.id.tv_cai_student);
        cai_shop.setOnClickListener(this);
        cai_student.setOnClickListener(this);
        line_shop = view.findViewById(R.id.v_line_shop);
        line_student = view.findViewById(R.id.v_line_student);


    }

    private void initGridView(View view) {


    }

    private ViewPager caseViewPager;
    private final static int GOTOLOGIN = 2;
    private int index = 0;

    public void setLoop(boolean isLoop) {
        this.isLoop = isLoop;

    }

    private FinancialLifeViewPagerAdapter mAdapter;
    private List<Fragment> mFragments;

    /**
     * Rebuilds the banner from scratch: one inflated ImageView per item, loaded by ImageLoader
     * with R.drawable.banner as the placeholder option. An empty list yields an adapter with no
     * pages. The method ends by scheduling the first advance in 3000 ms.
     */
    private void initViewPager(ArrayList<Content.Data> list) {
        // Clears the pager's old page views before the new adapter is set.
        caseViewPager.removeAllViews();
        ArrayList<View> viewlist = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            ImageView view = null;
            view = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.kj_item_viewpager_headerview, null);
            ImageLoader.getInstance().displayImage(list.get(i).getAttachment(),
                    view, AppMain.getOpetion(R.drawable.banner, 0));
            viewlist.add(view);
        }
        viewPageAdapter = new ViewPagerAdapter(viewlist);

        caseViewPager.setAdapter(viewPageAdapter);
        iIndicator.setViewPager(caseViewPager);
        iIndicator
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // Any page selection, manual or from rollHandler, clears pending advances
                        // and queues exactly one new one, so a swipe restarts the 3-second timer.
                        rollHandler.removeCallbacksAndMessages(null);
                        rollHandler.sendEmptyMessageDelayed(0,
                                3 * 1000);
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }
                });
        // handleMessage posts nothing itself, so each advance after this first one comes from
        // onPageSelected queuing the next.
        rollHandler.sendEmptyMessageDelayed(0,
                3 * 1000);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    /**
     * Moves the banner one page forward and wraps at the end. With 3 items, current page 0 goes to
     * 1, and current page 2 gives 3, which is not below 3, so it goes to 0. Messages are sent only
     * from initViewPager, after listBean has been set.
     */
    @SuppressLint("HandlerLeak")
    private Handler rollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if ((caseViewPager.getCurrentItem() + 1) < listBean.size()) {
                caseViewPager
                        .setCurrentItem(caseViewPager.getCurrentItem() + 1);
            } else {
                caseViewPager
                        .setCurrentItem(0);
            }

        }
    };
    private boolean isLoop = true;

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping every queued message stops the rotation while paused; onResume restarts it by
        // rebuilding the pager.
        rollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped until the first successful request; afterwards each resume rebuilds the pages
        // from the cached list and schedules a new advance.
        if (listBean != null)
            initViewPager(listBean);

        new PersonSharePreference();
        String city = PersonSharePreference.getCityOpen();
        // The city label changes only when a stored city exists; otherwise it keeps its current
        // text.
        if (city != null) {
            homeCity.setText(PersonSharePreference.getCityOpen());
        }
    }

    // shop
    private void switchViewLineRight(boolean isClicked) {
        // Shop tab styling: selected gives a blue underline and green text, unselected gives a
        // white underline and black text.
        line_shop.setBackgroundColor(getResources().getColor(isClicked ? R.color.kj_bg_blue : R.color.white));
        cai_shop.setTextColor(getResources().getColor(isClicked ? R.color.kj_bg_green : R.color.black));
    }

    // student
    private void switchViewLineLeft(boolean isClicked) {
        // Student tab styling: selected gives a blue underline and blue text, unselected gives a
        // white underline and black text.
        line_student.setBackgroundColor(getResources().getColor(isClicked ? R.color.kj_bg_blue : R.color.white));
        cai_student.setTextColor(getResources().getColor(!isClicked ? R.color.black : R.color.kj_bg_blue));
    }

    StudentAdapter2 studentAdapter;
    Map<String, Boolean> map = new HashMap<String, Boolean>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 学生服务切换
            case R.id.tv_cai_student:
            case R.id.tv_cai_student_top:
                // Both tabs are restyled together so exactly one shows as selected.
                switchViewLineLeft(true);
                switchViewLineRight(false);
                // The top and inline tab bars share this branch so both act alike.
                indexFragment.swithTab(TAB_STUDENT);
                break;

            case R.id.tv_cai_shop_top:
            case R.id.tv_cai_shop:
                switchViewLineLeft(false);
                switchViewLineRight(true);
                indexFragment.swithTab(TAB_SHOP);
                break;


            case R.id.to_sell_img:
                // The cast is guarded, so under any other host activity the tap does nothing.
                if (this.getActivity() instanceof MainActivity) {
                    MainActivity ra = (MainActivity) this.getActivity();
                    ra.onLeftBtnClick();
                }
                break;
            case R.id.home_title_personinfo:
                // 跳转到登录注册页面
                Tools.loginAfterLogin(getActivity());
                break;
            case R.id.index_promotion_btn:
                // PartActivity receives a string code that selects which listing it shows, here
                // "6".
                PartActivity.show(getActivity(), "6");
                break;
            case R.id.practice:
                PartActivity.show(getActivity(), "7");
                break;
            case R.id.permanentIcon:
                PartActivity.show(getActivity(), "8");
                break;
            case R.id.ll_poineering:
                startActivity(new Intent(getActivity(), MyPoineeringActivity.class));
                break;
            case R.id.ll_train:
                startActivity(new Intent(getActivity(), MyTrainActivity.class));
                break;

            case R.id.home_title_city:
                Intent intent1 = new Intent(getActivity(), ProvinceActivity.class);
                startActivity(intent1);
                break;
            case R.id.home_title_search:
                // Sets the explicit target class through setClass, which is equivalent to the
                // two-argument Intent constructor used for ProvinceActivity above.
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchBarActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    public void success(String data) {

    }

    @Override
    public void fail(VolleyTaskError error) {

    }


    @Override
    public void restScrollState() {
        // Passes the still-visible part of the header: its height plus its translation, which is
        // zero or negative. For a 600 px header moved up 400 px, the child gets 200.
        indexFragment.resetListViewState((int) (headerView.getHeight() + ViewHelper.getTranslationY(headerView)));
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The read happens before this call updates the translation, so top_line reflects the
        // position from the previous scroll event. It hides once the header has moved up by at
        // least headerContent's full height.
        float headerMoveDistance = ViewHelper.getTranslationY(headerView);
        if (headerMoveDistance <= -headerContent.getHeight()) {
            top_line.setVisibility(View.GONE);
        } else {
            top_line.setVisibility(View.VISIBLE);
        }

        int scrollY = getScrollY(view);

        // Clamps the shift. With headerContent 450 px high, scrollY 120 gives -120 and scrollY 900
        // gives -450, which leaves the part of the header below the content visible.
        ViewHelper.setTranslationY(headerView, Math.max(-scrollY, -headerContent.getHeight()));
    }

    /**
     * Estimates the list's scroll offset by treating every row as the same height as the first
     * visible child, and adds the header height once the first item is scrolled past. Example:
     * position 0 with top -50 gives 50. Position 3 with top -20, row height 200 and header 600
     * gives 20 + 600 + 600 = 1220. An empty list gives 0.
     */
    private int getScrollY(AbsListView view) {

        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight() + (firstVisiblePosition >= 1 ? headerView.getHeight() : 0);
    }


}
