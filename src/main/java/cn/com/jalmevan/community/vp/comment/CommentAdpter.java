/*
 * A RecyclerView adapter for a comment list that picks a row layout from each CommentInfoBean's
 * type. Type 0 uses the full comment layout, type 1 a second layout, type 2 a load-all row, and
 * any other value a spacer. The full rows show the like state and count and send like toggles
 * through the shared SupportPresenter. Replies are shown with coloured "reply to" text and the
 * quoted original comment. A long press on a row hands the bean and position to an optional
 * DeleteCommentListener.
 */
package cn.com.jalmevan.community.vp.comment;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.community.vp.Posts.BaseCommentFragment;
import cn.com.jalmevan.community.vp.Posts.SupportUtils;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.community.widget.UserLayout;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;

import java.util.List;

public class CommentAdpter extends BaseRecyclerViewAdapter<CommentInfoBean> {
    private BaseCommentFragment frgemnt;
    private DeleteCommentListener deleteCommentListener;
    private SupportPresenter mSupportPresenter;
    /**
     * Holds the like flag read on the most recent like tap. It is shared by all rows of this
     * adapter.
     */
    private int changeType;

    public CommentAdpter(Context context, List<CommentInfoBean> list, SupportPresenter supportPresenter) {
        super(context, list);
        mSupportPresenter = supportPresenter;
    }

    @Override
    protected BaseRecyclerViewHolder<CommentInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Types 0 and 1 share CommentViewHolder but inflate different layouts. Type 2 binds
        // nothing.
        switch (viewType) {
            case 0:
                return new CommentViewHolder(inflater.inflate(R.layout.bbs_item_comment, parent, false));
            case 1:
                return new CommentViewHolder(inflater.inflate(R.layout.bbs_comment_item_second, parent, false));
            case 2:
                return new BaseRecyclerViewHolder<CommentInfoBean>(inflater.inflate(R.layout.bbs_comment_item_loadall, parent, false)) {
                    @Override
                    protected void bindData(int position, CommentInfoBean bean) {

                    }
                };
            default:
                return new SpaceViewHolder(inflater);
        }
    }

    @Override
    protected int getViewType(int position) {
        CommentInfoBean item = getItem(position);
        // A null item yields -1, which falls to the default case and produces a spacer row.
        if (item == null) return -1;
        return item.getType();
    }

    /**
     * Optional; with no listener set, long presses do nothing.
     */
    public void setDeleteOtherComment(DeleteCommentListener l) {
        this.deleteCommentListener = l;
    }

    public interface DeleteCommentListener {
        void deleteOtherComment(CommentInfoBean deleteInfo, int position);
    }

    public class CommentViewHolder extends BaseRecyclerViewHolder<CommentInfoBean> {
        private EmojiconTextView tvContent;
        private EmojiconTextView tvOriginComment;
        private ImageView imgSupport;
        private LinearLayout llSupport;
        private LinearLayout llComment;
        private TextView tvSupport;
        private UserLayout userLayout;
        private TextView tvType;

        public CommentViewHolder(View view) {
            super(view);
        }

        @Override
        protected void bindData(final int position, final CommentInfoBean bean) {
            if (bean != null) {
                if (bean.getType() == 0) {
                    // An upFlag of 1 means liked, with the filled icon and black count. Any other
                    // value shows the unliked icon in gray.
                    if (bean.getUpFlag() == 1) {
                        getImgSupport().setImageResource(R.drawable.uc_item_up_yes);
                        getTvSupport().setTextColor(context.getResources().getColor(R.color.black));
                    } else {
                        getImgSupport().setImageResource(R.drawable.uc_item_up_no);
                        getTvSupport().setTextColor(context.getResources().getColor(R.color.gray_797979));
                    }
                    if (bean.getUser() != null) {
                        getUserLayout().setUserData(bean);
                    }
                    getLlSupport().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag flips with (x + 1) % 2, so 0 becomes 1 and 1 becomes 0. The
                            // icon is animated and the change is sent together with the adapter
                            // position.
                            changeType = bean.getUpFlag();
                            SupportUtils.support(context, getImgSupport(), (changeType + 1) % 2);
                            RefUpBean branch = new RefUpBean();
                            // The reference id is the comment id prefixed with "comment_", so
                            // commentId 42 gives "comment_42".
                            branch.setRefId("comment_" + bean.getCommentId());
                            branch.setChangeType((changeType + 1) % 2);
                            mSupportPresenter.support(branch, position);
                        }
                    });
                    setText(getTvSupport(), "" + bean.getUpCt());
                    CommentInfoBean replay = bean.getReply();
                    if (replay != null) {
                        if (replay.getUser() != null) {
                            // For user "Ann" replying "hi", the text is "回复 Ann:hi". "回复 " is 3
                            // characters long, which is where the blue name span starts.
                            String content = "回复 " + replay.getUser().getName() + ":" + bean.getContent();
                            SpannableString spg = new SpannableString(content);
                            ForegroundColorSpan black = new ForegroundColorSpan(context.getResources().getColor(R.color.gray_666666));
                            ForegroundColorSpan blue = new ForegroundColorSpan(context.getResources().getColor(R.color.blue_3C6C9F));
                            spg.setSpan(black, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spg.setSpan(blue, 3, ("回复 " + replay.getUser().getName() + ":").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // This span covers the last two characters of the text, indices 7 to 9
                            // in "回复 Ann:hi".
                            spg.setSpan(black, content.length() - 2, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            getTvContent().setText(spg);
                        }
                        getTvOriginComment().setVisibility(View.VISIBLE);
                        // A deleted original is replaced by a fixed "deleted" notice instead of
                        // its author and text.
                        if (!replay.isDel()) {
                            String originContent = replay.getUser().getName() + ":" + replay.getContent();
                            SpannableString spg = new SpannableString(originContent);
                            ForegroundColorSpan black = new ForegroundColorSpan(context.getResources().getColor(R.color.gray_666666));
                            ForegroundColorSpan blue = new ForegroundColorSpan(context.getResources().getColor(R.color.blue_3C6C9F));
                            // The author name and colon are blue and the rest is gray. For
                            // "Bob:hello", "Bob:" is characters 0 to 4.
                            spg.setSpan(blue, 0, (replay.getUser().getName() + ":").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spg.setSpan(black, (replay.getUser().getName() + ":").length(), spg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            getTvOriginComment().setText(spg);
                        } else {
                            getTvOriginComment().setText("该评论已被删除");
                        }
                    } else {
                        // Without a reply, the quote line is hidden and the plain content is
                        // shown.
                        getTvOriginComment().setVisibility(View.GONE);
                        setText(getTvContent(), bean.getContent());
                    }
                } else {
                    getTvType().setText(bean.getTypeContent());
                }

                getLlComment().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (deleteCommentListener != null) deleteCommentListener.deleteOtherComment(bean, position);
                        // Returns false, so the long press is not consumed.
                        return false;
                    }
                });
            } else {
                // A null bean hides the recycled row instead of showing stale data.
                itemView.setVisibility(View.GONE);
            }

        }

        /**
         * Each getter looks its view up by id and caches it, repeating the lookup whenever
         * isNeedNew reports the cached view needs replacing.
         */
        public LinearLayout getLlComment() {
            if (isNeedNew(llComment)) {
                llComment = (LinearLayout) findViewById(R.id.ll_comment);
            }
            return llComment;
        }

        public TextView getTvSupport() {
            if (isNeedNew(tvSupport)) {
                tvSupport = (TextView) findViewById(R.id.tv_support);
            }
            return tvSupport;
        }

        public EmojiconTextView getTvOriginComment() {
            if (isNeedNew(tvOriginComment)) {
                tvOriginComment = (EmojiconTextView) findViewById(R.id.tv_origin_comment);
            }
            return tvOriginComment;
        }

        public EmojiconTextView getTvContent() {
            if (isNeedNew(tvContent)) {
                tvContent = (EmojiconTextView) findViewById(R.id.tv_content);
            }
            return tvContent;
        }

        public LinearLayout getLlSupport() {
            if (isNeedNew(llSupport)) {
                llSupport = (LinearLayout) findViewById(R.id.ll_support);
            }
            return llSupport;
        }

        public UserLayout getUserLayout() {
            if (isNeedNew(userLayout)) {
                userLayout = (UserLayout) findViewById(R.id.userLayout);
            }
            return userLayout;
        }

        public ImageView getImgSupport() {
            if (isNeedNew(imgSupport)) {
                imgSupport = (ImageView) findViewById(R.id.img_support);
            }
            return imgSupport;
        }

        public TextView getTvType() {
            if (isNeedNew(tvType)) {
                tvType = (TextView) findViewById(R.id.tv_type);
            }
            return tvType;
        }
    }
}
