/*
 * Static helpers that build a gift request through ImGiftRQUtils and send it through the shared
 * network interface, with the caller's listener receiving the result; they keep no state.
 */
package cn.com.jalmevan.im.imgift.getdetail;

import cn.com.jalmevan.im.imgift.model.GetGiftDetailBean;
import cn.com.jalmevan.im.imwidget.gift.ImGiftRQUtils;
import cn.com.jalmevan.im.imwidget.gift.bean.ImGiftOpenBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

public class ImNewGiftDS {
    /**
     * The check and open calls deliver String results, unlike the detail call.
     */
    public static void getImGiffCheckOpen(String user_id, String package_id, RequestListner<String> listener) {
        NetInterfaceFactory.getNetInterface().doRequest(ImGiftRQUtils.getImGiffCheckOpen(user_id, package_id), listener);
    }

    public static void getImGiftOpen(ImGiftOpenBean info, RequestListner<String> listener) {
        NetInterfaceFactory.getNetInterface().doRequest(ImGiftRQUtils.getImGiftOpen(info), listener);
    }

    /**
     * Used by ImGetGiftDetailPresenter to load one package for a given user and package id.
     */
    public static void getImGiftDetail(String user_id, String package_id, RequestListner<GetGiftDetailBean> listener) {
        NetInterfaceFactory.getNetInterface().doRequest(ImGiftRQUtils.getImGiftDetail(user_id, package_id), listener);
    }
}
