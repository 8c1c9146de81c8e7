/*
 * Lets a mentor fill in or complete a personal and company profile and submit it to the server.
 * onCreate reads two flags from the arguments. initSuccessView binds the views and wires their
 * clicks, then loadData fetches the current mentor info, and initData copies it into the fields
 * and views. Industry, position, both briefs and the credentials are edited in other screens;
 * their results arrive in onActivityResult and are kept in member fields. Company scale comes from
 * a bottom popup, and the avatar goes through PhotoSelectHelper and an upload. The toolbar's "完成"
 * runs checkInput, which copies the fields into mMentorAdd before the update request is sent.
 */
package cn.com.jalmevan.ayc.tutor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.tutor.CompanyAdd;
import cn.com.jalmevan.ayc.model.tutor.MentorAdd;
import cn.com.jalmevan.ayc.model.user.MentorInfo;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.List;

/**
 * 第一次成为导师
 */
public class AycFirstToTutorFragment extends BaseLodingFragment implements IPhotoSelelctView {

    /**
     * Sentinel meaning "not chosen" for industry, position and scale. It can't be 0, because 0 is
     * a real scale value (the smallest bracket).
     */
    public static final int ID_ERROR = -999999;
    /**
     * onActivityResult switches on these codes, so each one must stay distinct.
     */
    public static final int REQUEST_CODE_PICK_INDUSTRY = 101;//选择行业
    public static final int REQUEST_CODE_PICK_POSITION = 102;//选择职位
    public static final int REQUEST_CODE_FILL_BRIEF = 103;//个人简介
    public static final int REQUEST_CODE_FILL_COMPANY_BRIEF = 104;//公司简介
    public static final int REQUEST_CODE_AUTH = 105;//从业资格证、其他资质
    private SimpleDraweeView mIvAvatar;
    private LinearLayout mLLAvatar;
    private EditText mEtName;
    private EditText mEtCompanyName;
    private EditText mEtCompanyBrief;
    private EditText mEtConpanyLocation;
    private EditText mEtCompanyInfo;
    /**
     * Request body for the update. The avatar is written here as soon as it is loaded or uploaded,
     * but the other fields are copied in only by checkInput.
     */
    private MentorAdd mMentorAdd;
    /**
     * All three start at ID_ERROR, so checkInput rejects them until they are loaded or picked.
     */
    private int mIndustryId = ID_ERROR;
    private int mPositionId = ID_ERROR;
    private int mScale = ID_ERROR;
    private PopupWindow mPopupGrade;
    private PhotoSelectHelper photoSelectHelper;

    /**
     * These are edited in other screens and returned through onActivityResult, so they are held
     * here rather than read from views.
     */
    private String mBrief;//导师个人简介
    private String mCompanyBrief;//公司详细简介
    private String mLicense;//公司营业执照
    private String mIdentication;//从业资格证

    private TextView mTvInsudtry;
    private TextView mTvPosition;
    private TextView mTvBrief;
    private TextView mTvCompantBrief;
    private TextView mTvScale;
    private TextView mTvAuth;
    private MentorInfo mMentorInfo;
    /**
     * When true, the auth row shows fixed text and gets no click handler; it is read from
     * "key-boolean" and defaults to false.
     */
    private boolean isAuth;
    /**
     * Read from "key-other" and defaults to true. After a successful save it decides whether the
     * tutor main screen is opened before finishAll.
     */
    private boolean isFirstIn = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Both flags are reset to their defaults first, so a missing bundle or missing key still
        // leaves known values.
        isAuth = false;
        isFirstIn = true;
        if (bundle != null) {
            isAuth = bundle.getBoolean("key-boolean", false);
            isFirstIn = bundle.getBoolean("key-other", true);
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.ayc_fragment_first_to_tutor;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // A fresh request object is built each time the view is built. Its avatar is what
        // checkInput tests.
        mMentorAdd = new MentorAdd();
        mEtName = (EditText) findViewById(R.id.ayc_et_name);
        mEtCompanyName = (EditText) findViewById(R.id.ayc_et_company_name);
        mEtCompanyBrief = (EditText) findViewById(R.id.ayc_et_company_brief);
        mEtConpanyLocation = (EditText) findViewById(R.id.ayc_et_company_location);
        mEtCompanyInfo = (EditText) findViewById(R.id.ayc_et_company_info);
        mTvInsudtry = (TextView) findViewById(R.id.ayc_tv_industry);
        mTvInsudtry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPickIndustry();
            }
        });
        mTvPosition = (TextView) findViewById(R.id.ayc_tv_position);
        mTvPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position list depends on the chosen industry, so it stays blocked until an
                // industry is set.
                if (mIndustryId == ID_ERROR) {
                    AlyToast.show("先选行业才能选择职位哟");
                } else {
                    toPickPosition();
                }
            }
        });
        mTvBrief = (TextView) findViewById(R.id.ayc_tv_brief);
        mTvBrief.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toEditBrief();
            }
        });
        mTvCompantBrief = (TextView) findViewById(R.id.ayc_tv_company_brief);
        mTvCompantBrief.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toEditCompanyBrief();
            }
        });
        mTvScale = (TextView) findViewById(R.id.ayc_tv_company_scale);
        mTvScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(v);
            }
        });
        mIvAvatar = (SimpleDraweeView) findViewById(R.id.iv_avatar);
        mLLAvatar = (LinearLayout) findViewById(R.id.ayc_ll_avatar);

        // setMax(1) limits the selection to one picture, which matches onUploadComplete using only
        // the first URL.
        photoSelectHelper = new PhotoSelectHelper(mActivity, this).setMax(1);

        mLLAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSelectHelper.selectPhoto();
            }
        });
        mTvAuth = (TextView) findViewById(R.id.ayc_tv_auth);
        // When already authenticated no listener is attached, so the row can't be tapped.
        if (isAuth) {
            mTvAuth.setText("已认证");
        } else {
            mTvAuth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toAuthTutor();

                }
            });
        }
        // Called last because initData writes into the views found above.
        loadData();
    }

    private void loadData() {
        RequestParem param = AycRequestParemUtils.getMentorInfo();
        // onStart shows the loading view and onSuccess stores the result and fills the form. onEnd
        // switches to the form view whatever the ResultMessage says.
        IonNetInterface.get().doRequest(param, new RequestListner<MentorInfo>(param, MentorInfo.class) {
            @Override
            public void onStart() {
                super.onStart();
                showLodingView();
            }

            @Override
            public boolean onSuccess(MentorInfo mentorInfo) throws Exception {
                // Stored before initData, which reads it from the field.
                mMentorInfo = mentorInfo;
                initData();
                return super.onSuccess(mentorInfo);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                showSuccessView();
                super.onEnd(resultMessage);
            }
        });
    }

    @Override
    public void onReloadData() {
        loadData();
    }

    /**
     * Expects getCompany, getIndustry and getPosition to be non-null whenever mMentorInfo is
     * present.
     */
    private void initData() {
        if (mMentorInfo != null) {

            // Putting the loaded avatar into mMentorAdd lets checkInput pass without a new upload.
            mMentorAdd.setAvatar(mMentorInfo.getAvatar());
            LoadImgUtils.loadImageByType(mIvAvatar, mMentorAdd.getAvatar(), 1);
            mEtName.setText(mMentorInfo.getName());
            mEtCompanyName.setText(mMentorInfo.getCompany().getName());
            mEtCompanyBrief.setText(mMentorInfo.getCompany().getBriefName());
            mEtConpanyLocation.setText(mMentorInfo.getCompany().getLocation());
            mEtCompanyInfo.setText(mMentorInfo.getCompany().getDescription());
            // Loaded ids replace the ID_ERROR sentinel, so a saved profile passes checkInput
            // without re-picking.
            mIndustryId = mMentorInfo.getIndustry().getId();
            mPositionId = mMentorInfo.getPosition().getId();
            mBrief = mMentorInfo.getBriefIntro();
            mCompanyBrief = mMentorInfo.getCompany().getBriefIntro();
            mScale = mMentorInfo.getCompany().getScale();
            mIdentication = mMentorInfo.getIncumbencyCert();
            mLicense = mMentorInfo.getCompany().getBusinessLicence();
            mTvInsudtry.setText("所属行业      " + mMentorInfo.getIndustry().getName());
            mTvPosition.setText("我的职位      " + mMentorInfo.getPosition().getName());
            String scale = "";
            // Maps a stored head count back to its label using the same values as the popup. For
            // example 100 gives ayc_company_scale_3; any other value gives an empty label while
            // mScale still holds it.
            switch (mMentorInfo.getCompany().getScale()) {
                case 0:
                    scale = getString(R.string.ayc_company_scale_1);
                    break;
                case 20:
                    scale = getString(R.string.ayc_company_scale_2);
                    break;
                case 100:
                    scale = getString(R.string.ayc_company_scale_3);
                    break;
                case 500:
                    scale = getString(R.string.ayc_company_scale_4);
                    break;
                case 1000:
                    scale = getString(R.string.ayc_company_scale_5);
                    break;
                case 5000:
                    scale = getString(R.string.ayc_company_scale_6);
                    break;
            }
            mTvScale.setText("公司规模      " + scale);
        } else {
            // With no info, only the bare labels are shown and every sentinel stays unset.
            mTvInsudtry.setText("所属行业");
            mTvPosition.setText("我的职位");
            mTvScale.setText("公司规模");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without data, leaves all fields as they were.
        if (resultCode == Activity.RESULT_OK && data != null) {

            switch (requestCode) {
                case REQUEST_CODE_PICK_INDUSTRY:
                    // A missing extra yields ID_ERROR, which is treated as unset.
                    mIndustryId = data.getIntExtra("key-int", ID_ERROR);
                    // Positions belong to an industry, so a new industry clears the position.
                    // checkInput then rejects the form until a position is picked again.
                    mPositionId = ID_ERROR;
                    mTvInsudtry.setText("所属行业      " + data.getStringExtra("key-string"));
                    mTvPosition.setText("我的职位      ");

                    break;
                case REQUEST_CODE_PICK_POSITION:
                    mPositionId = data.getIntExtra("key-int", ID_ERROR);
                    mTvPosition.setText("我的职位      " + data.getStringExtra("key-string"));

                    break;
                case REQUEST_CODE_FILL_BRIEF:
                    // Only the field is updated; no view shows the brief text.
                    mBrief = data.getStringExtra("key-string");
                    break;
                case REQUEST_CODE_FILL_COMPANY_BRIEF:
                    mCompanyBrief = data.getStringExtra("key-string");
                    break;
                case REQUEST_CODE_AUTH:
                    // The auth screen's reply carries the license under "key-other" and the
                    // certificate under "key-string".
                    mLicense = data.getStringExtra("key-other");
                    mIdentication = data.getStringExtra("key-string");
                    break;
            }
        }
        // Called outside the OK check, so the helper sees every result, including cancelled ones
        // and those for the request codes above.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("mIndustryId:" + mIndustryId + ",mPositionId:" + mPositionId);
        LogUtils.d("mBrief:" + mBrief + ", mCompanyBrief:" + mCompanyBrief);
        LogUtils.d("mLicense:" + mLicense + ", mIdentication:" + mIdentication);

    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {

            topBanner.setLeft(Integer.valueOf(R.drawable.icon_back), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back closes every screen in the flow rather than only this one.
                    finishAll();

                }
            });
            topBanner.setCentre(null, "补充公司信息", null);
            topBanner.setRight(null, "完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is sent only after checkInput has passed and filled mMentorAdd.
                    if (checkInput()) {
                        LogUtils.d("修改导师信息json：" + new Gson().toJson(mMentorAdd));
                        // The listener is tagged with requestTag from the base class, unlike
                        // loadData, which passes the request param.
                        mNetInterface.doRequest(AycRequestParemUtils.getUpdateMentorInfo(mMentorAdd), new RequestListner<String>(requestTag, String.class) {
                            @Override
                            public void onStart() {
                                showWaitDialog("");
                                super.onStart();
                            }

                            @Override
                            public boolean onSuccess(String s) throws Exception {
                                LogUtils.d("修改导师信息成功：" + s + ",isFirstIn:+" + isFirstIn);
                                // On a first entry the tutor main screen is started before
                                // everything is closed. Otherwise the flow simply closes.
                                if (isFirstIn) {
                                    JumpUtils.toAycCommonActivity(mActivity, AycTutorMainFragment.class.getName());
                                    finishAll();
                                } else {
                                    finishAll();
                                }
                                return super.onSuccess(s);
                            }

                            @Override
                            public void onEnd(ResultMessage resultMessage) {
                                dismissWaitDialog();
                                // The wait dialog is always dismissed, and a failed result shows
                                // the server's message.
                                if (!resultMessage.isSuccess()) {
                                    AlyToast.show(resultMessage.getMessage());
                                }
                                super.onEnd(resultMessage);
                            }
                        });
                    }
                }
            });
        }

    }

    /**
     * Checks fields in a fixed order and shows a toast for the first one missing, returning false.
     * Only a full pass copies the values into mMentorAdd. Text inputs are trimmed, so
     * whitespace-only text counts as empty. The certificate and license are not checked and are
     * copied as they are, possibly null.
     */
    private boolean checkInput() {
        // Only null is rejected here; the avatar is set by initData or onUploadComplete.
        if (mMentorAdd.getAvatar() == null) {
            AlyToast.show("头像不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            AlyToast.show("姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mBrief)) {
            AlyToast.show("个人简介不能为空");
            return false;
        }
        if (mIndustryId == ID_ERROR) {
            AlyToast.show("所属行业不能为空");
            return false;
        }
        if (mPositionId == ID_ERROR) {
            AlyToast.show("职位不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mEtCompanyName.getText().toString().trim())) {
            AlyToast.show("公司名称不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mEtCompanyBrief.getText().toString().trim())) {
            AlyToast.show("公司简称不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mEtConpanyLocation.getText().toString().trim())) {
            AlyToast.show("公司地点不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mEtCompanyInfo.getText().toString().trim())) {
            AlyToast.show("公司描述不能为空");
            return false;
        }
        if (mScale == ID_ERROR) {
            AlyToast.show("公司规模不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mCompanyBrief)) {
            AlyToast.show("公司简介不能为空");
            return false;
        }

        // The same trimmed values that were validated are the ones sent.
        mMentorAdd.setName(mEtName.getText().toString().trim());
        mMentorAdd.setBrief_intro(mBrief);
        mMentorAdd.setIndustry(mIndustryId);
        mMentorAdd.setPosition(mPositionId);
        mMentorAdd.setIncumbency_cert(mIdentication);
        // A new CompanyAdd is built on each pass and replaces any earlier one.
        CompanyAdd companyAdd = new CompanyAdd();
        companyAdd.setName(mEtCompanyName.getText().toString().trim());
        companyAdd.setBrief_name(mEtCompanyBrief.getText().toString().trim());
        companyAdd.setLocation(mEtConpanyLocation.getText().toString().trim());
        companyAdd.setDescription(mEtCompanyInfo.getText().toString().trim());
        companyAdd.setScale(mScale);
        companyAdd.setBrief_intro(mCompanyBrief);
        companyAdd.setBusiness_license(mLicense);
        mMentorAdd.setCompany(companyAdd);
        return true;
    }
    /**
     * Shares the picker with toPickIndustry. "key-int" 2 selects the position use, and "key-other"
     * carries the industry id, which the click handler has already ensured is set.
     */
    private void toPickPosition() {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", 2);
        bundle.putInt("key-other", mIndustryId);
        JumpUtils.toAycCommonActivityForResult(mActivity, bundle, AycPickIndustryFragment.class.getName(), REQUEST_CODE_PICK_POSITION);
    }
    private void toPickIndustry() {
        Bundle bundle = new Bundle();
        // "key-int" 1 selects the industry use of the same picker.
        bundle.putInt("key-int", 1);
        JumpUtils.toAycCommonActivityForResult(mActivity, bundle, AycPickIndustryFragment.class.getName(), REQUEST_CODE_PICK_INDUSTRY);
    }

    /**
     * The current brief is passed only when non-empty, so the editor otherwise opens with nothing
     * preset. "key-int" 1 marks the personal brief and 2 the company brief.
     */
    private void toEditBrief() {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", 1);
        if (!TextUtils.isEmpty(mBrief)) {
            bundle.putString("key-string", mBrief);
        }
        JumpUtils.toAycCommonActivityForResult(mActivity, bundle, AycEditBriefFragment.class.getName(), REQUEST_CODE_FILL_BRIEF);
    }

    private void toEditCompanyBrief() {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", 2);
        if (!TextUtils.isEmpty(mCompanyBrief)) {
            bundle.putString("key-string", mCompanyBrief);
        }
        JumpUtils.toAycCommonActivityForResult(mActivity, bundle, AycEditBriefFragment.class.getName(), REQUEST_CODE_FILL_COMPANY_BRIEF);
    }

    /**
     * Sends the license under "key-string" and the certificate under "key-other" when they are
     * non-empty.
     */
    private void toAuthTutor() {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", 1);
        if (!TextUtils.isEmpty(mLicense)) {
            bundle.putString("key-string", mLicense);
        }
        if (!TextUtils.isEmpty(mIdentication)) {
            bundle.putString("key-other", mIdentication);
        }
        JumpUtils.toAycCommonActivityForResult(mActivity, bundle, AycTutorAuthFragment.class.getName(), REQUEST_CODE_AUTH);
    }

    /**
     * The popup is built on first use and reused afterwards. Its RadioGroup keeps the last checked
     * button, so tapping the already-checked option fires no change callback.
     */
    private void showPopupMenu(View view) {
        if (mPopupGrade == null)
            createPopupMenu();
        mPopupGrade.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);
    }

    private void createPopupMenu() {
        View contentView = View.inflate(getContext(), R.layout.ayc_select_company_scale, null);

        RadioGroup radioGroup = (RadioGroup) contentView.findViewById(R.id.rg_select_scale);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // These head counts must match the switch in initData. For example rb_scale_4
                // stores 500 and shows ayc_company_scale_4.
                String scale = "";
                if (checkedId == R.id.rb_scale_1) {
                    mScale = 0;
                    scale = getString(R.string.ayc_company_scale_1);
                } else if (checkedId == R.id.rb_scale_2) {
                    mScale = 20;
                    scale = getString(R.string.ayc_company_scale_2);
                } else if (checkedId == R.id.rb_scale_3) {
                    mScale = 100;
                    scale = getString(R.string.ayc_company_scale_3);
                } else if (checkedId == R.id.rb_scale_4) {
                    mScale = 500;
                    scale = getString(R.string.ayc_company_scale_4);
                } else if (checkedId == R.id.rb_scale_5) {
                    mScale = 1000;
                    scale = getString(R.string.ayc_company_scale_5);
                } else if (checkedId == R.id.rb_scale_6) {
                    mScale = 5000;
                    scale = getString(R.string.ayc_company_scale_6);
                }
                mTvScale.setText("公司规模      " + scale);
                // Closes the popup right after a choice, so each pick is one tap.
                mPopupGrade.dismiss();
            }
        });
        mPopupGrade = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with the background set below, let a tap
        // outside or Back dismiss the popup.
        mPopupGrade.setFocusable(true);
        mPopupGrade.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        mPopupGrade.setBackgroundDrawable(new BitmapDrawable());
        // Dismisses on Back and returns false, so the key event is not consumed.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mPopupGrade != null) {
                        mPopupGrade.dismiss();
                    }
                }
                return false;
            }
        });
        mPopupGrade.setAnimationStyle(R.style.anim_popup_bottom);
    }

    @Override
    public List<String> getTempList() {
        // Returns null to the photo helper; nothing is kept here.
        return null;
    }

    @Override
    public void onResultPhoto(List<String> selectList) {
        // Only a non-empty selection is uploaded. The result arrives in onUploadComplete.
        if (selectList != null && selectList.size() > 0) {

            photoSelectHelper.upload(selectList);
        }
    }


    @Override
    public void onUploadComplete(List<String> picUrls) {
        // The first URL becomes the avatar and is shown at once. checkInput then sees a non-null
        // avatar.
        if (picUrls != null && picUrls.size() > 0) {
            mMentorAdd.setAvatar(picUrls.get(0));
            LoadImgUtils.loadImageByType(mIvAvatar, mMentorAdd.getAvatar(), 1);
        }
    }

    @Override
    public void onNewIntent(Bundle savedInstanceState) {
        super.onNewIntent(savedInstanceState);
        // Forwarded so the photo helper can handle the new intent.
        photoSelectHelper.onNewIntent(savedInstanceState);
    }
}
