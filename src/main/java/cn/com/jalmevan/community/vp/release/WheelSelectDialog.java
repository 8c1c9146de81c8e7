/*
 * Shows a bottom-anchored dialog with a scrolling wheel of items, each labelled by its
 * getItemContent text, under a title and confirm and cancel buttons. Setting data moves the
 * selection to the first entry, and the selection then follows the wheel each time scrolling ends.
 * Confirm hands the selected item to OnItemSelectListener, and either button dismisses the dialog.
 */
package cn.com.jalmevan.community.vp.release;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.vp.release.contact.IWheelSelectView;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelSelectDialog<T extends IWheelSelectView> extends Dialog {
    protected List<T> list;
    private OnItemSelectListener<T> onItemSelectListener;
    private ScrollerNumberPicker wheelView;
    private TextView confrimTV;
    private TextView cancelTV;
    private TextView titleTV;
    /**
     * The item the wheel last settled on, or the first item after setData. It stays null until a
     * non-empty list is given.
     */
    private T setcletedBean;

    public WheelSelectDialog(Context con, String title, OnItemSelectListener<T> listener) {
        this(con, title, null, listener);
    }

    public WheelSelectDialog(Context con, String title, List<T> list,
                             OnItemSelectListener<T> listener) {
        super(con);
        this.onItemSelectListener = listener;
        // The list must be assigned before init, because init calls setData, which reads it. A
        // list passed in is kept by reference, so setList later clears and refills that same list.
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        init(con);
        // The title is set after init because titleTV exists only once the layout has been
        // inflated.
        setTitle(title);
    }

    public interface OnItemSelectListener<T> {
        void OnSeclected(T selectedBean);
    }

    private void init(Context context) {
        // Android throws if requestFeature is called after content has been added, so this must
        // come before setContentView below.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.PopBottomAnimStyle);
        // Zero decor padding together with a width of Constant.SCREEN_WIDTH lets the sheet span
        // the full screen width.
        getWindow().getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = Constant.SCREEN_WIDTH;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        View view = View.inflate(context, R.layout.dialog_wheel_select, null);
        this.setContentView(view);
        confrimTV = (TextView) view.findViewById(R.id.tv_confirm);
        cancelTV = (TextView) view.findViewById(R.id.tv_cancel);
        titleTV = (TextView) view.findViewById(R.id.tv_title);
        NoNullUtils.setOnClickListener(confrimTV, onClickListener);
        NoNullUtils.setOnClickListener(cancelTV, onClickListener);

        wheelView = (ScrollerNumberPicker) view.findViewById(R.id.wheel_select);

        setData();
        wheelView.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                // An index outside the list is ignored, and the previous selection stays.
                if (id >= 0 && id < list.size()) {
                    setcletedBean = list.get(id);
                }
            }
        });
    }

    public void setList(List<T> list) {
        // The items are copied before this.list is cleared, so passing the dialog's own list does
        // not wipe what is being re-added. A null or empty list leaves the wheel empty and keeps
        // the old selection.
        List<T> items = list == null ? null : new ArrayList<>(list);
        this.list.clear();
        if (items != null && !items.isEmpty()) {
            this.list.addAll(items);
        }
        setData();
    }

    private void setData() {
        wheelView.setData(getList(list));
        // The wheel returns to index 0 on every data change, matching the selection set just
        // below.
        wheelView.setDefault(0);
        if (!list.isEmpty()) {
            setcletedBean = list.get(0);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == confrimTV) {
                if (onItemSelectListener != null && setcletedBean != null) {
                    onItemSelectListener.OnSeclected(setcletedBean);
                }
            } else if (v == cancelTV) {

            }
            // Confirm and cancel both dismiss. Confirm notifies only when a listener and a
            // selection both exist.
            WheelSelectDialog.this.dismiss();
        }
    };

    public void setTitle(String title) {
        NoNullUtils.setText(titleTV, title);
    }

    /**
     * Null beans are skipped, so the wheel shows labels only for non-null items.
     */
    private ArrayList<String> getList(List<T> list) {
        ArrayList<String> all = new ArrayList<>();
        if (list != null) {
            for (T bean : list) {
                if (bean != null) {
                    all.add(bean.getItemContent());
                }
            }
        }
        return all;
    }
}
