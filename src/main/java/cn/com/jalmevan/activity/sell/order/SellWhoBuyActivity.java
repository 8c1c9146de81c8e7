/*
 * Lists, page by page, the buyers who want one goods item and lets the user phone or chat with
 * each of them. The goods id arrives as an Intent extra through show and onInitParams. initView
 * loads page 1 and wires the refresh callbacks, and getWhoBuyList posts uid, goods id, page and an
 * encrypted login token. A receiver registered in setupViews reloads page 1 on every "want_buy"
 * broadcast and is unregistered in onDestroy. The refresh paths, the receiver and the adapter
 * callback all share pageNum and list.
 */
package cn.com.jalmevan.activity.sell.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.other.ChatActivity;
import cn.com.jalmevan.activity.sell.adapter.WhoBuyAdapter;
import cn.com.jalmevan.activity.sell.beans.WhoBuyBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.SellTopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 谁想买
 */
public class SellWhoBuyActivity extends BasicActivity {

    private SellTopView topView = null;
    private PullToRefreshListView listView = null;
    private int pageNum = 1;
    private WhoBuyAdapter adapter = null;
    /**
     * Registered in setupViews and unregistered in onDestroy, so a "want_buy" broadcast can reload
     * this screen while it exists.
     */
    private SellWhoBuyRefreshReceiver receiver;
    /**
     * Overwritten by onInitParams from the "goods_id" extra and sent with every list request.
     */
    private String goods_id = "";
    /**
     * Holds the loaded buyers in order. The adapter callback indexes into it directly by
     * iPosition.
     */
    private List<WhoBuyBean.DataBean> list = new ArrayList<>();

    public static void show(Activity mActivity, String goods_id) {
        Intent intent = new Intent(mActivity, SellWhoBuyActivity.class);
        Bundle bundle = new Bundle();
        // Uses the same key that onInitParams reads back.
        bundle.putString("goods_id", goods_id);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        // A missing extra leaves goods_id null.
        goods_id = bundle.getString("goods_id");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sell_who_buy);
        receiver = new SellWhoBuyRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("want_buy");
        // A broadcast that arrives while a load is still running starts a second page-1 load
        // alongside it.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in setupViews. Without it the receiver would outlive the
        // activity.
        unregisterReceiver(receiver);
    }

    @Override
    protected void initView() {
        topView = (SellTopView) findViewById(R.id.topview);
        topView.setAppTitle("谁想买");
        listView = (PullToRefreshListView) findViewById(R.id.sell_who_buy_listview);
        adapter = new WhoBuyAdapter(SellWhoBuyActivity.this);
        // iType 1 opens the dialer with the buyer's tel, and iType 2 opens a chat with buyer_id.
        // An index outside list, for example one left over from before a reload, does nothing.
        adapter.setListener(new WhoBuyAdapter.CallBack() {
            @Override
            public void callBack(int iType, int iPosition) {
                if (iPosition >= 0 && iPosition < list.size()) {
                    if (iType == 1) {
                        // ACTION_DIAL only fills the number into the dialer and does not place the
                        // call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://" + list.get(iPosition).getTel()));
                        startActivity(intent);
                    } else if (iType == 2) {
                        ChatActivity.Show(SellWhoBuyActivity.this, list.get(iPosition).getBuyer_id() + "");
                    }
                }
            }
        });
        listView.setAdapter(adapter);
        // Runs once when the view is built, without a dialog. After that, only refreshes and the
        // receiver reload the list.
        getWhoBuyList(false, true);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                getWhoBuyList(false, true);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum++;
                getWhoBuyList(false, false);

            }
        });

    }

    /**
     * bLoading and bFlag have the same meaning as in the other list screens: a progress dialog,
     * then replace when true or append when false.
     */
    private void getWhoBuyList(boolean bLoading, final boolean bFlag) {
        if (bLoading) {
            showProgressDialog();
        }
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("uid", PersonSharePreference.getUserID());
            jobj.put("goods_id", goods_id);
            jobj.put("page", pageNum);
            // The stored user token is sent encrypted. If encryption throws, the fields already
            // put are still sent, but without login_token.
            jobj.put("login_token",
                    AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES_KEY_PLACEHOLDER"));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        VolleyTask task = new VolleyTask(Constants.URL_WHO_WANT_BUY);
        task.initPOST(jobj, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    WhoBuyBean whoBuyBean = mapper.readValue(data, WhoBuyBean.class);
                    // A null or empty page keeps the previous entries and the current list mode.
                    if (whoBuyBean != null && whoBuyBean.getData().size() > 0) {
                        if (bFlag) {
                            list.clear();
                        }
                        list.addAll(whoBuyBean.getData());
                        adapter.setList(list);
                        // A page with fewer than 20 buyers sets PULL_FROM_START, which disables
                        // pull-up. A page of 20 or more sets BOTH, which allows the next page.
                        if (whoBuyBean.getData().size() < 20) {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                    }
                } catch (Exception e) {
                }
                // Reached whether or not parsing succeeded, because the catch above swallows the
                // exception.
                dismissProgressDialog();
                listView.onRefreshComplete();

            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                listView.onRefreshComplete();
                // Undoes the increment from a failed pull-up, so the same page is requested next
                // time.
                if (!bFlag) {
                    pageNum--;
                }
                Tips.showTips(error.getMessage(), Toast.LENGTH_LONG, SellWhoBuyActivity.this);
            }
        });
    }

    public class SellWhoBuyRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same as a pull-down: resets to page 1 and replaces the list.
            pageNum = 1;
            getWhoBuyList(false, true);
        }
    }
}
