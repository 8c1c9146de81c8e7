/*
 * Holds the settings screen's behaviour. Most row taps navigate through JumpUtils or
 * JalmevanPayJumpUtils. The cache flow works in steps: the constructor fetches the cache size into
 * the view's label. A clear request reads that label, and if it is not "0MB" it shows a wait
 * dialog and starts clearing. The handler's callback then closes the dialog and resets the label.
 * exit() sits outside the contract and is called by the fragment's exit dialog.
 */
package cn.com.jalmevan.usercenter.setting;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.usercenter.setting.cache.CacheUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

public class SettingPresenter implements ISettingContract.IPresenter {

    private ISettingContract.IView view;
    private Activity activity;

    /**
     * Starts the async cache-size lookup and applies the login-dependent layout immediately, so
     * the view must already have its widgets bound. With a null view both steps are skipped.
     */
    public SettingPresenter(Activity activity, ISettingContract.IView view) {
        this.activity = activity;
        this.view = view;

        initCache();

        if (view != null) {
            if (Constant.isLogin) {
                view.showLoginView();
            } else {
                view.showNoLoginView();
            }
        }
    }

    private void initCache() {
        if (view != null) {
            // The no-argument Handler binds to the constructing thread's Looper. The size arrives
            // as a String in msg.obj, and any other payload is ignored.
            CacheUtils.getCacheSize(activity, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg != null && msg.obj != null && msg.obj instanceof String) {
                        view.setCache((String)msg.obj);
                    }
                }
            });
        }
    }

    @Override
    public void onClickUpdate() {
        JumpUtils.toModifyUserInfoFragment(activity);
    }

    @Override
    public void onClickSecurity() {
        JumpUtils.toSecurityFragment(activity);
    }

    @Override
    public void onClickMyCollection() {
        JumpUtils.toCollectionActivity(activity);
    }

    @Override
    public void onClickMsgNotice() {
        JumpUtils.toNoticeFragment(activity);
    }

    @Override
    public void onClickAddrManager() {
    }

    @Override
    public void onClickUniversal() {
        JumpUtils.toUniversalSettingActivity(activity);
    }

    @Override
    public void onClickFeedback() {
        JumpUtils.toFeedBackFragment(activity);
    }

    @Override
    public void onClickCleanCache() {
        if (view != null) {
            String cache = view.getCache();
            // Example: a label of "0MB" only shows a toast. A label of "12.3MB" shows the wait
            // dialog and starts clearing, and handler receives the completion.
            if (cache != null && "0MB".equals(cache)) {
                view.showToast("暂无缓存可清理~");
            } else {
                view.showWaitDialog("正在清除...");
                CacheUtils.onCleanCach(activity, handler);
            }
        }
    }

    @Override
    public void onClickCustomService() {
        JumpUtils.toWebViewActivity(activity, UrlAddress.getSERVICE_URL(), "客服中心");
    }

    @Override
    public void onClickAbout() {
        JumpUtils.toAboutActivity(activity);
    }

    @Override
    public void onClickExit() {
        if (view != null) {
            view.showExitDialog();
        }
    }

    @Override
    public void onClickPayManage() {
        JalmevanPayJumpUtils.toJalmevanPayManageFragment(activity);
    }

    /**
     * Completion callback for onCleanCach. Whatever the message holds, it waits 500 ms, then
     * closes the wait dialog, shows a success toast and sets the label to "0MB". After that, the
     * next clear request only shows the empty-cache toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (view != null) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.dismissWaitDialog();
                        view.showToast("清除缓存成功");
                        view.setCache("0MB");
                    }
                }, 500);
            }
        }
    };

    /**
     * Logs the user out first, then returns RESULT_OK to the caller and pops the screen. The
     * activity steps are skipped if activity is null.
     */
    public void exit() {
        UserInfoSettingUtils.loginOut();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.onBackPressed();
        }
    }

}
