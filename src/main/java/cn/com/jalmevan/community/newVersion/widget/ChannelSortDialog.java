/*
 * Shows a dialog anchored to the bottom of the screen that lists channel groups by name, lets the
 * user tap a row to mark it, and reports the marked position when the finish view is tapped. Every
 * constructor calls init, which inflates the layout, binds the list to a recycler adapter and sets
 * up the window. The marked row is held in selectItem, which both the row click handler and
 * setDefault change before refreshing the adapter, so the highlight and the reported position
 * agree. Callers chain OnItemClickListener and setDefault after construction and before show.
 */
package cn.com.jalmevan.community.newVersion.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.newVersion.model.ChannelGroupBaseBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

public class ChannelSortDialog extends Dialog implements IBeanTypes {


    /**
     * Receives the marked position on finish; it may stay null, in which case finish only
     * dismisses the dialog.
     */
    private OnFinishClickListener mOnItemClickListener;
    private CommonAdapter commonAdapter;

    public ChannelSortDialog OnItemClickListener(OnFinishClickListener OnItemClickListener) {
        mOnItemClickListener = OnItemClickListener;
        return this;
    }

    /**
     * Adapter position of the highlighted row; it starts at 0, so the first row is highlighted and
     * reported unless a tap or setDefault changes it.
     */
    private int selectItem = 0;

    public interface OnFinishClickListener {
        void onFinishClick(int position);

    }

    /**
     * Relies on init having created commonAdapter, which every constructor does; the full refresh
     * repaints both the old and the new highlighted row. No range check is made, so an
     * out-of-range value highlights no row but is still reported on finish.
     */
    public ChannelSortDialog setDefault(int temp) {
        selectItem = temp;
        commonAdapter.notifyDataSetChanged();
        return this;
    }

    public ChannelSortDialog(Context context, int themeResId, List<ChannelGroupBaseBean> list) {
        super(context, themeResId);
        init(context, list);
    }

    public ChannelSortDialog(Context context, List<ChannelGroupBaseBean> list) {
        super(context);
        init(context, list);
    }

    protected ChannelSortDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, List<ChannelGroupBaseBean> list) {
        super(context, cancelable, cancelListener);
        init(context, list);
    }

    private void init(Context context, List<ChannelGroupBaseBean> list) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View xview = inflater.inflate(R.layout.community_bbs_dialog_channel_sort, null);
        RecyclerView rv = xview.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        commonAdapter = new CommonAdapter<ChannelGroupBaseBean>(context, R.layout.community_bbs_dialog_channel_sort_item,
                list) {
            @Override
            public void convert(ViewHolder holder, final ChannelGroupBaseBean bean) {
                TextView item = holder.getView(R.id.item);
                item.setText(bean.getName());
                // Both colours are set on every bind because rows are recycled; without the else
                // branch a reused row could stay blue.
                if (getPosition(holder) == selectItem) {
                    item.setTextColor(Color.BLUE);
                } else {
                    item.setTextColor(Color.BLACK);
                }
                holder.setOnItemClickListener(getPosition(holder), bean,
                        new OnRecyclerViewItemClickListener<ChannelGroupBaseBean>() {

                            @Override
                            public void onClick(final int position, final ChannelGroupBaseBean o) {
                                // Only records the tap and repaints; the listener hears of it when
                                // finish is pressed.
                                selectItem = position;
                                notifyDataSetChanged();
                            }
                        });
            }
        };
        rv.setAdapter(commonAdapter);
        xview.findViewById(R.id.tvFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onFinishClick(selectItem);
                dismiss();
            }
        });
        // Window features must be requested before setContentView, so this step has to come first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.PopBottomAnimStyle);
        setContentView(xview);
        setCanceledOnTouchOutside(true);
        // Applied after setContentView so that full screen width and content height replace the
        // dialog's default size.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = Constant.SCREEN_WIDTH;
        getWindow().setAttributes(layoutParams);

    }
}
