package cn.com.raldato.spdbpay;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.UUID;

/**
 * Values the pay request reports about this user and device.
 */
class JsInterface {

    /**
     * The bank login id the stage saved, or "" before any.
     */
    static String getToken() {
        return PrefsStore.load("LoginId", "");
    }

    /**
     * A random id made once per install and kept in the wrapper's store.
     */
    static String getDeviceInfo1() {
        String deviceId = PrefsStore.load("DeviceId", "");
        // An empty value counts as not made yet, so the first call creates and saves an id and
        // later calls return the same one.
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            PrefsStore.save("DeviceId", deviceId);
        }
        return deviceId;
    }

    /**
     * The first IPv4 address of this device that is not a loopback one, or "".
     */
    static String getIP() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 and loopback addresses are skipped; "first" follows the order the
                    // interfaces are listed in.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A lookup failure is logged and gives "".
            Logger2.log("getIP " + e.getMessage());
        }
        return "";
    }
}
