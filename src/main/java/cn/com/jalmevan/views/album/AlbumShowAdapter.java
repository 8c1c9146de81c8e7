/*
 * Adapts photo beans to grid cells, each built in code as a center-cropped image with a tick image
 * over it. A cell's picture comes from the images array at its position, and its tick from the
 * bean at that position, so the two lists must line up index by index. A tap posts an empty
 * message whose what is the cell's position, and the handler owner updates the selection.
 */
package cn.com.jalmevan.views.album;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The photo grid of one album: each cell shows a photo (local path or address) and a tick when
 * chosen; a tap sends the cell's position to the handler as the message's what.
 */
public class AlbumShowAdapter extends ArrayAdapter<AlbumPhotoBean> {

    private final List<AlbumPhotoBean> photos;
    /**
     * Parallel to photos: images[i] is the path or address of photos.get(i).
     */
    private final String[] images;
    private final GridView gridView;
    private final Handler handler;

    public AlbumShowAdapter(Context context, int resource, List<AlbumPhotoBean> photos, String[] images,
                            GridView gridView, Handler handler) {
        super(context, resource, photos);
        this.photos = photos;
        this.images = images;
        this.gridView = gridView;
        this.handler = handler;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FrameLayout cell = (FrameLayout) convertView;
        ImageView image;
        ImageView tick;
        // A new cell is built only when there is nothing to recycle; recycled cells keep their two
        // children in the same order.
        if (cell == null) {
            cell = new FrameLayout(getContext());
            // The cell is as tall as a column is wide, which makes it square. Before the grid has
            // a column width (0), it wraps its content.
            int size = gridView.getColumnWidth() > 0 ? gridView.getColumnWidth() : AbsListView.LayoutParams.WRAP_CONTENT;
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            tick = new ImageView(getContext());
            tick.setImageResource(android.R.drawable.checkbox_on_background);
            cell.addView(tick, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        } else {
            // Child 0 is the photo and child 1 the tick, matching the order in which they were
            // added.
            image = (ImageView) cell.getChildAt(0);
            tick = (ImageView) cell.getChildAt(1);
        }
        String path = images[position];
        if (path != null && !path.startsWith("http")) {
            path = "file://" + path;
        }
        ImageLoader.getInstance().displayImage(path, image);
        image.setBackgroundColor(Color.LTGRAY);
        tick.setVisibility(photos.get(position).isChoose() ? View.VISIBLE : View.GONE);
        // The listener is set on every bind, because a recycled cell would otherwise report the
        // position it had before.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(position);
            }
        });
        return cell;
    }
}
