/*
 * Entry page of the grade picker: it lists top-level orgs with name and logo, fetched through the
 * presenter's getOrgs into showOrgs. Tapping an org, or a result from the school search page
 * opened from the header, pushes FriendPickGradeChildOrgFragment with that org id in "key-string".
 * The grade itself is chosen, and the result set, on the pushed page.
 */
package cn.com.jalmevan.relation.createClass;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.relation.model.guide.GuideBean;
import cn.com.jalmevan.relation.model.main.MainOrgBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class FriendPickGradeEnterFragment extends BaseLodingFragment implements IFriendPickGradeEnterContract.IView {

    private RecyclerView mRv;

    private CommonAdapter mAdapter;

    private IFriendPickGradeEnterContract.IPresenter mPresenter;

    /**
     * A new search fragment is made on each header tap, and this field keeps only the latest one.
     */
    private FriendSearchSchoolFragment mSearchFragment;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_pick_grade_enter;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mRv = findViewById(R.id.rvSchool);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts with no data; rows come from showOrgs.
        mRv.setAdapter(mAdapter = new CommonAdapter<MainOrgBean>(mActivity, R.layout.friend_item_pick_grade_enter, null) {
            @Override
            public void convert(ViewHolder holder, MainOrgBean o) {
                holder.setText(R.id.tvName, o.getName());
                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.ivLogo), o.getLogo());
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener<MainOrgBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, MainOrgBean mainOrgBean, int position) {
                Bundle bundle = new Bundle();
                // The child-org page reads this "key-string" argument in its onCreate as the org
                // to list.
                bundle.putString("key-string", mainOrgBean.getOrgId());

                FriendPickGradeEnterFragment.this.turnNextFragment(BaseFragment.instance(mActivity, FriendPickGradeChildOrgFragment.class, bundle));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, MainOrgBean mainOrgBean, int position) {
                return false;
            }
        });

        findViewById(R.id.headerSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchFragment = new FriendSearchSchoolFragment();
                // The listener is set before the search page is pushed, so its item taps open the
                // child-org page with the same navigation as a tapped list row.
                mSearchFragment.setOnItemClickListener(new OnItemClickListener<GuideBean>() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, GuideBean o, int position) {

                        Bundle bundle = new Bundle();
                        // The search result's value is used as the org id for the child-org page.
                        bundle.putString("key-string", o.getValue());

                        FriendPickGradeEnterFragment.this.turnNextFragment(BaseFragment.instance(mActivity, FriendPickGradeChildOrgFragment.class, bundle));
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, GuideBean o, int position) {
                        return false;
                    }
                });

                FriendPickGradeEnterFragment.this.turnNextFragment(mSearchFragment);
            }
        });

        // The presenter must exist before onReloadData below calls getOrgs.
        mPresenter = new FriendPickGradeEnterPresenter(this, requestTag);

        onReloadData();
    }

    @Override
    public void onReloadData() {
        mPresenter.getOrgs();
    }


    @Override
    public void showOrgs(List<MainOrgBean> mainOrgBeanList) {
        // Replaces the whole org list with the loaded data.
        mAdapter.setDatas(mainOrgBeanList);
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
    public void closeSelf() {

    }

    @Override
    protected String getPageName() {
        return "朋友-申请创建班级-选择年级入口";
    }
}
