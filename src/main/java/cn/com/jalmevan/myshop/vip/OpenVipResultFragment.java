/*
 * Shows the success page after opening a VIP membership. onCreate reads whether the order shortcut
 * should show, and initView wires the home and order buttons and starts an endless rotation of the
 * background image. initView then refreshes the user info from the server, showing a wait dialog
 * until the reply arrives. Leaving through the order button or the back key calls finishAll().
 */
package cn.com.jalmevan.myshop.vip;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.activity.PermissionCallBack;
import cn.zalbetix.base.common.utils.app.RunTimePermissionUtil;
import cn.zalbetix.base.common.utils.debug.LogUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.file.BitmapFileUtil;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.mode.UserInfoEvent;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;

import java.util.concurrent.TimeUnit;

public class OpenVipResultFragment extends BaseHintFragment {

    /**
     * Defaults to true, and stays true when there is no bundle or the key is absent.
     */
    boolean isShowOrder = true;
    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_open_vip_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(bundle != null){
            isShowOrder = bundle.getBoolean("isShowOrder",true);
        }
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        topBar.setCenterTextStr("开通成功");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.toHomeTV))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The home button only jumps with argument 0; unlike the order button and
                        // the back key, it doesn't call finishAll() here.
                        JumpUtils.toMainActivity(mActivity, 0);
                    }
                });

        ((TextView) findViewById(R.id.toOrderTV))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toMyOrderFragment(mActivity, 0);
                        finishAll();
                    }
                });
        // The block is only ever made visible. When the flag is false, its visibility stays as the
        // layout sets it.
        if(isShowOrder) {
            findViewById(R.id.showOrderLL).setVisibility(View.VISIBLE);
        }
        /**
         * 设置动画样式
         */
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART); // 设置重复模式
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE); //设置重复次数
        // With 5000 ms per turn and linear interpolation, the image turns at a steady 72 degrees
        // per second, restarting each turn forever.
        rotateAnimation.setDuration(5000);
        rotateAnimation.setFillAfter(true); // 动画执行完后是否停留在执行完的状态
        rotateAnimation.setInterpolator(new LinearInterpolator()); // 设置插值器


        findViewById(R.id.iv_vip_background).setAnimation(rotateAnimation);
        findViewById(R.id.iv_vip_background).startAnimation(rotateAnimation);
        // The user info refresh starts only after the buttons and animation are set up.
        updateUserInfo();
    }

    private void toSaveImage(final Bitmap bitmap) {

        RunTimePermissionUtil.requestPermissions(mActivity, new PermissionCallBack() {
            @Override
            public void requestSuccess(String permisssion) {
                BitmapFileUtil.saveImageToGallery(mActivity, bitmap);
            }

            @Override
            public void requestFailed(String permisssion) {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void updateUserInfo(){
        RetrofitUtils
                .getPhpMerchantService()
                .getUserInfo(MyShopCoreConstant.loginTokenSecret)
                .delay(500L, TimeUnit.MILLISECONDS)
                .compose(toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<UserInfoBean>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The wait dialog opens when the request starts. onEnd dismisses it first
                        // on both success and failure.
                        showWaitDialog("正在获取用户信息~");
                    }

                    @Override
                    public void onEnd(boolean success, UserInfoBean data, ResultException error) {

                        dismissWaitDialog();

                        if(success){
                            LogUtils.i(data);
                            // The new user info is stored before UserInfoEvent(1) is posted, so
                            // subscribers that read UserInfoUtils on the event see the fresh data.
                            UserInfoUtils.setUserInfoBean(data);
                            RxBus.getInstance().post(new UserInfoEvent(1));
                        }else{
                            // On failure, only the error's message is shown as a short toast, and
                            // the stored user info is left unchanged.
                            ToastUtils.showShortToast(error.getMessage());
                        }
                    }
                });
    }

    @Override
    public boolean onFragmentBackPressed() {
        // Back goes to the main activity with argument 0 and closes everything. Returning true
        // marks the back press as handled.
        JumpUtils.toMainActivity(mActivity, 0);
        finishAll();
        return true;
    }
}
