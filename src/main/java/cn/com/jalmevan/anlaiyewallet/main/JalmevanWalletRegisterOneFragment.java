/*
 * Runs the ID card step as two pages inside one fragment, switched by setPageIndex. A tap on
 * either card side sets nowIDChooseType and opens ImageSelector. The picked path comes back in
 * onActivityResult and fills that side's field and preview. The first next button uploads both
 * paths through PhotoSelectHelper, and its onUploadComplete passes the two URLs to
 * requestUploadIDCard, whose success opens page 1 and loads the job list. The second next button
 * checks page 1 and hands its fields to step two. An EventBus subscription, held from onCreate to
 * onDestroy, closes the flow when step two reports success.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletRegisterSuccessEvent;
import cn.com.jalmevan.anlaiyewallet.model.AddressBean;
import cn.com.jalmevan.anlaiyewallet.model.IDCardUploadResultBean;
import cn.com.jalmevan.anlaiyewallet.model.JobTypeBean;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletJumpUtils;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletRequestParamUtils;
import cn.com.jalmevan.anlaiyewallet.widget.WalletSelectJobDialog;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentRegiserOneBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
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
 * First step of wallet registration: page 0 takes the two ID card photos, which the server reads;
 * page 1 shows the name and ID number read, and takes the job, the province/city/district and the
 * street address, which step two submits with the bank card ("key-int" carries infoServerSign on).
 */
public class JalmevanWalletRegisterOneFragment extends BaseBindingFragment implements IPhotoSelelctView {

    /**
     * Request code for the photo picker; onActivityResult reads a pick only under this code.
     */
    private static final int REQUEST_CODE = 17;
    AnlaiyewalletFragmentRegiserOneBinding mBinding;

    private PhotoSelectHelper photoSelectHelper;
    private WalletSelectJobDialog typeSelectDialog;
    /**
     * Stays 0 when the fragment gets no arguments; it is forwarded unchanged to step two.
     */
    private int infoServerSign;
    /**
     * 0 is the photo page and 1 is the details page. The back handling reads it to decide whether
     * to step back or close.
     */
    private int pageIndex = 0;
    /** 0 the portrait side, 1 the national emblem side: the side the next picked photo fills. */
    private int nowIDChooseType = 0;
    /**
     * Local path of the portrait side photo. Until it is set, the first next button refuses to
     * upload.
     */
    private String mIDCardFaceImglocal;
    /**
     * Local path of the national emblem side photo; the same rule applies.
     */
    private String mIDCardNoFaceImglocal;
    /**
     * Null blocks checkTwo. Each successful job list load sets it to the first item, and the job
     * dialog can replace it afterwards.
     */
    private JobTypeBean currentTypeBean;
    /**
     * Null until the city dialog returns; it is also passed to that dialog as its starting choice.
     */
    private AddressBean nowAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; both must stay, or events reach a destroyed
        // fragment or registration repeats.
        EventBus.getDefault().register(this);
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#f8f8f8"));
        if (getArguments() != null) {
            infoServerSign = getArguments().getInt("key-int");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On page 1 the back arrow only returns to page 0; on page 0 it calls finishAll.
                if (!onFragmentBackPressd()) {
                    finishAll();
                }
            }
        });
        topBanner.setBackColor(Color.parseColor("#f8f8f8"));
        setCenter("开户身份信息上传");
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.anlaiyewallet_fragment_regiser_one, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.viewStep.setStep(1);
        setPageIndex(0);
        // Picking goes through ImageSelector in chooseImage. This helper uploads the picked paths,
        // reports back through onUploadComplete, and also receives every activity result.
        photoSelectHelper = new PhotoSelectHelper(mActivity, this, false);
        photoSelectHelper.setMax(1);

        mBinding.ivIcCardFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The side is recorded before the picker opens, because the result in
                // onActivityResult carries only a path.
                nowIDChooseType = 0;
                chooseImage();
            }
        });
        mBinding.ivIcCardNoFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nowIDChooseType = 1;
                chooseImage();
            }
        });
        mBinding.tvNextOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both sides must be picked before anything is sent.
                if (NoNullUtils.isEmpty(mIDCardFaceImglocal) || NoNullUtils.isEmpty(mIDCardNoFaceImglocal)) {
                    AlyToast.show("您还没有上传身份证照片哦");
                    return;
                }
                // Portrait first, emblem second: onUploadComplete reads index 0 as the portrait
                // URL and index 1 as the emblem URL.
                List<String> photos = new ArrayList<>();
                photos.add(mIDCardFaceImglocal);
                photos.add(mIDCardNoFaceImglocal);
                // This dialog is closed either in onUploadComplete, when the upload count is
                // wrong, or in the ID request's onEnd.
                showWaitDialog("信息提交中...");
                photoSelectHelper.upload(photos);
            }
        });
        mBinding.tvNextTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkTwo()) {
                    // checkTwo has already made sure currentTypeBean and nowAddress are set, so
                    // both can be read here.
                    JalmevanWalletJumpUtils.toJalmevanWalletRegisterTwoFragment(mActivity,
                            mBinding.edTrueName.getText().toString().trim(), currentTypeBean.getIndustryCode(), nowAddress,
                            mBinding.tvAddressDetail.getText().toString().trim(), infoServerSign);
                }
            }
        });
        mBinding.tvJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // typeSelectDialog is created at the end of initView, so it exists before any tap.
                // Its items come from requestJobType.
                typeSelectDialog.show();
            }
        });
        mBinding.tvProvinceCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens with the current choice, which is null the first time.
                JalmevanWalletChooseCityDialogFragment dialog = JalmevanWalletChooseCityDialogFragment.newInstance(nowAddress);
                dialog.setOnBackCallBack(new JalmevanWalletChooseCityDialogFragment.OnBackCallBack() {
                    @Override
                    public void onback(AddressBean bean) {
                        // The dialog's result replaces the whole address, and its names are shown
                        // joined.
                        nowAddress = bean;
                        NoNullUtils.setText(mBinding.tvProvinceCity, bean.getProvinceCityDistrict());
                    }
                });
                dialog.show(getActivity().getSupportFragmentManager(), "option");
            }
        });
        typeSelectDialog = new WalletSelectJobDialog(mActivity);
        typeSelectDialog.setOnPickTimeListener(new NewPickTimeDialog.OnPickTimeListener<JobTypeBean>() {
            @Override
            public void onConfirm(int pos, JobTypeBean typeBean) {
                // Confirming with no item keeps the earlier job.
                if (typeBean != null) {
                    currentTypeBean = typeBean;
                    NoNullUtils.setText(mBinding.tvJob, typeBean.getIndustryName());
                }
            }
        });
    }

    private void chooseImage() {
        // A single pick with the camera allowed and no crop or preview. getTempList gives no
        // preselection, so each pick starts fresh.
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
     * Checks page 1 in the order name, job, region, street, toasts the first gap and stops there.
     * A region whose provinceId is 0 counts as not chosen.
     */
    private boolean checkTwo() {
        if (NoNullUtils.isEmpty(mBinding.edTrueName.getText().toString().trim())) {
            AlyToast.show("请填写您的真实姓名");
            return false;
        }
        if (currentTypeBean == null) {
            AlyToast.show("您还没有选择职业哦");
            return false;
        }
        if (nowAddress == null || nowAddress.getProvinceId() == 0) {
            AlyToast.show("您还没有选择省市区哦");
            return false;
        }
        if (NoNullUtils.isEmpty(mBinding.tvAddressDetail.getText().toString().trim())) {
            AlyToast.show("请填写详细地址哦");
            return false;
        }
        return true;
    }

    /**
     * Shows one layout and hides the other. Each move to page 1 reloads the job list, and that
     * resets the job to the list's first item.
     */
    private void setPageIndex(int index) {
        pageIndex = index;
        mBinding.layoutFirst.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        mBinding.layoutSecond.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        if (index == 1) {
            requestJobType();
        }
    }

    /** The server reads the two uploaded photos: the holder's name and ID number. */
    private void requestUploadIDCard(String humanFaceUrl, String nationalEmblemUrl) {
        // Sends the two uploaded URLs, portrait first, as built in onUploadComplete.
        RequestParem param = JalmevanWalletRequestParamUtils.getJalmevanWalletUploadIDCard(humanFaceUrl, nationalEmblemUrl);
        IonNetInterface.get().doRequest(param, new RequestListner<IDCardUploadResultBean>(this, IDCardUploadResultBean.class) {
            @Override
            public boolean onSuccess(IDCardUploadResultBean bean) throws Exception {
                // Moves to page 1 first, then fills the name and ID number the server read.
                setPageIndex(1);
                mBinding.edTrueName.setText(bean.getIdNameReal());
                mBinding.tvIdNumber.setText(bean.getIdNoReal());
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // onEnd handles success and failure alike; it closes the wait dialog opened by the
                // first next button and toasts the server message on failure.
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }
            }
        });
    }

    private void requestJobType() {
        RequestParem param = JalmevanWalletRequestParamUtils.getJalmevanWalletJobTypeList();
        IonNetInterface.get().doRequest(param, new BaseFragment.LodingRequestListner<JobTypeBean>(JobTypeBean.class) {
            @Override
            public boolean onSuccess(List<JobTypeBean> list) throws Exception {
                // A null or empty list leaves the current job and the dialog's items as they were.
                if (!NoNullUtils.isEmptyOrNull(list)) {
                    currentTypeBean = list.get(0);
                    mBinding.tvJob.setText(currentTypeBean.getIndustryName());
                    typeSelectDialog.setTypeBeans(list);
                }
                return super.onSuccess(list);
            }
        });
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Consumes back on page 1 by returning to page 0; on page 0 it returns false.
        if (pageIndex == 1) {
            setPageIndex(0);
            return true;
        }
        return false;
    }

    /**
     * Runs on the main thread and calls finishAll when the success event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanWalletRegisterSuccessEvent event) {
        if (event != null) {
            finishAll();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper sees every result first; the picker's result is then handled here by its
        // request code.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && data != null) {
            ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
            if (!NoNullUtils.isEmptyOrNull(resultList)) {
                // nowIDChooseType, set by the tapped image, picks the side. Only the first path is
                // kept, since the picker allows one.
                if (nowIDChooseType == 0) {
                    mIDCardFaceImglocal = resultList.get(0);
                    LoadImgUtils.loadImageWithThumb(mBinding.ivIcCardFace, mIDCardFaceImglocal);
                } else {
                    mIDCardNoFaceImglocal = resultList.get(0);
                    LoadImgUtils.loadImageWithThumb(mBinding.ivIcCardNoFace, mIDCardNoFaceImglocal);
                }
            }
        }
    }

    @Override
    public ArrayList<String> getTempList() {
        // Returns a new empty list each time, so the picker shows no earlier pick as selected.
        return new ArrayList<>();
    }

    @Override
    public void onResultPhoto(List<String> list) {
    }

    @Override
    public void onUploadComplete(List<String> resultList) {
        // Reads the helper's own results instead of resultList. With anything other than exactly
        // two, it only closes the wait dialog and stays on page 0.
        List<ImageResult> uploaded = photoSelectHelper.getUploadResult();
        if (uploaded != null && uploaded.size() == 2) {
            requestUploadIDCard(uploaded.get(0).getUrl(), uploaded.get(1).getUrl());
        } else {
            dismissWaitDialog();
        }
    }
}
