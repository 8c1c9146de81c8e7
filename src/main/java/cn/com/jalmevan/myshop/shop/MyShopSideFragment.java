/*
 * Side menu dialog for the shop. Its header shows the shop name from the passed ShopInfoBean and
 * the avatar from the cached user info. Its entries open other screens through JumpUtils, share
 * the shop, or edit shop info. updateShopInfo writes into views found in initView, so it may only
 * run after initView.
 */
package cn.com.jalmevan.myshop.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.shop.mode.ShopInfoBean;
import cn.com.jalmevan.myshop.utils.ShareUtils;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.activity.BaseDialogFragment;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.app.BarUtils;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.mvp.IBaseView;
import cn.zalbetix.base.middle.mvp.PageStatus;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

/**
 *  更多侧边栏
 */
public class MyShopSideFragment extends BaseDialogFragment implements View.OnClickListener , IBaseView {

    /**
     * Comes from the "shopInfo" parcelable in onCreate and can be replaced by updateShopInfo;
     * share and edit both use whichever value is current.
     */
    private ShopInfoBean shopInfoBean;
    private TextView nameTV;
    private ImageView avatarIV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            // If the bundle is null this stays null, and updateShopInfo in initView then
            // dereferences it.
            shopInfoBean = (ShopInfoBean) bundle.getParcelable("shopInfo");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myshop_fragment_my_shop_side;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.tvShopPost).setOnClickListener(this);
        findViewById(R.id.tvInvite).setOnClickListener(this);
        findViewById(R.id.tvShopBest).setOnClickListener(this);
        findViewById(R.id.shareShopTV).setOnClickListener(this);
        findViewById(R.id.editInfoTV).setOnClickListener(this);
        nameTV = (TextView) findViewById(R.id.nameTV);
        avatarIV = (ImageView)findViewById(R.id.avatarIV);
        // Runs after nameTV and avatarIV are assigned, because updateShopInfo writes into both.
        updateShopInfo(shopInfoBean);
        // This entry has its own listener, separate from the id switch in onClick, and it also
        // logs a count event.
        findViewById(R.id.goodsManagerTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toGoodsManagerFragment(mActivity);
                EventCountUtils.onEvent("aly_myshop_left_goods_manage_click");
            }
        });
    }

    /**
     * Stores the new bean, so later share and edit clicks use it. Sets the name from the bean.
     * Loads the avatar from the logged-in user's info, not from the shop bean, with a small
     * default drawable as placeholder.
     */
    public void updateShopInfo(ShopInfoBean shopInfoBean){
        this.shopInfoBean = shopInfoBean;
        nameTV.setText(shopInfoBean.getName());
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        ImageLoader.getLoader().setPlaceholder(R.drawable.common_drawable_default_small).loadImage(avatarIV,userInfoBean.getAvatar());
    }

    @Override
    public void showStatusView(PageStatus pageStatus) {

    }

    @Override
    protected void initEnterStyle() {
        // Styles the dialog window's bars before the enter style is set; getDialog() must already
        // exist at this point.
        BarUtils.setStyle(getDialog().getWindow(), true, false, 0);
        setEnterStyle(1);
    }

    @Override
    public void onClick(View v) {
        // Dispatches the five ids registered in initView; goodsManagerTV is handled by its own
        // listener instead.
        int id = v.getId();
        if (id == R.id.tvShopPost) {
            JumpUtils.toShopPostFragment(mActivity);
        } else if (id == R.id.tvInvite) {
            JumpUtils.toInviteFriendFragment(mActivity);
        } else if (id == R.id.tvShopBest) {
            // Opens the in-app web view with the "KDGL" key and the title shown to the user.
            JumpUtils.toMyWebview(mActivity,"KDGL","开店攻略");
        } else if (id == R.id.shareShopTV) {
            // Passes this fragment as the view for the share flow, along with the current shop
            // info.
            ShareUtils.shareMyShop(mActivity,this,shopInfoBean);
        } else if (id == R.id.editInfoTV) {
            JumpUtils.toShopInfoFragment(mActivity,shopInfoBean);
        }
    }

}
