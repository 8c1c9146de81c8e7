/*
 * Search list for the guide's school pick. Each query goes to a presenter, the results fill a list
 * with one label per row, and tapping a row returns that GuideBean to the caller and closes. The
 * base class calls getAdapter, initSearchView and search; this class supplies the adapter, the
 * presenter and the click handling.
 */
package cn.com.jalmevan.relation.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class FriendSearchGuideFragment extends BaseSearchListFragment implements IFriendSearchGuideContract.IView, IBeanTypes {
    private IFriendSearchGuideContract.IPresenter mPresenter;
    private CommonAdapter<GuideBean> mAdapter;
    /**
     * Last searched key, kept so a retry can repeat it.
     */
    private String mKey;

    @Override
    protected void initSearchView(RecyclerView lv) {
        mPresenter = new FriendSearchGuidePresenter(this, requestTag);
        // Relies on getAdapter having run first, because mAdapter is assigned there.
        mAdapter.setOnItemClickListener(new OnItemClickListener<GuideBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, GuideBean data, int postion) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The chosen bean goes back under key-other, the same extra key
                // FriendGuideTwoFragment reads in onActivityResult.
                bundle.putParcelable("key-other", data);
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
                finishAll();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, GuideBean data, int postion) {
                return false;
            }
        });
        lv.addItemDecoration(new DividerItemDecoration(mActivity, 1));
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        mAdapter = new CommonAdapter<GuideBean>(mActivity, R.layout.friend_item_search_guide, null) {
            @Override
            public void convert(ViewHolder holder, GuideBean data) {
                holder.setText(R.id.tvName, data.getLabel());
            }
        };
        return mAdapter;
    }

    @Override
    protected String getSearchViewHint() {
        return "搜索学校";
    }

    @Override
    protected void search(String key) {
        mKey = key;
        mPresenter.getInfo(mKey);
    }

    @Override
    public void onReloadData() {
        // Before any search the key is empty and a retry does nothing.
        if (!TextUtils.isEmpty(mKey)) {
            mPresenter.getInfo(mKey);
        }
    }

    @Override
    protected String getPageName() {
        return "引导页-第一页搜索";
    }

    @Override
    public void showResultList(List<GuideBean> guideList) {
        mAdapter.setDatas(guideList);
    }
}
