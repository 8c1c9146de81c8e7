/*
 * Lists goods from the pool catalogue for the manager's building and school, filtered by an
 * optional keyword, category and sort, and paged so that page 1 replaces the list and later pages
 * append. The cart lives in TboxDataCenter's pool goods map, which the adapter changes through its
 * count callback. Each change and each resume recomputes the bottom bar's item count and total
 * price from that map. The search methods store the filters, reset paging and reload through
 * onDisplay. The buy button opens the shopping cart screen only when the cart holds items.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BaseFragment;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.PoolGoodsListAdapter;
import cn.com.jalmevan.activity.beans.PoolGoodsBean;
import cn.com.jalmevan.activity.beans.PoolGoodsListBean;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/*
 *
 * 商品是百货库中的商品
 * */
public class TempleManagerPoolFragment extends BaseFragment {


    /**
     * Goods from all loaded pages in display order; row taps index into it.
     */
    private List<PoolGoodsBean> allListBean = new ArrayList<PoolGoodsBean>();
    private int page = 1;
    /**
     * A value of -1 for cid or sort, and an empty keyword, mean no filter, and loadData then
     * leaves that field out of the request.
     */
    private int cid = -1;
    private int sort = -1;
    private String keyword = "";
    private PullToRefreshListView mPullToRefreshListView;
    private ListView listView;
    private LinearLayout gnomes_temple_manager_sale_has_data;
    private TextView empty_text;//空数据描述
    private PoolGoodsListAdapter poolGoodsListAdapter;
    private LayoutInflater inflater;
    private boolean isFirstLoad = true;

    private TextView tv_pay_view_count;//件数
    private TextView tv_pay_view_amount;//金额
    private Button btn_pay_view_buy;//购买


    @Override
    public int[] getCanBeClickedViewID() {
        return null;
    }

    @Override
    public void initView(View v) {
        inflater = LayoutInflater.from(getActivity());
        gnomes_temple_manager_sale_has_data = (LinearLayout) v.findViewById(R.id.gnomes_temple_manager_sale_has_data);
        mPullToRefreshListView = (PullToRefreshListView) v.findViewById(R.id.gnomes_temple_manager_pool_list);
        empty_text = (TextView) v.findViewById(R.id.gnomes_temple_manager_sale_nodata_txt);
        empty_text.setText("未找到任何商品哦！");

        tv_pay_view_count = (TextView) v.findViewById(R.id.tv_pay_view_count);
        tv_pay_view_amount = (TextView) v.findViewById(R.id.tv_pay_view_amount);
        btn_pay_view_buy = (Button) v.findViewById(R.id.btn_pay_view_buy);
        // The fragment's own onClick handles the buy button.
        btn_pay_view_buy.setOnClickListener(this);


        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Resetting page makes the success handler replace the rows rather than append.
                page = 1;
                loadData(0);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // page is left as the previous success set it, so this asks for the next page.
                loadData(1);
            }
        });
        listView = mPullToRefreshListView.getRefreshableView();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterview, View view,
                                    int i, long l) {
            }
        });
        poolGoodsListAdapter = new PoolGoodsListAdapter(getActivity(), dbutils);
        poolGoodsListAdapter.setGoodsActionListener(new PoolGoodsListAdapter.GoodsActionListener() {

            // Any count change in a row redraws the list and recomputes the totals; position and
            // calculate are not used here.
            @Override
            public void selectCount(int position, int calculate) {
                updateListView();
            }
        });
        listView.setAdapter(poolGoodsListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterview, View view,
                                    int position, long l)
            {
                // Row positions are treated as one above list indices; the goods id is passed to
                // the detail screen as a string.
                PoolGoodsDetailActivity.show(getActivity(),
                        allListBean.get(position - 1).getGoods_id()+"");
            }
        });

        // Totals come from the shared cart map right away, so a cart kept from earlier is shown
        // before any list loads.
        updateBottomView();

    }

    private void updateListView() {
        poolGoodsListAdapter.notifyDataSetChanged();
        updateBottomView();
    }

    /**
     * Total item count from the last updateBottomView run; onClick reads it to decide whether the
     * cart is empty.
     */
    private int all_count = 0;

    /**
     * Sums count and price times count over every entry in the shared map; for example, entries
     * (price 2.5, count 2) and (price 1, count 3) give a count of 5 and an amount of 8. A
     * zero-price entry adds to the count but not to the amount.
     */
    private void updateBottomView() {
        double allamount = 0;
        all_count = 0;
        try {
            Iterator<String> ito = TboxDataCenter.getInstance().getPoolListGoods().keySet().iterator();
            while (ito.hasNext()) {
                String key = ito.next();
                PoolGoodsBean goodsBean = TboxDataCenter.getInstance().getPoolListGoods().get(key);
                //数量
                all_count = all_count + goodsBean.getCount();
                //金额
                if (0 != goodsBean.getPrice()) {
                    allamount = allamount + goodsBean.getPrice() * goodsBean.getCount();

                }
            }
        } catch (Exception e) {
            // If the map or an entry is null, the exception ends the loop and the totals gathered
            // so far are shown.
            e.printStackTrace();
        }
        tv_pay_view_count.setText(all_count + "");
        //这里四舍五入的操作
        NumberFormat nFormat = NumberFormat.getNumberInstance();
        nFormat.setMaximumFractionDigits(2);
        tv_pay_view_amount.setText("￥" + nFormat.format(allamount));
    }

    /**
     * Keeps the current sort, while the three-argument version replaces it too; both load only if
     * the fragment is visible and prepared, because they go through onDisplay.
     */
    public void searchLoadData(int cid, String keyword)
    {
        this.cid = cid;
        this.keyword = keyword;
        page = 1;
        // Restoring isFirstLoad lets a new search show the progress dialog again.
        isFirstLoad = true;
        onDisplay();
    }

    public void searchLoadData(int cid, String keyword, int sort)
    {
        this.cid = cid;
        this.keyword = keyword;
        this.sort = sort;
        page = 1;
        isFirstLoad = true;
        onDisplay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gnomes_temple_manager_pool;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay_view_buy:
                //如果选购的东西为空 或者小与0
                if ((TboxDataCenter.getInstance().getPoolListGoods() == null || TboxDataCenter.getInstance().getPoolListGoods().size() == 0) || all_count == 0) {
                    Tips.showTips(getActivity(), getString(R.string.homeactivity_empty_shopcar));
                } else {
                    Intent intent = new Intent(getActivity(), PoolShoppingCarActivity.class);
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onDisplay() {
        if (isVisiable && isPrepared) {
            page = 1;
            loadData(-1);
        }
    }

    @Override
    public void onInvisiable() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //需要修改数量所以在这里
    @Override
    public void onResumeplay() {

        // Counts may have changed on another screen that shares the map, so the rows and totals
        // are redrawn without reloading.
        updateListView();
    }

    private void loadData(int is_pull) {
        JSONObject jobj = new JSONObject();
        try {
            // The stored ids are parsed before any field is put, so a parse failure jumps to the
            // catch and an empty object is sent.
            int uid = Integer.valueOf(PersonSharePreference.getUserID());
            int build_id = PersonSharePreference.getGnomesManagerBuildId();
            int school_id = Integer.valueOf(PersonSharePreference
                    .getUserSchoolID());
            jobj.put("uid", uid);
            jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "TBOX_AES_KEY_PLACEHOLDER"));
            jobj.put("build_id", build_id);
            jobj.put("school_id", school_id);
            jobj.put("page", page);
            // Filters are added only when set: a non-empty keyword, and cid or sort other than -1.
            if (!TextUtils.isEmpty(keyword)) {
                jobj.put("keyword", keyword);
            }
            if (cid != -1) {
                jobj.put("cid", cid);
            }
            if (sort != -1) {
                jobj.put("sort", sort);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a non-pull load before the first data arrives shows the blocking dialog.
        if (is_pull < 0 && isFirstLoad) {
            showProgressDialog();
        }
        VolleyTask vt = new VolleyTask(Constants.TBOX_GOODSMASTER_POOLGOODSLIST);
        vt.initPOST(jobj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                dismissProgressDialog();
                try {
                    PoolGoodsListBean poolGoodsListBean = new ObjectMapper().readValue(data, PoolGoodsListBean.class);
                    if (poolGoodsListBean != null && poolGoodsListBean.getData() != null) {
                        isFirstLoad = false;
                        // A page-1 result replaces the list, and later pages append to it.
                        if (page == 1) {
                            allListBean.clear();
                        }
                        allListBean.addAll(poolGoodsListBean.getData());
                        poolGoodsListAdapter.setData(allListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when parsing throws, so the refresh indicator is always stopped.
                    mPullToRefreshListView.onRefreshComplete();
                }
                if (page == 1) {
                    listView.setSelection(0);
                }
                // page increments after every success callback, whether or not data was parsed.
                page++;
                doAfter();
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                Tips.showTips(getActivity(), error.getMessage());
                // page is unchanged on failure, so the next pull requests the same page.
                mPullToRefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * Shows the goods container when there is at least one item, and otherwise shows only the
     * empty text.
     */
    private void doAfter() {
        if (allListBean.size() > 0) {
            gnomes_temple_manager_sale_has_data.setVisibility(View.VISIBLE);
            empty_text.setVisibility(View.GONE);
        } else {
            gnomes_temple_manager_sale_has_data.setVisibility(View.GONE);
            empty_text.setVisibility(View.VISIBLE);
        }
    }
}
