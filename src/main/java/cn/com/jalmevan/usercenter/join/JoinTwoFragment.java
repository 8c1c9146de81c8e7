/*
 * Second step of a join application form: it collects name, sex, phone, an ID number and three
 * ID-card photos, then submits them through JoinTwoPresenter. getInstance packs a Parcelable
 * IJoinTwoModel and an apply type into the arguments, and onCreate unpacks them. initSuccessView
 * builds the views, prefills and locks fields from the model, then unlocks them again for the
 * takeout type. Tapping an empty photo slot records its index in mPosition and starts
 * PhotoSelectHelper; onUploadComplete stores the uploaded URL in that slot, and for slot 0 it
 * starts an ID-recognition request that fills or cross-checks the ID number and name. The next
 * button runs checkInput before submitting.
 */
package cn.com.jalmevan.usercenter.join;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.index.model.IDCardBean;
import cn.com.jalmevan.model.IJoinTwoModel;
import cn.com.jalmevan.model.user.FlowerNameBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.usercenter.join.presenter.JoinTwoPresenter;
import cn.com.jalmevan.usercenter.join.viewinterface.IJoinTwoView;
import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.ManualUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for two callers: JoinTwoPresenter reports through the IJoinTwoView callbacks
 * and PhotoSelectHelper through the IPhotoSelelctView callbacks.
 */
public class JoinTwoFragment<T extends IJoinTwoModel> extends BaseLodingFragment implements IJoinTwoView, IPhotoSelelctView {

    /**
     * Values for mApplyType, read from the "key-int" argument; in this class only
     * APPLY_STATE_WESTMAN_TAKEOUT changes behaviour.
     */
    public final static int APPLY_STATE_EARTH = 0;//地球
    public final static int APPLY_STATE_CLOUD = 1;//云端
    public final static int APPLY_STATE_BFBOY = 2;
    public final static int APPLY_STATE_WESTMAN = 3;//西游侠
    public final static int APPLY_STATE_WESTMAN_TAKEOUT = 4;//外卖(通过西游侠认证)

    public static final int REQUEST_CODE_SELECT_BUILDING_EARTH = 100;//地球
    public static final int REQUEST_CODE_SELECT_BUILDING_BFBOY = 101;
    public static final int REQUEST_CODE_SELECT_BUILDING_WESTMAN = 102;//西游侠
    /**
     * Both are read once when the instance is created; if there is no school info, both become
     * empty strings, which are then shown and submitted as they are.
     */
    String schoolName = UserInfoSettingUtils.getSchoolInfo() == null ? "" : UserInfoSettingUtils.getSchoolInfo().getSchoolName();
    String schoolId = UserInfoSettingUtils.getSchoolInfo() != null ? UserInfoSettingUtils.getSchoolInfo().getSchoolId() : "";
    private ClearableEditText mEtName;
    private ClearableEditText mEtPhone;
    private TextView mTvSchoolName;
    private TextView mBtnNext;
    private CstDialog mDialog;
    /**
     * Index of the photo slot last tapped; onUploadComplete writes the uploaded URL into this
     * slot, so the value must not change between picking and upload completion.
     */
    private int mPosition;

    private PhotoSelectHelper photoSelectHelper;
    /**
     * Holds one StarImageBean per placeholder drawable in mImage, added in initSuccessView;
     * indices 0, 1 and 2 are submitted as the three photo URLs.
     */
    private List<StarImageBean> imgUrls = new ArrayList<>();
    private StarPhotoAdapter starPhotoAdapter;

    private RadioGroup mRadioGroup;
    private RadioButton mRbMan;
    private RadioButton mRbWoman;
    /**
     * 1 stands for the man button and 0 for the woman button; it is turned into the text label
     * only at submit time.
     */
    private int mSex;
    private JoinTwoPresenter mPresenter;

    /**
     * The model is cast to Parcelable, so a non-Parcelable model throws ClassCastException here; a
     * null model passes the cast and leaves mDataJoin null in onCreate.
     */
    public static <T extends IJoinTwoModel> JoinTwoFragment getInstance(T data, int applyType) {
        JoinTwoFragment<T> fragment = new JoinTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-other", (Parcelable) data);
        bundle.putInt("key-int", applyType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // -1 marks a missing type and matches none of the APPLY_STATE values, so no type-specific
        // branch runs.
        mApplyType = -1;
        if (arguments != null) {
            mApplyType = arguments.getInt("key-int", -1);
            Parcelable parcelable = arguments.getParcelable("key-other");
            // instanceof is false for null, so mDataJoin stays null when no model was stored.
            if (parcelable instanceof IJoinTwoModel) {
                mDataJoin = (IJoinTwoModel) parcelable;
            }
        }
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    private IJoinTwoModel mDataJoin;
    private int mApplyType;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.usercenter_fragment_join_two;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mPresenter = new JoinTwoPresenter(this, requestTag);

        // Marks both steps in the progress header as reached, so this screen reads as the second
        // step.
        findViewById(R.id.img_step_two).setSelected(true);
        findViewById(R.id.img_step_one).setSelected(true);
        // Fills the slot list before the adapter is created, because the adapter is handed this
        // same list and notifyDataSetChanged later redraws from it.
        for (int i = 0; i < mImage.length; i++) {
            StarImageBean bean = new StarImageBean();
            bean.image = mImage[i];
            imgUrls.add(bean);
        }
        gridViewForScrollView = findViewById(R.id.gridview);
        gridViewForScrollView.setAdapter(starPhotoAdapter = new StarPhotoAdapter(mActivity, imgUrls));
        gridViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a slot without a URL opens the picker; tapping a filled slot does nothing.
                mPosition = position;
                if (TextUtils.isEmpty(imgUrls.get(position).getUrl()))
                    photoSelectHelper.selectPhoto();
            }
        });

        // setMax(1) allows one image per pick, which matches onUploadComplete reading only index 0
        // of the returned list.
        photoSelectHelper = new PhotoSelectHelper(getActivity(), this).setMax(1);
        layoutId = findViewById(R.id.layout_id);
        etId = findViewById(R.id.et_id);
        llStarTips = findViewById(R.id.ll_star_tips);
        tvStarProtocol = findViewById(R.id.tv_star_protocol);
        starCheckBox = findViewById(R.id.starCheckBox);
        mEtName = (ClearableEditText) findViewById(R.id.edit_name_input);
        mRadioGroup = findViewById(R.id.rg_sex);
        // Default before any choice; the radio listener and the model prefill below overwrite it.
        mSex = 1;
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_sex_man) {
                    mSex = 1;
                } else if (checkedId == R.id.rb_sex_woman) {
                    mSex = 0;
                }
            }
        });
        mRbMan = findViewById(R.id.rb_sex_man);
        mRbWoman = findViewById(R.id.rb_sex_woman);
        mEtPhone = (ClearableEditText) findViewById(R.id.edit_phone_input);
        mTvSchoolName = (TextView) findViewById(R.id.tv_school_name);

        mBtnNext = (TextView) findViewById(R.id.btn_apply_next);
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    // Text containing '*' is a masked number and is never submitted, so realPhone
                    // keeps the unmasked value set from the model or the user profile. Example:
                    // "138****5678" leaves realPhone as it was, while a typed "13812345678"
                    // replaces it.
                    if (!mEtPhone.getText().toString().trim().contains("*")) {
                        realPhone = mEtPhone.getText().toString().trim();
                    }
                    // Only the takeout type submits from here; the three URLs come from slots 0, 1
                    // and 2, which checkInput has already confirmed are non-empty.
                    if (mApplyType == APPLY_STATE_WESTMAN_TAKEOUT) {
                        mPresenter.applyWestManNew(mEtName.getText().toString().trim(), mSex == 1 ? "男" : "女", realPhone, schoolId, schoolName, etId.getText().toString().trim(), imgUrls.get(0).getUrl(), imgUrls.get(1).getUrl(), imgUrls.get(2).getUrl());
                    }
                }
            }
        });
        mTvSchoolName.setText(schoolName);

        // Prefilling from the model locks name, sex and phone; the field shows the masked phone
        // from getHideMp, while realPhone holds the full number.
        if (mDataJoin != null) {
            mEtName.setText(mDataJoin.getJoinName());
            mEtName.setEnabled(false);
            mSex = mDataJoin.getJoinSex();
            mRbMan.setClickable(false);
            mRbWoman.setClickable(false);
            // Any sex value other than 0 or 1 leaves both buttons unchecked, and mSex keeps that
            // value.
            switch (mSex) {
                case 1:
                    mRbMan.setChecked(true);
                    break;
                case 0:
                    mRbWoman.setChecked(true);
                    break;
                default:
            }
            mEtPhone.setText(getHideMp(mDataJoin.getJoinPhone()));
            mEtPhone.setEnabled(false);
            realPhone = mDataJoin.getJoinPhone();
        }

        // Re-enables the fields locked above. The phone is locked again only when the user profile
        // has a real number: the field shows the profile's masked form and realPhone gets the real
        // one.
        if (mApplyType == APPLY_STATE_WESTMAN_TAKEOUT) {
            mEtName.setEnabled(true);
            mRbMan.setClickable(true);
            mRbWoman.setClickable(true);

            mEtPhone.setEnabled(true);
            if (!TextUtils.isEmpty(UserInfoSettingUtils.getUserBean().getRealMp())) {
                realPhone = UserInfoSettingUtils.getUserBean().getRealMp();
                mEtPhone.setText(UserInfoSettingUtils.getUserBean().getHideMp());
                mEtPhone.setEnabled(false);
            }
            LogUtils.d("PHONE_NUM:" + UserInfoSettingUtils.getUserBean().getRealMp());
            // Shows the ID-number row and the agreement row, which checkInput requires for this
            // type.
            layoutId.setVisibility(View.VISIBLE);//身份证号
            llStarTips.setVisibility(View.VISIBLE);
            tvStarProtocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toWebViewActivity(mActivity, ManualUtils.getStarArgUrl(), "《意外险投保确认单》");
                }
            });
            findViewById(R.id.tvHelp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toWebViewActivity(mActivity, ManualUtils.getStarInsurance(), "申请西游侠");
                }
            });
        }
    }

    @Override
    protected String getPageName() {
        return "俺来买-俺要加入申请第二步";
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "申请西游侠", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    public void setFlowerName(FlowerNameBean flowerNameBean) {

    }

    @Override
    public void applyCloudSuccess() {
        AlyToast.show("申请请求已经发送成功了");
        // RESULT_OK is set on the host activity before closing, so the launching screen can see
        // that the application was sent.
        getActivity().setResult(Activity.RESULT_OK);
        finishAll();
    }

    @Override
    public void networkError(String msg) {
        AlyToast.show(msg);
    }

    @Override
    public void applyEarthSuccess() {
        // Only shows a toast; unlike applyCloudSuccess, the screen stays open.
        AlyToast.show("申请请求已经发送成功了");
    }
    //申请西游侠
    private TextView tvStarProtocol;
    /**
     * Unmasked phone to submit; it can differ from the text field, which may show a masked number.
     */
    private String realPhone;
    private LinearLayout layoutId;
    private EditText etId;
    private CheckBox starCheckBox;
    private LinearLayout llStarTips;
    private GridView gridViewForScrollView;

    /**
     * Checks run in order and stop at the first failure: name, phone, then (takeout type only) ID
     * number and the agreement checkbox, then every photo slot. Missing text is reported with a
     * toast; a missing agreement or photo is reported with the dialog.
     */
    private boolean checkInput() {
        if (StringUtil.isEmpty(mEtName.getText().toString().trim())) {
            AlyToast.show("请输入姓名");
            return false;
        }
        if (StringUtil.isEmpty(mEtPhone.getText().toString().trim())) {
            AlyToast.show("请输入电话");
            return false;
        }
        if (mApplyType == APPLY_STATE_WESTMAN_TAKEOUT && TextUtils.isEmpty(etId.getText().toString().trim())) {
            AlyToast.show("请输入身份证");
            return false;
        }

        if (mApplyType == APPLY_STATE_WESTMAN_TAKEOUT) {
            if (!starCheckBox.isChecked()) {
                showDialog("请阅读并同意《意外险投保确认单》");
                return false;
            }
        }

        // Runs for every apply type, so all three slots must hold an uploaded URL.
        for (int i = 0; i < imgUrls.size(); i++) {
            if (TextUtils.isEmpty(imgUrls.get(i).getUrl())) {
                showDialog("请上传身份证照片");
                return false;
            }

        }
        return true;
    }

    /**
     * createDialog builds a single dialog once and afterwards only changes its message; show is
     * skipped while it is visible, so a new message replaces the text in place.
     */
    private void showDialog(String msg) {
        createDialog(msg);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void createDialog(final String msg) {
        if (mDialog == null) {
            mDialog = new CstDialog(getActivity());
            mDialog.setSure("知道了");
            mDialog.setCancelGone();
            mDialog.setCanceledOnTouchOutside(false);
            // The cancel button is hidden, so the sure button is the only way to close the dialog,
            // and it only dismisses it.
            mDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }

                @Override
                public void onClickCancel() {

                }
            });
        }
        mDialog.setTitleImitateIos("", msg);
    }

    //选择图片
    private int[] mImage = {
            R.drawable.star_add_id_1,
            R.drawable.star_add_id_2,
            R.drawable.star_add_id_3
    };

    @Override
    public List<String> getTempList() {
        return null;
    }

    @Override
    public void onResultPhoto(List<String> tempImageList) {
        // A null list is ignored; otherwise the picked local files are handed back to the helper
        // to upload.
        if (tempImageList != null) {
            photoSelectHelper.upload(tempImageList);
        }
    }

    @Override
    public void onUploadComplete(List<String> tempImageList) {
        // A null or empty list leaves the slot empty. Only slot 0, the front side according to the
        // inline note, triggers ID recognition.
        if (tempImageList != null && tempImageList.size() > 0) {
            imgUrls.get(mPosition).setUrl(tempImageList.get(0));
            starPhotoAdapter.notifyDataSetChanged();
            if (mPosition == 0)//上传身份证正面，文本赋值
                requestGetIDCodeFromImg(tempImageList.get(0));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the photo helper can handle results of the picker or camera it started.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Bundle data) {
        super.onNewIntent(data);
        photoSelectHelper.onNewIntent(data);
    }


    //手机号要隐藏中间四位
    public String getHideMp(String mobile) {
        // Only 11-character strings are masked: "13812345678" becomes "138****5678" (characters 0
        // to 2, four stars, characters 7 to 10). Values that NoNullUtils.isEmpty treats as empty,
        // and any other length, are returned unchanged.
        if (NoNullUtils.isEmpty(mobile)) {
            return mobile;
        }
        if (mobile.length() == 11) {
            return mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
        }
        return mobile;
    }

    //身份证识别
    private void requestGetIDCodeFromImg(String url) {
        // Sends the uploaded image URL to the recognition request, and shows a wait dialog from
        // onStart until onEnd.
        RequestParem requestParem = TakeoutRequestParamUtils.getJalmevanOrc(3, url);
        request(requestParem, new RequestListner<IDCardBean>(IDCardBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("识别中...");
            }

            @Override
            public boolean onSuccess(IDCardBean idCardBean) throws Exception {
                // The ID number and name come back encrypted and are decrypted with AES128Utils.
                // An empty field is filled from the card; a filled field that differs sets flag
                // instead, so the user's text is kept and one long toast reports the mismatch. The
                // name is handled only when the encrypted ID number is present.
                if (!NoNullUtils.isEmpty(idCardBean.getIdNumberEncry())) {
                    String decrypt = AES128Utils.decrypt(idCardBean.getIdNumberEncry());
                    String old = etId.getText().toString().trim();
                    boolean flag = false;
                    if (NoNullUtils.isEmpty(old)) {
                        etId.setText(decrypt);
                    } else if (!NoNullUtils.isEqule(old, decrypt)) {
                        flag = true;
                    }

                    String nameEncry = AES128Utils.decrypt(idCardBean.getNameEncry());
                    String old2 = mEtName.getText().toString().trim();
                    if (NoNullUtils.isEmpty(old2)) {
                        mEtName.setText(nameEncry);
                    } else if (!NoNullUtils.isEqule(nameEncry, old2)) {
                        flag = true;
                    }

                    if (flag) {
                        Toast.makeText(getContext(), "填写身份证信息与上传的身份证照片中不一致，请修改", Toast.LENGTH_LONG).show();
                    }
                }
                return super.onSuccess(idCardBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The wait dialog is closed on both outcomes; a failure also shows the server
                // message.
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }
}
