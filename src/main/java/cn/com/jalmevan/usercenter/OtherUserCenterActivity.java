/*
 * Hosts the user-center fragment for another user, building its arguments from the launching
 * intent's extras.
 */
package cn.com.jalmevan.usercenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter714.uc325.main.UcMainFragment2022;

public class OtherUserCenterActivity extends BaseActivity<UcMainFragment2022> {
    private UcMainFragment2022 fragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBar(true,true,0);
    }

    @Override
    protected Fragment getFragment() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When only an id (and maybe a name) was sent, a UserBean3 is built from them and
            // stored as "key-bean" so the fragment receives a bean either way; an existing bean is
            // left as is.
            if (!TextUtils.isEmpty(extras.getString("key-id")) && null == extras.getParcelable("key-bean")) {
                UserBean3 bean = new UserBean3();
                bean.setUserId(extras.getString("key-id"));
                if (!TextUtils.isEmpty(extras.getString("key-name"))) {
                    bean.setName(extras.getString("key-name"));
                }
                extras.putParcelable("key-bean", bean);
            }

            // Set whenever extras exist; without extras, the fragment gets null arguments and none
            // of these keys.
            extras.putBoolean("key-boolean",true);
        }
        // The created fragment is also kept in the field.
        return fragment = (UcMainFragment2022) Fragment.instantiate(this, UcMainFragment2022.class.getName(), extras);
    }

    @Override
    protected String getPageName() {
        return "他人个人中心";
    }
}
