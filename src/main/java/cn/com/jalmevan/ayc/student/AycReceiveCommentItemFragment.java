/*
 * Lists the ratings returned by the received-comments request, built on the shared pull-to-refresh
 * recycler base. The base sends getRequestParem and parses the reply into AycReceiveCommentData.
 * It fills the inherited list, which is the same list handed to AycReceiveCommentAdapter, so the
 * adapter sees each loaded page. Refresh by pulling down and paging by pulling up are both
 * enabled.
 */
package cn.com.jalmevan.ayc.student;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.data.AycReceiveCommentData;
import cn.com.jalmevan.ayc.model.user.MentorRateInfo;
import cn.com.jalmevan.ayc.student.adapter.AycReceiveCommentAdapter;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

public class AycReceiveCommentItemFragment extends OldBasePullRecyclerViewFragment<AycReceiveCommentAdapter.ViewHolder, AycReceiveCommentData, MentorRateInfo> {

    public static AycReceiveCommentItemFragment getInstance() {
        // Returns a new instance with no arguments; the list needs no parameters to load.
        return new AycReceiveCommentItemFragment();
    }

    @Override
    public OldBaseRecyclerViewAdapter<AycReceiveCommentAdapter.ViewHolder, MentorRateInfo> getOldAdapter() {
        // The adapter shares the base class's list field, so rows appear as the base adds
        // MentorRateInfo items to it.
        return new AycReceiveCommentAdapter(getActivity(), list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        return AycRequestParemUtils.getReceiveComment();
    }

    @Override
    public Class<AycReceiveCommentData> getDataClass() {
        return AycReceiveCommentData.class;
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Adds a divider in colour bg_dfdfdf after the base setup, so the base's own recycler
        // configuration is kept.
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1, mActivity.getResources().getColor(R.color.bg_dfdfdf)));
    }

    @Override
    public OnRecyclerViewItemClickListener<MentorRateInfo> getOnItemClickListener() {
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
