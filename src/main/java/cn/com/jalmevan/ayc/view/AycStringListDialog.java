/*
 * Presents plain strings in a ListDialogHelper dialog and remembers which row was last picked.
 * setData wraps the list in a new StringAdapter and sets a click handler. A tap forwards the
 * position and string to OnItemClickListner, stores the position, redraws the rows and closes the
 * dialog. currentPosition is the state both halves share: the click handler writes it and setItem
 * reads it to set each row root's selected state.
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

public class AycStringListDialog extends ListDialogHelper {

    private StringAdapter stringAdapter;
    private int currentPosition;

    public AycStringListDialog(Context context) {
        super(context);
    }


    /**
     * Declared with the raw OnItemClickListner type, so the string reaches the callback typed as
     * Object.
     */
    private OnItemClickListner onItemClickListner;

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public void setData(final List<String> list) {
        // Each setData call starts the highlight back at the first row, even if a different row
        // had been picked before.
        currentPosition = 0;
        stringAdapter = new StringAdapter(context, list);
        setAdapter(stringAdapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a missing listener, a null list, a position past the end or a
                // null string; whatever the guard decides, the highlight moves and the dialog
                // closes.
                if (onItemClickListner != null && list != null && position < list.size() && list.get(position) != null) {
                    onItemClickListner.onItemClick(position, list.get(position));
                }
                currentPosition = position;
                stringAdapter.notifyDataSetChanged();
                dissmiss();
            }
        });
    }

    private class StringAdapter extends BaseListAdapter<String> {

        public StringAdapter(Context context, List<String> list) {
            super(context, list);
        }

        @Override
        protected BaseViewHolder getViewHolder() {
            return new StringHolder();
        }

        @Override
        protected void setItem(BaseViewHolder holder, int position) {
            if (holder == null || getItem(position) == null) {
                return;
            }
            StringHolder stringHolder = (StringHolder) holder;
            // Each row shows the string itself; the selected state on the root marks the row
            // matching currentPosition.
            stringHolder.getText().setText(getItem(position));
            stringHolder.getRoot().setSelected(currentPosition == position);
        }

        @Override
        protected int getItemLayoutId() {
            return 0;
        }


        private class StringHolder extends BaseViewHolder {

            private LinearLayout root;
            private TextView text;


            @Override
            public View getView() {
                if (view == null && context != null) {
                    view = mInflater.inflate(R.layout.ayc_item_simple_string, null);
                }
                return view;
            }

            @Override
            public View getView(ViewGroup viewGroup) {
                if (view == null && context != null) {
                    // Passing the parent with attachToRoot false resolves the row's layout params
                    // against the list without adding the row to it.
                    view = mInflater.inflate(R.layout.ayc_item_simple_string, viewGroup, false);
                }
                return view;
            }

            public LinearLayout getRoot() {
                if (isNeedNew(root)) {
                    root = (LinearLayout) findViewById(R.id.root);
                }
                return root;
            }

            public TextView getText() {
                // The text view is fetched from the inflated row on first use and kept for later
                // bindings.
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
