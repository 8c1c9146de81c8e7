/*
 * Lists the ratings returned by the sent-comments request, built on the same pull-to-refresh
 * recycler base as the received list. Replies are parsed into AycSendCommentData.
 * StudentSentRateInfo items go into the inherited list, which AycSendCommentAdapter shares. Both
 * pull down to refresh and pull up to page are on.
 */
package cn.com.jalmevan.ayc.student;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.data.AycSendCommentData;
import cn.com.jalmevan.ayc.model.StudentSentRateInfo;
import cn.com.jalmevan.ayc.student.adapter.AycSendCommentAdapter;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

public class AycSendCommentItemFragment extends OldBasePullRecyclerViewFragment<AycSendCommentAdapter.ViewHolder, AycSendCommentData, StudentSentRateInfo> {

    public static AycSendCommentItemFragment getInstance() {
        // Returns a new instance with no arguments; the request parameters come from
        // getSendComment alone.
        return new AycSendCommentItemFragment();
    }

    @Override
    public OldBaseRecyclerViewAdapter<AycSendCommentAdapter.ViewHolder, StudentSentRateInfo> getOldAdapter() {
        // Passing the inherited list lets the adapter display the items the base loads into it.
        return new AycSendCommentAdapter(getActivity(), list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        return AycRequestParemUtils.getSendComment();
    }

    @Override
    public Class<AycSendCommentData> getDataClass() {
        return AycSendCommentData.class;
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // A divider in colour bg_dfdfdf is added on top of the base recycler setup.
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1, mActivity.getResources().getColor(R.color.bg_dfdfdf)));
    }

    @Override
    public OnRecyclerViewItemClickListener<StudentSentRateInfo> getOnItemClickListener() {
        // No listener is supplied for row clicks.
        return null;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
