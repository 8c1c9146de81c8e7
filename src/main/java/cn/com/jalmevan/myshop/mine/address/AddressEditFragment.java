/*
 * Lets the user create a new delivery address or edit and delete an existing one, then closes with
 * a result for the screen that opened it. onCreate reads the "address" argument and sets isnew;
 * initTopBar uses isnew for the title and the delete action. initView wires listeners that write
 * straight into the working copy nowAddress and fills the inputs from it. Saving runs check(),
 * which validates the inputs and copies them into nowAddress, before saveRequest() posts it.
 * Deleting goes through the confirm dialog to delRequest(), and both requests close the screen on
 * success.
 */
package cn.com.jalmevan.myshop.mine.address;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.mine.bean.AddressBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.code.SerializeUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.dialog.HintDialog;
import cn.zalbetix.base.middle.components.BaseHintFragment;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;

import com.google.gson.Gson;

import java.io.IOException;

public class AddressEditFragment extends BaseHintFragment {

    private Switch mTypeSwitch;
    private EditText mAddresseeET, mAddresseeMpET, mAddressDetailET;
    private ImageView mClearDetailIV;
    private RadioGroup mTypeRG;
    private TextView mProvinceCityAreaTV, mSavaTV;
    /**
     * nowAddress is the working copy that every listener edits and that is sent to the server;
     * addressOld keeps the untouched bean that was passed in.
     */
    private AddressBean nowAddress, addressOld;     //地址管理传过来的。
    /**
     * Built once in initView and handed to each ChooseCityFragment opened from the region label.
     */
    private ChooseCityFragment.OnBackCallBack mChooseCityCallBack;
    /**
     * True when no "address" argument was given; it decides the title, whether a delete action
     * exists and whether an id is sent on save.
     */
    private boolean isnew = false;
    private HintDialog hintDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addressOld = (AddressBean) bundle.getSerializable("address");
        if (addressOld != null) {
            Gson gson = new Gson();
            //通过序列化，进行对象转换赋值，将地址管理的值赋值给保存的时候的，因为该对象会一直在改变，只有保存的时候才能入住地址管理页
            try {
                // The round trip through a serialized string yields a separate object, so later
                // edits never reach addressOld; if it throws, nowAddress stays null and the first
                // listener that needs it creates an empty bean.
                nowAddress = (AddressBean) SerializeUtils.str2Obj(SerializeUtils.obj2Str(addressOld));
            } catch (IOException e) {
                e.printStackTrace();
            }
            isnew = false;
        } else {
            isnew = true;
        }
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setLeftImage(R.drawable.common_app_icon_back);
        topBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        if (isnew) { //如果是新地址，没有右边删除选项。
            topBar.setCenterTextStr("新增收货地址");
        } else {
            topBar.setCenterTextStr("编辑收货地址");
            topBar.setRightTextStr("删除");
            topBar.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 is the only value showDialog handles, so this opens the delete
                    // confirmation.
                    showDialog(0);
                }
            });
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_adress_edit;
    }
    private void setmProvinceCityAreaUI(){
        // A province id of 0 means no region has been picked yet, the same test check() uses to
        // block saving.
        if (nowAddress != null && nowAddress.getProvinceId() != 0) {
            //地址管理过来的，或者选择过地址后的，可以设置上值
            NoNullUtils.setText(mProvinceCityAreaTV, nowAddress.getProvinceCityDistrict());

        } else {
            //新增进来的
            NoNullUtils.setText(mProvinceCityAreaTV, "请选择省市区");
        }
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mAddresseeET = (EditText) findViewById(R.id.et_addressee);
        mAddresseeMpET = (EditText) findViewById(R.id.et_addressee_mp);
        mProvinceCityAreaTV = (TextView) findViewById(R.id.tv_province_city_area);
        mAddressDetailET = (EditText) findViewById(R.id.et_address_detail);
        mTypeRG = (RadioGroup) findViewById(R.id.rg_address_type);
        mSavaTV = (TextView) findViewById(R.id.tv_save);
        mTypeSwitch = (Switch) findViewById(R.id.switch_type);
        mClearDetailIV = (ImageView) findViewById(R.id.iv_clear_detail);

        //选择地址后，给赋值
        mChooseCityCallBack = new ChooseCityFragment.OnBackCallBack() {
            @Override
            public void onback(AddressBean addressBean) {
                // Only region names and ids are copied, so name, phone, detail, type and default
                // flag already in the working copy are kept.
                if (nowAddress == null) {
                    nowAddress = new AddressBean();
                }
                nowAddress.setProvince(addressBean.getProvince());
                nowAddress.setProvinceId(addressBean.getProvinceId());
                nowAddress.setCity(addressBean.getCity());
                nowAddress.setCityId(addressBean.getCityId());
                nowAddress.setArea(addressBean.getArea());
                nowAddress.setAreaId(addressBean.getAreaId());
                setmProvinceCityAreaUI();
            }
        };

        //弹出地址选择器页
        mProvinceCityAreaTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current working copy, which is still null for a new address until
                // some input has created it.
                ChooseCityFragment fragment = ChooseCityFragment.newInstance(nowAddress);
                fragment.setOnBackCallBack(mChooseCityCallBack);
                fragment.show(getActivity().getSupportFragmentManager(), "option");

            }
        });

        //保存数据到后台 check方法做判空，保证保存时字段有值，否则弹出提示
        mSavaTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check() also writes the trimmed inputs into nowAddress, so saveRequest must only
                // run after it returns true.
                if (check()) {
                    saveRequest();
                }
            }
        });

        //设置地址类型
        mTypeRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A new address has no bean until the first edit, so it is created here on demand.
                if (nowAddress == null) {
                    nowAddress = new AddressBean();
                }
                // The codes 1 to 4 must stay in step with the reverse mapping that checks the
                // radio buttons in the fill block below; any other id leaves the type unchanged.
                if(checkedId == R.id.rb_shcool){
                    nowAddress.setType(1);
                }else if(checkedId == R.id.rb_company){
                    nowAddress.setType(2);
                }else if(checkedId == R.id.rb_home){
                    nowAddress.setType(3);
                }else if(checkedId == R.id.rb_other){
                    nowAddress.setType(4);
                }
            }
        });
        //设置是否默认
        mTypeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (nowAddress == null) {
                    nowAddress = new AddressBean();
                }
                // Stored as 1 for on and 0 for off.
                nowAddress.setIsDefault(isChecked?1:0);
            }
        });
        //监听详细地址框
        mAddressDetailET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown when NoNullUtils.isEmpty returns false for the text, and
                // hidden otherwise.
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

        //清空详细地址
        mClearDetailIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAddressDetailET != null) {
                    // Setting empty text also triggers the watcher above, which hides this clear
                    // icon again.
                    mAddressDetailET.setText("");
                }
            }
        });
        //对地址的判断
        if (nowAddress != null) {
            // Listeners are registered before this fill, so checking a radio button here fires its
            // listener and writes the same type code back into nowAddress.
            mAddresseeET.setText(nowAddress.getAddressee());
            mAddresseeMpET.setText(nowAddress.getPhone());
            mAddressDetailET.setText(nowAddress.getDetail());

            // A type outside 1 to 4 leaves every radio button unchecked.
            if(nowAddress.getType() == 1){
                mTypeRG.check(R.id.rb_shcool);
            }else if(nowAddress.getType() == 2){
                mTypeRG.check(R.id.rb_company);
            }else if(nowAddress.getType() == 3){
                mTypeRG.check(R.id.rb_home);
            }else if(nowAddress.getType() == 4){
                mTypeRG.check(R.id.rb_other);
            }

            if(nowAddress.isDefault()){
                mTypeSwitch.setChecked(true);
            }else{
                mTypeSwitch.setChecked(false);
            }
        }
        // Runs whether or not there is a bean, so a new address shows the placeholder prompt.
        setmProvinceCityAreaUI();

    }

    private void back() {
        // Closes without a result, so unsaved edits in nowAddress are dropped.
        finishAll();
    }


    @Override
    public boolean onFragmentBackPressed() {
        back();
        // Returning true marks the back press as handled here.
        return true;
    }

    /**
     * Checks run in order name, phone, detail, region and stop at the first failure with a toast;
     * each passed field is stored in nowAddress before the next check, so a failed call can still
     * leave earlier fields updated. The phone only has to be at least 11 characters after
     * trimming: "1380013800" (10) is rejected, while 11 or more characters pass without checking
     * digits.
     */
    private boolean check() {
        if (nowAddress == null) {
            nowAddress = new AddressBean();
        }
        if (!TextUtils.isEmpty(mAddresseeET.getText().toString().trim())) {
            nowAddress.setAddressee(mAddresseeET.getText().toString().trim());
            if (TextUtils.isEmpty(mAddresseeMpET.getText().toString().trim()) || mAddresseeMpET.getText().toString().trim().length() < 11) {
                ToastUtils.showShortToast("请输入正确的联系电话");
                return false;
            } else {
                nowAddress.setMp(mAddresseeMpET.getText().toString().trim());
                if (TextUtils.isEmpty(mAddressDetailET.getText().toString().trim())) {
                    ToastUtils.showShortToast("请输入详细收货地址");
                    return false;
                } else {
                    nowAddress.setDetail(mAddressDetailET.getText().toString().trim());
                    if (nowAddress.getProvinceId() == 0 ) {
                        ToastUtils.showShortToast("请选择城市");
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        } else {
            ToastUtils.showShortToast("请输入收货人姓名");
            return false;
        }
    }

    private void saveRequest(){
        showWaitDialog("保存中");
        String addressId = "";
        // A new address is sent with an empty id; an existing one sends its id as a string.
        if(!isnew){
            addressId+="" +nowAddress.getId();
        }
        // Numeric ids are turned into strings by concatenation; only the province id is known to
        // be non-zero, because check() rejects 0.
        RetrofitUtils.getPhpMerchantService().getEditAddress(addressId
                , nowAddress.getAddressee(), nowAddress.getMp(), nowAddress.getDetail()
                , nowAddress.getType(), nowAddress.getIsDefault(), nowAddress.getProvince()
                , "" + nowAddress.getProvinceId(), nowAddress.getCity(),
                "" + nowAddress.getCityId(), nowAddress.getArea(), "" + nowAddress.getAreaId(),
                MyShopCoreConstant.loginTokenSecret)
                .compose(toBindLifecycle())
                .subscribe(new BaseNetSingleObserver<String>() {
                    @Override
                    public void onSuccess(String o) {
                        dismissWaitDialog();
                        ToastUtils.showShortToast("保存成功");
                        // A bean with a positive id returns that id in a bundle so the list screen
                        // can tell which address changed; otherwise the screen closes with a plain
                        // RESULT_OK.
                        if(nowAddress.getId() > 0){
                            Bundle bundle = new Bundle();
                            bundle.putLong("addressId", nowAddress.getId());
                            finishAllWithResult(bundle);
                        }else{
                            finishAllWithResult(Activity.RESULT_OK);
                        }

                    }

                    @Override
                    public void onException(ResultException e) {
                        // On failure the wait dialog is dismissed and the screen stays open, so
                        // the user can correct the input and save again.
                        ToastUtils.showShortToast(e.getMessage());
                        dismissWaitDialog();
                    }
                });
    }

    /**
     * Only type 0 builds a dialog; any other value does nothing.
     */
    public void showDialog(int type) {
        if (type == 0) {
            hintDialog = new HintDialog.Builder(mActivity)
                    .setTitleStr("确定删除？")
                    .setLeftClickStr("取消")
                    .setRightClickStr("确定")
                    .setOnRightClickListener(new HintDialog.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            // The right-hand button is the confirm choice.
                            delRequest();
                        }
                    }).build();
            hintDialog.show();
        }
    }

    private void delRequest(){
        // Without a bean holding a positive id no request is made and no wait dialog appears.
        if(nowAddress != null && nowAddress.getId() > 0){
            showWaitDialog("提交中");
            RetrofitUtils.getPhpMerchantService()
                    .getDelAddress("" + nowAddress.getId(), MyShopCoreConstant.loginTokenSecret)
                    .compose(toBindLifecycle())
                    .subscribe(new BaseNetSingleObserver<String>() {
                        @Override
                        public void onSuccess(String o) {
                            dismissWaitDialog();
                            ToastUtils.showShortToast("删除成功");
                            //如果是从选择地址页进来的地址管理编辑页，需要传递地址id
                            if(nowAddress.getId() > 0){
                                Bundle bundle = new Bundle();
                                bundle.putLong("addressId", nowAddress.getId());
                                finishAllWithResult(bundle);
                            }else{
                                finishAllWithResult(Activity.RESULT_OK);
                            }
                        }

                        @Override
                        public void onException(ResultException e) {
                            ToastUtils.showShortToast(e.getMessage());
                            dismissWaitDialog();
                        }
                    });
        }
    }

}
