/*
 * Builds its window in initView and keeps currentFragment as the one page the other methods act
 * on: back presses, activity results and recreateFragment all reach that fragment. initView first
 * looks for a fragment the FragmentManager already holds in the content container, as after the
 * activity is recreated. It asks getFragment for a new one only when there is none.
 * recreateFragment swaps the page in that same container and updates currentFragment, so later
 * back presses and results go to the new page.
 */
package cn.zalbetix.base.common.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.zalbetix.base.common.R;
import cn.zalbetix.base.common.widget.TopBar;

/**
 * Activity that hosts one page fragment. Its view is a top bar (hidden unless an activity shows
 * it; removeTopBar takes it out) above the content: the layout of getContentViewLayoutId(), or an
 * empty frame. The fragment of getFragment() goes into the content's view with id "content", or
 * into the content itself when it has none. Back goes to the shown fragment first (see
 * BaseFragment.onFragmentBackPressed).
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    protected FragmentManager fragmentManager;
    /**
     * The page the activity answers for; set in initView and recreateFragment, and null when
     * getFragment gave none.
     */
    protected Fragment currentFragment;

    private LinearLayout rootLayout;
    private TopBar topBar;
    private View contentView;

    /**
     * The page to show, or null for none.
     */
    public abstract Fragment getFragment();

    /**
     * Layout of the content; 0 for an empty frame.
     */
    protected int getContentViewLayoutId() {
        return 0;
    }

    /**
     * The window is built in initView instead of from a layout id, so neither a content view nor a
     * layout is named here.
     */
    @Override
    protected boolean hasContentView() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        topBar = new TopBar(this);
        // Stays hidden until an activity makes it visible through getCustomTopBar.
        topBar.setVisibility(View.GONE);
        rootLayout.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int layoutId = getContentViewLayoutId();
        // Inflating with rootLayout as parent but without attaching lets the layout read its
        // root's attributes; the params passed to addView below then replace the inflated ones.
        contentView = layoutId != 0 ? LayoutInflater.from(this).inflate(layoutId, rootLayout, false) : new FrameLayout(this);
        // Height 0 with weight 1 gives the content all the height left below the top bar, whether
        // that bar is hidden, shown or removed.
        rootLayout.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(rootLayout);

        // findViewById also matches the content view itself, so a layout whose root has the id
        // content uses its root as the container.
        View container = contentView.findViewById(R.id.content);
        if (container == null) {
            // Without a view of that id the transaction below would find no container, so the
            // content view takes the id itself.
            contentView.setId(R.id.content);
            container = contentView;
        }
        // After the activity is recreated, the FragmentManager has already restored the page into
        // this container; finding it here keeps a second copy from being added.
        Fragment fragment = fragmentManager.findFragmentById(R.id.content);
        if (fragment == null && container != null) {
            fragment = getFragment();
            if (fragment != null) {
                fragmentManager.beginTransaction()
                        .add(R.id.content, fragment, fragment.getClass().getName())
                        .commitAllowingStateLoss();
            }
        }
        currentFragment = fragment;
    }

    /**
     * The activity's own top bar (its back icon has the id backIV).
     */
    public View getCustomTopBar() {
        return topBar;
    }

    public void removeTopBar() {
        // Checking the parent makes a second call do nothing.
        if (topBar != null && topBar.getParent() == rootLayout) {
            rootLayout.removeView(topBar);
        }
    }

    /**
     * Background colour of the content (0 is transparent).
     */
    public void setContentBackground(int color) {
        if (contentView != null) {
            contentView.setBackgroundColor(color);
        }
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(color);
        }
    }

    /**
     * Puts a new page of the same kind in place of the shown one when its class has this name.
     */
    public void recreateFragment(String className) {
        // Only the shown page's exact class name triggers the swap. For example, "a.b.Page" with a
        // shown a.b.Page is replaced, while any other name or a null currentFragment leaves
        // everything as it is.
        if (currentFragment == null || !currentFragment.getClass().getName().equals(className)) {
            return;
        }
        Fragment fragment = getFragment();
        if (fragment != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.content, fragment, fragment.getClass().getName())
                    .commitAllowingStateLoss();
            currentFragment = fragment;
        }
    }

    /**
     * Answers to requests the activity itself made (not a fragment) also go to the shown page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests started from a fragment carry that fragment's index in the upper 16 bits and go
        // to it through super. A zero upper half marks a request the activity made itself, which
        // is passed on here.
        if ((requestCode & 0xffff0000) == 0 && currentFragment != null && currentFragment.isAdded()) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is consumed only when the shown page is an added BaseFragment that returns true;
        // otherwise the activity handles it as usual.
        if (currentFragment instanceof BaseFragment && currentFragment.isAdded()
                && ((BaseFragment) currentFragment).onFragmentBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish() so the transition applies to this closing.
        setExitAnim();
    }

    /**
     * Transition played when the activity closes.
     */
    protected void setExitAnim() {
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
