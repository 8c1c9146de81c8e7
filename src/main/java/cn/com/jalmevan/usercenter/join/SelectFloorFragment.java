/*
 * Lets the user tick floors of one building and returns the choice to the caller. The building id
 * and name come from the arguments, the presenter fetches that building's floors, and setFloorInfo
 * hands them to the adapter. The adapter's count callback keeps the "共N层" label up to date. The
 * apply button joins the ids and names of the beans flagged is_select into comma-separated strings
 * and returns them with RESULT_OK; if nothing is selected it shows a toast and stays open.
 */
package cn.com.jalmevan.usercenter.join;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.user.SelectFloorBean;
import cn.com.jalmevan.usercenter.join.presenter.SelectFloorPresenter;
import cn.com.jalmevan.usercenter.join.viewinterface.ISelectFloorView;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class SelectFloorFragment extends BaseLodingFragment implements ISelectFloorView {
    private SelectFloorPresenter mPresenter;
    private int mBuildId;
    private String mBuildName;
    private ListView mLv;
    private TextView mTvFloorCount, mTvApply;
    // 存放所有楼层
    private List<SelectFloorBean> mDatas;
    private SelectFloorAdapter mAdapter;
    /**
     * Last count the adapter reported; it is shown in the count label.
     */
    private int mFloorCount;
    /**
     * Rebuilt by computeFloorsInfo on each apply tap and read only after that call.
     */
    private StringBuilder mFloorIdSet;
    private StringBuilder mFloorNameSet;


    /**
     * The building id goes under "key-int" and the name under "key-string"; onCreate reads both
     * back.
     */
    public static SelectFloorFragment getInstance(int buildId, String buildName) {

        SelectFloorFragment fragment = new SelectFloorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", buildId);
        bundle.putString("key-string", buildName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // When there are no arguments, the defaults are -1 and an empty name.
        mBuildId = -1;
        mBuildName = "";
        if (bundle != null) {
            mBuildId = bundle.getInt("key-int", -1);
            mBuildName = bundle.getString("key-string", "");
        }
        LogUtils.d("mBuildId:" + mBuildId + ",mBuildName:" + mBuildName);
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.usercenter_fragment_select_floor;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mPresenter = new SelectFloorPresenter(this, requestTag);
        // Fetches floors for mBuildId, which is -1 if no arguments were supplied.
        mPresenter.getFloorInfo(mBuildId);

        mLv = (ListView) findViewById(R.id.lv_select_floor);
        mTvFloorCount = (TextView) findViewById(R.id.tv_floor_count);
        mTvApply = (TextView) findViewById(R.id.tv_apply);
        mTvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // computeFloorsInfo fills both builders, and only then are they read into the
                // result.
                if (computeFloorsInfo()) {
                    // 返回结果
                    Intent intent = new Intent();
                    // SelectBuildingFragment passes this intent on unchanged, so these keys reach
                    // the caller that started building selection.
                    intent.putExtra("key-int", mBuildId);
                    intent.putExtra("key-string", mFloorIdSet.toString());
                    intent.putExtra("key-other", mFloorNameSet.toString());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    finishAll();
                }
            }
        });

        // An empty list serves until setFloorInfo supplies real data.
        mDatas = new ArrayList<>();
        mAdapter = new SelectFloorAdapter(getActivity(), mDatas, R.layout.usercenter_item_select_floor);
        mLv.setAdapter(mAdapter);

        mAdapter.setListener(new SelectFloorAdapter.ICheckClickListener() {
            @Override
            public void onCheckClick(int selectCount) {
                mFloorCount = selectCount;
                mTvFloorCount.setText("共" + mFloorCount + "层");
            }
        });
    }

    @Override
    public void onReloadData() {
        mPresenter.getFloorInfo(mBuildId);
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
            topBanner.setCentre(null, mBuildName, null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    public void networkError(String msg) {
        AlyToast.show(msg);
    }

    @Override
    public void setFloorInfo(List<SelectFloorBean> selectFloorBeanList) {
        // mDatas is replaced as well, because computeFloorsInfo loops over mDatas and must see the
        // same beans whose flags the adapter sets.
        mDatas = selectFloorBeanList;
        mAdapter.setDatas(selectFloorBeanList);
    }

    // 处理选中的数＋楼层号＋楼号
    private boolean computeFloorsInfo() {

        // The name string starts with the building name and has no separator after it. For
        // example, with building "A" and selected floors (5,"1F") and (7,"2F"), ids become "5,7,"
        // and names "A1F,2F,".
        mFloorIdSet = new StringBuilder();
        mFloorNameSet = new StringBuilder(mBuildName);

        for (SelectFloorBean bean : mDatas) {
            if (bean.is_select()) {
                mFloorIdSet.append(bean.getFloor_id()).append(",");
                mFloorNameSet.append(bean.getFloor_name()).append(",");
            }
        }
        LogUtils.d("选择了：" + mFloorNameSet.toString());
        LogUtils.d("选择了：" + mFloorIdSet.toString());
        // Trims the trailing comma only when both strings are non-empty, giving "5,7" and "A1F,2F"
        // in the example.
        if (mFloorIdSet.length() > 0 && mFloorNameSet.length() > 0) {
            // :去除掉最后的","
            mFloorIdSet.delete(mFloorIdSet.length() - 1, mFloorIdSet.length());
            mFloorNameSet.delete(mFloorNameSet.length() - 1, mFloorNameSet.length());
        }
        LogUtils.d("选择了：" + mFloorNameSet.toString());
        LogUtils.d("选择了：" + mFloorIdSet.toString());
        // The id string decides the outcome: it is empty exactly when no floor is selected,
        // because the name string may already hold the building name.
        if (mFloorNameSet.length() > 0 && mFloorIdSet.length() > 0) {
            return true;
        } else {
            AlyToast.show("请选择楼层");
            return false;
        }
    }


}
