/*
 * Lets the user set a payment password. When confirm is clicked, the two entries are trimmed and
 * compared. The password must also consist only of digits and be exactly six digits long. It is
 * then hashed and posted to the pay-password endpoint. On success the screen finishes with a
 * confirmation tip; on failure a generic failure tip is shown and the user can retry.
 */
package cn.com.jalmevan.activity.money;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.HttpDataListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.XUtilsHttpTask;
import cn.com.jalmevan.common.task.XUtilsTaskError;
import cn.com.jalmevan.common.util.Md5;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

import org.json.JSONObject;

/**
 * 设置支付密码界面
 */
public class MoneySetPwdActivity
        extends BasicActivity
{
    private TopView topView = null;

    /**
     * The password field and its confirmation; both are read with trim(), so surrounding spaces
     * never count toward the six digits.
     */
    private EditText inputPwd = null;
    private EditText inputPwdAgain = null;

    public static void show(Activity mActivity)
    {
        Intent it = new Intent(mActivity, MoneySetPwdActivity.class);
        mActivity.startActivity(it);
    }

    @Override
    protected void onInitParams(Bundle bundle)
    {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_money_step3);
    }

    @Override
    protected void initView()
    {
        topView = (TopView) findViewById(R.id.topview);
        topView.setAppTitle("设置支付密码");

        inputPwd = (EditText) findViewById(R.id.input_pwd);
        inputPwdAgain = (EditText) findViewById(R.id.input_pwd_again);

        // The checks run in order: equality, digits only, then length. For example, "12345" typed
        // twice passes the first two checks but fails on length, while "12a456" fails on digits.
        findViewById(R.id.money_step3_confirm).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //判断两次输入的密码是否一致
                if (inputPwd.getText().toString().trim().equals(inputPwdAgain.getText().toString().trim()))
                {
                    //判断一下：输入的密码是否全是数字
                    if (inputPwd.getText().toString().trim().matches("[0-9]+"))
                    {
                        //判断输入的密码位数是否是6位
                        if (inputPwd.getText().toString().trim().length() == 6)
                        {//密码符合要求，保存密码
                            setPayPwd(inputPwd.getText().toString().trim());
                        } else
                        {
                            Tips.showTips("您输入6位数字密码", 1, MoneySetPwdActivity.this);
                        }
                    } else
                    {
                        Tips.showTips("您的密码只能输入数字哦", 1, MoneySetPwdActivity.this);
                    }
                } else
                {
                    Tips.showTips("您输入的两次密码不符", 1, MoneySetPwdActivity.this);
                }
            }
        });
    }

    /**
     * 设置支付密码
     */
    private void setPayPwd(final String sPassword)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("openId", PersonSharePreference.getUserID());
            obj.put("merchant", Constants.AYJ_MERCHANT);
            // msgKey is the MD5 of user id + merchant + MD5(password), the same hash sent as
            // password, so the plain password is not put into the request body.
            obj.put("msgKey", Md5.md5(PersonSharePreference.getUserID() + Constants.AYJ_MERCHANT + Md5.md5(sPassword)));
            obj.put("password", Md5.md5(sPassword));
        } catch (Exception e)
        {

        }

        XUtilsHttpTask task = new XUtilsHttpTask(Constants.URL_PAY_PASSWORD);
        task.PostRequestAYJ(true, obj, new HttpDataListener()
        {
            @Override
            public void success(String data)
            {
                // The tip uses this activity as its context even though finish has already been
                // called.
                MoneySetPwdActivity.this.finish();
                Tips.showTips("设置成功", 1, MoneySetPwdActivity.this);
            }

            @Override
            public void fail(XUtilsTaskError error)
            {
                Tips.showTips("设置失败", 1, MoneySetPwdActivity.this);
            }
        }, true);
    }
}
