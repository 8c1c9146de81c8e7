/*
 * Popup list of icon-and-title rows built on ListDialogHelper, which supplies the listView and
 * context used here. Callers fill it with setData or addData and register a click listener. Both
 * data methods change one internal list and notify the adapter, and the adapter and the click
 * handler read that same list by position.
 */
package cn.com.jalmevan.community.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.ListDialogHelper;

import java.util.ArrayList;
import java.util.List;

public  class BbsListDialog<T extends IListDialogBean> extends ListDialogHelper {
    private BaseAdapter baseAdapter;
    private List<T> list = new ArrayList<>();
    public BbsListDialog(Context context) {
        super(context);
        baseAdapter = new BeanAdapter();
        setAdapter(baseAdapter);
        // Fixes the list width to the q480 dimension with a q30 right margin, while the height
        // wraps the rows.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.q480), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.q30);
        listView.setLayoutParams(lp);
    }

    public BbsListDialog setData(List<T> list) {
        // Contents are copied into the dialog's own list, so later changes to the caller's list do
        // not show until setData is called again.
        this.list.clear();
        this.list.addAll(list);
        baseAdapter.notifyDataSetChanged();
        return this;
    }

    public void addData(T bean){
        list.add(bean);
        baseAdapter.notifyDataSetChanged();
    }

    public BbsListDialog setOnItemClickLisentner(final OnItemClickLisentner l) {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l1) {
                // The dialog closes before the callback runs, so a listener that opens another
                // screen or dialog does so after this one is gone.
                dissmissNow();
                // The item is looked up at click time, so it reflects the latest setData or
                // addData.
                l.onItemClick(list.get(i), i);
            }
        });

        return this;
    }


    class BeanAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public T getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Rows have no stable ids; the position doubles as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            // A row view is inflated only when none is recycled; the Holder constructor stores
            // itself in the view's tag, which is what the else branch reads back.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.bbs_item_list_dialog, viewGroup, false);
                holder = new Holder(view);
            } else {
                holder = (Holder) view.getTag();
            }
            holder.bindData(getItem(i));
            return view;
        }


        private class Holder {
            private ImageView ivIcon;
            private TextView tvTitle;

            public Holder(View view) {
                ivIcon = view.findViewById(R.id.ivIcon);
                tvTitle = view.findViewById(R.id.tvTitle);
                view.setTag(this);
            }

            public void bindData(T bean) {
                NoNullUtils.setText(tvTitle, bean.getTitle());
                NoNullUtils.setImageResource(ivIcon, bean.getIcon());
            }
        }
    }

    /**
     * Receives the tapped bean and its position; by then the dialog has already been dismissed.
     */
    public interface OnItemClickLisentner<T extends IListDialogBean> {
        void onItemClick(T bean, int i);
    }
}
