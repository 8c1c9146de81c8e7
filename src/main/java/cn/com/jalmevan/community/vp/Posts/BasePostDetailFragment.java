/*
 * Shows one post's detail as a header above the comment list inherited from BaseCommentFragment,
 * and handles likes, collecting, deleting, sharing, reporting and channel navigation for it.
 * onCreate builds the two presenters. addHeaderFooterView binds the header views and then asks for
 * the post. getPostSuccess fills the header and requests the supporter avatars that
 * showSupportPhotoList draws. Like and collect state is cached in supportNum, changeType and
 * collectFlag; the opposite of the current value is sent to the presenters, and the cache flips
 * only in the success callbacks. Every exit path goes through finshWithResult, which hands the
 * possibly edited PostInfoBean back to the caller.
 */
package cn.com.jalmevan.community.vp.Posts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.VideoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.posts.PostCollectBean;
import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.community.util.NoReadNumUtil;
import cn.com.jalmevan.community.util.PostShareUtils;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.community.widget.UserLayout;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.usercenter.longdiary.LDiaryLayout;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.CstImgLayout;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;
import cn.com.jalmevan.widget.richeditor.edit.Rich;
import cn.com.jalmevan.widget.richeditor.edit.RichParseListener;
import cn.com.jalmevan.widget.richeditor.edit.RichUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses only decide how images and videos are laid out, through showPictureVedio. Everything
 * else, including the callbacks of both the post contract and the support contract, is handled
 * here.
 */
public abstract class BasePostDetailFragment extends BaseCommentFragment implements IPostsDetailConstract.IView, View.OnClickListener, ISupportConstract.IView {
    private PostsDetailPresenter mPostsDetailPresenter;
    public CstImgLayout mCstImgLayout;
    private EmojiconTextView mTvPostContent;
    private TextView mTvAddress;
    private LDiaryLayout lDiaryLayout;
    private TextView mTvType;
    private String mUid;
    private TextView mTvPostNum;
    protected View viewReParent;
    protected ImageView ivReImage;
    protected TextView tvReContent;
    private RelativeLayout rlShare;
    private TextView tvShare;
    private TextView tvComment;
    private RelativeLayout mRlChannel;
    private TextView mTvChannelName;
    private TextView tvZan;
    private RelativeLayout rlComment;
    /**
     * Like count for the post, seeded from getUpCt in getPostSuccess and moved by one on each
     * successful like toggle.
     */
    private int supportNum = 0;
    /**
     * Current like state, 0 or 1. rlZan sends its opposite, and supportSuccess flips it once the
     * request succeeds.
     */
    private int changeType;
    /**
     * Collect state, 0 or 1, using the same request-the-opposite-then-flip scheme as changeType,
     * driven by the more menu and collectSuccess.
     */
    private int collectFlag;
    private ImageView mImgMore;
    private ImageView mImgDetailShare;
    private ImageView mImgDetailMore;
    /**
     * Static, so the last more-menu dialog shown is held at class level. The menu's click handlers
     * dismiss it through this field after onClick assigns it.
     */
    private static MyDialog dialogHelper;
    private LinearLayout mLayoutPhoto;
    /**
     * Width left for the avatar strip after a 50dp margin, converted to dp so showSupportPhotoList
     * can divide it by the 41 it allows per avatar.
     */
    private int mContainerWidth = 0;
    public PostInfoBean mPostInfoBean;
    private UserLayout mUserLayout;
    private ImageView mImgChannel;
    private RelativeLayout mRlMore;
    private RelativeLayout rlZan;
    private SupportPresenter mSupportPresenter;
    private LinearLayout mLlSupport;
    private LinearLayout mLlNormal;
    private LinearLayout mLlImgVideo;
    private LinearLayout mLlComment;
    /**
     * Supporters in the order the presenter delivered them, copied before that list is reversed,
     * and attached to the bean returned to the caller.
     */
    private List<UserBean3> mUserBeanList = new ArrayList<UserBean3>();
    /**
     * Copied from postInfoBean.isHidden(). When true, the avatar strip is capped at six instead of
     * by width.
     */
    private boolean isNiming = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters must exist before addHeaderFooterView runs, because it calls
        // getPostDetail at its end.
        mPostsDetailPresenter = new PostsDetailPresenter(this);
        mSupportPresenter=new SupportPresenter(this);
    }

    /**
     * Keeps the bean, the action-bar counter tvComment and the header label mTvType in step with a
     * new comment count. Zero hides tvComment and the whole mLlComment section.
     */
    @Override
    public void getCommentNum(int commentNum) {
        mPostInfoBean.setCommentCt(commentNum);
        NoNullUtils.setVisible(tvComment, commentNum > 0);
        tvComment.setText(commentNum + "");
        mTvType.setText(commentNum + "");

        if (commentNum == 0) {
            mLlComment.setVisibility(View.GONE);
        } else {
            mLlComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every view lookup happens before getPostDetail is called at the end, so the presenter
     * callbacks that fill these views find them bound.
     */
    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        View view = mInflater.inflate(R.layout.bbs_detail_headview, null);
        lDiaryLayout = (LDiaryLayout) view.findViewById(R.id.ldiarylayout);

        mRlChannel = (RelativeLayout) view.findViewById(R.id.rl_channel);
        mRlChannel.setOnClickListener(this);

        mCstImgLayout = (CstImgLayout) view.findViewById(R.id.cstImgLayout);
        viewReParent = view.findViewById(R.id.viewReParent);
        ivReImage = (ImageView) view.findViewById(R.id.ivReImage);
        tvReContent = (TextView) view.findViewById(R.id.tvReContent);
        rlZan = (RelativeLayout) view.findViewById(R.id.rlZan);
        tvComment = (TextView) view.findViewById(R.id.tvComment);
        tvShare = (TextView) view.findViewById(R.id.tvShare);
        rlShare = (RelativeLayout) view.findViewById(R.id.rlShare);
        rlShare.setOnClickListener(this);
        mTvAddress = (TextView) view.findViewById(R.id.tv_address);
        rlComment = (RelativeLayout) view.findViewById(R.id.rlComment);
        rlComment.setOnClickListener(this);
        mTvChannelName = (TextView) view.findViewById(R.id.tv_channel_name);
        mTvPostNum = (TextView) view.findViewById(R.id.tv_post_num);
        mImgChannel = (ImageView) view.findViewById(R.id.img_channel);
        mUserLayout = (UserLayout) view.findViewById(R.id.userLayout);
        mTvPostContent = (EmojiconTextView) view.findViewById(R.id.tvPostContent);
        mLayoutPhoto = (LinearLayout) view.findViewById(R.id.layout_photo);

        mLlNormal = (LinearLayout) view.findViewById(R.id.ll_normal);
        mLlNormal.setVisibility(View.VISIBLE);
        mLlImgVideo = (LinearLayout) view.findViewById(R.id.ll_img_video);

        mImgMore = (ImageView) view.findViewById(R.id.img_more);
        tvZan = (TextView) view.findViewById(R.id.tvZan);
        mLlSupport = (LinearLayout) view.findViewById(R.id.ll_support);

        rlZan.setOnClickListener(this);
        mLlSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the post has loaded. For posts where isHidden() is true, the
                // supporter list is not opened at all.
                if (mPostInfoBean == null) {
                    return;
                }
                if (!mPostInfoBean.isHidden()) {
                    JumpUtils.toSupportListFragment(getActivity(), holdRefId, supportNum);
                }
            }
        });
        mTvType = (TextView) view.findViewById(R.id.tv_type);
        mLlComment = (LinearLayout) view.findViewById(R.id.ll_comment);
        mContainerWidth = DisplayUtils.px2dip(Constant.SCREEN_WIDTH - DisplayUtils.dip2px(50));
        // The header is inflated with a null parent, so it gets RecyclerView layout params here:
        // full width, with height wrapping its content.
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addHeaderView(view);
        mPostsDetailPresenter.getPostDetail(mId);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finshWithResult();
            }
        });
        setCenter("详情");
        View topRightView = mInflater.inflate(R.layout.bbs_detail_top_right, null);
        mImgDetailShare = (ImageView) topRightView.findViewById(R.id.img_share);
        mImgDetailShare.setOnClickListener(this);
        // The toolbar share icon starts hidden. Its clicks still share the post the same way
        // rlShare does.
        NoNullUtils.setVisible(mImgDetailShare, false);
        mImgDetailMore = (ImageView) topRightView.findViewById(R.id.img_detail_more);
        mImgDetailMore.setOnClickListener(this);
        topBanner.addToRight(topRightView);
    }

    @Override
    public void showSupportPhotoList(final List<UserBean3> userBeanList) {
        // Old avatars are removed first so that repeated calls, such as the one after each like
        // toggle, do not stack up.
        mLayoutPhoto.removeAllViews();
        if (userBeanList == null || userBeanList.size() == 0) {
            mUserBeanList.clear();
            mLlSupport.setVisibility(View.GONE);
            return;
        } else {
            mLlSupport.setVisibility(View.VISIBLE);
        }
        // The copy keeps the received order for the result intent; the reverse that follows
        // changes the passed-in list in place.
        mUserBeanList.clear();
        mUserBeanList.addAll(userBeanList);
        Collections.reverse(userBeanList);
        int showCount = 0;
        // Example: with mContainerWidth 310 there are 310 / 41 = 7 slots. Ten supporters exceed
        // that, so 6 are shown and the more icon takes the last slot; five supporters show all 5
        // and hide the icon. Anonymous posts cap at six and leave mImgMore as it was.
        if (!isNiming) {
            if (userBeanList.size() > mContainerWidth / 41) {
                showCount = (mContainerWidth / 41 - 1);
                mImgMore.setVisibility(View.VISIBLE);
            } else {
                showCount = userBeanList.size();
                mImgMore.setVisibility(View.GONE);
            }
        } else {
            if (userBeanList.size() < 6) {
                showCount = userBeanList.size();
            } else {
                showCount = 6;
            }
        }

        // Takes the last showCount entries of the reversed list, which are the first ones
        // received, shown in reverse. Example: received u0..u9, reversed u9..u0, showCount 6 gives
        // indices 4..9, which are u5 down to u0, with u0 last.
        for (int i = userBeanList.size() - showCount; i < userBeanList.size(); i++) {
            View picView = mInflater.inflate(R.layout.bbs_item_photo, null);
            CircleImageView img = (CircleImageView) picView.findViewById(R.id.img);
            LoadImgUtils.loadAvatar(img, userBeanList.get(i).getAvatar(), userBeanList.get(i).getUserId());
            // finalI captures the index for the click handler. Entries without a user id do
            // nothing when tapped.
            final int finalI = i;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userBeanList.get(finalI).getUserId() == null) {
                        return;
                    }
                    JumpUtils.toOtherUserCenterActivity111(mActivity, userBeanList.get(finalI));
                }
            });
            mLayoutPhoto.addView(picView);
        }
    }

    @Override
    public void getPostSuccess(final PostInfoBean postInfoBean) {
        // Set before the supporter request so that showSupportPhotoList applies the right cap for
        // this post.
        isNiming = postInfoBean.isHidden();

        mPostsDetailPresenter.getSupportPhoto(holdRefId);
        mPostInfoBean = postInfoBean;
        mUserLayout.setUserOrAdData(postInfoBean);
        int type = postInfoBean.getType();
        // Type 12 posts render through lDiaryLayout instead of the plain text view, and their
        // content is parsed as rich markup.
        if (type == 12) {
            lDiaryLayout.setPostInfoBean(postInfoBean);
            lDiaryLayout.setVisibility(View.VISIBLE);
            mTvPostContent.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(postInfoBean.getContent())) {
                // The listener writes into mPostInfoBean, the same object as postInfoBean. It
                // replaces the images with the parsed ones and the content with its text after
                // everything between angle brackets is removed.
                RichUtils.getRich(postInfoBean.getContent(), new RichParseListener() {
                    @Override
                    public void onParseSucess(Rich rich) {
                        if (rich != null) {
                            String content = rich.getContent();
                            if (content != null) {
                                content = content.replaceAll("<[^>]*>", "");
                            }
                            mPostInfoBean.setImages(rich.getImgs());
                            mPostInfoBean.setContent(content);
                        }
                    }
                });
            }
        } else {
            mTvPostContent.setText(postInfoBean.getContent());
            lDiaryLayout.setVisibility(View.GONE);
            mTvPostContent.setVisibility(View.VISIBLE);
        }
        List<String> images = postInfoBean.getImages() == null ? null : postInfoBean.getImages();
        List<VideoBean> videos = postInfoBean.getVideos() != null ? postInfoBean.getVideos() : null;
        showPictureVedio(mLlImgVideo, images, videos);
        HolderInfoBean holderInfoBean = postInfoBean.getHolder();
        if (holderInfoBean != null) {
            if (holderInfoBean.getRefId() != null && holderInfoBean.getRefId().contains("channel")) {
                mRlChannel.setVisibility(View.VISIBLE);
                String refId = holderInfoBean.getRefId().replace("channel_", "");
                // The holder id, with its channel_ prefix stripped, and its publish count go to
                // NoReadNumUtil for the unread label. Clicking the channel row clears it.
                mTvPostNum.setText(NoReadNumUtil.getNoReadNumStr(refId, holderInfoBean.getPublishCt()));
            } else {
                mRlChannel.setVisibility(View.GONE);
            }
            LoadImgUtils.loadImage(mImgChannel, holderInfoBean.getAvatar());
            mTvChannelName.setText(holderInfoBean.getName());
        }
        // Copies the detail view count into the view count field carried by the bean that is
        // returned to the caller.
        postInfoBean.setViewCt(postInfoBean.getViewCtDetail());
        if (TextUtils.isEmpty(postInfoBean.getAddr())) {
            mTvAddress.setVisibility(View.INVISIBLE);
        } else {
            mTvAddress.setVisibility(View.VISIBLE);
        }
        mTvAddress.setText(postInfoBean.getAddr());
        setVisible(mTvAddress, !TextUtils.isEmpty(postInfoBean.getAddr()));
        mTvType.setText(postInfoBean.getCommentCt() + "");
        if (postInfoBean.getCommentCt() == 0) {
            mLlComment.setVisibility(View.GONE);
        } else {
            mLlComment.setVisibility(View.VISIBLE);
        }
        // These caches seed the like and collect toggles. After this they change only through the
        // success callbacks or a new getPostSuccess.
        supportNum = postInfoBean.getUpCt();
        changeType = postInfoBean.getUpFlag();
        collectFlag = postInfoBean.getCollectFlag();
        setCommentNum(postInfoBean.getCommentCt());
        if (postInfoBean.getUser() != null) {
            mUid = postInfoBean.getUser().getUserId();
        }

        // The repost preview shows only when getFeedShare is non-null, and tapping it opens the
        // shared item through its jump method.
        NoNullUtils.setVisible(viewReParent, postInfoBean.getFeedShare() != null);
        if (postInfoBean.getFeedShare() != null) {
            LoadImgUtils.loadImage(ivReImage, postInfoBean.getShareImage());
            NoNullUtils.setText(tvReContent, postInfoBean.getShareContent());
            NoNullUtils.setOnClickListener(viewReParent, new View.OnClickListener() {
                @Override
                public void onClick(View view) {//转发
                    postInfoBean.getFeedShare().jump(mActivity, false);
                }
            });
        }

        // rlZan is selected when upFlag is 1. The like and comment counts are hidden when they are
        // zero.
        rlZan.setSelected(postInfoBean.getUpFlag() == 1);
        NoNullUtils.setVisible(tvZan, postInfoBean.getUpCt() > 0);
        NoNullUtils.setText(tvZan, String.valueOf(postInfoBean.getUpCt()));

        NoNullUtils.setVisible(tvComment, postInfoBean.getCommentCt() > 0);
        NoNullUtils.setText(tvComment, String.valueOf(postInfoBean.getCommentCt()));

    }

    @Override
    public void collectSuccess() {
        // Flips 0 to 1 and 1 to 0; for example, 1 becomes 2, and 2 % 2 gives 0. It runs only after
        // the presenter accepted the request that onClick built from the opposite value.
        collectFlag = (++collectFlag) % 2;
        if (collectFlag == 1) {
            AlyToast.show("已收藏");
        } else {
            AlyToast.show("已取消收藏");
        }
    }

    @Override
    protected int getMaxCommentSize() {
        // Fixed at 10 for detail pages; the base class decides how it is applied.
        return 10;
    }

    @Override
    public void supportSuccess(int position, String bbsId) {
        // Position -1 is what rlZan passes, marking a like on the post itself. Other positions go
        // to the base class handler.
        if (position == -1) {
            // Example: changeType 0 with supportNum 4 becomes 1 and 5, and toggling again gives 0
            // and 4. The bean is updated so the caller gets the new counts, and the avatars are
            // reloaded.
            changeType = (++changeType) % 2;

            if (changeType == 0) {
                supportNum--;
            } else if (changeType == 1) {
                supportNum++;
            }
            NoNullUtils.setVisible(tvZan, supportNum > 0);
            NoNullUtils.setText(tvZan, String.valueOf(supportNum));
            SupportUtils.support(tvZan, mPostInfoBean.getUpFlag());
            mPostInfoBean.setUpCt(supportNum);
            mPostInfoBean.setUpFlag(changeType);
            mPostsDetailPresenter.getSupportPhoto(holdRefId);
            rlZan.setSelected(changeType == 1);
        } else {
            super.supportSuccess(position, bbsId);
        }
    }

    /**
     * Subclasses lay out the post's images and videos inside mLlImgVideo; either list may be null.
     */
    protected abstract void showPictureVedio(LinearLayout mLlImgVideo, List<String> images, List<VideoBean> videos);

    /**
     * 保存修改后的资料然后把它返回给上个页面
     */
    private void finshWithResult() {
        // Toolbar back, system back and deleteSuccess all end here. The bean, with the supporter
        // list attached, goes under key-bean. If the post never loaded, the intent is returned
        // without it, still as RESULT_OK.
        Intent intent = new Intent();
        if (mPostInfoBean != null) {
            mPostInfoBean.setUps(mUserBeanList);
            intent.putExtra("key-bean", mPostInfoBean);
        }
        finishAllWithResult(Activity.RESULT_OK, intent);
    }

    @Override
    public boolean onFragmentBackPressd() {
        finshWithResult();
        // Returning true consumes the back press, so only the finish in finshWithResult runs.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_share:
            case R.id.rlShare:
                PostShareUtils.share(mActivity, mPostInfoBean);
                break;
            case R.id.rlComment:
                // mReplyId is reset to 0 before the comment screen opens for holdRefId, so no
                // earlier reply target carries over.
                mReplyId = 0;
                JumpUtils.toCommentFragment(mActivity, holdRefId, null, mReplyId);
                break;
            case R.id.rl_more:
                // Tapping the menu's background container closes the open dialog.
                if (dialogHelper != null && dialogHelper.isShowing()) {
                    dialogHelper.dismiss();
                }
                break;
            case R.id.img_detail_more:
                // The menu needs both the id and the loaded post; until then the click is ignored.
                if (TextUtils.isEmpty(mId) || mPostInfoBean == null) {
                    return;
                }
                View detailMoreView = mInflater.inflate(R.layout.bbs_post_detail_more, null);
                final TextView tvCollect = (TextView) detailMoreView.findViewById(R.id.tv_collect);

                Drawable drawable;
                // The author gets a delete entry and no report option. Everyone else gets collect
                // or uncollect, chosen by collectFlag, plus report.
                if (Constant.userId != null && Constant.userId.equals(mUid)) {
                    tvCollect.setText("删除");
                    drawable = getResources().getDrawable(R.drawable.bbs_detail_delete);
                    detailMoreView.findViewById(R.id.tv_report).setVisibility(View.GONE);
                    detailMoreView.findViewById(R.id.view).setVisibility(View.GONE);
                } else {
                    drawable = getResources().getDrawable(R.drawable.bbs_detail_collect);
                    detailMoreView.findViewById(R.id.tv_report).setVisibility(View.VISIBLE);
                    detailMoreView.findViewById(R.id.view).setVisibility(View.VISIBLE);
                    if (collectFlag == 1) {
                        tvCollect.setText("取消收藏");
                    } else {
                        tvCollect.setText("收藏");
                    }
                }
                // setCompoundDrawables draws nothing without bounds, so they are set from the
                // drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRlMore = (RelativeLayout) detailMoreView.findViewById(R.id.rl_more);
                mRlMore.setOnClickListener(this);
                tvCollect.setCompoundDrawables(drawable, null, null, null);
                tvCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged-out users are sent to login instead. The owner check against mUid
                        // is repeated at click time.
                        if (!Constant.isLogin) {
                            JumpUtils.toLoginActivity(mActivity);
                            return;
                        }
                        if (Constant.userId != null && Constant.userId.equals(mUid)) {
                            mPostsDetailPresenter.deletePost(mId);
                        } else {
                            PostCollectBean postCollectBean = new PostCollectBean();
                            postCollectBean.setPostId(mId);
                            // Requests the opposite of the current state; collectFlag itself
                            // changes only in collectSuccess.
                            postCollectBean.setChangeType((collectFlag + 1) % 2);
                            mPostsDetailPresenter.collect(postCollectBean);
                        }
                        dialogHelper.dismiss();
                    }
                });
                detailMoreView.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Constant.isLogin) {
                            JumpUtils.toLoginActivity(mActivity);
                            return;
                        }
                        JumpUtils.toReportFragment(mActivity, holdRefId);
                        dialogHelper.dismiss();
                    }
                });
                // A new dialog is built each time the menu opens, and it replaces the one held in
                // the static field.
                dialogHelper = new MyDialog(mActivity);
                dialogHelper.showTop(detailMoreView);
                break;

            case R.id.rlZan:
                RefUpBean refUp = new RefUpBean();
                refUp.setRefId(holdRefId);
                // Uses the same opposite-value request as collecting. The -1 tells supportSuccess
                // that this is the post's own like.
                refUp.setChangeType((changeType + 1) % 2);
                mSupportPresenter.support(refUp, -1);
                break;
            case R.id.rl_channel:
                if (mPostInfoBean == null) {
                    return;
                }
                HolderInfoBean holderInfoBean = mPostInfoBean.getHolder();

                // type 5 holders are clubs and open the club page
                if (holderInfoBean != null && holderInfoBean.getType() == 5) {
                    JumpUtils.toClubMainActivity(mActivity, mPostInfoBean.getCstHolderId(), holderInfoBean.getOrgId());
                    return;
                }

                // The holder id, with its channel_ prefix removed, picks the channel. isCstPgc
                // chooses the video channel page over the regular one.
                String refId = mPostInfoBean.getCstHolderId();
                if (!TextUtils.isEmpty(refId)) {
                    refId = refId.replace("channel_", "");
                    if (mPostInfoBean.isCstPgc()) {
                        JumpUtils.toBbsVideoChannelMainFragment(mActivity, refId);
                    } else {
                        JumpUtils.toBbsChannelMainFragment(mActivity, refId);
                    }
                    // Opening the channel clears its unread count and empties the label.
                    NoReadNumUtil.clearNoReadNum(refId, holderInfoBean.getPublishCt());
                    mTvPostNum.setText("");
                }
                break;
        }
    }

    /**
     * Runs on the main thread after a login change. It reloads the post, so mUid and the like and
     * collect caches are set again, and then calls onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        mPostsDetailPresenter.getPostDetail(holdRefId);
        onRefresh();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so login events arrive only while the
        // view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void deleteSuccess() {
        // A delete is passed back only when the bean is loaded. The bean is marked with isDel 1
        // and returned through finshWithResult.
        if (mPostInfoBean != null) {
            mPostInfoBean.setIsDel(1);
        } else {
            AlyToast.show("还未加载出来,请稍后再试~");
            return;
        }
        finshWithResult();
    }

    @Override
    public void deleteOtherComment(CommentInfoBean commentInfoBean, int index) {
        //不需要在这里实现
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 833 with RESULT_OK reveals tvShare; other results get just the base
        // handling.
        if (resultCode == Activity.RESULT_OK && requestCode == 833) {
            NoNullUtils.setVisible(tvShare, true);
        }
    }
}
