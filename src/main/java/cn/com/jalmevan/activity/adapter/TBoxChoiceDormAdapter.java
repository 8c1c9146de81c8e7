/*
 * Lists buildings with their open and working state. A building that is not open shows an apply
 * button. Tapping it stores that building's id and name in fields and then runs an asynchronous
 * chain: make sure the user is logged in, fetch the user's details, then branch on the user group.
 * Group "2" also fetches cloud info before opening ApplyGnomesActivity. Group "3" gets a hint
 * dialog. Any other group opens ApplyGnomesActivity with just the building. The context is cast to
 * Activity for login and finish, so it must be one.
 */
package cn.com.jalmevan.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.ApplySrListBean;
import cn.com.jalmevan.activity.beans.CloudInfoResponseBean;
import cn.com.jalmevan.activity.treasurebox.ApplyGnomesActivity;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.activity.user.beans.UserBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;

public class TBoxChoiceDormAdapter extends TAdapter<ApplySrListBean.ApplySrBean> {

    private LayoutInflater inflater;
    Context context;
    /**
     * These fields hold the last tapped building and are read later in the network callbacks, so a
     * second tap before a response arrives changes what is sent.
     */
    private int buildId;
    private String buildName;

    public TBoxChoiceDormAdapter(Context mContext) {
        super(mContext);
        context = mContext;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tb_choice_drom_item, null);
            holder = new ViewHolder();
            holder.ib_weikaitong = (android.widget.ImageButton) convertView.findViewById(R.id.ib_weikaitong);
            holder.tb_choice_drom_mes = (android.widget.TextView) convertView.findViewById(R.id.tb_choice_drom_mes);
            holder.tb_choice_drom_status = (android.widget.TextView) convertView.findViewById(R.id.tb_choice_drom_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            final ApplySrListBean.ApplySrBean cbean = mList.get(position);
            holder.tb_choice_drom_mes.setText(cbean.getBuild_name());
            // An open_status of 0 shows a gray name and the apply button; any other value hides
            // the button and shows the work status text.
            if (cbean.getOpen_status() == 0) {
                holder.tb_choice_drom_mes.setTextColor(context.getResources().getColor(R.color.gray_dark));
                holder.ib_weikaitong.setVisibility(View.VISIBLE);
                holder.tb_choice_drom_status.setVisibility(View.GONE);
                holder.ib_weikaitong.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // The building is copied into the fields because shenqingTudigong and the
                        // calls after it take no arguments.
                        buildId = cbean.getBuild_id();
                        buildName = cbean.getBuild_name();
                        shenqingTudigong();
                    }
                });
            } else {
                holder.ib_weikaitong.setVisibility(View.GONE);
                holder.tb_choice_drom_status.setVisibility(View.VISIBLE);
                // A work_status above 0 shows the first label in red; 0 or below shows the second
                // label in black.
                if (cbean.getWork_status() > 0) {
                    holder.tb_choice_drom_status.setText("营业中");
                    holder.tb_choice_drom_mes.setTextColor(context.getResources().getColor(R.color.red));
                    holder.tb_choice_drom_status.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    holder.tb_choice_drom_status.setText("休息中");
                    holder.tb_choice_drom_mes.setTextColor(context.getResources().getColor(R.color.black));
                    holder.tb_choice_drom_status.setTextColor(context.getResources().getColor(R.color.black));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tb_choice_drom_mes, tb_choice_drom_status;
        ImageButton ib_weikaitong;
    }

    /**
     * When logged in, the user details are fetched at once; otherwise LoginActivity runs the same
     * fetch from its success callback.
     */
    private void shenqingTudigong() {
        if (PersonSharePreference.isLogin()) {
            getUserGroupInfo();
        } else {
            LoginActivity.show((Activity) context, new LoginActivity.LoginCallback() {
                @Override
                public void success() {
                    getUserGroupInfo();
                }
            });
        }
    }

    private void getUserGroupInfo() {
        // The waiting tips are hidden in fail, or at the end of success, except on the group "2"
        // path.
        Tips.showWaitingTips();
        JSONObject data = new JSONObject();
        try {
            // The token is encrypted before sending; if encryption fails, the error is swallowed
            // and the request is sent without login_token.
            data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
        } catch (Exception e) {
        }
        VolleyTask task = new VolleyTask(Constants.USER_DETAILINFO);
        task.initPOST(data, new DataTaskListener() {

            @Override
            public void success(String data) {
                try {
                    // The response is parsed with Jackson and saved to preferences before the
                    // group is read back from them.
                    UserBean user = new ObjectMapper().readValue(data, UserBean.class);
                    if (user != null) {
                        PersonSharePreference.setUserInfo(user);
                        if (PersonSharePreference.getUserGroup().equals("2")) {
                            // getCloudInfo shows and hides its own waiting tips
                            getCloudInfo();
                            // Returning skips the hiddenWaitingTips call at the end of this
                            // callback.
                            return;
                        } else if (PersonSharePreference.getUserGroup().equals("3")) {
                            DialogOrWindowUtil.showAppHintWindow(context, "你已经是土地公用户", true, "我知道了", "", null);
                        } else {
                            // Users in neither group open the apply screen with only the building
                            // id and name, and the current activity is finished.
                            Intent intent = new Intent(context, ApplyGnomesActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("buildId", buildId);
                            bundle.putString("buildName", buildName);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Also reached after a parse exception, so the waiting tips close even on a bad
                // response.
                Tips.hiddenWaitingTips();
            }

            @Override
            public void fail(VolleyTaskError error) {
                Tips.hiddenWaitingTips();
                Tips.showTips(error.getMessage());
            }
        });
    }

    /**
     * Sends the user id and the encrypted token, then opens the apply screen with the returned
     * cloud info.
     */
    private void getCloudInfo() {
        Tips.showWaitingTips();
        JSONObject data = new JSONObject();
        try {
            data.put("uid", PersonSharePreference.getUserID());
            data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
        } catch (Exception e) {
        }
        VolleyTask tv = new VolleyTask(Constants.APPLY_GETCLOUDINFO);
        tv.initPOST(data, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                // The tips are hidden before parsing, so they close whether or not parsing
                // succeeds.
                Tips.hiddenWaitingTips();
                try {
                    CloudInfoResponseBean responseBean = new ObjectMapper().readValue(data, CloudInfoResponseBean.class);
                    // Navigates only when both the response and its data are present; otherwise
                    // nothing further is shown.
                    if(responseBean!=null&&responseBean.getData()!=null) {
                        Intent intent = new Intent(context, ApplyGnomesActivity.class);
                        Bundle bundle = new Bundle();
                        // The cloud info travels as a Serializable extra alongside the building id
                        // and name.
                        bundle.putSerializable("CloudInfo", responseBean.getData());
                        bundle.putInt("buildId", buildId);
                        bundle.putString("buildName", buildName);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        ((Activity)context).finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure, the waiting tips close and the error message is shown.
            @Override
            public void fail(VolleyTaskError error) {
                Tips.hiddenWaitingTips();
                Tips.showTips(error.getMessage());
            }
        });
    }
}
