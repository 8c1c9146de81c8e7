/*
 * Collects the phone number to bind to a third-party account. The RegisterInfoBean arrives in the
 * arguments under "key-bean". When Next is tapped, the trimmed number is checked, then the
 * verification-code screen opens with the number and the bean, and this fragment closes.
 */
package cn.com.jalmevan.usercenter.thirdlogin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.toast.AlyToast;

public class BindPhoneFragment extends BaseFragment {
    private TextView mTvNext;
    private ClearableEditText mEtPhone;
    private RegisterInfoBean registerInfoBean ;
    @Override
    public void initToolBar() {
        setCenter("绑定手机");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFragment();
            }
        });
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments registerInfoBean stays null and is passed on as null.
        if(getArguments()!=null){
            registerInfoBean = getArguments().getParcelable("key-bean");
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.bind_phone_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mEtPhone = (ClearableEditText) findViewById(R.id.et_phone);
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               String phone =  mEtPhone.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    AlyToast.show("请输入手机号");
                    return;
                }
                // Only the length is checked: a 10-character entry is rejected, while any entry of
                // 11 or more characters passes, whatever those characters are.
                if(phone.length()<11){
                    AlyToast.show("请填写正确的手机号");
                    return;
                }
                 JumpUtils.toVerificationCodeFragment(getActivity(),phone,registerInfoBean);
                // This fragment is closed once the verification-code screen has been requested.
                finishFragment();
            }
        });
    }
}
