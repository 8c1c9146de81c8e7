// Stand-in for the Umeng online-config listener (absent from the served umeng common 9.5.6): told
// the online parameters when they arrive.
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
    void onDataReceived(JSONObject data);
}
