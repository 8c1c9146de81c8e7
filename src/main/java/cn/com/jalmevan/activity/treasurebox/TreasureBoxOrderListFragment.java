/*
 * Shows one paged list of treasure-box orders, picked by the "type" argument, fetched by POST from
 * the order-list endpoint and drawn through TBoxOrderListAdapter. Pull-down resets page to 1 and
 * reloads, while pull-up asks for the next page; each successful response increments page, so page
 * holds the number of the next page to fetch. Tapping a row opens the detail screen and records
 * its index in clickPosition, and on resume a TboxDataCenter reload flag for this type makes the
 * fragment drop that row locally. Cancel and confirm-receipt actions ask for confirmation, post to
 * the server and remove the row only when the response flag is "1", and doAfter swaps between list
 * and empty view after each change.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.jalmevan.BaseFragment;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.TBoxOrderListAdapter;
import cn.com.jalmevan.activity.beans.TboxOrderBean;
import cn.com.jalmevan.activity.beans.TboxOrderListBean;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import org.json.JSONObject;

public class TreasureBoxOrderListFragment extends BaseFragment {

    /**
     * Single backing list handed to the adapter through setData; every index used by clicks,
     * removals and clickPosition refers to this list.
     */
    private ArrayList<TboxOrderBean> allListBean = new ArrayList<>();
    LayoutInflater inflater;
    private ListView listView;
    /**
     * Next page number to request; 1 means a fresh load that replaces the list instead of
     * appending to it.
     */
    private int page = 1;

    private TBoxOrderListAdapter tBoxOrderListAdapter;

    //是否第一次加载
    private boolean isFirstLoad = true;

    /**
     * Shown in place of the list whenever allListBean is empty, toggled only by doAfter.
     */
    private RelativeLayout empty_layout;

    //标记点击的item的position
    private int clickPosition = -1;


    private PullToRefreshListView mPullToRefreshListView;
    /**
     * Read from the arguments, sent to the server with each list request, and used to pick which
     * TboxDataCenter reload flag onResumeplay checks; type 1 also reloads on resume while empty.
     */
    private int type;

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        // The arguments bundle must be set before initView runs; a missing "type" key reads as 0,
        // which matches neither branch in onResumeplay.
        type = bundle.getInt("type");

        inflater = LayoutInflater.from(getActivity());
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.tbox_order_list);

        empty_layout = (RelativeLayout) view.findViewById(R.id.empty_layout);

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Reset before loading so the success handler clears the list rather than
                // appending page 1 again.
                page = 1;
                loadData(0);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is not touched here because the last success already advanced it to the
                // next page.
                loadData(1);
            }

        });

        listView = mPullToRefreshListView.getRefreshableView();
        tBoxOrderListAdapter = new TBoxOrderListAdapter(getActivity());
        tBoxOrderListAdapter.setActionListener(new TBoxOrderListAdapter.ActionListener() {
            @Override
            public void itemClick(int position) {
                // Adapter positions index allListBean directly, with no offset, unlike the
                // ListView listener below.
                clickPosition = position;
                Intent intent = new Intent(getActivity(), TreasureBoxOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("oid", allListBean.get(position).getOrder_id());
                bundle.putInt("status", allListBean.get(position).getOrder_status());
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }

            @Override
            public void actionOrder(final int position, int action, final int status) {
                // Only status 1 (cancel order) and status 2 (confirm receipt) have an action; any
                // other status does nothing.
                if (status == 1 || status == 2) {
                    String s = "";
                    if (status == 1) {
                        s = "确定取消订单？";
                    } else {
                        //2是确认收货
                        s = "确定确认收货？";
                    }
                    DialogOrWindowUtil.showAppHintWindow(getActivity(), s,
                            false, "确定", "取消",
                            new DialogOrWindowUtil.OnDialogCallBackListener() {

                                @Override
                                public void execute(Object object) {
                                    // The status is passed as handleType, so 1 goes to the cancel
                                    // endpoint and 2 to the confirm endpoint; position is the one
                                    // captured when the dialog opened.
                                    handleOrder(status, allListBean.get(position).getOrder_id(), position);
                                }

                                @Override
                                public void cancel() {

                                }
                            });

                }
            }
        });
        listView.setAdapter(tBoxOrderListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // The ListView position is one ahead of the list index, so row position 1 maps to
                // allListBean index 0.
                clickPosition = position - 1;
                Intent intent = new Intent(getActivity(), TreasureBoxOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("oid", allListBean.get(clickPosition).getOrder_id());
                bundle.putInt("status", allListBean.get(clickPosition).getOrder_status());
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public int[] getCanBeClickedViewID() {
        return null;
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tbox_order_list;
    }

    @Override
    public void onDisplay() {
        // Loads only once the fragment is both visible and prepared; -1 marks a non-pull load so
        // the progress dialog may show.
        if (isVisiable && isPrepared) {
            loadData(-1);
        }
    }

    @Override
    public void onResumeplay() {
        // For type 1 only, an empty list triggers a fresh first-page load every time the fragment
        // resumes.
        if (type == 1 && allListBean != null && allListBean.size() == 0) {
            //如果是第一个页面没数据，每次回过来都刷新
            page = 1;
            loadData(-1);
        }

        if (type == 1) {
            // The flag is read and cleared at once, so one set causes one removal; the size check
            // keeps clickPosition below the list length before removing the last tapped row.
            if (TboxDataCenter.getInstance().isTboxOrderFirstListReLoad()) {
                TboxDataCenter.getInstance().setTboxOrderFirstListReLoad(false);
                if(allListBean.size()>clickPosition){
                    allListBean.remove(clickPosition);
                    tBoxOrderListAdapter.notifyDataSetChanged();
                    doAfter();
                }
            }
        } else if (type == 2) {
            if (TboxDataCenter.getInstance().isTboxOrderSecondListReLoad()) {
                TboxDataCenter.getInstance().setTboxOrderSecondListReLoad(false);
                if(allListBean.size()>clickPosition){
                    allListBean.remove(clickPosition);
                    tBoxOrderListAdapter.notifyDataSetChanged();
                    doAfter();
                }
            }
        }
    }

    @Override
    public void onInvisiable() {

    }

    /**
     * 获取加载更多数据
     */
    private void loadData(final int is_pull) {
        // Request body holds uid, page and type; a non-numeric user ID makes Integer.valueOf
        // throw, the catch only logs it and the request is still sent, with none of the three
        // fields put.
        JSONObject jobj = new JSONObject();
        try {
            int uid = Integer.valueOf(PersonSharePreference.getUserID());
            jobj.put("uid", uid);
            jobj.put("page", page);
            jobj.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The progress dialog appears only for non-pull loads while isFirstLoad is true; pulls
        // rely on the list's own refresh indicator.
        if (is_pull < 0 && isFirstLoad) {
            showProgressDialog();

        }
        VolleyTask vt = new VolleyTask(Constants.TBOX_ORDER_LIST);
        vt.initPOST(jobj, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                dismissProgressDialog();
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        TboxOrderListBean tboxOrderListBean = mapper.readValue(data, TboxOrderListBean.class);
                        if (tboxOrderListBean != null && tboxOrderListBean.getData() != null) {
                            // Page 1 replaces old rows, later pages append; for example after page
                            // 1 succeeds page becomes 2, and a pull-up then fetches page 2 and
                            // adds it below.
                            if (page == 1) {
                                allListBean.clear();
                            }
                            allListBean.addAll(tboxOrderListBean.getData());
                            tBoxOrderListAdapter.setData(allListBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // In finally so the refresh indicator stops even when parsing throws.
                    mPullToRefreshListView.onRefreshComplete();
                }

                if (page == 1) {
                    listView.setSelection(0);
                }
                // Incremented after every successful response, including one whose body failed to
                // parse or had no data.
                page++;

                doAfter();
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                // page and the list stay unchanged on failure, so the next pull asks for the same
                // page again.
                mPullToRefreshListView.onRefreshComplete();
                Tips.showTips(getActivity(), error.getMessage());
            }
        });

    }

    /**
     * List visible when it has at least one row, empty view otherwise.
     */
    private void doAfter() {
        if (allListBean.size() > 0) {
            mPullToRefreshListView.setVisibility(View.VISIBLE);
            empty_layout.setVisibility(View.GONE);
        } else {
            mPullToRefreshListView.setVisibility(View.GONE);
            empty_layout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 取消订单或确认收货
     *
     * @param handleType 1是取消，2是确认收货
     */
    private void handleOrder(final int handleType, int oid, final int position) {
        // build_id is added only for confirm receipt (2); the login token goes encrypted with
        // AES256Cipher. If building the body throws, the method returns before showing a dialog or
        // sending anything.
        JSONObject jobj = new JSONObject();
        try {
            int uid = Integer.valueOf(PersonSharePreference.getUserID());
            int build_id = PersonSharePreference.getChoiceBuildSelectId();
            jobj.put("uid", uid);
            if (handleType == 2) {
                jobj.put("build_id", build_id);
            }
            jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES_KEY_PLACEHOLDER"));
            jobj.put("oid", oid);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        showProgressDialog();
        String s = Constants.TBOX_ORDER_CONFIRM;
        // Confirm endpoint by default, cancel endpoint for handleType 1.
        if (handleType == 1) {
            s = Constants.TBOX_ORDER_CANCEL;
        }

        VolleyTask vt = new VolleyTask(s);
        vt.initPOST(jobj, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                dismissProgressDialog();
                try {
                    JSONObject result = new JSONObject(data);
                    // Only flag "1" removes the row; the position is rechecked against the current
                    // size because the list may have been reloaded or shortened while the request
                    // ran.
                    if (result != null && result.getString("flag").equals("1")) {
                        if (allListBean != null && position < allListBean.size()) {
                            allListBean.remove(position);
                            tBoxOrderListAdapter.notifyDataSetChanged();
                            doAfter();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                Tips.showTips(getActivity(), error.getMessage());
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
