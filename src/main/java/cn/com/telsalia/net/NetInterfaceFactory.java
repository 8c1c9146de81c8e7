package cn.com.telsalia.net;

import cn.com.telsalia.net.ion.IonNetInterface;

/**
 * Hands out the one network implementation of the purchasing app.
 */
public class NetInterfaceFactory {

    public static IonNetInterface getNetInterface() {
        // Always the same lazily created instance.
        return IonNetInterface.get();
    }
}
