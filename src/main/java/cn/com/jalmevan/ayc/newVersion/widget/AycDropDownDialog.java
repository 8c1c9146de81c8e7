/*
 * Dialog that shows a list of EnumInfoBean names at a chosen offset from the top of the screen and
 * reports taps to an optional listener. Each constructor runs init to build the list and the
 * window; setDatas fills the adapter, and show(x, y) sizes and places the window.
 */
package cn.com.jalmevan.ayc.newVersion.widget;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.model.student.enumType.EnumInfoBean;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;

import java.util.List;

public class AycDropDownDialog extends Dialog {

    private CommonAdapter<EnumInfoBean> mAdapter;
    private List<EnumInfoBean> mDatas;
    private onItemClickListener mOnItemClickListener;

    public AycDropDownDialog(Context context) {
        super(context);
        init(context);
    }

    public AycDropDownDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected AycDropDownDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    protected void init(Context mContext) {
        // The inflated layout root itself is used as the list.
        RecyclerView rvRoot = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.ayc_dialog_filter_salary, null);
        rvRoot.setLayoutManager(new LinearLayoutManager(mContext));
        // mDatas is still null at construction; rows appear only once setDatas hands a list to the
        // adapter.
        mAdapter = new CommonAdapter<EnumInfoBean>(mContext, R.layout.ayc_item_dialog_drop_down, mDatas) {
            @Override
            public void convert(final ViewHolder holder, final EnumInfoBean enumInfoBean) {
                holder.setText(R.id.tv, enumInfoBean.getName());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time; the dialog stays open after the
                        // callback.
                        if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(holder.getAdapterPosition(), enumInfoBean);
                    }
                });
            }
        };
        rvRoot.setAdapter(mAdapter);
        // Window features must be requested before setContentView, so this call comes first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With top gravity, the y set in show is an offset down from the top edge.
        getWindow().setGravity(Gravity.TOP);
        setContentView(rvRoot);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Sets full width and content height, applies x and y as offsets from the top gravity, then
     * shows the dialog.
     */
    public void show(int x, int y) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = x;
        layoutParams.y = y;
        getWindow().setAttributes(layoutParams);
        show();
    }

    /**
     * Returns this so it can be chained with setOnItemClickListener and show.
     */
    public AycDropDownDialog setDatas(List<EnumInfoBean> datas) {
        mDatas = datas;
        mAdapter.setDatas(datas);
        return this;
    }

    public AycDropDownDialog setOnItemClickListener(onItemClickListener listener){
        this.mOnItemClickListener  = listener;
        return this;
    }
    public interface onItemClickListener{
        void onItemClick(int position,EnumInfoBean bean);
    }
}
