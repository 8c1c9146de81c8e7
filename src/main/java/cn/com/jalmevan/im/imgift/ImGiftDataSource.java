/*
 * Builds gift-related HTTP requests and sends them through IonNetInterface, turning each network
 * callback into a call on a small listener interface. Each public request method drops the call
 * silently when the listener is null, and the two create calls also do so when the gift list is
 * null or empty. Otherwise it builds a RequestParem with the matching get... builder, calls
 * setIntercept(true), and forwards onStart, a non-null result and failures to the caller's
 * listener. Token and user id are read from Constant when the request is built, so each request
 * carries the login state current at that moment.
 */
package cn.com.jalmevan.im.imgift;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.im.imgift.model.GiftAddBean;
import cn.com.jalmevan.im.imgift.model.GiftCreatReultBean;
import cn.com.jalmevan.im.imgift.model.GiftPreCreateResultBean;
import cn.com.jalmevan.im.imgift.model.GroupGiftBean;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LogUtils;

import java.util.List;

public class ImGiftDataSource {

    /**
     * Callback for the two gift-list loads: onStart fires when the request begins, onSuccess
     * receives the parsed list, and onFail receives the server's detail message.
     */
    public interface OnImGiftListener {
        void onStart();

        void onFail(String msg);

        /**
         * 请求返回一级目录列表数据
         *
         * @param groupGiftBeans
         */
        void onSuccess(List<GroupGiftBean> groupGiftBeans);
    }

    /**
     * Loads the gift list for the current user. With no listener, no request is sent at all. A
     * null parsed list makes onSuccess return false and skips the listener; failures are reported
     * only from onEnd.
     */
    public static void getImGiftData(String tag, final OnImGiftListener l) {
        if (l == null) {
            return;
        }
        RequestParem parem = getGiftReqparams();
        parem.setIntercept(true);
        IonNetInterface.get().doRequest(parem, new RequestListner<GroupGiftBean>(tag, GroupGiftBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                l.onStart();
            }

            @Override
            public boolean onSuccess(List<GroupGiftBean> data) throws Exception {
                if (data != null) {
                    l.onSuccess(data);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage msg) {
                // A null message or a successful one produces no callback. A failure with error
                // code -10004 is also swallowed, so the listener may see onStart with neither
                // onSuccess nor onFail afterwards.
                if (msg == null || !msg.isSuccess()) {
                    if (msg != null && msg.getErrorCode() != -10004) {
                        l.onFail(msg.getDetailMsg());
                    }
                }
            }});
    }

    /**
     * Same flow as getImGiftData, but built from getGiftHallParams, which adds action, nt and size
     * values to the same gift URL.
     */
    public static void getImGiftHallData(String tag, final OnImGiftListener l) {
        if (l == null) {
            return;
        }
        RequestParem parem = getGiftHallParams();
        parem.setIntercept(true);
        IonNetInterface.get().doRequest(parem, new RequestListner<GroupGiftBean>(tag, GroupGiftBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                l.onStart();
            }

            @Override
            public boolean onSuccess(List<GroupGiftBean> data) throws Exception {
                if (data != null) {
                    l.onSuccess(data);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage msg) {
                if (msg == null || !msg.isSuccess()) {
                    if (msg != null && msg.getErrorCode() != -10004) {
                        l.onFail(msg.getDetailMsg());
                    }
                }
            }});
    }

    /**
     * Callback for the pre-create request; it receives one parsed GiftPreCreateResultBean rather
     * than a list.
     */
    public interface OnImGiftPreCreateListener {
        void onStart();

        void onFail(String msg);

        void onSuccess(GiftPreCreateResultBean giftPreCreateResultBean);
    }

    /**
     * Sends the pre-create request for the chosen gifts, with isMineFirst sent as 1 or 0 in the
     * body. A null listener or a null or empty gift list returns before any request, so no
     * callback fires.
     */
    public static void postGiftPreCreate(List<GiftAddBean> giftAddBeens, boolean isMineFirst, String tag, final OnImGiftPreCreateListener l) {
        if (l == null) {
            return;
        }
        if (giftAddBeens == null || giftAddBeens.isEmpty()) {
            return;
        }

        RequestParem parem = getGiftPreCreate(giftAddBeens, isMineFirst ? 1 : 0);
        parem.setIntercept(true);
        IonNetInterface.get().doRequest(parem, new RequestListner<GiftPreCreateResultBean>(tag, GiftPreCreateResultBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                l.onStart();
            }

            @Override
            public boolean onSuccess(GiftPreCreateResultBean data) throws Exception {
                if (data != null) {
                    l.onSuccess(data);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage msg) {
                if (msg == null || !msg.isSuccess()) {
                    if (msg != null && msg.getErrorCode() != -10004) {
                        l.onFail(msg.getDetailMsg());
                    }
                }
            }});
    }

    /**
     * Callback for the final create request, which receives a single GiftCreatReultBean.
     */
    public interface OnImGiftCreateListener {
        void onStart();

        void onFail(String msg);

        void onSuccess(GiftCreatReultBean resultBean);
    }

    /**
     * mine_first   1:我先给出礼物 0:对方先给出礼物
     *
     * @param dialogId
     * @param giftAddBeens
     * @param mine_first
     * @param tag
     */
    public static void postGiftCreate(String dialogId, List<GiftAddBean> giftAddBeens, String remark, boolean mine_first, String tag, int chatType, final OnImGiftCreateListener l) {
        // Both guards return silently, so the caller gets neither onStart nor onFail when the
        // listener is missing or the gift list is null or empty.
        if (l == null) {
            return;
        }
        if (giftAddBeens == null || giftAddBeens.isEmpty()) {
            return;
        }

        // chatType is sent as scene_type and remark is sent unchanged; see getGiftCreate for the
        // full body.
        RequestParem parem = getGiftCreate(dialogId, giftAddBeens, mine_first ? 1 : 0, chatType, remark);
        parem.setIntercept(true);
        IonNetInterface.get().doRequest(parem, new RequestListner<GiftCreatReultBean>(tag, GiftCreatReultBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                l.onStart();
            }

            @Override
            public boolean onSuccess(GiftCreatReultBean data) throws Exception {
                LogUtils.e("IM___","data:"+data);
                if (data != null) {
                    l.onSuccess(data);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage msg) {
                if (msg == null || !msg.isSuccess()) {
                    if (msg != null && msg.getErrorCode() != -10004) {
                        l.onFail(msg.getDetailMsg());
                    }
                }
            }});
    }

    /**
     * mine_first   1:我先给出礼物 0:对方先给出礼物
     *
     * @param dialogId
     * @param giftAddBeens
     * @param mine_first
     */
    public static RequestParem getGiftCreate(String dialogId, List<GiftAddBean> giftAddBeens, int mine_first, int chatType, String remark) {
        // The POST body carries the token, dialog, user and the gift list itself under gift_list;
        // unlike the GET builders, no Authorization header is set here.
        JavaRequestParem parem = JavaRequestParem.post(UrlAddress.getImGiftCreateGift());
        parem.putBody("token", Constant.getLoginToken());
        parem.putBody("dialog_id", dialogId);
        parem.putBody("user_id", Constant.userId);
        parem.putBody("gift_list", giftAddBeens);
        parem.putBody("mine_first", mine_first);
        parem.putBody("scene_type", chatType);
        parem.putBody("remark", remark);
        return parem;
    }

    /**
     * mine_first   1:我先给出礼物 0:对方先给出礼物
     *
     * @param giftAddBeens
     * @param mine_first
     */
    public static RequestParem getGiftPreCreate(List<GiftAddBean> giftAddBeens, int mine_first) {
        // Same body as getGiftCreate, but without dialog_id, scene_type and remark.
        JavaRequestParem parem = JavaRequestParem.post(UrlAddress.getGiftPreCreate());
        parem.putBody("token", Constant.getLoginToken());
        parem.putBody("user_id", Constant.userId);
        parem.putBody("gift_list", giftAddBeens);
        parem.putBody("mine_first", mine_first);
        return parem;
    }

    /**
     * 获取礼物列表
     */
    public static RequestParem getGiftReqparams() {
        // The login token is sent twice: as an Authorization header prefixed with "tk=" and as a
        // token query value.
        RequestParem parem = JavaRequestParem.get(UrlAddress.getImGift());
        parem.putHeader("Authorization", "tk=" + Constant.getLoginToken());
        parem.put("token", Constant.getLoginToken());
        parem.put("user_id", Constant.userId);
        return parem;
    }

    /**
     * 礼物大厅
     */
    public static RequestParem getGiftHallParams() {
        // Same URL and authorization as getGiftReqparams; it differs only in the extra action=0,
        // nt=10 and size=10 query values.
        RequestParem parem = JavaRequestParem.get(UrlAddress.getImGift());
        parem.putHeader("Authorization", "tk=" + Constant.getLoginToken());
        parem.put("token", Constant.getLoginToken());
        parem.put("user_id", Constant.userId);
        parem.put("action", 0);
        parem.put("nt", 10);
        parem.put("size", 10);
        return parem;
    }
}
