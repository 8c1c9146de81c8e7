package cn.com.jalmevan.kj.com.jalmevan.fragment;

import androidx.fragment.app.Fragment;

/**
 * A pager fragment that loads only once it is shown: {@link #lazyLoad()} runs whenever it becomes
 * visible; subclasses also check that their view is prepared.
 */
public abstract class LazyFragment extends Fragment {

    /** The page is the one shown. */
    protected boolean isVisible;
    /** The view is made; set by the subclass. */
    protected boolean isPrepared;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads back the hint super just stored. Every true call reruns lazyLoad, not only the
        // first, and it can come before the view exists.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected abstract void lazyLoad();
}
