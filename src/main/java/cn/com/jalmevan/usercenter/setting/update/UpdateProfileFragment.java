/*
 * Edits the user's profile: nickname, real name, gender, birthday, hometown, school and dormitory.
 * It is the view for UpdateProfilePresenter, which fills the fields when it is created and reads
 * them back through the getters when the banner's save is tapped. Gender, birthday and hometown
 * are picked through dialogs built in onCreate, while school and dormitory come back from other
 * screens through onActivityResult. Province, city and schoolId are held in fields because the
 * visible text alone does not carry them to the presenter.
 */
package cn.com.jalmevan.usercenter.setting.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.usercenter.model.school.UcSchool;
import cn.com.jalmevan.usercenter.setting.update.hometown.HomeTownMidListener;
import cn.com.jalmevan.usercenter.setting.update.hometown.HomeTownRetrurnListener;
import cn.com.jalmevan.usercenter.setting.update.hometown.UpdateHomTownDialog;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.topbanner.CstTopBanner;

public class UpdateProfileFragment extends BaseFragment implements IUpdateProfileContract.IView,
        HomeTownRetrurnListener {

    private UpdateProfilePresenter presenter;
    private EditText nickName;

    /**
     * Character cap shared by both text watchers; the warning toast text states the same 16.
     */
    private final int MAX_WORD = 16;
    /**
     * Set only through setHomeTown, so these can hold values even when the hometown text was left
     * unchanged.
     */
    private String province;
    private String city;
    private TextView homeTown;
    private UpdateHomTownDialog homTownDialog;
    private TextView gender;
    private GenderDialog genderDialog;
    private GenderDialog.OnSelectGenderlistener onSelectGenderlistener = new GenderDialog.OnSelectGenderlistener() {
        @Override
        public void setGender(String genderStr) {
            UpdateProfileFragment.this.setGender(genderStr);
        }
    };
    private DateDialog dateDialog;
    private TextView birthday;
    private DateDialog.OnClickDoneListener onClickDoneListener = new DateDialog.OnClickDoneListener() {
        @Override
        public void setDate(String date) {
            setBirthday(date);
        }
    };
    private EditText name;
    private TextView dormitory;
    /**
     * Needed by the dormitory screen; comes either from the presenter's stored school or from the
     * school list result.
     */
    private String schoolId;
    private TextView school;

    private CstTopBanner mTopBannber;

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each dialog is built once per fragment; the gender dialog receives the stored gender, or
        // null when no user bean is stored.
        dateDialog = new DateDialog(getActivity(), onClickDoneListener);
        UserBean userBean = UserInfoSettingUtils.getUserBean();
        String currentGender = null;
        if (userBean != null) {
            currentGender = userBean.getGender();
        }
        // Registers this fragment through HomeTownMidListener so the hometown dialog's choice
        // reaches onReturn.
        HomeTownMidListener.setHomeTownRetrurnListener(this);
        genderDialog = new GenderDialog(getActivity(), currentGender, onSelectGenderlistener);
        homTownDialog = new UpdateHomTownDialog(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_update_profile_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        nickName = (EditText) findViewById(R.id.uc_update_profile_nickname);
        name = (EditText) findViewById(R.id.uc_update_profile_name);
        gender = (TextView) findViewById(R.id.uc_update_profile_gender);
        birthday = (TextView) findViewById(R.id.uc_update_profile_birthday);
        homeTown = (TextView) findViewById(R.id.uc_update_profile_hometown);
        school = (TextView) findViewById(R.id.uc_update_profile_schoold_name);
        dormitory = (TextView) findViewById(R.id.uc_update_profile_dormitory_name);
        mTopBannber = (CstTopBanner) findViewById(R.id.update_profile_fragment_toolbar);

        NoNullUtils.setOnClickListener(gender, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGenderDialog();
            }
        });

        NoNullUtils.setOnClickListener(birthday, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });
        NoNullUtils.setOnClickListener(homeTown, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHomeTownDialog();
            }
        });
        // Opens the school list; the chosen school comes back in onActivityResult.
        NoNullUtils.setOnClickListener(findViewById(R.id.uc_update_profile_schoold_layout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toUcSchoolListActivity(getActivity());
            }
        });
        NoNullUtils.setOnClickListener(findViewById(R.id.uc_update_profile_dormitory_layout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dormitory can be picked only after a school name is shown; the current
                // schoolId and dormitory text are handed to the dormitory screen.
                if (!TextUtils.isEmpty(NoNullUtils.getText(school))) {
                    JumpUtils.toUcDormitoryFragment(getActivity(), schoolId, NoNullUtils.getText(dormitory));
                } else {
                    AlyToast.showWarningToast("请先选择学校~");
                }
            }
        });

        if (mTopBannber != null) {
            mTopBannber.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            mTopBannber.setCentre(null, "更新资料", null);
            mTopBannber.setRight(null, "保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving is delegated to the presenter, which validates the fields and sends
                    // the request.
                    if (presenter != null) {
                        presenter.onClickSave();
                    }
                }
            });
        }

        // Created only after every findViewById call, because its constructor immediately pushes
        // the stored profile into these views.
        presenter = new UpdateProfilePresenter(getActivity(), this);


        NoNullUtils.addTextChangedListener(nickName, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over-long input is cut to the first MAX_WORD characters; pasting 20 characters,
                // for example, leaves 16 with the cursor at the end. The setText call re-enters
                // this watcher with length 16, which fails the check, so it does not loop.
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() > MAX_WORD) {
                        nickName.setText(String.valueOf(s).substring(0, MAX_WORD));
                        nickName.setSelection(MAX_WORD);
                        AlyToast.showWarningToast("不可以超过16个字哦~");
                    }
                }
            }
        });

        NoNullUtils.addTextChangedListener(name, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    // Same truncation rule and cursor placement as the nickname watcher.
                    if (s.length() > MAX_WORD) {
                        name.setText(String.valueOf(s).substring(0, MAX_WORD));
                        name.setSelection(MAX_WORD);
                        AlyToast.showWarningToast("不可以超过16个字哦~");
                    }
                }
            }
        });

        if (nickName != null) {
            // Focus is granted 300 ms later through the view's message queue, not during initView
            // itself.
            nickName.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NoNullUtils.setFocusable(nickName, true);
                }
            }, 300);
        }
    }

    @Override
    public void setNickName(String nickName) {
        NoNullUtils.setText(this.nickName, nickName);
    }

    @Override
    public void setName(String name) {
        NoNullUtils.setText(this.name, name);
    }

    @Override
    public void setSelection(String nickName) {
        // The argument is used only as an emptiness check; focus goes to the nickname field only
        // when a non-empty nickname is passed.
        if (this.nickName != null && !TextUtils.isEmpty(nickName)) {
            NoNullUtils.setFocusable(this.nickName, true);
        }
    }

    @Override
    public void setGender(String genderStr) {
        NoNullUtils.setText(gender, genderStr);
    }

    @Override
    public void setBirthday(String birthdayStr) {
        NoNullUtils.setText(birthday, birthdayStr);
    }

    @Override
    public void setHomeTown(String province, String city) {
        this.province = province;
        this.city = city;
        // The visible text changes only when both parts are non-empty, joined by one space, so
        // province "A" and city "B" show "A B"; the fields are stored either way.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            NoNullUtils.setText(homeTown, province + " " + city);
        }
    }

    @Override
    public void setDormitory(String dormitory) {
        NoNullUtils.setText(this.dormitory, dormitory);
    }

    @Override
    public void showDateDialog() {
        NoNullUtils.showDialog(dateDialog);
    }

    @Override
    public void showGenderDialog() {
        NoNullUtils.showDialog(genderDialog);
    }

    @Override
    public String getName() {
        return NoNullUtils.getText(name);
    }

    @Override
    public String getGender() {
        return NoNullUtils.getText(gender);
    }

    @Override
    public String getBirthday() {
        return NoNullUtils.getText(birthday);
    }

    @Override
    public String getBirthday2Service() {
        // Turns the shown date into the request format, e.g. "1999年03月07日" becomes "1999-03-07";
        // an empty birthday yields null.
        String birthday = getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            return birthday.replace("年", "-")
                    .replace("月", "-")
                    .replace("日", "");
        }
        return null;
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            AlyToast.show(msg);
        }
    }

    @Override
    public void showWarningToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            AlyToast.showWarningToast(msg);
        }
    }

    /**
     * RESULT_OK is set before leaving so that the activity which started this screen can tell a
     * save happened.
     */
    @Override
    public void onbackPress() {
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().onBackPressed();
        }
    }

    @Override
    public String getProvince() {
        return province;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getNickName() {
        return NoNullUtils.getText(nickName);
    }

    @Override
    public String getDormitory() {
        return NoNullUtils.getText(dormitory);
    }

    @Override
    public void showHomeTownDialog() {
        // The hometown choice returns through onReturn, which also dismisses this dialog.
        if (homTownDialog != null) {
            homTownDialog.show();
        }
    }

    @Override
    public void setSchoolName(String school) {
        NoNullUtils.setText(this.school, school);
    }

    @Override
    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    @Override
    public void onReturn(String provinceName, String cityName) {
        setHomeTown(provinceName, cityName);
        if (homTownDialog != null) {
            homTownDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dormitory screen result; a missing or empty "key-string" extra keeps the current
        // dormitory.
        if (requestCode == JumpUtils.UC_DORMITORY_FRAGMENT && resultCode == Activity.RESULT_OK && data != null) {
            String dormitory = data.getStringExtra("key-string");
            if (!TextUtils.isEmpty(dormitory)) {
                setDormitory(dormitory);
            }
        }
        // Request code 4021 returns the chosen school. Its name and id replace the shown ones.
        if (requestCode == JumpUtils.UC_SCHOOL_LIST_ACTIVITY && resultCode == Activity.RESULT_OK && data != null) {
            UcSchool bean = (UcSchool) data.getSerializableExtra("key-bean");
            // A missing bean leaves both the school name and the id unchanged.
            if(bean != null) {
                setSchoolName(bean.getName());
                setSchoolId(bean.getSchoolId());
            }
        }
    }

    @Override
    public String getSchoolName() {
        return NoNullUtils.getText(school);
    }

    @Override
    protected String getPageName() {
        return "更新资料页";
    }
}
