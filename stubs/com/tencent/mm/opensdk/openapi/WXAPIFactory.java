// Stand-in for the WeChat open SDK. There is no WeChat app here: isWXAppInstalled answers false
// (and getWXAppSupportAPI 0) unless a test calls setWXAppInstalled(true). With it "installed",
// sendReq keeps the request (getLastRequest) and WeChat answers the way the real one does: it
// starts the app's own <package>.wxapi.WXPayEntryActivity (a PayReq) or .wxapi.WXEntryActivity
// (other requests), found among the manifest's activities, whose handleIntent call hands the
// response to the app's IWXAPIEventHandler. The answer is errCode -2 (cancelled) unless a test
// calls setNextErrCode first (0 = paid); that setting is used by one answer only.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXAPIFactory {
    private static final String EXTRA_TYPE = "wxstub.type";
    private static final String EXTRA_ERR_CODE = "wxstub.errCode";
    private static final String EXTRA_TRANSACTION = "wxstub.transaction";
    private static final String EXTRA_PREPAY_ID = "wxstub.prepayId";

    private static boolean installed;
    private static Integer nextErrCode;
    private static BaseReq lastRequest;

    private WXAPIFactory() {
    }

    public static void setWXAppInstalled(boolean isInstalled) {
        installed = isInstalled;
    }

    /** The errCode of WeChat's next answer (0 paid/sent, -1 failed, -2 cancelled). */
    public static void setNextErrCode(int errCode) {
        nextErrCode = errCode;
    }

    /** The last request that reached the stand-in WeChat. */
    public static BaseReq getLastRequest() {
        return lastRequest;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * appId and checkSignature are ignored here; in the real SDK, checkSignature makes it verify
     * the installed WeChat's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context == null ? null : context.getApplicationContext());
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override public boolean registerApp(String appId) { return installed; }
        @Override public void unregisterApp() { }
        @Override public boolean isWXAppInstalled() { return installed; }
        /**
         * A fixed level in this stub; the real SDK reports what the installed WeChat supports.
         */
        @Override public int getWXAppSupportAPI() { return installed ? 0x27000000 : 0; }
        @Override public void detach() { }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!installed || req == null || context == null) {
                return false;
            }
            lastRequest = req;
            int errCode = nextErrCode != null ? nextErrCode : BaseResp.ErrCode.ERR_USER_CANCEL;
            nextErrCode = null;
            String entry = findEntry(req instanceof PayReq ? "WXPayEntryActivity" : "WXEntryActivity");
            if (entry == null) {
                return true;
            }
            Intent answer = new Intent().setClassName(context, entry)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra(EXTRA_TYPE, req.getType())
                    .putExtra(EXTRA_ERR_CODE, errCode)
                    .putExtra(EXTRA_TRANSACTION, req.transaction);
            if (req instanceof PayReq) {
                answer.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
            }
            context.startActivity(answer);
            return true;
        }

        /** The manifest's <package>.wxapi.<simpleName>, else any other *.wxapi.<simpleName>. */
        private String findEntry(String simpleName) {
            String found = null;
            try {
                ActivityInfo[] activities = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                    if (info.name.equals(context.getPackageName() + ".wxapi." + simpleName)) {
                        return info.name;
                    }
                    if (found == null && info.name.endsWith(".wxapi." + simpleName)) {
                        found = info.name;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
            return found;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            BaseResp resp;
            int type = intent.getIntExtra(EXTRA_TYPE, 0);
            if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                PayResp payResp = new PayResp();
                payResp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                resp = payResp;
            } else if (type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                resp = new WXLaunchMiniProgram.Resp();
            } else {
                resp = new SendMessageToWX.Resp();
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
