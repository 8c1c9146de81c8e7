/*
 * Lists the posts for the blog id in Constant.JobBlogId, with pull-down refresh and pull-up
 * loading, and parses each response as PostInfoBeanDataList. The fragment is the view for both the
 * like presenter and the delete presenter. The adapter it builds works on this fragment's list, so
 * the like and delete callbacks change that list in place and then notify the adapter. The total
 * from the last successful load goes back to the calling activity when back is pressed.
 */
package cn.com.jalmevan.usercenter.ayc.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBeanDataList;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.ayc.utils.UARQUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

public class AycPostListFragment extends BasePullRecyclerViewFragment<PostInfoBeanDataList, PostInfoBean>
        implements ISupportConstract.IView,UcAycPostContract.IView {

    private SupportPresenter mSupportPresenter;
    private UcAycPostContract.IPresenter mPostP;
    /**
     * Kept so deleteSuccess can send item-level notices; it is assigned inside getAdapter.
     */
    private BaseRecyclerViewAdapter mAdapter;
    /**
     * Total from the most recent non-null response; it stays 0 until one arrives.
     */
    private int mPostCount;

    @Override
    public void initToolBar() {
        setCenter("作品集");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setRight("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toReleaseWorksActivity(mActivity, Constant.JobBlogId, Constant.JobAlbumId);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters must exist before getAdapter runs, because the adapter stores the
        // references it is given; a null here would stay null in every row.
        mSupportPresenter = new SupportPresenter(this);
        mPostP = new UcAucPostPresenter(this,requestTag);
    }

    @Override
    public BaseRecyclerViewAdapter<PostInfoBean> getAdapter() {
        return mAdapter = new AycPostAdapter(mActivity, list, mSupportPresenter,mPostP);
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return UARQUtils.getUcAycPostList(Constant.JobBlogId);
    }

    @Override
    public Class<PostInfoBeanDataList> getDataClass() {
        return PostInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<PostInfoBean> getOnItemClickListener() {
        // No whole-row click; rows react only to their like, image and delete controls.
        return null;
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity,
                0, 1, mActivity.getResources().getColor(R.color.bg_dfdfdf)));
    }

    @Override
    public void supportSuccess(int position, String id) {
        for (int i = 0; i < list.size(); i++) {
            int num = list.get(i).getUpCt();
            // Every entry whose ref id ("post_" and the post id) is the one that was liked is
            // toggled, wherever it now sits. A liked post loses one like; any other loses its liked
            // state the other way. Example: upCt 5 with flag 1 becomes 4 with flag 0.
            if (("post_" + list.get(i).getPostId()).equals(id)) { //找到点击的那一条评论
                if (list.get(i).getUpFlag() == 1) {
                    list.get(i).setUpCt(--num);
                    list.get(i).setUpFlag(0);
                } else {
                    list.get(i).setUpCt(++num);
                    list.get(i).setUpFlag(1);
                }
            }
        }
        // Rebinding every row resets each icon from the stored flag, so the icon changed early by
        // the row's click and the stored state agree again.
        notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 838 with RESULT_OK reloads through onRefresh; a cancelled result or
        // any other code is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 838) {
            //新的数据,走接口刷新
            onRefresh();
        }
    }

    @Override
    protected void onSuccess(PostInfoBeanDataList postInfoBeanDataList) {
        super.onSuccess(postInfoBeanDataList);

        // A null response leaves the previous total unchanged.
        if (postInfoBeanDataList != null) {
            mPostCount = postInfoBeanDataList.getTotal();
        }
    }

    @Override
    public boolean onFragmentBackPressd() {

        // The result is set on every back press, before the base handling runs, so the caller
        // receives the latest total under "key-int", even when it is 0.
        Intent intent = new Intent();
        intent.putExtra("key-int", mPostCount);

        getActivity().setResult(Activity.RESULT_OK, intent);

        return super.onFragmentBackPressd();
    }


    @Override
    public void closeSelf() {
        mActivity.onBackPressed();
    }


    @Override
    public void deleteSuccess(int pos) {
        // Rows after pos shift up by one, and their holders still hold their old captured
        // positions. Rebinding the range brings those positions up to date. Example: with 5 posts,
        // deleting pos 1 leaves 4, so 4 − 1 = 3 rows from index 1 are rebound.
        list.remove(pos);
        mAdapter.notifyItemRemoved(pos);
        mAdapter.notifyItemRangeChanged(pos, list.size() - pos);
    }

}
