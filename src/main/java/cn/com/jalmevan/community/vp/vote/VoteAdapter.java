/*
 * Binds each vote post to a list row: author, title, participant count, a coloured "from channel"
 * link, and an image grid with one vote bar per option. Tapping a bar builds a one-point
 * VotePointBean for that option and hands it to the VoteListener with the row position; the
 * adapter sends nothing itself. VoteViewHolder finds its views on first use and caches them for
 * later binds.
 */
package cn.com.jalmevan.community.vp.vote;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.vote.OptionInfoBean;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.community.model.vote.VotePointBean;
import cn.com.jalmevan.community.widget.UserLayout;
import cn.com.jalmevan.community.widget.VoteProgressBar;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.CstImgLayout;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;

public class VoteAdapter extends OldBaseRecyclerViewAdapter<VoteAdapter.VoteViewHolder, VoteInfoBean> {

    /**
     * Optional; when it is null, tapping a vote bar does nothing.
     */
    private VoteListener voteListener;

    public VoteAdapter(Context context, List<VoteInfoBean> data) {
        super(context, data);
    }

    public void setVoteListener(VoteListener voteListener) {
        this.voteListener = voteListener;
    }

    @Override
    protected VoteViewHolder getViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        return new VoteViewHolder(inflater.inflate(R.layout.bbs_item_vote, viewGroup, false));
    }

    @Override
    protected void setItem(VoteViewHolder voteViewHolder, final int position, final VoteInfoBean voteBean) {

        voteViewHolder.getUserLayout().setUserData(voteBean);
        setText(voteViewHolder.getTvTitle(), voteBean.getTitle());
        setText(voteViewHolder.getTvJoinPeople(), "参与人数" + voteBean.getNumber());

        // The text is "来自" + name + "频道". The first two and last two characters are gray, and the
        // channel name between them is blue. Example: a three-character name gives length 7, so
        // gray covers 0–2, blue 2–5 and gray 5–7.
        final HolderInfoBean holderInfoBean = voteBean.getHolder();
        if (holderInfoBean != null) {
            String joinText = "来自" + holderInfoBean.getName() + "频道";
            SpannableString spannableString = new SpannableString(joinText);
            ForegroundColorSpan grayForeGroundColorSpan =
                    new ForegroundColorSpan(context.getResources().getColor(R.color.gray_666666));
            ForegroundColorSpan fROundColorSpan =
                    new ForegroundColorSpan(context.getResources().getColor(R.color.blue_3C6C9F));
            // a span object can only cover one range, so the tail needs its own gray span
            ForegroundColorSpan grayEndForeGroundColorSpan =
                    new ForegroundColorSpan(context.getResources().getColor(R.color.gray_666666));
            spannableString.setSpan(grayForeGroundColorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(fROundColorSpan, 2, joinText.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(grayEndForeGroundColorSpan, joinText.length() - 2, joinText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            voteViewHolder.getTvFromChannel().setText(spannableString);
            voteViewHolder.getTvFromChannel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ref id's "channel_" prefix is removed to get the channel id, so
                    // "channel_42" becomes "42". The context must be an Activity for this cast.
                    JumpUtils.toBbsChannelMainFragment((Activity) context, holderInfoBean.getRefId().replace("channel_", ""));
                }
            });
        } else {
            // Rows without a holder clear the text and listener, so a recycled view keeps nothing
            // from its previous item.
            voteViewHolder.getTvFromChannel().setText("");
            voteViewHolder.getTvFromChannel().setOnClickListener(null);
        }

        voteViewHolder.getCstImgLayout().setNeedIntro(true);
        final List<OptionInfoBean> optionInfoBeanList = voteBean.getOptionList();
        if (null != optionInfoBeanList && optionInfoBeanList.size() != 0) {
            // Every option contributes its image, even beyond the nine bars built below.
            List<String> images = new ArrayList<>();
            for (int i = 0; i < optionInfoBeanList.size(); i++) {
                images.add(optionInfoBeanList.get(i).getImage());
            }
            voteViewHolder.getCstImgLayout().setImgs(images);
            voteViewHolder.getCstImgLayout().setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
                @Override
                public void onClick(int position, List<String> imags) {
                    JumpUtils.toSimplePhotosActivity((Activity) context, position, imags);
                }
            });
            int len = optionInfoBeanList.size();

            // At most nine vote bars are built; for example, twelve options give bars for the
            // first nine only.
            if (optionInfoBeanList.size() > 9) {
                len = 9;
            }
            for (int i = 0; i < len; i++) {
                View view = View.inflate(context, R.layout.bbs_item_vote_image, null);
                final VoteProgressBar voteProgressBar = (VoteProgressBar) view.findViewById(R.id.voteProgressBar);
                voteProgressBar.setmTitle(optionInfoBeanList.get(i).getContent());
                // When voteFlag is 1, the bar is marked as voted and given the option's flag and
                // percent. getPercent must be an integer string, or parseInt throws
                // NumberFormatException.
                voteProgressBar.setVote(voteBean.getVoteFlag() == 1 ? true : false);
                if (voteBean.getVoteFlag() == 1) {
                    voteProgressBar.setOption(optionInfoBeanList.get(i).getOptionFlag());
                    voteProgressBar.setmProgress(Integer.parseInt(optionInfoBeanList.get(i).getPercent()));
                } else {
                    // Without voteFlag 1, the bar's right part is hidden only when there are more
                    // than two options.
                    if (images.size() > 2) {
                        voteProgressBar.setRightGone();
                    }
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // A copy of the loop index, because the anonymous listener below can only capture
                // effectively final locals.
                final int finalI = i;
                voteProgressBar.setVoteListener(new VoteProgressBar.IVoteListener() {
                    @Override
                    public void voteClick() {
                        if (voteListener != null) {
                            VotePointBean votePointBean = new VotePointBean();
                            votePointBean.setOptionId(optionInfoBeanList.get(finalI).getOptionId());
                            // Each tap counts as a single point for that option. The position
                            // passed on is the row position captured from setItem.
                            votePointBean.setPoint(1);
                            voteListener.vote(position, votePointBean);
                        }
                    }
                });
                // Each bar is passed to the grid with index i, its option's place in the list, and
                // aligned to the parent's bottom by params.
                voteViewHolder.getCstImgLayout().addImgIntroView(i, view, params);
            }
        }
    }


    /**
     * Holds one row's views. Each is looked up by id when isNeedNew reports that the cached field
     * needs it, and is reused afterwards.
     */
    public class VoteViewHolder extends OldBaseRecyclerViewHolder<VoteInfoBean> {

        private EmojiconTextView tvTitle;
        private CstImgLayout cstImgLayout;
        private UserLayout userLayout;
        private TextView tvFromChannel;
        private TextView tvJoinPeople;

        public VoteViewHolder(View itemView) {
            super(itemView);

        }

        public TextView getTvTitle() {

            if (isNeedNew(tvTitle)) {
                tvTitle = (EmojiconTextView) findViewById(R.id.tvTitle);
            }
            return tvTitle;
        }

        public CstImgLayout getCstImgLayout() {
            if (isNeedNew(cstImgLayout)) {
                cstImgLayout = (CstImgLayout) findViewById(R.id.cstImgLayout);
            }
            return cstImgLayout;
        }

        public TextView getTvFromChannel() {
            if (isNeedNew(tvFromChannel)) {
                tvFromChannel = (TextView) findViewById(R.id.tvFromChannel);
            }
            return tvFromChannel;
        }

        public TextView getTvJoinPeople() {
            if (isNeedNew(tvJoinPeople)) {
                tvJoinPeople = (TextView) findViewById(R.id.tvJoinPeople);
            }
            return tvJoinPeople;
        }

        public UserLayout getUserLayout() {
            if (isNeedNew(userLayout)) {
                userLayout = (UserLayout) findViewById(R.id.userLayout);
            }
            return userLayout;
        }
    }
}
