/*
 * Shows the currently chosen building and fetches the list of buildings to pick from; tapping one
 * returns its id and name to the caller and closes the screen. The starting name arrives through
 * the key-string argument read in onCreate, before initSuccessView puts it in the header. Loading
 * runs at first view setup and again on each reload. When a request ends, the page switches among
 * the success, no-data and error views.
 */
package cn.com.jalmevan.usercenter.graborder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.user.SelectBuildingBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.join.SelectBuildCloudFragment;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.List;

public class CloudBuildFragment extends BaseLodingFragment {
    private TextView tvCurrentBuild;

    private TextView tvMore;

    private RecyclerView recyclerview;
    private String buildName;
    /**
     * Holds the adapter from the most recent successful load; each load replaces it.
     */
    private CommonAdapter commonAdapter;


    public static SelectBuildCloudFragment getInstance(String buildName) {
        SelectBuildCloudFragment fragment = new SelectBuildCloudFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", buildName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing arguments leave buildName null, which initSuccessView later turns into an
            // empty string.
            buildName = arguments.getString("key-string");
        }
    }

    @Override
    public void onReloadData() {
        // Re-runs the same building request that first view setup started.
        getLoadBuilding();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.select_build_cloud_fragment;
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "楼栋列表", null);
        }
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        tvCurrentBuild = (TextView) findViewById(R.id.tvCurrentBuild);

        // Without this, string concatenation would print 当前楼栋：null.
        if (buildName == null) {
            buildName = "";
        }
        tvCurrentBuild.setText("当前楼栋：" + buildName);

        tvMore = (TextView) findViewById(R.id.tvMore);
        tvMore.setVisibility(View.VISIBLE);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        // The request starts only after the RecyclerView has its layout manager, since the success
        // callback sets the adapter on it.
        getLoadBuilding();
    }

    private void getLoadBuilding() {
        RequestParem oParem = RequestParemUtils.getCloudBuild();

        IonNetInterface.get().doRequest(oParem, new RequestListner<SelectBuildingBean>(this,SelectBuildingBean.class) {
            @Override
            public boolean onSuccess(List<SelectBuildingBean> selectBuildingBeenList) throws Exception {

                // Each success builds a new adapter from the returned list and attaches it, so a
                // reload replaces the shown buildings rather than adding to them.
                recyclerview.setAdapter(commonAdapter = new CommonAdapter<SelectBuildingBean>(mActivity, R.layout.item_build_cloud, selectBuildingBeenList) {
                    @Override
                    public void convert(ViewHolder holder, SelectBuildingBean selectBuildingBean) {
                        holder.setText(R.id.tvBuild, selectBuildingBean.getBuild_name());

                    }
                });

                commonAdapter.setOnItemClickListener(new OnItemClickListener<SelectBuildingBean>() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, SelectBuildingBean selectBuildingBean, int position) {
                        Intent intent = new Intent();

                        // The id goes under key-id and the name under key-string, the same key
                        // onCreate reads its starting name from.
                        intent.putExtra("key-id", selectBuildingBean.getBuild_id());
                        intent.putExtra("key-string", selectBuildingBean.getBuild_name());
                        finishAllWithResult(Activity.RESULT_OK, intent);
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, SelectBuildingBean selectBuildingBean, int position) {
                        return false;
                    }
                });

                // Hands the list on to the base listener and returns its result.
                return super.onSuccess(selectBuildingBeenList);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Picks the page: success shows the list, error code -10005 shows the no-data
                // view, and any other code, such as -1, shows the error view. The base onEnd still
                // runs after each case.
                if (resultMessage.isSuccess()) {
                    showSuccessView();
                } else {
                    // -10005: no data
                    if (resultMessage.getErrorCode() == -10005) {
                        showNoDataView();
                    } else {
                        showErrorView();
                    }
                }
                super.onEnd(resultMessage);
            }
        });

    }
}
