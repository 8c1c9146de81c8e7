/*
 * Turns each drawable name of the list into a square image cell, looking the resource up by name
 * in the app's own package.
 */
package cn.com.jalmevan.kj.com.jalmevan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The ready-made avatars to pick from, by drawable name, side by side.
 */
public class PhotoSelectAdapter extends ArrayAdapter<String> {

    public PhotoSelectAdapter(Context context, List<String> names) {
        super(context, 0, names);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        // 56 dp in pixels: density 2.0 gives 112, density 1.5 gives 84.
        int size = (int) (56 * getContext().getResources().getDisplayMetrics().density);
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        // getIdentifier returns 0 for a name that has no drawable.
        image.setImageResource(getContext().getResources().getIdentifier(getItem(position), "drawable",
                getContext().getPackageName()));
        return image;
    }
}
