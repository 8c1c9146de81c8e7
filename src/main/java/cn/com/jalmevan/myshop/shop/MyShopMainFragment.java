/*
 * Shows the signed-in user's shop page: a collapsing header filled from shop info and cached user
 * info, and above it a tab strip whose ViewPager holds one child page per shop category. initView
 * wires the views and listeners, then calls requestShopInfo. On success that binds the header and
 * then calls requestTabList, which rebuilds the shared title and fragment lists that the adapter
 * reads. Changing a photo runs a chain: the avatar or header tap sets currentSetType, a picker
 * dialog leads to album, crop and upload callbacks, then the presenter is called, and
 * modifyInfoSuccess updates the views. RxBus events and activity results re-enter that flow,
 * reloading the tabs or rebinding the header.
 */
package cn.com.jalmevan.myshop.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.mine.contract.IInfoContract;
import cn.com.jalmevan.myshop.mine.contract.InfoPresenter;
import cn.com.jalmevan.myshop.shop.mode.GoodsOperationEvent;
import cn.com.jalmevan.myshop.shop.mode.ShopCategoryBean;
import cn.com.jalmevan.myshop.shop.mode.ShopInfoBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.app.BarUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.device.NetworkUtils;
import cn.zalbetix.base.common.utils.rx.BaseRxBusSubscriber;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.headerviewpager.HeaderScrollHelper;
import cn.zalbetix.base.common.widget.headerviewpager.HeaderViewPager;
import cn.zalbetix.base.common.widget.headerviewpager.PagerSlidingTabStrip;
import cn.zalbetix.base.middle.components.BaseHintFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.mode.UserInfoEvent;
import cn.zalbetix.base.middle.mvp.PageStatus;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;
import cn.zalbetix.base.middle.umeng.EventCountUtils;
import cn.zalbetix.base.middle.view.PageHintView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IInfoContract.IView so that the InfoPresenter created in initView can call back into
 * modifyInfoSuccess and modifyInfoEnd after a profile or shop update.
 */
public class MyShopMainFragment extends BaseHintFragment implements IInfoContract.IView {
    private ViewPager viewPager;
    private TextView headerShareTV;
    private HeaderViewPager scrollableLayout;
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * mFragmentList and mTitles are parallel lists that share an index. requestTabList always
     * clears and refills them together, and both the adapter and the page listener read them.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private View mainHeader;
    private ImageView photoWallIV, avatarIV, headerMenuIV;
    private TextView headerName, goodsManagerTV;
    /**
     * 0 means the avatar is being changed and 1 means the shop background. It is set by the tap
     * that opens the picker and read again when the upload finishes and when the modify call
     * succeeds.
     */
    private int currentSetType = 0;
    private MyShopPhotoDialogFragment shopPhotoDialogFragment;
    /**
     * Hold the uploaded image URL between uploadImageResult and modifyInfoSuccess, so the view can
     * show the new image once the server accepts it.
     */
    private String avatar, photoWall;
    private IInfoContract.IPresenter iPresenter;
    private MyShopSideFragment shopSideFragment;
    private ShopShareDialogFragment shareDialogFragment;
    /**
     * The last shop info bound to the header. It is null until the first successful load, and it
     * is what the edit page and the side and share dialogs receive.
     */
    private ShopInfoBean shopInfoBean;
    private FrameLayout headerFL;
    private View headerForegroundView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_my_shop_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        iPresenter = new InfoPresenter(this);
        // Reload recreates the whole fragment only when a network connection exists, and otherwise
        // shows a toast. A refresh from the hint view re-runs the shop info request in place.
        hintView.setOnReloadListener(new PageHintView.OnReloadListener() {
            @Override
            public void onReload() {
                if (NetworkUtils.isConnected()) {
                    mActivity.recreateFragment(MyShopMainFragment.this.getClass().getName());
                } else {
                    ToastUtils.showShortToast("网络不给力，请检查您的网络设置~");
                }
            }

            @Override
            public void onRefresh() {
                requestShopInfo();
            }
        });
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        scrollableLayout = findViewById(R.id.scrollableLayout);
        headerFL = findViewById(R.id.headerFL);
        mainHeader = findViewById(R.id.mainHeader);
        mainHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header selects type 1 (background) before the shared picker opens.
                currentSetType = 1;
                showSelectPhotoDialog();
            }
        });
        headerName = findViewById(R.id.headerNameTV);
        headerMenuIV = findViewById(R.id.headerMenuIV);
        headerMenuIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSideDialog();
                EventCountUtils.onEvent("aly_myshop_menu_click", null);
            }
        });
        headerShareTV = findViewById(R.id.headerShareTV);
        headerShareTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShopShareDialog();
                EventCountUtils.onEvent("aly_myshop_shop_share_click", null);
            }
        });
        headerForegroundView = findViewById(R.id.headerForegroundView);
        photoWallIV = findViewById(R.id.photoWallIV);
        avatarIV = findViewById(R.id.avatarIV);
        avatarIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSetType = 0;
                showSelectPhotoDialog();
            }
        });
        goodsManagerTV = findViewById(R.id.goodsManagerTV);
        goodsManagerTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toGoodsManagerFragment(mActivity);
                EventCountUtils.onEvent("aly_myshop_goods_manage_click");
            }
        });

        SwipeRefreshLayout mRefreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is switched off, so the hint view's refresh is the only in-page way to
        // reload.
        mRefreshLayout.setEnabled(false);
        viewPager = findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Guards the index, because the list can be cleared and rebuilt while the pager
                // still reports an old position.
                if (position < mFragmentList.size()) {
                    // Every page fragment is cast to ScrollableContainer, so each page must
                    // implement it. This keeps the header layout paired with the visible page.
                    scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(position));
                }
            }
        });
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            // lastY keeps the previous offset across callbacks and starts at 0. The movement is
            // measured against it.
            int lastY;

            @Override
            public void onScroll(int currentY, int maxY) {
                // The collapse ratio drives the header style. For example, currentY 80 and maxY
                // 320 give 0.25. At or past the limit the ratio is fixed at 1, which also avoids
                // dividing when maxY is 0.
                if (currentY < maxY) {
                    changeStyle(((float) currentY) / maxY);

                } else {
                    changeStyle(1);
                }
                int distanceY = currentY - lastY;
                // Movements of 10 px or less are ignored. A larger downward scroll (positive
                // distance) hides the goods button and an upward one shows it. Child lists use the
                // same rule in requestTabList.
                if (Math.abs(distanceY) > 10) {
                    if (distanceY > 0) {
                        goodsManagerTV.setVisibility(View.GONE);
                    } else {
                        goodsManagerTV.setVisibility(View.VISIBLE);
                    }
                }
                lastY = currentY;
            }
        });
        findViewById(R.id.editLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toShopInfoFragment(mActivity, shopInfoBean);
            }
        });
        viewPager.setAdapter(myFragmentAdapter);
        PagerSlidingTabStrip tabStrip = findViewById(R.id.tabs);
        // The adapter is set on the pager before the strip is bound to it, so the strip can read
        // the page count and titles.
        tabStrip.setViewPagerAutoRefresh(viewPager, true);
        //预留导航栏的高度
        scrollableLayout.setTopOffset(getResources().getDimensionPixelOffset(R.dimen.q160));
        // Runs after the default top offset is set, so on older API levels its smaller header
        // height replaces that offset.
        initNoSteep();
        // Both subscriptions are registered against this fragment. A goods change reloads only the
        // tab pages and leaves the header as it is.
        RxBus.getInstance().subscribe(this, GoodsOperationEvent.class, new BaseRxBusSubscriber<GoodsOperationEvent>() {
            @Override
            protected void accept(GoodsOperationEvent goodsOperationEvent) {
                requestTabList();
            }
        });
        RxBus.getInstance().subscribe(this, UserInfoEvent.class, new BaseRxBusSubscriber<UserInfoEvent>() {
            @Override
            protected void accept(UserInfoEvent userInfoEvent) {
                // Update type 0 rebinds the header from the cached user info, but only once shop
                // info has loaded. modifyInfoSuccess posts this same event, so an avatar change
                // also comes back here.
                if (userInfoEvent.getUpdateType() == 0 && shopInfoBean != null) {
                    bindHeaderData(shopInfoBean);
                }
            }
        });
        // Starts the load chain: shop info first, then the category tabs.
        requestShopInfo();

    }

    /**
     * Below API 23 the header height becomes q160 minus the larger of the status bar height and
     * q50. For example, with 480, 60 and 150 px that gives 480 − 150 = 330 px, which is used both
     * as the frame height and as the scroll top offset.
     */
    private void initNoSteep() {
        if (Build.VERSION.SDK_INT < 23) {
            int max = Math.max(BarUtils.getStatusBarHeight(mActivity), getResources().getDimensionPixelOffset(R.dimen.q50));
            int headerHei = getResources().getDimensionPixelOffset(R.dimen.q160) - max;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, headerHei);
            headerFL.setLayoutParams(layoutParams);
            //预留导航栏的高度
            scrollableLayout.setTopOffset(headerHei);
        }
    }

    /**
     * Maps the collapse ratio to the header look. At 0.25 the white overlay alpha is 63, and the
     * title is gray 191 at alpha 63, so it is faint. At 1 the overlay is opaque white and the
     * title is opaque black. Above 0.5 the share and menu icons switch to their black versions
     * with no pill background.
     */
    private void changeStyle(float percent) {
        int alpha = (int) (255 * percent);
        int backGroundColor = Color.argb(alpha, 0xFF, 0xFF, 0xFF);
        headerForegroundView.setBackgroundColor(backGroundColor);
        if (percent > 0.5f) {
            headerShareTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myshop_icon_shop_share_black, 0, 0, 0);
            headerShareTV.setBackgroundColor(Color.TRANSPARENT);
            headerShareTV.setTextColor(Color.BLACK);
            headerMenuIV.setImageResource(R.drawable.myshop_icon_shop_menu_black);
        } else {
            headerShareTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myshop_icon_shop_share_white, 0, 0, 0);
            headerShareTV.setBackgroundResource(R.drawable.myshop_bg_77000000_radius_50);
            headerShareTV.setTextColor(Color.WHITE);
            headerMenuIV.setImageResource(R.drawable.myshop_icon_shop_menu_white);
        }
        int color = (int) (255 * (1 - percent));
        int textColor = Color.argb(alpha, color, color, color);
        headerName.setTextColor(textColor);
    }


    /**
     * Reloads the categories and rebuilds every page while trying to keep the user on the same
     * category. It reads shopInfoBean for the shop code, so shop info is expected to be bound
     * first.
     */
    private void requestTabList() {
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        // The request is built from the cached user's uid and shop id plus the shared token
        // constant. It is bound to the fragment lifecycle through toBindLifecycle.
        RetrofitUtils.getPhpMerchantService().getShopCategory(userInfoBean.getUid(), MyShopCoreConstant.loginTokenSecret, userInfoBean.getShopId())
                .compose(toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<List<ShopCategoryBean>>() {
                    @Override
                    public void onEnd(boolean success, List<ShopCategoryBean> shopCategoryBeans, ResultException e) {
                        if (success) {
                            String tabId = null;
                            if (mFragmentList != null && !mFragmentList.isEmpty()) {
                                // The current tab's id is captured before the lists are cleared,
                                // because afterwards the old fragment can no longer be reached.
                                Fragment fragment = mFragmentList.get(viewPager.getCurrentItem());
                                if (fragment instanceof MyShopMainChildFragment) {
                                    tabId = ((MyShopMainChildFragment) fragment).getTabId();
                                }
                            }
                            mTitles.clear();
                            mFragmentList.clear();
                            int pagePosition = 0;
                            for (int i = 0; i < shopCategoryBeans.size(); i++) {
                                ShopCategoryBean shopCategoryBean = shopCategoryBeans.get(i);
                                mTitles.add(shopCategoryBean.getName());
                                // Each child page is built through ARouter with the category's
                                // first id as a string and the shop id as shopCode.
                                MyShopMainChildFragment fragment = (MyShopMainChildFragment) ARouter.getInstance().build("/myshop/myShopMainChild")
                                        .withString("tabId", String.valueOf(shopCategoryBean.getFirstCategoryId()))
                                        .withString("shopCode", shopInfoBean.getId())
                                        .navigation(mActivity);
                                // Applies the same rule to the child list's scrolling: a vertical
                                // step under 10 px is ignored, down hides the goods button and up
                                // shows it.
                                fragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                        int distance = Math.abs(dy);
                                        if (distance < 10) {
                                            return;
                                        }
                                        if (dy > 0) {
                                            goodsManagerTV.setVisibility(View.GONE);
                                        } else {
                                            goodsManagerTV.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                                mFragmentList.add(fragment);
                                // Ids are compared as strings. If the earlier tab was "12" and the
                                // category at index 3 has id 12, pagePosition becomes 3. With
                                // duplicate ids the last match wins.
                                if (String.valueOf(shopCategoryBean.getFirstCategoryId()).equals(tabId)) {
                                    pagePosition = i;
                                }
                            }
                            // Both the loop and the list use the same index, so pagePosition is
                            // the index of the tab whose category id matches the tab that was
                            // current before the reload, or 0 when there is no match. An empty
                            // category list sets no scroll container.
                            if (!mFragmentList.isEmpty()) {
                                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(pagePosition));
                            }
                            // The adapter is notified before setCurrentItem so the pager knows the
                            // new page count when it moves.
                            myFragmentAdapter.notifyDataSetChanged();
                            viewPager.setCurrentItem(pagePosition);
                            showStatusView(PageStatus.STATUS_SUCCESS);
                        } else {
                            // A failure shows the server-error page and a toast with the result
                            // message.
                            showStatusView(PageStatus.STATUS_ERROR_SERVER);
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
    }

    private void requestShopInfo() {
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        RetrofitUtils.getPhpMerchantService().getShopInfo(userInfoBean.getUid(), MyShopCoreConstant.loginTokenSecret, userInfoBean.getShopId())
                .compose(toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<ShopInfoBean>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The loading state is shown as soon as the request is subscribed, before
                        // any result arrives.
                        showStatusView(PageStatus.STATUS_LOADING_REFRESH);
                    }

                    @Override
                    public void onEnd(boolean success, ShopInfoBean shopInfoBean, ResultException e) {
                        if (success) {
                            // The header is bound before the tabs are requested, because
                            // requestTabList reads the shopInfoBean stored here.
                            bindHeaderData(shopInfoBean);
                            requestTabList();
                        } else {
                            showStatusView(PageStatus.STATUS_ERROR_SERVER);
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
    }

    private void bindHeaderData(ShopInfoBean shopInfoBean) {
        // The bean is stored first so that the edit page, the dialogs and the UserInfoEvent
        // handler see the latest shop info. Name, intro, background and badge come from the shop,
        // while avatar, city, constellation and gender come from the cached user.
        this.shopInfoBean = shopInfoBean;
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        ImageLoader.getLoader().loadImage(avatarIV, userInfoBean.getAvatar());
        TextView shopNameTV = findViewById(R.id.shopNameTV);
        shopNameTV.setText(shopInfoBean.getName());
        headerName.setText(shopInfoBean.getName());
        TextView cityTV = findViewById(R.id.cityTV);
        // An empty or null city hides the label instead of leaving an empty gap.
        if (TextUtils.isEmpty(userInfoBean.getCity())) {
            cityTV.setVisibility(View.GONE);
        } else {
            cityTV.setVisibility(View.VISIBLE);
            cityTV.setText(userInfoBean.getCity());
        }
        TextView constellationTV = findViewById(R.id.constellationTV);
        if (TextUtils.isEmpty(userInfoBean.getConstellation())) {
            constellationTV.setVisibility(View.GONE);
        } else {
            constellationTV.setVisibility(View.VISIBLE);
            constellationTV.setText(userInfoBean.getConstellation());
        }
        TextView introTV = findViewById(R.id.introTV);
        introTV.setText(shopInfoBean.getIntro());
        ImageView genderView = findViewById(R.id.genderIV);
        genderView.setVisibility(View.VISIBLE);
        // Only the exact strings "男" (male) and "女" (female) choose an icon and tinted background.
        // Any other value, including null, hides the gender view.
        if ("男".equals(userInfoBean.getGender())) {
            genderView.setImageResource(R.drawable.myshop_icon_boy);
            genderView.setBackgroundResource(R.drawable.myshop_bg_4d499bfc_radius_25);
        } else if ("女".equals(userInfoBean.getGender())) {
            genderView.setImageResource(R.drawable.myshop_icon_girl);
            genderView.setBackgroundResource(R.drawable.myshop_bg_4dff596e_radius_25);
        } else {
            genderView.setVisibility(View.GONE);
        }
        // The placeholder is set on the loader just before the background image loads.
        ImageLoader.getLoader().setPlaceholder(R.drawable.myshop_icon_banner_default).loadImage(photoWallIV, shopInfoBean.getBackground());
        ImageView tvSuperVip = findViewById(R.id.tvSuperVip);
        ImageLoader.getLoader().loadImage(tvSuperVip, shopInfoBean.getIcon());
    }

    private void showSelectPhotoDialog() {
        // The picker dialog is created once and reused. Its listener reads currentSetType when a
        // choice is made, so the type from the latest tap applies. A built-in choice opens the
        // set-photo page, and the other choice goes to the album.
        if (shopPhotoDialogFragment == null) {
            shopPhotoDialogFragment = (MyShopPhotoDialogFragment) ARouter.getInstance().build("/myshop/myShopPhotoDialog").navigation(mActivity);
            shopPhotoDialogFragment.setOnSelectPhotoListener(new MyShopPhotoDialogFragment.OnSelectPhotoListener() {
                @Override
                public void onSelectPhoto(boolean isSystem) {
                    if (isSystem) {
                        JumpUtils.toSetPhotoFragment(mActivity, currentSetType);
                    } else {
                        getPhotoHelper().toAlbum(null);
                    }
                }
            });
        }
        shopPhotoDialogFragment.show(mFragmentManager, null);
    }

    private void showSideDialog() {
        // The side dialog is created with the current bean on first open. Later opens push the
        // latest bean into it through updateShopInfo.
        if (shopSideFragment == null) {
            shopSideFragment = (MyShopSideFragment) ARouter.getInstance().build("/myshop/myShopSide").withParcelable("shopInfo", shopInfoBean).navigation(mActivity);
        } else {
            shopSideFragment.updateShopInfo(shopInfoBean);
        }
        shopSideFragment.show(mFragmentManager, null);
    }

    private void showShopShareDialog() {
        // Follows the same create-once, update-later pattern as the side dialog, so the share
        // content follows header edits.
        if (shareDialogFragment == null) {
            shareDialogFragment = (ShopShareDialogFragment) ARouter.getInstance().build("/myshop/shopShareDialog").withParcelable("shopInfo", shopInfoBean).navigation(mActivity);
        } else {
            shareDialogFragment.updateShopInfo(shopInfoBean);
        }
        shareDialogFragment.show(mFragmentManager, null);
    }

    @Override
    public void selectImageResult(List<String> selectList) {
        // Album selection leads straight to cropping, and in cropImageResult the cropped file goes
        // on to upload. Each step calls super first.
        super.selectImageResult(selectList);
        getPhotoHelper().toCrop();
    }

    @Override
    public void cropImageResult(String image) {
        super.cropImageResult(image);
        getPhotoHelper().upload(image);
    }

    @Override
    public void uploadImageResult(List<String> serverList) {
        super.uploadImageResult(serverList);
        // Only the first uploaded URL is used. Type 0 sends it as the avatar through modifyInfo.
        // Type 1 sends it as the fourth argument of modifyShopInfo, together with the user's uid
        // and shop id.
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        if (currentSetType == 0) {
            avatar = serverList.get(0);
            iPresenter.modifyInfo(MyShopCoreConstant.loginTokenSecret, avatar, null, null, null, 0, null, 0, null, 0, null, null);
        } else {
            photoWall = serverList.get(0);
            iPresenter.modifyShopInfo(userInfoBean.getUid(), MyShopCoreConstant.loginTokenSecret, userInfoBean.getShopId(), photoWall, null, null);
        }
    }

    @Override
    public void modifyInfoSuccess(UserInfoBean userInfo) {
        // Handles success for both kinds of update, chosen by currentSetType. For the avatar it
        // updates the view, writes the cached user info and then posts UserInfoEvent(0). For the
        // background it updates both the bean and the image view.
        if (currentSetType == 0) {
            ImageLoader.getLoader().loadImage(avatarIV, avatar);
            //修改缓存
            UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
            userInfoBean.setAvatar(avatar);
            UserInfoUtils.setUserInfoBean(userInfoBean);
            //刷新主界面头像
            RxBus.getInstance().post(new UserInfoEvent(0));
        } else {
            shopInfoBean.setBackground(photoWall);
            ImageLoader.getLoader().loadImage(photoWallIV, photoWall);
        }
    }

    /**
     * The presenter's end-of-request callback needs no action here.
     */
    @Override
    public void modifyInfoEnd() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 302 with RESULT_OK reloads only the category tabs.
        if (requestCode == 302 && resultCode == Activity.RESULT_OK) {
            requestTabList();
        }
        if (requestCode == 304 && resultCode == Activity.RESULT_OK) {
            //刷新主界面
            if (data != null && data.getExtras() != null) {
                ShopInfoBean shopInfo = data.getExtras().getParcelable("shopInfoBean");
                if (shopInfo != null) {
                    bindHeaderData(shopInfo);
                    if (shopSideFragment != null) {
                        shopSideFragment.updateShopInfo(shopInfo);
                    }
                }
            }
        }
        if (requestCode == 311 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                // A non-empty "image" string is wrapped as a one-item list and passed to
                // uploadImageResult. It is treated as an already-uploaded URL, so cropping and
                // uploading are skipped and currentSetType decides which field changes.
                String image = data.getExtras().getString("image");
                if (!TextUtils.isEmpty(image)) {
                    List<String> serverList = new ArrayList<>();
                    serverList.add(image);
                    uploadImageResult(serverList);
                }
            }
        }
    }

    /**
     * Serves the pages and titles from the shared lists and builds the custom tab views for the
     * strip.
     */
    private class MyFragmentAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.LayoutTabProvider {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An out-of-range position returns an empty title instead of throwing.
            if (position >= 0 && position < mTitles.size()) {
                return mTitles.get(position);
            }
            return "";
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public View createTabView(int position) {
            // Each tab is inflated on its own and shows the page title for its position.
            View view = View.inflate(mActivity, R.layout.myshop_item_common_tab, null);
            TextView titleTV = view.findViewById(R.id.titleTV);
            titleTV.setText(getPageTitle(position));
            return view;
        }

        @Override
        public void changeTabStyle(View v, boolean isSelect) {
            TextView tvTitle = v.findViewById(R.id.titleTV);
            View selectIV = v.findViewById(R.id.selectIV);
            // The selected tab gets 19 sp bold black text with its indicator shown. The others get
            // 13 sp regular gray text with the indicator hidden.
            if (isSelect) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                tvTitle.setTextColor(Color.BLACK);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                selectIV.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setTextColor(Color.parseColor("#787878"));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tvTitle.setTypeface(Typeface.DEFAULT);
                selectIV.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged.
            // This is needed because requestTabList replaces all the fragment instances.
            return POSITION_NONE;
        }
    }
}
