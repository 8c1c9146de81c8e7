// Stand-in for the old Easemob IM SDK: hears the connection state (nothing connects here).
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
