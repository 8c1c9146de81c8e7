/*
 * Searches goods by keyword, shows the paged results, keeps a local history of searched keywords
 * and shows hot search words fetched from the server. initView wires every widget and then loads
 * history, the cart summary and the hot words. Typed words, hot-word taps, history taps and pull
 * gestures all set s_mes and tboxPage and then call search. search posts the keyword, saves it to
 * history and appends each returned page to allTBoxListBean. Quantity changes reported by the
 * result adapter recompute the cart bar from TboxDataCenter.
 */
package cn.com.jalmevan.activity.commodity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.adapter.GoodsScreenAdapter;
import cn.com.jalmevan.activity.adapter.TBoxSearchAdapter;
import cn.com.jalmevan.activity.adapter.TboxSearchHistoryAdapter;
import cn.com.jalmevan.activity.beans.SearchHotBean;
import cn.com.jalmevan.activity.beans.TBoxGoodsBean;
import cn.com.jalmevan.activity.beans.TBoxGoodsListBean;
import cn.com.jalmevan.activity.beans.TboxHistoryKeyBean;
import cn.com.jalmevan.activity.treasurebox.TboxGoodsDetailActivity;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.SoftKeyboardUtil;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lidroid.xutils.DbUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * @function: 宝盒搜索
 */
public class TboxSearchGoodsActivity extends BasicActivity implements View.OnClickListener, HomeRightLIstItemViewClick {
    private RelativeLayout rl_sc_back;
    private EditText et_search_mes;
    private TextView searchTv, search_history_tip, tv_tab_home_count;

    private PullToRefreshListView plv_search_goods;
    private ListView lv_search_goods, lv_search_history;
    /**
     * Every result loaded so far across pages. search appends to it, and the result click handler
     * indexes into it.
     */
    private List<TBoxGoodsBean> allTBoxListBean = new ArrayList<>();
    /**
     * Next page to request. Each search path resets it to 1 before a fresh query, and every
     * successful response increments it, so the following pull-up asks for the next page.
     */
    private int tboxPage = 1;
    /**
     * Keyword sent as "key". It is set by checkInput, by a hot-word tap or by a history tap, and
     * it is reused unchanged by pull refreshes.
     */
    private String s_mes;// 搜索的字符串
    private TBoxSearchAdapter boxSearchAdapter;
    private TboxSearchHistoryAdapter shAdapter;

    private ImageView clearHistoryIv, send_type_img;// 清楚历史搜索
    private TextView clearHistoryTv;// 清楚历史搜索
    private int clickPosition;// 点击商品的位置

    private TextView tv_tab_home_amount;
    private Button btn_tab_home_buy;

    private GridView gv_select_hot;// 热门搜索词
    private GoodsScreenAdapter gsAdapter;

    private LinearLayout lvBottomView;
    /**
     * History rows read from the database. The clear-history footer empties it after deleting the
     * table.
     */
    List<TboxHistoryKeyBean> hislist = new ArrayList<TboxHistoryKeyBean>();

    /**
     * Total quantity in the cart, recomputed by updateBottomView. The buy button reads it to
     * decide whether to go on to the order.
     */
    private int all_count = 0;// 购物车商品总数

    @SuppressLint("HandlerLeak")
    public static void Show(Activity activity) {
        Intent intent = new Intent(activity, TboxSearchGoodsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tbox_seach_goods);
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initView() {

        lvBottomView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.search_history_lv_bottomview, null);
        clearHistoryTv = (TextView) lvBottomView.findViewById(R.id.tv_search_history_bottomview);
        clearHistoryIv = (ImageView) lvBottomView.findViewById(R.id.iv_search_history_bottomview);

        rl_sc_back = (RelativeLayout) findViewById(R.id.rl_sc_back);
        et_search_mes = (EditText) findViewById(R.id.et_search_mes);
        searchTv = (TextView) findViewById(R.id.tv_search_goods);
        plv_search_goods = (PullToRefreshListView) findViewById(R.id.plv_search_goods);
        lv_search_goods = plv_search_goods.getRefreshableView();
        lv_search_history = (ListView) findViewById(R.id.lv_search_history);
        lv_search_history.addFooterView(lvBottomView);
        shAdapter = new TboxSearchHistoryAdapter(this);
        lv_search_history.setAdapter(shAdapter);

        tv_tab_home_count = (TextView) findViewById(R.id.tv_tab_home_count);
        tv_tab_home_amount = (TextView) findViewById(R.id.tv_tab_home_amount);
        btn_tab_home_buy = (Button) findViewById(R.id.btn_tab_home_buy);
        send_type_img = (ImageView) findViewById(R.id.send_type_img);
        send_type_img.setImageResource(R.drawable.icon_eight_clock);
        search_history_tip = (TextView) findViewById(R.id.search_history_tip);
        boxSearchAdapter = new TBoxSearchAdapter(mActivity, AppMain.getApp().getDbutils());
        // Each quantity change reported by a result row refreshes the list and the cart bar.
        boxSearchAdapter.setGoodsActionListener(new TBoxSearchAdapter.GoodsActionListener() {
            @Override
            public void selectCount(int pos, int calculate) {
                updateListView();
            }
        });
        lv_search_goods.setAdapter(boxSearchAdapter);
        lv_search_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The tapped position is offset by one before indexing allTBoxListBean, so
                // position 3 opens the goods at index 2.
                clickPosition = position - 1;
                TboxGoodsDetailActivity.show(TboxSearchGoodsActivity.this, allTBoxListBean.get(clickPosition)
                        .getGoods_id());
            }
        });

        gv_select_hot = (GridView) findViewById(R.id.gv_select_hot);
        gsAdapter = new GoodsScreenAdapter(this);
        gv_select_hot.setAdapter(gsAdapter);

        searchTv.setOnClickListener(this);
        rl_sc_back.setOnClickListener(this);

        gv_select_hot.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 根据点击见识去搜索
                SearchHotBean.KeyWordsBean kwBean = (SearchHotBean.KeyWordsBean) gsAdapter.getItem(position);
                // A hot-word search starts from scratch: the list is cleared, the page is reset
                // and the word is copied into the edit box so the user sees what was searched.
                if (kwBean != null) {
                    allTBoxListBean.clear();
                    tboxPage = 1;
                    et_search_mes.setText(kwBean.getKeywords());
                    s_mes = kwBean.getKeywords();
                    // Passing -1 marks a search the user asked for, which is the only case in
                    // which search shows the progress dialog.
                    search(-1);
                }
            }
        });
        // Pull-down clears the results and restarts at page 1. Pull-up keeps the list and the
        // current tboxPage, so the next page is appended.
        plv_search_goods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                allTBoxListBean.clear();
                tboxPage = 1;
                search(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                search(1);
            }
        });

        // 在这里获取搜索历史情况
        initHistoryData();

        lv_search_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 根据点击见识去搜索
                TboxHistoryKeyBean keyWBean = shAdapter.getItem(position);
                // Searches again with the keyword stored in the tapped history row, passing -1 so
                // the progress dialog appears.
                s_mes = keyWBean.getHistorykey();
                search(-1);
            }
        });

        btn_tab_home_buy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With nothing in the cart, a tip is shown and the screen stays open. Otherwise
                // MainActivity is brought forward with CLEAR_TOP and flag 1, and this screen
                // finishes.
                if (all_count == 0) {
                    Tips.showTips(getString(R.string.homeactivity_empty_shopcar), TboxSearchGoodsActivity.this);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                    finish();
                }
            }
        });
        lvBottomView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 清除
                try {
                    // Deletes every stored keyword, then empties the in-memory list and hides the
                    // history list. Any database error is printed, and the list then stays as it
                    // was.
                    dbutils.deleteAll(TboxHistoryKeyBean.class);
                    hislist.clear();
                    shAdapter.notifyDataSetChanged();
                    lv_search_history.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The cart bar is filled before any search result arrives, from whatever TboxDataCenter
        // already holds.
        updateBottomView();
        initData();
    }

    private void initHistoryData() {
        try {
            // The database handle is created here if it is still null, so it exists before search
            // saves keywords through it.
            if (dbutils == null) {
                dbutils = DbUtils.create(this);
            }
            hislist = dbutils.findAll(TboxHistoryKeyBean.class);
            // With no stored keywords, the clear icon is hidden and the footer text says there are
            // no records. The adapter then keeps no list.
            if (hislist != null && hislist.size() > 0) {
                shAdapter.setList(hislist);
            } else {
                clearHistoryIv.setVisibility(View.GONE);
                clearHistoryTv.setText("暂无搜索记录");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_sc_back:
                finish();
                break;
            case R.id.tv_search_goods:
                // checkInput also stores the trimmed text in s_mes, so search sends exactly what
                // was validated.
                if (checkInput()) {
                    allTBoxListBean.clear();
                    tboxPage = 1;
                    search(-1);
                    SoftKeyboardUtil.hidenInputMethod(this);
                }
                break;
        }
    }

    private void initData() {
        VolleyTask task = new VolleyTask(Constants.GOODS_HOTSEARCHWORD);

        try {
            JSONObject jso_data = new JSONObject();
            // Asks the server for at most 6 hot words. When the server returns an empty list, the
            // grid keeps what it had.
            jso_data.put("limit", 6);
            task.initPOST(jso_data, true, new DataTaskListener() {
                @Override
                public void success(String data) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        SearchHotBean shBean = mapper.readValue(data, SearchHotBean.class);
                        if (shBean != null && shBean.getData() != null && shBean.getData().size() > 0) {
                            gsAdapter.setData(shBean.getData());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The progress dialog is dismissed on both success and failure, including when
                    // parsing throws.
                    dismissProgressDialog();
                }

                @Override
                public void fail(VolleyTaskError error) {
                    Tips.showTips(TboxSearchGoodsActivity.this, error.getMessage());
                    dismissProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        showProgressDialog();

    }

    /**
     * is_pull is -1 for a search the user started, 0 for pull-down and 1 for pull-up. Only a
     * negative value shows the progress dialog.
     */
    private void search(final int is_pull) {

        final JSONObject jobj = new JSONObject();
        try {
            jobj.put("page", tboxPage);
            // The request is scoped to the building the user last chose, as kept in
            // PersonSharePreference.
            jobj.put("build_id", PersonSharePreference.getChoiceBuildSelectId());

            jobj.put("key", s_mes);

            // 同时保存这次记录
            TboxHistoryKeyBean kwBean = new TboxHistoryKeyBean();
            kwBean.setHistorykey(s_mes);
            dbutils.save(kwBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (is_pull < 0) {
            showProgressDialog();
        }

        VolleyTask vt = new VolleyTask(Constants.TBox_GOODS_LIST);
        vt.initPOST(jobj, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                dismissProgressDialog();
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    TBoxGoodsListBean boxGoodsListBean = mapper.readValue(data, TBoxGoodsListBean.class);
                    if (boxGoodsListBean != null && boxGoodsListBean.getData() != null) {
                        // Page 1 replaces the whole list and later pages are appended. For
                        // example, pages of 10 and 4 items leave 14 rows. The history views are
                        // hidden once any result data arrives.
                        if (tboxPage == 1) {
                            allTBoxListBean.clear();
                        }
                        search_history_tip.setVisibility(View.GONE);
                        lv_search_history.setVisibility(View.GONE);

                        allTBoxListBean.addAll(boxGoodsListBean.getData());
                        boxSearchAdapter.setData(allTBoxListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The refresh indicator is always stopped, whether parsing succeeds or throws.
                    plv_search_goods.onRefreshComplete();
                }

                // A first-page result scrolls back to the top. tboxPage then advances, even when
                // the response held no data.
                if (tboxPage == 1) {
                    lv_search_goods.setSelection(0);
                }

                tboxPage++;
            }

            @Override
            public void fail(VolleyTaskError error) {
                // On failure tboxPage is not advanced, so pulling up again asks for the same page.
                plv_search_goods.onRefreshComplete();
                dismissProgressDialog();
                Tips.showTips(mActivity, error.getMessage());
            }
        });

    }

    private boolean checkInput() {
        // Surrounding whitespace is dropped, so input made only of spaces counts as empty and is
        // rejected with a tip.
        s_mes = et_search_mes.getText().toString().trim();
        if (TextUtils.isEmpty(s_mes)) {
            Tips.showTips(this, getString(R.string.searchgoodsactivity_no_searchword));
            return false;
        }
        return true;
    }

    @Override
    public void itemViewClickListener(int calculate) {
        updateListView();
    }

    private void updateListView() {
        boxSearchAdapter.notifyDataSetChanged();
        updateBottomView();
    }

    /**
     * Rebuilds the cart summary from TboxDataCenter by summing buy_num and price times buy_num
     * over every entry. For example, 2 of a goods at 2.5 plus 3 of one at 1.0 give a count of 5
     * and an amount of 8元.
     */
    private void updateBottomView() {
        all_count = 0;
        double price = 0;
        try {

            Set<String> keySet = TboxDataCenter.getInstance().getTboxListGoods().keySet();
            for (String key : keySet) {
                TBoxGoodsBean goodsBean = TboxDataCenter.getInstance().getTboxListGoods().get(key);
                all_count += goodsBean.getBuy_num();
                // Goods priced at zero still add to the count but add nothing to the amount.
                if (goodsBean.getPrice() != 0.0f) {
                    price += (double) (goodsBean.getPrice() * goodsBean.getBuy_num());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        tv_tab_home_count.setText(all_count + "");
        NumberFormat nf = NumberFormat.getNumberInstance();
        // The amount keeps at most two decimals, so 3.456 is shown as 3.46元.
        nf.setMaximumFractionDigits(2);
        tv_tab_home_amount.setText(nf.format(price) + "元");

        // An empty cart changes the button to show the minimum order text instead of the
        // place-order text.
        if (all_count == 0) {
            nf.setMaximumFractionDigits(2);
            tv_tab_home_amount.setText(nf.format(price) + "元");
            btn_tab_home_buy.setText("0元起送");
        } else {
            btn_tab_home_buy.setText("立即下单");
        }
    }


}
