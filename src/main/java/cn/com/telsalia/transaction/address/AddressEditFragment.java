/*
 * Runs a form that creates or edits a delivery address: recipient name, an 11-character mobile
 * number, a region picked in ChooseCityDialogFragment, and a detail line. An optional "address"
 * argument read in onCreate makes the fragment an edit, which changes the toolbar title, adds a
 * delete action and prefills the form in initView. Edits gather in nowAddress: the region callback
 * writes region ids and names, and check() copies the validated text before saveRequest sends a
 * create call for id 0 or an update call otherwise. Save and delete run on an IO thread, report on
 * the main thread, are bound to the lifecycle and finish with a result.
 */
package cn.com.telsalia.transaction.address;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.bridge.yijinjing.ReceiverAddressBean;
import cn.com.telsalia.commony.address.ChooseCityDialogFragment;
import cn.com.telsalia.commony.utils.DialogUtil;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.rx.BaseRxFragment;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.utils.SerializeUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class AddressEditFragment extends BaseRxFragment {
    private EditText mAddresseeET;
    private EditText mAddresseeMpET;
    private TextView mProvinceCityAreaTV;
    private EditText mAddressDetailET;
    private TextView mSavaTV;
    private ChooseCityDialogFragment.OnBackCallBack mChooseCityCallBack;
    private ImageView mClearDetailIV;
    /**
     * True when no address argument was given; it decides the toolbar title and whether the delete
     * action is offered.
     */
    private boolean isnew = false;

    private ReceiverAddressBean addressOld;
    /**
     * The working address that the region picker and check() fill and that save and delete send;
     * it stays null until onCreate copies it, the first region pick creates it, or a save attempt
     * does.
     */
    private ReceiverAddressBean nowAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "address" entry yields null, which puts the fragment in create mode.
        addressOld = (ReceiverAddressBean) bundle.getSerializable("address");
        if (addressOld != null) {
            Gson gson = new Gson();
            try {
                // nowAddress is rebuilt from addressOld through a SerializeUtils string round
                // trip. If that throws IOException, the trace is printed and nowAddress stays
                // null, so the form opens empty with the region prompt while isnew remains false.
                nowAddress = (ReceiverAddressBean) SerializeUtils.str2Obj(SerializeUtils.obj2Str(addressOld));
            } catch (IOException e) {
                e.printStackTrace();
            }
            isnew = false;
        } else {
            isnew = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_adress_edit;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });


        // A new address gets only a title; an existing one also gets a right-hand delete action
        // that opens the confirmation through showDialog(0).
        if (isnew) {
            setCenter("新增收货地址");

        } else {
            setCenter("编辑收货地址");
            setRight("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(0);
                }
            });
        }
    }


    private void setmProvinceCityAreaUI() {
        // Province id 0 means no region has been chosen, so the prompt is shown instead of
        // getAddressAll().
        if (nowAddress != null && nowAddress.getReceiveProvinceId() != 0) {
            NoNullUtils.setText(mProvinceCityAreaTV, nowAddress.getAddressAll());
        } else {
            NoNullUtils.setText(mProvinceCityAreaTV, "请选择省市区");
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mAddresseeET = findViewById(R.id.yjj_et_addressee);
        mAddresseeMpET = findViewById(R.id.yjj_et_addressee_mp);
        mProvinceCityAreaTV = findViewById(R.id.yjj_tv_province_city_area);
        mAddressDetailET = findViewById(R.id.yjj_et_address_detail);
        mSavaTV = findViewById(R.id.yjj_tv_save);
        mClearDetailIV = findViewById(R.id.yjj_iv_clear_detail);
        mAddresseeMpET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // 去掉号码中的空格和横线
                boolean isDeal = false;
                if (content.contains(" ") || content.contains("-")) {
                    isDeal = true;
                    content = content.replace(" ", "");
                    content = content.replace("-", "");
                }

                // setText re-enters this watcher, but the cleaned text has no space or dash, so
                // the second pass leaves isDeal false and stops. For example, 13 characters
                // containing one space and one dash become 11.
                if (isDeal) {
                    mAddresseeMpET.setText(content);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mChooseCityCallBack = new ChooseCityDialogFragment.OnBackCallBack() {
            @Override
            public void onback(ReceiverAddressBean jdAddressBean) {
                // The picker can answer before any address object exists, so one is created here;
                // a null result changes no fields and only refreshes the region text.
                if (nowAddress == null)
                    nowAddress = new ReceiverAddressBean();
                if (jdAddressBean != null) {
                    // Only region ids and names, down to town, are copied; name, mobile and detail
                    // keep their values.
                    nowAddress.setReceiveProvinceId(jdAddressBean.getReceiveProvinceId());
                    nowAddress.setReceiveProvince(jdAddressBean.getReceiveProvince());
                    nowAddress.setReceiveCityId(jdAddressBean.getReceiveCityId());
                    nowAddress.setReceiveCity(jdAddressBean.getReceiveCity());
                    nowAddress.setReceiveAreaId(jdAddressBean.getReceiveAreaId());
                    nowAddress.setReceiveArea(jdAddressBean.getReceiveArea());
                    nowAddress.setTownId(jdAddressBean.getTownId());
                    nowAddress.setTown(jdAddressBean.getTown());
                }
                setmProvinceCityAreaUI();
            }
        };
        mProvinceCityAreaTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current nowAddress, which may be null, seeds the picker, and its choice
                // comes back through mChooseCityCallBack.
                ChooseCityDialogFragment dialog = ChooseCityDialogFragment.newInstance(nowAddress);
                dialog.setOnBackCallBack(mChooseCityCallBack);
                dialog.show(getActivity().getSupportFragmentManager(), "option");
            }
        });

        mSavaTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean bCheck = check();
                if (bCheck) {
                    saveRequest();
                }
            }
        });

        mAddressDetailET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!NoNullUtils.isEmpty(s.toString())) {
                    NoNullUtils.setVisible(mClearDetailIV, true);
                } else {
                    NoNullUtils.setInVisible(mClearDetailIV);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mClearDetailIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAddressDetailET != null) {
                    mAddressDetailET.setText("");
                }
            }
        });
        // Prefilling runs after the watchers are attached, so the stored mobile is stripped of
        // spaces and dashes and the clear icon appears for a non-empty detail line.
        if (nowAddress != null) {
            mAddresseeET.setText(nowAddress.getReceiveUser());
            mAddresseeMpET.setText(nowAddress.getReceiveMobile());
            mAddressDetailET.setText(nowAddress.getReceiveAddress());
        }
        setmProvinceCityAreaUI();
    }



    private void back() {
        // Back from the toolbar or from the system key both end here and finish without a result;
        // onFragmentBackPressd returns true after doing so.
        finishAll();
    }

    @Override
    public boolean onFragmentBackPressd() {
        back();
        return true;
    }

    /**
     * Checks name, mobile, region and detail in that order, stopping at the first failure with a
     * toast and false. Fields that passed before a failure are already written into nowAddress.
     */
    private boolean check() {
        if (nowAddress == null) {
            nowAddress = new ReceiverAddressBean();
        }

        if (TextUtils.isEmpty(mAddresseeET.getText().toString().trim())) {
            AlyToast.show("请输入收货人姓名");
            return false;
        } else {
            nowAddress.setReceiveUser(mAddresseeET.getText().toString().trim());
        }

        // The trimmed mobile must be exactly 11 characters; the characters themselves are not
        // checked, so 10 or 12 fail and any 11 pass.
        if (!TextUtils.isEmpty(mAddresseeMpET.getText().toString().trim()) && mAddresseeMpET.getText().toString().trim().length() == 11) {
            nowAddress.setReceiveMobile(mAddresseeMpET.getText().toString().trim());
        } else {
            AlyToast.show("请输入正确的联系电话");
            return false;
        }

        if (nowAddress.getReceiveProvinceId() == 0) {
            AlyToast.show("请选择城市");
            return false;
        }

        if (TextUtils.isEmpty(mAddressDetailET.getText().toString().trim())) {
            AlyToast.show("请输入详细收货地址");
            return false;
        } else {
            nowAddress.setReceiveAddress(mAddressDetailET.getText().toString().trim());
        }


        return true;
    }

    /**
     * The request reads the text fields from the views again, without trimming, and sends region
     * ids as strings built by concatenation.
     */
    private void saveRequest() {
        showWaitDialog("保存中");
        // Id 0 means the address has not been stored yet, so it is created; any other id is sent
        // to the update call instead.
        if (nowAddress.getId() == 0) {
            PurchaseRetrofit.getJavaService().getSaveAddress(ConstantYJJ.getLoginToken(), 3,
                    mAddresseeET.getText().toString(), mAddresseeMpET.getText().toString(), "",
                    nowAddress.getReceiveProvinceId() + "", nowAddress.getReceiveProvince(),
                    nowAddress.getReceiveCityId() + "", nowAddress.getReceiveCity(),
                    nowAddress.getReceiveAreaId() + "", nowAddress.getReceiveArea(),
                    nowAddress.getTownId() + "", nowAddress.getTown(),
                    mAddressDetailET.getText().toString())
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseNetSingleObserver<String>() {
                @Override
                public void onSuccess(String s) {
                    dismissWaitDialog();
                    AlyToast.show("保存成功");
                    // The response string is not read. nowAddress's id is not changed by this code
                    // after a create, so a new address finishes with RESULT_OK, while an edited
                    // address with a positive id is returned as "addressId" in a bundle.
                    if (nowAddress.getId() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("addressId", nowAddress.getId());
                        finishAllWithResult(bundle);
                    } else {
                        finishAllWithResult(Activity.RESULT_OK);
                    }
                }

                @Override
                public void onErr(ResultException e) {
                    // On failure the server message is shown and the form stays open for another
                    // attempt.
                    AlyToast.show(e.getMessage());
                    dismissWaitDialog();
                }
            });
        } else {
            PurchaseRetrofit.getJavaService().getUpdateAddress(ConstantYJJ.getLoginToken(), nowAddress.getId(),
                    3, mAddresseeET.getText().toString(), mAddresseeMpET.getText().toString(), "",
                    nowAddress.getReceiveProvinceId() + "", nowAddress.getReceiveProvince(),
                    nowAddress.getReceiveCityId() + "", nowAddress.getReceiveCity(),
                    nowAddress.getReceiveAreaId() + "", nowAddress.getReceiveArea(),
                    nowAddress.getTownId() + "", nowAddress.getTown(),
                    mAddressDetailET.getText().toString())
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseNetSingleObserver<String>() {
                @Override
                public void onSuccess(String s) {
                    dismissWaitDialog();
                    AlyToast.show("保存成功");
                    if (nowAddress.getId() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("addressId", nowAddress.getId());
                        finishAllWithResult(bundle);
                    } else {
                        finishAllWithResult(Activity.RESULT_OK);
                    }
                }

                @Override
                public void onErr(ResultException e) {
                    AlyToast.show(e.getMessage());
                    dismissWaitDialog();
                }
            });
        }
    }


    public void showDialog(int i) {
        // Only code 0, the delete confirmation, is handled; any other value does nothing.
        if (i == 0) {
            DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "确定删除？", null, new DialogUtil.OnDialogCallBackListener() {
                @Override
                public void clickSure(Object object) {
                    delRequest();
                }

                @Override
                public void cancel() {
                }
            });
        }
    }

    private void delRequest() {
        // Deleting needs a stored address with a positive id; otherwise nothing is sent and no
        // wait dialog appears.
        if (nowAddress == null || nowAddress.getId() <= 0)
            return;
        showWaitDialog("提交中");
        PurchaseRetrofit.getJavaService().getDelAddress(ConstantYJJ.getLoginToken(), nowAddress.getId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseNetSingleObserver<String>() {
            @Override
            public void onSuccess(String s) {
                dismissWaitDialog();
                AlyToast.show("删除成功");
                // The guard in delRequest means the id is positive here, so the deleted address's
                // id is returned as "addressId".
                if (nowAddress.getId() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("addressId", nowAddress.getId());
                    finishAllWithResult(bundle);
                } else {
                    finishAllWithResult(Activity.RESULT_OK);
                }
            }

            @Override
            public void onErr(ResultException e) {
                AlyToast.show(e.getMessage());
                dismissWaitDialog();
            }
        });
    }
}
