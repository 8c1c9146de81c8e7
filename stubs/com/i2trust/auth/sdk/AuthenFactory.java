// Stand-in for the i2trust identity (liveness) SDK: there is no camera check here. startAuth
// answers the Activity through its onActivityResult with the request code it was given, on the
// main looper, and the check counts as cancelled (getErrCode -1) unless a test called
// setNextResult first (200 = verified); that setting is used by one check only. After a verified
// check, getAuthData / getAuthHash / getAuthExtra carry the session and card values (Base64 JSON,
// SHA-1 of it, and the work flow); otherwise they are empty.
package com.i2trust.auth.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.i2trust.auth.sdk.beans.AuthConf;
import com.i2trust.auth.sdk.beans.AuthData;
import com.i2trust.auth.sdk.beans.CardInfo;

import java.lang.reflect.Method;
import java.security.MessageDigest;

public class AuthenFactory {
    private static final AuthenFactory INSTANCE = new AuthenFactory();
    private static Integer nextErrCode;
    private static String nextErrInfo;

    private AuthData data;
    private CardInfo cardInfo;
    private int errCode = -1;
    private String errInfo = "";

    public static AuthenFactory getInstance() {
        return INSTANCE;
    }

    public static String getVersion() {
        return "1.0";
    }

    /** Test seam: the outcome of the next check (200 verified). */
    public static synchronized void setNextResult(int errCode, String errInfo) {
        nextErrCode = errCode;
        nextErrInfo = errInfo;
    }

    public void initial(AuthConf conf, AuthData data) {
        this.data = data;
        this.cardInfo = null;
        this.errCode = -1;
        this.errInfo = "";
    }

    public void startAuth(final Activity activity, final int requestCode) {
        synchronized (AuthenFactory.class) {
            errCode = nextErrCode != null ? nextErrCode : -1;
            errInfo = nextErrCode != null ? nextErrInfo : "认证已取消";
            nextErrCode = null;
            nextErrInfo = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Calls onActivityResult straight on the running Activity and starts no other
                    // activity, so the caller is not paused and resumed around the result, as
                    // Android does when a started activity returns one.
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, android.content.Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, requestCode, errCode == 200 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    public int getErrCode() { return errCode; }
    public String getErrInfo() { return errInfo; }
    public void setCardInfo(CardInfo cardInfo) { this.cardInfo = cardInfo; }

    public String getAuthData() {
        if (errCode != 200 || data == null) {
            return "";
        }
        Object[] values = {data.getWorkFlow(), data.getRandomData(), data.getStreamData(),
                cardInfo == null ? null : cardInfo.getUserName(), cardInfo == null ? null : cardInfo.getCardCode()};
        return Base64.encodeToString(new Gson().toJson(values).getBytes(), Base64.NO_WRAP);
    }

    public String getAuthHash() {
        String authData = getAuthData();
        if (authData.isEmpty()) {
            return "";
        }
        try {
            return Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(authData.getBytes()), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String getAuthExtra() {
        return errCode == 200 && data != null ? data.getWorkFlow() : "";
    }
}
