/*
 * Final creation screen. It sends the name and tag ids to the shop init call while a rising
 * progress animation plays. It leaves with RESULT_OK only once both the animation and the request
 * have finished. One error code triggers a user-info reload in place of the created shop id; any
 * other error closes at once.
 */
package cn.com.jalmevan.myshop.shop;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.widget.RiseProgressView;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.middle.components.BaseHintFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;

/**
 * 正在创建
 */
public class ShopCreateFragment extends BaseHintFragment {
    private RiseProgressView riseProgress;
    private TextView titleTV;
    /**
     * These two flags gate the exit: toMyShop finishes only when both are true.
     */
    private boolean isAnimationEnd;
    private boolean isRequestEnd;
    private String shopName; //店铺名字
    private String shopTagId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(bundle != null){
            shopName = bundle.getString("shopName");
            shopTagId = bundle.getString("shopTagId");
        }
        // Without a name nothing can be created, so every screen in the stack is closed right
        // away.
        if(TextUtils.isEmpty(shopName)){
            ToastUtils.showShortToast("请先输入店铺名~");
            finishAll();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_shop_create;
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleTV = (TextView) findViewById(R.id.titleTV);
        riseProgress = (RiseProgressView) findViewById(R.id.riseProgress);
        // The animation end is one of the two events that can finish the screen.
        riseProgress.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimationEnd = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimationEnd = true;
                // If the request already succeeded, this finishes the screen; otherwise the
                // request's success handler will.
                toMyShop();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starts only after riseProgress is found, since onStart starts its animation.
        requestCreateShop();
    }

    private void requestCreateShop() {
        RetrofitUtils.getPhpMerchantService()
                .getShopInit(MyShopCoreConstant.loginTokenSecret,shopName,shopTagId)
                .compose(toBindLifecycle())
                .subscribe(new BaseNetSingleObserver<String>(){
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The animation begins when the request is subscribed, so both run at the
                        // same time.
                        riseProgress.start();
                        isRequestEnd = false;
                    }

                    @Override
                    public void onException(ResultException e) {
                        ToastUtils.showShortToast(e.getMessage());
                        // This one code refreshes the user info and stays on the screen; every
                        // other error closes the stack with RESULT_OK, the same result as success.
                        if("-90354".equals(e.getCode())){
                            requestUserInfo();
                        }else{
                            finishAllWithResult(Activity.RESULT_OK);
                        }
                    }

                    @Override
                    public void onSuccess(String shopId) {
                        isRequestEnd = true;
                        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
                        // Saves the new shop id into the cached user info so other screens read it
                        // from there.
                        userInfoBean.setShopId(shopId);
                        UserInfoUtils.setUserInfoBean(userInfoBean);
                        // Finishes the screen only if the animation has already ended.
                        toMyShop();
                    }
                });
    }

    /**
     * Reloads the whole user info and saves it as the cached copy; a failure here only shows a
     * toast, so the screen stays open.
     */
    private void requestUserInfo(){
        RetrofitUtils.getPhpMerchantService()
                .getUserInfo(MyShopCoreConstant.loginTokenSecret)
                .compose(toBindLifecycle())
                .subscribe(new BaseNetSingleObserver<UserInfoBean>(){
                    @Override
                    protected void onStart() {
                        super.onStart();
                        titleTV.setText("My店信息获取中...");
                    }

                    @Override
                    public void onException(ResultException e) {
                        ToastUtils.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        // Counts as the request finishing, so the exit can still happen without a
                        // shop id from the create call.
                        isRequestEnd = true;
                        UserInfoUtils.setUserInfoBean(userInfoBean);
                        toMyShop();
                    }
                });
    }

    private void toMyShop(){
        // Called by both the animation end and request success. Example: the request succeeds
        // first (request true, animation false), so nothing happens; when the animation ends both
        // are true and the screen finishes.
        if(isAnimationEnd && isRequestEnd){
            finishAllWithResult(Activity.RESULT_OK);
        }
    }
}
