/*
 * Renders a list of shop reviews as RecyclerView rows, all of one row layout, and forwards like
 * and follow taps to a listener the host sets. The adapter inflates a row and wraps it in the
 * inner holder. The holder's getters look views up by id lazily and keep them in fields. bindData
 * fills every part of the row from one TakeoutShopCommentBean: author, stars, badge, text,
 * merchant reply, praised dishes, up to three photos, liked-by avatars, counts and follow button.
 * Taps on the avatar, photos and row navigate after casting the context to Activity, so the
 * adapter must be built with an Activity context.
 */
package cn.com.jalmevan.takeout.shop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.newVersion.widget.FeedLikeLayout;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.takeout.main.bean.TakeoutCommentDetailBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopCommentBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class TakeoutShopCommentAdapter extends BaseRecyclerViewAdapter<TakeoutShopCommentBean> {

    public TakeoutShopCommentAdapter(Context context, List<TakeoutShopCommentBean> baseBeans) {
        super(context, baseBeans);
    }

    @Override
    protected BaseRecyclerViewHolder<TakeoutShopCommentBean> getViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        // The row is inflated with no parent, so the inflater does not apply layout_ attributes
        // from the root of the layout file.
        return new CommentViewHolder(LayoutInflater.from(context).inflate(
                R.layout.takeout_item_shop_comments
                ,
                null));

    }

    @Override
    protected int getViewType(int position) {
        // Every position reports the same type 0, so all rows share the one holder class returned
        // by getViewHolder.
        return 0;
    }

    /**
     * Holder for one review row; each view field starts null and is filled by its getter. bindData
     * sets both the shown and the hidden state of each optional part, because a recycled holder
     * still carries the previous bean's state.
     */
    private class CommentViewHolder extends BaseRecyclerViewHolder<TakeoutShopCommentBean> {

        private ImageView userAvatorIV;
        private TextView userNameTV;
        private ImageView mLevelIV;
        private TextView mTimeTV;
        private TextView mFoucusTV;
        private RatingBar mRatingBar;
        private LinearLayout mRatingBarLayout;
        private LinearLayout mImageLayout;
        private TextView mContentTV;
        private TextView mGoodsTV;
        private TextView mReplyTV;
        private LinearLayout mGoodsLayout;

        private TextView mLikeNodadaTV;
        private FeedLikeLayout likeLayout;
        private ImageView mPostLikeIV;
        private TextView mLikeCountTV;
        private TextView mPostReplyCountTV;


        public CommentViewHolder(View itemView) {
            super(itemView);
        }

        public ImageView getUserAvatorIV() {
            // Each getter calls findViewById only when isNeedNew returns true for the cached
            // field, then stores the result, so later calls reuse the stored view.
            return userAvatorIV = isNeedNew(userAvatorIV) ? (ImageView) findViewById(R.id.iv_user_avatar) : userAvatorIV;
        }

        public TextView getUserNameTV() {
            return userNameTV = isNeedNew(userNameTV) ? (TextView) findViewById(R.id.tvUserName) : userNameTV;
        }

        public ImageView getmLevelIV() {
            return mLevelIV = isNeedNew(mLevelIV) ? (ImageView) findViewById(R.id.iv_level) : mLevelIV;
        }

        public TextView getmTimeTV() {
            return mTimeTV = isNeedNew(mTimeTV) ? (TextView) findViewById(R.id.tvTime) : mTimeTV;
        }

        public TextView getmFoucusTV() {
            return mFoucusTV = isNeedNew(mFoucusTV) ? (TextView) findViewById(R.id.tv_fav) : mFoucusTV;
        }

        public RatingBar getmRatingBar() {
            return mRatingBar = isNeedNew(mRatingBar) ? (RatingBar) findViewById(R.id.ratingbar) : mRatingBar;
        }

        public LinearLayout getmRatingBarLayout() {
            return mRatingBarLayout = isNeedNew(mRatingBarLayout) ? (LinearLayout) findViewById(R.id.layout_ratingbar) : mRatingBarLayout;
        }

        public LinearLayout getmImageLayout() {
            return mImageLayout = isNeedNew(mImageLayout) ? (LinearLayout) findViewById(R.id.imgLayout) : mImageLayout;
        }

        public TextView getmContentTV() {
            return mContentTV = isNeedNew(mContentTV) ? (TextView) findViewById(R.id.tvComment) : mContentTV;
        }

        public TextView getmGoodsTV() {
            return mGoodsTV = isNeedNew(mGoodsTV) ? (TextView) findViewById(R.id.tvGood) : mGoodsTV;
        }

        public TextView getmReplyTV() {
            return mReplyTV = isNeedNew(mReplyTV) ? (TextView) findViewById(R.id.tvReplayComment) : mReplyTV;
        }

        public LinearLayout getmGoodsLayout() {
            return mGoodsLayout = isNeedNew(mGoodsLayout) ? (LinearLayout) findViewById(R.id.layout_good) : mGoodsLayout;
        }

        public TextView getmLikeNodadaTV() {
            return mLikeNodadaTV = isNeedNew(mLikeNodadaTV) ? (TextView) findViewById(R.id.tv_like_nodata) : mLikeNodadaTV;
        }

        public FeedLikeLayout getLikeLayout() {
            // The liked-by strip is configured only in the branch where it is freshly looked up:
            // at most 3 entries, circular images sized by q63, an over-margin of q33, and overlap
            // turned on.
            if (isNeedNew(likeLayout)) {
                likeLayout = (FeedLikeLayout) findViewById(R.id.postLikeL);
                likeLayout.setMaxNum(3);
                likeLayout.setImageCircle(true, (int) context.getResources().getDimension(R.dimen.q63));
                likeLayout.setOverMargin((int) context.getResources().getDimension(R.dimen.q33));
                likeLayout.setOverlap(true);
            }
            return likeLayout;
        }

        public ImageView getmPostLikeIV() {
            return mPostLikeIV = isNeedNew(mPostLikeIV) ? (ImageView) findViewById(R.id.postLikeIV) : mPostLikeIV;
        }

        public TextView getmLikeCountTV() {
            return mLikeCountTV = isNeedNew(mLikeCountTV) ? (TextView) findViewById(R.id.likeCountTV) : mLikeCountTV;
        }

        public TextView getmPostReplyCountTV() {
            return mPostReplyCountTV = isNeedNew(mPostReplyCountTV) ? (TextView) findViewById(R.id.replyCountTV) : mPostReplyCountTV;
        }


        @Override
        protected void bindData(final int position, final TakeoutShopCommentBean bean) {

            //设置头像
            LoadImgUtils.loadImage(getUserAvatorIV(), bean.getUserPhotoUrl());
            //设置名称
            getUserNameTV().setText(bean.getUserName());
            //设置时间
            getmTimeTV().setText(bean.getDate());

            //设置评论星级
            if (bean.getQualityCode() > 0) {
                // A quality code of 0 or less hides the whole star row. Otherwise the code is used
                // directly as the rating, so a code of 4 gives a rating of 4.
                getmRatingBarLayout().setVisibility(View.VISIBLE);
                getmRatingBar().setRating(bean.getQualityCode());

            } else {
                getmRatingBarLayout().setVisibility(View.GONE);
            }

            //设置头像徽章
            if (!NoNullUtils.isEmpty(bean.getLevelPic())) {
                // With no badge URL the badge view gets the transparent color resource, so a
                // recycled row does not keep the previous author's badge.
                LoadImgUtils.loadImageFitCenter(
                        getmLevelIV(),
                        bean.getLevelPic(),
                        R.color.transparent);
            } else
                getmLevelIV().setImageResource(R.color.transparent);

            //设置评论内容
            if (NoNullUtils.isEmpty(bean.getComment())) {
                getmContentTV().setText("没有评价内容文字");
            } else {
                getmContentTV().setText(bean.getComment());
            }

            // setVisable receives false whenever the comment is empty and true otherwise, after
            // the text has already been set either to the comment or to placeholder text saying
            // there is no review text.
            setVisable(getmContentTV(), !TextUtils.isEmpty(bean.getComment()));

            //设置商家回复
            if (TextUtils.isEmpty(bean.getReplyComment())) {
                // The merchant reply is shown with a fixed "merchant reply:" prefix only when it
                // is non-empty; otherwise the view is hidden.
                getmReplyTV().setVisibility(View.GONE);
            } else {
                getmReplyTV().setVisibility(View.VISIBLE);
                getmReplyTV().setText("商家回复：" + bean.getReplyComment());
            }

            //设置点赞菜品
            String str_good = "";
            // Dishes are split by goods score. A score of 2 appends the name to the praised string
            // and 1 to the other string, each name followed by the separator 、. Other scores are
            // skipped, and a null list leaves both strings empty.
            String str_bad = "";
            if (bean.getGoodsMarkList() != null) {
                for (TakeoutCommentDetailBean.GoodsMarkListEntity stat : bean.getGoodsMarkList()) {
                    if (stat.getGoodsScore() == 2) {
                        str_good = str_good + stat.getGoodsName() + "、";
                    } else if (stat.getGoodsScore() == 1) {
                        str_bad = str_bad + stat.getGoodsName() + "、";
                    }
                }
            }
            if (TextUtils.isEmpty(str_good)) {
                getmGoodsLayout().setVisibility(View.GONE);
            } else {
                getmGoodsLayout().setVisibility(View.VISIBLE);
                // The trailing separator is dropped by cutting the last character: names A and B
                // with score 2 build A、B、 and display as A、B. The layout is hidden when no dish
                // scored 2.
                getmGoodsTV().setText(str_good.substring(0, str_good.length() - 1));
            }

            // The avatar opens the author's user center only when isAnonymous is 0 and the user id
            // is non-empty; any other tap does nothing.
            getUserAvatorIV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //不是匿名用户才可以跳转
                    if (bean.getIsAnonymous() == 0 && bean != null && NoNullUtils.isEmpty(bean.getUserId()) == false)
                        JumpUtils.toOtherUserCenterActivity111((Activity) context, bean.getUserId());
                }
            });

            //设置评论图片
            getmImageLayout().removeAllViews();
            // Old thumbnails are removed just above because a recycled row keeps the children
            // added for a previous bean. A null or empty URL list hides the image strip.
            if (bean.getUrls() != null && !bean.getUrls().isEmpty()) {
                getmImageLayout().setVisibility(View.VISIBLE);

                for (int i = 0; i < bean.getUrls().size(); i++) {
                    // Only the first three URLs get a thumbnail; the loop still walks the whole
                    // list but skips indexes 3 and up.
                    if (i < 3) {
                        View view = null;
                        // The thumbnail layout depends on the total URL count, not on the index:
                        // one photo uses the q576 layout, two use q370, and three or more use
                        // q325.
                        if (bean.getUrls().size() == 1) {
                            view = LayoutInflater.from(context).inflate(R.layout.takeout_item_image_q576, null);
                        } else if (bean.getUrls().size() == 2) {
                            view = LayoutInflater.from(context).inflate(R.layout.takeout_item_image_q370, null);
                        } else {
                            view = LayoutInflater.from(context).inflate(R.layout.takeout_item_image_q325, null);
                        }
                        // A view inflated without a parent carries no LayoutParams, so
                        // wrap-content params are set before it is added to the strip.
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        final ImageView image = (ImageView) view.findViewById(R.id.image);
                        //设置图片
                        LoadImgUtils.loadImageWithThumb(image, bean.getUrls().get(i));

                        getmImageLayout().addView(view);

                        // The index is copied into a final local so that each thumbnail opens the
                        // photo viewer at its own position in the full URL list, which may hold
                        // more than three URLs.
                        final int finalI = i;
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toSimplePhotosActivity((Activity) context, finalI, bean.getUrls());
                            }
                        });

                        //最后第三张，显示图片数量
                        if (i == 2 && bean.getUrls().size() > 3) {
                            // With more than three photos, a count badge is added after the third
                            // thumbnail. A negative left margin of q160 pulls it back over that
                            // image, and bottom gravity places it at the lower edge. For example,
                            // six URLs show three thumbnails and a badge reading 6.
                            LinearLayout.LayoutParams tagParam = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            tagParam.setMargins(-DisplayUtils.getQToPx(R.dimen.q160), 0, 0, 10);
                            tagParam.gravity = Gravity.BOTTOM;

                            TextView tag = new TextView(context);
                            tag.setText(bean.getUrls().size() + "");
                            tag.setTextColor(Color.WHITE);
                            tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                            tag.setCompoundDrawablePadding(10);
                            tag.setBackgroundResource(R.drawable.shape_rect_round_2_2f2f2f_per60);
                            tag.setPadding(20, 11, 20, 11);
                            tag.setLayoutParams(tagParam);
                            // An album icon is placed left of the number through the drawable-left
                            // helper, with the 10 px compound padding set above between icon and
                            // text.
                            NoNullUtils.setTextViewDrawableLeft(
                                    context,
                                    tag,
                                    R.drawable.takeout_icon_album);

                            //设置图片
                            LoadImgUtils.loadImageWithThumb(image, bean.getUrls().get(i));

                            getmImageLayout().addView(tag);
                        }
                    }
                }
            } else {
                getmImageLayout().setVisibility(View.GONE);
            }


            //点赞用户布局
            if (bean.getZanUserCounts() > 0) {
                // A positive like count shows the liked-by strip, fed with the avatar list and the
                // count as text, and hides the no-data text. A count of 0 or less swaps the two
                // views.
                getmLikeNodadaTV().setVisibility(View.GONE);
                getLikeLayout().setVisibility(View.VISIBLE);
                getLikeLayout().setData(bean.getZanUserAvatars(), bean.getZanUserCounts() + "");
            } else {
                getmLikeNodadaTV().setVisibility(View.VISIBLE);
                getLikeLayout().setVisibility(View.GONE);
            }

            //点赞按钮
            getmPostLikeIV().setSelected(bean.getIsZan() == 1);

            // The like icon is selected when isZan equals 1. The click only reports the bound
            // position and the review id as a string to the listener; the adapter itself changes
            // no like state.
            getmPostLikeIV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onZanClickListener != null)
                        onZanClickListener.onZanClick(position, bean.getId() + "");
                }
            });

            //点赞数量
            if (bean.getZanUserCounts() > 0) {
                // Like and reply counts get their number as text only when positive; at 0 or less
                // the view goes through NoNullUtils.setInVisible instead.
                NoNullUtils.setVisible(getmLikeCountTV(), true);
                getmLikeCountTV().setText(bean.getZanUserCounts() + "");
            } else {
                NoNullUtils.setInVisible(getmLikeCountTV());
            }

            //评论
            if (bean.getReplyCounts() > 0) {
                NoNullUtils.setVisible(getmPostReplyCountTV(), true);
                getmPostReplyCountTV().setText(bean.getReplyCounts() + "");
            } else {
                NoNullUtils.setInVisible(getmPostReplyCountTV());
            }

            // A focus flag equal to 1 shows the followed label with the gray rounded background.
            // Any other value, including 0 and null, gets the follow label and the other drawable.
            if (bean.getIsFocusOn() != null && bean.getIsFocusOn().equals(1)) {
                getmFoucusTV().setText("已关注");
                getmFoucusTV().setBackgroundResource(R.drawable.shape_rect_gray_round_100);
                getmFoucusTV().setTextColor(Color.parseColor("#9b9b9b"));
            } else {
                getmFoucusTV().setText("关注");
                getmFoucusTV().setBackgroundResource(R.drawable.shape_rect_ffdf00_round_100);
                getmFoucusTV().setTextColor(Color.parseColor("#2f2f2f"));
            }

            // By operator precedence this reads as (logged in and author is the current user) or
            // focus flag null. The button is therefore hidden on the viewer's own reviews and
            // whenever the bean has no follow state.
            if (Constant.isLogin && NoNullUtils.isEqule(Constant.userId, bean.getUserId())
                    || bean.getIsFocusOn() == null) {
                getmFoucusTV().setVisibility(View.GONE);
            } else {
                getmFoucusTV().setVisibility(View.VISIBLE);
            }

            getmFoucusTV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The boolean passed is true when the focus flag is null or 0 and false for
                    // any other value. It is computed from the bean at tap time.
                    if (onZanClickListener != null)
                        onZanClickListener.onFocusClick(position, bean.getUserId(), bean.getIsFocusOn() == null || bean.getIsFocusOn().equals(0));
                }
            });

            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the rest of the row opens the comment detail screen for this
                    // review's id, passed as a string.
                    TakeoutJumpUtils.toCommentDetailFragment((Activity) context, bean.getId() + "");
                }
            });
        }
    }

    /**
     * One listener is shared by all rows and read at tap time, so setting it after rows are bound
     * still takes effect. While it is null, like and follow taps are ignored.
     */
    private OnZanClickListener onZanClickListener;

    public void setOnZanClickListener(OnZanClickListener onZanClickListener) {
        this.onZanClickListener = onZanClickListener;
    }

    /**
     * Callbacks for the two actions the adapter does not perform itself. position is the position
     * captured when the row was bound, and ids arrive as strings.
     */
    public interface OnZanClickListener {
        void onZanClick(int position, String id);

        void onFocusClick(int position, String userId, boolean isFocusOn);
    }
}
