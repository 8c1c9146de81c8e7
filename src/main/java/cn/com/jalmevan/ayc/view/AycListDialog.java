/*
 * Shows a list of ITagString items in a ListDialogHelper dialog, with each row displaying the
 * item's getTag() text and the last chosen row highlighted. setData builds a fresh adapter over
 * the caller's list and installs a click handler. A click reports the item to the registered
 * listener, moves the highlight and dismisses the dialog. The click handler and the adapter share
 * currentPosition: the handler writes it and setItem reads it to mark one row selected. The
 * listener field is read at click time, so it may be set before or after setData.
 */
package cn.com.jalmevan.ayc.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.widget.dialog.ListDialogHelper;

import java.util.List;

public class AycListDialog<T extends ITagString> extends ListDialogHelper {

    private StringAdapter stringAdapter;
    /**
     * Index of the highlighted row; setData resets it to 0, so the first row is highlighted until
     * a click moves it.
     */
    private int currentPosition;

    public AycListDialog(Context context) {
        super(context);
    }


    private OnItemClickListner<T> onItemClickListner;

    public void setOnItemClickListner(OnItemClickListner<T> onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public void setData(final List<T> list) {
        currentPosition = 0;
        stringAdapter = new StringAdapter(context, list);
        setAdapter(stringAdapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback fires only for an in-range, non-null item; with three items,
                // position 3 or a null entry skips it, but the highlight still moves and the
                // dialog still closes.
                if (onItemClickListner != null && list != null && position < list.size() && list.get(position) != null) {
                    onItemClickListner.onItemClick(position, list.get(position));
                }
                currentPosition = position;
                // Redrawing makes setItem compare every position against the new currentPosition,
                // so only the clicked row stays selected.
                stringAdapter.notifyDataSetChanged();
                dissmiss();
            }
        });
    }

    private class StringAdapter extends BaseListAdapter<T> {

        public StringAdapter(Context context, List<T> list) {
            super(context, list);
        }

        @Override
        protected BaseViewHolder getViewHolder() {
            return new StringHolder();
        }

        @Override
        protected void setItem(BaseViewHolder holder, int position) {
            // A null item leaves its row unbound.
            if (holder == null || getItem(position) == null) {
                return;
            }
            StringHolder stringHolder = (StringHolder) holder;
            stringHolder.getText().setText(getItem(position).getTag());
            stringHolder.getRoot().setSelected(currentPosition == position);
        }

        @Override
        protected int getItemLayoutId() {
            // Returns 0; StringHolder inflates its own row layout in its getView methods instead.
            return 0;
        }


        private class StringHolder extends BaseViewHolder {

            private LinearLayout root;
            private TextView text;


            @Override
            public View getView() {
                // Inflates at most once per holder and only when a context is present; later calls
                // return the cached view.
                if (view == null && context != null) {
                    view = mInflater.inflate(R.layout.ayc_item_simple_string, null);
                }
                return view;
            }

            @Override
            public View getView(ViewGroup viewGroup) {
                if (view == null && context != null) {
                    view = mInflater.inflate(R.layout.ayc_item_simple_string, viewGroup, false);
                }
                return view;
            }

            public LinearLayout getRoot() {
                // The root is looked up on first use and cached, and looked up again whenever
                // isNeedNew(root) returns true.
                if (isNeedNew(root)) {
                    root = (LinearLayout) findViewById(R.id.root);
                }
                return root;
            }

            public TextView getText() {
                if (isNeedNew(text)) {
                    text = (TextView) findViewById(R.id.text);
                }
                return text;
            }
        }
    }


    public interface OnItemClickListner<T> {
        void onItemClick(int position, T t);
    }
}
