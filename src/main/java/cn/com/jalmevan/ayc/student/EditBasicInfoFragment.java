/*
 * Edits a student's basic profile (name, gender, current city, education, phone and email) and
 * sends the changes to the server. onCreate reads the profile object from the fragment arguments,
 * and initView fills the widgets from it. onClick then opens bottom dialogs that set the gender,
 * education and city. Its save branch checks the fields, copies them back into that same object,
 * sends it, and on success closes with the object in a result bundle. onCreate must run before
 * initView for the fields to be pre-filled.
 */
package cn.com.jalmevan.ayc.student;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.user.UserBaseProfileAdd;
import cn.com.jalmevan.ayc.student.helper.ResumeHelper;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.ayc.view.CityPicker;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.regex.Pattern;

public class EditBasicInfoFragment extends BaseFragment implements View.OnClickListener {
    private ClearableEditText mEtName, mEtPhone, mEtEmail;
    private TextView mTvCity, mTvEducation, mTvSex, mTvSave;
    /**
     * Stays -1 until it is set from the passed-in profile or chosen in the gender dialog.
     */
    private int mSex = -1; //0 女 1 男
    /**
     * Stays -1 until it is set from the profile or picked in the education dialog; the codes match
     * the labels written by the dialog handlers below.
     */
    private int mEducation = -1;//0 专科 1本科 2硕士 3博士
    /**
     * Each dialog is created on its first tap and then reused, but its content view is inflated
     * again on every tap.
     */
    private MyDialog mSexDialog, mCityDialog, mEducationDialog;

    /**
     * On save, this same instance is changed in place and handed back to the caller under the
     * "key-bean" key.
     */
    private UserBaseProfileAdd mUserBaseProfileAdd;//从上个界面传过来的默认的对象

    @Override
    public void initToolBar() {
        // If topBanner is null, no toolbar is set up at all.
        if (topBanner != null) {
            setVisible(topBanner, true);
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishFragment();
                }
            });
            topBanner.setCentre(0, "基本信息", null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read under the same "key-bean" key that the success handler uses for the result
            // bundle.
            mUserBaseProfileAdd = getArguments().getParcelable("key-bean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ayc_student_edit_basic_info;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mEtName = (ClearableEditText) findViewById(R.id.et_name);
        mTvCity = (TextView) findViewById(R.id.tv_city);
        mTvCity.setOnClickListener(this);
        mTvEducation = (TextView) findViewById(R.id.tv_education);
        mTvEducation.setOnClickListener(this);
        mEtEmail = (ClearableEditText) findViewById(R.id.et_email);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        mTvSex.setOnClickListener(this);
        mEtPhone = (ClearableEditText) findViewById(R.id.et_phone);
        mTvSave = (TextView) findViewById(R.id.tv_save);
        mTvSave.setOnClickListener(this);

        // Without a passed-in profile, all fields start empty, and mSex and mEducation stay -1.
        if (mUserBaseProfileAdd != null) {
            mEtName.setText(mUserBaseProfileAdd.getName());
            // Only gender 0 shows 女; any other stored value, including -1, shows 男.
            mTvSex.setText(mUserBaseProfileAdd.getGender() == 0 ? "女" : "男");
            mSex = mUserBaseProfileAdd.getGender();
            mTvCity.setText(mUserBaseProfileAdd.getAddress());
            // The label comes from ResumeHelper for the stored code, while mEducation keeps the
            // raw code that is sent back on save.
            mTvEducation.setText(ResumeHelper.getEducation(mUserBaseProfileAdd.getEducation()));
            mEducation = mUserBaseProfileAdd.getEducation();
            mEtPhone.setText(mUserBaseProfileAdd.getPhone_num());
            mEtEmail.setText(mUserBaseProfileAdd.getEmail());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sex:
                if (mSexDialog == null) {
                    mSexDialog = new MyDialog(getActivity());
                }
                // A new view with new listeners is inflated on each tap, so the handlers always
                // refer to the current dialog and fields.
                View sexView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sex_select_view, null);
                sexView.findViewById(R.id.tv_boy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each choice updates both the visible label and the code field, so what
                        // is shown and what is saved stay in step.
                        mTvSex.setText("男");
                        mSex = 1;
                        mSexDialog.dismiss();
                    }
                });
                sexView.findViewById(R.id.tv_girl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTvSex.setText("女");
                        mSex = 0;
                        mSexDialog.dismiss();
                    }
                });
                sexView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSexDialog.dismiss();
                    }
                });
                mSexDialog.showBottom(sexView);
                break;
            case R.id.tv_education:
                if (mEducationDialog == null) {
                    mEducationDialog = new MyDialog(getActivity());
                }
                View eduView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_education_select, null);
                // The four options write codes 0 to 3 in the order shown in the field comment;
                // cancel only closes the dialog.
                eduView.findViewById(R.id.tv_specialist).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTvEducation.setText("专科");
                        mEducation = 0;
                        mEducationDialog.dismiss();
                    }
                });
                eduView.findViewById(R.id.tv_achelor).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTvEducation.setText("本科");
                        mEducation = 1;
                        mEducationDialog.dismiss();
                    }
                });
                eduView.findViewById(R.id.tv_master).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTvEducation.setText("硕士");
                        mEducation = 2;
                        mEducationDialog.dismiss();
                    }
                });
                eduView.findViewById(R.id.tv_doctor).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTvEducation.setText("博士");
                        mEducation = 3;
                        mEducationDialog.dismiss();
                    }
                });
                eduView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEducationDialog.dismiss();
                    }
                });
                mEducationDialog.showBottom(eduView);
                break;
            case R.id.tv_save:

                // The checks run in order, and the first empty field shows its toast and returns,
                // so no request is made. City and education are checked by their displayed text,
                // so they need either pre-filled data or a dialog choice.
                if (StringUtil.isEmpty(mEtName.getText().toString())) {
                    AlyToast.show("姓名不能为空");
                    return;
                }

                if (StringUtil.isEmpty(mTvCity.getText().toString())) {
                    AlyToast.show("现居地不能为空");
                    return;
                }

                if (StringUtil.isEmpty(mTvEducation.getText().toString())) {
                    AlyToast.show("学历不能为空");
                    return;
                }

                if (StringUtil.isEmpty(mEtPhone.getText().toString())) {
                    AlyToast.show("电话不能为空");
                    return;
                }

                if (StringUtil.isEmpty(mEtEmail.getText().toString())) {
                    AlyToast.show("邮件不能为空");
                    return;
                }
                if (!Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$").matcher(mEtEmail.getText().toString()).matches()) {
                    AlyToast.show("邮件格式错误，请重新填写~");
                    return;
                }

                // Values are trimmed only here, after validation. The gender and education codes
                // are copied exactly as they stand.
                mUserBaseProfileAdd.setName(mEtName.getText().toString().trim());
                mUserBaseProfileAdd.setGender(mSex);
                mUserBaseProfileAdd.setAddress(mTvCity.getText().toString().trim());
                mUserBaseProfileAdd.setEducation(mEducation);
                mUserBaseProfileAdd.setPhone_num(mEtPhone.getText().toString().trim());
                mUserBaseProfileAdd.setEmail(mEtEmail.getText().toString().trim());
                // The request parameters are built from the object after it has been updated, so
                // the server receives the edited values.
                RequestParem editStudentInfo = AycRequestParemUtils.getEditStudentInfo(mUserBaseProfileAdd);
                IonNetInterface.get().doRequest(editStudentInfo, new BaseFragment.LdingDialogRequestListner<String>(String.class) {

                    @Override
                    public boolean onSuccess(String data) throws Exception {
                        Bundle b = new Bundle();
                        b.putParcelable("key-bean", mUserBaseProfileAdd);
                        finishAllWithResult(b);
                        return super.onSuccess(data);
                    }
                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        // On failure, the server's message is shown as a toast. super.onEnd is
                        // still called in both cases.
                        if (!resultMessage.isSuccess()){
                            AlyToast.show(resultMessage.getMessage());
                        }
                        super.onEnd(resultMessage);
                    }
                });
                break;
            case R.id.tv_city:
                if (mCityDialog == null) {
                    mCityDialog = new MyDialog(getActivity());
                }
                // The picker view is built fresh on each open. The city text changes only when the
                // confirm view is tapped, so closing the dialog any other way keeps the old city.
                View cityView = LayoutInflater.from(getActivity()).inflate(R.layout.ayc_dialog_city_picker, null);
                final CityPicker cityPicker = (CityPicker) cityView.findViewById(R.id.citypicker);
                TextView tv_city_output = (TextView) cityView.findViewById(R.id.tv_sure);
                tv_city_output.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The displayed text is whatever getCity returns, and that same text is
                        // later validated and saved as the address.
                        mTvCity.setText(cityPicker.getCity());
                        mCityDialog.dismiss();
                    }
                });
                mCityDialog.showBottom(cityView);
                break;
        }
    }
}
