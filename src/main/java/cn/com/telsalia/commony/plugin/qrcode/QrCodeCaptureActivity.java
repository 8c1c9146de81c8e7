/*
 * Handles a decoded QR scan by attaching the crop size and raw text to a result intent, reading a
 * numeric code from the scanned string and routing on it. Each known code has its own layout of
 * query-style markers, located with indexOf and checked for order before any substring is cut.
 * Code 1022 opens a page through AppMsgJumpUtilsYjj, code 500015 posts the scanned key to the
 * network layer, and every malformed or unknown string shows the same rejection toast. Whatever
 * the branch, the activity then sets RESULT_OK and finishes.
 */
package cn.com.telsalia.commony.plugin.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.commony.utils.AppMsgJumpUtilsYjj;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.net.JavaRequestParem;
import cn.com.telsalia.net.NetInterfaceFactory;
import cn.com.telsalia.net.ResultMessage;
import cn.com.telsalia.net.request.RequestListner;
import cn.com.telsalia.qrcode.activity.BaseQrCodeCaptureActivity;
import cn.com.telsalia.qrcode.activity.JumpParamsBean;
import cn.com.telsalia.utils.zxt.ZxtUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import com.google.zxing.Result;

public final class QrCodeCaptureActivity extends BaseQrCodeCaptureActivity {

    /**
     * Called by the base capture activity with the decoded text, the ZXing result and a bundle to
     * fill; mCropRect comes from that base class.
     */
    @Override
    public void onHandlerResult(String resultString, com.google.zxing.Result rawResult, Bundle bundle) {
        Intent intent = new Intent();
        // Width and height are those of the crop rectangle, not of the camera frame.
        bundle.putInt("width", mCropRect.width());
        bundle.putInt("height", mCropRect.height());
        bundle.putString("result", rawResult.getText());
        intent.putExtras(bundle);

        if (!TextUtils.isEmpty(resultString)) {

            String typeCode = "type=";
            int typeIndex = resultString.indexOf(typeCode);

            // indexOf matches the first "type=", so a later "&type=" in the same string is not
            // what picks the case.
            if (typeIndex != -1) {
                typeIndex += typeCode.length();
                // At most six characters after "type=" go to ZxtUtils.getNumberFromString, and
                // Math.min keeps the end in range for short strings; for "x?type=300001" the
                // window is "300001".
                String numberFromString = ZxtUtils.getNumberFromString(resultString.substring(typeIndex, Math.min(typeIndex + 6, resultString.length())));
                switch (numberFromString) {
                    case "1022":
                        // Only this case works on the output of getDecodeUrl; the other cases
                        // search the raw resultString.
                        String decodeUrl = ZxtUtils.getDecodeUrl(resultString);
                        int paramsUrlIndex = decodeUrl.indexOf("&params[url]=");
                        int titleIndex = decodeUrl.indexOf("&params[title]=");
                        int isNeedLoginIndex = decodeUrl.indexOf("&params[isNeedLogin]=");
                        // 13 and 15 are the lengths of "&params[url]=" and "&params[title]=";
                        // requiring each marker to start after the previous one ends keeps both
                        // substring ranges valid, and a missing title or isNeedLogin marker (-1)
                        // fails the same test. For "x?type=1022&params[url]=u..." the url marker
                        // is at 11 and the url text starts at 24.
                        if (paramsUrlIndex == -1 || titleIndex < paramsUrlIndex + 13 || isNeedLoginIndex < titleIndex + 15) {
                            AlyToast.show("未能识别该二维码,听话 别乱扫");
                            break;
                        }

                        String url = decodeUrl.substring(paramsUrlIndex + 13, titleIndex);
                        String title = decodeUrl.substring(titleIndex + 15, isNeedLoginIndex);
                        // isNeedLogin takes everything to the end of the string, so any trailing
                        // parameters end up inside it.
                        String isNeedLogin = decodeUrl.substring(isNeedLoginIndex + ("&params[isNeedLogin]=").length());

                        // The url, title and isNeedLogin are serialised with the shared Gson into
                        // JumpParamsBean JSON, and the title is also passed on its own.
                        AppMsgJumpUtilsYjj.jumpTo(this, numberFromString,
                                ConstantYJJ.gson.toJson(new JumpParamsBean(url, title, isNeedLogin)), title);

                        break;
                    case "300001":
                        int keyIndex = resultString.indexOf("key=");
                        int typeIndex1 = resultString.indexOf("&type=");
                        // The key must come before "&type=" so that the substring below has a
                        // non-negative length.
                        if (
                                typeIndex1 > keyIndex &&
                                        -1 != keyIndex &&
                                        -1 != typeIndex1
                        ) {
                            String key = resultString.substring(keyIndex + "key=".length(), typeIndex1);

                            if (!TextUtils.isEmpty(key)) {


                            } else {
                                AlyToast.show("未能识别该二维码,听话 别乱扫");
                            }
                        } else {
                            AlyToast.show("未能识别该二维码,听话 别乱扫");
                        }
                        break;
                    case "300002":
                        int keyIndex1 = resultString.indexOf("key=");
                        int typeIndex2 = resultString.indexOf("&type=");
                        int dialogIndex = resultString.indexOf("&dialog_id=");
                        // All three markers must appear in the order key, type, dialog_id;
                        // dialog_id then runs to the end of the string.
                        if (
                                dialogIndex > typeIndex2 &&
                                        typeIndex2 > keyIndex1 &&
                                        -1 != typeIndex2 &&
                                        -1 != keyIndex1 &&
                                        -1 != dialogIndex
                        ) {
                            String key = resultString.substring(keyIndex1 + "key=".length(), typeIndex2);
                            String dialog_id = resultString.substring(dialogIndex + "&dialog_id=".length());


                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(dialog_id)) {

                            } else {
                                AlyToast.show("未能识别该二维码,听话 别乱扫");
                            }
                        } else {
                            AlyToast.show("未能识别该二维码,听话 别乱扫");
                        }

                        break;
                    case "400001":

                        // This layout starts with "?org_id=" rather than "key=", followed by
                        // "&channel_id=" and "&type=" in that order.
                        int orgIdIndex = resultString.indexOf("?org_id=");
                        int channelIdIndex = resultString.indexOf("&channel_id=");
                        int typeIndex4 = resultString.indexOf("&type=");

                        if (
                                typeIndex4 > channelIdIndex &&
                                        channelIdIndex > orgIdIndex &&
                                        -1 != channelIdIndex &&
                                        -1 != orgIdIndex &&
                                        -1 != typeIndex4
                        ) {
                            // Both values lie between consecutive markers, which the ordering test
                            // above guarantees.
                            String orgId = resultString.substring(orgIdIndex + "?org_id=".length(), channelIdIndex);
                            String channelId = resultString.substring(channelIdIndex + "&channel_id=".length(), typeIndex4);

                            if (!TextUtils.isEmpty(orgId) && !TextUtils.isEmpty(channelId)) {

                            } else {
                                AlyToast.show("未能识别该二维码,听话 别乱扫");
                            }
                        } else {
                            AlyToast.show("未能识别该二维码,听话 别乱扫");
                        }


                        break;
                    case "500015":
                        int keyIndex2 = resultString.indexOf("key=");
                        int typeIndex5 = resultString.indexOf("&type=");
                        int userIdIndex = resultString.indexOf("&user_id=");
                        // Marker order must be key, type, user_id; the text between "&type=" and
                        // "&user_id=" is cut into codeType.
                        if (
                                userIdIndex > typeIndex5 &&
                                        typeIndex5 > keyIndex2 &&
                                        -1 != typeIndex5 &&
                                        -1 != keyIndex2 &&
                                        -1 != userIdIndex
                        ) {
                            String key = resultString.substring(keyIndex2 + "key=".length(), typeIndex5);
                            String codeType = resultString.substring(typeIndex5 + "&type=".length(), userIdIndex);
                            String userId = resultString.substring(userIdIndex + "&user_id=".length());

                            // The scanned userId only decides whether the request is made; it is
                            // not sent.
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(userId)) {

                                JavaRequestParem post = JavaRequestParem.post("");
                                post.putBody("key", key);
                                // The user_id in the body comes from YijinjingCoreConstant.userId,
                                // and the token comes from getLoginToken.
                                post.putBody("user_id", YijinjingCoreConstant.userId);
                                post.putBody("token", YijinjingCoreConstant.getLoginToken());

                                // The listener is tagged with this class name and parses the
                                // response as String.
                                NetInterfaceFactory.getNetInterface().doRequest(post, new RequestListner<String>("QrCodeCaptureActivity", String.class) {
                                    @Override
                                    public void onEnd(ResultMessage resultMessage) {
                                        // On failure the server's own message is shown in place of
                                        // the generic rejection toast; the superclass handler
                                        // still runs afterwards.
                                        if (!resultMessage.isSuccess()) {
                                            AlyToast.show(resultMessage.getMessage());
                                        }
                                        super.onEnd(resultMessage);
                                    }

                                    // Success adds nothing beyond the superclass behaviour.
                                    @Override
                                    public boolean onSuccess(String data) throws Exception {

                                        return super.onSuccess(data);

                                    }
                                });


                            } else {
                                AlyToast.show("未能识别该二维码,听话 别乱扫");
                            }
                        } else {
                            AlyToast.show("未能识别该二维码,听话 别乱扫");
                        }


                        break;
                    // Any code outside the listed cases, including whatever getNumberFromString
                    // returns for a non-numeric window, is rejected.
                    default:
                        AlyToast.show("未能识别该二维码,听话 别乱扫");
                        break;
                }
            } else {
                // Reached when the scanned text has no "type=" at all.
                AlyToast.show("未能识别该二维码,听话 别乱扫");
            }
        } else {
            // Reached when the decoded text is null or empty.
            AlyToast.show("未能识别该二维码,听话 别乱扫");
        }

        //不管成功失败都销毁页面
        setResult(RESULT_OK, intent);
        // The intent carries the crop size and raw text on every path, including rejected scans,
        // so the caller always receives RESULT_OK.
        QrCodeCaptureActivity.this.finish();
    }


}
