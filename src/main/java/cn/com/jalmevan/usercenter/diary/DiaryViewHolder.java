/*
 * Fills one list row for a post: title, tag-coloured content, an image grid of at most nine cells,
 * a channel link, up and comment counts, and a nested list of comments. bindData hands the row's
 * post to setPost, which sets each view's visibility and text and adds click handlers. Those
 * handlers open the post, its photos or its album, or send an up toggle through the
 * SupportPresenter. setTime is called separately with the previous row's time and this row's time,
 * and shows either a day label or a divider. Each view getter stores its view in a field and looks
 * it up again only when isNeedNew says so, so setPost and setTime work on the same views.
 */
package cn.com.jalmevan.usercenter.diary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.FullyLinearLayoutManager;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.community.vp.Posts.SupportUtils;
import cn.com.jalmevan.community.vp.holder.HotCmtUpAdapter;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.usercenter.OnClickItemActionListener;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.ClickTextUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.CstImgLayout;

import java.text.SimpleDateFormat;
import java.util.List;

public class DiaryViewHolder extends BaseRecyclerViewHolder<PostInfoBean> {


    private TextView title;
    private TextView leftTime;
    private TextView rightTime;
    protected View divider;
    private TextView content;
    private CstImgLayout imglayout;
    private TextView channel;
    private TextView cmt;
    private TextView up;
    private ImageView upMore;
    private RecyclerView cmtRecycleView;
    private View cmtLayout;
    private HotCmtUpAdapter cmtUpAdapter;
    /**
     * Date patterns for the day label: theYear is for times in the current year, otherYear for
     * older times, and timeSdf gives the hour label. setDate splits their output at the first 日 or
     * 年.
     */
    private SimpleDateFormat theYear = new SimpleDateFormat("dd日 MM月");
    private SimpleDateFormat otherYear = new SimpleDateFormat("yy年 MM月dd日");
    private SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm");
    private ImageView flag;
    protected Context context;
    private SupportPresenter supportPresenter;
    private OnClickItemActionListener<PostInfoBean> onClickItemActionListener;
    /**
     * When true, the flag icon is shown and wired to the item action listener; otherwise it is
     * hidden.
     */
    private boolean isSelf;

    /**
     * The listener may be null; setPost then leaves the flag without a click handler. context is
     * cast to Activity in several handlers and in the comment lookup in setPost.
     */
    public DiaryViewHolder(Context context, View itemView, SupportPresenter supportPresenter, boolean isSelf, OnClickItemActionListener l) {
        super(itemView);

        this.context = context;
        this.supportPresenter = supportPresenter;
        onClickItemActionListener = l;
        this.isSelf = isSelf;

    }

    @Override
    protected void bindData(int position, PostInfoBean postInfoBean) {
        // Delegates with the post's own comment and up lists.
        setPost(position, postInfoBean, postInfoBean.getComments(), postInfoBean.getUps());
    }

    public TextView getTitle() {
        if (isNeedNew(title)) {
            // The same lookup-then-store pattern is used by every view getter below. The field is
            // returned as is while isNeedNew considers it usable.
            title = (TextView) findViewById(R.id.user_center_post_vote_item_title);
        }
        return title;
    }

    protected TextView getDayTime() {
        if (isNeedNew(leftTime)) {
            leftTime = (TextView) findViewById(R.id.user_center_item_day_time);
        }
        return leftTime;
    }

    protected TextView getHourTime() {
        if (isNeedNew(rightTime)) {
            rightTime = (TextView) findViewById(R.id.user_center_item_hour_time);
        }
        return rightTime;
    }

    public View getDivider() {
        if (isNeedNew(divider)) {
            divider = findViewById(R.id.user_center_post_vote_item_top_divider);
        }
        return divider;
    }

    public TextView getContent() {
        if (isNeedNew(content)) {
            content = (TextView) findViewById(R.id.user_center_post_vote_item_content);
        }
        return content;
    }

    /**
     * Replaces the stored view, which getContent returns while isNeedNew accepts it.
     */
    public void setContent(TextView content) {
        this.content = content;
    }

    public CstImgLayout getImglayout() {
        if (isNeedNew(imglayout)) {
            imglayout = (CstImgLayout) findViewById(R.id.user_center_post_vote_item_img_layout);
        }
        return imglayout;
    }

    public TextView getChannel() {
        if (isNeedNew(channel)) {
            channel = (TextView) findViewById(R.id.user_center_post_vote_item_channel);
        }
        return channel;
    }

    public TextView getCmt() {
        if (isNeedNew(cmt)) {
            cmt = (TextView) findViewById(R.id.user_center_post_vote_item_cmt);
        }
        return cmt;
    }

    public TextView getUp() {
        if (isNeedNew(up)) {
            up = (TextView) findViewById(R.id.user_center_post_vote_item_up);
        }
        return up;
    }

    public void setUp(TextView up) {
        this.up = up;
    }

    public ImageView getUpMore() {
        if (isNeedNew(upMore)) {
            upMore = (ImageView) findViewById(R.id.user_center_post_vote_item_up_more);
        }
        return upMore;
    }

    /**
     * On the first lookup the nested list gets a vertical FullyLinearLayoutManager and a new
     * HotCmtUpAdapter built from list. Every later call only passes list to the adapter's
     * setDatas, so a null argument there replaces the adapter's data with null.
     */
    public RecyclerView getCmtRecycleView(List<CommentInfoBean> list) {
        if (isNeedNew(cmtRecycleView)) {
            cmtRecycleView = (RecyclerView) findViewById(R.id.user_center_post_vote_item_cmt_recycle);
            FullyLinearLayoutManager manager = new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            cmtRecycleView.setLayoutManager(manager);
            cmtUpAdapter = new HotCmtUpAdapter(context, list);
            cmtRecycleView.setAdapter(cmtUpAdapter);
        } else {
            cmtUpAdapter.setDatas(list);
        }
        return cmtRecycleView;
    }

    /**
     * Stays null until getCmtRecycleView has run once.
     */
    public HotCmtUpAdapter getCmtUpAdapter() {
        return cmtUpAdapter;
    }

    public ImageView getFlag() {
        if (isNeedNew(flag)) {
            flag = (ImageView) findViewById(R.id.user_center_item_flag);
        }
        return flag;
    }

    public View getCmtLayout() {
        if (isNeedNew(cmtLayout)) {
            cmtLayout = findViewById(R.id.user_center_post_vote_item_cmt_layout);
        }
        return cmtLayout;
    }

    /**
     * Does nothing when postInfoBean is null, so views keep whatever the row showed before. The
     * comments and ups arguments are not read here: the nested comment list comes from the post
     * itself. Every branch sets visibility explicitly because the row views are reused for other
     * posts.
     */
    public void setPost(final int position, final PostInfoBean postInfoBean, List<CommentInfoBean> comments, List<UserBean3> ups) {
        if (postInfoBean != null) {
            NoNullUtils.setVisible(getChannel(), true);
            NoNullUtils.setVisible(getUp(), true);
            NoNullUtils.setVisible(getCmt(), true);

            // A title appears only for a long diary that has a non-empty title; any other post
            // hides it.
            if (postInfoBean.isLongDiary() && !TextUtils.isEmpty(postInfoBean.getTitle())) {
                setVisable(getTitle(), true);
                NoNullUtils.setText(getTitle(), postInfoBean.getTitle());
            } else {
                setVisable(getTitle(), false);
            }
            if (isSelf) {
                NoNullUtils.setVisible(getFlag(), true);
                if (onClickItemActionListener != null) {
                    NoNullUtils.setOnClickListener(getFlag(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the row position and post captured when this row was bound.
                            onClickItemActionListener.onClickItemFlag(position, postInfoBean);
                        }
                    });
                }
            } else {
                NoNullUtils.setVisible(getFlag(), false);
            }
            // Secret posts hide the channel, the up count and comments, and show a lock-style
            // "私密" label in place of the comment count.
            if (postInfoBean.isSecret()) {
                NoNullUtils.setVisible(getChannel(), false);
                NoNullUtils.setVisible(getUp(), false);
                // Passing null here goes through getCmtRecycleView, which on a reused row also
                // clears the adapter data.
                NoNullUtils.setVisible(getCmtRecycleView(null), false);
                NoNullUtils.setTextViewDrawableLeft(context, getCmt(), R.drawable.uc_item_secrit);
                NoNullUtils.setText(getCmt(), "私密");
            } else {
                NoNullUtils.setTextViewDrawableLeft(context, getCmt(), R.drawable.uc_item_cmt_no);
                NoNullUtils.setVisible(getUp(), true);
                NoNullUtils.setVisible(getCmtRecycleView(null), true);

                // Counts are shown in the form returned by NumberUtils.getFormatNumber. The up
                // icon reflects whether the current post is marked as up.
                NoNullUtils.setText(getUp(), NumberUtils.getFormatNumber(postInfoBean.getUpCt()));
                NoNullUtils.setText(getCmt(), NumberUtils.getFormatNumber(postInfoBean.getCommentCt()));
                if (postInfoBean.isUp()) {
                    NoNullUtils.setTextViewDrawableLeft(context, getUp(), R.drawable.uc_item_up_yes);
                } else {
                    NoNullUtils.setTextViewDrawableLeft(context, getUp(), R.drawable.uc_item_up_no);
                }
                HolderInfoBean holderInfoBean = postInfoBean.getHolder();
                if (holderInfoBean != null) {
                    final String channelName = holderInfoBean.getName();
                    if (!TextUtils.isEmpty(channelName)) {
                        // The clickable range starts at 3 because the prefix "来自 " is three
                        // characters long. For a channel name of 4 characters, the span is 3 to 7,
                        // which covers exactly the name.
                        ClickTextUtils.onClick(context, getChannel(), "来自 " + channelName, 3, channelName.length() + 3, R.color.color_666666, R.drawable.tv_3c6c9f_386aa0_bg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (context != null && context instanceof Activity) {
                                    // Opens the post's bbs or club page, but only when the context
                                    // is an Activity.
                                    postInfoBean.jumBbsOrClub((Activity) context);
                                }
                            }
                        });
                    } else {
                        NoNullUtils.setText(getChannel(), null);
                    }
                } else {
                    NoNullUtils.setText(getChannel(), null);
                }
            }


            String content = postInfoBean.getContent();
            // With no content and neither tag set, the content view is hidden. Otherwise it is
            // shown, even if the text is empty, so the tags still display.
            if (TextUtils.isEmpty(content) && !postInfoBean.isExcellent() && !postInfoBean.isTop()) {
                if (!TextUtils.isEmpty(content)) {
                    NoNullUtils.setVisible(getContent(), true);
                    NoNullUtils.setText(getContent(), content);
                } else {
                    NoNullUtils.setVisible(getContent(), false);
                }
            } else {
                NoNullUtils.setVisible(getContent(), true);
                int len1 = 0;
                int len2 = 0;
                if (content == null) {
                    content = "";
                }
                if (postInfoBean.isExcellent()) {
                    // Excellent is prefixed first and top second, so top always comes first. With
                    // both tags and content "abc", the text is "[置顶] [精华] abc", len1 is 5 + 5 = 10
                    // and len2 is 13.
                    content = "[精华] " + content;
                    len1 += "[精华] ".length();
                }
                if (postInfoBean.isTop()) {
                    content = "[置顶] " + content;
                    len1 += "[置顶] ".length();
                }
                if (content != null) {
                    len2 = content.length();
                }

                // Tags get colour color_de004f over [0, len1) and the rest color_666666 over
                // [len1, len2). With tags but empty content, len2 equals len1, and the second span
                // is empty.
                if (len1 > 0 && len2 >= len1) {
                    SpannableString ss = new SpannableString(content);
                    ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_de004f)), 0, len1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666)), len1, len2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoNullUtils.setTextSpannableString(getContent(), ss);
                } else {
                    NoNullUtils.setText(getContent(), content);
                }

            }

            final List<String> imgs = postInfoBean.getImages();

            CstImgLayout imgLayout = getImglayout();
            if (imgLayout != null) {
                if (imgs != null) {
                    final int size = imgs.size();
                    if (size > 0) {
                        NoNullUtils.setVisible(imgLayout, true);
                        // With more than nine images only the first nine are set. The last cell,
                        // at getMax() - 1, gets a half-transparent black overlay holding the
                        // formatted count beyond nine followed by "+". For example, 12 images show
                        // "3+".
                        if (size > 9) {
                            // Overlay "+N" on the last cell for images beyond the first nine
                            imgLayout.setNeedIntro(true);
                            TextView t = new TextView(context);
                            t.setBackgroundColor(Color.BLACK);
                            t.setAlpha(0.5F);
                            String s = NumberUtils.getFormatNumber(size - 9) + "+";
                            t.setText(s);
                            t.setTextColor(Color.WHITE);
                            TextPaint tp = t.getPaint();
                            tp.setFakeBoldText(true);
                            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                            t.setGravity(Gravity.CENTER);
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            imgLayout.addImgIntroView(imgLayout.getMax() - 1, t, lp);
                            t.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (context != null && context instanceof Activity) {
                                        // A long diary opens the post itself. Any other post opens
                                        // the album of its holder for the post's user, and only
                                        // when both the holder and the user are present.
                                        if (postInfoBean.isLongDiary()) {
                                            postInfoBean.jump((Activity) context, false);
                                            return;
                                        }

                                        HolderInfoBean holderInfoBean = postInfoBean.getHolder();

                                        UserBean3 userBean3 = postInfoBean.getUser();

                                        if (holderInfoBean != null && userBean3 != null) {
                                            JumpUtils.toAlbumDetailActivity((Activity) context, holderInfoBean.getRefId(), holderInfoBean.getName(), userBean3.getUserId());
                                        }
                                    }
                                }
                            });
                            imgLayout.setImgs(imgs.subList(0, 9));
                        } else {
                            imgLayout.setImgs(imgs);
                            imgLayout.setNeedIntro(false);
                            imgLayout.setImgs(imgs);
                        }
                    } else {
                        NoNullUtils.setVisible(imgLayout, false);
                    }
                } else {
                    NoNullUtils.setVisible(imgLayout, false);
                }


                // Every grid cell opens the photo viewer at the tapped position with the list the
                // layout reports, whether or not the grid is visible.
                imgLayout.setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
                    @Override
                    public void onClick(int position, List<String> imgs) {
                        if (context != null && context instanceof Activity) {
                            JumpUtils.toSimplePhotosActivity((Activity) context, position, imgs);
                        }
                    }
                });
            }

            // The nested comment list is shown only when this returns a non-empty list. Its
            // adapter's item handler opens the post with false, while a long press is not
            // consumed.
            List<CommentInfoBean> temp = postInfoBean.getCstCommentInfoBean((Activity) context);
            if (temp != null && !temp.isEmpty()) {
                NoNullUtils.setVisible(getCmtRecycleView(temp), true);
                HotCmtUpAdapter adapter = getCmtUpAdapter();
                if (adapter != null) {
                    adapter.setOnItemClickListener(new OnItemClickListener<CommentInfoBean>() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, CommentInfoBean o, int position) {
                            postInfoBean.jump((Activity) context, false);
                        }

                        @Override
                        public boolean onItemLongClick(ViewGroup parent, View view, CommentInfoBean o, int position) {
                            return false;
                        }
                    });
                }
            } else {
                NoNullUtils.setVisible(getCmtRecycleView(null), false);
            }

            NoNullUtils.setOnClickListener(getCmt(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context != null && context instanceof Activity) {
                        // The comment count opens the post with true, where the comment list item
                        // above passes false.
                        postInfoBean.jump((Activity) context, true);
                    }
                }
            });

            NoNullUtils.setOnClickListener(getUp(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (supportPresenter != null) {
                        // SupportUtils updates the up view from the flag as it was before the tap.
                        // changeType then flips the flag: 0 becomes 1 and 1 becomes 0. The request
                        // is sent with the row position, and only when a presenter was given.
                        SupportUtils.support(getUp(), postInfoBean.getUpFlag());
                        RefUpBean refUpBean = new RefUpBean();
                        // The reference id is the post id with a "post_" prefix.
                        refUpBean.setRefId("post_" + postInfoBean.getPostId());
                        refUpBean.setChangeType((postInfoBean.getUpFlag() + 1) % 2);
                        supportPresenter.support(refUpBean, position);
                    }
                }
            });
        }
    }

    /**
     * lastTime is compared with currentTime to decide grouping. Only currentTime is shown. A row
     * on the same day as lastTime hides the day label and shows the divider, and a new day does
     * the opposite. The label is still filled in either way.
     */
    public void setTime(long lastTime, long currentTime) {

        TextView leftTime = getDayTime();
        TextView rightTime = getHourTime();

        if (TimeUtils.isSameDayByMs(lastTime, currentTime)) {
            NoNullUtils.setVisible(leftTime, false);
            NoNullUtils.setVisible(getDivider(), true);
        } else {
            NoNullUtils.setVisible(getDivider(), false);
            NoNullUtils.setVisible(leftTime, true);
        }
        String strTime;
        if (TimeUtils.isToday(currentTime)) {
            strTime = "今天";
            NoNullUtils.setText(leftTime, strTime);
        } else if (TimeUtils.isThisYear(currentTime)) {
            // For the "dd日 MM月" pattern, 日 sits at index 2, so setDate splits after index 3. The
            // day number is large and bold and the month smaller; the older-year pattern splits
            // after 年 the same way.
            strTime = TimeUtils.getUcTime(currentTime, theYear);
            setDate(leftTime, strTime, "日");
        } else {
            strTime = TimeUtils.getUcTime(currentTime, otherYear);
            setDate(leftTime, strTime, "年");
        }

        NoNullUtils.setText(rightTime, TimeUtils.getUcTime(currentTime, timeSdf));

    }


    /**
     * Splits s after the first occurrence of fliter. The head [0, start) gets color_333333, 16sp
     * and bold, and the tail [start, end) gets color_666666 and 12sp. If fliter is absent, indexOf
     * gives -1, so start is 0 and the whole string takes the tail style. If s is empty, or fliter
     * is its last character, start is not below end, and the text is cleared.
     */
    public void setDate(TextView t, String s, String fliter) {
        if (s != null && fliter != null) {
            int start = s.indexOf(fliter) + 1;
            int end = s.length();
            if (start < end) {
                SpannableString ss = new SpannableString(s);
                ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333)), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(16)), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(12)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                NoNullUtils.setTextSpannableString(t, ss);
            } else {
                NoNullUtils.setText(t, null);
            }
        } else {
            // A null string or filter also clears the text instead of leaving the previous row's
            // label.
            NoNullUtils.setText(t, null);
        }
    }
}
