/*
 * Renders a vote feed item on top of the post binding. setVote first checks the flag view's tag.
 * If it matches this position, it only cancels the flag animation. Otherwise it hides the comment,
 * up and share controls and reuses the channel and secret views for the source link and
 * participant count. It builds a title with coloured prefixes and lays out up to nine option
 * images, each with a progress bar. Tapping an option's vote control sends a one-point vote for
 * that option through the presenter, tagged with the bound position.
 */
package cn.com.jalmevan.usercenter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.merge.UserFeedBean;
import cn.com.jalmevan.community.model.vote.OptionInfoBean;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.community.model.vote.VotePointBean;
import cn.com.jalmevan.community.vp.vote.VotePresenter;
import cn.com.jalmevan.community.widget.VoteProgressBar;
import cn.com.jalmevan.usercenter.OnClickItemActionListener;
import cn.com.jalmevan.utils.ClickTextUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.CstImgLayout;

import java.util.ArrayList;
import java.util.List;

public class VoteViewHolder extends PostViewHolder{
    /**
     * Can be null; the vote click checks it before voting.
     */
    private VotePresenter presenter;

    public VoteViewHolder(Context context, View root, VotePresenter presenter,
                          boolean isSelf, OnClickItemActionListener<UserFeedBean> onClickItemActionListener) {
        // Several parent arguments are fixed to null or false, so only context, root, isSelf and
        // the listener vary per instance.
        super(context, root,null, isSelf, onClickItemActionListener, false, false,null);
        this.presenter=presenter;
    }

    @Override
    protected void bindData(int position, UserFeedBean data) {
        // setVote runs after the parent binding, so its visibility changes override whatever the
        // post binding set on the same views.
        super.bindData(position,data);
        setVote(position, data);
    }

    public void setVote(final int position, final UserFeedBean data) {
        String tag = getTag(position);
        // A matching tag means this position is already bound to the flag view. The rest of the
        // rebind is skipped, and only the flag animation is cancelled.
        if (tag.equals(NoNullUtils.getTag(getFlag()))) {
            onCancelFlagAnim();
            return;
        }
        // getVote is assumed to return a vote: holder, number, title and options are read from it
        // without a check.
        final VoteInfoBean voteInfoBean = data.getVote();
        // Only the owner's own feed shows the flag. Its click goes to onClickItemFlag with this
        // position and item, if a listener was given.
        if (isSelf) {
            NoNullUtils.setVisible(getFlag(), true);
            setOnClickFlag(position, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickItemActionListener!=null) {
                        onClickItemActionListener.onClickItemFlag(position, data);
                    }
                }
            });
        } else {
            NoNullUtils.setVisible(getFlag(), false);
        }

        // Every comment, up and share control is hidden for votes. The channel and secret views
        // are forced visible because they carry the vote's source and participant count here.
        NoNullUtils.setVisible(getCmtRecycleView(null), false);
        NoNullUtils.setVisible(getCmtLayout(), false);
        NoNullUtils.setVisible(getUp(), false);
        NoNullUtils.setVisible(getCmt(), false);
        NoNullUtils.setVisible(getShare(), false);

        NoNullUtils.setVisible(getChannel(), true);
        NoNullUtils.setVisible(getSecret(), true);

        // A missing holder or an empty holder name leaves the channel text cleared.
        HolderInfoBean holder = voteInfoBean.getHolder();
        if (holder != null) {
            final String name = holder.getName();
            if (!TextUtils.isEmpty(name)) {
                // The clickable colour range runs from index 2 to the end. The prefix "来自 " is
                // three characters, so for a four-letter name the text has length 7 and the span
                // covers 2..7: the space plus the name.
                ClickTextUtils.onClick(context, getChannel(), "来自 " + name, 2, "来自 ".length() + name.length(),
                        R.color.color_666666, R.color.color_3c6c9f, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (context != null && context instanceof Activity) {
                                    // The holder is checked again at click time, and the jump
                                    // needs an Activity context.
                                    if (voteInfoBean.getHolder() != null) {
                                        voteInfoBean.jumBbsOrClub((Activity) context);
                                    }
                                }
                            }
                        });
            } else {
                NoNullUtils.setText(getChannel(), null);
            }
        } else {
            NoNullUtils.setText(getChannel(), null);
        }

        // Clears any drawable a previous binding left on this view before showing the participant
        // count as formatted by NumberUtils.
        NoNullUtils.removeTextViewDrawable(getSecret());
        NoNullUtils.setText(getSecret(), "参与人数" + " " + NumberUtils.getFormatNumber(voteInfoBean.getNumber()));

        //设置标题
        String title = voteInfoBean.getTitle();
        // Each flag adds its own prefix in front of the title, but start only keeps the length of
        // the last one added. With both flags and title "T", the text is "[置顶] [精华] T" and start
        // is 5. Only "[置顶] " gets the first colour; "[精华] T" gets the second.
        if (!TextUtils.isEmpty(title) || voteInfoBean.isExcellent() || voteInfoBean.isTop()) {
            SpannableString builder = null;
            //如果是精华或置顶
            int start = 0;
            if (voteInfoBean.isExcellent()) {
                title = "[精华] " + title;
                start = "[精华] ".length();
            }
            if (voteInfoBean.isTop()) {
                title = "[置顶] " + title;
                start = "[置顶] ".length();
            }
            int endContent = title != null ? title.length() : 0;
            // start is positive only when at least one prefix was added. The title then always
            // holds that prefix, so the span bounds fit.
            if (start > 0 && endContent >= start) {
                NoNullUtils.setVisible(getContent(), true);
                builder = new SpannableString(title);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_de004f)), 0, start
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666)), start, endContent
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                NoNullUtils.setTextSpannableString(getContent(), builder);
            } else if (!TextUtils.isEmpty(title)) {
                NoNullUtils.setVisible(getContent(), true);
                NoNullUtils.setText(getContent(), title);
            } else {
                NoNullUtils.setVisible(getContent(), false);
            }
        } else if (!TextUtils.isEmpty(title)) {
            NoNullUtils.setVisible(getContent(), true);
            NoNullUtils.setText(getContent(), title);
        } else {
            NoNullUtils.setVisible(getContent(), false);
        }
        //添加图片项目
        final List<OptionInfoBean> optionList = voteInfoBean.getOptionList();
        CstImgLayout imglayout = getImglayout();
        // A null or empty option list leaves the image layout as it was.
        if (optionList != null) {
            int size = optionList.size();
            if (size > 0) {
                if (imglayout != null) {
                    imglayout.setNeedIntro(true);
                    // At most nine options are shown; options past the ninth get neither an image
                    // nor a progress bar.
                    if (size > 9) {
                        size = 9;
                    }
                    List<String> imgs = new ArrayList<>();
                    // Null options add no image, so the image list can be shorter than size.
                    for (int i = 0; i < size; i++) {
                        OptionInfoBean OptionInfoBean = optionList.get(i);
                        if (OptionInfoBean != null) {
                            imgs.add(OptionInfoBean.getImage());
                        }
                    }
                    imglayout.setImgs(imgs);

                    // Tapping an image opens the photo viewer at that index over the whole image
                    // list, but only when the context is an Activity.
                    imglayout.setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
                        @Override
                        public void onClick(int position, List<String> imgs) {
                            if (context != null && context instanceof Activity) {
                                JumpUtils.toSimplePhotosActivity((Activity) context, position, imgs);
                            }
                        }
                    });


                    // A second pass over the same capped range inflates one intro view per
                    // non-null option and attaches it at index i.
                    for (int i = 0; i < size; i++) {
                        final OptionInfoBean bean = optionList.get(i);
                        if (bean != null) {
                            View introView = View.inflate(context, R.layout.bbs_item_vote_image, null);
                            VoteProgressBar voteProgressBar = (VoteProgressBar) introView.findViewById(R.id.voteProgressBar);
                            voteProgressBar.setmTitle(bean.getContent());
                            // With three or more options, the bar's right part is hidden. With one
                            // or two, the bar is told whether the user has already voted.
                            if (size > 2) {
                                voteProgressBar.setRightGone();
                            } else {
                                voteProgressBar.setVote(voteInfoBean.isVote());
                            }
                            if (voteInfoBean.isVote()) {
                                // The percent string must be plain integer text once the user has
                                // voted. For example, "40" gives progress 40, while "40.5" makes
                                // parseInt throw.
                                int voteNum = Integer.parseInt(bean.getPercent());
                                voteProgressBar.setmProgress(voteNum);
                            }
                            // Full width, content height, pinned to the bottom of the image cell,
                            // so the bar sits over the lower edge of the picture.
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            imglayout.addImgIntroView(i, introView, lp);
                            voteProgressBar.setVoteListener(new VoteProgressBar.IVoteListener() {
                                @Override
                                public void voteClick() {
                                    // Each vote sends one point for this option's id under the
                                    // vote id. It carries the position captured at bind time, not
                                    // the current adapter position.
                                    if (presenter != null) {
                                        VotePointBean oint = new VotePointBean();
                                        oint.setOptionId(bean.getOptionId());
                                        oint.setPoint(1);
                                        presenter.vote(voteInfoBean.getVoteId(), oint,position);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

}
