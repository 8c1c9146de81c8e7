/*
 * Thin data-source layer: each static method builds its request through ImGiftRQUtils and hands
 * it, together with the caller's listener, to the shared network interface, so results come back
 * only through that listener.
 */
package cn.com.jalmevan.im.imwidget.gift;

import cn.com.jalmevan.im.imwidget.gift.bean.ImGiftCheckOpenResultBean;
import cn.com.jalmevan.im.imwidget.gift.bean.ImGiftOpenBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

public class ImGiftDS {

    public static void getGiffCheckOpen(int type, String user_id, String package_id, RequestListner<ImGiftCheckOpenResultBean> listener) {
        NetInterfaceFactory.getNetInterface().doRequest(ImGiftRQUtils.getGiffCheckOpen(type, user_id, package_id), listener);
    }

    public static void getGiftOpen(ImGiftOpenBean bean, RequestListner<String> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(ImGiftRQUtils.getGiftOpen(bean), listner);
    }
}
