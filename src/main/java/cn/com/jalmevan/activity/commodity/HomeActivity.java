/*
 * Shows a two-pane product catalog: a category list on the left drives a paged, pull-to-refresh
 * goods list on the right, whose header view carries a banner, and a bottom bar totals the
 * shopping basket. Setup registers a chat-message receiver, a chat connection listener and an
 * EventBus subscription; onDestroy removes the receiver and the subscription and clears shared
 * goods data. At startup the categories load first, and only after they arrive is the first goods
 * page fetched for the category passed in through show(); banners load alongside. The fields page,
 * sort_id and allListBean are shared by every path into initDataRightLv: callers set page to 1 for
 * a fresh list, and each successful response advances it. Basket totals are read from the goods
 * map held by ProjectDataManage and are recomputed when a list item reports a change and when the
 * screen resumes.
 */
package cn.com.jalmevan.activity.commodity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.SelectSchoolActivity;
import cn.com.jalmevan.activity.adapter.HomeLeftAdapter;
import cn.com.jalmevan.activity.adapter.HomeRightAdapter;
import cn.com.jalmevan.activity.beans.CategoryListBean;
import cn.com.jalmevan.activity.beans.GoodsListBean;
import cn.com.jalmevan.activity.beans.LimitBuyListBean;
import cn.com.jalmevan.activity.beans.PubliciseListBean;
import cn.com.jalmevan.activity.commodity.views.HomeHeadView;
import cn.com.jalmevan.activity.other.ChatActivity;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.activity.user.RegisterActivity;
import cn.com.jalmevan.activity.user.UserInfoActivity;
import cn.com.jalmevan.common.app.AppActivities;
import cn.com.jalmevan.common.app.ProjectDataManage;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.events.BuySellEvent;
import cn.com.jalmevan.events.HomeRefresh;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.NetUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Passing this activity to HomeRightAdapter as the HomeRightLIstItemViewClick callback makes item
 * changes in the right list come back through itemViewClickListener.
 */
@SuppressLint({"HandlerLeak", "InflateParams"})
public class HomeActivity extends BasicActivity implements View.OnClickListener, HomeRightLIstItemViewClick {

    public final static int reqCode = 309;

    /**
     * 主界面title显示
     */
    private RelativeLayout widget_title_main_layout_middle;
    private TextView widget_title_main_tv_title;

    /**
     * 加号按钮
     */
    private ImageView buySellImg;
    private String latitude;/* 纬度 */
    private String Longitude;/* 经度 */
    /**
     * 头部View
     */
    private HomeHeadView homeHeadView;


    /**
     * 左右列表LV
     */
    private ListView lv_home_left;
    private ListView lv_home_right;

    /**
     * 右列表PTR
     */
    private PullToRefreshListView plv_home_right;
    private HomeLeftAdapter leftAdapter;
    private HomeRightAdapter rightAdapter;
    private ImageView returnTopIv;

    /**
     * 底部购物篮布局
     */
    private TextView tv_tab_home_count;
    private TextView tv_tab_home_amount;
    private Button btn_tab_home_buy;


    //环信
    NewMessageBroadcastReceiver msgReceiver;
    // Bound to the main thread's looper because it is created during construction, so a message
    // sent from the background delay thread in MyConnectionListener runs Tools.LoginHx on the UI
    // thread.
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Tools.LoginHx(HomeActivity.this);
            }
            if (msg.what == 2) {
            }
        }
    };
    // Category id used for the first goods load; onInitParams replaces the default with the launch
    // extra.
    private String type = "0";

    // The extra written here under "buy_sell_type" is read back by onInitParams and becomes the
    // initial category selection once the categories arrive.
    public static void show(Activity activity, String type) {

        Intent intent = new Intent(activity, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("buy_sell_type", type);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {

        // Bundle.getString returns null when the key is absent, so a launch without the extra
        // replaces the "0" default with null.
        type = bundle.getString("buy_sell_type");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_home);

        buySellImg = (ImageView) findViewById(R.id.to_sell_img);
        buySellImg.setVisibility(View.VISIBLE);
        buySellImg.setOnClickListener(this);

        // Created here and added as a header of the right list in initView; the messages it posts
        // are handled by headviewHandler.
        homeHeadView = new HomeHeadView(HomeActivity.this);
        homeHeadView.setHandler(headviewHandler);
        // Kept hidden until the first goods response succeeds, where initDataRightLv shows it.
        homeHeadView.hideHeadView();

        initMsgReceiver();
        EMChatManager.getInstance().addConnectionListener(new MyConnectionListener());
        // Subscribes this activity to the onEvent and onEventMainThread methods below; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    // Accepts String events from the bus without acting on them.
    public void onEvent(String message) {
    }


    // Resets paging so the next success replaces the list; it reloads only when the event asks for
    // it, with is_pull 0 (no progress dialog) and sort 0, while the sort_id field keeps its value
    // for later pulls.
    public void onEventMainThread(HomeRefresh hr) {
        page = 1;
        if (hr.isRefresh())
            initDataRightLv(ProjectDataManage.getInstance().getHomeLeftselect(), 0, 0);
        buySellImg.setVisibility(View.VISIBLE);
        buySellImg.setOnClickListener(this);
    }

    // Marks the event's type as the left selection only if it matches a loaded category id; for
    // example, a type of "7" with no category "7" leaves the selection unchanged but still
    // requests goods for "7".
    public void onEventMainThread(BuySellEvent event) {
        List<CategoryListBean.CategoryBean> clist = leftAdapter.getmList();
        for (int i = 0; i < clist.size(); i++) {
            if (event.getType().equals(clist.get(i).getCategory_id())) {
                ProjectDataManage.getInstance().setHomeLeftselect(event.getType());
                break;
            }
        }

        page = 1;
        leftAdapter.notifyDataSetChanged();

        // is_pull 1 loads without a progress dialog, using the current sort_id.
        initDataRightLv(event.getType(), 1, sort_id);
    }

    @Override
    protected void initView() {

        // Both the banner and the category requests dismiss this dialog, so the first of them to
        // answer hides it.
        showProgressDialog();
        findViewById(R.id.home_title_search).setOnClickListener(this);
        findViewById(R.id.home_title_personinfo).setOnClickListener(this);


        widget_title_main_layout_middle = (RelativeLayout) findViewById(R.id.home_title_middle);
        widget_title_main_layout_middle.setOnClickListener(this);
        widget_title_main_tv_title = (TextView) findViewById(R.id.home_title_tv);

        returnTopIv = (ImageView) findViewById(R.id.iv_home_returntop);
        returnTopIv.setOnClickListener(this);

        breakfastIv = (ImageView) findViewById(R.id.iv_home_left_breakfast);
        dinnerIv = (ImageView) findViewById(R.id.iv_home_left_dinner);
        breakfastIv.setOnClickListener(this);
        dinnerIv.setOnClickListener(this);

        lv_home_left = (ListView) findViewById(R.id.lv_home_left);

        plv_home_right = (PullToRefreshListView) findViewById(
                R.id.plv_home_right);
        lv_home_right = plv_home_right.getRefreshableView();//得到底层的listview
        lv_home_right.addHeaderView(homeHeadView.getView());
        tv_tab_home_count = (TextView) findViewById(
                R.id.tv_tab_home_count);
        tv_tab_home_amount = (TextView) findViewById(
                R.id.tv_tab_home_amount);
        btn_tab_home_buy = (Button) findViewById(
                R.id.btn_tab_home_buy);
        mealLayout = (LinearLayout) findViewById(
                R.id.llyt_home_leftlv_bottom);
        breakfastLayout = (RelativeLayout) findViewById(
                R.id.rlyt_home_breakfast);
        dinnerLayout = (RelativeLayout) findViewById(R.id.rlyt_home_dinner);
        // Stays hidden until the category list arrives, where initDataLeftLVType makes it visible.
        mealLayout.setVisibility(View.GONE);


        leftAdapter = new HomeLeftAdapter(HomeActivity.this);
        lv_home_left.setAdapter(leftAdapter);


        // The adapter shares headviewHandler with the head view and reports item changes back
        // through this activity's itemViewClickListener.
        rightAdapter = new HomeRightAdapter(HomeActivity.this, dbutils, this);
        rightAdapter.setHandler(headviewHandler);

        lv_home_right.setAdapter(rightAdapter);

        //购物篮按钮点击事件监听
        btn_tab_home_buy.setOnClickListener(this);

        //初始化左侧选择分类数据
        initDataLeftLVType();
        //右边listview下拉刷新事件监听
        plv_home_right
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Resetting page makes the success handler clear allListBean and show the
                        // first page again.
                        page = 1;
                        initDataRightLv(ProjectDataManage.getInstance().getHomeLeftselect(), 0, sort_id);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // page is left as advanced by the last success, so this appends the
                        // following page.
                        initDataRightLv(ProjectDataManage.getInstance().getHomeLeftselect(), 1, sort_id);
                    }
                });

        //左边listview点击事件监听
        lv_home_left
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        page = 1;
                        // Empties the accumulated goods at once so the newly chosen category
                        // starts from an empty list.
                        allListBean.clear();
                        CategoryListBean.CategoryBean cbean = leftAdapter
                                .getItem(position);
                        ProjectDataManage.getInstance().setHomeLeftselect(cbean.getCategory_id());
                        leftAdapter.notifyDataSetChanged();
                        // A negative is_pull shows the progress dialog while the new category
                        // loads.
                        initDataRightLv(cbean.getCategory_id(), -1, sort_id);
                    }
                });
        //首页广告位数据
        initDataPublicise();

        // Fills the basket bar from whatever goods map is already held in ProjectDataManage.
        updateBottomView();
    }

    /**
     * 首页广告位数据
     */
    private void initDataPublicise() {

        // Request body for the banner list; a missing stored school id falls back to school_id 1.
        JSONObject jobj = new JSONObject();

        try {
            jobj.put("group_id", 1);
            String school_id = PersonSharePreference.getUserSchoolID();
            if (TextUtils.isEmpty(school_id))
                jobj.put("school_id", 1);
            else
                jobj.put("school_id", school_id);
            jobj.put("client_type", Constants.CLIENT_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        VolleyTask vt = new VolleyTask(Constants.PUBLICISE_LIST);
        vt.initPOST(jobj, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                // The banner pager is hidden whenever no banner data can be used: null data, a
                // parse exception or a failed request.
                dismissProgressDialog();
                ObjectMapper mapper = new ObjectMapper();
                try {
                    PubliciseListBean pubLBean = mapper.readValue(data,
                            PubliciseListBean.class);
                    if (pubLBean != null && pubLBean.getData() != null) {
                        homeHeadView.setPubliciseListBean(pubLBean);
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
                dismissProgressDialog();
                homeHeadView.hideViewPager();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_left_breakfast:
                if (PersonSharePreference.isLogin()) {
                    // A logged-in user opens the web page at once; otherwise LoginActivity runs
                    // first and the callback opens the same page after a successful login.
                    WebViewActivity.show(this, PersonSharePreference.getBreakfastUrl(), breakFastTitle, false);
                } else {
                    LoginActivity.show(HomeActivity.this, new LoginActivity.LoginCallback() {
                        @Override
                        public void success() {
                            WebViewActivity.show(HomeActivity.this, PersonSharePreference.getBreakfastUrl(), breakFastTitle, false);
                        }
                    });
                }
                break;
            case R.id.iv_home_left_dinner:
                if (PersonSharePreference.isLogin()) {
                    // Same flow as breakfast, with the midnight URL and title.
                    WebViewActivity.show(this, PersonSharePreference.getMidnightUrl(), midNightTitle, false);
                } else {
                    LoginActivity.show(HomeActivity.this, new LoginActivity.LoginCallback() {
                        @Override
                        public void success() {
                            WebViewActivity.show(HomeActivity.this, PersonSharePreference.getMidnightUrl(), midNightTitle, false);
                        }
                    });
                }
                break;
            case R.id.iv_home_returntop:
                // Selection 0 scrolls the right list back to its head view.
                lv_home_right.setSelection(0);
                break;
            case R.id.to_sell_img:
                // Closes this screen, returning to the one that started it.
                finish();
                break;
            case R.id.home_title_personinfo: //个人信息

                if (PersonSharePreference.isLogin()) {
                    // A logged-in user at level "1" is shown a tip and sent to RegisterActivity;
                    // any other level goes to the user info screen.
                    if (PersonSharePreference.getUserLevel().equals("1")) {
                        Tips.showTips(HomeActivity.this, getString(R.string.loginactivity_binding_phone));
                        RegisterActivity.show(HomeActivity.this, "");
                    } else
                        UserInfoActivity.show(this, true);
                } else
                    LoginActivity.show(HomeActivity.this, true);

                break;
            case R.id.home_title_middle: //选择学校
                SelectSchoolActivity.show(this);
                break;
            case R.id.btn_tab_home_buy://点击购物篮事件
                // The basket opens only when the goods map is non-null and non-empty and
                // all_count, set by the last updateBottomView, is non-zero; a map holding one
                // entry with count 0 gives all_count 0 and shows the empty-basket tip instead.
                if (ProjectDataManage.getInstance().getListGoods() != null
                        && ProjectDataManage.getInstance().getListGoods().size() != 0
                        && all_count != 0) {
                    ShoppingCarActivity.show(this);
                } else {
                    Tips.showTips(this, getString(R.string.homeactivity_empty_shopcar));
                }
                break;
            default:
                break;
        }
    }

    //初始化左侧选择分类数据
    private void initDataLeftLVType() {
        VolleyTask vt = new VolleyTask(Constants.CATEGORY_LIST);
        // Categories are requested with an empty JSON body.
        vt.initPOST(new JSONObject(), true, new DataTaskListener() {
            @Override
            public void success(String data) {
                dismissProgressDialog();
                ObjectMapper mapper = new ObjectMapper();
                try {
                    CategoryListBean cateLBean = mapper.readValue(data,
                            CategoryListBean.class);
                    if (cateLBean != null && cateLBean.getData() != null) {
                        // The launch type becomes the left selection before the list is set and
                        // the first goods page is requested for it; if the response has no data,
                        // no goods request is made.
                        ProjectDataManage.getInstance().setHomeLeftselect(type);
                        leftAdapter.setList(cateLBean.getData());
                        mealLayout.setVisibility(View.VISIBLE);
                        // is_pull -1 shows the progress dialog again, and sort 0 matches the
                        // initial sort_id.
                        initDataRightLv(type, -1, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                Tips.showTips(HomeActivity.this, error.getMessage());
            }
        });
    }

    /**
     * 此接口获取首页商品列表
     *
     * @param category_id 种类id
     * @param is_pull     小于0时显示加载框
     * @param sort_id     排序方式
     */
    private void initDataRightLv(String category_id, int is_pull, int sort_id) {
        // The body carries the current page and a page size of 10; the stored school id is sent as
        // is, with no fallback unlike the banner request.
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

        // Only a negative is_pull shows a dialog here; the header sort messages show their own
        // before calling with 0.
        if (is_pull < 0)
            showProgressDialog();

        VolleyTask vt = new VolleyTask(Constants.GOODS_LIST);
        vt.initPOST(jobj, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                // The first successful response reveals the head view that setupViews hid.
                homeHeadView.showHeadView();
                dismissProgressDialog();
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    GoodsListBean goodsLBean = mapper.readValue(data,
                            GoodsListBean.class);
                    if (goodsLBean != null
                            && goodsLBean.getData() != null) {
                        // Page 1 replaces the list and later pages append: with 10 goods held, a
                        // page 2 response of 10 goods leaves 20 in allListBean.
                        if (page == 1) {
                            allListBean.clear();
                        }
                        allListBean.addAll(goodsLBean.getData());
                        rightAdapter.setData(allListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block stops the pull indicator even when parsing throws.
                    plv_home_right.onRefreshComplete();
                }
                // Only a fresh first page jumps the list back to the top; appended pages keep the
                // scroll position.
                if (page == 1) {
                    lv_home_right.setSelection(0);
                }

                // Advanced after each successful response, so the next pull-up asks for the
                // following page until a reset sets it back to 1.
                page++;
            }

            @Override
            public void fail(VolleyTaskError error) {
                // page is left unchanged on failure, so the next pull-up retries the same page.
                plv_home_right.onRefreshComplete();
                dismissProgressDialog();
                Tips.showTips(HomeActivity.this, error.getMessage());
            }
        });
    }

    // The priority of 3 places this receiver ahead of lower-priority receivers of the ordered
    // new-message broadcast, which lets onReceive abort it.
    private void initMsgReceiver() {
        msgReceiver = new NewMessageBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance()
                .getNewMessageBroadcastAction());
        intentFilter.setPriority(3);
        registerReceiver(msgReceiver, intentFilter);
        // Called only after the receiver is registered, so messages delivered afterwards have a
        // receiver in place.
        EMChat.getInstance().setAppInited();
    }

    // Reacts to chat disconnections; a connect is ignored.
    private class MyConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(final int error) {
            // Error codes are compared on the UI thread: -1014 schedules a login retry, while
            // -1023 and the other codes take no action.
            HomeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (error == -1023) {
                    } else if (error == -1014) {
                        // 30秒后重新登录环信
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000 * 30);
                                } catch (InterruptedException e) {
                                    // An interrupted sleep still falls through and sends the retry
                                    // message.
                                    e.printStackTrace();
                                }
                                handler.sendEmptyMessage(1);
                            }
                        }).start();
                    } else if (NetUtils.hasNetwork(HomeActivity.this)) {

                    }
                }

            });
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the head view's loop before the activity is torn down.
        homeHeadView.setLoop(false);
        // Pairs with registerReceiver in initMsgReceiver; removing it here keeps the destroyed
        // activity from receiving messages.
        unregisterReceiver(msgReceiver);
        // Clears the shared goods and pool data held in the singletons through dbutils when this
        // screen is destroyed.
        ProjectDataManage.getInstance().clearData(dbutils, false);
        TboxDataCenter.getInstance().clearPoolGoodsData(dbutils, false);
        TboxDataCenter.getInstance().clearTboxGoodsData(dbutils, false);
        //反注册事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private class NewMessageBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Aborting the ordered broadcast keeps lower-priority receivers from also handling the
            // same message.
            abortBroadcast();
            String msgId = intent.getStringExtra("msgid");
            // The message id from the broadcast is used to fetch the full message from the chat
            // manager.
            EMMessage message = EMChatManager.getInstance().getMessage(msgId);
            showNotification(message);
        }
    }

    // Builds a notification reading "nickName:text" that opens ChatActivity for the sender; if
    // reading the nickName attribute throws, ticker and content text are left unset but the
    // notification is still posted.
    private void showNotification(EMMessage message) {
        // Only a text body supplies message text; other body types leave it empty.
        String txtContent = message.getBody() instanceof TextMessageBody
                ? ((TextMessageBody) message.getBody()).getMessage() : "";

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("user_id", message.getFrom());
        // FLAG_CANCEL_CURRENT with request code 0 replaces any earlier pending intent, so the
        // notification always opens the latest sender's chat.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        try {
            builder.setTicker(message.getStringAttribute("nickName") + ":" + txtContent);
            builder.setContentText(message.getStringAttribute("nickName") + ":" + txtContent);
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
        builder.setContentIntent(pi);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setSmallIcon(R.drawable.app_icon);
        builder.setContent(null);
        builder.setAutoCancel(true);
        // A fixed id of 1000 makes each new message replace the previous notification rather than
        // adding another.
        mNotificationManager.notify(1000, builder.build());
    }

    @Override
    public void itemViewClickListener(int calculate) {
        updateListView();
    }

    private void updateListView() {
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
        updateBottomView();
    }

    // Sums counts and count times price over the shared goods map: counts 2 at "3.5" and 1 at "10"
    // give all_count 3 and 17; a good with a null price adds to the count but not the amount, and
    // an exception stops the loop with partial totals kept.
    private void updateBottomView() {
        double price = 0;
        all_count = 0;

        try {
            for (String key : ProjectDataManage.getInstance().getListGoods().keySet()) {
                GoodsListBean.GoodsBean goodsBean = ProjectDataManage.getInstance().getListGoods().get(key);
                all_count += goodsBean.getGoodsCount();
                if (goodsBean.getPrice() != null) {
                    double d_price = Double.parseDouble(goodsBean.getPrice());
                    price += goodsBean.getGoodsCount() * d_price;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_tab_home_count.setText(all_count + "");

        // At most two fraction digits are shown, so 3.333 becomes "3.33"; the default locale's
        // grouping also applies.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        tv_tab_home_amount.setText(nf.format(price) + "元");
        // An empty basket gets the zero-minimum label and a non-empty one the order-now label, the
        // state onClick checks before opening the basket.
        if (all_count == 0) {
            nf.setMaximumFractionDigits(2);
            tv_tab_home_amount.setText(nf.format(price) + "元");
            btn_tab_home_buy.setText("0元起送");
        } else {
            btn_tab_home_buy.setText("立即下单");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes from the shared goods map so basket changes made on other screens appear on
        // return.
        updateListView();

        // The stored school name replaces the title only when one is set.
        if (!TextUtils.isEmpty(PersonSharePreference.getUserSchoolName()))
            widget_title_main_tv_title.setText(PersonSharePreference.getUserSchoolName());
        // For a logged-in user, the limit_num values of the limit-buy map are parsed and totalled
        // into index.
        if (PersonSharePreference.isLogin()) {
            int index = 0;
            HashMap<String, LimitBuyListBean.LimitBuyBean> maps = (HashMap<String, LimitBuyListBean.LimitBuyBean>) ProjectDataManage.getInstance().getLimitByBean();
            for (String key : maps.keySet()) {
                LimitBuyListBean.LimitBuyBean bean = maps.get(key);
                index += Integer.parseInt(bean.getLimit_num());
            }

        }
    }

    // Titles passed to WebViewActivity for the breakfast and midnight pages.
    private String breakFastTitle;
    private String midNightTitle;
    // Holds the breakfast and dinner entries below the left list; shown once categories load.
    private LinearLayout mealLayout;
    private RelativeLayout breakfastLayout;
    private RelativeLayout dinnerLayout;
    private ImageView breakfastIv;
    private ImageView dinnerIv;

    // Messages 30, 40, 2, 3 and 4 set sort_id to 1, 3, 0, 2 and 4, restart at page 1 and reload
    // the current category; message 40, for example, sends "sort":"3", and later pulls keep that
    // sort.
    private Handler headviewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int index = msg.what;
            switch (index) {
                case 30:
                    showProgressDialog();
                    page = 1;
                    sort_id = 1;
                    initDataRightLv(ProjectDataManage.getInstance().getHomeLeftselect(), 0, sort_id);
                    break;
                case 40:
                    showProgressDialog();
                    page = 1;
                    sort_id = 3;
                    initDataRightLv(ProjectDataManage.getInstance().getHomeLeftselect(), 0, sort_id);
                    break;

                case 2:
                    showProgressDialog();
                    page = 1;
                    sort_id = 0;
                    initDataRightLv(ProjectDataManage.getInstance().getHomeLeftselect(), 0, sort_id);
                    break;
                case 3:
                    showProgressDialog();
                    page = 1;
                    sort_id = 2;
                    initDataRightLv(ProjectDataManage.getInstance().getHomeLeftselect(), 0, sort_id);
                    break;
                case 4:
                    showProgressDialog();
                    page = 1;
                    sort_id = 4;
                    initDataRightLv(ProjectDataManage.getInstance().getHomeLeftselect(), 0, sort_id);
                    break;
                case 5:
                    // obj must be a Boolean for this cast, and it sets the right adapter's
                    // visibility.
                    boolean b = (Boolean) msg.obj;
                    rightAdapter.setVisible(b);
                    break;
                case 6:
                    // obj must be the GoodsBean whose id opens the detail screen.
                    GoodsListBean.GoodsBean gbean = (GoodsListBean.GoodsBean) msg.obj;
                    GoodsDetailActivity.show(HomeActivity.this, gbean.getGoods_id());
                    break;
            }
        }
    };
    // Current sort, shared by pull refreshes and category changes and sent as a string.
    private int sort_id = 0;
    // Goods accumulated across pages for the current category; the right adapter is given this
    // list on each success.
    private List<GoodsListBean.GoodsBean> allListBean = new ArrayList<>();


    // Next page to request; set to 1 by every reset path and advanced by each success.
    private int page = 1;
    private int pageSize = 10;
    // Total item count from the last updateBottomView, checked before the basket opens.
    private int all_count = 0;


    // Overrides dispatchMessage, so each message is handled here directly; message 1 carries the
    // download URL as obj.
    private Handler forceUpdateHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == 1) {
                final String url = (String) msg.obj;
                CommonDialogActivity.show(HomeActivity.this, "提示", "有新版本了，请更新", "立即更新", "退出",
                        true, new CommonDialogActivity.ClickCallBack() {
                            @Override
                            public void callback(int index) {
                                // Choice 1 opens the URL in a viewer, then after 1000 ms closes
                                // every activity on the UI thread, giving the view intent time to
                                // start; the other choice closes every activity at once.
                                if (index == 1) {
                                    Uri uri = Uri.parse(url);
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(it);
                                    new Timer().schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    AppActivities.finishAllActivities();
                                                }
                                            });
                                        }
                                    }, 1000);
                                } else {
                                    AppActivities.finishAllActivities();
                                }
                            }
                        });
            }
        }
    };

}
