/*
 * Shows the detail screen for one product in one store. The product and store codes come from the
 * fragment arguments. The detail request runs when the success view is built and again on reload,
 * and it runs on an IO thread. On success the same bean fills the collect icon, the add-to-cart
 * button and a two-page pull-to-next layout. Collecting sends the current state to the server, and
 * the icon then follows the server's reply. The cart badge is read from the local database at view
 * setup and again on each DBGoodsUpdateEvent. EventBus registration in onCreate is paired with
 * unregistering and a possible sticky change event in onDestroy.
 */
package cn.com.telsalia.transaction.product;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.commony.share.ShareManager;
import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseLoadingRxFragment;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.CollectProductBean;
import cn.com.telsalia.transaction.other.DBGoodsUpdateEvent;
import cn.com.telsalia.transaction.other.DialogAddProductUtil;
import cn.com.telsalia.transaction.other.UserInfoChangeEvent;
import cn.com.telsalia.transaction.shoppingcart.db.PurchaseRealmManager;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;
import cn.com.telsalia.transaction.utils.RequestUtils;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.toast.AlyToast;
import cn.zalbetix.base.common.activity.yijinjing.YijinjingInvokeJumpUtils;

import com.mingle.pulltonextlayout.OnItemSelectListener;
import com.mingle.pulltonextlayout.PullToNextLayout;
import com.mingle.pulltonextlayout.adapter.PullToNextModelAdapter;
import com.mingle.pulltonextlayout.model.PullToNextModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailFragment extends BaseLoadingRxFragment implements View.OnClickListener {
    //门店code
    private String storeCode;
    //平台商品
    private long gdCode;

    private TextView tvAdd;
    private TextView tvCollect;
    private RelativeLayout carLayout;
    private TextView tvShopCartNum;
    private TextView tvService;
    private ImageView imgShare;
    private PullToNextLayout pullToNextLayout;
    private PullToNextModelAdapter mPullAdapter;
    /**
     * Pages fed to the pull-to-next adapter. The list is cleared and refilled on every successful
     * load, and each page is unbound in onDestroy.
     */
    private List<PullToNextModel> mPullList = new ArrayList<>();
    private RelativeLayout titleLayout;
    private TextView tvTitle;

    /**
     * Stays null until the first successful load, so the share and add handlers check it and
     * ignore taps made before data arrives.
     */
    private GoodsDetailBeanEntity goodsDetailBean;


    @Override
    public void onReloadData() {
        // Retry path from the error view; it repeats the same request with the stored product and
        // store codes.
        loadDetail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If no arguments were set, gdCode stays 0 and storeCode stays null, and the requests
            // are sent with those values.
            gdCode = getArguments().getLong("key-long");
            storeCode = getArguments().getString("key-string");
        }

        // Must happen before any DBGoodsUpdateEvent is expected, and is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    //获取详情
    private void loadDetail() {
        // bindToLifecycle ties the request to the fragment's lifecycle. The call runs on the IO
        // scheduler, and results come back on the main thread because the callbacks touch views.
        RequestUtils.getProductDetail(YijinjingCoreConstant.getLoginToken(),
                gdCode, storeCode)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<GoodsDetailBeanEntity>() {
                    @Override
                    public void onSuccess(GoodsDetailBeanEntity bean) {
                        showSuccessView();
                        goodsDetailBean = bean;

                        setCollectButton(bean.getIsCollected());
                        // Baseline collect state from the server. onDestroy compares it with
                        // collectType to decide whether to post a change event, and each reload
                        // resets it.
                        oldCollectType = bean.getIsCollected();

                        showAddCartBtn(bean);

                        // Resetting the counter numbers the two pages 0 and 1, and both wrap the
                        // same bean. The select listener treats index 0 as the first page and any
                        // other index as scrolled past it.
                        currentIndex = 0;
                        mPullList.clear();
                        for (int i = 0; i < 2; i++) {
                            mPullList.add(new ProductPullToNextModel(currentIndex++, goodsDetailBean));
                        }
                        // A new adapter is built on each load instead of notifying the old one, so
                        // a reload fully replaces the pages.
                        mPullAdapter = new PullToNextModelAdapter(mActivity, mPullList);
                        pullToNextLayout.setAdapter(mPullAdapter);
                        // Only the pull-up and release-to-next prompts get text, so a hint appears
                        // only when moving from the first page to the second.
                        pullToNextLayout.getCurrentPullToNext().getPromptEntity().setTheFirstPtn("");
                        pullToNextLayout.getCurrentPullToNext().getPromptEntity().setNoMoreDatePtn("");
                        pullToNextLayout.getCurrentPullToNext().getPromptEntity().setPullDownToPreviousPtn("");
                        pullToNextLayout.getCurrentPullToNext().getPromptEntity().setPullUpToNextPtn("上拉查看商品详情");
                        pullToNextLayout.getCurrentPullToNext().getPromptEntity().setReleaseToNextPtn("松开查看商品详情");
                        pullToNextLayout.getCurrentPullToNext().getPromptEntity().setReleaseToPreviousPtn("");

                    }

                    // Failures show the error view with the message and its reload button.
                    @Override
                    public void onErr(ResultException e) {
                        showOtherErrorView(e.toResultMsg());
                    }
                });
    }


    /**
     * 1 means collected and 0 means not, as set by setCollectButton; the collect request sends
     * this value.
     */
    private int collectType;

    /**
     * Any value other than 1 counts as not collected. setBounds is required because
     * setCompoundDrawables draws a drawable only with the bounds already set on it.
     */
    private void setCollectButton(int isCollected) {
        if (isCollected == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_collect);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollect.setCompoundDrawables(null, drawable, null, null);
            collectType = 1;

        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_collect_nor);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollect.setCompoundDrawables(null, drawable, null, null);
            collectType = 0;

        }
    }

    /**
     * A stock of zero or below shows the grey out-of-stock label. The click handler checks stock
     * again, so the grey button opens nothing.
     */
    private void showAddCartBtn(GoodsDetailBeanEntity bean) {
        if (bean.getSaleableStock() > 0) {
            NoNullUtils.setText(tvAdd, "加入进货单");
            NoNullUtils.setBackground(tvAdd, R.color.blue_0875F9);
        } else {
            NoNullUtils.setText(tvAdd, "暂时无货");
            NoNullUtils.setBackground(tvAdd, R.color.gray_C0C0C0);
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_product_detail;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The layout has its own title bar, so the base class banner and divider are removed.
        removeTopbanner();
        removeDivider();

        carLayout = (RelativeLayout) findViewById(R.id.yjj_carLayout);
        carLayout.setOnClickListener(this);
        tvShopCartNum = (TextView) findViewById(R.id.yjj_tvShopCartNum);
        // The badge is filled from the local cart data right away, before the detail request
        // returns.
        updateShopingCartNum();
        tvService = (TextView) findViewById(R.id.yjj_tvPhone);
        tvService.setOnClickListener(this);

        findViewById(R.id.yjj_imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        tvAdd = (TextView) findViewById(R.id.yjj_tvAdd);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsDetailBean != null && goodsDetailBean.getSaleableStock() > 0) {
                    DialogAddProductUtil.getInstance().showDialog(mActivity, goodsDetailBean);
                }
            }
        });
        tvCollect = (TextView) findViewById(R.id.yjj_tvCollect);
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
        imgShare = findViewById(R.id.yjj_imgShare);
        imgShare.setOnClickListener(this);
        titleLayout = findViewById(R.id.yjj_titleLayout);
        tvTitle = findViewById(R.id.yjj_tvTitle);

        // The title bar starts fully transparent. mutate() keeps the alpha change from reaching
        // other views that share the same background drawable.
        titleLayout.getBackground().mutate().setAlpha(0);
        tvTitle.setAlpha(0);

        pullToNextLayout = findViewById(R.id.yjj_pullToNextLayout);
        pullToNextLayout.setOnItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onSelectItem(int selectIndex, View customView) {
                // Example: pulling up to page 1 sets the background alpha to 255 and the text
                // alpha to 1. Drawable alpha runs from 0 to 255, while view alpha runs from 0 to
                // 1.
                if (selectIndex == 0) {
                    titleLayout.getBackground().mutate().setAlpha(0);
                    tvTitle.setAlpha(0);

                } else {
                    titleLayout.getBackground().mutate().setAlpha(255);
                    tvTitle.setAlpha(1);
                }
            }
        });


        // Called last because onSuccess uses tvCollect, tvAdd and pullToNextLayout, which must
        // already be found.
        loadDetail();


    }


    //收藏
    private void collect() {
        // Sends the current collectType, not a toggled one. Example: with collectType 1 the
        // success toast reports a cancelled collection, then the icon is set from the status the
        // server returns.
        PurchaseRetrofit.getJavaService().getCollectProduct(YijinjingCoreConstant.getLoginToken(), gdCode, storeCode, collectType)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<CollectProductBean>() {
                    @Override
                    public void onErr(ResultException e) {
                        AlyToast.show(e.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(CollectProductBean t) {
                        if (collectType == 1) {
                            AlyToast.show("取消收藏成功");

                        } else {
                            AlyToast.show("收藏成功");
                        }

                        // The icon and collectType follow the server's reply, not a local flip.
                        setCollectButton(t.getCollectStatus());
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Sharing works only after the detail has loaded. The share link is built from the product
        // code turned into a string.
        if (v.getId() == R.id.yjj_imgShare) {
            if (goodsDetailBean != null) {
                ShareManager.getInstance().share(mActivity, goodsDetailBean.getGdName(), "易筋经让您生意更轻松，小店更赚钱", "https://aly-res.oss-cn-shanghai.aliyuncs.com/icon_share_logo_white.png", BaseUrlAddressYJJ.getGoodsShareH5Url(goodsDetailBean.getGdCode() + ""),
                        new ShareManager.ShareCallbackListener() {
                            @Override
                            public void doSuccess(String plamType) {

                            }

                            @Override
                            public void doFail() {

                            }
                        });

            }
        } else if (v.getId() == R.id.yjj_carLayout) {
            // The cart and the help centre both need a login; without one the login screen opens
            // and nothing else happens.
            if (!YijinjingCoreConstant.isLogin) {
                //请求登录
                YijinjingInvokeJumpUtils.toJalmevanLoginActivity(getActivity());
                return;
            }
            JumpTransactionUtils.toShoppingCartFragment(mActivity);
        } else if (v.getId() == R.id.yjj_tvPhone) {
            if (!YijinjingCoreConstant.isLogin) {
                //请求登录
                YijinjingInvokeJumpUtils.toJalmevanLoginActivity(getActivity());
                return;
            }
            JumpTransactionUtils.toWebViewActivity(mActivity, BaseUrlAddressYJJ.getHelpCenterH5Url(), "帮助中心");
        }
    }


    private boolean isCollectChange = false;
    private int oldCollectType;
    /**
     * Index given to each new pull-to-next page; reset to 0 on each successful load.
     */
    private int currentIndex = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each page is unbound with its own index and null views.
        if (mPullList != null && mPullList.size() > 0) {
            for (int i = 0; i < mPullList.size(); i++) {
                mPullList.get(i).onUnBindView(i, null, null);
            }
        }

        // Example: the product loaded with 0, the user collects it, collectType becomes 1, so the
        // event is posted. Sticky posting lets subscribers that register later still receive it.
        if (oldCollectType != collectType) {
            EventBus.getDefault().postSticky(new UserInfoChangeEvent());
        }

        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread because it updates the badge view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DBGoodsUpdateEvent bean) {
        updateShopingCartNum();
    }

    /**
     * Example: a count of 3 shows "3". A count of zero or less hides the badge.
     */
    private void updateShopingCartNum() {
        int count = PurchaseRealmManager.getInstance().queryAllGoodsCount();
        if (count > 0) {
            NoNullUtils.setVisible(tvShopCartNum, true);
            tvShopCartNum.setText(count + "");
        } else {
            NoNullUtils.setVisible(tvShopCartNum, false);
        }
    }
}
