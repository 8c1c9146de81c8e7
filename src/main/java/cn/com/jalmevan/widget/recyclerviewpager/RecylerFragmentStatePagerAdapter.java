/*
 * Turns each RecyclerView row into a FrameLayout container with its own generated id. When a row
 * is attached, the page's fragment is placed in that container with a fragment transaction. When
 * the row is detached, the fragment's state is saved and the fragment is removed. Binding does
 * nothing; all work runs on attach and detach, keyed by adapter position. mFragments tracks the
 * fragments currently placed, and mStates keeps saved states that getItem receives on the next
 * attach.
 */
package cn.com.jalmevan.widget.recyclerviewpager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/**
 * Adapter of a RecyclerViewPager whose pages are fragments: a page's fragment is put in its row
 * while the row is attached and removed (its state kept for the next time) when it leaves.
 */
public abstract class RecylerFragmentStatePagerAdapter extends RecyclerView.Adapter<RecylerFragmentStatePagerAdapter.FragmentViewHolder> {
    private final FragmentManager mFragmentManager;
    /**
     * Saved states by position, one for each page that has left at least once. They are kept for
     * the adapter's lifetime.
     */
    private final SparseArray<Fragment.SavedState> mStates = new SparseArray<>();
    /**
     * Fragments currently in a container, by position.
     */
    private final SparseArray<Fragment> mFragments = new SparseArray<>();

    public RecylerFragmentStatePagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * The fragment of the page; savedState is what it kept when it last left, or null.
     */
    public abstract Fragment getItem(int position, Fragment.SavedState savedState);

    /**
     * The page's fragment has been removed.
     */
    public abstract void onDestroyItem(int position, Fragment fragment);

    public abstract String getPageTitle(int position);

    /**
     * Refreshes the pages and the titles of the tabs.
     */
    public void notifyDataSetChanged(TabLayout tabLayout) {
        notifyDataSetChanged();
        if (tabLayout == null) {
            return;
        }
        // Surplus tabs are removed from the end first; existing tabs are then retitled and missing
        // ones appended. With 5 tabs and 3 items, tabs 4 and 3 are removed and tabs 0 to 2
        // retitled.
        while (tabLayout.getTabCount() > getItemCount()) {
            tabLayout.removeTabAt(tabLayout.getTabCount() - 1);
        }
        for (int i = 0; i < getItemCount(); i++) {
            if (i < tabLayout.getTabCount()) {
                tabLayout.getTabAt(i).setText(getPageTitle(i));
            } else {
                // Passing false adds the tab without selecting it.
                tabLayout.addTab(tabLayout.newTab().setText(getPageTitle(i)), false);
            }
        }
    }

    @Override
    public FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        // A unique id per container is needed because replace and findFragmentById address
        // containers by id.
        container.setId(View.generateViewId());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new FragmentViewHolder(container);
    }

    @Override
    public void onBindViewHolder(FragmentViewHolder holder, int position) {
    }

    @Override
    public void onViewAttachedToWindow(FragmentViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        // No transaction is attempted without a position or once the manager is destroyed.
        if (position == RecyclerView.NO_POSITION || mFragmentManager.isDestroyed()) {
            return;
        }
        Fragment fragment = getItem(position, mStates.get(position));
        if (fragment != null) {
            // The saved state is applied only to a fragment not yet added, since
            // setInitialSavedState is not allowed on an added fragment.
            if (!fragment.isAdded() && mStates.get(position) != null) {
                fragment.setInitialSavedState(mStates.get(position));
            }
            mFragments.put(position, fragment);
            // commitNow puts the fragment in place before the row is shown. The state-loss variant
            // still commits after the manager has saved its state.
            mFragmentManager.beginTransaction().replace(holder.itemView.getId(), fragment).commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onViewDetachedFromWindow(FragmentViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The position is looked up through the fragment in this container, because the holder's
        // adapter position may be NO_POSITION or changed by the time of detach. If that lookup
        // fails, the holder's position is used.
        int index = mFragments.indexOfValue(mFragmentManager.findFragmentById(holder.itemView.getId()));
        int position = index < 0 ? holder.getAdapterPosition() : mFragments.keyAt(index);
        Fragment fragment = mFragments.get(position);
        if (fragment != null && fragment.isAdded() && !mFragmentManager.isDestroyed()) {
            // State is saved before removal so the next attach can restore it.
            mStates.put(position, mFragmentManager.saveFragmentInstanceState(fragment));
            mFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            mFragments.remove(position);
            // The subclass is told only after the fragment is removed and forgotten.
            onDestroyItem(position, fragment);
        }
    }

    public static class FragmentViewHolder extends RecyclerView.ViewHolder {
        public FragmentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
