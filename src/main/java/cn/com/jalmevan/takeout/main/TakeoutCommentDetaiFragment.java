/*
 * Shows one takeout comment's detail as a pull-to-refresh list: a header built from a separately
 * fetched detail bean, followed by paged replies that the base fragment loads through
 * getRequestParem and getDataClass. loadDetail runs in initView and on every refresh. Its success
 * fills both the list header and the compact author row in the toolbar, and stores
 * mCommentDetailBean, which the click handlers check before acting. Likes and follows go through
 * TakeoutCommentReplyPresenter, whose callbacks (upResult, followUserResult) patch the cached
 * beans and list in place instead of reloading. Deleting a reply is a direct request whose success
 * removes the item from the local list.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.newVersion.widget.FeedLikeLayout;
import cn.com.jalmevan.community.newVersion.widget.ThumsUpUtils;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseLodingTagRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeoutCommenReplyListData;
import cn.com.jalmevan.takeout.main.bean.TakeoutCommentDetailBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutCommentReplyBaseBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutCommentReplyBean;
import cn.com.jalmevan.takeout.main.presenter.TakeoutCommentReplyContract;
import cn.com.jalmevan.takeout.main.presenter.TakeoutCommentReplyPresenter;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.Iterator;

public class TakeoutCommentDetaiFragment extends BasePullRecyclerViewFragment<TakeoutCommenReplyListData, TakeoutCommentReplyBean> implements TakeoutCommentReplyContract.IView, ITakeoutReplyPopContract.IView {
    /**
     * Read from the "key-id" argument in onCreate. It is stays null when no arguments are given,
     * and it is passed to every request and screen jump in this class.
     */
    private String commentId;
    private ImageView mHeaderAvatarIV;
    private TextView mHeaderUserNameTV, mHeaderTimeTV, mHeaderCommentTV, mHeaderMerchantsRelyTV, mHeaderReplyCountTV, mHeaderUserFavTV;
    private LinearLayout mHeaderRatingBarLayout, mHeaderGoodsLayout, mHeaderViewImageLayout;
    private RatingBar mHeaderRatingBar;
    private TextView mHeaderGoodsTV, mHeaderPostLikeCountTV, mHeaderLikeNoDataTV;
    private RecyclerView mHeaderViewImageRV;
    private ImageView mHeaderUserLevelIV, mHeaderPostLikeIV, mHeaderNoReplyDataIV;
    private CommonAdapter<String> mImageAdapter;
    private FeedLikeLayout mHeaderPostLikeLayout;
    private View mHeaderView;
    /**
     * Compact author row in the custom toolbar. The scroll listener shows it only after the list
     * has scrolled more than 200 px.
     */
    private LinearLayout mTopBannerCenterLayout;
    private ImageView mTopBannerAvatarIV;
    private TextView mTopBannerUserNameTV, mTopBannerTimeTV, mTopBannerUserFavTV;
    private ImageView mTopBannerUserLevelIV;

    private ImageView mEmojiIV;
    private TextView mToCommentTV;
    private TextView mSendCommentTV;
    private TakeoutCommentReplyPresenter presenter;
    /**
     * Null until the first detail request succeeds. Most click handlers check for null so that
     * taps before loading do nothing.
     */
    private TakeoutCommentDetailBean mCommentDetailBean;
    /**
     * Created in getAdapter. upResult and deleteComment edit the shared list and then call
     * notifyDataSetChanged on it.
     */
    private TakeoutCommentReplyAdapter madapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            commentId = getArguments().getString("key-id");
        }
        // The presenter receives this fragment as its view, so results come back through
        // replyRequestStart, upResult, followUserResult and commentResult.
        presenter = new TakeoutCommentReplyPresenter(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        // Inflated without a parent and passed to topBanner as its custom content. The fields
        // below point into this view, not into the fragment layout.
        View view = View.inflate(getActivity(), R.layout.takeout_comment_deital_top_banner_center, null);
        mTopBannerCenterLayout = (LinearLayout) view.findViewById(R.id.top_center_cst);
        mTopBannerAvatarIV = (ImageView) view.findViewById(R.id.iv_user_avatar);
        mTopBannerUserNameTV = (TextView) view.findViewById(R.id.tvUserName);
        mTopBannerTimeTV = (TextView) view.findViewById(R.id.tvTime);
        mTopBannerUserLevelIV = (ImageView) view.findViewById(R.id.iv_level);
        mTopBannerUserFavTV = (TextView) view.findViewById(R.id.tv_fav);

        topBanner.setCustomedTopBanner(view);

        view.findViewById(R.id.left_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        mTopBannerAvatarIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the header avatar, anonymous comments (isAnonymous != 0) do not open the
                // author's user page.
                if (mCommentDetailBean != null && mCommentDetailBean.getIsAnonymous() == 0 && !NoNullUtils.isEmpty(mCommentDetailBean.getUserId())) {
                    JumpUtils.toOtherUserCenterActivity111(mActivity, mCommentDetailBean.getUserId());
                }
            }
        });

        mTopBannerUserFavTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentDetailBean != null) {
                    // The second argument is true when isFocusOn is null or 0, which asks to
                    // follow. When it is 1 it is false, which asks to unfollow. The -1 position
                    // matches followUserResult, which updates only the detail bean.
                    doFollowUser(mCommentDetailBean.getUserId(), mCommentDetailBean.getIsFocusOn() == null || mCommentDetailBean.getIsFocusOn().equals(0), -1);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_comment_detail;
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        mEmojiIV = (ImageView) findViewById(R.id.emojiCheckIV);
        mToCommentTV = (TextView) findViewById(R.id.toCommentTV);
        mSendCommentTV = (TextView) findViewById(R.id.sendCommentTV);

        mEmojiIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentDetailBean != null) {
                    // The emoji button passes true as the last flag, while the two text buttons
                    // pass false. All three pass -1 for both positions and no target user, so the
                    // reply is aimed at the comment itself.
                    TakeoutJumpUtils.toTakeoutCommentReplyActivity(mActivity, -1, -1, commentId, null, null, 0,true);
                }
            }
        });

        mToCommentTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentDetailBean != null) {
                    TakeoutJumpUtils.toTakeoutCommentReplyActivity(mActivity, -1, -1, commentId, null, null, 0,false);
                }
            }
        });

        mSendCommentTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentDetailBean != null) {
                    TakeoutJumpUtils.toTakeoutCommentReplyActivity(mActivity, -1, -1, commentId, null, null, 0,false);
                }
            }
        });
        // The header detail is loaded here, separately from the reply list that the base class
        // pages in.
        loadDetail();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // A pull-down refresh reloads both parts: the reply list through super and the header
        // detail through loadDetail.
        loadDetail();
    }

    @Override
    protected void onLoadOver(boolean isOk) {
        super.onLoadOver(isOk);
        // The no-reply image is visible exactly when isOk is true, and the footer text is cleared
        // then. Otherwise the footer shows "- END -". The NoNullUtils calls cover header views
        // that may not exist yet.
        NoNullUtils.setVisible(mHeaderNoReplyDataIV, isOk);
        // total comes from the base class and is wrapped in full-width parentheses. For example, 5
        // becomes "（5）".
        NoNullUtils.setText(mHeaderReplyCountTV, "（" + total + "）");
        if (isOk) {
            getFooter().setLoadingText("");
        } else {
            getFooter().setLoadingText("- END -");
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // getScrollYDistance casts the layout manager to LinearLayoutManager, so this must stay a
        // LinearLayoutManager or a subclass of it.
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Each page of replies is requested by commentId. The page size comes from getPageSize.
        return TakeoutRequestParamUtils.getTakeoutCommentReplyList(commentId);
    }

    @Override
    public Class getDataClass() {
        return TakeoutCommenReplyListData.class;
    }


    @Override
    protected int getPageSize() {
        return 20;
    }

    @Override
    protected void addHeaderFooterView() {
        // Inflated with a null root, which drops the layout params from the XML. The next line
        // restores full width and wrap-content height.
        mHeaderView = mInflater.inflate(R.layout.takeout_header_comment_detail, null, false);
        mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        mHeaderAvatarIV = (ImageView) mHeaderView.findViewById(R.id.iv_user_avatar);
        mHeaderUserNameTV = (TextView) mHeaderView.findViewById(R.id.tvUserName);
        mHeaderTimeTV = (TextView) mHeaderView.findViewById(R.id.tvTime);
        mHeaderRatingBar = (RatingBar) mHeaderView.findViewById(R.id.ratingbar);
        mHeaderRatingBarLayout = (LinearLayout) mHeaderView.findViewById(R.id.layout_ratingbar);
        mHeaderCommentTV = (TextView) mHeaderView.findViewById(R.id.tvComment);
        mHeaderUserLevelIV = (ImageView) mHeaderView.findViewById(R.id.iv_level);
        mHeaderMerchantsRelyTV = (TextView) mHeaderView.findViewById(R.id.tvReplayComment);
        mHeaderGoodsLayout = (LinearLayout) mHeaderView.findViewById(R.id.layout_good);
        mHeaderGoodsTV = (TextView) mHeaderView.findViewById(R.id.tvGood);
        mHeaderViewImageRV = (RecyclerView) mHeaderView.findViewById(R.id.imgRV);
        mHeaderViewImageLayout = (LinearLayout) mHeaderView.findViewById(R.id.imgLayout);
        mHeaderPostLikeIV = (ImageView) mHeaderView.findViewById(R.id.postLikeIV);
        mHeaderPostLikeCountTV = (TextView) mHeaderView.findViewById(R.id.likeCountTV);
        mHeaderLikeNoDataTV = (TextView) mHeaderView.findViewById(R.id.tv_like_nodata);
        mHeaderPostLikeLayout = (FeedLikeLayout) mHeaderView.findViewById(R.id.postLikeL);
        mHeaderUserFavTV = (TextView) mHeaderView.findViewById(R.id.tv_fav);
        mHeaderNoReplyDataIV = (ImageView) mHeaderView.findViewById(R.id.iv_no_reply);
        mHeaderReplyCountTV = (TextView) mHeaderView.findViewById(R.id.tv_reply_count);
        // Three-column grid, used only when the comment has three or more images. loadDetail lays
        // out one or two images by hand.
        mHeaderViewImageRV.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // Starts with no data. loadDetail fills it through setDatas when there are at least three
        // URLs.
        mHeaderViewImageRV.setAdapter(mImageAdapter = new CommonAdapter<String>(mActivity, R.layout.takeout_item_image_q325, null) {
            @Override
            public void convert(ViewHolder holder, final String o) {
                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.image), o);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCommentDetailBean != null && mCommentDetailBean.getUrls() != null) {
                            // The start index is found with indexOf. With duplicate URLs, tapping
                            // any copy opens the first one: for [a, b, a], tapping the third image
                            // opens index 0.
                            JumpUtils.toSimplePhotosActivity(mActivity, mCommentDetailBean.getUrls().indexOf(o), mCommentDetailBean.getUrls());
                        }
                    }
                });
            }
        });


        mHeaderAvatarIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentDetailBean != null && mCommentDetailBean.getIsAnonymous() == 0 && !NoNullUtils.isEmpty(mCommentDetailBean.getUserId())) {
                    JumpUtils.toOtherUserCenterActivity111(mActivity, mCommentDetailBean.getUserId());
                }
            }
        });

        mHeaderPostLikeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null reply id with positions -1 and -1 targets the top comment. upResult uses
                // that same -1/-1 pair to update the header instead of a list row.
                doThumbsUp(commentId, null, -1, -1);
            }
        });
        mHeaderUserFavTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentDetailBean != null) {
                    doFollowUser(mCommentDetailBean.getUserId(), mCommentDetailBean.getIsFocusOn() == null || mCommentDetailBean.getIsFocusOn().equals(0), -1);
                }
            }
        });
        mHeaderPostLikeLayout.setOnAvatarClickListener(new FeedLikeLayout.OnAvatarClickListener() {
            @Override
            public void onAvatarLayoutClick() {
                TakeoutJumpUtils.toTakeoutShopZanPersonListFragment(mActivity, commentId);
            }
        });
        // Registered as a header, so the base list treats it as an extra first row in front of the
        // replies.
        addHeaderView(mHeaderView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the toolbar author row once the header has mostly scrolled off (over 200
                // px) and hides it again when scrolling back.
                if (getScrollYDistance() > 200) {
                    NoNullUtils.setVisible(mTopBannerCenterLayout, true);
                } else {
                    NoNullUtils.setVisible(mTopBannerCenterLayout, false);
                }
            }
        });
    }

    /**
     * Estimates the vertical scroll offset as the first visible position times that row's height,
     * minus the row's top. This assumes earlier rows share its height. Examples: position 0 with
     * top -150 gives 150; position 2, height 300, top -50 gives 650.
     */
    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<TakeoutCommentReplyBean>() {
            @Override
            public void onClick(int postion, TakeoutCommentReplyBean bean) {
                // Tapping a reply row opens the reply screen aimed at that reply's author and id.
                // The row position is passed, with -1 as the inner reply position.
                TakeoutJumpUtils.toTakeoutCommentReplyActivity(mActivity, postion, -1, commentId, bean.getUserId() + "", bean.getUserName(), bean.getEstimateReplyId(),false);
            }
        };
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter shares the base class's list, so local edits made elsewhere only need
        // notifyDataSetChanged.
        madapter = new TakeoutCommentReplyAdapter(mActivity, list);
        madapter.setOnInnerItemClickListener(new TakeoutCommentReplyAdapter.OnInnerItemClickListener() {
            @Override
            public void onInnerItemClick(int postion, int replyPostion, TakeoutCommentReplyBaseBean replyBaseBean) {
                TakeoutJumpUtils.toTakeoutCommentReplyActivity(mActivity, postion, replyPostion, commentId, replyBaseBean.getUserId() + "", replyBaseBean.getUserName(), replyBaseBean.getEstimateReplyId(),false);
            }

            @Override
            public void onInnerZanClick(int postion, int replyPostion, TakeoutCommentReplyBaseBean replyBaseBean) {
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(mActivity);
                    return;
                }
                // The reply id is sent as a string. postion and replyPostion come back in upResult
                // to locate the nested bean to flip.
                doThumbsUp(commentId, replyBaseBean.getEstimateReplyId() + "", postion, replyPostion);
            }

            @Override
            public void onInnerMoreClick(View v, int postion, int replyPostion, TakeoutCommentReplyBaseBean replyBaseBean) {
                // Shows the popup from getInstance with this fragment as its callback, so
                // onReplyToRelyClick and onReplyToDelClick return here. The last argument is true
                // when the reply's author id equals Constant.userId.
                TakeoutReplyMorePop.getInstance(mActivity, TakeoutCommentDetaiFragment.this).showAsDropDown(v, commentId, replyBaseBean.getEstimateReplyId() + "", postion, replyPostion, replyBaseBean, NoNullUtils.isEqule(replyBaseBean.getUserId() + "", Constant.userId));
            }

            @Override
            public void onrZanClick(int postion, TakeoutCommentReplyBean replyBaseBean) {
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(mActivity);
                    return;
                }
                // A top-level reply is addressed by its row position with -1 as the inner
                // position. upResult then flips the row bean itself.
                doThumbsUp(commentId, replyBaseBean.getEstimateReplyId() + "", postion, -1);
            }

            @Override
            public void onMoreClick(View v, int postion, TakeoutCommentReplyBean replyBaseBean) {
                // Same popup as for nested replies, with -1 as the inner position so that a delete
                // removes the whole row.
                TakeoutReplyMorePop.getInstance(mActivity, TakeoutCommentDetaiFragment.this).showAsDropDown(v, commentId, replyBaseBean.getEstimateReplyId() + "", postion, -1, replyBaseBean, NoNullUtils.isEqule(replyBaseBean.getUserId() + "", Constant.userId));
            }
        });
        return madapter;
    }

    private void loadDetail() {
        RequestParem requestParem = TakeoutRequestParamUtils.getTakeoutCommentDetail(commentId);
        // The listener is tied to this fragment, so the base listener class can manage the loading
        // state around the request.
        IonNetInterface.get().doRequest(requestParem, new BaseLodingTagRequestLisenter<TakeoutCommentDetailBean>(TakeoutCommentDetaiFragment.this, TakeoutCommentDetailBean.class) {

            @Override
            public boolean onSuccess(final TakeoutCommentDetailBean takeoutDetailBean) throws Exception {
                // Stored before any view is touched, so setZanView, setFollowView and the click
                // handlers all read the same bean.
                mCommentDetailBean = takeoutDetailBean;
                LoadImgUtils.loadImage(mHeaderAvatarIV, takeoutDetailBean.getUserPhotoUrl());
                LoadImgUtils.loadImage(mTopBannerAvatarIV, takeoutDetailBean.getUserPhotoUrl());
                mHeaderUserNameTV.setText(takeoutDetailBean.getUserName());
                mTopBannerUserNameTV.setText(takeoutDetailBean.getUserName());
                mHeaderTimeTV.setText(takeoutDetailBean.getDate());
                mTopBannerTimeTV.setText(takeoutDetailBean.getDate());
                // The rating row appears only for a positive qualityCode. Zero or negative hides
                // it.
                if (takeoutDetailBean.getQualityCode() > 0) {
                    mHeaderRatingBarLayout.setVisibility(View.VISIBLE);
                    mHeaderRatingBar.setRating(takeoutDetailBean.getQualityCode());
                } else {
                    mHeaderRatingBarLayout.setVisibility(View.GONE);
                }
                mHeaderCommentTV.setText(takeoutDetailBean.getComment());
                setVisible(mHeaderCommentTV, !TextUtils.isEmpty(takeoutDetailBean.getComment()));

                if (!NoNullUtils.isEmpty(takeoutDetailBean.getLevelPic())) {
                    LoadImgUtils.loadImageFitCenter(mHeaderUserLevelIV, takeoutDetailBean.getLevelPic(), R.color.transparent);
                    LoadImgUtils.loadImageFitCenter(mTopBannerUserLevelIV, takeoutDetailBean.getLevelPic(), R.color.transparent);
                } else {
                    mHeaderUserLevelIV.setImageResource(R.color.transparent);
                    mTopBannerUserLevelIV.setImageResource(R.color.transparent);
                }
                if (TextUtils.isEmpty(takeoutDetailBean.getReplyComment())) {
                    mHeaderMerchantsRelyTV.setVisibility(View.GONE);
                } else {
                    mHeaderMerchantsRelyTV.setVisibility(View.VISIBLE);
                    mHeaderMerchantsRelyTV.setText("商家回复：" + takeoutDetailBean.getReplyComment());
                }
                // Collects names of goods whose score equals 2, each followed by "、". The trailing
                // separator is removed below. For example, A and B give "A、B、", which is shown as
                // "A、B".
                String goods = "";
                if (takeoutDetailBean.getGoodsMarkList() != null) {
                    for (TakeoutCommentDetailBean.GoodsMarkListEntity en : takeoutDetailBean.getGoodsMarkList()) {
                        if (en.getGoodsScore() == 2) {
                            goods += en.getGoodsName() + "、";
                        }
                    }
                }
                if (TextUtils.isEmpty(goods)) {
                    mHeaderGoodsLayout.setVisibility(View.GONE);
                } else {
                    mHeaderGoodsLayout.setVisibility(View.VISIBLE);
                    mHeaderGoodsTV.setText(goods.substring(0, goods.length() - 1));
                }

                // Layout depends on image count. None hides both containers. One or two are
                // inflated by hand into the linear layout, with the item layout chosen by count.
                // Three or more go to the grid adapter.
                if (NoNullUtils.isEmptyOrNull(takeoutDetailBean.getUrls())) {
                    mHeaderViewImageRV.setVisibility(View.GONE);
                    mHeaderViewImageLayout.setVisibility(View.GONE);
                } else if (takeoutDetailBean.getUrls().size() < 3) {
                    mHeaderViewImageRV.setVisibility(View.GONE);
                    mHeaderViewImageLayout.setVisibility(View.VISIBLE);
                    // Clears views from the previous load. loadDetail runs again on every refresh,
                    // and without this the images would pile up.
                    mHeaderViewImageLayout.removeAllViews();
                    for (int i = 0; i < takeoutDetailBean.getUrls().size(); i++) {
                        View root = null;
                        if (takeoutDetailBean.getUrls().size() == 1) {
                            root = LayoutInflater.from(mActivity).inflate(R.layout.takeout_item_image_q576, null);
                        } else if (takeoutDetailBean.getUrls().size() == 2) {
                            root = LayoutInflater.from(mActivity).inflate(R.layout.takeout_item_image_q370, null);
                        } else {
                            root = LayoutInflater.from(mActivity).inflate(R.layout.takeout_item_image_q325, null);
                        }
                        root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        ImageView imageView = (ImageView) root.findViewById(R.id.image);
                        LoadImgUtils.loadImageWithThumb(imageView, takeoutDetailBean.getUrls().get(i));
                        mHeaderViewImageLayout.addView(root);
                        // Copied to a final local so each click handler opens the gallery at its
                        // own image index.
                        final int finalI = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toSimplePhotosActivity(mActivity, finalI, mCommentDetailBean.getUrls());
                            }
                        });
                    }
                } else {
                    mHeaderViewImageLayout.setVisibility(View.GONE);
                    mHeaderViewImageRV.setVisibility(View.VISIBLE);
                    mImageAdapter.setDatas(takeoutDetailBean.getUrls());
                }

                // Both helpers read the freshly stored bean. They must run after the assignment
                // above.
                setZanView(mCommentDetailBean);
                setFollowView(mCommentDetailBean);
                // Returns the base listener's result unchanged after the header has been filled.
                return super.onSuccess(takeoutDetailBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The page switches to its content view whether or not the request succeeded. A
                // failure also shows the server's message as a toast.
                showSuccessView();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * The like icon is selected when isZan is 1. The avatar strip (up to 6 circular avatars) needs
     * a positive count and a non-empty avatar list; otherwise the no-data text shows. The count
     * label needs only a positive count.
     */
    private void setZanView(TakeoutCommentDetailBean takeoutDetailBean) {
        mHeaderPostLikeIV.setSelected(takeoutDetailBean.getIsZan() == 1);
        if (takeoutDetailBean.getZanUserCounts() > 0 && !NoNullUtils.isEmptyOrNull(takeoutDetailBean.getZanUserAvatars())) {
            mHeaderLikeNoDataTV.setVisibility(View.GONE);
            mHeaderPostLikeLayout.setVisibility(View.VISIBLE);
            mHeaderPostLikeLayout.setMaxNum(6);
            mHeaderPostLikeLayout.setMarginRight((int) getResources().getDimension(R.dimen.q40));
            mHeaderPostLikeLayout.setDisplayMore(true);

            mHeaderPostLikeLayout.setImageCircle(true, (int) getResources().getDimension(R.dimen.q86));
            mHeaderPostLikeLayout.setData(takeoutDetailBean.getZanUserAvatars(), takeoutDetailBean.getZanUserCounts() + "");
        } else {
            mHeaderLikeNoDataTV.setVisibility(View.VISIBLE);
            mHeaderPostLikeLayout.setVisibility(View.GONE);
        }

        if (takeoutDetailBean.getZanUserCounts() > 0) {
            NoNullUtils.setVisible(mHeaderPostLikeCountTV, true);
            mHeaderPostLikeCountTV.setText(takeoutDetailBean.getZanUserCounts() + "");
        } else {
            NoNullUtils.setVisible(mHeaderPostLikeCountTV, false);
        }
    }

    /**
     * The follow state is read from mCommentDetailBean, while visibility uses the parameter;
     * callers pass that same bean. isFocusOn 1 gets the grey style, and any other value gets the
     * yellow style.
     */
    private void setFollowView(TakeoutCommentDetailBean takeoutCommentDetailBean) {
        if (mCommentDetailBean.getIsFocusOn() != null && mCommentDetailBean.getIsFocusOn().equals(1)) {
            mHeaderUserFavTV.setText("已关注");
            mHeaderUserFavTV.setBackgroundResource(R.drawable.shape_rect_gray_round_100);
            mHeaderUserFavTV.setTextColor(Color.parseColor("#9b9b9b"));
            mTopBannerUserFavTV.setText("已关注");
            mTopBannerUserFavTV.setBackgroundResource(R.drawable.shape_rect_gray_round_100);
            mTopBannerUserFavTV.setTextColor(Color.parseColor("#9b9b9b"));
        } else {
            mHeaderUserFavTV.setText("关注");
            mHeaderUserFavTV.setBackgroundResource(R.drawable.shape_rect_ffdf00_round_100);
            mHeaderUserFavTV.setTextColor(Color.parseColor("#2f2f2f"));
            mTopBannerUserFavTV.setText("关注");
            mTopBannerUserFavTV.setBackgroundResource(R.drawable.shape_rect_ffdf00_round_100);
            mTopBannerUserFavTV.setTextColor(Color.parseColor("#2f2f2f"));
        }
        // The button is hidden when the logged-in user wrote the comment, or when isFocusOn is
        // null. Otherwise both copies are shown.
        if ((Constant.isLogin && NoNullUtils.isEqule(Constant.userId, takeoutCommentDetailBean.getUserId())) || takeoutCommentDetailBean.getIsFocusOn() == null) {
            mHeaderUserFavTV.setVisibility(View.GONE);
            mTopBannerUserFavTV.setVisibility(View.GONE);
        } else {
            mHeaderUserFavTV.setVisibility(View.VISIBLE);
            mTopBannerUserFavTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that return RESULT_OK are handled. Cancelled screens change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // A result for request 0x323 triggers a pull-down reload, so both the header and the
            // replies are fetched again.
            case 0x323:
                onAutoPullDownReal();
                break;
        }
    }

    /**
     * Requires login. Otherwise the login screen opens and no request is sent. The presenter
     * returns postion and replyPostion unchanged in upResult.
     */
    private void doThumbsUp(String commentId, String replayId, int postion, int replyPostion) {
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(mActivity);
            return;
        }
        presenter.doUp(commentId, replayId, postion, replyPostion);
    }

    /**
     * isFollow true asks to follow and false asks to unfollow. postion is passed through to
     * followUserResult.
     */
    private void doFollowUser(String userId, boolean isFollow, int postion) {
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(mActivity);
            return;
        }
        presenter.doFollowUser(isFollow, userId, postion);
    }

    @Override
    public void commentResult(boolean result) {
        dismissWaitDialog();
    }

    @Override
    public void upResult(boolean result, int postion, int replyPosition) {
        dismissWaitDialog();

        if (result) {
            // The -1/-1 pair means the top comment shown in the header, not a reply row.
            if (postion == -1 && replyPosition == -1) {
                if (mCommentDetailBean != null) {
                    // The animation receives isZan as it was before the flip on the next lines.
                    ThumsUpUtils.support(mActivity, mHeaderPostLikeIV, mCommentDetailBean.getIsZan());
                    mHeaderPostLikeIV.setSelected(!mHeaderPostLikeIV.isSelected());
                    // Local state is toggled only after the server reports success. 1 means liked
                    // and 0 means not liked.
                    mCommentDetailBean.setIsZan(mCommentDetailBean.getIsZan() == 1 ? 0 : 1);
                    if (mCommentDetailBean.getIsZan() == 1) {
                        if (mCommentDetailBean.getZanUserAvatars() == null) {
                            mCommentDetailBean.setZanUserAvatars(new ArrayList<String>());
                        }
                        // Adds the current user's avatar and raises the count. For example, 4
                        // likes becomes 5 and the strip redraws.
                        mCommentDetailBean.getZanUserAvatars().add(Constant.userAvatar);
                        mCommentDetailBean.setZanUserCounts(mCommentDetailBean.getZanUserCounts() + 1);
                        setZanView(mCommentDetailBean);
                    } else {
                        // When the avatar list is already empty or null, nothing is changed or
                        // redrawn.
                        if (!NoNullUtils.isEmptyOrNull(mCommentDetailBean.getZanUserAvatars())) {
                            // Removes every avatar equal to the current user's and lowers the
                            // count once per removal. The iterator is used so elements can be
                            // removed while looping.
                            Iterator<String> iterator = mCommentDetailBean.getZanUserAvatars().iterator();
                            while (iterator.hasNext()) {
                                String s = iterator.next();
                                if (NoNullUtils.isEqule(s, Constant.userAvatar)) {
                                    iterator.remove();
                                    mCommentDetailBean.setZanUserCounts(mCommentDetailBean.getZanUserCounts() - 1);
                                }
                            }
                            setZanView(mCommentDetailBean);
                        }
                    }
                }
            } else {
                // Guards against the list having shrunk since the request started. Out-of-range
                // rows are ignored.
                if (postion < list.size()) {
                    TakeoutCommentReplyBean takeoutCommentReplyBean = list.get(postion);
                    // Flips the row bean itself when there is no inner position or it does not fit
                    // its reply list. For example, replyPosition 3 with two nested replies toggles
                    // the row.
                    if (replyPosition == -1 || takeoutCommentReplyBean == null || NoNullUtils.isEmptyOrNull(takeoutCommentReplyBean.getReplyList()) || replyPosition >= takeoutCommentReplyBean.getReplyList().size()) {
                        if (takeoutCommentReplyBean != null) {
                            takeoutCommentReplyBean.setIsZan(takeoutCommentReplyBean.getIsZan() == 1 ? 0 : 1);
                            if (takeoutCommentReplyBean.getIsZan() == 1) {
                                takeoutCommentReplyBean.setZanUserCounts(takeoutCommentReplyBean.getZanUserCounts() + 1);
                            } else {
                                takeoutCommentReplyBean.setZanUserCounts(takeoutCommentReplyBean.getZanUserCounts() - 1);
                            }
                        }
                    } else {
                        TakeoutCommentReplyBaseBean replyBaseBean = takeoutCommentReplyBean.getReplyList().get(replyPosition);
                        if (replyBaseBean != null) {
                            replyBaseBean.setIsZan(replyBaseBean.getIsZan() == 1 ? 0 : 1);
                            if (replyBaseBean.getIsZan() == 1) {
                                replyBaseBean.setZanUserCounts(replyBaseBean.getZanUserCounts() + 1);
                            } else {
                                replyBaseBean.setZanUserCounts(replyBaseBean.getZanUserCounts() - 1);
                            }
                        }
                    }
                    // Redraws the whole list, because the change may sit in a nested reply inside
                    // a row.
                    madapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void replyRequestStart() {
        // Shown when the presenter starts a request. Each result callback above dismisses it.
        showWaitDialog("处理中...");
    }

    @Override
    public void followUserResult(boolean result, boolean isFollow, String userId, int postion) {
        dismissWaitDialog();
        if (result) {
            if (mCommentDetailBean != null) {
                // Stores 1 after a follow and 0 after an unfollow, so the next tap sends the
                // opposite request.
                mCommentDetailBean.setIsFocusOn(isFollow ? 1 : 0);
            }
            setFollowView(mCommentDetailBean);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the popup obtained through getInstance before the fragment goes away.
        TakeoutReplyMorePop.destroy();
        super.onDestroy();
    }

    @Override
    public void onReplyToRelyClick(int postion, int replyPostion, String replyId, TakeoutCommentReplyBaseBean replyBaseBean) {
        // Opens the reply screen aimed at the chosen reply's author and id, passing both positions
        // back.
        TakeoutJumpUtils.toTakeoutCommentReplyActivity(mActivity, postion, replyPostion, commentId, replyBaseBean.getUserId() + "", replyBaseBean.getUserName(), replyBaseBean.getEstimateReplyId(),false);
    }

    @Override
    public void onReplyToDelClick(final int postion, final int replyPostion, String replyId, final TakeoutCommentReplyBaseBean replyBaseBean) {
        //删除
        DialogUtil.showAppHintDialog(Color.parseColor("#037CFE"), mActivity, "确定", "取消", "确认删除这条回复吗？", "", new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void clickSure(Object b) {
                // Deletes by the reply's own id. The positions are kept so the success handler can
                // remove the item locally.
                deleteComment(postion, replyPostion, replyBaseBean.getEstimateReplyId() + "");
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void deleteComment(final int postion, final int replyPostion, final String replyId) {
        // Only the reply id is given; the first argument is null.
        RequestParem requestParem = TakeoutRequestParamUtils.getTakeoutDeleteComment(null, replyId);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String data) throws Exception {
                AlyToast.show("删除成功~");
                // The position is checked against the current list, which a refresh or another
                // delete may have changed.
                if (postion >= 0 && postion < list.size()) {
                    TakeoutCommentReplyBean takeoutCommentReplyBean = list.get(postion);
                    // A negative inner position removes the whole top-level row. Otherwise only
                    // the nested reply at replyPostion is removed, if it is in range.
                    if (replyPostion < 0) {
                        // remove(Object) removes the first element equal to this bean.
                        list.remove(takeoutCommentReplyBean);
                        madapter.notifyDataSetChanged();
                    } else {
                        if (!NoNullUtils.isEmptyOrNull(takeoutCommentReplyBean.getReplyList()) && replyPostion < takeoutCommentReplyBean.getReplyList().size()) {
                            TakeoutCommentReplyBaseBean takeoutCommentReplyBaseBean = takeoutCommentReplyBean.getReplyList().get(replyPostion);
                            if (takeoutCommentReplyBaseBean != null) {
                                takeoutCommentReplyBean.getReplyList().remove(takeoutCommentReplyBaseBean);
                                madapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                // Returns the base listener's result after the local list has been updated.
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failed delete leaves the list unchanged and shows the server's message as a
                // toast.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }
}
