/*
 * Binds VoterInfoBean rows into a ranking list. Each row shows a 1-based rank label, the voter's
 * nickname, which opens that voter's user center when tapped, and the vote count. Positions 0 to 2
 * get their own rank colour and a visible rank icon, and every later position hides the icon and
 * uses neutral colours. Inflation and list handling come from BaseRecyclerViewAdapter, which calls
 * getViewHolder and bindData here.
 */
package cn.com.jalmevan.community.newVersion.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.newVersion.model.VoterInfoBean;
import cn.com.jalmevan.utils.JumpUtils;

import java.util.List;

public class HottestStarAdapter extends BaseRecyclerViewAdapter<VoterInfoBean> {

    public HottestStarAdapter(Context context, List<VoterInfoBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<VoterInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new HottestViewHolder(context, parent);
    }

    @Override
    protected int getViewType(int position) {
        // Every row has the same view type, so each one is built by HottestViewHolder.
        return 0;
    }


    class HottestViewHolder extends BaseRecyclerViewHolder<VoterInfoBean> {

        public HottestViewHolder(Context context, ViewGroup parent) {
            // The row is inflated with the parent for layout params but is not attached, because
            // RecyclerView adds item views itself.
            super(LayoutInflater.from(context).inflate(R.layout.community_hottest_voter_item, parent, false));
        }

        @Override
        protected void bindData(int position, final VoterInfoBean voterInfoBean) {
            //排名
            TextView rankingTV = (TextView) findViewById(R.id.rankingTV);
            // The position passed in is zero-based, so position 0 shows "NO.1" and position 9
            // shows "NO.10".
            rankingTV.setText("NO." + (position + 1));

            //用户名
            TextView voterNameTV = (TextView) findViewById(R.id.voterNameTV);
            // Rows whose user info is null show an empty name.
            voterNameTV.setText(voterInfoBean.getUinfo() == null ? "" : voterInfoBean.getUinfo().getNickName());
            voterNameTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's context is cast to Activity. The adapter must be constructed
                    // with an Activity, or this click throws ClassCastException.
                    JumpUtils.toOtherUserCenterActivity111((Activity) HottestStarAdapter.this.context, String.valueOf(voterInfoBean.getUid()));
                }
            });
            //排名图标
            ImageView voterRankIV = (ImageView) findViewById(R.id.voterRankIV);

            //票数
            TextView voteNumTV = (TextView) findViewById(R.id.voteNumTV);
            voteNumTV.setText(String.valueOf(voterInfoBean.getVoteNum()));

            // Holders are recycled, so every branch sets icon visibility and both text colours.
            // Without that, a row reused from the top three would keep its icon. For example,
            // position 3 shows "NO.4" with the icon hidden.
            if (position == 0) {
                rankingTV.setTextColor(Color.parseColor("#FFDC5B"));
                voterRankIV.setVisibility(View.VISIBLE);
                voterRankIV.setImageResource(R.drawable.community_icon_rank1);
                voteNumTV.setTextColor(Color.parseColor("#F2596C"));
            } else if (position == 1) {
                rankingTV.setTextColor(Color.parseColor("#D2D2D2"));
                voterRankIV.setVisibility(View.VISIBLE);
                voterRankIV.setImageResource(R.drawable.community_icon_rank2);
                voteNumTV.setTextColor(Color.parseColor("#F2596C"));
            } else if (position == 2) {
                rankingTV.setTextColor(Color.parseColor("#FCB976"));
                voterRankIV.setVisibility(View.VISIBLE);
                voterRankIV.setImageResource(R.drawable.community_icon_rank3);
                voteNumTV.setTextColor(Color.parseColor("#F2596C"));
            } else {
                rankingTV.setTextColor(Color.parseColor("#797979"));
                voterRankIV.setVisibility(View.GONE);
                voteNumTV.setTextColor(Color.parseColor("#9B9B9B"));
            }
        }
    }
}
