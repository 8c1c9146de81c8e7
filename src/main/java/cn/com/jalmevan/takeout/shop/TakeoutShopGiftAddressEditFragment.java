/*
 * Lets the user either enter or view the recipient name, phone and address for a gift record, with
 * the mode and the record read from the fragment arguments in onCreate. Mode 1 leaves the fields
 * editable and shows the submit button; any other mode fills the fields from the record and locks
 * them. Submitting checks the input, asks for confirmation in a dialog and only then sends the
 * address request. On success the hosting activity gets RESULT_OK and the page closes.
 */
package cn.com.jalmevan.takeout.shop;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.TakeoutFragmentShopGiftAddressEditBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.shop.model.ShopGiftRecordBean;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

//        收件地址编辑页
public class TakeoutShopGiftAddressEditFragment extends BaseBindingLoadingFragment<TakeoutFragmentShopGiftAddressEditBinding> {

    /**
     * Mode flag: 1 selects entry mode, and any other value selects read-only viewing, including
     * the default 0 when no arguments were supplied.
     */
    private int type;
    private ShopGiftRecordBean shopGiftRecordBean;
    /**
     * String form of the record id, sent as the first request parameter; it stays null when no
     * record was passed in the arguments.
     */
    private String lotteryId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("key-int");
            shopGiftRecordBean = (ShopGiftRecordBean) getArguments().getSerializable("key-bean");
            if (shopGiftRecordBean != null) {
                // Concatenating with an empty string turns the numeric id into text, so an id of
                // 42 becomes "42".
                lotteryId = "" + shopGiftRecordBean.getId();

            }
        }

    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.takeout_fragment_shop_gift_address_edit;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        if (type == 1) {
            setCenter("填写收件地址");

        } else {
            setCenter("查看收件地址");
        }


    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        // Entry mode starts with empty, editable fields and shows the content at once, with no
        // loading step.
        if (type == 1) {
            mBinding.tvNext.setVisibility(View.VISIBLE);
            mBinding.etName.setEnabled(true);
            mBinding.etMobile.setEnabled(true);
            mBinding.etAddress.setEnabled(true);
            showSuccessView();


        } else {
            mBinding.tvNext.setVisibility(View.GONE);
            mBinding.etName.setEnabled(false);
            mBinding.etMobile.setEnabled(false);
            mBinding.etAddress.setEnabled(false);

            // View mode fills the locked fields only when a record was passed; otherwise they stay
            // blank.
            if (shopGiftRecordBean != null) {
                mBinding.etName.setText(shopGiftRecordBean.getName());
                mBinding.etMobile.setText(shopGiftRecordBean.getPhone());
                mBinding.etAddress.setText(shopGiftRecordBean.getDetail());
            }

            // onReloadData dismisses the wait dialog and shows the success view, so both modes end
            // with the content visible.
            onReloadData();
        }

        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: name, then phone, then address, and only the first failure
                // is toasted. For example, a 10-character phone gives the phone toast whatever the
                // address is. The phone check counts trimmed characters only and does not test for
                // digits.
                if (NoNullUtils.isEmpty(mBinding.etName.getText().toString().trim())) {

                    AlyToast.show("请填写收件人姓名");
                } else if (!NoNullUtils.isEmpty(mBinding.etName.getText().toString().trim())
                        && mBinding.etMobile.getText().toString().trim().length() == 11) {

                    // The address must be non-empty and at least 5 characters after trimming, so a
                    // 4-character address gives the address toast.
                    if (!NoNullUtils.isEmpty(mBinding.etAddress.getText().toString().trim())
                            && mBinding.etAddress.getText().toString().trim().length() >= 5) {

                        showAgreeDialog(
                                lotteryId,
                                mBinding.etName.getText().toString().trim(),
                                mBinding.etMobile.getText().toString().trim(),
                                mBinding.etAddress.getText().toString().trim()
                        );


                    } else {
                        AlyToast.show("请正确填写收件人地址");
                    }


                } else {
                    AlyToast.show("请正确填写收件人手机号码");
                }
            }
        });
    }

    @Override
    public void onReloadData() {
        dismissWaitDialog();
        showSuccessView();
    }

    /**
     * Nothing is sent unless the positive button is pressed; the dialog is cancelable, so back or
     * an outside tap closes it without submitting.
     */
    private void showAgreeDialog(final String lotteryId, final String name, final String phone, final String address) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确定提交");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The request is only started here and its reply arrives later through the
                // listener, so dismissing the dialog straight afterwards does not cancel it.
                requestAddAddress(lotteryId, name, phone, address);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Builds the parameters with the takeout parameter helper and sends them through the shared
     * network interface, which expects a plain String response.
     */
    private void requestAddAddress(String lotteryId, String name, String phone, String address) {

        RequestParem requestParem = TakeoutRequestParamUtils.getJalmevanShopGiftAddressEdit(lotteryId, name, phone, address);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("提交成功");
                // RESULT_OK tells the calling activity that an address was saved before the page
                // closes without animation.
                getActivity().setResult(Activity.RESULT_OK);
                finishAllNoAnim();

                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);

                // A warning toast carrying the server message is shown only when the result is not
                // successful.
                if (!e.isSuccess()) {
                    AlyToast.showWarningToast(e.getMessage());
                }
            }
        });
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


}
