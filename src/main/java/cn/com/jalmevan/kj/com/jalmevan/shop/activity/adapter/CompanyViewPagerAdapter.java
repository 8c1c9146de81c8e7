package cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter;

import android.view.View;

import java.util.List;

/**
 * The pictures of a company page, one view each.
 */
public class CompanyViewPagerAdapter extends cn.com.jalmevan.views.ViewPagerAdapter {

    public CompanyViewPagerAdapter(List<View> views) {
        // Pages follow the list's order; this class adds nothing to the base adapter.
        super(views);
    }
}
