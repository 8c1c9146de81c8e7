/*
 * A dialog anchored to the bottom of the screen lists delivery-way options, marks one as chosen,
 * and reports that choice to a SelectListener when the user confirms. setList copies the options,
 * stores the preset upstairsDelivery value and flags the matching item. Tapping a selectable row
 * calls setChecked, which moves the flag and refreshes the adapter. The confirm button passes the
 * stored value and title to the listener. The fields upstairsDelivery and selectTypeStr are state
 * shared by setList, setChecked and the confirm handler.
 */
package cn.com.jalmevan.takeout.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.takeout.main.bean.TakeoutPreviewOrderBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class TakeoutOrderToFloorDialog extends Dialog {

    private RecyclerView recyclerView;
    private List<TakeoutPreviewOrderBean.DeliveryWayBean> list = new ArrayList<>();
    private CommonAdapter<TakeoutPreviewOrderBean.DeliveryWayBean> commonAdapter;
    /**
     * Holds the getUpstairsDelivery value of the chosen option; 0 means nothing is chosen, and the
     * confirm handler reports only values above 0.
     */
    int upstairsDelivery = 0;
    /**
     * Title of the item last matched in setList or setChecked, sent to the listener together with
     * upstairsDelivery.
     */
    String selectTypeStr = "";

    private View rootView;
    private SelectListener listener;

    public TakeoutOrderToFloorDialog(Context context) {
        super(context);

        // Inflated without a parent, so the layout root's size params are not applied; the window
        // attributes set below decide the size.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_order_to_floor, null);

        ImageView closeIV = (ImageView) rootView.findViewById(R.id.iv_close);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);

        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built on the same list instance that setList and setChecked change, so
        // flag changes appear once the adapter is notified.
        commonAdapter = new CommonAdapter<TakeoutPreviewOrderBean.DeliveryWayBean>(context, R.layout.item_order_to_floor, list) {
            @Override
            public void convert(ViewHolder viewHolder, TakeoutPreviewOrderBean.DeliveryWayBean o) {
                viewHolder.setText(R.id.tv_title, o.getTitle());
                viewHolder.setText(R.id.tv_content, o.getSubTitle());

                // Titles of rows that cannot be selected are grey; the check mark is visible only
                // when getSelected() is 1.
                viewHolder.setTextColor(R.id.tv_title, Color.parseColor(o.isCanSelect() ? "#333333" : "#999999"));
                if (!NoNullUtils.isEmpty(o.getTip())) {
                    viewHolder.setVisible(R.id.tv_tip, true);
                    viewHolder.setText(R.id.tv_tip, o.getTip());
                } else {
                    viewHolder.setVisible(R.id.tv_tip, false);
                }
                viewHolder.setVisible(R.id.tv_checked, o.getSelected() == 1);

                // Only the row at adapter position 0 shows the top divider.
                viewHolder.setVisible(R.id.tv_top_divider, viewHolder.getAdapterPosition() == 0);
            }
        };
        recyclerView.setAdapter(commonAdapter);

        commonAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutPreviewOrderBean.DeliveryWayBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TakeoutPreviewOrderBean.DeliveryWayBean deliveryWayBean, int position) {

                // Tapping a disabled row keeps the current choice. It shows the item's reason, or
                // a fixed message about upstairs-delivery hours when the reason is empty.
                if (deliveryWayBean.isCanSelect()) {
                    setChecked(deliveryWayBean.getUpstairsDelivery());
                } else {
                    if (!NoNullUtils.isEmpty(deliveryWayBean.getReason())) {
                        AlyToast.show(deliveryWayBean.getReason());
                    } else {
                        AlyToast.show("当前不在配送上楼运营时间内～");
                    }
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TakeoutPreviewOrderBean.DeliveryWayBean o, int position) {
                return false;
            }
        });

        TextView confirmTV = rootView.findViewById(R.id.confirmTV);

        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // When a listener is set but nothing is chosen (0 or less), a prompt toast is
                    // shown instead. The dialog is dismissed in every case, including when no
                    // listener is set.
                    if (upstairsDelivery > 0) {
                        listener.select(upstairsDelivery, selectTypeStr);
                    } else {
                        AlyToast.show("请选择用户类型");
                    }
                }
                dismiss();
            }
        });

        Window window = getWindow();
        // requestFeature has to run before setContentView at the end of the constructor, or
        // Android throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setGravity(Gravity.BOTTOM);//底部对齐
        window.setWindowAnimations(R.style.BottomAnimStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();

        // Full width and content height, together with bottom gravity, make the dialog a bottom
        // sheet.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setContentView(rootView);
    }

    /**
     * Example: options with values 1 and 2 and an argument of 2 flag the second item and set
     * selectTypeStr to its title. An argument of 3 matches no option, so every flag becomes 0 and
     * upstairsDelivery resets to 0.
     */
    public void setList(List<TakeoutPreviewOrderBean.DeliveryWayBean> list, int upstairsDelivery) {
        this.upstairsDelivery = upstairsDelivery;
        this.list.clear();

        if (list != null) {
            this.list.addAll(list);
        }

        if (commonAdapter != null) {
            commonAdapter.setList(this.list);
        }

        boolean selected = false;
        if (!NoNullUtils.isEmptyOrNull(this.list)) {
            for (TakeoutPreviewOrderBean.DeliveryWayBean item : this.list) {
                if (item.getUpstairsDelivery() == upstairsDelivery) {
                    selectTypeStr = item.getTitle();
                    item.setSelected(1);
                    selected = true;
                } else {
                    item.setSelected(0);
                }
            }

            // the given delivery type is not among the options, so nothing is selected
            if (!selected) {
                this.upstairsDelivery = 0;
            }
        }
    }

    public void setSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {

        super.show();
    }

    /**
     * Unlike setList, this method stores the value even when it matches no item.
     */
    private void setChecked(int upstairsDelivery) {
        this.upstairsDelivery = upstairsDelivery;

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (upstairsDelivery == list.get(i).getUpstairsDelivery()) {
                    selectTypeStr = list.get(i).getTitle();
                    list.get(i).setSelected(1);
                } else {
                    list.get(i).setSelected(0);
                }
            }
        }

        // Rebinds all rows so that the check marks follow the new flags.
        commonAdapter.notifyDataSetChanged();
    }

    public interface SelectListener {
        void select(int upstairsDelivery, String selectTypeStr);
    }
}
