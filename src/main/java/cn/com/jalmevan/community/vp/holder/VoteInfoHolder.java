/*
 * Binds a vote card: the user header, title, participant count and a coloured, tappable
 * source-channel line. Each option's image goes into a CstImgLayout. A VoteProgressBar overlay is
 * added for each of the first nine options. A tap on a bar sends a one-point VotePointBean for
 * that option to the VoteListener, with the position captured at bind time. Views are looked up
 * lazily and cached through the getters.
 */
package cn.com.jalmevan.community.vp.holder;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.vote.OptionInfoBean;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.community.model.vote.VotePointBean;
import cn.com.jalmevan.community.vp.vote.VoteListener;
import cn.com.jalmevan.community.widget.UserLayout;
import cn.com.jalmevan.community.widget.VoteProgressBar;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CstImgLayout;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;

public class VoteInfoHolder<T extends IVoteInfo> extends UserHeadHolder<T> {

    private EmojiconTextView tvTitle;
    /**
     * May be null; vote taps are then ignored.
     */
    private final VoteListener voteListener;
    private Context context;
    private CstImgLayout cstImgLayout;
    private TextView tvFromChannel;
    private TextView tvJoinPeople;
    /**
     * Only hides the channel line; it is still bound either way.
     */
    private boolean hideChannel;
    private UserLayout userLayout;

    public VoteInfoHolder(View itemView, VoteListener voteListener) {
        super(itemView);
        this.voteListener = voteListener;
        context = itemView.getContext();
    }

    public VoteInfoHolder(View itemView, VoteListener voteListener, boolean hideChannel) {
        this(itemView, voteListener);
        this.hideChannel = hideChannel;
    }

    @Override
    protected void bindData(final int position, T t) {
        final VoteInfoBean voteBean = t.getVoteInfo();
        // A null vote leaves every view as it was from the previous bind.
        if (voteBean == null) return;
        getUserLayout().setUserData(voteBean);
        setText(getTvTitle(), voteBean.getTitle());
        setText(getTvJoinPeople(), "参与人数" + voteBean.getNumber());
        HolderInfoBean holder = voteBean.getHolder();
        if (holder != null) {
            String source = "来自" + holder.getName() + "频道";
            SpannableString spannableString = new SpannableString(source);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getTvFromChannel().getResources().getColor(R.color.gray_666666));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getTvFromChannel().getResources().getColor(R.color.blue_3C6C9F));
            spannableString.setSpan(foregroundColorSpan2, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The name sits between two fixed characters. Example: a four-character name gives an
            // 8-character string, and this blue span covers 2 to 6.
            spannableString.setSpan(foregroundColorSpan, 2, source.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(foregroundColorSpan2, source.length() - 2, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getTvFromChannel().setText(spannableString);
            getTvFromChannel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String cstHolderId = voteBean.getCstHolderId();
                    if (!TextUtils.isEmpty(cstHolderId)) {
                        // Strips the "channel_" prefix, so "channel_42" opens channel "42"; an
                        // empty id does nothing.
                        String hid = cstHolderId.replace("channel_", "");
                        JumpUtils.toBbsChannelMainFragment((Activity) context, hid);
                    }
                }
            });
        } else {
            // Text and listener are reset so a reused holder does not keep the previous vote's
            // channel.
            getTvFromChannel().setText("");
            getTvFromChannel().setOnClickListener(null);
        }

        NoNullUtils.setVisible(getTvFromChannel(), !hideChannel);

        getCstImgLayout().setNeedIntro(true);
        final List<OptionInfoBean> optionInfoBeanList = voteBean.getOptionList();
        // With no options the card stops after the header, title, count and channel line.
        if (optionInfoBeanList == null || optionInfoBeanList.size() == 0) {
            return;
        }
        // One entry per option, in option order, so grid index i matches option i.
        List<String> imges = new ArrayList<>();
        for (int i = 0; i < optionInfoBeanList.size(); i++) {
            imges.add(optionInfoBeanList.get(i).getImage());
        }
        getCstImgLayout().setImgs(imges);
        getCstImgLayout().setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
            @Override
            public void onClick(int position, List<String> imgs) {
                // Unlike the overlay loop, this opens the list the layout passes back.
                JumpUtils.toSimplePhotosActivity((Activity) context, position, imgs);
            }
        });


        // Overlays stop at nine even when more images were passed to setImgs. Example: 12 options
        // get 9 bars.
        int add = optionInfoBeanList.size();
        if (optionInfoBeanList.size() > 9) {
            add = 9;
        }
        for (int i = 0; i < add; i++) {
            View inflate = View.inflate(context, R.layout.bbs_item_vote_image, null);
            VoteProgressBar voteProgressBar = (VoteProgressBar) inflate.findViewById(R.id.voteProgressBar);
            voteProgressBar.setmTitle(optionInfoBeanList.get(i).getContent());
            // Three or more options call setRightGone. One or two options instead pass setVote
            // whether voteFlag is 1.
            if (imges.size() > 2) {
                voteProgressBar.setRightGone();
            } else {
                voteProgressBar.setVote(voteBean.getVoteFlag() == 1);
            }
            if (voteBean.getVoteFlag() == 1) {
                voteProgressBar.setOption(optionInfoBeanList.get(i).getOptionFlag());
                // When voteFlag is 1, each option's percent must be a plain integer string, or
                // parseInt throws.
                voteProgressBar.setmProgress(Integer.parseInt(optionInfoBeanList.get(i).getPercent()));
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pins the bar to the bottom of its image slot.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            getCstImgLayout().addImgIntroView(i, inflate, layoutParams);
            // Copies the loop index for the callback, which reads the option list when tapped.
            final int finalI = i;
            voteProgressBar.setVoteListener(new VoteProgressBar.IVoteListener() {
                @Override
                public void voteClick() {
                    if (voteListener != null) {
                        VotePointBean votePointBean = new VotePointBean();
                        votePointBean.setOptionId(optionInfoBeanList.get(finalI).getOptionId());
                        // Each tap sends exactly one point for the tapped option.
                        votePointBean.setPoint(1);
                        voteListener.vote(position, votePointBean);
                    }
                }
            });
        }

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
