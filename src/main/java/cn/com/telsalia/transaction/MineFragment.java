/*
 * Shows the signed-in user's profile: name, shop name, credit score and two counters, plus links
 * to collections, purchases, settings, order lists by status, the user's shop and a help web page.
 * UserInfoPresenter is created in initView with the login token, and its replies come back through
 * getInfo or onError, which both end the loading state. The fragment registers with the default
 * EventBus in onCreate and unregisters in onDestroy. While registered, a UserInfoChangeEvent
 * starts a new user-info request and a MessageNumEvent calls setMessageNum. Navigation goes
 * through FRouter route strings or helpers in JumpTransactionUtils.
 */
package cn.com.telsalia.transaction;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.jalmevan.bridge.yijinjing.YijinjingUserInfoBean;
import cn.com.telsalia.base.BasePullAnyViewRxFragment;
import cn.com.telsalia.base.FRouter;
import cn.com.telsalia.commony.base.BaseTabFragment;
import cn.com.telsalia.commony.utils.UserInfoUtils;
import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.transaction.contract.MessageContract;
import cn.com.telsalia.transaction.contract.UserInfoContract;
import cn.com.telsalia.transaction.contract.UserInfoPresenter;
import cn.com.telsalia.transaction.order.OrderListFragment;
import cn.com.telsalia.transaction.other.MessageNumEvent;
import cn.com.telsalia.transaction.other.UserInfoChangeEvent;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.utils.DevUtils;
import cn.com.telsalia.utils.LoadImgUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BasePullAnyViewRxFragment implements UserInfoContract.IView ,MessageContract.IView{

    /**
     * Created in initView; onReloadData relies on initView having run first.
     */
    private UserInfoPresenter userInfoPresenter;
    private TextView tvName, tvShopName, tvCreditScore, tvCollectNum, tvBuyNum;
    private ImageView ivBack;
    private ImageView img;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the bus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onReloadData() {
        // Sends the same request as initView through the presenter built there; the reply arrives
        // in getInfo or onError.
        userInfoPresenter.getUserInfo(YijinjingCoreConstant.getLoginToken());
    }

    @Override
    protected int getLayoutById() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initView() {

        removeTopbanner();
        removeDivider();
        userInfoPresenter = new UserInfoPresenter(this);
        // The request is sent before the views below are looked up; getInfo writes its result into
        // them.
        userInfoPresenter.getUserInfo(YijinjingCoreConstant.getLoginToken());
        tvName = (TextView) findViewById(R.id.yjj_tvName);
        tvShopName = (TextView) findViewById(R.id.yjj_tvShopName);
        tvCreditScore = (TextView) findViewById(R.id.yjj_tvCreditScore);
        tvCollectNum = (TextView) findViewById(R.id.yjj_tvCollectNum);
        tvBuyNum = (TextView) findViewById(R.id.yjj_tvBuyNum);

        ivBack = (ImageView) findViewById(R.id.yjj_iv_back);
        img = (ImageView) findViewById(R.id.yjj_img);
        // Pads the top layout by the status bar height so its content is not drawn under the
        // status bar.
        findViewById(R.id.yjj_topLayout).setPadding(0, DevUtils.getStatusBarHeight(), 0, 0);

        findViewById(R.id.yjj_llProductCollect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FRouter.getInstance().build("/yjjtransaction/productCollect").navigation(mActivity);
            }
        });
        findViewById(R.id.yjj_llBuyList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FRouter.getInstance().build("/yjjtransaction/buyList").navigation(mActivity);
            }
        });

        findViewById(R.id.yjj_imgSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FRouter.getInstance().build("/yjjtransaction/setting").navigation(mActivity);
            }
        });
        findViewById(R.id.yjj_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is passed to the parent only when the parent is a BaseTabFragment; with any
                // other parent, or none, the tap does nothing.
                if (getParentFragment() != null && getParentFragment() instanceof BaseTabFragment) {
                    ((BaseTabFragment) getParentFragment()).onBackClick(4);
                }
            }
        });
        findViewById(R.id.yjj_tvAllOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every order entry opens the same order list screen and differs only in the
                // status it passes; this one passes the constant for all orders.
                JumpTransactionUtils.toOrderListFragment(mActivity,OrderListFragment.TYPE_ALL);
            }
        });
        findViewById(R.id.yjj_tvToPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpTransactionUtils.toOrderListFragment(mActivity,"1000");
            }
        });
        findViewById(R.id.yjj_tvToSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpTransactionUtils.toOrderListFragment(mActivity,"1001");
            }
        });
        findViewById(R.id.yjj_tvToReceive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpTransactionUtils.toOrderListFragment(mActivity,"2001");
            }
        });
        findViewById(R.id.yjj_tvFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpTransactionUtils.toOrderListFragment(mActivity,"3001");
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop detail screen for the user id currently held in
                // YijinjingCoreConstant.
                JumpTransactionUtils.toSmallShopDetailFragment(mActivity, YijinjingCoreConstant.userId);

            }
        });

        tvShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FRouter.getInstance().build("/yjjtransaction/myShop").navigation(mActivity);

            }
        });

        findViewById(R.id.yjj_helpLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help address comes from the environment URL class and opens in a web view
                // with a fixed title.
                String url =  BaseUrlAddressYJJ.getHelpCenterH5Url();
                JumpTransactionUtils.toWebViewActivity(mActivity, url,"帮助中心");
            }
        });
    }


    @Override
    public void getInfo(final YijinjingUserInfoBean userBean) {
        // The loading state is closed first. The profile is then stored through UserInfoUtils and
        // written into the text views.
        showSuccessView();
        onLoadFinish();
        UserInfoUtils.setShopInfo(userBean);
        tvName.setText(userBean.getNickName());
        tvShopName.setText(userBean.getName());
        // Numbers are turned into strings before setText, because TextView.setText(int) would read
        // an int as a string resource id.
        tvCreditScore.setText(userBean.getCreditScore() + "");
        tvCollectNum.setText( userBean.getCollectNum() + "");
        tvBuyNum.setText(userBean.getBuyNum() + "");

        // The listener is set again on each result, so the credit screen gets the score from the
        // latest user info.
        tvCreditScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FRouter.getInstance().build("/yjjtransaction/credit")
                        .withInt("key-int", userBean.getCreditScore())
                        .navigation(mActivity);
            }
        });

        LoadImgUtils.loadImageWithThumb(img, userBean.getIcon());

    }

    @Override
    public void onError() {
        // A failed request ends the loading state the same way as a success, but the text views
        // keep whatever they showed before.
        showSuccessView();
        onLoadFinish();
    }

    @Override
    public void getMessageNum(int messageNum) {
        // The count argument is not passed on; the method called is the same one that handles
        // MessageNumEvent.
        setMessageNum();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setMessageNum() {

    }
    /**
     * Delivered on the main thread, so UI work is allowed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageNumEvent event) {
        setMessageNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoChangeEvent event) {
        // Any change to user info starts a new request for it.
        onReloadData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
