/*
 * A PagerAdapter that puts the pages of its ordered page sets into one run of pager positions. The
 * page count is the sum of the sets' page counts. A position is mapped to a page by subtracting
 * each set's count in turn. Each PageEntity builds its own view, and the adapter attaches it to
 * the pager. getItemPosition always returns POSITION_NONE, and clearView drops the pages' root
 * views, so pages are rebuilt rather than reused.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the emotions panel: the pages of all its page sets one after another.
 */
public class PageSetAdapter extends PagerAdapter {
    private final ArrayList<PageSetEntity> mPageSetEntityList = new ArrayList<>();

    public ArrayList<PageSetEntity> getPageSetEntityList() {
        return mPageSetEntityList;
    }

    public void add(PageSetEntity pageSetEntity) {
        add(mPageSetEntityList.size(), pageSetEntity);
    }

    public void add(int index, PageSetEntity pageSetEntity) {
        // A null set is ignored and the list is left unchanged.
        if (pageSetEntity != null) {
            mPageSetEntityList.add(index, pageSetEntity);
        }
    }

    public PageSetEntity get(int position) {
        return mPageSetEntityList.get(position);
    }

    /**
     * Drops the built views of all pages, so that they are built again.
     */
    public void clearView() {
        for (PageSetEntity pageSetEntity : mPageSetEntityList) {
            if (pageSetEntity.getPageEntityList() != null) {
                for (Object pageEntity : pageSetEntity.getPageEntityList()) {
                    ((PageEntity) pageEntity).setRootView(null);
                }
            }
        }
    }

    /**
     * The pager position of the set's first page.
     */
    public int getPageSetStartPosition(PageSetEntity pageSetEntity) {
        int start = 0;
        for (PageSetEntity entity : mPageSetEntityList) {
            // A set is matched by reference or by uuid. A set that is not in the list gives 0, the
            // same as the first set.
            if (entity == pageSetEntity || entity.getUuid().equals(pageSetEntity.getUuid())) {
                return start;
            }
            start += entity.getPageCount();
        }
        return 0;
    }

    public PageEntity getPageEntity(int position) {
        for (PageSetEntity entity : mPageSetEntityList) {
            // Example with sets of 3 and 4 pages: position 5 fails 5 < 3, becomes 2, and then 2 <
            // 4 picks the second set's third page. Position 7 passes both sets and gives null.
            if (position < entity.getPageCount()) {
                return (PageEntity) entity.getPageEntityList().get(position);
            }
            position -= entity.getPageCount();
        }
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (PageSetEntity entity : mPageSetEntityList) {
            count += entity.getPageCount();
        }
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageEntity pageEntity = getPageEntity(position);
        View view = pageEntity == null ? null : pageEntity.instantiateItem(container, position, pageEntity);
        // When no page is found, or the page builds no view, an empty View stands in so the pager
        // still gets an object to track.
        if (view == null) {
            view = new View(container.getContext());
        }
        // The page may hand back a view that is still attached to another parent. addView throws
        // for a child that already has a parent, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, which isViewFromObject also expects.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so adding or
        // removing sets shifts no stale views.
        return POSITION_NONE;
    }
}
