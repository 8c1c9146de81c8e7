/*
 * Shows city names as text rows whose colour marks their state. The chosen row is orange. Rows
 * before qhitem are black, and the rest are grey. setSelectedPosition and setQhitem only store
 * values, so the caller redraws the list to see them.
 */
package cn.com.jalmevan.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.pojo.City;

import java.util.ArrayList;

/**
 * The cities of the school picker; the chosen city is marked, and qhitem counts the cities that
 * are open, listed first.
 */
public class MyAdapter extends TAdapter<City> {

    /**
     * -1 matches no row, so nothing is marked until a position is set.
     */
    private int selectedPosition = -1;
    /**
     * Starts at 0, so every unselected row is grey until setQhitem is called.
     */
    private int qhitem;

    public MyAdapter(Context context, ArrayList<City> cityList) {
        super(context);
        // Unlike setCityList, this assigns the list directly. A null list stays null, which
        // getCount treats as zero rows, and no redraw is requested.
        mList = cityList;
    }

    public void setCityList(ArrayList<City> cityList) {
        setList(cityList);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setQhitem(int qhitem) {
        this.qhitem = qhitem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = textRow(convertView, getItem(position).getCity_name());
        // Selection wins over qhitem. Example: with qhitem 3 and selected 5, rows 0 to 2 are
        // black, rows 3 and 4 are grey, and row 5 is orange.
        row.setTextColor(position == selectedPosition ? Color.rgb(0xFF, 0x66, 0x00)
                : position < qhitem ? Color.BLACK : Color.GRAY);
        return row;
    }
}
