/*
 * Lists buildings fetched from the server and returns the one the user taps. The current name
 * arrives in the "key-string" argument and is shown above the list. initSuccessView and
 * onReloadData both call getLoadBuilding, whose listener builds a fresh adapter on success and, in
 * onEnd, chooses the success, no-data or error view. A tap ends the screen with RESULT_OK and an
 * intent holding the building id under "key-id" and the name under "key-string".
 */
package cn.com.jalmevan.usercenter.join;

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
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.List;

/**
 * 云端 楼栋
 */
public class SelectBuildCloudFragment extends BaseLodingFragment {


    private RecyclerView recyclerview;
    private CommonAdapter commonAdapter;
    private String buildName;
    private TextView tvCurrentBuild;

    public static SelectBuildCloudFragment getInstance(String buildName) {
        SelectBuildCloudFragment selectBuildCloudFragment = new SelectBuildCloudFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", buildName);
        selectBuildCloudFragment.setArguments(bundle);
        return selectBuildCloudFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            buildName = arguments.getString("key-string");
        }
    }

    @Override
    public void onReloadData() {
        //请求接口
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
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "楼栋列表", null);
        }
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        tvCurrentBuild = findViewById(R.id.tvCurrentBuild);
        // Covers both a missing argument and a null name passed to getInstance, so the label never
        // shows "null".
        if (buildName == null)
            buildName = "";
        tvCurrentBuild.setText("当前楼栋：" + buildName);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        //请求接口
        getLoadBuilding();
    }

    private void getLoadBuilding() {
        RequestParem requestParem = RequestParemUtils.getBuildingInfo();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<SelectBuildingBean>(this, SelectBuildingBean.class) {
            @Override
            public boolean onSuccess(List<SelectBuildingBean> buildings) throws Exception {
                // Each successful load creates a new adapter, so a reload replaces the list
                // instead of adding to it.
                recyclerview.setAdapter(commonAdapter = new CommonAdapter<SelectBuildingBean>(mActivity, R.layout.item_build_cloud, buildings) {
                    @Override
                    public void convert(ViewHolder holder, SelectBuildingBean buildingBean) {
                        holder.setText(R.id.tvBuild, buildingBean.getBuild_name());
                    }
                });
                commonAdapter.setOnItemClickListener(new OnItemClickListener<SelectBuildingBean>() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, SelectBuildingBean buildingBean, int buildingBeanPosition) {
                        Intent intent = new Intent();
                        intent.putExtra("key-id", buildingBean.getBuild_id());
                        intent.putExtra("key-string", buildingBean.getBuild_name());
                        // The name is returned under the same "key-string" key this screen takes
                        // as input.
                        finishAllWithResult(Activity.RESULT_OK, intent);
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, SelectBuildingBean buildingBean, int buildingBeanPosition) {
                        return false;
                    }
                });
                return super.onSuccess(buildings);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (resultMessage.isSuccess()) {
                    showSuccessView();
                } else if (resultMessage.getErrorCode() == -10005) {
                    showNoDataView();
                } else {
                    showErrorView();
                }
                // The parent onEnd runs only after the matching view has been chosen.
                super.onEnd(resultMessage);
            }
        });
    }
}
