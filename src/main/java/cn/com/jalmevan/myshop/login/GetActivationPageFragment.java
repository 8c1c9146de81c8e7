/*
 * Shows a paged list of shop users for one phone number on its own screen. The base page fragment
 * asks getRequestSingle for each page and binds every returned user through bindItemData. Every
 * row is a user row. Confirming a user in the dialog finishes with that user's QR code under
 * "code", the same key the calling list reads back in onActivityResult.
 */
package cn.com.jalmevan.myshop.login;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.login.mode.ShopUserBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.dialog.HintDialog;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullPageFragment;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

import io.reactivex.Single;

public class GetActivationPageFragment extends BasePullPageFragment<ShopUserBean> {

    //电话号码
    private String phoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.myshop_fragment_get_activation_page;
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("选择店主");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            // The phone number comes from the show-more row of the grouped list and is sent with
            // every page request.
            phoneNumber = bundle.getString("phoneNumber");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mActivity.setSystemBar(true, true);
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.myshop_item_get_activation;
    }

    @Override
    protected void bindItemData(CommonViewHolder<ShopUserBean> holder, int position, final ShopUserBean o) {

        //正常的
        holder.setVisible(R.id.itemLL, true);
        holder.setVisible(R.id.showMoreTV, false);

        holder.setImageResource(R.id.avatarIV, o.getAvatar(), R.drawable.common_drawable_default_middle);

        holder.setText(R.id.nameTV, o.getNickName());

        holder.setText(R.id.desTV, o.getRecommend());

        holder.setOnClickListener(R.id.getCodeTV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR code is captured per row, so the dialog returns the code of the user that
                // was tapped.
                showHintDialog(o.getQrCode());
            }
        });

        holder.setVisible(R.id.tagLL, false);
    }

    private void showHintDialog(final String qrcode) {
        new HintDialog.Builder(mActivity)
                .setTitleStr("选择该金牌导师并获取邀请码，\n您未来将与他绑定")
                .setLeftClickStr("再看看")
                .setRightClickStr("确认")
                .setOnRightClickListener(new HintDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("code", qrcode);
                        // Only the right-hand button returns a result. The left button just closes
                        // the dialog and keeps the list open.
                        finishAllWithResult(bundle);
                    }
                })
                .build()
                .show();
    }

    @Override
    protected Single<BaseListBean<ShopUserBean>> getRequestSingle(String nt) {
        // nt must be a whole number written as text, because Integer.valueOf throws
        // NumberFormatException otherwise. It is sent with a fixed last argument of 10.
        return RetrofitUtils.getPhpMerchantService().
                getShopUserList(phoneNumber, MyShopCoreConstant.loginTokenSecret, Integer.valueOf(nt), 10);
    }
}
