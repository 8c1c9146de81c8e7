/*
 * Hosts the signed-up list screen by creating its fragment with the intent's extras as arguments,
 * so key-id and key-int reach it.
 */
package cn.com.jalmevan.ayc.newVersion.student.Detail;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 类描述：已报名列表页
 */
public class AycAlreadSignUpActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        return Fragment.instantiate(this, AycAlreadSignUpFragment.class.getName(),getIntent().getExtras());
    }
}
