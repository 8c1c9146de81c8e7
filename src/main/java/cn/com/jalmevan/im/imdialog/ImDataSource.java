/*
 * Static helpers that send IM dialog requests: pin or unpin a chat, save or unsave it, fetch a
 * group's QR card or info, check whether the user has joined a group, and join one. Each public
 * action builds its RequestParem through a matching builder, which adds a tk= Authorization header
 * from Constant.imToken. It then sends the request with a RequestListner whose onEnd reports
 * failure when the result is null or unsuccessful. Each action returns without calling back when
 * the dialog id is empty or the listener is null. Pin and save go through IonNetInterface with
 * ImIntercept attached, and the group calls use NetInterfaceFactory.
 */
package cn.com.jalmevan.im.imdialog;

import android.text.TextUtils;

import cn.com.jalmevan.base.ImIntercept;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.im.imdialog.vp.GroupDialogInfoBean;
import cn.com.jalmevan.im.imdialog.vp.GroupQRCodeBean;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;

public class ImDataSource {

    /**
     * isUp picks both the HTTP verb in getSetDialogTop and the prefix used in the success and
     * failure messages.
     */
    public static void setChatUp(String did, final boolean isUp, final String tag, final OnImNetActionListener l) {
        if (!TextUtils.isEmpty(did) && l != null) {
            RequestParem requestParem = getSetDialogTop(did, isUp);
            // Pin requests carry ImIntercept with interception switched on; the group calls below
            // set neither.
            requestParem.setInterceptNet(new ImIntercept());
            requestParem.setIntercept(true);
            final String finalTips = (isUp ? "置顶聊天" : "取消置顶");
            IonNetInterface.get().doRequest(requestParem, new RequestListner<OnImDialogTopResultBean>(OnImDialogTopResultBean.class) {

                @Override
                public boolean onSuccess(OnImDialogTopResultBean dialogTopResultBean) throws Exception {
                    if (dialogTopResultBean != null) {
                        l.onSuccess(dialogTopResultBean.getTime(), finalTips + "成功~~");
                        return true;
                    }
                    return false;
                }

                @Override
                public void onEnd(ResultMessage res) {
                    // Fires on a null or unsuccessful result and gives the caller the prefixed
                    // failure text rather than a server message.
                    if (res == null || !res.isSuccess()) {
                        l.onFail(finalTips + "失败~~");
                    }

                    // Calls through after reporting so the base listener's end handling still
                    // runs.
                    super.onEnd(res);
                }
            });
        }
    }

    public static void saveChatDialog(String did, final boolean isSave, final String tag, final OnSaveDialogListener l) {
        if (!TextUtils.isEmpty(did) && l != null) {
            RequestParem requestParem = getSaveDialogTop(did, isSave);
            requestParem.setInterceptNet(new ImIntercept());
            requestParem.setIntercept(true);
            final String finalTips = (isSave ? "保存聊天" : "取消保存");
            IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(tag, String.class) {

                @Override
                public boolean onSuccess(String s) throws Exception {

                    l.onSuccess(finalTips + "成功~~~");
                    return true;
                }

                @Override
                public void onEnd(ResultMessage res) {
                    if (res == null || !res.isSuccess()) {
                        l.onFail(finalTips + "失败~~");
                    }
                    super.onEnd(res);
                }
            });
        }
    }

    /**
     * Formats the user id into the pin URL; pinning sends POST and unpinning sends DELETE to that
     * same URL, with the dialog id as did.
     */
    public static RequestParem getSetDialogTop(String did, boolean isUp) {
        String url = String.format(UrlAddress.getImDilaogSetTop(), Constant.userId);
        RequestParem requestParem = null;
        if (isUp) {
            requestParem = JavaRequestParem.post(url);
        } else {
            requestParem = JavaRequestParem.delete(url);
        }
        // Every builder in this class sends the same tk= header built from the IM token.
        requestParem.putHeader("Authorization", "tk" + "=" + Constant.imToken);
        requestParem.put("did", did);

        return requestParem;
    }

    /**
     * Same pattern as getSetDialogTop against the save URL: POST saves and DELETE unsaves.
     */
    public static RequestParem getSaveDialogTop(String did, boolean isSave) {
        String url = String.format(UrlAddress.getImDilaogSave(), Constant.userId);
        RequestParem requestParem = null;
        if (isSave) {
            requestParem = JavaRequestParem.post(url);
        } else {
            requestParem = JavaRequestParem.delete(url);
        }
        requestParem.putHeader("Authorization", "tk" + "=" + Constant.imToken);
        requestParem.put("did", did);

        return requestParem;
    }

    /**
     * Fetches the data for the QR card screen; on failure it always reports a fixed message rather
     * than the server's.
     */
    public static void getGroupQRCode(String did, final OnImDataListener l) {
        if (!TextUtils.isEmpty(did) && l != null) {
            RequestParem requestParem = getGroupQRCodeRequestParem(did);
            NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<GroupQRCodeBean>(GroupQRCodeBean.class) {
                @Override
                public boolean onSuccess(GroupQRCodeBean o) throws Exception {
                    if (o != null) {
                        l.onSuccess(o);
                        return true;
                    }
                    return false;
                }

                @Override
                public void onEnd(ResultMessage res) {
                    if (res == null || !res.isSuccess()) {
                        l.onFail("获取失败~~");
                    }
                    super.onEnd(res);
                }
            });
        }
    }

    /**
     * Sends dialog_id, user_id and the login token as parameters on top of the IM token header;
     * the info, join-check and join builders use the same set.
     */
    public static RequestParem getGroupQRCodeRequestParem(String did) {
        RequestParem requestParem = JavaRequestParem.get(UrlAddress.getImGroupQRCode());
        requestParem.putHeader("Authorization", "tk" + "=" + Constant.imToken);
        requestParem.put("dialog_id", did);
        requestParem.put("user_id", Constant.userId);
        requestParem.put("token", Constant.getLoginToken());

        return requestParem;
    }


    public static void getGroupDialogInfo(String did, final OnImDataListener l) {
        if (!TextUtils.isEmpty(did) && l != null) {
            RequestParem requestParem = getGroupDialogInfoRequestParem(did);
            NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<GroupDialogInfoBean>(GroupDialogInfoBean.class) {
                @Override
                public boolean onSuccess(GroupDialogInfoBean o) throws Exception {
                    if (o != null) {
                        l.onSuccess(o);
                        return true;
                    }
                    return false;
                }

                @Override
                public void onEnd(ResultMessage res) {
                    if (res == null || !res.isSuccess()) {
                        // Passes the server message, or null when no result came back, so callers
                        // must handle a null message.
                        l.onFail(res == null ? null : res.getMessage());
                    }
                    super.onEnd(res);
                }
            });
        }
    }

    public static RequestParem getGroupDialogInfoRequestParem(String did) {
        RequestParem requestParem = JavaRequestParem.get(UrlAddress.getImGroupDialogInfo());
        requestParem.putHeader("Authorization", "tk" + "=" + Constant.imToken);
        requestParem.put("dialog_id", did);
        requestParem.put("user_id", Constant.userId);
        requestParem.put("token", Constant.getLoginToken());

        return requestParem;
    }


    /**
     * Hands the raw string body to the listener; this class does not interpret it.
     */
    public static void checkImGroupDialogJoin(String did, final OnImDataListener l) {
        if (!TextUtils.isEmpty(did) && l != null) {
            RequestParem requestParem = checkJoinRequestParem(did);
            NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<String>(String.class) {
                @Override
                public boolean onSuccess(String o) throws Exception {
                    if (o != null) {
                        l.onSuccess(o);
                        return true;
                    }
                    return false;
                }

                @Override
                public void onEnd(ResultMessage res) {
                    if (res == null || !res.isSuccess()) {
                        l.onFail(res == null ? null : res.getMessage());
                    }
                    super.onEnd(res);
                }
            });
        }
    }

    public static RequestParem checkJoinRequestParem(String did) {
        RequestParem requestParem = JavaRequestParem.get(UrlAddress.checkImGroupDialogJoin());
        requestParem.putHeader("Authorization", "tk" + "=" + Constant.imToken);
        requestParem.put("dialog_id", did);
        requestParem.put("user_id", Constant.userId);
        requestParem.put("token", Constant.getLoginToken());

        return requestParem;
    }


    /**
     * key goes into the request as given; only did is checked for emptiness.
     */
    public static void getImJoinGroupDialog(String did, String key, final OnImDataListener l) {
        if (!TextUtils.isEmpty(did) && l != null) {
            RequestParem requestParem = getJoinRequestParem(did, key);
            NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<String>(String.class) {
                @Override
                public boolean onSuccess(String o) throws Exception {
                    if (o != null) {
                        l.onSuccess(o);
                        return true;
                    }
                    return false;
                }

                @Override
                public void onEnd(ResultMessage res) {
                    if (res == null || !res.isSuccess()) {
                        l.onFail(res == null ? null : res.getMessage());
                    }
                    super.onEnd(res);
                }
            });
        }
    }

    /**
     * The only group builder that uses POST; it adds key on top of the shared parameters.
     */
    public static RequestParem getJoinRequestParem(String did, String key) {
        RequestParem requestParem = JavaRequestParem.post(UrlAddress.getImJoinGroupDialog());
        requestParem.putHeader("Authorization", "tk" + "=" + Constant.imToken);
        requestParem.put("dialog_id", did);
        requestParem.put("user_id", Constant.userId);
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("key", key);

        return requestParem;
    }


    /**
     * Callback for pin changes: time is the server time or the current-time fallback, and tipMsg
     * is the ready-to-show result text.
     */
    public interface OnImNetActionListener {
        void onSuccess(Long time, String tipMsg);

        void onFail(String msg);
    }

    /**
     * Callback for save changes, carrying the result text in both cases.
     */
    public interface OnSaveDialogListener {
        void onSuccess(String msg);

        void onFail(String msg);
    }


    /**
     * Response body of the pin request; only its time field is read.
     */
    public static class OnImDialogTopResultBean {
        Long time;

        public Long getTime() {
            // Falls back to System.currentTimeMillis when the server omits time, so getTime never
            // returns null.
            return time == null ? System.currentTimeMillis() : time;
        }

        public void setTime(Long time) {
            this.time = time;
        }
    }


    /**
     * Generic result callback for the group calls; onFail may receive null from the info,
     * join-check and join calls.
     */
    public interface OnImDataListener<T> {
        void onSuccess(T data);

        void onFail(String msg);
    }
}
