/*
 * Shows a plain list of strings and reports the tapped index to a listener the caller supplies.
 * show puts the items in the extras and parks the listener in ObjectSessionStore, so the intent
 * carries only the key the store returns. onInitParams reads both back, a tap finishes the screen
 * and calls the listener, and onDestroy frees the stored listener once the activity is really
 * finishing.
 */
package cn.com.jalmevan.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.views.ObjectSessionStore;

/**
 * A list of choices; a tap tells the listener the index chosen and closes the list, back closes
 * it with no choice.
 */
public class CommonChooseActivity extends BasicActivity {

    public interface OnChooseListener {
        void onChoose(int index);
    }

    private String[] items;
    private OnChooseListener listener;

    public static void show(Activity activity, String[] items, OnChooseListener listener) {
        Intent intent = new Intent(activity, CommonChooseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray("items", items);
        bundle.putString("listener", ObjectSessionStore.insertObject(listener));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        items = bundle.getStringArray("items");
        listener = (OnChooseListener) ObjectSessionStore.getObject(bundle.getString("listener"));
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        ListView list = new ListView(this);
        // A null items array shows an empty list.
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                items == null ? new String[0] : items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // finish is requested before the callback, so the list is already closing when the
                // listener gets position, the index into items.
                finish();
                if (listener != null) {
                    listener.onChoose(position);
                }
            }
        });
        setContentView(list);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a final finish frees the stored listener. A destroy for a configuration change
        // keeps it, so the recreated activity can read the same key again in onInitParams.
        if (isFinishing()) {
            ObjectSessionStore.removeObject(getIntent().getStringExtra("listener"));
        }
    }
}
