/*
 * A compound LinearLayout that shows either a no-address layout or the addressee, phone, full
 * address, an optional type label and a default marker. setAddress stores the bean and calls
 * updateUI to redraw. A click on the whole view reports to the listener, calling onNoAddressClick
 * or onAddressClick depending on whether a bean is set. isJustDisplay starts true, so clicks only
 * hide the arrow until setJustDisplay(false) is called. All view access goes through NoNullUtils
 * helpers.
 */
package cn.com.jalmevan.myshop.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.mine.bean.IBaseAddressBean;
import cn.zalbetix.base.common.utils.code.NoNullUtils;

public class CstAddressView<T extends IBaseAddressBean> extends LinearLayout {

    /**
     * setJustDisplay does not redraw, so the arrow changes only on the next setAddress or click.
     */
    private boolean isJustDisplay = true;
    private T addressBean;
    private Context context;
    private LinearLayout noAddressLayout;
    private LinearLayout hasAddressLayout;
    private TextView nameTV;
    private TextView phoneTV;
    private TextView addressTV;
    private TextView isDefaultTV;
    private TextView typeTV;
    private ImageView rightArrowIV;
    private OnAddressClickListener onAddressClickListener;

    public void setJustDisplay(boolean justDisplay) {
        isJustDisplay = justDisplay;
    }

    public CstAddressView(Context context) {
        this(context, null);
    }

    public CstAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // attachToRoot is true, so rootView is this view and the layout's children are added to
        // it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.myshop_view_cst_address, this, true);
        noAddressLayout = rootView.findViewById(R.id.layout_no_address);
        hasAddressLayout = rootView.findViewById(R.id.layout_has_address);
        nameTV = rootView.findViewById(R.id.tv_name);
        phoneTV = rootView.findViewById(R.id.tv_name_phone);
        addressTV = rootView.findViewById(R.id.tv_address_full);

        rightArrowIV = rootView.findViewById(R.id.iv_right);
        typeTV = rootView.findViewById(R.id.tv_type);
        isDefaultTV = rootView.findViewById(R.id.tv_default);

        NoNullUtils.setOnClickListener(this, new OnClickListener() {
            @Override
            public void onClick(View view) {
                // In selectable mode the arrow is shown and the listener, if set, is called. In
                // display-only mode the click just hides the arrow.
                if (!isJustDisplay) {
                    NoNullUtils.setVisible(rightArrowIV, true);
                    if (addressBean == null) {
                        if (onAddressClickListener != null) {
                            onAddressClickListener.onNoAddressClick();
                        }
                    } else {
                        if (onAddressClickListener != null) {
                            onAddressClickListener.onAddressClick(addressBean);
                        }
                    }
                } else {
                    NoNullUtils.setVisible(rightArrowIV, false);
                }
            }
        });
        // Runs before any address is set, so the no-address layout shows first.
        updateUI();
    }

    public void setAddress(T addressBean) {
        this.addressBean = addressBean;
        updateUI();
    }

    private void updateUI() {
        if (addressBean == null) {
            NoNullUtils.setVisible(noAddressLayout, true);
            NoNullUtils.setVisible(hasAddressLayout, false);
        } else {
            NoNullUtils.setVisible(noAddressLayout, false);
            NoNullUtils.setVisible(hasAddressLayout, true);
            NoNullUtils.setText(nameTV, addressBean.getAddressee());
            NoNullUtils.setText(phoneTV, addressBean.getPhone());
            NoNullUtils.setText(addressTV, addressBean.getFullAddress());
            // The type label is hidden when the type string is empty, so no blank tag appears.
            if (!NoNullUtils.isEmpty(addressBean.getTypeStr())) {
                NoNullUtils.setVisible(typeTV, true);
                NoNullUtils.setText(typeTV, addressBean.getTypeStr());
            } else {
                NoNullUtils.setVisible(typeTV, false);
            }
            NoNullUtils.setVisible(isDefaultTV, addressBean.isDefault());
        }

        // The arrow is visible exactly when the view is selectable.
        NoNullUtils.setVisible(rightArrowIV, !isJustDisplay);
    }

    public void setOnAddressClickListener(OnAddressClickListener onAddressClickListener) {
        this.onAddressClickListener = onAddressClickListener;
    }

    /**
     * T here is separate from the class's T. The field uses the raw type, so onAddressClick
     * receives the bean unchecked.
     */
    public interface OnAddressClickListener<T> {
        void onAddressClick(T address);

        void onNoAddressClick();
    }

}
