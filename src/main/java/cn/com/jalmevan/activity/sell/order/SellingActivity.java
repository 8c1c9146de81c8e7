/*
 * Shows the current user's goods that are on sale as a paged, pull-to-refresh list, and from an
 * entry opens the buyers who want it. initView builds LoveGoodsAdapter with its boolean
 * constructor argument true, loads page 1 once with a progress dialog, and wires the refresh
 * callbacks. initLoveGoodsList posts the encrypted login token, uid and page to the selling
 * endpoint. Page 1 replaces list, later pages append to it, and a failed append steps pageNum
 * back. onResume does not reload.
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
 * 在卖的
 */
public class SellingActivity extends BasicActivity {
    private SellTopView topView = null;
    private PullToRefreshListView listView = null;
    private LoveGoodsAdapter adapter = null;
    /**
     * Holds every loaded page in order. Click handling indexes into it after shifting the
     * position.
     */
    private List<LoveGoodsBean.dataBean> list = new ArrayList<>();
    /**
     * Page number sent with the next request. Pull-down sets it to 1, pull-up raises it first, and
     * a failed pull-up lowers it again.
     */
    private int pageNum = 1;

    public static void show(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, SellingActivity.class));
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
        topView.setAppTitle("想买的人");
        listView = (PullToRefreshListView) findViewById(R.id.sell_love_goods_listview);
        // Reuses the adapter and layout of the want-buy screen, with the first constructor
        // argument set to true.
        adapter = new LoveGoodsAdapter(true, SellingActivity.this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyOnItemClickListener());
        // The only load that shows a progress dialog, and it happens once per view setup. Later
        // loads come only from pulling.
        initLoveGoodsList(true, true);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                initLoveGoodsList(false, true);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum++;
                initLoveGoodsList(false, false);

            }
        });


    }

    @Override
    protected void onResume() {
        // Does no loading, so coming back from the buyer list keeps the pages already shown.
        super.onResume();

    }

    /**
     * bLoading shows a progress dialog. bFlag true replaces list, and false appends. The request
     * uses the current pageNum, so callers set it first.
     */
    private void initLoveGoodsList(boolean bLoading, final boolean bFlag) {

        if (bLoading) {
            showProgressDialog();
        }
        JSONObject jobj = new JSONObject();
        try {
            // If token encryption throws, nothing after it is put, so the request goes out without
            // uid and page.
            jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES_KEY_PLACEHOLDER"));
            jobj.put("uid", PersonSharePreference.getUserID());
            jobj.put("page", pageNum);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        VolleyTask tv = new VolleyTask(Constants.URL_SELLING_REQUEST);

        tv.initPOST(jobj, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    LoveGoodsBean loveGoodsBean = mapper.readValue(data, LoveGoodsBean.class);
                    // A null or empty page leaves the shown entries and the list mode unchanged.
                    if (loveGoodsBean != null && loveGoodsBean.getData().size() > 0) {
                        if (bFlag) {
                            list.clear();
                        }
                        list.addAll(loveGoodsBean.getData());
                        adapter.setList(list);
                        // Example: 12 entries set PULL_FROM_START and turn pull-up off, while 20
                        // entries set BOTH.
                        if (loveGoodsBean.getData().size() < 20) {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after parse errors too, so the dialog and the refresh indicator always
                // end.
                dismissProgressDialog();
                listView.onRefreshComplete();

            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                listView.onRefreshComplete();
                // For example, a failed request for page 2 returns pageNum to 1.
                if (!bFlag) {
                    pageNum--;
                }
                Tips.showTips(error.getMessage(), Toast.LENGTH_LONG, SellingActivity.this);
                if (list != null) {
                    // A failed load clears the list only when it holds exactly one entry.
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
            // Position 0 matches no entry. Position n reads list entry n minus 1, and out-of-range
            // values are ignored.
            int i = position - 1;
            if (i >= 0 && i < list.size()) {
                // Status 9 opens the buyer list for that goods id, and any other status shows its
                // status_explain as a toast.
                if (list.get(i).getStatus() == 9) {
                    SellWhoBuyActivity.show(SellingActivity.this, list.get(i).getGoods_id());
                } else {
                    Tips.showTips(list.get(i).getStatus_explain(), Toast.LENGTH_LONG, SellingActivity.this);
                }
            }
        }
    }
}
