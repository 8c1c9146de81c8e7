/*
 * Offers three share actions for a shop, wired up in initView. The shop info comes from the
 * arguments under "shopInfo" or from a later updateShopInfo call. The WeChat action passes that
 * info to ShareUtils.shareMyShop. The QR code action opens the shop poster screen through
 * JumpUtils, and cancel dismisses the dialog.
 */
package cn.com.jalmevan.myshop.shop;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.shop.mode.ShopInfoBean;
import cn.com.jalmevan.myshop.utils.ShareUtils;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.activity.BaseDialogFragment;
import cn.zalbetix.base.middle.mvp.IBaseView;
import cn.zalbetix.base.middle.mvp.PageStatus;

public class ShopShareDialogFragment extends BaseDialogFragment implements IBaseView {

    //店铺信息
    private ShopInfoBean shopInfoBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments may be absent, and then shopInfoBean stays null until updateShopInfo sets
        // it.
        if (bundle != null) {
            shopInfoBean = bundle.getParcelable("shopInfo");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.myshop_fragment_my_shop_share;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        /**
         * 分享到微信好友，即分享微信小程序
         * */
        findViewById(R.id.shareWxProgramTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shopInfoBean is read at the moment of the tap, not when the listener is set, so
                // a later updateShopInfo call decides what gets shared.
                ShareUtils.shareMyShop(mActivity, ShopShareDialogFragment.this, shopInfoBean);
            }
        });

        /**
         * 分享到二维码
         * */
        findViewById(R.id.shareQrCodeTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the activity is passed, so the poster screen gets no shop info from this
                // dialog.
                JumpUtils.toShopPostFragment(mActivity);
            }
        });

        findViewById(R.id.cancelTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void showStatusView(PageStatus pageStatus) {

    }

    public void updateShopInfo(ShopInfoBean shopInfoBean) {
        this.shopInfoBean = shopInfoBean;
    }

    @Override
    protected void initEnterStyle() {
        setEnterStyle(3);
    }
}
