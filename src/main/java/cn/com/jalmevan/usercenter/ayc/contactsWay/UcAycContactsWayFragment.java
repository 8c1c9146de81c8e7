/*
 * Shows a contact form with phone, email and city, prefilled from the fragment arguments, and
 * saves it to the server. onCreate reads the arguments, and initSuccessView binds the views, wires
 * the banner and the city row, then fills the fields. The city is not typed: tapping its row opens
 * UpdateHomTownDialog, and the choice comes back through onReturn, which replaces mCity. The save
 * button checks the email pattern and requires phone and email, then sends a ContactAddBean with
 * the current mCity. A successful save leaves the screen through back navigation.
 */
package cn.com.jalmevan.usercenter.ayc.contactsWay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.model.contactsWay.ContactAddBean;
import cn.com.jalmevan.usercenter.ayc.model.contactsWay.ContactWayDS;
import cn.com.jalmevan.usercenter.setting.update.hometown.HomeTownMidListener;
import cn.com.jalmevan.usercenter.setting.update.hometown.HomeTownRetrurnListener;
import cn.com.jalmevan.usercenter.setting.update.hometown.UpdateHomTownDialog;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.topbanner.CstTopBanner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UcAycContactsWayFragment extends BaseLodingFragment implements HomeTownRetrurnListener {

    /**
     * Starting values from the arguments; all stay null when no arguments are given. mCity is also
     * overwritten by onReturn, and save sends it.
     */
    private String mPhone;
    private String mEmail;
    private String mCity;

    private EditText etPhone;
    private EditText etEmail;
    private TextView tvCity;
    private UpdateHomTownDialog homTownDialog;
    private CstTopBanner mTopBanner;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPhone = bundle.getString("key-string");
            mEmail = bundle.getString("key-other");
            mCity = bundle.getString("key-title");
        }
    }

    @Override
    public void initToolBar() {
        // The banner used here is the cstBanner view from this fragment's own layout, set up in
        // initSuccessView.
        removeTopbanner();
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_fragment_contact_way;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mTopBanner = (CstTopBanner) findViewById(R.id.cstBanner);
        mTopBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        mTopBanner.setCentre(null, "联系方式", null);

        mTopBanner.setRight(null, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();
                String email = etEmail.getText().toString().trim();

                // Email must be letters or digits, optionally joined by single '-', '|' or '.'
                // characters and ending in a letter or digit, then '@', one or more dot-terminated
                // labels and a final part of at least two letters. Because this test runs first,
                // an empty email gets the format toast, so the required-fields toast is reached
                // only when the phone is empty.
                String check = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
                Pattern regex = Pattern.compile(check);
                Matcher matcher = regex.matcher(email);
                boolean isMatched = matcher.matches();
                if (!isMatched) {
                    AlyToast.show("邮件格式不正确");
                } else {
                    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(email)) {
                        // mCity is not checked here; it is whatever onReturn last set, or the
                        // argument value.
                        ContactAddBean contactAddBean = new ContactAddBean(phone, email, mCity);
                        save(contactAddBean);
                    } else {
                        AlyToast.show("联系电话、联系邮箱为必填项");
                    }
                }
            }
        });
        etPhone = (EditText) findViewById(R.id.etPhone);
        etEmail = (EditText) findViewById(R.id.etEmail);
        tvCity = (TextView) findViewById(R.id.tvCity);

        //家乡
        HomeTownMidListener.setHomeTownRetrurnListener(this);
        // The fragment is registered as the listener just above, so a pick in this dialog reaches
        // onReturn. The dialog is built once and reused on every tap of the city row.
        homTownDialog = new UpdateHomTownDialog(getActivity());
        findViewById(R.id.llCity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHomeTownDialog();
            }
        });

        // Runs last, after the fields are bound. The fields show the argument values, not any
        // earlier pick.
        fillData(mPhone, mEmail, mCity);
    }

    private void save(ContactAddBean contactAddBean) {
        // Sends under Constant.JobBlogId. The wait dialog spans onStart to onEnd. On failure the
        // server message is toasted and the form stays open for another try.
        ContactWayDS.getUcAycEditContactsWay(Constant.JobBlogId, contactAddBean, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("保存中...");
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                dismissWaitDialog();
                if (!result.isSuccess()) {
                    toast(result.getMessage());
                } else {
                    mActivity.onBackPressed();
                }
            }

            @Override
            public boolean onSuccess(String result) throws Exception {
                return super.onSuccess(result);
            }
        });
    }


    private void fillData(String mPhone, String mEmail, String mCity) {
        etPhone.setText(mPhone);
        etEmail.setText(mEmail);
        tvCity.setText(mCity);
    }


    @Override
    public void onReloadData() {

    }

    @Override
    public void onReturn(String province, String city) {
        // Joined with one space, so province "A" and city "B" give "A B". This becomes the city
        // for the next save.
        mCity = province + " " + city;
        NoNullUtils.setText(tvCity, mCity);
        dismissHomeTownDialog();
    }

    public void showHomeTownDialog() {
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
