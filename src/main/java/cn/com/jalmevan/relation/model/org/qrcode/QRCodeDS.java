/*
 * Static entry points for QR-code requests that keep no state between calls. Each method asks
 * FriendRQUtils to build a request from the given org id, user id or key, then hands it to the
 * shared network interface from NetInterfaceFactory together with the caller's listener. Results
 * and errors reach the caller only through that listener.
 */
package cn.com.jalmevan.relation.model.org.qrcode;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.OrgQRCode;
import cn.com.jalmevan.relation.utils.FriendRQUtils;

public class QRCodeDS {

    public static void getOrgQRCodeInfo(String org_id, final RequestListner<OrgQRCode> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFreindOrgQrCode(org_id), listner);
    }

    public static void getFreindUserQrCode(String user_id, final RequestListner<UserQRCode> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFreindUserQrCode(user_id), listner);
    }

    public static void getFreindSheTuanQrCode(String org_id, final RequestListner<OrgQRCode> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFreindSheTuanQrCode(org_id), listner);
    }

    /**
     * The two key-based calls take a raw listener, so the caller chooses how their response is
     * parsed.
     */
    public static void getFreindOrgScanQrCode(String key, final RequestListner listner) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFreindOrgScanQrCode(key), listner);
    }

    public static void getFreindScanQrCodeJoin(String key, final RequestListner listner) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFreindScanQrCodeJoin(key), listner);
    }
}
