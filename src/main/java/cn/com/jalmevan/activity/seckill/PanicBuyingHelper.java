/*
 * Sends a grab-order request for one item and reports the outcome to a listener supplied by the
 * caller, with a progress dialog shown while the request runs. panicBuying builds a JSON body from
 * the item id, the stored school id and the encrypted login token, then posts it through
 * VolleyTask. A reply that parses and carries a data payload goes to onSuccess with status 1. Any
 * other outcome goes to onResult with status 0. Each callback path dismisses the dialog, which is
 * created on first use and then reused.
 */
package cn.com.jalmevan.activity.seckill;

import android.content.Context;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.RobHandleResponseBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.dialog.MyProgressDialog;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;

public class PanicBuyingHelper {

    /**
     * Created lazily by showProgressDialog and kept, so repeated panicBuying calls on one helper
     * reuse a single dialog.
     */
    private MyProgressDialog progressDialog = null;
    private final Context context;
    private final PanicBuyListner panicBuyListner;


    public PanicBuyingHelper(Context context,PanicBuyListner panicBuyListner){
        this.context = context;
        this.panicBuyListner = panicBuyListner;
    }


    /**
     * 抢单处理
     */
    public void panicBuying(final int id, final int goodsType) {

        showProgressDialog();
        JSONObject data = new JSONObject();
        try {
            data.put("id", id);
            // If the stored school id is not numeric, parseInt throws and the catch skips the
            // remaining puts, so the body then holds only the id.
            int schoolId = Integer.parseInt(PersonSharePreference.getUserSchoolID());

            String token = PersonSharePreference.getUserToken();

            // The token is encrypted before it is put into the body, so the plain stored value
            // never goes into the request.
            token = AES256Cipher.encrypt(token, "AES_KEY_PLACEHOLDER");
            data.put("login_token", token);
            data.put("school_id", schoolId);
        } catch (Exception e) {
        }
        VolleyTask task = new VolleyTask(Constants.URL_SECKILL_ROBHANDLE);
        task.initPOST(data, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                try {
                    ObjectMapper objectMapper = new ObjectMapper();
                    RobHandleResponseBean responseBean = objectMapper.readValue(data, RobHandleResponseBean.class);
                    // Both the bean and its data must be non-null to count as success; a reply
                    // whose data field is missing or null is reported as status 0 with the fixed
                    // failure text.
                    if(null != responseBean && null != responseBean.getData())
                        panicBuyListner.onSuccess(responseBean.getData(),1,id,goodsType,"抢单成功");
                    else
                        panicBuyListner.onResult(0,id,goodsType,"抢单失败");
                } catch (Exception e) {
                    // Malformed JSON, or JSON that does not map to the bean, is also reported to
                    // the listener as a failure.
                    e.printStackTrace();
                    panicBuyListner.onResult(0, id, goodsType, "抢单失败");
                } finally {
                    // Runs after the listener call or after a parse error, so the dialog is
                    // dismissed either way.
                    dismissProgressDialog();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                // Unlike the success path, the message here comes from the network error and not
                // from fixed text.
                panicBuyListner.onResult(0, id, goodsType, error.getMessage());
            }
        });
    }


    private void showProgressDialog() {
        try {
            if (progressDialog == null) {
                progressDialog = new MyProgressDialog(context);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            // The message is set again on every show, not only when the dialog is first created.
            progressDialog.setMessage(context.getResources().getString(R.string.common_net_wait));
            progressDialog.show();
        } catch (Exception e) {
            // Any error while creating or showing the dialog is printed and ignored, so
            // panicBuying still sends the request.
            e.printStackTrace();
        }
    }

    private void dismissProgressDialog() {
        try {
            // Null when showProgressDialog failed before creating the dialog.
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status is 1 only in onSuccess; every call to onResult in this class passes 0.
     */
    public interface PanicBuyListner{
        void onSuccess(RobHandleResponseBean.RobHandleBean bean, int success, int id, int goodsType,String msg);
        void onResult(int success, int id, int goodsType,String msg);
    }

}
