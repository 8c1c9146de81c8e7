package cn.com.jalmevan.net;

import cn.com.jalmevan.net.ion.IonNetInterface;

/**
 * Hands out the one network implementation of the app.
 */
public class NetInterfaceFactory {

    public static NetInterface getNetInterface() {
        // Every caller gets IonNetInterface.get(); the factory keeps no state.
        return IonNetInterface.get();
    }
}
