/*
 * Shows a brand shop's page: a custom top bar with a cart badge, a header with the shop's images,
 * voice intro, video, follower count and latest comments, and a two-column grid of the shop's
 * products. The inherited pull-list code pages the products through getRequestParem, getDataClass
 * and onSuccess. The header is filled separately: initRecylerView starts getShopInfo, and its
 * result is stored in mBrandBaseInfoBean and drawn by showShopBaseInfo. The follow button, the
 * overflow menu and the login and comment results all update or reread that same bean, so the
 * header is always redrawn from it.
 */
package cn.com.jalmevan.brand;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.brand.adapter.ShopProductListAdapter;
import cn.com.jalmevan.brand.helper.GetShopChatIdHelper;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.BrandFocusEvent;
import cn.com.jalmevan.model.brand.BrandBaseInfoBean;
import cn.com.jalmevan.model.brand.BrandShopCommentBean;
import cn.com.jalmevan.model.brand.ShopProductBean;
import cn.com.jalmevan.model.brand.ShopProductData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.utils.DownloadSoundUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.PlayMusicUtil;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyleViewGridDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BrandShopFragment extends
        OldBasePullRecyclerViewFragment<ShopProductListAdapter.ViewHolder, ShopProductData, ShopProductBean> implements View.OnClickListener {
    /**
     * Read from the "key-id" argument in onCreate; every shop request and every jump to a shop
     * screen uses it.
     */
    private String shopId;
    private ImageView mBackImg;
    private TextView mTitleTv;
    private ImageView mMoreImg, mShopCarImg;
    private ImageView mShopLogoImg;
    private ImageView mTopBgImg, mVideoBgImg;
    private TextView mShopNameTv, mCommentUserNameTv, mCommentContentTv, mCommentCountTv;
    private SimpleDraweeView mSmallImg, mMiddleImg, mLargeImg;
    private RelativeLayout mBossLayout, mCommentCountLayout;
    private LinearLayout mVoiceLayout, mVideoLayout, mCommentLayout;
    private TextView mShopCarCountTv;
    private ImageView mVoiceImg, mVideoPlayImg;
    private LinearLayout mShopFocusLayout;
    private TextView mFocusTv, mProductCountTv;
    private ImageView mFocusImg;
    /**
     * Created on the first tap of the more button and reused after that; its content view is
     * inflated fresh each time.
     */
    private MyDialog moreDialog;

    /**
     * Null until the first shop-info request succeeds; the voice, video, follow and chat actions
     * check it or fall back when it is null.
     */
    private BrandBaseInfoBean mBrandBaseInfoBean;
    /**
     * Only the first three entries are drawn, as the large, middle and small avatars.
     */
    private List<BrandShopCommentBean> mCommentList = new ArrayList<>();

    /**
     * Cart badge count: reloaded from ShopCartCache on every resume and then increased through
     * showShopCarCount.
     */
    private int originalCount = 0;

    private View topView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle is the inherited argument bundle; when it is null, shopId stays null.
        if (bundle != null) {
            shopId = bundle.getString("key-id");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // Inflated with no parent and then handed to the top banner; the minimum height is a
        // fifteenth of the screen, for example 128 px on a 1920 px screen.
        topView = mInflater.inflate(R.layout.layout_brand_goods_detail_top, null);
        topView.setMinimumHeight(Constant.SCREEN_HEIGHT / 15);
        mBackImg = (ImageView) topView.findViewById(R.id.img_back);
        mTitleTv = (TextView) topView.findViewById(R.id.tv_title);
        mMoreImg = (ImageView) topView.findViewById(R.id.img_more);
        mShopCarImg = (ImageView) topView.findViewById(R.id.img_shop_car);
        mShopCarCountTv = (TextView) topView.findViewById(R.id.tv_shop_car_count);
        mBackImg.setOnClickListener(this);
        mMoreImg.setOnClickListener(this);
        mShopCarImg.setOnClickListener(this);

        topBanner.setCustomedTopBanner(topView);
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
    public OldBaseRecyclerViewAdapter<ShopProductListAdapter.ViewHolder, ShopProductBean> getOldAdapter() {
        return new ShopProductListAdapter(mActivity, list);
    }

    @Override
    protected int getFirstPageNo() {
        // Product pages are numbered from 1.
        return 1;
    }

    @Override
    protected void addHeaderFooterView() {
        View view = mInflater.inflate(R.layout.header_brand_shop, null);
        mTopBgImg = (ImageView) view.findViewById(R.id.img_top_bg);
        mShopLogoImg = (ImageView) view.findViewById(R.id.img_logo);
        mBossLayout = (RelativeLayout) view.findViewById(R.id.rl_boss);
        mVoiceLayout = (LinearLayout) view.findViewById(R.id.ll_voice);
        mVoiceImg = (ImageView) view.findViewById(R.id.img_voice);
        mShopNameTv = (TextView) view.findViewById(R.id.tv_shop_name);
        mVideoLayout = (LinearLayout) view.findViewById(R.id.ll_video);
        mVideoBgImg = (ImageView) view.findViewById(R.id.img_video_bg);
        mVideoPlayImg = (ImageView) view.findViewById(R.id.img_play);
        mCommentCountLayout = (RelativeLayout) view.findViewById(R.id.rl_comment_count);
        mCommentCountTv = (TextView) view.findViewById(R.id.tv_comment_count);
        mCommentLayout = (LinearLayout) view.findViewById(R.id.ll_comment);
        mSmallImg = (SimpleDraweeView) view.findViewById(R.id.img_small);
        mMiddleImg = (SimpleDraweeView) view.findViewById(R.id.img_middle);
        mLargeImg = (SimpleDraweeView) view.findViewById(R.id.img_large);
        mCommentUserNameTv = (TextView) view.findViewById(R.id.tv_comment_name);
        mCommentContentTv = (TextView) view.findViewById(R.id.tv_content);
        mProductCountTv = (TextView) view.findViewById(R.id.tv_product_count);
        mShopFocusLayout = (LinearLayout) view.findViewById(R.id.layout_shop_focuns);
        mFocusTv = (TextView) view.findViewById(R.id.tv_focus_count);
        mFocusImg = (ImageView) view.findViewById(R.id.img_focus);

        // Hidden until shop info arrives; showShopBaseInfo makes it visible.
        mShopFocusLayout.setVisibility(View.GONE);


        // Only the logo and the name get listeners here; the voice, follow, play and comment
        // listeners are set in showShopBaseInfo, so those views do nothing before the info loads.
        mShopLogoImg.setOnClickListener(this);
        mShopNameTv.setOnClickListener(this);
        addHeaderView(view);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The count is reread on each resume, so items added on other screens show up in the
        // badge.
        originalCount = ShopCartCache.getInstance().loadTypeCount("brand");
        showShopCarCount(0);
    }

    /**
     * Builds the overflow menu. Each entry closes the dialog first; the message, service and
     * my-shop entries send a logged-out user to login instead of their target.
     */
    private void showTopPopupWindow() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.brand_pop_shop_detail, null);

        if (moreDialog == null) {
            moreDialog = new MyDialog(mActivity);
        }
        TextView messageTV = (TextView) contentView.findViewById(R.id.tv_message);
        TextView serviceTV = (TextView) contentView.findViewById(R.id.tv_service);
        TextView shareTV = (TextView) contentView.findViewById(R.id.tv_share);
        TextView shopTV = (TextView) contentView.findViewById(R.id.tv_my_shop);
        TextView brandHomeTV = (TextView) contentView.findViewById(R.id.tv_brand_home);
        TextView homeTV = (TextView) contentView.findViewById(R.id.tv_home);
        messageTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();

                // Message entry: opens main tab 2 when logged in.
                if (Constant.isLogin) {
                    //跳转
                    JumpUtils.toMainTabFragment(mActivity, 2, 0);
                } else {
                    //登陆
                    JumpUtils.toLoginActivity(mActivity);
                }
            }
        });
        serviceTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
                if (Constant.isLogin) {
                    // Service chat needs a shop id; without one the tap only closes the dialog.
                    if (!TextUtils.isEmpty(shopId)) {
                        getShopChatId();
                    }
                } else {
                    JumpUtils.toLoginActivity(mActivity);
                }
            }
        });
        shareTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
            }
        });
        shopTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();

                if (Constant.isLogin) {
                    //跳转
                    JumpUtils.toBrandFoucusShopListActivity(mActivity);
                } else {
                    //登陆
                    JumpUtils.toLoginActivity(mActivity);
                }
            }
        });
        brandHomeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
                // Goes back to the brand home, clearing the activities above it, and finishes this
                // fragment.
                JumpUtils.toBrandMainActivityClearTop(mActivity);
                finishFragment();
            }
        });
        homeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
                JumpUtils.toMainActivityClearTop(mActivity, null);
            }
        });
        // A tap on the menu's background also closes it.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
            }
        });
        moreDialog.showTop(contentView);
    }

    private void getShopChatId() {
        // Before shop info has loaded, an empty shop name is sent; the request tag ties the call
        // to this screen's requests.
        GetShopChatIdHelper.getShopChatId(mActivity, shopId, mBrandBaseInfoBean == null ?
                "" : mBrandBaseInfoBean.getShopName(), getRequestTag());
    }

    /**
     * Shows originalCount + addCount and stores the sum. For example, with 3 in the cart and
     * addCount 2 the badge shows 5; with a total of 0 it is hidden.
     */
    private void showShopCarCount(int addCount) {
        mShopCarCountTv.setVisibility(originalCount + addCount > 0 ? View.VISIBLE : View.GONE);
        mShopCarCountTv.setText(String.valueOf(originalCount + addCount));
        originalCount += addCount;
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setBackgroundResource(R.color.white);
        }
        recyclerView.addItemDecoration(new RecyleViewGridDivider(mActivity,
                R.dimen.brandmain_gap));
        // Header info is requested once the list is set up, with no wait dialog; the product pages
        // are loaded apart from it.
        getShopInfo(false);
    }

    /**
     * isShowDialog is true only on reloads from onActivityResult; the first load runs silently.
     */
    private void getShopInfo(final boolean isShowDialog) {
        request(BrandRequestParemUtils.getShopBaseInfo(shopId), new TagRequestListner<BrandBaseInfoBean>(BrandBaseInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                if (isShowDialog) {
                    showWaitDialog("加载中…");
                }
            }

            @Override
            public boolean onSuccess(BrandBaseInfoBean brandBaseInfoBean) throws Exception {
                // Stored before drawing, so click handlers and attentionShop read the latest data.
                mBrandBaseInfoBean = brandBaseInfoBean;
                showShopBaseInfo(brandBaseInfoBean);
                return true;
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (isShowDialog) {
                    dismissWaitDialog();
                }
                // A toast is shown for any failed result, whether or not a dialog was shown.
                if (!e.isSuccess()) {
                    AlyToast.show("获取店铺信息失败");
                }
            }
        });
    }

    /**
     * Redraws the whole header from the bean; attentionShop calls it again after a follow change
     * to refresh the count and icon.
     */
    private void showShopBaseInfo(BrandBaseInfoBean brandBaseInfoBean) {
        // The audio download starts only when the shop has an audio URL, which also decides
        // whether the boss voice row is shown.
        if (!TextUtils.isEmpty(brandBaseInfoBean.getAudioUrl())) {
            new DownloadSoundUtils(mActivity, brandBaseInfoBean.getAudioUrl()).startUpdate();
        }
        LoadImgUtils.loadImage(mTopBgImg, R.drawable.brand_bg_shop_default, brandBaseInfoBean.getBkgImgUrl());
        LoadImgUtils.loadImageByType(mShopLogoImg, R.drawable.brand_icon_default, brandBaseInfoBean
                .getLogoImgUrl(), 2);
        mBossLayout.setVisibility(TextUtils.isEmpty(brandBaseInfoBean
                .getAudioUrl()) ? View.GONE : View.VISIBLE);
        mVoiceLayout.setOnClickListener(this);
        setTextView(mShopNameTv, brandBaseInfoBean.getShopName());
        NoNullUtils.setText(mTitleTv, brandBaseInfoBean.getShopName());

        mShopFocusLayout.setVisibility(View.VISIBLE);
        setTextView(mFocusTv, brandBaseInfoBean.getAttentionTotal() + "粉丝");
        // A null follow flag shows the unfollowed icon, the same as false.
        mFocusImg.setImageResource(brandBaseInfoBean.isAttentioned() == null ? R.drawable.brand_icon_shop_focus :
                (brandBaseInfoBean.isAttentioned() ? R.drawable.brand_icon_shop_focused : R.drawable.brand_icon_shop_focus));
        mFocusImg.setOnClickListener(this);

        mVideoLayout.setVisibility(TextUtils.isEmpty(brandBaseInfoBean
                .getVideoUrl()) ? View.GONE : View.VISIBLE);
        LoadImgUtils.loadImage(mVideoBgImg, R.drawable.brand_bg_shop_default, brandBaseInfoBean.getVideoPreviewUrl());
        mVideoPlayImg.setOnClickListener(this);
        // When comments are disabled, both the count row and the comment row are hidden, but their
        // listeners are still set below.
        if (!brandBaseInfoBean.isDisable()) {
            mCommentCountLayout.setVisibility(View.VISIBLE);
            // No comments: the count row shows a prompt to write one and the preview row is
            // hidden.
            if (brandBaseInfoBean.getCommentTotal() == 0) {
                mCommentCountTv.setText("去说两句");
                mCommentLayout.setVisibility(View.GONE);
            } else {
                mCommentCountTv.setText("当前有" + brandBaseInfoBean.getCommentTotal() + "人评论");
                mCommentLayout.setVisibility(View.VISIBLE);
                // The list is cleared before refilling, so a redraw does not add the same comments
                // again.
                mCommentList.clear();
                mCommentList.addAll(brandBaseInfoBean.getCommentList());
                // The avatars fill in order by list size: with 2 comments, the large and middle
                // avatars are loaded and only the first comment's name and text are shown.
                if (mCommentList.size() > 0) {
                    LoadImgUtils.loadImage(mLargeImg, mCommentList.get(0).getUserAvatarUrl());
                    setTextView(mCommentUserNameTv, mCommentList.get(0).getUserNickname() + ":");
                    setTextView(mCommentContentTv, mCommentList.get(0).getCommentContent());
                }
                if (mCommentList.size() > 1) {
                    LoadImgUtils.loadImage(mMiddleImg, mCommentList.get(1).getUserAvatarUrl());
                }
                if (mCommentList.size() > 2) {
                    LoadImgUtils.loadImage(mSmallImg, mCommentList.get(2).getUserAvatarUrl());

                }
            }
        } else {
            mCommentCountLayout.setVisibility(View.GONE);
            mCommentLayout.setVisibility(View.GONE);
        }

        mCommentCountLayout.setOnClickListener(this);
        mCommentLayout.setOnClickListener(this);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // The product grid has two columns.
        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    public RequestParem getRequestParem() {
        // Product list request for this shop, used by the inherited paging code.
        return BrandRequestParemUtils.getShopProductList(shopId);
    }

    @Override
    public Class<ShopProductData> getDataClass() {
        return ShopProductData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ShopProductBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ShopProductBean>() {
            @Override
            public void onClick(int position, ShopProductBean bean) {
                // A null bean is ignored, so tapping it opens no detail page.
                if(bean != null) {
                    JumpUtils.toBrandGoodsDetailActivity(mActivity, bean.getGoodId());
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finishFragment();
                break;
            case R.id.img_more:
                showTopPopupWindow();
                break;
            case R.id.img_logo:
            case R.id.tv_shop_name:
                JumpUtils.toBrandShopInfoActivity(mActivity, shopId);
                break;
            case R.id.ll_voice:
                // The voice toggle works only once shop info has loaded, since it needs the audio
                // URL.
                if (mBrandBaseInfoBean != null) {
                    // If nothing is playing, it starts the speaker animation and playback and
                    // resets the icon when playback finishes; otherwise it stops playback and
                    // resets the icon at once.
                    if (!PlayMusicUtil.get().isOpen()) {
                        mVoiceImg.setImageResource(R.drawable.anim_voice);
                        AnimationDrawable animationDrawable = (AnimationDrawable) mVoiceImg.getDrawable();
                        animationDrawable.start();
                        PlayMusicUtil.get().play(mActivity, mBrandBaseInfoBean.getAudioUrl());
                        PlayMusicUtil.get().setFinishListener(new PlayMusicUtil.onFinishListener() {
                            @Override
                            public void finish() {
                                mVoiceImg.setImageResource(R.drawable.brand_icon_voice3);
                            }
                        });
                    } else {
                        mVoiceImg.setImageResource(R.drawable.brand_icon_voice3);
                        PlayMusicUtil.get().stop();
                    }
                }
                break;
            case R.id.rl_comment_count:
            case R.id.ll_comment:
                JumpUtils.toBrandShopCommentListActivity(mActivity, shopId);
                break;
            case R.id.img_focus:
                // Following needs login; a logged-out user is sent to the login screen.
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(mActivity);
                } else {
                    attentionShop();
                }
                break;
            case R.id.img_play:
                // Video opens only when a video URL is known.
                if (mBrandBaseInfoBean != null && !TextUtils.isEmpty(mBrandBaseInfoBean.getVideoUrl())) {
                    JumpUtils.toVideoActivity(mActivity, mBrandBaseInfoBean.getVideoUrl(), true);
                }
                break;
            case R.id.img_shop_car:
                if (Constant.isLogin) {
                    JumpUtils.toBrandShopCarActivity(mActivity);
                } else {
                    JumpUtils.toLoginActivity(mActivity);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login or a return from the comment screen, shop info is reloaded with
        // a wait dialog so that the follow state and comments are current.
        if ((requestCode == JumpUtils.REQUEST_LOGIN ||
                requestCode == JumpUtils.REQUST_FROM_BRAND_SHOP_COMMENT) && resultCode == Activity.RESULT_OK) {
            getShopInfo(true);
        }
    }

    private void attentionShop() {
        if (mBrandBaseInfoBean != null) {
            // Action 2 is sent when the shop is already followed and 1 when it is not, so the same
            // button both follows and unfollows. A null flag is taken as "not followed", as in
            // showShopBaseInfo.
            boolean attentioned = Boolean.TRUE.equals(mBrandBaseInfoBean.isAttentioned());
            int action = attentioned ? 2 : 1;
            showWaitDialog(attentioned ? "取消关注中…" : "添加关注中…");
            request(BrandRequestParemUtils.setShopAttention(shopId, action),
                    new TagRequestListner<String>(String.class) {
                        @Override
                        public void onEnd(ResultMessage e) {
                            super.onEnd(e);
                            dismissWaitDialog();
                            // On success, a BrandFocusEvent is posted to other EventBus
                            // subscribers and the bean is updated locally without a refetch.
                            if (e.isSuccess()) {
                                EventBus.getDefault().post(new BrandFocusEvent());
                                int count;
                                // Unfollow lowers the count, clamped at 0; follow raises it. For
                                // example, 10 followers while followed gives 9 and the flag
                                // becomes false.
                                if (Boolean.TRUE.equals(mBrandBaseInfoBean.isAttentioned())) {
                                    count = mBrandBaseInfoBean.getAttentionTotal() - 1;
                                    if (count < 0) {
                                        count = 0;
                                    }
                                } else {
                                    count = mBrandBaseInfoBean.getAttentionTotal() + 1;
                                }
                                mBrandBaseInfoBean.setAttentionTotal(count);
                                // The flag is flipped after the count is worked out, because the
                                // count branch reads the old value.
                                mBrandBaseInfoBean.setAttentioned(!Boolean.TRUE.equals(mBrandBaseInfoBean.isAttentioned()));
                                showShopBaseInfo(mBrandBaseInfoBean);
                            } else {
                                AlyToast.show(e.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the voice intro and resets its icon so the animation does not
        // stay running.
        mVoiceImg.setImageResource(R.drawable.brand_icon_voice3);
        PlayMusicUtil.get().stop();
    }

    @Override
    protected void onSuccess(ShopProductData data) {
        super.onSuccess(data);
        // total is the inherited result total, shown in the products heading after each page load.
        setTextView(mProductCountTv, "所有商品  (" + total + ")");
    }
}
