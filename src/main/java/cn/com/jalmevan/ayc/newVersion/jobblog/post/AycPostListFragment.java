/*
 * Shows the posts of the blog in Constant.JobBlogId as a list with pull-down refresh and pull-up
 * paging, and lets the user like, delete or add posts. The fragment gives the base class the
 * request, result class and adapter, and creates the two presenters the adapter uses. It applies
 * their results to the shared list: supportSuccess flips like state and deleteSuccess removes a
 * row. The total from the last load is handed back to the calling activity on back press.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBeanDataList;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

/**
 * 作品集 列表.
 */
public class AycPostListFragment extends BasePullRecyclerViewFragment<PostInfoBeanDataList, PostInfoBean> implements ISupportConstract.IView, UcAycPostContract.IView {
    /**
     * Keeps the adapter so deleteSuccess can send row-level notifications.
     */
    private BaseRecyclerViewAdapter mAdapter;
    /**
     * Total from the latest successful load, returned to the caller on back press.
     */
    private int mPostCount;
    private SupportPresenter mSupportPresenter;
    private UcAycPostContract.IPresenter mPostP;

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
                // Add opens the release screen with the current blog and album ids.
                JumpUtils.toReleaseWorksActivity(mActivity, Constant.JobBlogId, Constant.JobAlbumId);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenters are made here because getAdapter hands them to the adapter; the post
        // presenter shares the fragment's requestTag.
        mSupportPresenter = new SupportPresenter(this);
        mPostP = new UcAucPostPresenter(this, requestTag);
    }

    @Override
    protected String getPageName() {
        return "俺有才-我的简历-作品集列表";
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
    public BaseRecyclerViewAdapter<PostInfoBean> getAdapter() {
        // Built over the same list this fragment edits, so changes made in supportSuccess and
        // deleteSuccess appear after a notify.
        mAdapter = new AycPostAdapter(mActivity, list, mSupportPresenter, mPostP);
        return mAdapter;
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }


    @Override
    public RequestParem getRequestParem() {
        // Always requests the list for the blog in Constant.JobBlogId, read at request time.
        return UARQUtils.getUcAycPostList(Constant.JobBlogId);
    }

    @Override
    public Class<PostInfoBeanDataList> getDataClass() {
        return PostInfoBeanDataList.class;
    }

    @Override
    protected void initRecylerView(RecyclerView mRecyclerView) {
        super.initRecylerView(mRecyclerView);
        mRecyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, 0, 1, mActivity.getResources().getColor(R.color.bg_dfdfdf)));
    }

    @Override
    public void supportSuccess(int position, String id) {
        // Toggles every row whose ref id ("post_" and the post id) is the one that was liked, so
        // duplicate rows stay in step.
        for (int i = 0; i < list.size(); i++) {
            // A liked row with upCt 5 becomes upCt 4 and upFlag 0; an unliked row with 5 becomes 6
            // and upFlag 1.
            int upCt = list.get(i).getUpCt();
            if (("post_" + list.get(i).getPostId()).equals(id)) {
                if (list.get(i).getUpFlag() == 1) {
                    list.get(i).setUpCt(--upCt);
                    list.get(i).setUpFlag(0);
                } else {
                    list.get(i).setUpCt(++upCt);
                    list.get(i).setUpFlag(1);
                }
            }
        }

        // A single full refresh after the loop, since more than one row may have changed.
        notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 838 with RESULT_OK triggers onRefresh; every other result is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 838:
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSuccess(PostInfoBeanDataList postInfoBeanDataList) {
        super.onSuccess(postInfoBeanDataList);
        // The total is stored only when a result arrived; a null result keeps the previous count.
        if (postInfoBeanDataList != null) {
            mPostCount = postInfoBeanDataList.getTotal();
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Returns the count under "key-int" with RESULT_OK before the base class handles back, so
        // the caller receives it on every back press from this screen.
        Intent intent = new Intent();
        intent.putExtra("key-int", mPostCount);
        getActivity().setResult(Activity.RESULT_OK, intent);
        return super.onFragmentBackPressd();
    }

    @Override
    public OnRecyclerViewItemClickListener<PostInfoBean> getOnItemClickListener() {
        // Rows have no item-click action; taps are handled by the delete and like views inside
        // each row.
        return null;
    }

    @Override
    public void closeSelf() {
        // Goes through the activity's back handling rather than finishing the fragment directly.
        mActivity.onBackPressed();
    }

    @Override
    public void deleteSuccess(int pos) {
        // With five rows and pos 2, row 2 is removed, then 4 - 2 = 2 rows (positions 2 and 3) are
        // rebound. Their click listeners then capture the new positions.
        list.remove(pos);
        mAdapter.notifyItemRemoved(pos);
        mAdapter.notifyItemRangeChanged(pos, list.size() - pos);
    }

}
