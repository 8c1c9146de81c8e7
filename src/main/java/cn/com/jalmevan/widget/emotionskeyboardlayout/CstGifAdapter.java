/*
 * A list adapter that shows each Emojicon as a cell with its content text and an image loaded from
 * its local path, and reports taps to the OnClickItemListener given at construction. setItem binds
 * one position through a lazily inflated ViewHolder.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.emoji.Emojicon;
import cn.com.comlibs.R;

import java.util.List;

//表情
public class CstGifAdapter extends BaseListAdapter<Emojicon> {

    private int height=0;

    public CstGifAdapter(Context context, List<Emojicon> list, OnClickItemListener onClickItemListener) {
        super(context, list);
        this.onClickItemListener = onClickItemListener;
    }

    private OnClickItemListener onClickItemListener;

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder holder, final int position) {

        // Null items, null holders and holders of another type leave the cell unbound, including
        // its click handler.
        final Emojicon emojicon = getItem(position);
        if (emojicon == null || holder == null || !(holder instanceof ViewHolder)) return;
        ViewHolder viewHolder = (ViewHolder) holder;
        NoNullUtils.setText(viewHolder.getTvContent(), emojicon.getContent());
        LoadImgUtils.loadImageFitCenter(viewHolder.getIvEmoji(), emojicon.getLocalPath());
        // The position and emojicon are captured at each binding, so a recycled cell reports
        // whatever it was last bound to; isDel is always false here.
        setOnClickListener(viewHolder.getView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(position, emojicon, false);
                }
            }
        });
    }

    public interface OnClickItemListener {
        void onClick(int position, Emojicon emojicon, boolean isDel);
    }

    private class ViewHolder extends BaseViewHolder {
        private ImageView ivEmoji;
        private TextView tvContent;

        @Override
        public View getView() {
            // Without a context no view is inflated and null is returned; once inflated, the view
            // is reused.
            if (view == null && context != null)
                view = LayoutInflater.from(context).inflate(R.layout.cst_gif_item, null);
            return view;
        }

        public TextView getTvContent() {
            if (isNeedNew(tvContent)) {
                tvContent = (TextView) findViewById(R.id.content);
            }
            return tvContent;
        }

        public ImageView getIvEmoji() {
            if (isNeedNew(ivEmoji)) {
                // Looks up through the inflated view, so getView must have run first.
                ivEmoji = (ImageView) view.findViewById(R.id.iv_emoji_item);
            }
            return ivEmoji;
        }
    }

    @Override
    protected int getItemLayoutId() {
        return 0;
    }

}
