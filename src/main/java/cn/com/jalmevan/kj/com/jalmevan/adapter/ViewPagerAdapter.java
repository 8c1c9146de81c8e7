package cn.com.jalmevan.kj.com.jalmevan.adapter;

import android.view.View;

import java.util.List;

/**
 * Pages made of ready views (banners, label pages).
 */
public class ViewPagerAdapter extends cn.com.jalmevan.views.ViewPagerAdapter {

    public ViewPagerAdapter(List<View> views) {
        // Adds nothing; all paging of the given views comes from the superclass.
        super(views);
    }
}
