/*
 * Shows drawable resource ids as square picture cells, 160 dp on a side, one per item.
 */
package cn.com.jalmevan.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;


import java.util.List;

/**
 * The screenshots of a game, side by side.
 */
public class GameDetailImgAdapter extends TAdapter<Integer> {

    public GameDetailImgAdapter(Context context) {
        super(context);
    }

    public void setData(List<Integer> data) {
        setList(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No URL is passed, and the resource is set after imageCell returns, so the cell ends up
        // showing the resource.
        android.widget.ImageView cell = imageCell(convertView, null, 160);
        cell.setImageResource(getItem(position));
        return cell;
    }
}
