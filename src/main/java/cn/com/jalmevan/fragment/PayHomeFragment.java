/*
 * Runs a home screen with three goods tabs: tabs 0 and 1 share a category list and a paged goods
 * list, and tab 2 shows a separately paged list for a chosen building. Each time the fragment
 * resumes or becomes visible, checkAppSetting runs a version check, fetches a full-screen poster,
 * and then restores the tab from stored preferences through doResume or doShow. Tab taps, header
 * sort buttons and list items arrive through onClick and two Handlers, which reset a page counter
 * and reload. The paging counters and accumulated lists are shared by every request callback, and
 * the combined cart count is pushed to the parent PayFragment after each change.
 */
package cn.com.jalmevan.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.SelectSchoolActivity;
import cn.com.jalmevan.activity.adapter.HomeLeftAdapter;
import cn.com.jalmevan.activity.adapter.HomeRightAdapter;
import cn.com.jalmevan.activity.adapter.TBoxHomeRightAdapter;
import cn.com.jalmevan.activity.beans.CategoryListBean;
import cn.com.jalmevan.activity.beans.GoodsListBean;
import cn.com.jalmevan.activity.beans.LimitBuyListBean;
import cn.com.jalmevan.activity.beans.PubliciseListBean;
import cn.com.jalmevan.activity.beans.TBoxGoodsBean;
import cn.com.jalmevan.activity.beans.TBoxGoodsListBean;
import cn.com.jalmevan.activity.commodity.GoodsDetailActivity;
import cn.com.jalmevan.activity.commodity.HomeRightLIstItemViewClick;
import cn.com.jalmevan.activity.commodity.SearchGoodsActivity;
import cn.com.jalmevan.activity.commodity.TboxSearchGoodsActivity;
import cn.com.jalmevan.activity.commodity.views.HomeHeadView;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.sell.SellCommonData;
import cn.com.jalmevan.activity.treasurebox.TboxGoodsDetailActivity;
import cn.com.jalmevan.activity.treasurebox.TreasureBoxChoiceDormActivity;
import cn.com.jalmevan.activity.user.beans.event.TboxBuildSelectEvent;
import cn.com.jalmevan.common.app.AppActivities;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.app.ProjectDataManage;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.BitmapUtil;
import cn.com.jalmevan.common.util.ClutterFunction;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * @describe 首页
 */
public class PayHomeFragment extends Fragment implements View.OnClickListener, HomeRightLIstItemViewClick {
    /**
     * Root view inflated in onCreateView; every findViewById below searches it, so the init
     * methods must run only after inflation.
     */
    private View contentView;
    /**
     * Goods list adapter for tabs 0 and 1; it gets this fragment as its item-click listener and
     * headviewHandler for image and popup messages.
     */
    private HomeRightAdapter rightAdapter;
    //商品类别列表
    private HomeLeftAdapter leftAdapter;
    /**
     * Created lazily by initPopWondow when message 5 first arrives, and rebuilt each time it is
     * reopened.
     */
    private PopupWindow mPopIntroduction;
    private RelativeLayout pay_goods_layout, tbox_goods_layout;
    private TextView home_title_select, schoolNameTv;
    private ImageView titleIv, returnTopIv, tbox_home_returntop;
    private LinearLayout huagguoshanLayout, payLayout, boxLayout;
    private TextView huaguoshanTv, payTv, boxTv;
    //商品列表显示
    private ListView lv_home_right, lv_home_left;
    private LinearLayout home_title_middle;
    private PullToRefreshListView plv_home_right, tbox_home_right;
    private List<GoodsListBean.GoodsBean> allListBean = new ArrayList<GoodsListBean.GoodsBean>();
    /**
     * page is the next pay-list page to request and grows only after a successful response, so a
     * failed pull-up asks for the same page again. tabType is 0, 1 or 2, and matches
     * showPageContent/setTextStyle indices 1, 2 and 3.
     */
    private int page = 1, pageSize = 10, sort_id = 0, tabType = 1;

    //类别选择
    private String type = "0";
    /**
     * Two separate headers: the pay one keeps its banner pager, while the box one has its pager
     * and arrange row hidden in initListViews.
     */
    private HomeHeadView homeHeadView, tboxHomeHeadView;

    /**
     * Box-tab list that collects pages, kept apart from allListBean so switching tabs never mixes
     * the two.
     */
    private List<TBoxGoodsBean> allTBoxListBean = new ArrayList<TBoxGoodsBean>();
    /**
     * Paging and sort state for the box tab; loadTBoxData sends tbox_sort_id, which the box
     * handler sets before each reload.
     */
    private int tboxPage = 1, tboxPageSize = 10, tbox_sort_id = 0;
    private TBoxHomeRightAdapter boxHomeRightAdapter;
    private ListView tbox_home_right_listview;
    private TextView tbox_nodata_txt;

    /**
     * File name under which the downloaded full-screen poster bitmap is stored.
     */
    private static final String POSTER_PIC = "poster_pic";

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Registration is needed for onEventMainThread to receive building choices; it is paired
        // with unregister in onDestroy.
        EventBus.getDefault().register(this);

        contentView = inflater.inflate(R.layout.fragment_pay_home, null);
        // initViews must run before initDataLeftLVType, because that request's callback uses
        // leftAdapter and the goods load uses homeHeadView.
        initViews();
        initDataLeftLVType();
        return contentView;
    }

    /**
     * Builds both list areas and wires their refresh listeners, so later tab switches only toggle
     * visibility and reload data.
     */
    private void initListViews() {
        homeHeadView = new HomeHeadView(getActivity());
        homeHeadView.setHandler(headviewHandler);

        // The header stays hidden until the first goods response arrives; initDataRightLv shows
        // it.
        homeHeadView.hideHeadView();
        pay_goods_layout = (RelativeLayout) contentView.findViewById(R.id.pay_goods_layout);
        tbox_goods_layout = (RelativeLayout) contentView.findViewById(R.id.tbox_goods_layout);
        lv_home_left = (ListView) contentView.findViewById(R.id.lv_home_left);
        plv_home_right = (PullToRefreshListView) contentView.findViewById(R.id.plv_home_right);
        lv_home_right = plv_home_right.getRefreshableView();
        // The header is added before setAdapter, which older Android versions require. It becomes
        // list position 0, so setSelection(0) later scrolls to the very top.
        lv_home_right.addHeaderView(homeHeadView.getView());
        rightAdapter = new HomeRightAdapter(getActivity(), AppMain.getApp().getDbutils(), this);
        rightAdapter.setHandler(headviewHandler);
        leftAdapter = new HomeLeftAdapter(getActivity());
        lv_home_left.setAdapter(leftAdapter);
        lv_home_right.setAdapter(rightAdapter);
        //treasure box
        tboxHomeHeadView = new HomeHeadView(getActivity());
        tboxHomeHeadView.setHandler(tboxHeadviewHandler);
        tboxHomeHeadView.hideViewPager();
        tboxHomeHeadView.hideArrangeLayout();
        tbox_home_right = (PullToRefreshListView) contentView.findViewById(R.id.tbox_home_right);
        tbox_home_right_listview = tbox_home_right.getRefreshableView();
        tbox_home_right_listview.addHeaderView(tboxHomeHeadView.getView());
        tbox_home_returntop = (ImageView) contentView.findViewById(R.id.tbox_home_returntop);
        tbox_home_returntop.setOnClickListener(this);
        tbox_nodata_txt = (TextView) contentView.findViewById(R.id.tbox_nodata_txt);
        boxHomeRightAdapter = new TBoxHomeRightAdapter(getActivity(), AppMain.getApp().getDbutils());
        boxHomeRightAdapter.setHandler(tboxHeadviewHandler);
        // A count change in a box row redraws the rows and updates the combined cart badge on the
        // parent.
        boxHomeRightAdapter.setGoodsActionListener(new TBoxHomeRightAdapter.GoodsActionListener() {
            @Override
            public void selectCount(int listIndex, int childIndex) {
                boxHomeRightAdapter.notifyDataSetChanged();
                // 商品数量
                setsGoodsCount();
            }
        });
        tbox_home_right_listview.setAdapter(boxHomeRightAdapter);
        //下拉刷新
        tbox_home_right.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                tboxPage = 1;
                loadTBoxData(0, tbox_sort_id);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                loadTBoxData(1, tbox_sort_id);
            }

        });

        //pay-home-list--start
        plv_home_right.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                page = 1;
                initDataRightLv(ProjectDataManage.getInstance().getHomeLeftselect(), 0, sort_id);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                initDataRightLv(ProjectDataManage.getInstance().getHomeLeftselect(), 1, sort_id);
            }

        });
        // The left list has no header, so position indexes the adapter directly. Picking a
        // category stores it, resets paging, and loads with -1 so a progress dialog is shown.
        lv_home_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                page = 1;
                CategoryListBean.CategoryBean cbean = leftAdapter.getItem(position);
                ProjectDataManage.getInstance().setHomeLeftselect(cbean.getCategory_id());
                leftAdapter.notifyDataSetChanged();
                initDataRightLv(cbean.getCategory_id(), -1, sort_id);
            }
        });
        //pay-home-list--end

    }

    /**
     * Initialises view references and click handling, starts the banner request and cart count,
     * and for a logged-in user checks that limit-buy data has been loaded.
     */
    private void initViews() {
        initListViews();

        titleIv = (ImageView) contentView.findViewById(R.id.title_iv);
        returnTopIv = (ImageView) contentView.findViewById(R.id.iv_home_returntop);
        huagguoshanLayout = (LinearLayout) contentView.findViewById(R.id.home_huaguoshan_layout);
        payLayout = (LinearLayout) contentView.findViewById(R.id.home_pay_layout);
        boxLayout = (LinearLayout) contentView.findViewById(R.id.home_box_layout);
        huaguoshanTv = (TextView) contentView.findViewById(R.id.home_huaguoshan_tv);
        payTv = (TextView) contentView.findViewById(R.id.home_pay_tv);
        boxTv = (TextView) contentView.findViewById(R.id.home_box_tv);
        schoolNameTv = (TextView) contentView.findViewById(R.id.home_title_schoolnametv);
        home_title_select = (TextView) contentView.findViewById(R.id.home_title_select);

        returnTopIv.setOnClickListener(this);
        titleIv.setOnClickListener(this);
        contentView.findViewById(R.id.home_title_searchtv).setOnClickListener(this);
        home_title_middle = (LinearLayout) contentView.findViewById(R.id.home_title_middle);
        home_title_middle.setOnClickListener(this);

        huagguoshanLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        boxLayout.setOnClickListener(this);
        initDataPublicise();
        setsGoodsCount();

        //初始化显示学校
        schoolNameTv.setText(PersonSharePreference.getUserSchoolName());
        // Sums limit_num over every limit-buy entry. For example, values "2" and "0" give 2, so
        // nothing is fetched; an empty map gives 0, which triggers a new request. Each limit_num
        // must be numeric text, or parseInt throws.
        if (PersonSharePreference.isLogin()) {
            int index = 0;
            // The stored limit-buy map must actually be a HashMap instance, or this cast throws.
            HashMap<String, LimitBuyListBean.LimitBuyBean> maps = (HashMap) ProjectDataManage.getInstance().getLimitByBean();
            for (String key : maps.keySet()) {
                LimitBuyListBean.LimitBuyBean bean = maps.get(key);
                index += Integer.parseInt(bean.getLimit_num());
            }
            //如果为空说明没获取到数据+重新请求
            if (index == 0) {
                ClutterFunction.getLimitBuyTask();
            }

        }

    }

    //校验APP的version及接取返回的FullPoster数据
    private void checkAppSetting(final boolean resume) {
        ClutterFunction.checkIgonVersionTask(getActivity(), forceUpdateHandler, new ClutterFunction.LoadingBackListener() {
            @Override
            public void loadingOk() {
                initFullPosterData();//获取FULL图
                if (resume) {
                    doResume();
                } else {
                    doShow();
                }
            }

            @Override
            public void loadingFail(String message) {
                DialogOrWindowUtil.showAppHintWindow(getActivity(), "" + message, true, "确定", "", null);
            }

        });
    }

    //获取FULL图片返回
    private void initFullPosterData() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("group_id", 8);
            String school_id = PersonSharePreference.getUserSchoolID();
            if (TextUtils.isEmpty(school_id)) {
                jobj.put("school_id", 1);
            } else {
                jobj.put("school_id", school_id);
            }
            jobj.put("client_type", Constants.CLIENT_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        VolleyTask vt = new VolleyTask(Constants.PUBLICISE_LIST);
        vt.initPOST(jobj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    PubliciseListBean pubLBean = mapper.readValue(data, PubliciseListBean.class);
                    if (pubLBean != null && pubLBean.getData() != null) {
                        // Uses only the first poster. An empty list throws here, and the catch
                        // below then clears the cached poster name and bean.
                        PubliciseListBean.KVBean bean = pubLBean.getData().get(0);
                        setImageUrlToData(getActivity(), bean, PersonSharePreference.getBaseImagePath() + bean.getTitle_image_path(), POSTER_PIC);
                    } else {
                        PersonSharePreference.setFullPosterName("");
                        ProjectDataManage.getInstance().setKvBean(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    PersonSharePreference.setFullPosterName("");
                    ProjectDataManage.getInstance().setKvBean(null);
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                // Clears the cached poster unless the error has both code "-1" and the generic
                // unknown-network message. In that one case the last saved poster is kept.
                if (!error.getMsg_code().equals("-1") || !error.getMessage().equals(getResources().getString(R.string.common_net_error_unknown))) {
                    PersonSharePreference.setFullPosterName("");
                    ProjectDataManage.getInstance().setKvBean(null);
                }
            }
        });
    }

    /**
     * Reuses the stored poster without downloading only when the saved name equals imageUrl and
     * imageUrl equals the bean's title path. Otherwise it downloads on a new thread; success
     * records the URL and publishes the bean, and failure clears both.
     */
    public void setImageUrlToData(final Context context, final PubliciseListBean.KVBean bean, final String imageUrl, final String fileName) {
        if (PersonSharePreference.getFullPosterName().equals(imageUrl) && imageUrl.equals(bean.getTitle_image_path())) {
            ProjectDataManage.getInstance().setKvBean(bean);
        } else {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    boolean result = BitmapUtil.saveUrlBitmapToData(context, imageUrl, fileName);
                    if (result) {
                        PersonSharePreference.setFullPosterName(imageUrl);
                        ProjectDataManage.getInstance().setKvBean(bean);
                    } else {
                        PersonSharePreference.setFullPosterName("");
                        ProjectDataManage.getInstance().setKvBean(null);
                    }
                }
            }).start();
        }

    }

    /**
     * Restores the tab on resume. If the box tab is active or flagged but no building is chosen
     * (id 0 or empty name), it first falls back to the pay tab. After that, a cleared flag shows
     * tab 0 or 1, and a set flag reloads the box list from page 1.
     */
    private void doResume() {
        if (tabType == 2 || PersonSharePreference.isBoxShopCar()) {
            if (PersonSharePreference.getChoiceBuildSelectId() == 0 || cn.com.jalmevan.common.util.TextUtils.isEmpty(PersonSharePreference.getChoiceBuildSelectName())) {
                PersonSharePreference.setIsBoxShopCar(false);
                tabType = 1;
                showMiddleInfo();
                rightAdapter.setVisible(true);
                showPageContent(2);
                setTextStyle(2);
                lv_home_left.setVisibility(View.VISIBLE);
                allTBoxListBean.clear();

            }

        }
        // Tab 2 cannot stay selected once the box flag is off, so it becomes tab 1 before the
        // layout is chosen.
        if (!PersonSharePreference.isBoxShopCar()) {
            if (tabType == 2) {
                tabType = 1;
            }
            if (tabType == 0) {
                showMiddleInfo();
                rightAdapter.setVisible(false);
                showPageContent(1);
                setTextStyle(1);
                lv_home_left.setVisibility(View.GONE);

            } else {
                showMiddleInfo();
                rightAdapter.setVisible(true);
                showPageContent(2);
                setTextStyle(2);
                lv_home_left.setVisibility(View.VISIBLE);

            }
        } else {
            // For a school without the box service, only the hint is shown and the layout is not
            // switched.
            if (PersonSharePreference.getSchoolIsMoonOpen() == 0) {
                DialogOrWindowUtil.showAppHintWindow(getActivity(), "该学校当前还未开通\n月光宝盒服务哦！", true, "我知道了", "", null);
            } else {
                PersonSharePreference.setIsBoxShopCar(true);
                tabType = 2;
                showMiddleInfo();
                lv_home_left.setVisibility(View.GONE);
                showPageContent(3);
                setTextStyle(3);
                tboxPage = 1;
                allTBoxListBean.clear();
                boxHomeRightAdapter.notifyDataSetChanged();
                loadTBoxData(-1, sort_id);

                if (boxHomeRightAdapter != null) {
                    boxHomeRightAdapter.notifyDataSetChanged();
                }

            }

        }

    }

    /**
     * Restores the tab when the fragment becomes visible again. In the box case it reads the
     * has-exit flag once and clears it: with no building it falls back to the pay tab, and with a
     * building chosen nothing is reloaded.
     */
    private void doShow() {
        if (!PersonSharePreference.isBoxShopCar()) {
            if (tabType == 2) {
                tabType = 1;
            }

            if (tabType == 0) {
                showMiddleInfo();
                rightAdapter.setVisible(false);
                showPageContent(1);
                setTextStyle(1);
                lv_home_left.setVisibility(View.GONE);
            } else {
                showMiddleInfo();
                rightAdapter.setVisible(true);
                showPageContent(2);
                setTextStyle(2);
                lv_home_left.setVisibility(View.VISIBLE);
            }
        } else {
            if (PersonSharePreference.isHasExit()) {
                PersonSharePreference.setIsHasExit(false);
                if (PersonSharePreference.getChoiceBuildSelectId() == 0 || cn.com.jalmevan.common.util.TextUtils.isEmpty(PersonSharePreference.getChoiceBuildSelectName())) {
                    PersonSharePreference.setIsBoxShopCar(false);
                    tabType = 1;
                    showMiddleInfo();
                    rightAdapter.setVisible(true);
                    showPageContent(2);
                    setTextStyle(2);
                    lv_home_left.setVisibility(View.VISIBLE);
                    allTBoxListBean.clear();
                    if (boxHomeRightAdapter != null) {
                        boxHomeRightAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Box flag set but no exit pending: the school must offer the service. Then either
                // the building chooser opens, which reports back through TboxBuildSelectEvent, or
                // the box list reloads from page 1.
                if (PersonSharePreference.getSchoolIsMoonOpen() == 0) {
                    DialogOrWindowUtil.showAppHintWindow(getActivity(), "该学校当前还未开通\n月光宝盒服务哦！", true, "我知道了", "", null);
                } else {
                    PersonSharePreference.setIsBoxShopCar(true);
                    tabType = 2;
                    showMiddleInfo();
                    lv_home_left.setVisibility(View.GONE);
                    showPageContent(3);
                    setTextStyle(3);
                    if (PersonSharePreference.getChoiceBuildSelectId() == 0 || cn.com.jalmevan.common.util.TextUtils.isEmpty(PersonSharePreference.getChoiceBuildSelectName())) {

                        Intent intent = new Intent(getActivity(), TreasureBoxChoiceDormActivity.class);
                        startActivity(intent);
                    } else {
                        tboxPage = 1;
                        allTBoxListBean.clear();
                        boxHomeRightAdapter.notifyDataSetChanged();
                        loadTBoxData(-1, sort_id);
                        if (boxHomeRightAdapter != null) {
                            boxHomeRightAdapter.notifyDataSetChanged();
                        }

                    }
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The whole version check, poster fetch and tab restore runs on every resume.
        checkAppSetting(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Only the change to visible triggers the check; hiding the fragment does nothing
            // here.
            checkAppSetting(false);
        }
    }

    /**
     * Called from outside after the school changes. It forces the pay tab and resets paging,
     * updates the school name only when the new one is non-empty, then reloads categories (whose
     * callback reloads goods) and refreshes counts.
     */
    public void setOnSelectSchoolBack() {
        PersonSharePreference.setIsBoxShopCar(false);
        tabType = 1;
        showMiddleInfo();
        rightAdapter.setVisible(true);
        showPageContent(2);
        setTextStyle(2);
        lv_home_left.setVisibility(View.VISIBLE);
        page = 1;
        pageSize = 10;
        if (!cn.com.jalmevan.common.util.TextUtils.isEmpty(PersonSharePreference.getUserSchoolName())) {
            schoolNameTv.setText(PersonSharePreference.getUserSchoolName());
        }

        initDataLeftLVType();
        updateListView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_returntop:
                // Scrolls the pay list only. Position 0 is the header, so the list lands on its
                // very top.
                lv_home_right.setSelection(0);
                break;
            case R.id.home_title_middle:
                // On tabs 0 and 1 the title opens school selection; on tab 2 it opens the building
                // chooser, whose result arrives through onEventMainThread.
                if (tabType == 0 || tabType == 1) {
                    SelectSchoolActivity.show(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(),
                            TreasureBoxChoiceDormActivity.class);
                    startActivity(intent);
                }
                break;
            // Tab 0 hides the category list and loads the category id stored by getMoutainId, with
            // a progress dialog.
            case R.id.home_huaguoshan_layout:
                PersonSharePreference.setIsBoxShopCar(false);
                tabType = 0;
                showMiddleInfo();
                rightAdapter.setVisible(false);
                showPageContent(1);
                setTextStyle(1);
                lv_home_left.setVisibility(View.GONE);
                page = 1;
                allListBean.clear();
                ProjectDataManage.getInstance().setHomeLeftselect(PersonSharePreference.getMoutainId());
                leftAdapter.notifyDataSetChanged();
                initDataRightLv(PersonSharePreference.getMoutainId(), -1, sort_id);
                break;
            case R.id.home_pay_layout:
                PersonSharePreference.setIsBoxShopCar(false);
                tabType = 1;
                showMiddleInfo();
                rightAdapter.setVisible(true);
                showPageContent(2);
                setTextStyle(2);
                lv_home_left.setVisibility(View.VISIBLE);
                //重置数据
                page = 1;
                allListBean.clear();
                //分类执行第一条
                CategoryListBean.CategoryBean cbean3 = leftAdapter.getItem(0);
                if (cbean3 != null) {
                    ProjectDataManage.getInstance().setHomeLeftselect(cbean3.getCategory_id());
                    leftAdapter.notifyDataSetChanged();
                    initDataRightLv(cbean3.getCategory_id(), -1, sort_id);
                } else {
                    initDataLeftLVType();
                }
                break;
            // The box tab needs the school's service enabled. Without a chosen building the
            // chooser opens; with one, the list reloads from page 1 with a dialog.
            case R.id.home_box_layout:
                if (PersonSharePreference.getSchoolIsMoonOpen() == 0) {
                    DialogOrWindowUtil.showAppHintWindow(getActivity(), "该学校当前还未开通\n月光宝盒服务哦！", true, "我知道了", "", null);
                } else {
                    PersonSharePreference.setIsBoxShopCar(true);
                    tabType = 2;
                    showMiddleInfo();
                    lv_home_left.setVisibility(View.GONE);
                    showPageContent(3);
                    setTextStyle(3);
                    if (PersonSharePreference.getChoiceBuildSelectId() == 0 || cn.com.jalmevan.common.util.TextUtils.isEmpty(PersonSharePreference.getChoiceBuildSelectName())) {
                        Intent intent = new Intent(getActivity(), TreasureBoxChoiceDormActivity.class);
                        startActivity(intent);
                    } else {
                        tboxPage = 1;
                        allTBoxListBean.clear();
                        boxHomeRightAdapter.notifyDataSetChanged();
                        loadTBoxData(-1, sort_id);
                    }
                }
                break;
            case R.id.title_iv:
                // The side-menu button acts only when the host activity is MainActivity.
                if (getActivity() instanceof MainActivity) {
                    MainActivity ra = (MainActivity) getActivity();
                    ra.onLeftBtnClick();
                }
                break;
            case R.id.home_title_searchtv:
                if (tabType == 1) {
                    SearchGoodsActivity.Show(getActivity());
                } else {
                    TboxSearchGoodsActivity.Show(getActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads tabType, so every caller assigns tabType first. Tabs 0 and 1 show the school-switch
     * label and school name; tab 2 shows the building-switch label and building name.
     */
    private void showMiddleInfo() {
        if (tabType == 0 || tabType == 1) {
            home_title_select.setText("切换学校");
            schoolNameTv.setText(PersonSharePreference.getUserSchoolName());
        } else {
            home_title_select.setText("切换楼栋");
            schoolNameTv.setText(PersonSharePreference.getChoiceBuildSelectName());
        }

    }

    /**
     * Pages 1 and 2 both show the pay layout and 3 shows the box layout. Any other value leaves
     * visibility unchanged.
     */
    private void showPageContent(int currentPage) {
        if (currentPage == 1 || currentPage == 2) {
            pay_goods_layout.setVisibility(View.VISIBLE);
            tbox_goods_layout.setVisibility(View.GONE);
        } else if (currentPage == 3) {
            pay_goods_layout.setVisibility(View.GONE);
            tbox_goods_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * EventBus calls this on the main thread because of the method name. It switches to tab 2 and
     * reloads from page 1, relying on the box layout and tab style already set by the click that
     * opened the chooser.
     */
    public void onEventMainThread(TboxBuildSelectEvent selectEvent) {
        if (selectEvent != null) {
            tabType = 2;
            showMiddleInfo();
            allTBoxListBean.clear();
            tboxPage = 1;
            loadTBoxData(-1, sort_id);
        }
    }

    // handler
    @SuppressLint("HandlerLeak")
    private Handler forceUpdateHandler = new Handler() {  //版本强制更新
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == 1) {
                final String url = (String) msg.obj;
                CommonDialogActivity.show(getActivity(), "提示", "有新版本了，请更新", "立即更新", "退出", true, new CommonDialogActivity.ClickCallBack() {
                    @Override
                    public void callback(int index) {
                        // Button 1 opens the URL, clears stored user info, then finishes every
                        // activity after 1000 ms so the view intent can start first. runOnUiThread
                        // is needed because TimerTask runs on the timer's own thread. The other
                        // button finishes every activity at once.
                        if (index == 1) {
                            Uri uri = Uri.parse(url);
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            getActivity().startActivity(it);
                            ClutterFunction.deleteUserInfo();
                            Timer timer = new Timer();
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            AppActivities.finishAllActivities();
                                        }
                                    });
                                }
                            };
                            timer.schedule(task, 1000);
                        } else {
                            AppActivities.finishAllActivities();
                        }
                    }
                });
            }
        }
    };

    //展示类别
    private void initDataLeftLVType() {
        ((MainActivity) getActivity()).showProgressDialog();
        // Loads the category list for the stored school, with a progress dialog. The host must be
        // MainActivity for the dialog casts.
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("school_id", PersonSharePreference.getUserSchoolID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        VolleyTask vt = new VolleyTask(Constants.CATEGORY_LIST);
        vt.initPOST(jobj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                ((MainActivity) getActivity()).dismissProgressDialog();
                ObjectMapper mapper = new ObjectMapper();
                try {
                    CategoryListBean cateLBean = mapper.readValue(data, CategoryListBean.class);
                    if (cateLBean != null && cateLBean.getData() != null) {
                        // On success the stored selection is reset to the default category, and
                        // its goods load with a dialog and sort 0. A parse failure leaves the old
                        // list in place.
                        ProjectDataManage.getInstance().setHomeLeftselect(type);
                        leftAdapter.setList(cateLBean.getData());
                        initDataRightLv(type, -1, 0);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                ((MainActivity) getActivity()).dismissProgressDialog();
                Tips.showTips(getActivity(), error.getMessage());
            }
        });
    }

    /**
     * 根据分类显示商品
     *
     * @param category_id
     */
    private void initDataRightLv(String category_id, int is_pull, int sort_id) {
        JSONObject jobj = new JSONObject();
        String school_id = PersonSharePreference.getUserSchoolID();
        try {
            jobj.put("sort", "" + sort_id);
            jobj.put("school_id", school_id);
            jobj.put("category_id", category_id);
            jobj.put("page", page);
            jobj.put("pagesize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (is_pull < 0) {
            ((MainActivity) getActivity()).showProgressDialog();
        }
        VolleyTask vt = new VolleyTask(Constants.GOODS_LIST);
        vt.initPOST(jobj, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                // The header is revealed once any goods response arrives, even one that is empty
                // or unparsable.
                homeHeadView.showHeadView();
                ((MainActivity) getActivity()).dismissProgressDialog();
                try {
                    // Page 1 replaces the collected list and later pages append to it. A parse
                    // error on page 1 empties the list, and finally always stops the refresh
                    // animation.
                    if (page == 1) {
                        allListBean.clear();
                    }
                    GoodsListBean goodsLBean = new ObjectMapper().readValue(data, GoodsListBean.class);
                    if (goodsLBean != null && goodsLBean.getData() != null) {
                        allListBean.addAll(goodsLBean.getData());
                    }
                    rightAdapter.setData(allListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (page == 1) {
                        allListBean.clear();
                        rightAdapter.setData(allListBean);
                    }
                } finally {
                    plv_home_right.onRefreshComplete();
                }
                if (page == 1) {
                    lv_home_right.setSelection(0);
                }
                // page advances after every success, including a parse error, so the next pull-up
                // moves on.
                page++;
            }

            @Override
            public void fail(VolleyTaskError error) {
                // page is not advanced on failure. A failed first page empties the list, while
                // later pages keep what is already shown.
                plv_home_right.onRefreshComplete();
                ((MainActivity) getActivity()).dismissProgressDialog();
                Tips.showTips(getActivity(), error.getMessage());
                if (page == 1) {
                    allListBean.clear();
                    rightAdapter.setData(allListBean);
                }
            }
        });
    }

    /**
     * Sends tboxPage, the chosen building id and tbox_sort_id. is_pull works as in
     * initDataRightLv, with -1 showing a dialog.
     */
    private void loadTBoxData(final int is_pull, int sort_id) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("page", tboxPage);
            jobj.put("build_id", PersonSharePreference.getChoiceBuildSelectId());
            jobj.put("sort", tbox_sort_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // tboxPage is reset after the request is built, so the success callback sees tboxPage == 1
        // for fresh loads and pull-downs, then clears the list and scrolls to the top.
        if (is_pull <= 0) {
            if (is_pull < 0) {
                ((MainActivity) getActivity()).showProgressDialog();
            }
            tboxPage = 1;
        }
        VolleyTask vt = new VolleyTask(Constants.TBox_GOODS_LIST);
        vt.initPOST(jobj, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                ((MainActivity) getActivity()).dismissProgressDialog();
                try {
                    TBoxGoodsListBean boxGoodsListBean = new ObjectMapper().readValue(data, TBoxGoodsListBean.class);
                    if (boxGoodsListBean != null && boxGoodsListBean.getData() != null) {
                        // For example, a pull-up on page 3 appends, while any call with is_pull
                        // below 1 replaces the list.
                        if (tboxPage == 1 || is_pull < 1) {
                            allTBoxListBean.clear();
                        }
                        allTBoxListBean.addAll(boxGoodsListBean.getData());
                        boxHomeRightAdapter.setData(allTBoxListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    tbox_home_right.onRefreshComplete();
                }
                if (tboxPage == 1) {
                    tbox_home_right_listview.setSelection(0);
                }
                // tboxPage advances and the empty-state check runs even when the response holds no
                // data. In that case the list stays unchanged.
                tboxPage++;
                tboxDoAfter();
            }

            @Override
            public void fail(VolleyTaskError error) {
                tbox_home_right.onRefreshComplete();
                // Checks that the fragment is still attached before using its activity for the
                // dialog and the toast.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).dismissProgressDialog();
                    Tips.showTips(getActivity(), error.getMessage());
                }
            }
        });
    }

    /**
     * An empty box list hides the list and shows the no-data text; otherwise the reverse.
     */
    private void tboxDoAfter() {
        if (allTBoxListBean.size() > 0) {
            tbox_home_right_listview.setVisibility(View.VISIBLE);
            tbox_nodata_txt.setVisibility(View.GONE);
        } else {
            tbox_home_right_listview.setVisibility(View.GONE);
            tbox_nodata_txt.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void itemViewClickListener(int calculate) {
        updateListView();
    }

    /**
     * Redraws both adapters when they exist and then pushes the new cart total, so it is safe to
     * call before the lists are built.
     */
    public void updateListView() {
        if (leftAdapter != null) {

            leftAdapter.notifyDataSetChanged();
        }
        if (rightAdapter != null) {
            rightAdapter.notifyDataSetChanged();
        }
        // 商品数量
        setsGoodsCount();
    }

    /**
     * 商品数量
     */
    private void setsGoodsCount() {
        PayFragment payFragment = (PayFragment) (this.getParentFragment());
        if (payFragment != null) {
            Map<String, Object> map = payFragment.getShopcarData(null);
            Map<String, Object> tboxMap = payFragment.getTboxShopcarData();
            int all_count = (Integer) map.get("all_count");
            int tbox_all_count = (Integer) tboxMap.get("all_count");
            payFragment.setBotGoodsNum(all_count + tbox_all_count);
        }
    }

    /**
     * Requests banner group 1 for the school, with the same fallback to school 1. Unlike the
     * poster request, it still sends the request when building the JSON fails.
     */
    private void initDataPublicise() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("group_id", 1);
            String school_id = PersonSharePreference.getUserSchoolID();
            if (cn.com.jalmevan.common.util.TextUtils.isEmpty(school_id)) {
                jobj.put("school_id", 1);
            } else {
                jobj.put("school_id", school_id);
            }
            jobj.put("client_type", Constants.CLIENT_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        VolleyTask vt = new VolleyTask(Constants.PUBLICISE_LIST);
        vt.initPOST(jobj, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                ((MainActivity) getActivity()).dismissProgressDialog();
                ObjectMapper mapper = new ObjectMapper();
                try {
                    PubliciseListBean pubLBean = mapper.readValue(data, PubliciseListBean.class);
                    if (pubLBean != null && pubLBean.getData() != null) {
                        homeHeadView.setPubliciseListBean(pubLBean);
                        // Reports an analytics event each time a banner list is applied.
                        MobclickAgent.onEvent(getActivity(), "showBanner", new HashMap<String, String>());
                    } else {
                        homeHeadView.hideViewPager();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    homeHeadView.hideViewPager();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                ((MainActivity) getActivity()).dismissProgressDialog();
                homeHeadView.hideViewPager();
            }
        });
    }

    // handler
    @SuppressLint("HandlerLeak")
    private Handler headviewHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int index = msg.what;
            switch (index) {
                case 40:
                    ((MainActivity) getActivity()).showProgressDialog();
                    page = 1;
                    sort_id = 3;
                    initDataRightLv(ProjectDataManage.getInstance().getHomeLeftselect(), 0, sort_id);
                    break;
                case 30:
                    ((MainActivity) getActivity()).showProgressDialog();
                    page = 1;
                    sort_id = 1;
                    initDataRightLv(ProjectDataManage.getInstance().getHomeLeftselect(), 0, sort_id);
                    break;
                case 2:
                    ((MainActivity) getActivity()).showProgressDialog();
                    page = 1;
                    sort_id = 0;
                    initDataRightLv(ProjectDataManage.getInstance().getHomeLeftselect(), 0, sort_id);
                    break;
                case 3:
                    ((MainActivity) getActivity()).showProgressDialog();
                    page = 1;
                    sort_id = 2;
                    initDataRightLv(ProjectDataManage.getInstance().getHomeLeftselect(), 0, sort_id);
                    break;
                case 4:
                    ((MainActivity) getActivity()).showProgressDialog();
                    page = 1;
                    sort_id = 4;
                    initDataRightLv(ProjectDataManage.getInstance().getHomeLeftselect(), 0, sort_id);
                    break;
                case 6: // 点击getView里面的图片要进入详情
                    SellCommonData.getInstance().setADClick(false);//SellCommonData-点击为假
                    // msg.obj must be a GoodsListBean.GoodsBean, or this cast throws.
                    GoodsListBean.GoodsBean gbean = (GoodsListBean.GoodsBean) msg.obj;
                    GoodsDetailActivity.show(getActivity(), gbean.getGoods_id());
                    break;
                // Toggles the introduction popup anchored below the View in msg.obj: a showing
                // popup is dismissed, and otherwise a fresh one is built and shown.
                case 5://介绍气泡
                    View v = (View) msg.obj;
                    if (mPopIntroduction == null) {
                        initPopWondow();
                        mPopIntroduction.showAsDropDown(v);

                    } else {
                        if (mPopIntroduction.isShowing()) {
                            mPopIntroduction.dismiss();
                        } else {
                            initPopWondow();
                            mPopIntroduction.showAsDropDown(v);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    // handler
    @SuppressLint("HandlerLeak")
    private Handler tboxHeadviewHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int index = msg.what;
            switch (index) {
                case 40:
                    tboxPage = 1;
                    tbox_sort_id = 3;
                    loadTBoxData(-1, tbox_sort_id);
                    break;
                case 30:
                    tboxPage = 1;
                    tbox_sort_id = 1;
                    loadTBoxData(-1, tbox_sort_id);
                    break;
                case 2:
                    tboxPage = 1;
                    tbox_sort_id = 0;
                    loadTBoxData(-1, tbox_sort_id);
                    break;
                case 3:
                    tboxPage = 1;
                    tbox_sort_id = 2;
                    loadTBoxData(-1, tbox_sort_id);
                    break;
                case 4:
                    tboxPage = 1;
                    tbox_sort_id = 4;
                    loadTBoxData(-1, tbox_sort_id);
                    break;
                case 6:
                    // msg.obj must be a TBoxGoodsBean here.
                    TBoxGoodsBean gbean = (TBoxGoodsBean) msg.obj;
                    TboxGoodsDetailActivity.show(getActivity(), gbean.getGoods_id());

                    break;

                default:
                    break;
            }
        }

        ;
    };

    /**
     * Clears all three tab labels to the unselected colour and a transparent background, then
     * highlights the one for index 1, 2 or 3. Any other index leaves all three unselected.
     */
    private void setTextStyle(int index) {
        huaguoshanTv.setTextColor(Color.parseColor("#6C6C6C"));
        payTv.setTextColor(Color.parseColor("#6C6C6C"));
        boxTv.setTextColor(Color.parseColor("#6C6C6C"));
        huaguoshanTv.setBackgroundColor(Color.parseColor("#00000000"));
        payTv.setBackgroundColor(Color.parseColor("#00000000"));
        boxTv.setBackgroundColor(Color.parseColor("#00000000"));
        switch (index) {
            case 1:
                huaguoshanTv.setTextColor(Color.parseColor("#000000"));
                huaguoshanTv.setBackgroundResource(R.drawable.home_titletextbg);
                break;
            case 2:
                payTv.setTextColor(Color.parseColor("#000000"));
                payTv.setBackgroundResource(R.drawable.home_titletextbg);
                break;
            case 3:
                boxTv.setTextColor(Color.parseColor("#000000"));
                boxTv.setBackgroundResource(R.drawable.home_titletextbg);
                break;

            default:
                break;
        }
    }

    // 显示弹出窗口
    @SuppressLint("InflateParams")
    private void initPopWondow() {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.goods_static_introduction, null);
        mPopIntroduction = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A non-null background is what lets touches outside the popup dismiss it.
        mPopIntroduction.setBackgroundDrawable(new BitmapDrawable());
        mPopIntroduction.setOutsideTouchable(true);
        mPopIntroduction.setFocusable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView so EventBus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

}
