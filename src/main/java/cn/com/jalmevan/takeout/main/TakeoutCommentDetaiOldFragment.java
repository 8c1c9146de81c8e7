/*
 * Shows one takeout review and its replies. The review id comes from the fragment arguments.
 * loadDetail sends a detail request, which fills the header (author, rating, text, merchant reply,
 * goods, photos, like avatars, follow button), and a separate reply-list request, which fills the
 * RecyclerView. It runs on first display, on reload and on an OK result for request code 803. Like
 * and follow taps go through the presenter, whose IView callbacks change the cached
 * mCommentDetailBean in place and redraw from it rather than reloading. Most buttons do nothing
 * until a detail request has succeeded.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.community.newVersion.widget.ThumsUpUtils;
import cn.com.jalmevan.databinding.TakeoutCommentDetailNewFragmentBinding;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseLodingTagRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeoutCommenReplyListData;
import cn.com.jalmevan.takeout.main.bean.TakeoutCommentDetailBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutCommentReplyBean;
import cn.com.jalmevan.takeout.main.presenter.TakeoutCommentReplyContract;
import cn.com.jalmevan.takeout.main.presenter.TakeoutCommentReplyPresenter;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;

public class TakeoutCommentDetaiOldFragment extends BaseBindingLoadingFragment<TakeoutCommentDetailNewFragmentBinding> implements TakeoutCommentReplyContract.IView {

    /**
     * Read from the "key-id" argument in onCreate and stays null without arguments; it is passed
     * as is to both requests and to every reply-screen jump.
     */
    private String commentId;
    private CommonAdapter replyAdapter;

    /**
     * Null until the first successful detail load. Click handlers check it so they stay inert
     * before then, and upResult and followUserResult edit it directly to keep the views in step
     * without a new request.
     */
    private TakeoutCommentDetailBean mCommentDetailBean;

    /**
     * Built in onCreate with this fragment as its view, so results arrive through commentResult,
     * upResult, followUserResult and replyRequestStart.
     */
    private TakeoutCommentReplyPresenter presenter;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            commentId = arguments.getString("key-id");
        }
        // Created here, before any view exists, so the presenter is ready by the time a like or
        // follow click can happen.
        presenter = new TakeoutCommentReplyPresenter(this);
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.takeout_comment_detail_new_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The detail and reply requests start before the adapter is attached; their callbacks come
        // later on the main thread, after the list setup below.
        loadDetail();
        mBinding.rvReply.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with no data; the reply-list request in loadDetail supplies its rows
        // through setDatas.
        mBinding.rvReply.setAdapter(replyAdapter = new CommonAdapter<TakeoutCommentReplyBean>(mActivity, null, R.layout.takeout_item_comment_reply) {
            @Override
            public void convert(ViewHolder holder, final TakeoutCommentReplyBean replyBean) {
                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_user_avatar), replyBean.getUserAvatar());
                holder.setText(R.id.tvUserName, replyBean.getUserName());
                holder.setText(R.id.tvTime, replyBean.getDate());
                holder.setText(R.id.tvComment, replyBean.getContent());
                // The quote block is shown only for a positive quoteId and hidden otherwise. Both
                // branches set visibility because recycled holders keep the state left by a
                // previous row.
                if (replyBean.getQuoteId() > 0) {
                    holder.setVisible(R.id.layout_quote, true);
                    holder.setText(R.id.tvQuoteUserName, replyBean.getQuoteUserName());
                    holder.setText(R.id.tvQuoteContent, replyBean.getQuoteContent());
                } else {
                    holder.setVisible(R.id.layout_quote, false);
                }
            }
        });
        replyAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutCommentReplyBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TakeoutCommentReplyBean replyBean, int position) {
                // Opens the reply screen aimed at this reply, passing its list position, its
                // author, and its estimateReplyId. Concatenation turns the numeric user id into
                // text, so 42 becomes "42".
                TakeoutJumpUtils.toTakeoutCommentReplyActivity(mActivity, position, -1, commentId, replyBean.getUserId() + "", replyBean.getUserName(), replyBean.getEstimateReplyId(), false);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TakeoutCommentReplyBean o, int position) {
                return false;
            }
        });

        // The emoji, comment and send buttons all open the reply screen for the review itself,
        // with -1 positions, no target user and a 0 id. Only the emoji button passes true as the
        // last flag.
        mBinding.emojiCheckIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentDetailBean != null) {
                    TakeoutJumpUtils.toTakeoutCommentReplyActivity(mActivity, -1, -1, commentId, null, null, 0, true);
                }
            }
        });
        mBinding.toCommentTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentDetailBean != null) {
                    TakeoutJumpUtils.toTakeoutCommentReplyActivity(mActivity, -1, -1, commentId, null, null, 0, false);
                }
            }
        });
        mBinding.sendCommentTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentDetailBean != null) {
                    TakeoutJumpUtils.toTakeoutCommentReplyActivity(mActivity, -1, -1, commentId, null, null, 0, false);
                }
            }
        });

        mBinding.ivUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author profile opens only when a detail is loaded and its user id is not
                // empty.
                if (mCommentDetailBean != null && !NoNullUtils.isEmpty(mCommentDetailBean.getUserId())) {
                    JumpUtils.toOtherUserCenterActivity111(mActivity, mCommentDetailBean.getUserId());
                }
            }
        });

        mBinding.postLikeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doThumbsUp(mBinding.postLikeIV);
            }
        });
        mBinding.tvFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentDetailBean == null) {
                    return;
                }
                // A null isFocusOn counts as not followed, so the presenter is told the user is
                // not yet being followed.
                doFollowUser(mCommentDetailBean.getUserId(), mCommentDetailBean.getIsFocusOn() != null && mCommentDetailBean.getIsFocusOn().equals(1));
            }
        });
    }

    @Override
    public void onReloadData() {
        loadDetail();
    }

    /**
     * Sends two independent requests with no order between them. The detail request drives the
     * loading state and the toast, while the reply request only fills the list on success.
     */
    private void loadDetail() {
        RequestParem requestParem = TakeoutRequestParamUtils.getTakeoutCommentDetail(commentId);
        IonNetInterface.get().doRequest(requestParem, new BaseLodingTagRequestLisenter<TakeoutCommentDetailBean>(this, TakeoutCommentDetailBean.class) {
            @Override
            public boolean onSuccess(final TakeoutCommentDetailBean takeoutDetailBean) throws Exception {
                // Cached before drawing so the click handlers and the like and follow callbacks
                // work on the data just shown.
                mCommentDetailBean = takeoutDetailBean;

                LoadImgUtils.loadImage(mBinding.ivUserAvatar, takeoutDetailBean.getUserPhotoUrl());
                mBinding.tvUserName.setText(takeoutDetailBean.getUserName());
                mBinding.tvTime.setText(takeoutDetailBean.getDate());
                mBinding.ratingbar.setRating(takeoutDetailBean.getQualityCode());
                mBinding.tvComment.setText(takeoutDetailBean.getComment());
                // Hides the review text view when the text is empty, so the empty line takes no
                // space.
                setVisible(mBinding.tvComment, !TextUtils.isEmpty(takeoutDetailBean.getComment()));
                if (!NoNullUtils.isEmpty(takeoutDetailBean.getLevelPic())) {
                    LoadImgUtils.loadImageFitCenter(mBinding.ivLevel, takeoutDetailBean.getLevelPic(), R.color.transparent);
                } else {
                    mBinding.ivLevel.setImageResource(R.color.transparent);
                }
                if (TextUtils.isEmpty(takeoutDetailBean.getReplyComment())) {
                    mBinding.tvReplayComment.setVisibility(View.GONE);
                } else {
                    mBinding.tvReplayComment.setVisibility(View.VISIBLE);
                    mBinding.tvReplayComment.setText("商家回复：" + takeoutDetailBean.getReplyComment());
                }
                // Joins the names of goods with a score of 2, each followed by "、". For example, A
                // and B give "A、B、", and the substring drops the trailing mark to leave "A、B". If
                // none qualify, the string stays empty and the layout is hidden, so substring
                // never runs on an empty string.
                String goods = "";
                if (takeoutDetailBean.getGoodsMarkList() != null) {
                    for (TakeoutCommentDetailBean.GoodsMarkListEntity entity : takeoutDetailBean.getGoodsMarkList()) {
                        if (entity.getGoodsScore() == 2) {
                            goods += entity.getGoodsName() + "、";
                        }
                    }
                }
                if (TextUtils.isEmpty(goods)) {
                    mBinding.layoutGood.setVisibility(View.GONE);
                } else {
                    mBinding.layoutGood.setVisibility(View.VISIBLE);
                    mBinding.tvGood.setText(goods.substring(0, goods.length() - 1));
                }

                // Clears the old thumbnails so a reload does not add a second set.
                mBinding.imgLayout.removeAllViews();
                if (takeoutDetailBean.getUrls() != null) {
                    for (int i = 0; i < takeoutDetailBean.getUrls().size(); i++) {
                        View v = mInflater.inflate(R.layout.takeout_item_image_q325, null);
                        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        ImageView img = v.findViewById(R.id.image);
                        LoadImgUtils.loadImageWithThumb(img, takeoutDetailBean.getUrls().get(i));
                        mBinding.imgLayout.addView(v);
                        // The loop index is copied into a final local for the listener, so each
                        // thumbnail opens the photo viewer at its own index over the full URL
                        // list.
                        final int position = i;
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toSimplePhotosActivity(mActivity, position, takeoutDetailBean.getUrls());
                            }
                        });
                    }
                }

                setZanView(mCommentDetailBean);

                setFollowView(mCommentDetailBean);
                return super.onSuccess(takeoutDetailBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);

                // Whatever the result, the content view is shown; on failure the server message is
                // also shown as a toast.
                showSuccessView();

                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
        // The replies come from their own list request and fill the reply list below the header.
        IonNetInterface.get().doRequest(TakeoutRequestParamUtils.getTakeoutCommentReplyList(commentId).setInterceptNet(new PullListIntercept()), new RequestListner<TakeoutCommenReplyListData>(TakeoutCommenReplyListData.class) {
            @Override
            public boolean onSuccess(TakeoutCommenReplyListData replyListData) throws Exception {
                // Replaces the list contents with the returned replies. Failures are not handled
                // here, so the list keeps whatever it showed before.
                replyAdapter.setDatas(replyListData.getList());
                return super.onSuccess(replyListData);
            }
        });
    }


    private void setZanView(TakeoutCommentDetailBean mCommentDetailBean) {
        // The like icon is selected exactly when isZan is 1.
        mBinding.postLikeIV.setSelected(mCommentDetailBean.getIsZan() == 1);
        // The avatar strip shows only when the like count is positive and the avatar list is not
        // empty. It shows up to 3 circular avatars sized by R.dimen.q63, with the count passed as
        // text. Otherwise the no-likes view is shown instead.
        if (mCommentDetailBean.getZanUserCounts() > 0 && !NoNullUtils.isEmptyOrNull(mCommentDetailBean.getZanUserAvatars())) {
            mBinding.tvLikeNodata.setVisibility(View.GONE);
            mBinding.postLikeL.setVisibility(View.VISIBLE);
            mBinding.postLikeL.setMaxNum(3);
            mBinding.postLikeL.setImageCircle(true, (int) getResources().getDimension(R.dimen.q63));
            mBinding.postLikeL.setData(mCommentDetailBean.getZanUserAvatars(), mCommentDetailBean.getZanUserCounts() + "");
        } else {
            mBinding.tvLikeNodata.setVisibility(View.VISIBLE);
            mBinding.postLikeL.setVisibility(View.GONE);
        }
    }

    private void setFollowView(TakeoutCommentDetailBean mCommentDetailBean) {

        // A null isFocusOn is treated as not followed, giving the "关注" label with the yellow
        // background.
        if (mCommentDetailBean.getIsFocusOn() != null && mCommentDetailBean.getIsFocusOn() == 1) {
            mBinding.tvFav.setText("已关注");
            mBinding.tvFav.setBackgroundResource(R.drawable.shape_rect_gray_round_100);
            mBinding.tvFav.setTextColor(Color.parseColor("#9b9b9b"));
        } else {
            mBinding.tvFav.setText("关注");
            mBinding.tvFav.setBackgroundResource(R.drawable.shape_rect_ffdf00_round_100);
            mBinding.tvFav.setTextColor(Color.parseColor("#2f2f2f"));
        }

        // The follow button is hidden when the logged-in user wrote this review, so users cannot
        // follow themselves from here.
        if (Constant.isLogin && NoNullUtils.isEqule(Constant.userId, mCommentDetailBean.getUserId())) {
            mBinding.tvFav.setVisibility(View.GONE);
        } else {
            mBinding.tvFav.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled, and only request code 803 reloads the detail and the
        // replies.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 803) {
            onReloadData();
        }
    }

    private void doThumbsUp(ImageView iv) {
        // Logged-out users are sent to login and no request is made; the presenter reports back
        // through replyRequestStart and upResult.
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(mActivity);
            return;
        }
        presenter.doUp(commentId, null, -1, -1);
    }

    private void doFollowUser(String userId, boolean alreadyFollowUser) {
        // Same login gate as likes; the presenter gets the current follow state so it can choose
        // between follow and unfollow.
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(mActivity);
            return;
        }
        presenter.doFollowUser(alreadyFollowUser, userId, -1);
    }


    @Override
    public void commentResult(boolean isSuccess) {
        // Only closes the wait dialog; no view here depends on a comment result.
        dismissWaitDialog();

    }


    @Override
    public void upResult(boolean isSuccess, int position, int replyPosition) {
        dismissWaitDialog();
        // On success the like is toggled locally. ThumsUpUtils.support receives the isZan value
        // from before the flip, then the icon selection and isZan (1 to 0, or 0 to 1) are both
        // inverted.
        if (isSuccess && mCommentDetailBean != null) {
            ThumsUpUtils.support(mActivity, mBinding.postLikeIV, mCommentDetailBean.getIsZan());
            mBinding.postLikeIV.setSelected(!mBinding.postLikeIV.isSelected());
            mCommentDetailBean.setIsZan(mCommentDetailBean.getIsZan() == 1 ? 0 : 1);

            if (mCommentDetailBean.getIsZan() == 1) {
                if (mCommentDetailBean.getZanUserAvatars() == null) {
                    mCommentDetailBean.setZanUserAvatars(new ArrayList<String>());
                }
                // Liking adds the current user's avatar and raises the count, so 2 likes become 3
                // with this user's avatar appended.
                mCommentDetailBean.getZanUserAvatars().add(Constant.userAvatar);
                mCommentDetailBean.setZanUserCounts(mCommentDetailBean.getZanUserCounts() + 1);
                setZanView(mCommentDetailBean);

            } else {
                // Unliking removes every avatar equal to the current user's and lowers the count
                // once per removal, so 3 likes with one match become 2. With a null or empty list,
                // nothing changes and the view is not redrawn.
                if (!NoNullUtils.isEmptyOrNull(mCommentDetailBean.getZanUserAvatars())) {
                    Iterator<String> iterator = mCommentDetailBean.getZanUserAvatars().iterator();
                    while (iterator.hasNext()) {
                        String avatars = iterator.next();
                        if (NoNullUtils.isEqule(avatars, Constant.userAvatar)) {
                            iterator.remove();
                            mCommentDetailBean.setZanUserCounts(mCommentDetailBean.getZanUserCounts() - 1);
                        }
                    }
                    setZanView(mCommentDetailBean);
                }
            }

        }

    }

    @Override
    public void replyRequestStart() {
        // Opens the wait dialog that each result callback closes.
        showWaitDialog("处理中...");
    }

    @Override
    public void followUserResult(boolean isSuccess, boolean isFollow, String userId, int position) {
        dismissWaitDialog();
        if (isSuccess) {
            // Stores the new follow state as 1 or 0 so that the redraw and the next tap on the
            // follow button both see it.
            if (mCommentDetailBean != null) {
                mCommentDetailBean.setIsFocusOn(isFollow ? 1 : 0);
            }
            setFollowView(mCommentDetailBean);
        }
    }
}
