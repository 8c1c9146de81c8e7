/*
 * Feeds a grid of Emojicon cells plus one extra trailing cell that acts as a delete key. Each
 * cell's click reports its position, the entity and whether it was the delete cell to the listener
 * passed into the constructor. The view holder inflates its own item layout and looks up its child
 * views lazily.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.widget.emoji.Emojicon;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;
import cn.com.comlibs.R;

import java.util.List;

public class CstEmojiAdapter extends BaseListAdapter<Emojicon> {
    private int height = 0;

    public interface OnClickItemListener {
        void onClick(int position, Emojicon item, boolean isDel);
    }

    private OnClickItemListener onClickItemListener;

    public CstEmojiAdapter(Context context, List<Emojicon> list, OnClickItemListener onClickItemListener) {
        super(context, list);
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ViewHolder();
    }

    @Override
    public int getCount() {
        // One more than the list size, for the delete cell: a list of 20 gives 21 cells with the
        // delete cell at position 20, an empty list gives only the delete cell, and a null list
        // gives none.
        return list != null ? list.size() + 1 : 0;
    }

    @Override
    protected int getItemLayoutId() {
        // The holder inflates its item layout itself, in getView.
        return 0;
    }

    @Override
    protected void setItem(BaseViewHolder holder, final int position) {
        Emojicon item;
        // The position equal to the list size is the delete cell, backed by a placeholder Emojicon
        // rather than a list item.
        if (position == list.size()) {
            item = Emojicon.fromChars("emoji_del");
        } else {
            item = getItem(position);
        }

        if (item == null || holder == null) {
            return;
        }
        if (!(holder instanceof CstEmojiAdapter.ViewHolder)) {
            return;
        }

        ViewHolder viewHolder = (ViewHolder) holder;

        final Emojicon clickedEmojicon = item;
        setOnClickListener(viewHolder.getView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isDel = position == list.size();
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(position, clickedEmojicon, isDel);
                }
            }
        });
        int icon = item.getIcon();
        if (position == list.size()) {
            setVisible(viewHolder.getDel(), true);
            setVisible(viewHolder.getIvEmoji(), false);
        } else {
            setVisible(viewHolder.getDel(), false);
            // An icon of -1 leaves the image unset, though the image view is still made visible.
            if (icon != -1) {
                setImageView(viewHolder.getIvEmoji(), icon);
            }
            setVisible(viewHolder.getIvEmoji(), true);
        }
    }

    private class ViewHolder extends BaseViewHolder {
        private EmojiconTextView emoji;
        private ImageView del;
        private ImageView ivEmoji;

        @Override
        public View getView() {
            if (view == null && context != null) {
                view = LayoutInflater.from(context).inflate(R.layout.cst_emoji_item, null);
            }
            return view;
        }

        public ImageView getDel() {
            // Child lookups need getView to have run first; before that, view is null and these
            // getters return null.
            if (del == null && view != null) {
                del = view.findViewById(R.id.emoji_item_del);
            }
            return del;
        }

        public ImageView getIvEmoji() {
            if (ivEmoji == null && view != null) {
                ivEmoji = view.findViewById(R.id.iv_emoji_item);
            }
            return ivEmoji;
        }
    }
}
