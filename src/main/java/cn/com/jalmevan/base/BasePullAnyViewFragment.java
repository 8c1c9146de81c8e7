package cn.com.jalmevan.base;

import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.comlibs.R;

import org.xmlpull.v1.XmlPullParser;

/**
 * A loading page whose body (getLayoutById()) scrolls inside a pull-down refresh layout: a pull
 * reloads the data through onReloadData() (also run once when the page is made), and the page
 * calls onLoadFinish() when the data is in.
 * The body is stretched to at least the height of the page. A page whose getSuccessLayoutId()
 * names a layout that holds a view with the id base_pull_any_view_fragment_srf (a bar below the
 * body ...) gets that layout, with the refresh layout in that view's place.
 */
public abstract class BasePullAnyViewFragment extends BaseLodingFragment {
    protected CstSwipeRefreshLayout refreshLayout;
    /**
     * The scroll view that holds the body, inside the refresh layout.
     */
    protected NestedScrollView scrollView;

    @Override
    protected int getSuccessLayoutId() {
        return 0;
    }

    @Override
    protected boolean inflateSuccessViewById() {
        return false;
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout parent) {
        // The view tree is refresh layout, then scroll view, then body.
        refreshLayout = new CstSwipeRefreshLayout(mActivity);
        // The refresh layout takes the slot's id, so lookups by that id still find it after it
        // replaces the slot.
        refreshLayout.setId(R.id.base_pull_any_view_fragment_srf);
        refreshLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView = new NestedScrollView(mActivity);
        // This stretches a short body to the full height of the page.
        scrollView.setFillViewport(true);
        refreshLayout.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The body is inflated with the scroll view as parent but unattached, so its root's layout
        // attributes are kept.
        View body = LayoutInflater.from(mActivity).inflate(getLayoutById(), scrollView, false);
        scrollView.addView(body);
        int page = getSuccessLayoutId();
        // Checking the layout's XML first means a page layout without the slot is never inflated.
        // The page then gets the plain refresh layout.
        if (page == 0 || !holdsBodySlot(page)) {
            return refreshLayout;
        }
        View shell = LayoutInflater.from(mActivity).inflate(page, parent, false);
        View slot = shell.findViewById(R.id.base_pull_any_view_fragment_srf);
        ViewGroup holder = (ViewGroup) slot.getParent();
        int index = holder.indexOfChild(slot);
        holder.removeView(slot);
        // The refresh layout takes the slot's index and layout params, so it gets the slot's place
        // and size in the page.
        holder.addView(refreshLayout, index, slot.getLayoutParams());
        return shell;
    }

    /** Whether the layout holds the view the body's refresh layout takes the place of. */
    private boolean holdsBodySlot(int layout) {
        XmlResourceParser parser = getResources().getLayout(layout);
        try {
            // Every start tag is scanned for an android:id equal to the slot id.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getAttributeResourceValue(
                        "http://schemas.android.com/apk/res/android", "id", 0) == R.id.base_pull_any_view_fragment_srf) {
                    return true;
                }
            }
        } catch (Exception e) {
            // A layout that cannot be read counts as having no slot, so the page falls back to the
            // plain refresh layout.
            return false;
        } finally {
            parser.close();
        }
        return false;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        refreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReloadData();
            }
        });
        // initView runs before the first load, so the page's views exist when the data arrives.
        initView();
        // the page's first load
        onReloadData();
    }

    /**
     * The body layout of the page.
     */
    protected abstract int getLayoutById();

    protected abstract void initView();

    /**
     * Shows the refresh spinner and reloads.
     */
    public void onAutoRefresh() {
        // This is null until the view is built; the reload still runs then, only without a
        // spinner.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        onReloadData();
    }

    /**
     * The data is in: the refresh spinner stops.
     */
    public void onLoadFinish() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
