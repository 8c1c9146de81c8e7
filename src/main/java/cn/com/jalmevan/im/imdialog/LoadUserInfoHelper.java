/*
 * Fetches user profiles over the network and hands them to a caller-supplied listener, either for
 * one user id or for a list of ids. Each method builds request parameters, marks them for
 * interception and sends them through the shared network interface with an anonymous handler typed
 * to UserBean. Results reach the listener from onSuccess; a non-null result message that reports
 * failure reaches it from onEnd.
 */
package cn.com.jalmevan.im.imdialog;

import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.ReqParamUtils;

import java.util.ArrayList;
import java.util.List;

public class LoadUserInfoHelper {


    /**
     * When listener is null the method returns before any request is built or sent.
     */
    public static void loadChatUserBean(String userId, String taskName, final OnLoadUserListener listener) {
        if (listener == null)
            return;
        RequestParem requestParem = ReqParamUtils.getUserInfo(userId);
        requestParem.setIntercept(true);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<UserBean>(taskName, UserBean.class) {
            @Override
            public boolean onSuccess(List<UserBean> users) throws Exception {
                // Only a list holding exactly one user counts as success here; an empty list or
                // two users makes this return false without calling the listener.
                if (users != null && users.size() == 1) {
                    listener.onSuccess(users.get(0));
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                boolean hasResult = resultMessage != null;
                // A null result message reaches neither listener method, so the caller may get no
                // callback at all.
                if (hasResult && !resultMessage.isSuccess()) {
                    listener.onFailed(resultMessage);
                }
            }
        });
    }

    public static void loadChatUserBeans(ArrayList<String> userIds, String taskName, final OnLoadUsersListener listener) {
        if (listener == null)
            return;
        RequestParem requestParem = ReqParamUtils.getUserInfos(userIds);
        requestParem.setIntercept(true);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<UserBean>(taskName, UserBean.class) {
            @Override
            public boolean onSuccess(List<UserBean> users) throws Exception {
                // Unlike the single-user case, any non-null list is passed on whole, even an empty
                // one.
                if (users != null) {
                    listener.onSuccess(users);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                boolean hasResult = resultMessage != null;
                if (hasResult && !resultMessage.isSuccess()) {
                    listener.onFailed(resultMessage);
                }
            }
        });
    }

    /**
     * Callback for loadChatUserBean; onFailed receives the unsuccessful result message from onEnd.
     */
    public interface OnLoadUserListener {
        void onSuccess(UserBean userBean);

        void onFailed(ResultMessage resultMessage);
    }

    public interface OnLoadUsersListener {
        void onSuccess(List<UserBean> userBeans);

        void onFailed(ResultMessage resultMessage);
    }
}
