package cn.com.jalmevan.widget.dialog;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A dialog holding a list: the page gives the adapter and the item click listener.
 */
public class ListDialogHelper extends DialogHelper {
    protected final ListView listView;

    public ListDialogHelper(Context context) {
        this(context, new ListView(context));
    }

    private ListDialogHelper(Context context, ListView listView) {
        super(context, listView);
        this.listView = listView;
    }

    public ListView getListView() {
        return listView;
    }

    public ListDialogHelper setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
        return this;
    }

    public ListDialogHelper setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
        return this;
    }
}
