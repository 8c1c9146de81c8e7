/*
 * Collects and submits an after-sale application for one order item. onCreate reads the item bean,
 * the after-sale type and the title from `bundle`, and initView wires the quantity stepper, the
 * reason and method dialogs, the picture grid and, for type 20 only, the return-address switch and
 * row. Pictures live in selectedImageList, where a trailing null marks the add-picture cell while
 * fewer than maxSize are chosen. On apply, local pictures go through PhotoSelectHelper.upload
 * first, and onUploadComplete then calls submitComment; with no local pictures submitComment runs
 * directly and posts the request. On success a sticky OrderDetailStatusChangeEvent is posted and
 * the screen is closed.
 */
package cn.com.telsalia.transaction.refund;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.bridge.yijinjing.ReceiverAddressBean;
import cn.com.telsalia.base.IPhotoSelelctView;
import cn.com.telsalia.base.PhotoSelectHelper;
import cn.com.telsalia.commony.model.user.ReceiverAddressData;
import cn.com.telsalia.commony.utils.DialogUtil;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseBindingRxFragment;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.databinding.FragmentOrderAftermarketApplyBinding;
import cn.com.telsalia.transaction.model.OrderCanAfterMarketInfoBean;
import cn.com.telsalia.transaction.model.RefundMethodData;
import cn.com.telsalia.transaction.model.RefundReasonBean;
import cn.com.telsalia.transaction.model.SkuQuantity;
import cn.com.telsalia.transaction.other.OrderDetailStatusChangeEvent;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;
import cn.com.telsalia.transaction.utils.RequestUtils;
import cn.com.telsalia.utils.ImageResult;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.utils.PermissionCallback;
import cn.com.telsalia.utils.RunTimePermissionUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.beahugs.imagepicker.utils.ImageSelector;
import org.greenrobot.eventbus.EventBus;

public class OrderAfterMarketApplyFragment extends BaseBindingRxFragment implements IPhotoSelelctView {


    FragmentOrderAftermarketApplyBinding mBinding;
    private PhotoImageAdapter photoImageAdapter;

    private OrderCanAfterMarketInfoBean infoBean;
    /**
     * Quantity sent in the request; it changes only through the plus and minus buttons, which
     * re-read the displayed number each time.
     */
    private int buyNum = 1;
    /**
     * Upper bound for the stepper: the item's number, clamped to at least 1.
     */
    private int canApplyMaxNum = 1;
    private RefundReasonBean nowReasonBean;
    private RefundMethodData.PickUpMethodsBean nowMethodBean;
    private PhotoSelectHelper photoSelectHelper;
    /**
     * URLs returned by the last picture upload; submitComment joins them with the pictures that
     * are already remote.
     */
    private List<String> postImageList;
    /**
     * Picture paths or URLs shown in the grid, with a null last entry standing for the add cell
     * while the list holds fewer than maxSize items.
     */
    private List<String> selectedImageList = new ArrayList<>();
    private int maxSize = 3;
    /**
     * Request code for the image picker, checked again in onActivityResult.
     */
    private int REQUEST_CODE = 20002;
    private int afterMarketType;
    private String afterMarketTypeName;
    private ReceiverAddressBean newAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These three keys must be present, since infoBean is dereferenced without checks
        // throughout initView.
        infoBean = (OrderCanAfterMarketInfoBean) bundle.getSerializable("key-bean");
        afterMarketType = bundle.getInt("key-int");
        afterMarketTypeName = bundle.getString("key-string");
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter(afterMarketTypeName);
        setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflates through data binding so the views can be reached as fields of mBinding.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_order_aftermarket_apply, container,
                false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        photoSelectHelper = new PhotoSelectHelper(mActivity, this, false);
        photoSelectHelper.setMax(maxSize);
        photoImageAdapter = new PhotoImageAdapter(mActivity, selectedImageList, maxSize, R.drawable.takeout_icon_add_pic);
        mBinding.yjjListviewPics.setAdapter(photoImageAdapter);
        selectedImageList.clear();
        // Seeds the grid with only the add-picture placeholder.
        selectedImageList.add(null);

        mBinding.yjjTvGoodsName.setText(infoBean.getSkuName());
        // For example a number of 0 gives a bound of 1, and a number of 3 gives 3.
        canApplyMaxNum = infoBean.getNumber() >= 1 ? infoBean.getNumber() : 1;
        NoNullUtils.setText(mBinding.yjjGoodsNumTV, "" + canApplyMaxNum);
        LoadImgUtils.loadImageWithThumb(mBinding.yjjIvGoodsImg, infoBean.getUrl());

        mBinding.yjjTvReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReasonDialog();
            }
        });
        mBinding.yjjTvMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMedhodDialog();
            }
        });
        mBinding.yjjPlusGoodsIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The text is parsed again because it is the only place the current count is
                    // held between clicks; with a bound of 3 the count goes 1, 2, 3, and a fourth
                    // click only shows the limit toast.
                    buyNum = Integer.valueOf(mBinding.yjjGoodsNumTV.getText().toString().trim());
                    if (buyNum < canApplyMaxNum) {
                        buyNum = buyNum + 1;
                        mBinding.yjjGoodsNumTV.setText(String.valueOf(buyNum));
                    } else {
                        AlyToast.show("最多" + canApplyMaxNum + "件哦");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        mBinding.yjjMinusGoodsIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buyNum = Integer.valueOf(mBinding.yjjGoodsNumTV.getText().toString().trim());
                    if (buyNum > 1) {
                        buyNum = buyNum - 1;
                        mBinding.yjjGoodsNumTV.setText(String.valueOf(buyNum));
                    } else {
                        AlyToast.show("最少一件哦");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        mBinding.yjjGoodsNumTV.setText(String.valueOf(1));

        mBinding.yjjTvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reason and method must both be chosen, because requestAftermarketCommit reads
                // nowReasonBean and nowMethodBean without null checks.
                if (infoBean != null) {
                    if (nowReasonBean == null) {
                        AlyToast.show("请选择原因哦");
                        return;
                    }
                    if (nowMethodBean == null) {
                        AlyToast.show("请选择退货方式哦");
                        return;
                    }
                    DialogUtil.showAppHintDialog(Color.parseColor("#037CFE"), mActivity, "确定", "取消",
                            "确定提交申请？", "", new DialogUtil.OnDialogCallBackListener() {
                                @Override
                                public void clickSure(Object object) {
                                    // Local paths have to become URLs first; submission then
                                    // continues in onUploadComplete once the upload finishes.
                                    if (getNoNullListLocal().size() != 0) {
                                        //先上传，再提交
                                        photoSelectHelper.upload(getNoNullListLocal());//从本地上传
                                        showWaitDialog("加载中");

                                    } else {
                                        submitComment();
                                    }
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                }
            }
        });
        mBinding.yjjListviewPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the trailing null cell opens the picker; any other tap previews
                // the chosen pictures, and the position matches because the placeholder is last.
                if (position == selectedImageList.size() - 1 && selectedImageList.get(position) == null) {
                    chooseImage();
                } else {
                    JumpTransactionUtils.toSimplePhotosActivity(mActivity, position, getNoNullList());
                }
            }
        });
        mBinding.yjjTvCanApplyMax.setText("申请数量（最多可申请" + infoBean.getNumber() + "个）");

        // Only type 20 offers the return-address switch; the address row stays hidden until the
        // switch changes or an address arrives.
        if (afterMarketType == 20) {
            mBinding.yjjLayoutAddressSwitch.setVisibility(View.VISIBLE);
            mBinding.yjjLayoutAddress.setVisibility(View.GONE);
        } else {
            mBinding.yjjLayoutAddressSwitch.setVisibility(View.GONE);
            mBinding.yjjLayoutAddress.setVisibility(View.GONE);
        }

        // When the user turns the switch and no address is known yet, the first saved receiver
        // address is fetched to fill the row.
        mBinding.yjjSwitchBtn.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (buttonView, isChecked) -> {
            setAddressUI(isChecked);
            if (newAddress == null) checkHasReceivedAddress();
        });
        // The chosen address comes back through onActivityResult with request code 2004.
        mBinding.yjjLayoutAddress.setOnClickListener((View.OnClickListener) v -> JumpTransactionUtils.toAddressChooseFragment(mActivity, 0L));
    }

    /**
     * Shows the switch only for type 20; a checked switch hides the address row, and an unchecked
     * one shows it and fills it from newAddress when one is set.
     */
    private void setAddressUI(boolean isSwitchChecked) {
        if (afterMarketType != 20) {
            mBinding.yjjLayoutAddress.setVisibility(View.GONE);
            mBinding.yjjLayoutAddressSwitch.setVisibility(View.GONE);
            return;
        }
        mBinding.yjjLayoutAddressSwitch.setVisibility(View.VISIBLE);
        if (isSwitchChecked) {
            mBinding.yjjLayoutAddress.setVisibility(View.GONE);
        } else {
            mBinding.yjjLayoutAddress.setVisibility(View.VISIBLE);
            if (newAddress != null) {
                mBinding.yjjTvUserAndPhone.setText(newAddress.getReceiveUser() + "   " + newAddress.getReceiveMobile());
                mBinding.yjjTvAddress.setText(newAddress.getAddressAll() + newAddress.getReceiveAddress());
            }
        }
    }

    @Override
    public void onNewIntent(Bundle newIntent) {
        super.onNewIntent(newIntent);
        // Lets the photo helper pick up pictures that arrive through a new intent.
        photoSelectHelper.onNewIntent(newIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper sees every result before the RESULT_OK filter, so it can react to cancelled
        // requests too.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 2004 && data != null) {
            ReceiverAddressBean bean = data.getParcelableExtra("ReceiverAddressBean");
            // Only an address with a positive id replaces newAddress; the UI is then refreshed for
            // the current switch state.
            if (bean != null && bean.getId() > 0) {
                newAddress = bean;
                setAddressUI(mBinding.yjjSwitchBtn.isChecked());
            }
        }

        if (requestCode == REQUEST_CODE && data != null) {
            List<String> images = data.getStringArrayListExtra("select_result");
            //多选不允许裁剪裁剪，返回数据
            boolean isCameraImage = data.getBooleanExtra("is_camera_image", false);
            // A camera shot adds to the grid: with [a, null], removing the last entry and adding b
            // gives [a, b], and since 2 < 3 a placeholder is added back, giving [a, b, null]. A
            // gallery result replaces the list, because the picker was given the current selection
            // and returns the full set.
            if (isCameraImage) {
                if (selectedImageList.size() >= 1) {
                    selectedImageList.remove(selectedImageList.size() - 1);
                }
            } else {
                selectedImageList.clear();
            }

            selectedImageList.addAll(images);
            if (selectedImageList.size() < maxSize) {
                selectedImageList.add(null);
            }
            photoImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public ArrayList<String> getTempList() {
        // Hands the picker the current selection without the placeholder, so it can preselect
        // them.
        return getNoNullList();
    }

    @Override
    public void onResultPhoto(List<String> pathList) {
        // Replaces the grid with the helper's list and restores the placeholder if there is room.
        selectedImageList.clear();
        selectedImageList.addAll(pathList);
        if (selectedImageList.size() < maxSize) {
            selectedImageList.add(null);
        }
        photoImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUploadComplete(List<String> pathList) {
        // When the upload returns no results, postImageList is cleared and nothing is submitted;
        // the user has to press apply again.
        dismissWaitDialog();
        List<ImageResult> result = photoSelectHelper.getUploadResult();
        if (result != null && result.size() > 0) {
            postImageList = ImageResult.toListString(result);
            submitComment();
        } else {
            postImageList = null;
        }
    }

    /**
     * 获取本地图片的列表，需要先上传并获取返回url再提交
     */
    private List<String> getNoNullListLocal() {
        List<String> list = new ArrayList<>();
        for (String imageUrl : selectedImageList) {
            // Anything not starting with "http" is treated as a local file that still needs
            // uploading.
            if (imageUrl != null && !imageUrl.startsWith("http")) {
                list.add(imageUrl);
            }
        }
        return list;
    }

    private List<String> getNoNullListNet() {
        List<String> list = new ArrayList<>();
        for (String imageUrl : selectedImageList) {
            if (imageUrl != null && imageUrl.startsWith("http")) {
                list.add(imageUrl);
            }
        }
        return list;
    }

    /**
     * Copies the list and drops the trailing placeholder, if there is one; other entries are kept
     * in order.
     */
    private ArrayList<String> getNoNullList() {
        ArrayList<String> list = new ArrayList<>();
        list.addAll(selectedImageList);
        if (list.size() > 0 && list.get(list.size() - 1) == null) {
            list.remove(list.size() - 1);
        }
        return list;
    }

    /**
     * Joins the already-remote pictures and then the newly uploaded ones with commas and drops the
     * final comma. For example, remote [A] and uploaded [u1, u2] give "A,u1,u2"; with no pictures
     * the result is null.
     */
    private String getPostImageList() {
        StringBuilder sb = new StringBuilder();

        if (!NoNullUtils.isEmptyOrNull(getNoNullListNet())) {
            for (String url : getNoNullListNet()) {
                sb.append(url).append(",");
            }
        }
        if (!NoNullUtils.isEmptyOrNull(postImageList)) {
            for (String url : postImageList) {
                sb.append(url).append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    /**
     * 提交申请
     */
    private void submitComment() {
        // An address id is sent only for type 20 with the switch unchecked and an address chosen;
        // otherwise it stays 0 and is left out of the request.
        long addressId = 0;
        if (afterMarketType == 20 && !mBinding.yjjSwitchBtn.isChecked() && newAddress != null) {
            addressId = newAddress.getId();
        }
        // The quantity comes from buyNum, the value last set by the stepper.
        requestAftermarketCommit(getPostImageList(), new SkuQuantity(infoBean.getSkuId(), infoBean.getSkuName(), buyNum, 10), addressId);
    }


    private void showReasonDialog() {
        // The dialog loads its reasons for this after-sale type, order and item; the chosen bean
        // is kept for submission and its name is shown.
        ChooseRefundReasonDialogFragment fragment = ChooseRefundReasonDialogFragment.newInstance(afterMarketType, infoBean.getOrderId(), infoBean.getSkuId());
        fragment.setOnBackCallBack(new ChooseRefundReasonDialogFragment.OnBackCallBack() {
            @Override
            public void onback(RefundReasonBean bean) {
                nowReasonBean = bean;
                if (nowReasonBean != null) {
                    mBinding.yjjTvReason.setText(nowReasonBean.getApplyReasonName());
                }
            }
        });
        fragment.show(mFragmentManager, "reason");
    }

    private void showMedhodDialog() {
        // After a method is chosen, the address UI is refreshed as well, since it depends on the
        // current switch state.
        ChooseRefundMethodDialogFragment fragment = ChooseRefundMethodDialogFragment.newInstance(afterMarketType, infoBean.getOrderId(), infoBean.getSkuId());
        fragment.setOnBackCallBack(new ChooseRefundMethodDialogFragment.OnBackCallBack() {
            @Override
            public void onback(RefundMethodData.PickUpMethodsBean methodBean, RefundMethodData refundMethodData) {
                nowMethodBean = methodBean;
                if (nowMethodBean != null) {
                    mBinding.yjjTvMethod.setText(nowMethodBean.getValue());
                }
                setAddressUI(mBinding.yjjSwitchBtn.isChecked());
            }
        });
        fragment.show(mFragmentManager, "method");
    }

    private void requestAftermarketCommit(String pic, SkuQuantity skuQuantity, long addressId) {
        // Request body keys as the server expects them; the free-text reason detail is sent as
        // applyReasonName, and the reason id and method key come from the dialog selections.
        Map<String, Object> map = new HashMap<>();
        map.put("token", ConstantYJJ.getLoginToken());
        map.put("orderId", infoBean.getOrderId());
        map.put("applyReasonName", mBinding.yjjEtReasonDetail.getText().toString().trim());
        map.put("applyReasonId", nowReasonBean.getApplyReasonId());
        map.put("afsType", afterMarketType);
        map.put("questionPic", pic);
        map.put("pickWareType", nowMethodBean.getKey());
        map.put("skuQuantity", skuQuantity);
        if (addressId > 0) map.put("addressId", addressId);
        // Bound to the fragment lifecycle, so the callbacks stop once the fragment is gone; the
        // network call runs on the IO scheduler and the UI updates happen on the main thread.
        RequestUtils.getAfterMarketApply(map)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<Object>() {

                    @Override
                    public void onErr(ResultException e) {
                        AlyToast.show(e.toResultMsg().getMessage());
                    }

                    @Override
                    public void onSuccess(Object beans) {
                        AlyToast.show("成功");
                        // Sticky, so an order-detail screen that subscribes later still receives
                        // the status change.
                        EventBus.getDefault().postSticky(new OrderDetailStatusChangeEvent());
                        finishAll();

                    }
                });
    }

    /**
     * Fills newAddress with the first saved receiver address, if any, and redraws the address row;
     * an empty list leaves the row unchanged.
     */
    private void checkHasReceivedAddress() {
        //检查并取第一个收货地址
        PurchaseRetrofit.getJavaService()
                .getReceiverAddressList(ConstantYJJ.getLoginToken())
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<ReceiverAddressData>() {
                    @Override
                    public void onSuccess(final ReceiverAddressData addressBean) {
                        dismissWaitDialog();
                        if (addressBean == null || NoNullUtils.isEmptyOrNull(addressBean.getShopAddressBeanList())) {
                            return;
                        }
                        newAddress = addressBean.getShopAddressBeanList().get(0);
                        setAddressUI(mBinding.yjjSwitchBtn.isChecked());
                    }

                    @Override
                    public void onErr(ResultException e) {
                        AlyToast.show(e.getErrorMsg());
                    }
                });

    }

    private void chooseImage() {
        // The picker opens only after storage permission is granted; a refusal does nothing.
        RunTimePermissionUtils.onStorage(getActivity(), new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setCrop(false)  //设置是否使用图片剪切功能
                        .setSingle(false)  // 设置是否单选
                        .canPreview(false) //是否可以预览图片
                        .setSelected(getTempList()) // 添加已选图片的路径
                        .setMaxSelectCount(3)
                        .start(getBaseActivity(), REQUEST_CODE); // 打开相册
            }

            @Override
            public void onPermissionFailure() {
            }
        });
    }

}
