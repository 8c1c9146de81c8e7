/*
 * Loads the user's message notification settings from the server and saves them back. On init it
 * posts a GetSettingInfo request built from the logged-in user's id and identity. A successful
 * reply is parsed into a settings object that sets three check boxes. The exit-notice toggle is
 * read from and written to local preferences instead of the server. The check boxes only reach the
 * server when the title bar's "保存" text is tapped, and initView looks up views in the layout set
 * by setupViews.
 */
package cn.com.jalmevan.kj.com.jalmevan.chat.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJGetSettingInfo;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserBean;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.views.togglebutton.ToggleButton;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;

public class MsgSettingActivity extends BasicActivity implements CompoundButton.OnCheckedChangeListener {
    @Override
    protected void onInitParams(Bundle savedInstanceState) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_msg_setting);
    }

    /**
     * The three boxes map to the server fields focused, viewed and desired, in that order; their
     * state is read only when the save request is built.
     */
    private CheckBox cb_follow, cb_see, cb_exp_work;
    /**
     * Backed only by a local preference flag, never by the settings request or the save request.
     */
    private ToggleButton tb_app_exit;

    @Override
    protected void initView() {
        //退出应用时通知
        tb_app_exit = (ToggleButton) findViewById(R.id.tb_app_exit);
        // Each toggle writes the preference immediately, so the change persists even if the user
        // leaves without tapping save.
        tb_app_exit.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    PersonSharePreference.setUserNotice(true);
                } else {
                    PersonSharePreference.setUserNotice(false);
                }
            }
        });
        cb_follow = (CheckBox) findViewById(R.id.cb_follow);
        cb_see = (CheckBox) findViewById(R.id.cb_see);
        cb_exp_work = (CheckBox) findViewById(R.id.cb_exp_work);

        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(0xffffffff);
        topview.setAppTitle("消息设置");
        topview.getRightTextView().setText("保存");
        topview.getRightTextView().setTextColor(0xffffffff);
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));
        topview.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //保存
                KJVolleyTask vt = new KJVolleyTask();
                // Only the "保存" text triggers this save request. On success the screen closes; on
                // failure nothing is shown and the screen stays open.
                vt.initPOST(MsgSettingActivity.this, new HashMap<String, Object>() {

                    {
                        put("app", "Message");
                        put("class", "SaveMessageSetting");
                        // The raw id string is sent here, while the load request sends it parsed
                        // as an integer.
                        put("remind_id", appMain.kjUserBean.id);
                        // Company maps to 1 and student to 0; any other identity leaves "type" out
                        // of the request.
                        if (appMain.kjUserBean.type == KJUserBean.IDENTITY.COMPANY) {
                            put("type", 1);
                        } else if (appMain.kjUserBean.type == KJUserBean.IDENTITY.STUDENT) {
                            put("type", 0);
                        }
                        // Each box becomes a "1" or "0" string, e.g. follow checked and see
                        // unchecked give focused "1" and viewed "0".
                        if (cb_follow.isChecked()) {
                            put("focused", "1");
                        } else {
                            put("focused", "0");
                        }

                        if (cb_see.isChecked()) {
                            put("viewed", "1");
                        } else {
                            put("viewed", "0");
                        }

                        if (cb_exp_work.isChecked()) {
                            put("desired", "1");
                        } else {
                            put("desired", "0");
                        }
                    }
                }, false, new DataTaskListener() {
                    @Override
                    public void success(String data) {
                        Toast.makeText(MsgSettingActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        MsgSettingActivity.this.finish();
                    }

                    @Override
                    public void fail(VolleyTaskError error) {

                    }
                });
            }
        });

        // The load request is built after the listeners are wired, so the views it fills already
        // exist.
        KJVolleyTask vt = new KJVolleyTask();
        vt.initPOST(MsgSettingActivity.this, new HashMap<String, Object>() {

            {
                put("app", "Message");
                put("class", "GetSettingInfo");
                // remind_id and type are added only for company or student; Integer.parseInt
                // throws NumberFormatException if the id is not numeric.
                if (appMain.kjUserBean.type == KJUserBean.IDENTITY.COMPANY) {
                    put("remind_id", Integer.parseInt(appMain.kjUserBean.id));
                    put("type", 1);
                } else if (appMain.kjUserBean.type == KJUserBean.IDENTITY.STUDENT) {
                    put("remind_id", Integer.parseInt(appMain.kjUserBean.id));
                    put("type", 0);
                }

            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                ObjectMapper obj = new ObjectMapper();
                try {
                    KJGetSettingInfo.data datas = obj.readValue(data, new TypeReference<KJGetSettingInfo.data>() {
                    });

                    // The toggle is restored inside the success callback, so if the request fails
                    // it keeps its layout default.
                    if (PersonSharePreference.getUserNotice()) {
                        tb_app_exit.setToggleOn();
                    } else {
                        tb_app_exit.setToggleOff();
                    }

                    // Any value other than "0" counts as checked, e.g. "1" or "2" both check the
                    // box.
                    if (datas.getFocused().equals("0")) {
                        cb_follow.setChecked(false);
                    } else {
                        cb_follow.setChecked(true);
                    }

                    if (datas.getDesired().equals("0")) {
                        cb_exp_work.setChecked(false);
                    } else {
                        cb_exp_work.setChecked(true);
                    }

                    if (datas.getViewed().equals("0")) {
                        cb_see.setChecked(false);
                    } else {
                        cb_see.setChecked(true);
                    }

                } catch (IOException e) {
                    // A parse failure is only printed, leaving all four controls in their layout
                    // state.
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(VolleyTaskError error) {

            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
