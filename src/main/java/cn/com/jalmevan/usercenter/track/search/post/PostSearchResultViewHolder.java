/*
 * Binds one post row in the user-center search list. It fills the title, owner flag, channel line,
 * like and comment counts, the body with coloured badge prefixes, the image grid and a short list
 * of comments. Each child view is looked up lazily through its getter and cached, and a new lookup
 * happens whenever isNeedNew asks for it. setPost sets visibility and text and installs the click
 * handlers. A flag tap goes to the listener given by the adapter, the channel and comment links
 * open other screens, and a like tap updates the view and calls SupportPresenter.
 */
package cn.com.jalmevan.usercenter.track.search.post;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.CstImgLayout;

import java.util.List;

public class PostSearchResultViewHolder extends BaseRecyclerViewHolder<PostInfoBean> {
    private Context context;
    private boolean isSelf;
    private TextView title;
    private View divider;
    private TextView content;
    private CstImgLayout imglayout;
    private TextView channel;
    private TextView cmt;
    private TextView up;
    private View cmtLayout;
    private ImageView flag;
    private RecyclerView cmtRecycleView;
    /**
     * Created together with cmtRecycleView on its first lookup, and null until then.
     */
    private HotCmtUpAdapter cmtUpAdapter;
    private SupportPresenter supportPresenter;
    protected OnClickItemActionListener<PostInfoBean> onClickItemActionListener;

    public PostSearchResultViewHolder(Context context, View itemView, boolean isSelf, SupportPresenter supportPresenter, OnClickItemActionListener<PostInfoBean> l) {
        super(itemView);
        this.context = context;
        this.isSelf = isSelf;
        this.supportPresenter = supportPresenter;
        onClickItemActionListener = l;
    }

    @Override
    protected void bindData(int position, final @NonNull PostInfoBean postInfoBean) {
        // The post's comments and ups lists are forwarded; setPost later fetches its own comment
        // list for the comment area.
        setPost(position, postInfoBean, postInfoBean.getComments(), postInfoBean.getUps());
    }

    public TextView getTitle() {
        // Each view getter follows this pattern: the view is found by id once and reused until
        // isNeedNew asks for a fresh lookup.
        if (isNeedNew(title)) {
            title = (TextView) findViewById(R.id.user_center_post_vote_item_title);
        }
        return title;
    }



    public View getDivider() {
        if (isNeedNew(divider)){
            divider=findViewById(R.id.user_center_post_vote_item_top_divider);
        }
        return divider;
    }

    public TextView getContent() {
        if (isNeedNew(content)) {
            content = (TextView) findViewById(R.id.user_center_post_vote_item_content);
        }
        return content;
    }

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

    /**
     * The first lookup finds the list, gives it a vertical FullyLinearLayoutManager and a new
     * HotCmtUpAdapter over comments. Later calls hand comments to the existing adapter through
     * setDatas, so a call made only to toggle visibility with null also passes null as the data.
     */
    public RecyclerView getCmtRecycleView(List<CommentInfoBean> comments) {
        if (isNeedNew(cmtRecycleView)) {
            cmtRecycleView = (RecyclerView) findViewById(R.id.user_center_post_vote_item_cmt_recycle);
            FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            cmtRecycleView.setLayoutManager(layoutManager);
            cmtUpAdapter = new HotCmtUpAdapter(context, comments);
            cmtRecycleView.setAdapter(cmtUpAdapter);
        } else {
            cmtUpAdapter.setDatas(comments);
        }
        return cmtRecycleView;
    }

    public HotCmtUpAdapter getCmtUpAdapter() {
        // Returns null until getCmtRecycleView has run at least once.
        return cmtUpAdapter;
    }

    public View getCmtLayout() {
        if (isNeedNew(cmtLayout)) {
            cmtLayout = findViewById(R.id.user_center_post_vote_item_cmt_layout);
        }
        return cmtLayout;
    }

    public ImageView getFlag() {
        if (isNeedNew(flag)) {
            flag = (ImageView) findViewById(R.id.user_center_item_flag);
        }
        return flag;
    }


    public void setPost(final int position, final PostInfoBean postInfoBean, List<CommentInfoBean> comments, List<UserBean3> ups) {
        // A null post leaves the row exactly as it was last bound, because nothing below runs.
        if (postInfoBean == null) {
            return;
        }
        // The title line appears only for a long diary that has a non-empty title; every other
        // post hides it.
        if (postInfoBean.isLongDiary()&&!TextUtils.isEmpty(postInfoBean.getTitle())){
            setVisable(getTitle(),true);
            NoNullUtils.setText(getTitle(),postInfoBean.getTitle());
        }else {
            setVisable(getTitle(),false);
        }
        // The flag is shown only on the user's own list. Its click handler is installed only when
        // a listener was supplied, and it reports this row's position and post.
        if (isSelf) {
            NoNullUtils.setVisible(getFlag(), true);
            if (onClickItemActionListener != null) {
                NoNullUtils.setOnClickListener(getFlag(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickItemActionListener.onClickItemFlag(position, postInfoBean);

                    }
                });
            }
        } else {
            NoNullUtils.setVisible(getFlag(), false);
        }
        // Channel and comment views are made visible on every bind before the secret and
        // non-secret branches fill them, so a recycled row never keeps them hidden.
        NoNullUtils.setVisible(getChannel(), true);
        NoNullUtils.setVisible(getCmt(), true);
        // Secret posts hide the like count and comment list and show a "私密" label in the comment
        // slot instead of a count; the channel line is cleared for them.
        if (postInfoBean.isSecret()) {
            NoNullUtils.setText(getChannel(), null);
            NoNullUtils.setVisible(getUp(), false);
            NoNullUtils.setVisible(getCmtRecycleView(null), false);
            NoNullUtils.setTextViewDrawableLeft(context, getCmt(), R.drawable.uc_item_secrit);
            NoNullUtils.setText(getCmt(), "私密");
        } else {
            // For a public post, the comment view gets the normal icon and the like and comment
            // counts are shown through NumberUtils formatting. The like icon follows isUp.
            NoNullUtils.setTextViewDrawableLeft(context, getCmt(), R.drawable.uc_item_cmt_no);
            NoNullUtils.setVisible(getUp(), true);
            NoNullUtils.setVisible(getCmtRecycleView(null), true);
            NoNullUtils.setText(getUp(), NumberUtils.getFormatNumber(postInfoBean.getUpCt()));
            NoNullUtils.setText(getCmt(), NumberUtils.getFormatNumber(postInfoBean.getCommentCt()));
            if (postInfoBean.isUp()) {
                NoNullUtils.setTextViewDrawableLeft(context, getUp(), R.drawable.uc_item_up_yes);
            } else {
                NoNullUtils.setTextViewDrawableLeft(context, getUp(), R.drawable.uc_item_up_no);
            }
            HolderInfoBean holderInfoBean = postInfoBean.getHolder();
            // The channel line becomes "来自 " plus the holder name. The clickable span runs from
            // index 3 to 3 plus the name length, so a name "ABC" gives "来自 ABC" with the span over
            // 3 to 6. A tap opens the board or club when context is an Activity. A missing holder
            // or an empty name clears the line.
            if (holderInfoBean != null) {
                String channelName = holderInfoBean.getName();
                if (!TextUtils.isEmpty(channelName)) {
                    ClickTextUtils.onClick(context, getChannel(), "来自 " + channelName, 3, 3 + channelName.length(), R.color.color_666666, R.drawable.tv_3c6c9f_386aa0_bg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (context != null && context instanceof Activity) {
                                postInfoBean.jumBbsOrClub(((Activity) context));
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
        // When the body is empty and the post is neither excellent nor pinned, the content view is
        // hidden. Otherwise it is shown, with badge prefixes where they apply.
        if (TextUtils.isEmpty(content) && !postInfoBean.isExcellent() && !postInfoBean.isTop()) {
            if (!TextUtils.isEmpty(content)) {
                NoNullUtils.setVisible(getContent(), true);
                NoNullUtils.setText(getContent(), content);
            } else {
                NoNullUtils.setVisible(getContent(), false);
            }
        } else {
            //内容
            NoNullUtils.setVisible(getContent(), true);
            if (content == null) {
                // Null content becomes an empty string so the badge prefixes can be added in front
                // of it.
                content = "";
            }
            // len1 counts the prefix characters and len2 the total. "[精华] " and "[置顶] " are 5
            // characters each. A pinned, excellent post with body "hi" becomes "[置顶] [精华] hi",
            // with len1 10 and len2 12, because the pinned badge is added last and so ends up
            // first.
            int len1 = 0, len2 = 0;
            if (postInfoBean.isExcellent()) {
                content = "[精华] " + content;
                len1 = len1 + "[精华] ".length();
            }
            if (postInfoBean.isTop()) {
                content = "[置顶] " + content;
                len1 = len1 + "[置顶] ".length();
            }
            if (content != null) {
                len2 = content.length();
            }
            // Spans are applied only when there is a prefix. The prefix gets color_de004f and the
            // rest color_666666; with an empty body len1 equals len2 and the second span has zero
            // length.
            if (len1 > 0 && len2 >= len1) {
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_de004f)), 0, len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666)), len1, len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                NoNullUtils.setTextSpannableString(getContent(), spannableString);
            } else {
                NoNullUtils.setText(getContent(), content);
            }

        }

        final List<String> imgs = postInfoBean.getImages();
        CstImgLayout imgLayout = getImglayout();
        if (imgLayout != null) {
            // The grid is shown only for a non-empty image list; otherwise it is hidden but keeps
            // its previous images.
            if (imgs != null && imgs.size() > 0) {
                NoNullUtils.setVisible(imgLayout, true);
                imgLayout.setImgs(imgs);
            } else {
                NoNullUtils.setVisible(imgLayout, false);
            }
            // The click listener is installed even when the grid is hidden. It opens the photo
            // viewer at the tapped index over the captured imgs list, not over the urls passed to
            // the callback.
            imgLayout.setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {

                @Override
                public void onClick(int position, List<String> urls) {
                    if (context != null && context instanceof Activity) {
                        JumpUtils.toSimplePhotosActivity(((Activity) context), position, imgs);
                    }
                }
            });
        }
        //comment
        final List<CommentInfoBean> temp = postInfoBean.getCstCommentInfoBean((Activity) context);
        // A non-empty list is pushed into the comment adapter and shown. An empty or null list
        // hides the area and also hands null to the adapter.
        if (temp!=null&&!temp.isEmpty()){
            NoNullUtils.setVisible(getCmtRecycleView(temp),true);
            HotCmtUpAdapter adapter =getCmtUpAdapter();
            if (adapter != null) {
                // Tapping a comment opens the post with jump(..., false), while the comment count
                // below uses jump(..., true); the two differ only in that flag.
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
        }else {
            NoNullUtils.setVisible(getCmtRecycleView(null),false);
        }
        NoNullUtils.setOnClickListener(getCmt(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到详情
                if (context != null && context instanceof Activity) {
                    postInfoBean.jump(((Activity) context), true);
                }
            }
        });
        //点赞
        NoNullUtils.setOnClickListener(getUp(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like taps do nothing without a presenter. The view is updated from the current
                // upFlag, and the request targets "post_" plus the post id, for example "post_42".
                // The change type is (upFlag + 1) % 2, so a flag of 0 sends 1 and a flag of 1
                // sends 0. The row position goes with the request.
                if (supportPresenter != null) {
                    SupportUtils.support(getUp(), postInfoBean.getUpFlag());
                    RefUpBean refUpBean = new RefUpBean();
                    refUpBean.setRefId("post_" + postInfoBean.getPostId());
                    refUpBean.setChangeType((postInfoBean.getUpFlag() + 1) % 2);
                    supportPresenter.support(refUpBean, position);
                }
            }
        });


    }

}
