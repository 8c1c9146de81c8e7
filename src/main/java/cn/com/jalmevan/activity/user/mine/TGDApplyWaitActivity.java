/*
 * Shows the pending-review screen opened after a successful application, and refreshes the stored
 * user profile in the background. getUserInfoTask posts the user id to USER_DETAILINFO through
 * VolleyTask. On success it parses a UserBean with Jackson and writes it into
 * PersonSharePreference. Back navigation adds a call to AppActivities.popToActivity targeting
 * UserInfoActivity.
 */
package cn.com.jalmevan.activity.user.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.user.UserInfoActivity;
import cn.com.jalmevan.activity.user.beans.UserBean;
import cn.com.jalmevan.common.app.AppActivities;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;

/**
 * 申请待审核
 *
 */
public class TGDApplyWaitActivity extends BasicActivity {
    private TopView topView = null;

    public static void show(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, TGDApplyWaitActivity.class));
    }

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_wait_tdg);
    }

    @Override
    protected void initView() {
        topView = (TopView) findViewById(R.id.topview);
        topView.setAppTitle("\u5ba1\u6838\u4e2d");
        // No progress dialog is shown here, so the screen stays usable while the profile request
        // runs.
        getUserInfoTask();
    }
    
    private void getUserInfoTask(){
        JSONObject data = new JSONObject();
        try {
            // This request uses the key "uid", whereas the other requests in this package send
            // "user_id".
            data.put("uid", PersonSharePreference.getUserID());
        } catch (Exception e) {
        }
        VolleyTask task = new VolleyTask(Constants.USER_DETAILINFO);
        task.initPOST(data, new DataTaskListener() {
            @Override
            public void success(String data) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    UserBean user = mapper.readValue(data, UserBean.class);
                    if (user != null) {
                        // Preferences are overwritten only when parsing yields a bean; a parse
                        // exception leaves the stored profile as it was.
                        PersonSharePreference.setUserInfo(user);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure nothing is shown and the stored profile keeps its previous values.
            @Override
            public void fail(VolleyTaskError error) {
            }
        });
    }

    @Override
    protected void backFunction() {
        super.backFunction();
        // Runs after the default back handling and pops the activity stack to UserInfoActivity, so
        // the user does not land back on the application form.
        AppActivities.popToActivity(UserInfoActivity.class);
    }
}
