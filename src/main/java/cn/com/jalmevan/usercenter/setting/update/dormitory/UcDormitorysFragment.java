/*
 * Shows the dormitory buildings loaded for the "key-id" argument and highlights the one named in
 * "key-string". It returns the tapped building name as the "key-string" extra of an OK result.
 * After a successful load, a row whose gender is ADD is appended after the loaded items; after a
 * failure with error code -10005, that row is shown alone. Tapping it opens the add page, and a
 * name entered there comes back through onActivityResult and is passed straight on to this page's
 * caller.
 */
package cn.com.jalmevan.usercenter.setting.update.dormitory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.dormitory.Dormitory;
import cn.com.jalmevan.utils.JumpUtils;

import java.util.ArrayList;
import java.util.List;

public class UcDormitorysFragment extends BaseLodingFragment {

    /**
     * Marker stored in Dormitory's gender field to tag the add row; UcDormitoryAdapter checks the
     * same constant to style that row.
     */
    public final static String ADD = "-10086";
    private RecyclerView recyclerView;
    private UcDormitoryAdapter adapter;
    /**
     * Backing list that the load callbacks fill and hand to the adapter through setDatas.
     */
    private List<Dormitory> list = new ArrayList<>();

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("我的宿舍");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.usercenter_domitory_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.uc_dormitory_recyclerview);
        adapter = new UcDormitoryAdapter(getActivity(), null);
        recyclerView.setAdapter(adapter);
        // The preselection comes from the launch arguments, so the current building is already
        // marked when data arrives.
        UcDormitorysFragment.this.adapter.setSelected(bundle != null ? bundle.getString("key-string") : null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        load();
        adapter.setOnItemClickListener(new OnItemClickListener<Dormitory>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Dormitory dormitory, int position) {
                if (dormitory != null) {
                    // Tapping the add row returns nothing here; any result arrives later through
                    // onActivityResult.
                    if (ADD.equals(dormitory.getGender())) {
                        JumpUtils.toAddDormitoryFragment(getActivity());
                    } else {
                        adapter.setSelected(dormitory.getBuildName());
                        adapter.notifyDataSetChanged();
                        Intent data = new Intent();
                        // Uses the same key that the preselection is read from in the arguments.
                        data.putExtra("key-string", dormitory.getBuildName());
                        getActivity().setResult(Activity.RESULT_OK, data);
                        finishAll();
                    }
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Dormitory dormitory, int position) {
                return false;
            }
        });
    }

    @Override
    public void onReloadData() {
        // Shows the loading state first; the onEnd callback below switches to the success or
        // no-network view when the request ends.
        showLodingView();
        load();
    }

    private void load() {
        UserCenterDs.onLoadDormitoryList(bundle != null ? bundle.getString("key-id") : null, new RequestListner<Dormitory>(Dormitory.class) {

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Of all failures, only error code -10005 still shows the list, holding just the
                // add row. Any other failure shows the no-network view.
                if (!e.isSuccess()) {
                    if (-10005 == e.getErrorCode()) {
                        showSuccessView();
                        Dormitory dormitory = new Dormitory();
                        dormitory.setGender(ADD);
                        dormitory.setBuildName("没有我的宿舍楼栋，去添加");
                        list.add(dormitory);
                        adapter.setDatas(list);
                    } else {
                        showNoNetView();
                    }
                } else {
                    showSuccessView();
                }
            }

            @Override
            public boolean onSuccess(List<Dormitory> dormitories) throws Exception {
                if (adapter != null) {
                    // Null data is treated as an empty list, so the list always ends with the add
                    // row. Example: two buildings arrive, and the list becomes those two followed
                    // by the add row, three entries in all.
                    if (dormitories == null) {
                        dormitories = new ArrayList<>();
                    }
                    Dormitory dormitory = new Dormitory();
                    dormitory.setGender(ADD);
                    dormitory.setBuildName("没有我的宿舍楼栋，去添加");
                    list.addAll(dormitories);
                    list.add(dormitory);
                    adapter.setDatas(list);
                }
                // super.onSuccess receives the loaded items without the add row, which was added
                // only to list.
                return super.onSuccess(dormitories);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a non-null name from the add page is forwarded. A cancelled result or a missing
        // extra leaves this page open.
        if (JumpUtils.UC_ADD_DORMITORY_FRAGMENT == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null && data.getStringExtra("key-string") != null) {
                getActivity().setResult(Activity.RESULT_OK, data);
                finishAll();
            }
        }
    }

    @Override
    protected String getPageName() {
        return "我的宿舍页";
    }
}
