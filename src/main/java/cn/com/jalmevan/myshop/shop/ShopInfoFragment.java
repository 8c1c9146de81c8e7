/*
 * Edits the signed-in user's profile (avatar, birth date, gender, address) and the shop's name,
 * signature and background. A click in `onClick` stores an edit code in `type` and opens a picker.
 * The picker result goes into the pending fields and is sent through `InfoPresenter`.
 * `modifyInfoSuccess` then uses `type` to update the cached user and the views, and
 * `modifyInfoEnd` clears the pending fields. The shop name and signature are edited on other
 * screens, whose results arrive in `onActivityResult`. The back action returns the updated
 * `shopInfoBean` to the caller.
 */
package cn.com.jalmevan.myshop.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentShopinfoBinding;
import cn.com.jalmevan.myshop.mine.address.ChooseCityFragment;
import cn.com.jalmevan.myshop.mine.bean.AddressBean;
import cn.com.jalmevan.myshop.mine.contract.IInfoContract;
import cn.com.jalmevan.myshop.mine.contract.InfoPresenter;
import cn.com.jalmevan.myshop.shop.mode.ShopInfoBean;
import cn.com.jalmevan.myshop.utils.PopUtil;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintDBFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class ShopInfoFragment extends BaseHintDBFragment<MyshopFragmentShopinfoBinding> implements View.OnClickListener, IInfoContract.IView {

    /**
     * Pending values for the next modify request. Every request sends all of them, but
     * `modifyInfoEnd` resets them to "" or 0, so normally only the value just picked is non-empty.
     */
    private String avatar = "";//头像
    private String birth = "";//出生年月日
    private String gender = "";//性别
    private String background = "";//店铺背景图
    private String shopName = "";//店铺名称
    private String intro = "";//店铺签名
    private String country = "";//国家
    private String province = "";//省份
    private String city = "";//市
    private String area = "";//区
    /**
     * Edit code: 1 avatar, 2 birth date, 3 gender, 4 address, 5 shop background. It must be set
     * before the picker opens, because `uploadImageResult` and `modifyInfoSuccess` branch on
     * whatever it holds when they run.
     */
    private int type;
    private ShopInfoBean shopInfoBean;
    private UserInfoBean userInfoBean;
    /**
     * Holds the last chosen birth date, so the date picker opens on it; unlike `birth`, it is not
     * cleared by `modifyInfoEnd`.
     */
    private String birthString = "";
    private int provinceId;
    private int cityId;
    private int areaId;
    /**
     * Current address selection passed to the city chooser; rebuilt from the user after each
     * successful address change.
     */
    private AddressBean mAddressBean;
    private InfoPresenter infoPresenter;
    private MyShopPhotoDialogFragment shopPhotoDialogFragment;

    /**
     * The user is captured once at construction; `modifyInfoSuccess` updates this same instance
     * before replacing the stored user with the server's copy.
     */
    public ShopInfoFragment() {
        this.userInfoBean = UserInfoUtils.getUserInfoBean();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != this.getArguments()) {
            // Expected to be supplied by the caller. The name and signature results in
            // `onActivityResult` write into it without a null check.
            shopInfoBean = getArguments().getParcelable("shopInfoBean");
        }
    }


    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("店铺资料").setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFragmentBackPressed();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_shopinfo;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        UserInfoBean user = UserInfoUtils.getUserInfoBean();
        // `user` is read again here, not taken from the field, so the bound views show the stored
        // user at view creation.
        binding.setUser(user);
        // The sixth argument is the area id; the same order is used when
        // rebuilding after an address change.
        mAddressBean = new AddressBean(user.getProvince(), user.getProvinceId(), user.getCity()
                , user.getCityId(), user.getArea(), user.getAreaId());
        birthString = user.getBirth();
        ImageLoader.getLoader().loadImage(binding.imgPhoto, user.getAvatar());
        binding.setOnClick(this);
        infoPresenter = new InfoPresenter(this);
        // Without a shop bean, the shop name, signature and background views keep their layout
        // defaults.
        if (shopInfoBean != null) {
            binding.tvShopName.setText(shopInfoBean.getName());
            binding.tvSign.setText(shopInfoBean.getIntro());
            ImageLoader.getLoader().loadImage(binding.imgBg, shopInfoBean.getBackground());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.shopNameLL) {
            // The name editor's result comes back as request code 100 in `onActivityResult`.
            JumpUtils.toModifyNameFragment(mActivity, binding.tvShopName.getText().toString(), 2);
        } else if (id == R.id.birthLL) {
            type = 2;
            PopUtil.showDatePop(mActivity, birthString, new PopUtil.PopClick() {
                @Override
                public void onClick(String data) {
                    birth = data;
                    birthString = data;
                    // Only `birth` is filled at this point, so the request carries the new date
                    // while the other pending fields are still empty.
                    infoPresenter.modifyInfo(MyShopCoreConstant.loginTokenSecret, avatar, birth, country, province, provinceId, city, cityId, area, areaId, gender, "");
                }
            });
        } else if (id == R.id.genderLL) {
            type = 3;
            PopUtil.showGenderPop(mActivity, new PopUtil.PopClick() {
                @Override
                public void onClick(String data) {
                    gender = data;
                    infoPresenter.modifyInfo(MyShopCoreConstant.loginTokenSecret, avatar, birth, country, province, provinceId, city, cityId, area, areaId, gender, "");
                }
            });
        } else if (id == R.id.addressLL) {
            type = 4;
            // The chooser starts from the current selection, and its callback fills all six
            // address fields before a single request sends them.
            ChooseCityFragment fragment = ChooseCityFragment.newInstance(mAddressBean);
            fragment.setOnBackCallBack(new ChooseCityFragment.OnBackCallBack() {
                @Override
                public void onback(AddressBean addressBean) {
                    mAddressBean = addressBean;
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
        } else if (id == R.id.bgLL) {
            type = 5;
            // Argument 1 asks for a background image, 0 for an avatar. The edit code stored in
            // `type` is what later decides how the uploaded path is used.
            showSelectPhotoDialog(1);
        } else if (id == R.id.avatarLL) {
            type = 1;
            showSelectPhotoDialog(0);
        } else if (id == R.id.signLL) {
            // The signature editor's result comes back as request code 303.
            JumpUtils.toModifySignFragment(mActivity, binding.tvSign.getText().toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, so the views and `shopInfoBean` keep their
        // current values.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100://店铺名称
                if (data != null) {
                    String name = data.getStringExtra("name");
                    binding.tvShopName.setText(name);
                    shopInfoBean.setName(name);
                }
                break;
            case 303://签名
                if (data != null) {
                    String sign = data.getStringExtra("sign");
                    binding.tvSign.setText(sign);
                    shopInfoBean.setIntro(sign);

                }
                break;
            // A preset image chosen in the set-photo screen arrives as a path under "image" and
            // goes straight to `uploadImageResult` as if it were already uploaded, skipping crop
            // and upload.
            case 311:
                if (data != null && data.getExtras() != null) {
                    String path = data.getExtras().getString("image");
                    if (!TextUtils.isEmpty(path)) {
                        List<String> param = new ArrayList<>();
                        param.add(path);
                        uploadImageResult(param);
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void selectImageResult(List<String> selectList) {
        super.selectImageResult(selectList);
        getPhotoHelper().toCrop();
    }

    @Override
    public void cropImageResult(String image) {
        super.cropImageResult(image);
        getPhotoHelper().upload(image);
    }

    @Override
    public void uploadImageResult(List<String> serverList) {
        super.uploadImageResult(serverList);
        // Avatars go through the user-profile request; backgrounds go through the shop request
        // with the uid and shopId of the user cached at construction. `shopName` and `intro` are
        // sent as they stand, which is normally "".
        if (type == 1) {
            avatar = serverList.get(0);
            infoPresenter.modifyInfo(MyShopCoreConstant.loginTokenSecret, avatar, birth, country,
                    province, provinceId, city, cityId, area, areaId, gender, "");
        } else if (type == 5) {
            background = serverList.get(0);
            infoPresenter.modifyShopInfo(userInfoBean.getUid(), MyShopCoreConstant.loginTokenSecret,
                    userInfoBean.getShopId(), background, shopName, intro);
        }
    }

    @Override
    public void modifyInfoSuccess(UserInfoBean newUser) {
        // Applies only the field named by `type`; the pending values are still set here, because
        // `modifyInfoEnd` clears them afterwards.
        switch (type) {
            case 1:
                userInfoBean.setAvatar(avatar);
                ImageLoader.getLoader().loadImage(binding.imgPhoto, avatar);
                break;
            case 2:
                binding.tvBirth.setText(birth);
                userInfoBean.setBirth(birth);
                break;
            case 3:
                binding.tvGender.setText(gender);
                userInfoBean.setGender(gender);
                break;
            case 4:
                userInfoBean.setProvince(province);
                userInfoBean.setCity(city);
                userInfoBean.setArea(area);
                userInfoBean.setProvinceId(provinceId);
                userInfoBean.setCityId(cityId);
                userInfoBean.setAreaId(areaId);
                binding.tvAddress.setText(userInfoBean.getAddressStr());
                // Rebuilt with the same argument order as in `initView`, so the next chooser opens
                // on the address just saved.
                mAddressBean = new AddressBean(userInfoBean.getProvince(), userInfoBean.getProvinceId(), userInfoBean.getCity()
                        , userInfoBean.getCityId(), userInfoBean.getArea(), userInfoBean.getAreaId());

                break;
            case 5:
                shopInfoBean.setBackground(background);
                ImageLoader.getLoader().loadImage(binding.imgBg, background);

                break;

        }

        // The server's user replaces the stored one after the local copy has been patched.
        UserInfoUtils.setUserInfoBean(newUser);
    }

    @Override
    public void modifyInfoEnd() {
        // Resets every pending value, so the next request does not resend an earlier edit.
        avatar = "";
        birth = "";
        gender = "";
        background = "";
        shopName = "";
        intro = "";
        country = "";
        province = "";
        city = "";
        area = "";
        provinceId = 0;
        cityId = 0;
        areaId = 0;
    }

    @Override
    public boolean onFragmentBackPressed() {
        // Returns the possibly edited shop bean under the key it arrived with; returning true
        // marks the back press as handled.
        Bundle bundle = new Bundle();
        bundle.putParcelable("shopInfoBean", shopInfoBean);
        finishAllWithResult(bundle);
        return true;

    }

    /**
     * The dialog is looked up by route once and reused. The listener is replaced on every call, so
     * `type` inside it is always this call's argument, which shadows the field.
     */
    private void showSelectPhotoDialog(int type) {
        if (shopPhotoDialogFragment == null) {
            shopPhotoDialogFragment = (MyShopPhotoDialogFragment) ARouter.getInstance().build("/myshop/myShopPhotoDialog")
                    .navigation(mActivity);
        }
        shopPhotoDialogFragment.setOnSelectPhotoListener(new MyShopPhotoDialogFragment.OnSelectPhotoListener() {
            @Override
            public void onSelectPhoto(boolean sys) {
                if (sys) {//系统默认
                    // Preset images open the set-photo screen, whose result comes back as request
                    // code 311; the other choice opens the album flow.
                    JumpUtils.toSetPhotoFragment(mActivity, type);
                } else {
                    getPhotoHelper().toAlbum(null);
                }
            }
        });
        shopPhotoDialogFragment.show(mFragmentManager, null);
    }

}
