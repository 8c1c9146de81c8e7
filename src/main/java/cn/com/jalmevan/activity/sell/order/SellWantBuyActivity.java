/*
 * Shows the current user's want-to-buy goods as a paged, pull-to-refresh list loaded by POST from
 * the want-buy endpoint. initView wires the adapter, the click listener and the refresh callbacks,
 * and onResume reloads page 1 with a progress dialog each time the screen comes back.
 * getWantBuyList and the callbacks share pageNum and list: a pull-down replaces list with page 1,
 * a pull-up appends the next page, and a failed pull-up steps pageNum back. Tapping an entry
 * either opens its goods detail or shows its status explanation.
 */
package cn.com.jalmevan.activity.sell.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.sell.adapter.LoveGoodsAdapter;
import cn.com.jalmevan.activity.sell.beans.LoveGoodsBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.SellTopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 求购的商品
 */
public class SellWantBuyActivity extends BasicActivity {
    private SellTopView topView = null;
    private LoveGoodsAdapter adapter = null;
    private PullToRefreshListView listView = null;
    /**
     * Holds every loaded page in order, and the adapter is handed this same list after each
     * successful load.
     */
    private List<LoveGoodsBean.dataBean> list = new ArrayList<>();
    /**
     * Page number sent with the next request. Pull-down and onResume set it to 1, pull-up raises
     * it before the request, and a failed pull-up lowers it again.
     */
    private int pageNum = 1;

    /**
     * Passes no extras, so onInitParams has nothing to read.
     */
    public static void show(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, SellWantBuyActivity.class));
    }

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sell_love_goods);
    }

    @Override
    protected void initView() {
        topView = (SellTopView) findViewById(R.id.topview);
        topView.setAppTitle("俺想买的");
        listView = (PullToRefreshListView) findViewById(R.id.sell_love_goods_listview);
        adapter = new LoveGoodsAdapter(SellWantBuyActivity.this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyOnItemClickListener());
        // OnRefreshListener2 reports the two ends separately. Pulling from the top reloads page 1
        // and replaces the list, and pulling from the bottom fetches the next page and appends it.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                getWantBuyList(false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum++;
                getWantBuyList(false, false);
            }
        });

    }

    @Override
    protected void onResume() {
        // Resetting to page 1 with bFlag true means that returning to this screen drops any pages
        // appended earlier and shows page 1 again, this time with a progress dialog.
        pageNum = 1;
        getWantBuyList(true, true);
        super.onResume();

    }

    /**
     * bLoading decides whether a progress dialog is shown. bFlag true makes the result replace
     * list, and false appends it. The body carries uid and the current pageNum, so callers set
     * pageNum first.
     */
    private void getWantBuyList(boolean bLoading, final boolean bFlag) {
        if (bLoading) {
            showProgressDialog();
        }
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("uid", PersonSharePreference.getUserID());
            jobj.put("page", pageNum);
        } catch (JSONException e1) {
            // If building the JSON fails, the request is still sent with whatever fields were
            // already put.
            e1.printStackTrace();
        }

        VolleyTask tv = new VolleyTask(Constants.URL_WANT_BUY_LIST);

        tv.initPOST(jobj, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    LoveGoodsBean loveGoodsBean = mapper.readValue(data, LoveGoodsBean.class);
                    // A null or empty page leaves list, adapter and list mode unchanged, so a
                    // pull-down that returns nothing keeps the old entries on screen.
                    if (loveGoodsBean != null && loveGoodsBean.getData().size() > 0) {
                        if (bFlag) {
                            list.clear();
                        }
                        list.addAll(loveGoodsBean.getData());
                        adapter.setList(list);
                        // Sets what the next pull-up can do. A page of 7 entries sets
                        // PULL_FROM_START, which turns pull-up off, while a page of 20 sets BOTH,
                        // which keeps it on.
                        if (loveGoodsBean.getData().size() < 20) {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after a parse exception as well, so the dialog and the refresh indicator
                // are cleared on every response.
                dismissProgressDialog();
                listView.onRefreshComplete();

            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                listView.onRefreshComplete();
                // Only an append moved pageNum forward, so only an append is undone. For example,
                // a failed request for page 3 returns pageNum to 2, and the next pull-up asks for
                // page 3 again.
                if (!bFlag) {
                    pageNum--;
                }
                Tips.showTips(error.getMessage(), Toast.LENGTH_LONG, SellWantBuyActivity.this);
                if (list != null) {
                    // When list holds exactly one entry, a failed load empties both list and
                    // adapter. Larger lists are left as they are.
                    if (list.size() == 1) {
                        list.clear();
                        adapter.setList(list);
                    }
                }

            }
        });
    }

    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Shifts the click position down by one before indexing list, so position 0 matches no
            // entry and position 3 reads entry 2. The bounds check ignores anything outside list.
            int i = position - 1;
            if (i >= 0 && i < list.size()) {
                // Status 9 opens the goods detail, and any other status shows that entry's
                // status_explain text as a toast.
                if (list.get(i).getStatus() == 9) {
                    SellGoodsDetailActivity.show(SellWantBuyActivity.this, list.get(i).getGoods_id());
                } else {
                    Tips.showTips(list.get(i).getStatus_explain(), Toast.LENGTH_LONG, SellWantBuyActivity.this);
                }
            }
        }
    }
}
