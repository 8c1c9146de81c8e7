/*
 * Bottom-sheet dialog for picking a province, city and area, which reports the choice through a
 * listener on confirm. The constructor builds the content view and wires Cancel and Confirm. It
 * styles the window as a full-width panel at the bottom of the screen, then starts requestAddress.
 * The request loads the district dictionary with type 0 and hands it to AddressLinearLayout
 * together with any preselected ids. Confirm reads the current selection back from that layout.
 */
package cn.com.telsalia.commony.address;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.jalmevan.commony.R;
import cn.com.telsalia.commony.model.address.AddressBean;
import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.net.JavaRequestParem;
import cn.com.telsalia.net.RequestParem;
import cn.com.telsalia.net.ResultMessage;
import cn.com.telsalia.net.ion.IonNetInterface;
import cn.com.telsalia.net.request.RequestListner;

import java.util.List;

public class SelectAddressDialog extends Dialog {
    private AddressLinearLayout addressLL;

    private SelectAddressListener listener;

    /**
     * Defaults to type 0, with no order-address mode and no preselected ids.
     */
    public SelectAddressDialog(Context context) {
        this(context, 0);
    }

    public SelectAddressDialog(Context context, int type) {
        this(context, type, false, null, null, null);
    }

    /**
     * @param selectOrderAddress 是否是订单详情 选择收货地址类型
     */
    public SelectAddressDialog(Context context, int type, boolean selectOrderAddress, String provinceId, String cityId, String areaId) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.yjj_dialog_select_address, null);
        TextView cancelTV = contentView.findViewById(R.id.yjj_cancelTV);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addressLL = contentView.findViewById(R.id.yjj_addressLL);
        // Only order-address mode with type 0 locks the province and city, so only the area can be
        // changed.
        if (selectOrderAddress && type == 0) {
            addressLL.setProvinceAndCityNotTouch();
        }
        TextView confirmTV = contentView.findViewById(R.id.yjj_confirmTV);
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is ignored while the layout reports isTouch, and the dialog stays open.
                if (addressLL.isTouch) {
                    return;
                }
                // With no listener set, Confirm just closes the dialog.
                if (listener != null) {
                    listener.selectAddress(addressLL.getProvince(),
                            addressLL.getCity(), addressLL.getArea(), addressLL.getAddressStr());
                }
                dismiss();
            }
        });


        Window window = this.getWindow();
        // The Android Window API requires requestFeature to run before content is added, so this
        // must come before setContentView below.
        window.requestFeature(Window.FEATURE_NO_TITLE);//无标题
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);//对话框的位置在底部
        window.setWindowAnimations(R.style.BottomAnimStyle);//添加动画
        View decorView = window.getDecorView();
        // Clearing the decor padding together with MATCH_PARENT width lets the panel span the full
        // screen width.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(contentView);
        // Loading starts as soon as the dialog is built, before it is shown, and the ids may be
        // null when nothing is preselected.
        requestAddress(provinceId, cityId, areaId);
    }

    /**
     * The given ids are passed through to setData as the starting selection. Calling this again
     * reloads the whole tree.
     */
    public void requestAddress(final String provinceId, final String cityId, final String areaId) {
        RequestParem mRequest = JavaRequestParem.get(BaseUrlAddressYJJ.PURCHASE_JAVA_URL +
                "/pub/dictionary/district");
        mRequest.put("type", 0);
        IonNetInterface.get().doRequest(mRequest, new RequestListner<AddressBean>(AddressBean.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }

            @Override
            public boolean onSuccess(List<AddressBean> list) throws Exception {
                addressLL.setData(list, provinceId, cityId, areaId);
                return super.onSuccess(list);
            }
        });
    }

    public interface SelectAddressListener {
        void selectAddress(AddressBean province, AddressBean city, AddressBean area, String addressStr);
    }

    public void setSelectAddressListener(SelectAddressListener listener) {
        this.listener = listener;
    }
}
