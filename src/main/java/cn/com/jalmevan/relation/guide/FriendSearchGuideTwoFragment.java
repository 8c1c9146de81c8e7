/*
 * Shows a school's colleges as a searchable list and returns the tapped one to the calling
 * activity. The school id comes from the fragment arguments. The base fragment obtains the adapter
 * through getAdapter. initSearchView then wires row clicks, creates the presenter and loads the
 * full list. Searches and reloads go to the presenter, which pushes each result back through
 * showResultList.
 */
package cn.com.jalmevan.relation.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.DividerItemDecoration;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.relation.BaseSearchListFragment;
import cn.com.jalmevan.relation.model.guide.GuideBean;

import java.util.List;

/**
 * 查找学圈 列表形式
 */

public class FriendSearchGuideTwoFragment extends BaseSearchListFragment implements
        IFriendSearchGuideContract.IView,IBeanTypes {
    private CommonAdapter<GuideBean> mAdapter;
    private String mSchoolId;
    private IFriendSearchGuideContract.ICollegePresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            // Without arguments mSchoolId stays null, and that null is what the presenter receives
            // on load and reload.
            mSchoolId = data.getString("key-string");
        }
    }

    @Override
    protected void initSearchView(RecyclerView lv) {
        // mAdapter is created in getAdapter, so this needs getAdapter to have run already or the
        // call fails on null.
        mAdapter.setOnItemClickListener(new OnItemClickListener<GuideBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, GuideBean bean, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The chosen bean travels back as a Parcelable under "key-other". The result must
                // be set before finishAll runs so that the caller receives RESULT_OK with this
                // intent.
                bundle.putParcelable("key-other", bean);
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
                finishAll();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, GuideBean bean, int position) {
                // Returning false leaves long presses unhandled by this list.
                return false;
            }
        });
        lv.addItemDecoration(new DividerItemDecoration(mActivity, 1));
        // The presenter is created only here, so onReloadData and search depend on initSearchView
        // having run first.
        mPresenter = new FriendSearchGuideTwoPresenter(this, requestTag);
        //加载学院列表
        mPresenter.getCollegeListBySchool(mSchoolId);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The adapter starts with no data. Each row shows only the bean's label, and the list is
        // filled later by showResultList.
        mAdapter = new CommonAdapter<GuideBean>(mActivity, R.layout.friend_item_search_guide, null) {
            @Override
            public void convert(ViewHolder holder, GuideBean guideBean) {
                holder.setText(R.id.tvName, guideBean.getLabel());
            }
        };
        return mAdapter;
    }

    @Override
    protected String getPageName() {
        return "引导页-第二页搜索";
    }

    @Override
    public void onReloadData() {
        mPresenter.getCollegeListBySchool(mSchoolId);
    }

    @Override
    protected String getSearchViewHint() {
        return "搜索学院";
    }

    @Override
    protected void search(String text) {
        mPresenter.searchCollege(text);
    }

    @Override
    public void showResultList(List<GuideBean> lists) {
        // The full college list and search results both replace the adapter's data wholesale;
        // nothing is appended.
        mAdapter.setDatas(lists);
    }
}
