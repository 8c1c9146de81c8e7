/*
 * Lists channel votes in a pull-to-refresh list below a fixed header, lets a user vote straight
 * from a row, and opens a vote's detail screen when a row is tapped. A vote cast here goes through
 * VotePresenter, whose refresh callback replaces the row at the position that was sent with the
 * vote. When the detail screen returns, onActivityResult uses the remembered row position either
 * to remove the row, if the vote was deleted, or to replace it with the returned bean.
 */
package cn.com.jalmevan.community.vp.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.vote.VoteBeanDataList;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.community.model.vote.VotePointBean;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoteListFragment extends OldBasePullRecyclerViewFragment<VoteAdapter.VoteViewHolder, VoteBeanDataList, VoteInfoBean> implements IVoteConstract.IView {

    private VotePresenter mVotePresenter;
    private VoteAdapter mVoteAdapter;
    /**
     * Row most recently opened in the detail screen. onActivityResult applies the returned vote to
     * this index, so the list must not shift between the tap and the result.
     */
    private int mPostion;


    @Override
    protected void addHeaderFooterView() {
        View headView =mInflater.inflate(R.layout.bbs_fragment_vote_head, null);
        addHeaderView(headView);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("show观点");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVotePresenter = new VotePresenter(this);

        // The adapter is built once over the shared list, and getOldAdapter always returns this
        // instance. Its listener sends the row's own vote id together with the row position.
        mVoteAdapter = new VoteAdapter(getActivity(),list);
        mVoteAdapter.setVoteListener(new VoteListener() {
            @Override
            public void vote(int position, VotePointBean votePointBean) {
                mVotePresenter.vote(list.get(position).getVoteId(), votePointBean, position);
            }
        });
    }


    @Override
    public OldBaseRecyclerViewAdapter getOldAdapter() {
        return mVoteAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return CommunityRequestUtils.getChannelVoteList();
    }

    @Override
    public Class<VoteBeanDataList> getDataClass() {
        return VoteBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<VoteInfoBean>() {
            @Override
            public void onClick(int position, VoteInfoBean data) {
                mPostion=position;
                JumpUtils.toBbsVoteDetailFragment(mActivity,data.getVoteId(),false);
            }
        };
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, 0, 1, mActivity.getResources().getColor(R.color.bg_dfdfdf)));
    }

    @Override
    public void refresh(VoteInfoBean data,int positon) {
        // Replaces the row at the position that was passed to vote.
        this.list.set(positon, data);
        notifyDataSetChanged();
    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case JumpUtils.REQUEST_CODE_VOTE:
                if(data!=null){
                    // If no bean comes back, the list is left unchanged.
                    VoteInfoBean voteInfoBean= data.getParcelableExtra("key-bean");
                   if(voteInfoBean==null){
                       break;
                   }
                   if(voteInfoBean.isDel()){
                       this.list.remove(mPostion);
                       notifyDataSetChanged();
                   }else{
                       this.list.set(mPostion,voteInfoBean);
                       // A changed vote updates only its own row, while a deletion shifts the rows
                       // below it and so refreshes the whole list.
                       mVoteAdapter.notifyItemChangedReally(mPostion);
                   }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent loginChangeEvent) {
        // Reloads the list, because the voted state depends on the logged-in user.
        onRefresh();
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
