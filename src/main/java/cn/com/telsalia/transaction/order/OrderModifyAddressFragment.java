/*
 * Lets the user add or edit their shipping address. The form is prefilled from the address cached
 * in UserInfoUtils, the region is picked through a city-chooser dialog, and saving posts the form
 * and then reloads the address from the server. currentAddressBean holds only the region part,
 * which is the province, city, area and town names and ids. The other fields live in the EditTexts
 * and are read at save time. After a successful save the follow-up fetch closes the screen with
 * RESULT_OK whether it succeeds or fails.
 */
package cn.com.telsalia.transaction.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.bridge.yijinjing.ReceiverAddressBean;
import cn.com.telsalia.commony.address.ChooseCityDialogFragment;
import cn.com.telsalia.commony.utils.UserInfoUtils;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.rx.BaseRxFragment;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 订单 编辑收货地址
 */
public class OrderModifyAddressFragment extends BaseRxFragment {

    private EditText nameET;
    private EditText phoneET;
    private EditText abbreviationET;
    private TextView countryTV;
    private LinearLayout addressLL;
    private EditText addressET;
    private TextView saveTV;
    /**
     * Starts empty, so a new address has no province until the dialog callback replaces this
     * reference; requestSaveAddress reads every region name and id from it.
     */
    private ReceiverAddressBean currentAddressBean = new ReceiverAddressBean();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.transaction_fragment_modify_address;
    }

    @Override
    protected void initView(Bundle bundle) {
        nameET = findViewById(R.id.yjj_nameET);
        phoneET = findViewById(R.id.yjj_phoneET);
        abbreviationET = findViewById(R.id.yjj_abbreviationET);
        countryTV = findViewById(R.id.yjj_countryTV);
        countryTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectAddressDialog();
            }
        });

        addressET = findViewById(R.id.yjj_addressET);
        addressLL = findViewById(R.id.yjj_addressLL);
        addressLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressET.findFocus();
            }
        });
        saveTV = findViewById(R.id.yjj_saveTV);
        saveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSaveAddress();
            }
        });

        bindData();
    }

    private void bindData() {
        ReceiverAddressBean receiverAddressBean = UserInfoUtils.getReceiverAddress();

        // An id of 0 is treated the same as no cached address, so the screen opens in add mode
        // with empty fields.
        if (receiverAddressBean == null || receiverAddressBean.getId() == 0) {
            //第一次添加
            setCenter("添加收货地址");
            UserInfoUtils.getShopInfoBean();
        } else {
            //编辑修改
            setCenter("修改收货地址");
            // Only the region fields are copied into currentAddressBean; name, phone, zip and
            // street go straight into the views, which are where those values are read from when
            // saving.
            currentAddressBean.setReceiveProvince(receiverAddressBean.getReceiveProvince());
            currentAddressBean.setReceiveProvinceId(receiverAddressBean.getReceiveProvinceId());
            currentAddressBean.setReceiveCity(receiverAddressBean.getReceiveCity());
            currentAddressBean.setReceiveCityId(receiverAddressBean.getReceiveCityId());
            currentAddressBean.setReceiveArea(receiverAddressBean.getReceiveArea());
            currentAddressBean.setReceiveAreaId(receiverAddressBean.getReceiveAreaId());
            currentAddressBean.setTown(receiverAddressBean.getTown());
            currentAddressBean.setTownId(receiverAddressBean.getTownId());

            nameET.setText(receiverAddressBean.getReceiveUser());
            if (!TextUtils.isEmpty(nameET.getText())) {
                // Moves the cursor to the end of the prefilled name so typing appends to it.
                nameET.setSelection(nameET.getText().length());
            }
            phoneET.setText(receiverAddressBean.getReceiveMobile());
            abbreviationET.setText(receiverAddressBean.getReceiveZip());
            countryTV.setText(receiverAddressBean.getAddressAll());
            addressET.setText(receiverAddressBean.getReceiveAddress());
        }
    }

    /**
     * 保存地址
     */
    private void requestSaveAddress() {
        // Checks run in form order and stop at the first failure, so each tap shows at most one
        // toast.
        if (TextUtils.isEmpty(nameET.getText())) {
            toast("请填写收货人姓名~");
            return;
        }
        // Only the character count is checked: any 11 characters pass, for example "13800000000",
        // while 10 or 12 are rejected.
        if (TextUtils.isEmpty(phoneET.getText()) || phoneET.getText().length() != 11) {
            toast("请填写11位手机号码~");
            return;
        }
        if (TextUtils.isEmpty(countryTV.getText())) {
            toast("请选择地址~");
            return;
        }

        // The label text alone does not guarantee region data, so the province name in
        // currentAddressBean is also checked before its fields are sent below.
        if (currentAddressBean == null || TextUtils.isEmpty(currentAddressBean.getReceiveProvince())) {
            toast("请选择地区");
            return;
        }
        if (TextUtils.isEmpty(addressET.getText())) {
            toast("请填写收货地址~");
            return;
        }

        // The wait dialog stays up across both requests and is dismissed only in the save error
        // callback here and in requestNewAddress.
        showWaitDialog("保存收货地址中~");

        // Ids are turned into strings by concatenation with an empty string, so an id of 110000 is
        // sent as "110000"; the work runs on the io scheduler and the callbacks run on the main
        // thread so they can touch views.
        PurchaseRetrofit.getJavaService()
                .getSaveAddress(ConstantYJJ.getLoginToken(), 3, nameET.getText().toString(), phoneET.getText().toString(),
                        abbreviationET.getText().toString(),
                        "" + currentAddressBean.getReceiveProvinceId(),
                        currentAddressBean.getReceiveProvince(),
                        "" + currentAddressBean.getReceiveCityId(),
                        currentAddressBean.getReceiveCity(),
                        "" + currentAddressBean.getReceiveAreaId(),
                        currentAddressBean.getReceiveArea(),
                        "" + currentAddressBean.getTownId(),
                        currentAddressBean.getTown(),
                        addressET.getText().toString())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<String>() {
                    @Override
                    public void onSuccess(String addressBean) {
                        // The save response body is ignored; the stored address is fetched again
                        // so the cache holds the server's version.
                        requestNewAddress();
                    }

                    @Override
                    public void onErr(ResultException reason) {
                        // On a failed save the screen stays open with the entered data, so the
                        // user can try again.
                        toast("保存失败");
                        dismissWaitDialog();

                    }
                });
    }

    private void requestNewAddress() {
        PurchaseRetrofit.getJavaService()
                .getReceiverAddress(ConstantYJJ.getLoginToken())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<ReceiverAddressBean>() {
                    @Override
                    public void onSuccess(ReceiverAddressBean addressBean) {
                        // Updating the cache means that bindData, if the returned id is not 0,
                        // opens in edit mode with these values next time.
                        UserInfoUtils.setReceiverAddress(addressBean);
                        toast("保存成功~");
                        dismissWaitDialog();
                        finishAllWithResult(Activity.RESULT_OK);
                    }

                    // On failure here the save itself already succeeded, so the wait dialog is
                    // dismissed and the screen finishes without refreshing the cached copy.
                    @Override
                    public void onErr(ResultException reason) {
                        toast("保存成功~");
                        dismissWaitDialog();
                        finishAllWithResult(Activity.RESULT_OK);
                    }
                });
    }


    /**
     * 点击 选择地址
     */
    public void showSelectAddressDialog() {

        // The current selection is passed in so the chooser can start from it; the callback swaps
        // in whatever bean the chooser returns rather than merging into the old one.
        ChooseCityDialogFragment dialog = ChooseCityDialogFragment.newInstance(currentAddressBean);
        dialog.setOnBackCallBack(new ChooseCityDialogFragment.OnBackCallBack() {
            @Override
            public void onback(ReceiverAddressBean receiverAddressBean) {
                currentAddressBean = receiverAddressBean;
                // The label shows the summary of the new selection, and this text is what the
                // countryTV check in requestSaveAddress sees.
                countryTV.setText(receiverAddressBean.getAddressSummary());
            }
        });

        dialog.show(mFragmentManager, "option");

    }

}
