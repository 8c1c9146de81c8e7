/*
 * Drives the first step of opening a wallet account on two pages of one layout. On page 0 the user
 * picks photos of both sides of an ID card; these are uploaded through PhotoSelectHelper, and the
 * returned URLs are sent for recognition. On page 1 the recognized data is shown, the list of job
 * types is loaded, and name, job, tax residency, account purpose and address are collected.
 * Submitting page 1 runs three requests in a chain: open apply, then identity auth with the
 * bizCode that open apply returned, then the supplementary info submit. On success it moves to the
 * second registration screen. The pageIndex field decides which layout is visible and what back
 * does, and a registration-success event on EventBus closes the flow.
 */
package cn.com.jalmevan.srcbwallet.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletHintDialogFragment;
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletRegisterSuccessEvent;
import cn.com.jalmevan.anlaiyewallet.model.JobTypeBean;
import cn.com.jalmevan.anlaiyewallet.widget.WalletSelectJobDialog;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.databinding.SrcbwalletFragmentRegiserOneBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.srcbwallet.model.AddressBean;
import cn.com.jalmevan.srcbwallet.model.SRCBAddressBean;
import cn.com.jalmevan.srcbwallet.model.SRCBIDCardUploadResultBean;
import cn.com.jalmevan.srcbwallet.model.SRCBNormalSelectBean;
import cn.com.jalmevan.srcbwallet.model.SRCBOpenApplyResultBean;
import cn.com.jalmevan.srcbwallet.utils.SRCBWalletJumpUtils;
import cn.com.jalmevan.srcbwallet.utils.SRCBWalletRequestParamUtils;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.wheel.NewPickTimeDialog;
import cn.zalbetix.base.common.utils.app.BarUtils;

import java.util.ArrayList;
import java.util.List;

import org.beahugs.imagepicker.utils.ImageSelector;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IPhotoSelelctView so that photoSelectHelper can report upload completion back through
 * onUploadComplete.
 */
public class SRCBWalletRegisterOneFragment extends BaseBindingFragment implements IPhotoSelelctView {

    /**
     * Request code for the image selector started in chooseImage, and checked in onActivityResult
     * separately from the 1506 code used for selection results.
     */
    private static final int REQUEST_CODE = 17 ;
    SrcbwalletFragmentRegiserOneBinding mBinding;

    private PhotoSelectHelper photoSelectHelper ;
    private WalletSelectJobDialog typeSelectDialog;

    /**
     * Local file paths chosen for the portrait side and the emblem side; checkOne requires both
     * before anything is uploaded.
     */
    private String mIDCardFaceImglocal ;
    private String mIDCardNoFaceImglocal ;
    /**
     * Uploaded URLs of the two sides, saved in requestUploadIDCard and reused later by
     * requestOpenIdentityAuth.
     */
    private String humanFaceUrl ;
    private String nationalEmblemUrl ;

    /**
     * Read from the fragment arguments in onCreate; joined as "longitude,latitude" for open apply
     * and passed on to the next screen.
     */
    private String latitude ;
    private String longitude ;
    private String locationCode ;

    /**
     * Tax residency code; checkTwo accepts only 1, setData resets it to 1, and a tax-tag selection
     * result can change it.
     */
    private int currentTaxType = 1 ;
    /**
     * Account purpose code "01" to "04" set by rgAccountType; "04" also requires the free text in
     * etAccountType.
     */
    private String currentAccountType = "01" ;

    /**
     * 0 shows layoutFirst (photos) and 1 shows layoutSecond (details); the back arrow and
     * onFragmentBackPressd read it.
     */
    private int pageIndex = 0 ;

    private List<JobTypeBean> jobTypeBeanList ;

    /**
     * Selected job; setJobData sets it to the first loaded entry, and the job dialog replaces it
     * when the user confirms a choice.
     */
    private JobTypeBean currentTypeBean ;

    /**
     * Recognition result from the ID card upload; the page 1 submit does nothing while it is null.
     */
    private SRCBIDCardUploadResultBean srcbidCardUploadResultBean ;

    /**
     * Set by the two image click listeners just before chooseImage so that onActivityResult knows
     * which side the picked file belongs to.
     */
    private int nowIDChooseType = 0 ;   //0证件人像面 1证件国徽面

    /**
     * Created lazily by the city callback; a null value or provinceId 0 means no province has been
     * chosen yet.
     */
    private AddressBean nowAddress ;

    private SRCBChooseCityFragment.OnBackCallBack mChooseCityCallBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here so handleMsg receives the success event; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        BarUtils.setStyle(mActivity,false,true, Color.parseColor("#f8f8f8"));

        // Without arguments the three location fields stay null and are sent that way.
        Bundle arg = getArguments();
        if (arg != null){
            latitude = arg.getString("key-string");
            longitude = arg.getString("KEY_STRING_AREA");
            locationCode = arg.getString("key-source");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        removeDivider();

        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On page 1 the back arrow only returns to the photo page; on page 0 it closes the
                // whole flow.
                if (pageIndex == 1){
                    setPageIndex(0);
                }else {
                    finishAll();
                }
            }
        });

        topBanner.setBackColor(Color.parseColor("#f8f8f8"));

        setCenter("开户身份信息上传");
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.srcbwallet_fragment_regiser_one, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Marks step 1 in the progress indicator.
        mBinding.viewStep.setStep(1);

        // Starts on the photo page; index 0 does not trigger the job type request.
        setPageIndex(0);

        // photoSelectHelper is used only for uploading here; picking goes through ImageSelector in
        // chooseImage.
        photoSelectHelper = new PhotoSelectHelper(mActivity,this,false);
        photoSelectHelper.setMax(1);

        mBinding.ivIcCardFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nowIDChooseType = 0 ;
                chooseImage();
            }
        });

        mBinding.ivIcCardNoFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nowIDChooseType = 1 ;
                chooseImage();
            }
        });

        //第一页提交
        mBinding.tvNextOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paths are added portrait first and emblem second, and onUploadComplete reads the
                // upload results in that order. The wait dialog stays open until the recognition
                // request ends or the upload result is rejected.
                if (checkOne()){
                    List<String> checkUrlList = new ArrayList<>();
                    checkUrlList.add(mIDCardFaceImglocal);
                    checkUrlList.add(mIDCardNoFaceImglocal);

                    showWaitDialog("信息提交中...");

                    photoSelectHelper.upload(checkUrlList);
                }
            }
        });

        //第二页提交
        mBinding.tvNextTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkTwo()){
                    // Guards against submitting before recognition has filled
                    // srcbidCardUploadResultBean; the confirmation dialog is the last step before
                    // the submission chain starts.
                    if (srcbidCardUploadResultBean != null){
                        JalmevanWalletHintDialogFragment.newInstance(
                                "温馨提示",
                                "请确认您的信息是否准备无误，姓名、职业信息有误可直接修改，若其他信息有误，请返回上一步重新上传身份证照片进行识别",
                                new JalmevanWalletHintDialogFragment.OnConfrimClickListener() {
                                    @Override
                                    public void onConfrimClick() {
                                        requestSRCBWalletOpenApply(srcbidCardUploadResultBean);
                                    }
                                }).show(getFragmentManager(), "hintDialog");
                    }
                }
            }
        });

        //开户用途
        mBinding.rgAccountType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio button to a code; only "other" ("04") shows the free-text field.
                // The text stays in the field when it is hidden again.
                if (checkedId == R.id.rb_jiesuan){
                    currentAccountType = "01";
                    mBinding.etAccountType.setVisibility(View.GONE);
                }else if (checkedId == R.id.rb_xiaofei){
                    currentAccountType = "02";
                    mBinding.etAccountType.setVisibility(View.GONE);
                }else if (checkedId == R.id.rb_touzi){
                    currentAccountType = "03";
                    mBinding.etAccountType.setVisibility(View.GONE);
                }else if (checkedId == R.id.rb_qita){
                    currentAccountType = "04";
                    mBinding.etAccountType.setVisibility(View.VISIBLE);
                }
            }
        });

        mBinding.tvTaxTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tag 0 matches the selectTag 0 branch in onActivityResult, which applies the
                // chosen tax residency.
                SRCBWalletJumpUtils.toSRCBWalletSelectNormalFragment(mActivity,"税收居民身份标识",0);
            }
        });

        mBinding.tvJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is created later in this method, but before any click can arrive; its
                // list is filled by setJobData.
                if (typeSelectDialog != null){
                    typeSelectDialog.show();
                }
            }
        });

        // Copies each field into nowAddress instead of keeping the passed object, so later edits
        // to that object do not change the stored address.
        mChooseCityCallBack = new SRCBChooseCityFragment.OnBackCallBack() {
            @Override
            public void onback(AddressBean address) {
                if (nowAddress == null){
                    nowAddress = new AddressBean() ;
                }
                nowAddress.setProvince(address.getProvince());
                nowAddress.setProvinceId(address.getProvinceId());
                nowAddress.setCity(address.getCity());
                nowAddress.setCityId(address.getCityId());
                nowAddress.setArea(address.getArea());
                nowAddress.setAreaId(address.getAreaId());

                setmProvinceCityAreaUI();
            }
        };

        mBinding.tvProvinceCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current address, which may be null, so that the picker can start from
                // it.
                SRCBChooseCityFragment srcbChooseCityFragment = SRCBChooseCityFragment.newInstance(nowAddress);
                srcbChooseCityFragment.setOnBackCallBack(mChooseCityCallBack);
                srcbChooseCityFragment.show(getActivity().getSupportFragmentManager(), "option");
            }
        });

        typeSelectDialog = new WalletSelectJobDialog(mActivity);
        typeSelectDialog.setOnPickTimeListener(new NewPickTimeDialog.OnPickTimeListener<JobTypeBean>() {
            @Override
            public void onConfirm(int pos, JobTypeBean typeBean) {
                // A null confirmation leaves both the current job and its label unchanged.
                if (typeBean != null){
                    currentTypeBean = typeBean ;
                    NoNullUtils.setText(mBinding.tvJob,typeBean.getIndustryName());
                }
            }
        });
    }

    /**
     * Picks at most one image with the camera allowed and no crop; getTempList supplies an empty
     * list, so nothing is preselected. The result arrives in onActivityResult under REQUEST_CODE.
     */
    private void chooseImage() {
        ImageSelector.builder()
                .useCamera(true)
                .setCrop(false)
                .setSingle(false)
                .canPreview(false)
                .setSelected(getTempList())
                .setMaxSelectCount(1)
                .start(this, REQUEST_CODE);
    }

    /**
     * 第一页检查
     */
    private boolean checkOne(){
        // Both sides are required; one side alone is rejected with a single message.
        if (NoNullUtils.isEmpty(mIDCardFaceImglocal)
                ||NoNullUtils.isEmpty(mIDCardNoFaceImglocal)){
            AlyToast.show("您还没有上传身份证照片哦");
            return false ;
        }
        return true ;
    }

    /**
     * 第二页检查
     */
    private boolean checkTwo(){
        // Checks run in order, and the first failure shows its toast and returns false. For
        // example, with purpose "04" and a blank etAccountType, the check fails at the purpose
        // step even if the address is also missing.
        if (NoNullUtils.isEmpty(mBinding.edTrueName.getText().toString().trim())){
            AlyToast.show("请填写您的真实姓名");
            return false ;
        }

        if (currentTypeBean == null){
            AlyToast.show("您还没有选择职业哦");
            return false ;
        }

        // Any tax type other than 1 is rejected, even after the user picks another option on the
        // selection screen.
        if (!StringUtil.isEquals(currentTaxType,1)){
            AlyToast.show("税收居民身份标识选项仅支持[中国税收居民]哦");
            return false ;
        }

        if (NoNullUtils.isEqule(currentAccountType,"04")&&
                NoNullUtils.isEmpty(mBinding.etAccountType.getText().toString().trim())){
            AlyToast.show("请填写您的开户用途");
            return false ;
        }

        // provinceId 0 counts as unchosen, the same rule setmProvinceCityAreaUI uses.
        if (nowAddress == null||nowAddress.getProvinceId() == 0){
            AlyToast.show("您还没有选择省市区哦");
            return false ;
        }

        if (NoNullUtils.isEmpty(mBinding.tvAddressDetail.getText().toString().trim())){
            AlyToast.show("请填写详细地址哦");
            return false ;
        }

        return true ;
    }

    /**
     * Stores the bean even when it is null, so a null result also blocks the page 1 submit.
     */
    private void setData(SRCBIDCardUploadResultBean srcbidCardUploadResultBean){
        this.srcbidCardUploadResultBean = srcbidCardUploadResultBean ;

        if (srcbidCardUploadResultBean != null){
            mBinding.edTrueName.setText(srcbidCardUploadResultBean.getName());
            // Sex 1 shows 男 and any other value shows 女; id type "00" shows 身份证 and anything else
            // shows 其他.
            mBinding.tvGender.setText(srcbidCardUploadResultBean.getSex() == 1 ? "男" : "女");
            mBinding.tvIdType.setText(NoNullUtils.isEqule(srcbidCardUploadResultBean.getIdType(),"00") ? "身份证" : "其他");
            mBinding.tvIdNumber.setText(srcbidCardUploadResultBean.getIdNumber());
            mBinding.tvIdInvalidTime.setText(srcbidCardUploadResultBean.getValidity());

            // Each new recognition result resets the tax residency to the one accepted value,
            // which undoes any earlier tax-tag choice.
            mBinding.tvTaxTag.setText("仅为中国税收居民");
            mBinding.tvProvinceCity.setText("请选择省市区");

            currentTaxType = 1 ;

            // Writes the placeholder first and then lets setmProvinceCityAreaUI show an address
            // that was already chosen, so going back and re-uploading keeps the address.
            setmProvinceCityAreaUI();
        }
    }

    private void setmProvinceCityAreaUI(){
        if(nowAddress != null&&nowAddress.getProvinceId() != 0){
            NoNullUtils.setText(mBinding.tvProvinceCity,nowAddress.getProvinceCityDistrict());
        }else {
            NoNullUtils.setText(mBinding.tvProvinceCity,"请选择省市区");
        }
    }

    /**
     * 上传身份证照片进行识别
     */
    private void requestUploadIDCard(String humanFace,String nationalEmblem){

        // Kept in fields because the identity auth request, two steps later, needs both URLs.
        this.humanFaceUrl = humanFace ;
        this.nationalEmblemUrl = nationalEmblem ;

        RequestParem param = SRCBWalletRequestParamUtils.getSRCBWalletUploadIDCard(
                humanFace
                        ,nationalEmblem);

        IonNetInterface.get().doRequest(param, new RequestListner<SRCBIDCardUploadResultBean>(this,SRCBIDCardUploadResultBean.class) {
            @Override
            public boolean onSuccess(SRCBIDCardUploadResultBean message) throws Exception {
                // Switches to page 1 before filling the fields; that switch also starts
                // requestJobType.
                setPageIndex(1);

                setData(message);

                return super.onSuccess(message);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);

                // Closes the wait dialog opened by the page 1 submit button, whether recognition
                // succeeded or failed.
                dismissWaitDialog();

                if (!resultMessage.isSuccess()){
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * 请求职业类型
     */
    private void requestJobType(){

        RequestParem param = SRCBWalletRequestParamUtils.getSRCBWalletJobTypeList();

        // Uses the loading listener for a list result, with no custom failure toast, unlike the
        // other requests here.
        IonNetInterface.get().doRequest(param, new BaseFragment.LodingRequestListner<JobTypeBean>(JobTypeBean.class) {

            @Override
            public boolean onSuccess(List<JobTypeBean> message) throws Exception {
                jobTypeBeanList = message ;

                // Each successful load replaces the list and resets the current job to its first
                // entry.
                setJobData();

                return super.onSuccess(message);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }
        });
    }

    private void requestSRCBWalletOpenApply(final SRCBIDCardUploadResultBean srcbidCardUploadResultBean){
        // One wait dialog covers all three chained requests; it closes only when a step fails or
        // when the final step ends.
        showWaitDialog("提交中...");

        // Id type is always sent as "00". Location is longitude then latitude, for example
        // "121.4,31.2". nowAddress is non-null here because checkTwo passed.
        RequestParem param = SRCBWalletRequestParamUtils.getSRCBWalletOpenApply(
                "00",
                srcbidCardUploadResultBean.getIdNumber(),
                mBinding.edTrueName.getText().toString().trim(),
                longitude + "," + latitude,
                locationCode,
                nowAddress.getProvinceId() + "",
                nowAddress.getProvinceCityDistrict(),
                mBinding.tvAddressDetail.getText().toString().trim());

        IonNetInterface.get().doRequest(param, new RequestListner<SRCBOpenApplyResultBean>(this,SRCBOpenApplyResultBean.class) {
            @Override
            public boolean onSuccess(SRCBOpenApplyResultBean message) throws Exception {

                // Identity auth starts only after open apply succeeds, because it needs the
                // bizCode from this response.
                requestOpenIdentityAuth(srcbidCardUploadResultBean,message);

                return super.onSuccess(message);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);

                // On failure the chain stops here, so the dialog has to be closed in this step.
                if (!resultMessage.isSuccess()){
                    AlyToast.showWarningToast(resultMessage.getMessage());
                    dismissWaitDialog();
                }
            }
        });
    }

    private void requestOpenIdentityAuth(final SRCBIDCardUploadResultBean srcbidCardUploadResultBean,
                                         final SRCBOpenApplyResultBean srcbOpenApplyResultBean){

        // Combines the bizCode from open apply, the card validity from recognition and the two
        // image URLs saved in requestUploadIDCard.
        RequestParem param = SRCBWalletRequestParamUtils.getSRCBWalletOpenIdentityAuth(
                srcbOpenApplyResultBean.getBizCode(),
                srcbidCardUploadResultBean.getValidity(),
                humanFaceUrl,
                nationalEmblemUrl);

        IonNetInterface.get().doRequest(param, new RequestListner<String>(this, String.class) {
            @Override
            public boolean onSuccess(String message) throws Exception {
                // The supplementary info submit runs only after identity auth succeeds.
                requestOpenCustomAddInfoSubmit(srcbidCardUploadResultBean, srcbOpenApplyResultBean);
                return super.onSuccess(message);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);

                if (!resultMessage.isSuccess()){
                    AlyToast.showWarningToast(resultMessage.getMessage());
                    dismissWaitDialog();
                }
            }
        });
    }

    private void requestOpenCustomAddInfoSubmit(final SRCBIDCardUploadResultBean srcbidCardUploadResultBean,
                                                final SRCBOpenApplyResultBean srcbOpenApplyResultBean){

        // Sends the purpose text even when the purpose is not "04", in which case it is whatever
        // was left in the hidden field. The tax type and provinceId are turned into strings, for
        // example 1 becomes "1". currentTypeBean is non-null because checkTwo passed.
        RequestParem param = SRCBWalletRequestParamUtils.getSRCBWalletOpenCustomAddInfoSubmit(
                srcbOpenApplyResultBean.getBizCode(),
                srcbidCardUploadResultBean.getValidity(),
                currentAccountType,
                mBinding.etAccountType.getText().toString().trim(),
                currentTaxType + "",
                currentTypeBean.getIndustryCode(),
                srcbidCardUploadResultBean.getAddress(),
                nowAddress.getProvinceId() + "",
                nowAddress.getProvinceCityDistrict(),
                mBinding.tvAddressDetail.getText().toString().trim()
        );

        IonNetInterface.get().doRequest(param, new RequestListner<String>(this,String.class) {
            @Override
            public boolean onSuccess(String message) throws Exception {
                // Passes the identity, bizCode, location and chosen address on to the second
                // registration screen.
                SRCBWalletJumpUtils.toSRCBWalletRegisterTwoFragment(mActivity,srcbidCardUploadResultBean.getName(),srcbidCardUploadResultBean.getIdNumber(),
                        srcbOpenApplyResultBean.getBizCode(),longitude,latitude,locationCode,new SRCBAddressBean(nowAddress.getProvinceId() + "",nowAddress.getProvinceCityDistrict(),
                        mBinding.tvAddressDetail.getText().toString().trim()));
                return super.onSuccess(message);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);

                // As the last step of the chain it closes the shared wait dialog on both success
                // and failure.
                dismissWaitDialog();

                if (!resultMessage.isSuccess()){
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }
            }
        });
    }

    private void setJobData(){
        // Expects a non-empty list, and overwrites any earlier job choice with the first entry.
        currentTypeBean = jobTypeBeanList.get(0);
        if (currentTypeBean != null){
            mBinding.tvJob.setText(currentTypeBean.getIndustryName());
        }

        // Gives the full list to the job dialog that tvJob opens.
        typeSelectDialog.setTypeBeans(jobTypeBeanList);
    }

    private void setPageIndex(int index){
        pageIndex = index ;

        if (pageIndex == 0){
            mBinding.layoutFirst.setVisibility(View.VISIBLE);
            mBinding.layoutSecond.setVisibility(View.GONE);
        }else {
            mBinding.layoutFirst.setVisibility(View.GONE);
            mBinding.layoutSecond.setVisibility(View.VISIBLE);

            // Every switch to page 1 requests job types again, so the job choice returns to the
            // first entry each time.
            requestJobType();
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Returning true consumes the back press while on page 1; on page 0 it falls through to
        // the default handling.
        if (pageIndex == 1){
            setPageIndex(0);
            return true ;
        }

        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanWalletRegisterSuccessEvent event) {
        // Any registration-success event closes the whole flow, including this fragment.
        if (event != null){
            finishAll();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Bundle extras) {
        super.onNewIntent(extras);

        // Forwarded so that photoSelectHelper can handle results delivered through a new intent.
        photoSelectHelper.onNewIntent(extras);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The helper sees every activity result before the handling of this fragment's own request
        // codes below.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);

        //处理选择图片的结果
        if (requestCode == REQUEST_CODE && data != null) {
            ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
            boolean isCameraImage = data.getBooleanExtra("is_camera_image", false);

            if (!NoNullUtils.isEmptyOrNull(resultList)) {
                // Only the first path is used, because the selector is limited to one image, and
                // it goes to the side chosen by nowIDChooseType.
                if (nowIDChooseType == 0){
                    mIDCardFaceImglocal = resultList.get(0);
                    LoadImgUtils.loadImageWithThumb(mBinding.ivIcCardFace,mIDCardFaceImglocal);
                }else {
                    mIDCardNoFaceImglocal = resultList.get(0);
                    LoadImgUtils.loadImageWithThumb(mBinding.ivIcCardNoFace,mIDCardNoFaceImglocal);
                }
            }
        }

        // Results from the selection screen; tag 0 carries the tax residency choice, and a missing
        // tag defaults to 0.
        if (requestCode == 1506&&resultCode == Activity.RESULT_OK&&data != null) {
            int selectTag = data.getIntExtra("key-int", 0);
            if (selectTag == 0){
                SRCBNormalSelectBean selectBean = data.getParcelableExtra("key-bean");
                if (selectBean != null) {

                    currentTaxType = selectBean.getIntValue();

                    mBinding.tvTaxTag.setText(selectBean.getName());
                }
            }
        }
    }

    @Override
    public ArrayList<String> getTempList() {
        // An empty list every time, so the selector never starts with a previous pick marked.
        return getNoNullList();
    }

    private ArrayList<String> getNoNullList() {
        return new ArrayList<>() ;
    }

    @Override
    public void onResultPhoto(List<String> list) {

    }

    @Override
    public void onUploadComplete(List<String> resultList) {
        // The URLs come from the helper's upload result: index 0 is the portrait side and index 1
        // the emblem side, in the order the paths were added. Recognition starts only when exactly
        // two results came back; otherwise the wait dialog is closed and the user stays on page 0.
        List<ImageResult> imgResultList = photoSelectHelper.getUploadResult();

        if (imgResultList != null && imgResultList.size() > 0) {
            if (!NoNullUtils.isEmptyOrNull(resultList) && resultList.size() == 2) {
                requestUploadIDCard(
                        imgResultList.get(0).getUrl(),
                        imgResultList.get(1).getUrl());
            } else {
                dismissWaitDialog();
            }
        } else {
            dismissWaitDialog();
        }
    }
}
