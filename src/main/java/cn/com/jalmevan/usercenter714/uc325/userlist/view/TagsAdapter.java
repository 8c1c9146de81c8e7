package cn.com.jalmevan.usercenter714.uc325.userlist.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The tags of a TagCloudView: how many, the view of each, and each one's weight (popularity).
 */
public abstract class TagsAdapter {

    public abstract int getCount();

    /**
     * Called for positions 0 to getCount() - 1, in order, once per setAdapter.
     */
    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    public abstract int getPopularity(int position);

    public abstract void onThemeColorChanged(View view, int themeColor);
}
