/*
 * Sends network requests for one fragment through a shared NetInterface and cancels them by that
 * fragment's request tag when the fragment detaches. The inner listener classes pass the owning
 * fragment to the base listener types, so callers only supply the result class and options. The
 * static login checks read global login state and open the login screen when the user is logged
 * out.
 */
package cn.com.jalmevan.base;

import android.app.Activity;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterface;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.BaseLodingTagRequestLisenter;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;

public class BaseHelper {
    private BaseFragment baseFragment;
    /**
     * Taken from the factory when the helper is built; every request and cancellation made by this
     * helper goes through it.
     */
    protected NetInterface mNetInterface = NetInterfaceFactory.getNetInterface();

    public BaseHelper(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;

    }

    /**
     * Cancels by the fragment's request tag, so any outstanding request carrying that tag is
     * stopped, not just those sent from here.
     */
    public void onDettach() {
        cancelRequest();
    }

    public void cancelRequest() {
        mNetInterface.cancel(baseFragment.getRequestTag());
    }

    public void onCreateView() {
    }

    public void onAttach() {
    }

    public void onResume() {
    }

    public void pnPause() {
    }

    public void onDestoryView() {

    }

    /**
     * Passed through unchanged; the listener decides the tagging and UI feedback, for example one
     * of the inner listener classes below.
     */
    public <T> void request(RequestParem requestParem, RequestListner<T> requestListner) {
        mNetInterface.doRequest(requestParem, requestListner);
    }

    /**
     * Returns true when logged in; otherwise it opens the login activity from the fragment's
     * activity and returns false, so the caller should abandon the guarded action.
     */
    public boolean checkLogin() {
        if (isLogin()) {
            return true;
        } else {
            JumpUtils.toLoginActivity(baseFragment.getActivity());
            return false;
        }
    }

    public static boolean isLogin() {
        return Constant.isLogin;
    }

    /**
     * True only when logged in and id equals the stored user id; a null id gives false instead of
     * throwing.
     */
    public static boolean isMineUser(String id) {
        return isLogin() && id != null && id.equals(Constant.userId);
    }

    /**
     * Static form for callers without a helper; the given activity is used for the login jump.
     */
    public static boolean checkLogin(Activity activity) {

        if (isLogin()) {
            return true;
        } else {
            JumpUtils.toLoginActivity(activity);
            return false;
        }
    }

    /**
     * Non-static inner class so it can hand the enclosing helper's fragment to the base listener;
     * it must be created from a helper instance.
     */
    public class TagRequestListner<T> extends BaseTagRequestLisenter<T> {

        public TagRequestListner(Class<T> clazz) {
            super(baseFragment, clazz);
        }

        @Override
        public void onEnd(ResultMessage resultMessage) {

            super.onEnd(resultMessage);
            // Logs the whole result after the base handling has run.
            LogUtils.d(resultMessage.toString());
        }
    }


    public class LodingTagRequestListner<T> extends BaseLodingTagRequestLisenter<T> {

        public LodingTagRequestListner(Class<T> clazz) {
            // clearDataForNextRequest defaults to false.
            super(baseFragment, clazz, false);
        }

        public LodingTagRequestListner(Class<T> clazz, boolean clearDataForNextRequest) {
            super(baseFragment, clazz, clearDataForNextRequest);
        }

        public LodingTagRequestListner(Class<T> clazz, boolean clearDataForNextRequest,
                                       boolean isAutoShowSuccessView) {
            super(baseFragment, clazz, clearDataForNextRequest,isAutoShowSuccessView);
        }
    }

    public class LdingDialogRequestListner<T> extends BaseDialogRequestLisenter<T> {

        public LdingDialogRequestListner(Class<T> clazz, String waitTitle) {
            super(baseFragment, clazz, waitTitle);
        }

        public LdingDialogRequestListner(Class<T> clazz) {
            // Falls back to a fixed waiting text when none is given.
            this(clazz, "正在请求中...");
        }
    }

}
