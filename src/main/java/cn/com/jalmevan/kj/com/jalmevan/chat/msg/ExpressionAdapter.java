/*
 * Draws each drawable name of one picker page as a fixed-size square image, found by name; the
 * resource id given to the constructor goes to ArrayAdapter, but getView builds its own ImageView.
 */
package cn.com.jalmevan.kj.com.jalmevan.chat.msg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The ready-made pictures of a page of the picker, by drawable name.
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

    public ExpressionAdapter(Context context, int resource, List<String> names) {
        super(context, resource, names);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused; any other view is replaced by a new one.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        // 56 dp in pixels; at density 3.0 that is 168.
        int size = (int) (56 * getContext().getResources().getDisplayMetrics().density);
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        image.setImageResource(getContext().getResources().getIdentifier(getItem(position), "drawable",
                getContext().getPackageName()));
        return image;
    }
}
