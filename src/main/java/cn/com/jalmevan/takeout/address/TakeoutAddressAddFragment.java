/*
 * Holds the form that adds (action 0) or edits (action 1) a shipping address. The presenter
 * answers requestBuildInfo in responseBuildList, which picks one of two modes. With buildings, the
 * form shows a building picker; without them, it shows a map-picked address and a detail field.
 * The map screen returns address text and coordinates through onActivityResult, and the building
 * dialog returns through its callback; both fill fields that checkOk validates before saveAddress
 * is called. After a save, showSaveAddress closes with RESULT_OK, and edits also carry "isEdit".
 */
package cn.com.jalmevan.takeout.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.model.AddressBuildBean;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.takeout.address.contract.TakeoutAddressAddContract;
import cn.com.jalmevan.takeout.address.contract.TakeoutAddressAddPresenter;
import cn.com.jalmevan.takeout.address.mode.BuildBean;
import cn.com.jalmevan.takeout.address.mode.ShippingAddressBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.zalbetix.base.common.utils.code.NoNullUtils;

import java.util.ArrayList;

public class TakeoutAddressAddFragment extends BaseFragment implements TakeoutAddressAddContract.IView {
    /**
     * Coordinates of the picked point; 0 until bindData or a location result sets them, and both
     * are sent to saveAddress.
     */
    private double lon;
    private double lat;
    private ShippingAddressBean addressBean;
    /**
     * 0 adds a new address and 1 edits addressBean; read from the arguments in onCreate.
     */
    private int action ;
    /**
     * Last building list from the presenter; null until the first response arrives.
     */
    private ArrayList<BuildBean> buildBeans;
    /**
     * Building, floor and room picked in the dialog or rebuilt from the edited address; passed to
     * saveAddress as is.
     */
    private AddressBuildBean currentAddressBuildBean;
    private boolean isBuildMode=false;//是否是楼栋模式

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bundle comes from the base class; when present, it gives the mode and, for edits, the
        // address to load.
        if (bundle != null) {
            action = bundle.getInt("key-int");
            addressBean = bundle.getParcelable("key-bean");
        }


    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        // Titles differ for add and edit; any other action keeps whatever super.initToolBar set.
        if (action == 0) {
            setCenter("新增常用地址");
        } else if (action == 1) {
            setCenter("更新常用地址");
        }

        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }


    private EditText mNameET;
    private RadioGroup mGenderRG;
    private EditText mMobileET;
    private TextView mAddressSelectTV;
    private EditText mAddressDetailET;
    private TextView mSubmitTV;
    private TextView mBuildSelectTV;
private LinearLayout mAddressSelectLayout,mBuildSelectLayout,mAddressDetailLayout;
private View mBuildSelectDivider;
    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_address_add;
    }

    private TakeoutAddressAddContract.IPresenter mIPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {

        mIPresenter=new TakeoutAddressAddPresenter(this);

        mNameET = (EditText) findViewById(R.id.et_name);
        mGenderRG = (RadioGroup) findViewById(R.id.rg_gender);
        mMobileET = (EditText) findViewById(R.id.et_mobile);
        mAddressSelectTV = (TextView) findViewById(R.id.tv_address_select);
        mBuildSelectTV= (TextView) findViewById(R.id.tv_build_select);
        mAddressSelectLayout = (LinearLayout) findViewById(R.id.layout_address_select);

        mBuildSelectLayout = (LinearLayout) findViewById(R.id.layout_build_select);
        mBuildSelectDivider = findViewById(R.id.divider_build_select);

        mAddressDetailET = (EditText) findViewById(R.id.et_address_detail);
        mAddressDetailLayout = (LinearLayout) findViewById(R.id.layout_address_detail);
        mAddressDetailET.setHorizontallyScrolling(true);//让edittext不换行且显示尾部
        mSubmitTV = (TextView) findViewById(R.id.tv_submit);

        // Fields are filled only when editing with an address present; bindData also sets lat, lon
        // and the building choice.
        if (action == 1&&addressBean!=null) {
            bindData();
        }

        mAddressSelectTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Map picking needs location permission; on refusal nothing happens.
                RunTimePermissionUtils.onLocation(getActivity(), new PermissionCallback() {
                    @Override
                    public void onPermissionSucess() {
                        if (action == 0) {
                            // While lat is still 0, both coordinates are sent as 0 whatever lon
                            // holds; otherwise the current point is passed.
                            if (lat == 0) {
                                TakeoutJumpUtils.toLocationMapFragment(mActivity, 0, 0);
                            } else {
                                TakeoutJumpUtils.toLocationMapFragment(mActivity, lat, lon);
                            }
                        } else if (action == 1) {
                            TakeoutJumpUtils.toLocationMapFragment(mActivity, lat, lon);
                        }

                    }

                    @Override
                    public void onPermissionFailure() {

                    }
                });

            }
        });
        mBuildSelectTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog starts from the current choice, and a null result from its callback
                // keeps the earlier choice.
                AddressChooseBuildDialogFragment addressChooseBuildDialogFragment=AddressChooseBuildDialogFragment.newInstance(currentAddressBuildBean);
                addressChooseBuildDialogFragment.setOnBackCallBack(new AddressChooseBuildDialogFragment.OnBackCallBack() {
                    @Override
                    public void onback(AddressBuildBean addressBuildBean) {

                        if(addressBuildBean!=null){
                            currentAddressBuildBean=addressBuildBean;
                            mBuildSelectTV.setText(currentAddressBuildBean.getBuildAndRoome());
                        }

                    }
                });
                addressChooseBuildDialogFragment.show(mFragmentManager,"option");

            }
        });

        mSubmitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkOk()) {
                    // An empty id is sent for a new address, or when the edited address has none.
                    String addressId = addressBean != null&&!TextUtils.isEmpty(addressBean.getId()) ? addressBean.getId() : "";
                    // Gender defaults to the male value when neither button is checked; only the
                    // female button changes it.
                    String gender = "男";
                    if (mGenderRG.getCheckedRadioButtonId() == R.id.rb_gender_male) {

                    } else if (mGenderRG.getCheckedRadioButtonId() == R.id.rb_gender_female) {
                        gender = "女";
                    }


                    // Text values are trimmed; lon, lat and the building choice are passed in both
                    // modes, together with isBuildMode.
                    mIPresenter.saveAddress(addressId, mMobileET.getText().toString().trim(), mNameET.getText().toString().trim(), gender, mAddressSelectTV.getText().toString().trim(), mAddressDetailET.getText().toString().trim(), lon, lat,currentAddressBuildBean,isBuildMode);

                }

            }
        });
        // Asks for the building list, which decides the mode in responseBuildList; until the
        // answer arrives, isBuildMode stays false.
        mIPresenter.requestBuildInfo();
    }


    private void bindData() {

        mNameET.setText(addressBean.getRealAddressee());
        mMobileET.setText(addressBean.getRealMp());
        mAddressSelectTV.setText(addressBean.getPoiAddress());

        // A nonzero building id shows the stored building-and-room text; only a positive id also
        // rebuilds currentAddressBuildBean below.
        if(addressBean.getBuildId()!=0){
            mBuildSelectTV.setText(addressBean.getBuildAndRoom());
        }
        mAddressDetailET.setText(addressBean.getDetail());
        // Any gender other than the male value checks the female button; getGender must not return
        // null here.
        if (addressBean.getGender().equals("男")) {
            ((RadioButton) findViewById(R.id.rb_gender_male)).setChecked(true);
        } else {
            ((RadioButton) findViewById(R.id.rb_gender_female)).setChecked(true);
        }

        // Stored coordinates are text; parseDouble throws on null or non-numeric values.
        lon= Double.parseDouble(addressBean.getLon());
        lat=Double.parseDouble(addressBean.getLat());

        if(addressBean.getBuildId()>0){
            currentAddressBuildBean=new AddressBuildBean(addressBean.getBuildId(),addressBean.getBuildName(),addressBean.getFloorId(),addressBean.getFloorName(),addressBean.getRoomId(),addressBean.getRoomName());

        }

    }

    private boolean checkOk() {
        if (TextUtils.isEmpty(mNameET.getText())) {
            toast("请输入收取人姓名~");
            return false;
        }

        if (TextUtils.isEmpty(mMobileET.getText())) {
            toast("请输入收取人电话~");
            return false;

        }


        // Length is counted after trimming, so "138 0000 0000" is 13 characters and fails while 11
        // digits pass; the characters themselves are not checked.
        if (mMobileET.getText().toString().trim().length() != 11) {
            toast("请输入正确的电话号码~");
            return false;
        }




        // Build mode requires a building only when the list has entries; responseBuildList turns
        // build mode on only for a non-empty list.
        if(isBuildMode){

            if(!NoNullUtils.isEmptyOrNull(buildBeans)){

                if(TextUtils.isEmpty(mBuildSelectTV.getText())){
                    toast("请选择楼栋~");
                    return false;
                }
            }
        }else {

            // Outside build mode, the map address is required, and the detail only when no
            // building list exists; before the first response buildBeans is null, so the detail is
            // required then.
            if (TextUtils.isEmpty(mAddressSelectTV.getText())) {
                toast("请输入收取人地址~");
                return false;
            }


            if (NoNullUtils.isEmptyOrNull(buildBeans)&&TextUtils.isEmpty(mAddressDetailET.getText())) {
                toast("请输入收取人详细地址~");
                return false;
            }


        }


        return true;

    }


    @Override
    public void showSaveAddress() {
        Intent intent=new Intent();
        // Only edits carry "isEdit"; a new address returns an intent with no extras.
        if (action == 1) {
            intent.putExtra("isEdit",true);
        }
        finishAllWithResult(Activity.RESULT_OK,intent);



    }

    @Override
    public void responseBuildList(ArrayList<BuildBean> buildBeanList) {

        // A null or empty list shows the map address and detail rows and hides the building row
        // and its divider; a non-empty list does the reverse.
        if(NoNullUtils.isEmptyOrNull(buildBeanList)){
            NoNullUtils.setVisible(mBuildSelectLayout,false);
            NoNullUtils.setVisible(mBuildSelectDivider,false);

            NoNullUtils.setVisible(mAddressDetailLayout,true);
            NoNullUtils.setVisible(mAddressSelectLayout,true);

            isBuildMode=false;

        }else {
            NoNullUtils.setVisible(mBuildSelectLayout,true);
            NoNullUtils.setVisible(mBuildSelectDivider,true);

            NoNullUtils.setVisible(mAddressDetailLayout,false);
            NoNullUtils.setVisible(mAddressSelectLayout,false);

            isBuildMode=true;

        }
        // Kept for checkOk, which uses it to decide whether a building or a detail is required.
        buildBeans=buildBeanList;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Results without extras are ignored, whatever their request code.
        Bundle bundle = intent == null ? null : intent.getExtras();
        if (bundle == null) {
            return;
        }

        // Request code 5000 with RESULT_OK carries a picked location; other results go only to
        // super.
        if (requestCode == 5000 && resultCode == Activity.RESULT_OK) {

            // An empty address text leaves the current label unchanged.
            if (!TextUtils.isEmpty(bundle.getString("key-string"))) {
                mAddressSelectTV.setText(bundle.getString("key-string"));

            }

            // getDouble returns 0.0 for a missing key, so only positive values replace the
            // coordinates; zero or negative values keep the old lon and lat.
            if (bundle.getDouble("key-lon") > 0) {
                lon = bundle.getDouble("key-lon");
            }

            if (bundle.getDouble("key-lat") > 0) {
                lat = bundle.getDouble("key-lat");
            }


        }
    }
}
