/*
 * Lists the signed-in user's points records for one tab, requesting them page by page from the
 * points-list endpoint. initView reads the tab type from the arguments and wires the
 * pull-to-refresh list to its adapter. Loads start in three ways: onDisplay once the page is
 * visible and prepared, onResumeplay for the position-1 tab while its list is empty, and the pull
 * gestures. loadData posts uid, page and type. A successful response ends the refresh, scrolls to
 * the top on page 1 and advances page. A failed one clears isFirstLoad and gives allListBean to
 * the adapter.
 */
package cn.com.jalmevan.activity.pointmarket;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BaseFragment;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import org.json.JSONObject;

public class PointDetailListFragment extends BaseFragment {
    private PullToRefreshListView mPullToRefreshListView;
    private ArrayList<TaskDetailItemBean> allListBean = new ArrayList<TaskDetailItemBean>();
    private ListView listView;
    PointDetailListAdapter pointDetailListAdapter;
    /**
     * The default is replaced in initView by the "type" argument, which is the tab position 0, 1
     * or 2.
     */
    private int type = 1;
    /**
     * Page number for the next request: set back to 1 by pull-down and raised by 1 after each
     * successful response.
     */
    private int page = 1;
    LayoutInflater inflater;
    /**
     * Lets the progress dialog show on automatic loads; only the fail callback sets it to false.
     */
    private boolean isFirstLoad = true;
    private TextView nodataText;

    @Override public void initView(View view) {
        // Requires arguments containing "type", which PointDetailListActivity's adapter always
        // sets; if there are no arguments, this call throws.
        type = getArguments().getInt("type");
        inflater = LayoutInflater.from(getActivity());
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.point_detail_list);
        nodataText = (TextView) view.findViewById(R.id.point_detail_nodata_txt);
        listView = mPullToRefreshListView.getRefreshableView();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets to the first page before requesting, so a pull-down reloads from the
                // start. Pull-up keeps the page that the last success advanced.
                page = 1;
                loadData(0);
            }

            @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(1);
            }
        });
        pointDetailListAdapter = new PointDetailListAdapter(mBaseActivity);
        listView.setAdapter(pointDetailListAdapter);
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_point_detail_list;
    }

    @Override public void onClick(View v) {

    }

    @Override public void onDisplay() {
        if (isVisiable && isPrepared) {
            // -1 marks an automatic load; only this kind of load can show the progress dialog.
            loadData(-1);
        }
    }

    @Override public void onResumeplay() {
        // Only the fragment for tab position 1 reloads on resume, and only while its list is
        // empty.
        if (type == 1 && allListBean != null && allListBean.size() == 0) {
            loadData(-1);
        }
    }

    @Override public void onInvisiable() {

    }

    private void loadData(int is_pull) {
        JSONObject jobj = new JSONObject();
        try {
            // A non-numeric user ID throws here, and the catch below then sends the request with
            // no uid, page or type, because the puts after it are skipped.
            int uid = Integer.valueOf(PersonSharePreference.getUserID());
            jobj.put("uid", uid);
            jobj.put("page", page);
            jobj.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // is_pull is -1 for automatic loads, 0 for pull-down and 1 for pull-up, so a pull gesture
        // never opens the dialog.
        if (is_pull < 0 && isFirstLoad) {
            showProgressDialog();
        }
        VolleyTask vt = new VolleyTask(Constants.POINT_HOST_POINTS_POINTSLIST);
        vt.initPOST(jobj, true, new DataTaskListener() {
            @Override public void success(String data) {
                dismissProgressDialog();
                try {
                    new ObjectMapper();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so the pull indicator is reset even if the body throws.
                    mPullToRefreshListView.onRefreshComplete();
                }
                // Checked before the increment, so it responds to the page just fetched: a page-1
                // response jumps the list back to its first row.
                if (page == 1) {
                    listView.setSelection(0);
                }
                // After the first page succeeds, page becomes 2, so the next pull-up asks for page
                // 2.
                page++;
            }

            @Override public void fail(VolleyTaskError error) {
                isFirstLoad = false;
                dismissProgressDialog();
                // Gives the adapter the records already held, so a failed request keeps the
                // current rows on screen.
                pointDetailListAdapter.setData(allListBean);
                mPullToRefreshListView.onRefreshComplete();
            }
        });
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public int[] getCanBeClickedViewID() {
        return null;
    }
}
