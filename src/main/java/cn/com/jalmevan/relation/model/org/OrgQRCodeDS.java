/*
 * Static entry points that build a request through FriendRQUtils and hand it, with the caller's
 * listener, to the network interface from NetInterfaceFactory. The first two fetch a QR code for
 * an org id and parse it as OrgQRCode; the last two send a scanned key and take an untyped
 * listener.
 */
package cn.com.jalmevan.relation.model.org;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.utils.FriendRQUtils;

public class OrgQRCodeDS {

    public static void getOrgQRCodeInfo(String org_id, RequestListner<OrgQRCode> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFreindOrgQrCode(org_id), listner);
    }

    public static void getFreindSheTuanQrCode(String org_id, RequestListner<OrgQRCode> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFreindSheTuanQrCode(org_id), listner);
    }

    public static void getFreindOrgScanQrCode(String key, RequestListner listner) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFreindOrgScanQrCode(key), listner);
    }

    public static void getFreindScanQrCodeJoin(String key, RequestListner listner) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFreindScanQrCodeJoin(key), listner);
    }
}
