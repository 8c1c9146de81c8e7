/*
 * Shows the manager's list of unpaid orders for the stored building, paged from the order list
 * endpoint. A display or pull-down load resets page to 1 and reloads, while a pull-up fetches the
 * next page and appends it to allListBean, which feeds the adapter. Tapping a row opens the order
 * detail screen with that order's id and records the position. On resume, if the shared data
 * center flag is set, that order is dropped from the local list without reloading. doAfter then
 * switches between the list and the empty view.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BaseFragment;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.StockGoodsListAdapter;
import cn.com.jalmevan.activity.beans.StockGoodsListBean;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 *
 * 待付款订单fragment
 * */
public class TempleManagerObligationFragment extends BaseFragment
{
    /**
     * Orders from all loaded pages in display order; cleared only when a page-1 response arrives,
     * and indexed directly by clickPosition.
     */
    private List<StockGoodsListBean.StockGoodsBean> allListBean = new ArrayList<StockGoodsListBean.StockGoodsBean>();
    /**
     * Next page to request; callers set it to 1 before a fresh load and each success callback
     * increments it, so after pages 1 and 2 have loaded it holds 3.
     */
    private int page = 1;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView listView;
    LayoutInflater inflater;
    StockGoodsListAdapter stockGoodsListAdapter;
    private RelativeLayout empty_layout;
    private TextView empty_text;
    private ImageView empty_img;
    /**
     * Index into allListBean of the last opened order, -1 until a row is tapped; onResumeplay uses
     * it to remove that order.
     */
    private int clickPosition = -1;
    /**
     * Stays true until a response with non-null data arrives, so the blocking progress dialog
     * appears only on display-triggered loads before the first real result.
     */
    private boolean isFirstLoad = true;

    @Override
    public void initView(View v)
    {
        inflater = LayoutInflater.from(getActivity());
        mPullToRefreshListView = (PullToRefreshListView) v
                .findViewById(R.id.gnomes_temple_manager_sale_list);
        empty_layout = (RelativeLayout) v.findViewById(R.id.empty_layout);
        empty_img = (ImageView) v.findViewById(R.id.empty_img);
        empty_img.setVisibility(View.GONE);
        empty_text = (TextView) v.findViewById(R.id.empty_text);
        empty_text.setText("当前木有待付款订单哦！");
        mPullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
                {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView)
                    {
                        // Resetting page first makes the success handler clear the old rows
                        // instead of appending to them.
                        page = 1;
                        loadData(0);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView)
                    {
                        // page is left as is, so the request uses the value set by the previous
                        // success, which is the next page not yet loaded.
                        loadData(1);
                    }
                });
        listView = mPullToRefreshListView.getRefreshableView();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> adapterview, View view,
                                    int position, long l)
            {
                // Row positions are treated as one above list indices, so row 1 maps to
                // allListBean.get(0).
                clickPosition = position - 1;
                Intent intent = new Intent(getActivity(),
                        TempleManagerReadyPayOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives only the order id, under the key "oid".
                bundle.putInt("oid", allListBean.get(clickPosition).getOrder_id());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        stockGoodsListAdapter = new StockGoodsListAdapter(getActivity());
        listView.setAdapter(stockGoodsListAdapter);
    }

    @Override
    public int[] getCanBeClickedViewID()
    {
        return null;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_gnomes_temple_manager_sale;
    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    public void onDisplay()
    {
        // Loads only when both flags from BaseFragment are true; the -1 argument marks a non-pull
        // load, the only kind that can show the progress dialog.
        if (isVisiable && isPrepared)
        {
            page = 1;
            loadData(-1);
        }
    }

    @Override
    public void onInvisiable()
    {

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResumeplay()
    {
        // The size check keeps remove in bounds if the list was reloaded with fewer orders while
        // the detail screen was open.
        if (TboxDataCenter.getInstance().isTempleManagerFouthReLoad()
                && clickPosition != -1 && allListBean.size() > clickPosition)
        {
            // Clearing the shared flag first makes the removal happen once per setting of the
            // flag, not on every resume.
            TboxDataCenter.getInstance().setTempleManagerFouthReLoad(false);
            allListBean.remove(clickPosition);
            stockGoodsListAdapter.notifyDataSetChanged();
            // Removing the last order switches the screen to the empty view.
            doAfter();
        }
    }

    /**
     * is_pull is -1 for a display load, 0 for pull-down and 1 for pull-up; only whether it is
     * negative is checked, and the page sent is whatever the caller left in page.
     */
    private void loadData(int is_pull)
    {
        JSONObject jobj = new JSONObject();
        try
        {
            // Integer.valueOf throws on a non-numeric stored id; the catch below only logs it, and
            // the request is still sent with whatever fields were put before the failure.
            int uid = Integer.valueOf(PersonSharePreference.getUserID());
            int build_id = PersonSharePreference.getGnomesManagerBuildId();
            jobj.put("uid", uid);
            // The session token is sent AES-encrypted with a fixed key rather than in plain form.
            jobj.put("login_token",
                    AES256Cipher.encrypt(PersonSharePreference.getUserToken(),
                            "TBOX_AES_KEY_PLACEHOLDER"));
            jobj.put("build_id", build_id);
            jobj.put("page", page);
            jobj.put("order_type", 1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (is_pull < 0 && isFirstLoad)
        {
            showProgressDialog();
        }
        VolleyTask vt = new VolleyTask(Constants.TBOX_ORDERMASTER_LIST);
        vt.initPOST(jobj, true, new DataTaskListener()
        {

            @Override
            public void success(String data)
            {
                dismissProgressDialog();
                try
                {
                    StockGoodsListBean stockGoodsListBean = new ObjectMapper()
                            .readValue(data, StockGoodsListBean.class);
                    if (stockGoodsListBean != null
                            && stockGoodsListBean.getData() != null)
                    {
                        isFirstLoad = false;
                        // A page-1 result replaces the list, and later pages append to it.
                        if (page == 1)
                        {
                            allListBean.clear();
                        }
                        allListBean.addAll(stockGoodsListBean.getData());
                        stockGoodsListAdapter.setData(allListBean);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    // Runs even when parsing throws, so the pull-to-refresh indicator is always
                    // stopped.
                    mPullToRefreshListView.onRefreshComplete();
                }
                // Only a first-page result scrolls the list back to the top.
                if (page == 1)
                {
                    listView.setSelection(0);
                }
                // page increments after every success callback, whether or not the body yielded
                // data.
                page++;
                doAfter();
            }

            @Override
            public void fail(VolleyTaskError error)
            {
                dismissProgressDialog();
                // page is unchanged on failure, so a retry requests the same page again.
                mPullToRefreshListView.onRefreshComplete();
                Tips.showTips(getActivity(), error.getMessage());
            }
        });
    }

    /**
     * Shows the list when it holds at least one order, and otherwise hides it and shows the empty
     * layout.
     */
    private void doAfter()
    {
        if (allListBean.size() > 0)
        {
            mPullToRefreshListView.setVisibility(View.VISIBLE);
            empty_layout.setVisibility(View.GONE);
        }
        else
        {
            mPullToRefreshListView.setVisibility(View.GONE);
            empty_layout.setVisibility(View.VISIBLE);
        }
    }
}
