/*
 * Two-step blind-box dialog for a shop. The first tap on the confirm image sends a request with
 * the shop and category IDs. A non-null reply swaps in the prize background, image and name, and
 * moves type from 0 to 1. A tap in state 1 opens the gift record list and closes the dialog. The
 * dismiss callback lets the host react when the dialog closes.
 */
package cn.com.jalmevan.takeout.shop;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.shop.model.ShopMagicBoxLottertyBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class ShopVipMagicBoxDialogFragment extends DialogFragment {

    private String shopId;
    private String shopCatId;
    private String imgBgUrl;

    OnDismissListener onDismissListener;
    private ImageView bgIV;
    private ImageView conFirmIV;
    private TextView goodsNameTV;
    private ImageView goodsImageIV;
    /**
     * Tap state: 0 sends the open request, 1 navigates to the record list, and any other value
     * only dismisses.
     */
    private int type = 0;//弹窗的类型 0:盲盒 1:中奖了

    /**
     * The three strings are stored under "key-string", "key-source" and "key-bean", and onCreate
     * reads them back under the same keys.
     */
    public static ShopVipMagicBoxDialogFragment newInstance(String shopId, String shopCatId, String imgBgUrl) {
        ShopVipMagicBoxDialogFragment fragment = new ShopVipMagicBoxDialogFragment();
        Bundle args = new Bundle();
        args.putString("key-string", shopId);
        args.putString("key-source", shopCatId);
        args.putString("key-bean", imgBgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            shopId = arguments.getString("key-string");
            shopCatId = arguments.getString("key-source");
            imgBgUrl = arguments.getString("key-bean");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = inflater.inflate(R.layout.dialog_shop_magic_box, container, false);
        bgIV = inflate.findViewById(R.id.iv_bg);
        conFirmIV = inflate.findViewById(R.id.iv_confirm);
        goodsImageIV = inflate.findViewById(R.id.iv_goods_image);
        goodsNameTV = inflate.findViewById(R.id.tv_goods_name);

        // With an empty URL the layout's own background stays; a URL ending in "gif" goes through
        // the GIF loader, and any other URL through the static image loader.
        if (!NoNullUtils.isEmpty(imgBgUrl)) {
            if (imgBgUrl.endsWith("gif")) {
                LoadImgUtils.loadGif(bgIV, imgBgUrl);
            } else {
                LoadImgUtils.loadImage(bgIV, imgBgUrl);
            }
        }


        conFirmIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 0) {
                    //点击开
                    request();
                    // Disabling the button blocks repeat taps while the request is pending; onEnd
                    // enables it again.
                    conFirmIV.setEnabled(false);
                } else if (type == 1) {
                    //跳转到列表
                    TakeoutJumpUtils.toTakeoutShopSignGiftRecordListFragment(getActivity(), shopId, shopCatId);
                    dismissAllowingStateLoss();
                } else {
                    //继续逛
                    dismissAllowingStateLoss();
                }
            }
        });
        return inflate;
    }

    private void request() {
        RequestParem jalmevanShopMaggicBoxConfirm = TakeoutRequestParamUtils.getJalmevanShopMaggicBoxConfirm(shopId, shopCatId);

        IonNetInterface.get().doRequest(jalmevanShopMaggicBoxConfirm, new RequestListner<ShopMagicBoxLottertyBean>(ShopMagicBoxLottertyBean.class) {
            @Override
            public boolean onSuccess(final ShopMagicBoxLottertyBean bean) throws Exception {
                // A null bean leaves type at 0, so the next tap sends the request again.
                if (bean != null) {
                    setUI(bean);
                }
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // onEnd runs for both outcomes, so the button is always enabled again; only a
                // failed result shows its message as a toast.
                super.onEnd(e);
                conFirmIV.setEnabled(true);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }

        });
    }

    /**
     * Setting type to 1 first means the next tap navigates instead of sending another request,
     * even if some prize fields are empty. An empty back image falls back to a bundled drawable,
     * and an empty prize picture or name hides its view.
     */
    private void setUI(ShopMagicBoxLottertyBean lottertyBean) {
        type = 1;
        //得到后更换背景大图
        if (!NoNullUtils.isEmpty(lottertyBean.getBackImg())) {
            LoadImgUtils.loadImageWithThumb(bgIV, lottertyBean.getBackImg());
        } else {
            NoNullUtils.setImageResource(bgIV, R.drawable.takeout_shop_maggic_box_result);
        }
        if (!NoNullUtils.isEmpty(lottertyBean.getAwardPic())) {
            NoNullUtils.setVisible(goodsImageIV, true);
            //更换奖品图标
            LoadImgUtils.loadImageWithThumb(goodsImageIV, lottertyBean.getAwardPic());
        } else {
            NoNullUtils.setVisible(goodsImageIV, false);
        }
        if (!NoNullUtils.isEmpty(lottertyBean.getAwardName())) {
            NoNullUtils.setVisible(goodsNameTV, true);
            //更换奖品名称
            NoNullUtils.setText(goodsNameTV, lottertyBean.getAwardName());
        } else {
            NoNullUtils.setVisible(goodsNameTV, false);
        }


    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The host callback runs before the framework's dismiss handling.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
