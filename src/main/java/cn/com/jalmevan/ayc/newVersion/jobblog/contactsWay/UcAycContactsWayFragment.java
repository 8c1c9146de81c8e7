/*
 * Edits a job-blog profile's contact phone, email and city, and saves them to the server. onCreate
 * reads the starting values from the fragment arguments, and initSuccessView later writes them
 * into the form. The city is not typed in: a province/city picker dialog reports back through
 * onReturn, which keeps the choice in mCity. Save checks the email format first and then the phone
 * length. It then builds a ContactAddBean and sends it through ContactWayDS. On success the page
 * closes; on failure the server message is shown.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.contactsWay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.contactsWay.ContactAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.contactsWay.ContactWayDS;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.setting.update.hometown.HomeTownMidListener;
import cn.com.jalmevan.usercenter.setting.update.hometown.HomeTownRetrurnListener;
import cn.com.jalmevan.usercenter.setting.update.hometown.UpdateHomTownDialog;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.topbanner.CstTopBanner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑联系方式
 */

public class UcAycContactsWayFragment extends BaseLodingFragment implements HomeTownRetrurnListener {
    private CstTopBanner mTopBanner;
    private EditText etPhone;
    private EditText etEmail;
    private TextView tvCity;
    /**
     * Filled from the arguments in onCreate. mCity is also replaced by onReturn, and save sends
     * mCity rather than reading the city TextView.
     */
    private String mPhone;
    private String mEmail;
    private String mCity;
    private UpdateHomTownDialog homTownDialog;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_fragment_contact_way;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mTopBanner = (CstTopBanner) findViewById(R.id.cstBanner);
        // This page draws its own banner from the layout, so back is wired here by hand.
        mTopBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        mTopBanner.setCentre(null, "联系方式", null);
        // Save runs its checks in order and stops at the first failure, each with its own toast.
        mTopBanner.setRight(null, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();
                String email = etEmail.getText().toString().trim();
                String regex = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(email);
                boolean isMatched = matcher.matches();
                // The email is tested first, so an empty email field shows the format message
                // rather than the required-field one.
                if (!isMatched) {
                    AlyToast.show("请输入格式正确的邮件");
                    return;
                }
                // Only the trimmed length is checked, and it must be exactly 11. For example,
                // "1380013800" (10 characters) is rejected, and the content is not checked for
                // digits.
                if (phone.length() != 11) {
                    AlyToast.show("请输入格式正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(email)) {
                    AlyToast.show("联系电话、联系邮箱为必填项");
                    return;
                }

                // mCity is null when no city argument was given and none was picked.
                ContactAddBean contactAddBean = new ContactAddBean(phone, email, mCity);
                save(contactAddBean);
            }
        });
        etPhone = (EditText) findViewById(R.id.etPhone);
        etEmail = (EditText) findViewById(R.id.etEmail);
        tvCity = (TextView) findViewById(R.id.tvCity);
        // Registers this fragment through a static setter, so the picker dialog's choice arrives
        // in onReturn.
        HomeTownMidListener.setHomeTownRetrurnListener(this);
        homTownDialog = new UpdateHomTownDialog(getActivity());
        findViewById(R.id.llCity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHomeTownDialog();
            }
        });
        // The views must exist before this call. The values come from the fields set in onCreate.
        fillData(mPhone, mEmail, mCity);
    }

    private void save(ContactAddBean contactAddBean) {
        // onStart shows the wait dialog, and onEnd always dismisses it before acting on the
        // result.
        ContactWayDS.getUcAycEditContactsWay(Constant.JobBlogId, contactAddBean, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("保存中...");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                dismissWaitDialog();
                if (e.isSuccess()) {
                    // A successful save leaves the page through the activity's back handling.
                    mActivity.onBackPressed();
                } else {
                    toast(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                return super.onSuccess(s);
            }
        });
    }


    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void initToolBar() {
        // The base banner is removed because initSuccessView sets up the layout's own CstTopBanner
        // instead.
        removeTopbanner();
    }


    @Override
    protected String getPageName() {
        return "俺有才-我的简历-编辑联系方式";
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before the view is built, so these fields are ready when fillData runs. A
        // missing bundle leaves all three fields null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPhone = bundle.getString("key-string");
            mEmail = bundle.getString("key-other");
            mCity = bundle.getString("key-title");
        }
    }


    private void fillData(String phone, String email, String city) {
        etPhone.setText(phone);
        etEmail.setText(email);
        tvCity.setText(city);
    }


    @Override
    public void onReturn(String province, String city) {
        // Joins the two parts with one space: province "A" and city "B" give "A B". This joined
        // string is what save later sends.
        mCity = province + " " + city;
        NoNullUtils.setText(tvCity, mCity);
        dismissHomeTownDialog();
    }

    public void showHomeTownDialog() {
        // The null check covers calls made before initSuccessView has created the dialog.
        if (homTownDialog != null) {
            homTownDialog.show();
        }
    }

    public void dismissHomeTownDialog() {
        if (homTownDialog != null) {
            homTownDialog.dismiss();
        }
    }

}
