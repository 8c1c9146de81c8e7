/*
 * Shows the child orgs of one org as a drill-down list. It starts from the org id in the
 * "key-string" argument. Tapping an item of type ORG_TYPE_GRADE ends the picker with that item's
 * id as an OK result. Tapping any other item reloads the list in place for that item's children.
 * Data arrives from FriendPickGradeChildOrgPresenter through showChildOrgList.
 */
package cn.com.jalmevan.relation.createClass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.relation.model.org.OrgListBean;

import java.util.List;

public class FriendPickGradeChildOrgFragment extends BaseLodingFragment implements IFriendPickGradeChildOrgContract.IView, IBeanTypes {

    private RecyclerView mRv;

    private CommonAdapter mAdapter;

    private IFriendPickGradeChildOrgContract.IPresenter mPresenter;

    /**
     * The org whose children are listed. Drilling down overwrites it, so reloads and retries use
     * the most recently tapped non-grade item.
     */
    private String mOrgId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOrgId = bundle.getString("key-string");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_pick_grade_child_org;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mRv = findViewById(R.id.rv);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts with no data; rows appear once showChildOrgList sets them.
        mRv.setAdapter(mAdapter = new CommonAdapter<OrgListBean>(mActivity, R.layout.friend_item_header_create_chat, null) {
            @Override
            public void convert(ViewHolder holder, OrgListBean o) {
                holder.setText(R.id.tvOrgName, o.getName());
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener<OrgListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, OrgListBean orgListBean, int position) {
                // ORG_TYPE_GRADE comes from IBeanTypes. Only that type ends the pick, and other
                // types drill further down.
                if (ORG_TYPE_GRADE.equals(orgListBean.getType())) {
                    Intent intent = new Intent();
                    intent.putExtra("key-string", orgListBean.getOrgId());
                    // Puts the id in "key-string" on the host activity's result, which
                    // FriendCreateClassFragment.onActivityResult reads when the result is OK.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    finishAll();
                } else {
                    mOrgId = orgListBean.getOrgId();
                    onReloadData();
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, OrgListBean orgListBean, int position) {
                return false;
            }
        });

        // The presenter is created before the first load so that onReloadData can call it.
        mPresenter = new FriendPickGradeChildOrgPresenter(this, requestTag);

        onReloadData();
    }

    @Override
    public void onReloadData() {
        mPresenter.getChildOrgList(mOrgId);

    }

    @Override
    public void initToolBar() {
        if (needToolBar() && topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "年级信息", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    public void showChildOrgList(List<OrgListBean> orgListBeanList) {
        // Replaces the whole list with the newly loaded children.
        mAdapter.setDatas(orgListBeanList);
    }

    @Override
    protected String getPageName() {
        return "朋友-申请创建班级-年级信息-显示学校的子组织，学院 年级 的页面";
    }
}
