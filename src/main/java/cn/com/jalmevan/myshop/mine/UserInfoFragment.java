/*
 * Shows the signed-in user's cached profile and lets the user change avatar, nickname, birth date,
 * gender and address, and bind WeChat. Each profile edit records its field in `type`, puts the new
 * value into the matching pending field and sends every pending field through
 * InfoPresenter.modifyInfo. modifyInfoSuccess then uses `type` to update only that field on screen
 * and in the cached UserInfoBean. modifyInfoEnd clears the pending fields so the next request
 * carries only the next edit. The avatar passes through pick, crop and upload callbacks before its
 * request, while WeChat binding calls the merchant service directly.
 */
package cn.com.jalmevan.myshop.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentUserInfoBinding;
import cn.com.jalmevan.myshop.login.mode.OauthBean;
import cn.com.jalmevan.myshop.mine.address.ChooseCityFragment;
import cn.com.jalmevan.myshop.mine.bean.AddressBean;
import cn.com.jalmevan.myshop.mine.contract.IInfoContract;
import cn.com.jalmevan.myshop.mine.contract.InfoPresenter;
import cn.com.jalmevan.myshop.shop.MyShopPhotoDialogFragment;
import cn.com.jalmevan.myshop.utils.PopUtil;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.wxapi.utils.WxInfoBean;
import cn.com.jalmevan.myshop.wxapi.utils.WxLoginUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.dialog.HintDialog;
import cn.zalbetix.base.middle.components.BaseHintDBFragment;
import cn.zalbetix.base.middle.init.MyShopConstant;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class UserInfoFragment extends BaseHintDBFragment<MyshopFragmentUserInfoBinding> implements View.OnClickListener, IInfoContract.IView {
    //field being modified, read in modifyInfoSuccess: 1 birth, 2 gender, 3 address, 4 avatar
    private int type;

    /**
     * Pending address ids for the next modifyInfo call; they are zero unless an address edit is in
     * flight, because modifyInfoEnd resets them.
     */
    private int provinceId,cityId,areaId;
    /**
     * Pending values for the next modifyInfo call; all but the one being edited are "" at that
     * moment. `country` is never assigned in this class, so it is always sent as "".
     */
    private String avatar = "",birth = "",country = "",
            province = "",city = "",area = "",gender = "";

    private InfoPresenter infoPresenter;
    /**
     * Cached profile loaded in initView; confirmed edits and a successful WeChat bind are applied
     * to it and written back through UserInfoUtils. It stays null if nothing was cached.
     */
    private UserInfoBean userInfoBean;

    /**
     * Created on the first avatar tap and reused afterwards, so its selection listener is attached
     * only once.
     */
    private MyShopPhotoDialogFragment shopPhotoDialogFragment;
    /**
     * Last chosen birth date, used to preselect the date picker; unlike `birth`, it survives the
     * reset in modifyInfoEnd.
     */
    private String birthString;
    /**
     * Address used to preselect the city chooser; it is replaced by the chooser's result before
     * the server confirms the change.
     */
    private AddressBean mAddressBean;
    private WxLoginUtils wxLoginUtils;

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_user_info;
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("账号信息").setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is the value of Activity.RESULT_OK, so leaving through the top bar reports
                // the same result as the back key does in onFragmentBackPressed.
                finishAllWithResult(-1);
            }
        });
    }

    @Override
    public boolean onFragmentBackPressed() {
        // The result is set before delegating, so it is already in place if the super call closes
        // the screen.
        mActivity.setResult(Activity.RESULT_OK);
       return  super.onFragmentBackPressed();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        userInfoBean = UserInfoUtils.getUserInfoBean();
        // When no profile is cached, nothing is bound and mAddressBean stays null, so the city
        // chooser opens with nothing preselected.
        if (userInfoBean != null) {
            binding.setUser(userInfoBean);
            birthString = userInfoBean.getBirth();
            mAddressBean=new AddressBean(userInfoBean.getProvince(),userInfoBean.getProvinceId(),
                    userInfoBean.getCity(),userInfoBean.getCityId(),
                    userInfoBean.getArea(),userInfoBean.getAreaId())  ;
            ImageLoader.getLoader().loadImage(binding.imgPhoto, userInfoBean.getAvatar());

            // The arrow marks the row as actionable, so it is hidden once WeChat is bound; onClick
            // also ignores wechatLL taps in that state.
            if(userInfoBean.isIsBindWechat()){
                NoNullUtils.setInVisible(binding.bindRightArrowIV);
            }else{
                NoNullUtils.setVisible(binding.bindRightArrowIV,true);
            }
        }
        binding.setOnClick(this);
        infoPresenter = new InfoPresenter(this);
        wxLoginUtils=WxLoginUtils.getInstance();
        // Registers the callback that runs after the WeChat authorisation started from
        // showBindWechatDialog. The callback sends the returned info, together with the
        // coordinates held in MyShopConstant, to bindWechat, and the request is tied to this
        // fragment's lifecycle by toBindLifecycle.
        wxLoginUtils.handlerEvent(UserInfoFragment.this, new WxLoginUtils.LoginCallBack() {
            @Override
            public void loginResult(WxInfoBean wxInfobean) {
                OauthBean oauthBean=new OauthBean(wxInfobean);
                oauthBean.setLat(MyShopConstant.latitude);
                oauthBean.setLon(MyShopConstant.longitude);
                RetrofitUtils.getPhpMerchantService().bindWechat(MyShopCoreConstant.loginTokenSecret,oauthBean).compose(toBindLifecycle())
                        .subscribe(new BaseEndSingleObserver<Object>() {
                            @Override
                            protected void onStart() {
                                super.onStart();
                                showWaitDialog("加载中");
                            }

                            @Override
                            public void onSuccess(Object loginBean) {
                                // The response body is not read; only the bound flag is set, saved
                                // to the cache and rebound to the layout.
                                userInfoBean.setIsBindWechat(true);
                                UserInfoUtils.setUserInfoBean(userInfoBean);
                                binding.setUser(userInfoBean);
                                super.onSuccess(loginBean);
                            }

                            @Override
                            public void onEnd(boolean isSuccess, Object o, ResultException e) {
                                // onEnd runs for both outcomes, so the wait dialog opened in
                                // onStart always closes; on failure the exception's message is
                                // shown as a toast.
                                dismissWaitDialog();
                                if(!isSuccess) {
                                    ToastUtils.showShortToast(e.getMessage());
                                }
                            }
                        });
            }
        });
    }

    private void showSelectPhotoDialog() {
        if(shopPhotoDialogFragment==null) {
            // Obtained through the ARouter path and cast. The system choice opens the set-photo
            // screen, and the album choice goes to getPhotoHelper, whose pick returns through
            // selectImageResult.
            shopPhotoDialogFragment = (MyShopPhotoDialogFragment) ARouter.getInstance().build("/myshop/myShopPhotoDialog").navigation(mActivity);
            shopPhotoDialogFragment.setOnSelectPhotoListener(new MyShopPhotoDialogFragment.OnSelectPhotoListener() {
                @Override
                public void onSelectPhoto(boolean isSystem) {
                    if (isSystem) {
                        JumpUtils.toSetPhotoFragment(mActivity, 0);
                    } else {
                        getPhotoHelper().toAlbum(null);
                    }
                }
            });
        }
        shopPhotoDialogFragment.show(mFragmentManager,null);
    }

    @Override
    public void onClick(View v) {
        // Each editing branch sets `type` before opening its picker so modifyInfoSuccess knows
        // which field the request changed; starting a second edit before the first request ends
        // would overwrite it.
        int id = v.getId();
        if (id == R.id.avatarLL) {
            type = 4;
            showSelectPhotoDialog();
        } else if (id == R.id.nameLL) {
            // Name edits neither set `type` nor call modifyInfo here; onActivityResult copies a
            // "name" extra returned with request code 100 into the view and the cache.
            JumpUtils.toModifyNameFragment(mActivity, binding.tvName.getText().toString(), 1);
        } else if (id == R.id.birthLL) {
            type = 1;
            PopUtil.showDatePop(mActivity,birthString, new PopUtil.PopClick() {
                @Override
                public void onClick(String id) {
                    // `birth` is cleared when the request ends, so the choice is also kept in
                    // birthString for the next picker.
                    birth = id;
                    birthString=id;
                    infoPresenter.modifyInfo(MyShopCoreConstant.loginTokenSecret, avatar, birth,
                            country, province, provinceId, city, cityId, area, areaId, gender, "");
                }
            });
        } else if (id == R.id.genderLL) {
            type = 2;
            PopUtil.showGenderPop(mActivity, new PopUtil.PopClick() {
                @Override
                public void onClick(String id) {
                    gender = id;
                    // Only `gender` carries a value in this request, because modifyInfoEnd left
                    // every other pending field at "" or 0.
                    infoPresenter.modifyInfo(MyShopCoreConstant.loginTokenSecret, avatar, birth,
                            country, province, provinceId, city, cityId, area, areaId, gender, "");
                }
            });
        } else if (id == R.id.addressLL) {
            type = 3;
            ChooseCityFragment fragment = ChooseCityFragment.newInstance(mAddressBean);
            fragment.setOnBackCallBack(new ChooseCityFragment.OnBackCallBack() {
                @Override
                public void onback(AddressBean addressBean) {
                    // The chooser's result is kept right away, so reopening the chooser preselects
                    // it even if the request fails.
                    mAddressBean=addressBean;
                    province = mAddressBean.getProvince();
                    city = mAddressBean.getCity();
                    area = mAddressBean.getArea();
                    provinceId = mAddressBean.getProvinceId();
                    cityId = mAddressBean.getCityId();
                    areaId = mAddressBean.getAreaId();
                    infoPresenter.modifyInfo(MyShopCoreConstant.loginTokenSecret, avatar, birth, country, province, provinceId, city, cityId, area, areaId, gender, "");

                }
            });
            fragment.show(mFragmentManager, "option");
        }else if(id ==R.id.wechatLL){
            // Relies on the profile loaded in initView; a tap when WeChat is already bound does
            // nothing.
            if(!userInfoBean.isIsBindWechat()){
                showBindWechatDialog();
            }
        }
    }

    /**
     * 显示 绑定微信 弹窗
     */
    private void showBindWechatDialog() {
        new HintDialog.Builder(mActivity).setTitleStr("确定绑定当前微信账户吗？")
                .setLeftClickStr("去绑定")
                .setOnLeftClickListener(new HintDialog.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        // Starts WeChat authorisation, whose result arrives in the loginResult
                        // callback registered in initView; the right button only closes the
                        // dialog.
                        wxLoginUtils.bind();
                    }
                }).setRightClickStr("取消")
                .build().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every request code.
        if(resultCode!=Activity.RESULT_OK){
            return;
        }
        if (requestCode == 100) {
            if (data != null) {
                String s = data.getStringExtra("name");
                binding.tvName.setText(s);
                userInfoBean.setNickName(s);
                UserInfoUtils.setUserInfoBean(userInfoBean);
            }
        }
        // A non-empty "image" extra is handed to uploadImageResult as if an upload had finished,
        // so the string is sent as the avatar without cropping; `type` is still 4 from the avatar
        // tap, so success updates the avatar.
        if (requestCode == 311) {
            if (data != null && data.getExtras() != null) {
                String result = data.getExtras().getString("image");
                if (!TextUtils.isEmpty(result)) {
                    List<String> localList = new ArrayList<String>();
                    localList.add(result);
                    uploadImageResult(localList);
                }
            }
        }
    }

    @Override
    public void selectImageResult(List<String> list) {
        super.selectImageResult(list);
        // Album pick leads to crop, crop leads to upload, and the upload ends in
        // uploadImageResult; each step is started from the previous step's callback.
        getPhotoHelper().toCrop();
    }

    @Override
    public void cropImageResult(String url) {
        super.cropImageResult(url);
        getPhotoHelper().upload(url);
    }

    @Override
    public void uploadImageResult(List<String> list) {
        super.uploadImageResult(list);
        // Only the first entry is used, for example the single item built in onActivityResult.
        avatar = list.get(0);
        infoPresenter.modifyInfo(MyShopCoreConstant.loginTokenSecret, avatar, birth, country, province, provinceId, city, cityId, area, areaId, gender, "");
    }

    @Override
    public void modifyInfoSuccess(UserInfoBean userInfoBean) {
        // A `type` outside 1 to 4, such as 0 before any edit, changes nothing on screen, but the
        // bean is still stored below.
        switch (type) {
            case 1:
                binding.tvBirth.setText(birth);
                this.userInfoBean.setBirth(birth);
                break;
            case 2:
                binding.tvGender.setText(gender);
                this.userInfoBean.setGender(gender);
                break;
            case 3:
                this.userInfoBean.setProvince(province);
                this.userInfoBean.setCity(city);
                this.userInfoBean.setArea(area);
                this.userInfoBean.setProvinceId(provinceId);
                this.userInfoBean.setCityId(cityId);
                this.userInfoBean.setAreaId(areaId);
                binding.tvAddress.setText(this.userInfoBean.getAddressStr());
                break;
            case 4:
                this.userInfoBean.setAvatar(avatar);
                ImageLoader.getLoader().loadImage(binding.imgPhoto, avatar);
                break;
        }
        // Stores the bean passed in by the presenter, which shadows the field, not
        // this.userInfoBean that the cases above edited.
        UserInfoUtils.setUserInfoBean(userInfoBean);
    }

    @Override
    public void modifyInfoEnd() {
        // Runs after every request and clears the pending values so one edit's fields are not
        // resent with the next; birthString and mAddressBean are left untouched.
        gender = birth = province = city = area = "";
        provinceId = cityId = areaId = 0;
        avatar="";
    }
}
