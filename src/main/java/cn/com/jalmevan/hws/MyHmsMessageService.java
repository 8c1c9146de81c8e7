/*
 * Receives push tokens issued by the HMS push service, logs each one, and passes every non-empty
 * token to PushRegisterUtils for registration with the app's push setup.
 */
package cn.com.jalmevan.hws;

import android.text.TextUtils;

import cn.com.jalmevan.bdpush.PushRegisterUtils;
import cn.com.jalmevan.utils.LogUtils;

import com.huawei.hms.push.HmsMessageService;

public class MyHmsMessageService extends HmsMessageService {
     @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtils.d("hmstoken="+token);
        if (!TextUtils.isEmpty(token)){
            // second argument identifies the push channel the token came from
            PushRegisterUtils.reqRegisterFromBaiduReciecer(token, 1);
        }
    }

}
