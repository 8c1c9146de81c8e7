/*
 * Builds the main screen in code as a DrawerLayout with two parts: a full-size content container
 * for the pages and a left drawer that holds LeftMenuFragment. Every page change goes through
 * switchPage or gotoPayuserInfo, and both end in show(Fragment). show hides the current page and
 * shows or adds the next one in one immediate transaction, then records it in current. Each menu
 * row's page is created once and cached in pages. After the activity is recreated, a fragment left
 * in the fragment manager is found again by its class-name tag, so it is reused rather than
 * doubled. The launch intent picks the first page, and later intents to the same instance go
 * through onNewIntent.
 */
package cn.com.jalmevan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.activity.sell.SellHomeParentFragment;
import cn.com.jalmevan.activity.sell.user.PersonInfoActivity;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.fragment.CaiFragment;
import cn.com.jalmevan.fragment.JoinFragment;
import cn.com.jalmevan.fragment.LeftMenuFragment;
import cn.com.jalmevan.fragment.MessageFragment;
import cn.com.jalmevan.fragment.PayFragment;
import cn.com.jalmevan.fragment.PlayFragment;
import cn.com.jalmevan.fragment.UserInfoFragment;

/**
 * The main screen of the older generation: a page in the middle and the menu (LeftMenuFragment)
 * sliding in from the left. The menu rows switch the page: 0 buy, 1 sell, 2 jobs, 3 play,
 * 4 join, 5 messages. The "flag" extra of an intent that brings the screen back picks the page:
 * 1 the cart of the buy page, 6 the sell page, any other the buy page; "tabId" names a page
 * directly.
 */
public class MainActivity extends BasicActivity {

    /**
     * Ids of the two containers built in setupViews; fragments are added to and found in the
     * content container by CONTENT_ID.
     */
    private static final int CONTENT_ID = 0x7f0f0001;
    private static final int MENU_ID = 0x7f0f0002;

    private DrawerLayout drawer;
    /**
     * Exposes the drawer through the SlidingMenu calls; getSlidingMenu returns this single
     * instance.
     */
    private final SlidingMenu slidingMenu = new SlidingMenu();
    /**
     * Pages indexed by menu row (0 to 5), filled lazily by switchPage. current is whichever
     * fragment show last made visible, which may be the buyer page kept outside this array.
     */
    private final Fragment[] pages = new Fragment[6];
    private Fragment current;
    private UserInfoFragment userInfoFragment;

    /** How the menu may be pulled: mode 0 from the left; touch mode 2 not by touch at all. */
    public class SlidingMenu {
        public static final int LEFT = 0;
        public static final int TOUCHMODE_MARGIN = 0;
        public static final int TOUCHMODE_FULLSCREEN = 1;
        public static final int TOUCHMODE_NONE = 2;

        public void setMode(int mode) {
        }

        public void setTouchModeAbove(int touchMode) {
            // Only TOUCHMODE_NONE locks the drawer closed; TOUCHMODE_MARGIN and
            // TOUCHMODE_FULLSCREEN both just unlock it, so those two behave alike.
            drawer.setDrawerLockMode(touchMode == TOUCHMODE_NONE ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                    : DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        public void toggle() {
            if (drawer.isDrawerOpen(Gravity.LEFT)) {
                drawer.closeDrawer(Gravity.LEFT);
            } else {
                drawer.openDrawer(Gravity.LEFT);
            }
        }
    }

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    protected void onInitParams(Bundle bundle) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        drawer = new DrawerLayout(this);
        FrameLayout content = new FrameLayout(this);
        content.setId(CONTENT_ID);
        drawer.addView(content, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout menu = new FrameLayout(this);
        menu.setId(MENU_ID);
        menu.setBackgroundColor(0xFFFFFFFF);
        // The drawer is three quarters of the screen width, e.g. 810 px on a screen 1080 px wide.
        DrawerLayout.LayoutParams menuParams = new DrawerLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels * 3 / 4, ViewGroup.LayoutParams.MATCH_PARENT);
        menuParams.gravity = Gravity.LEFT;
        drawer.addView(menu, menuParams);
        setContentView(drawer);
        // commitNow adds the menu fragment at once instead of on a later pass of the main loop.
        getSupportFragmentManager().beginTransaction().replace(MENU_ID, new LeftMenuFragment()).commitNow();
    }

    @Override
    protected void initView() {
        // The first page comes from the launch intent's tabId or flag.
        switchPage(pageOf(getIntent()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see these extras rather than the launch ones.
        setIntent(intent);
        switchPage(pageOf(intent));
        // pageOf maps flag 1 to page 0, and the buy page then moves to its own page 1, the cart.
        // The instanceof check skips this when pages[0] was never created, e.g. when tabId sent
        // the user to another page.
        if (intent.getIntExtra("flag", 0) == 1 && pages[0] instanceof PayFragment) {
            ((PayFragment) pages[0]).switchPage(1);
        }
    }

    /**
     * tabId wins whenever it is present. Without it, flag 6 gives 1 (sell), and any other flag, or
     * none, gives 0 (buy); e.g. flag 1 gives 0.
     */
    private static int pageOf(Intent intent) {
        if (intent.hasExtra("tabId")) {
            return intent.getIntExtra("tabId", 0);
        }
        return intent.getIntExtra("flag", 0) == 6 ? 1 : 0;
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    /** Opens or closes the menu. */
    public void onLeftBtnClick() {
        slidingMenu.toggle();
    }

    /** Shows the page of a menu row (see the class comment) and closes the menu. */
    public void switchPage(int position) {
        // Out-of-range rows, such as a tabId of 7 or -1, are ignored, and the drawer stays as it
        // is.
        if (position < 0 || position >= pages.length) {
            return;
        }
        if (pages[position] == null) {
            Fragment page = newPage(position);
            // After recreation the fragment manager may already hold a page of this class under
            // its class-name tag. Reusing it keeps a second copy from stacking in the container;
            // the new instance is then unused.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(page.getClass().getName());
            pages[position] = restored != null ? restored : page;
        }
        show(pages[position]);
        // The drawer closes even when the chosen page was already showing.
        drawer.closeDrawer(Gravity.LEFT);
    }

    private Fragment newPage(int position) {
        switch (position) {
            case 1:
                return new SellHomeParentFragment();
            case 2:
                return new CaiFragment();
            case 3:
                return new PlayFragment();
            case 4:
                return new JoinFragment();
            case 5:
                return new MessageFragment();
            default:
                return new PayFragment();
        }
    }

    private void show(Fragment page) {
        // Asking for the page already shown does nothing, so no empty transaction is run.
        if (page == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // With no current page (right after recreation, or after removeUserInfoFragment) the
        // fields don't know what is visible. So every other fragment in the content container is
        // hidden instead.
        if (current != null) {
            transaction.hide(current);
        } else {
            for (Fragment added : getSupportFragmentManager().getFragments()) {
                if (added != page && added.getId() == CONTENT_ID) {
                    transaction.hide(added);
                }
            }
        }
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            // The class name is the tag that switchPage looks up after recreation.
            transaction.add(CONTENT_ID, page, page.getClass().getName());
        }
        // Committing at once keeps current in step with the screen. Allowing state loss lets this
        // also run after the activity state has been saved.
        transaction.commitNowAllowingStateLoss();
        current = page;
    }

    /** Shows the signed-in buyer's own page. */
    public void gotoPayuserInfo() {
        // The buyer page lives outside pages. It is made once and kept until
        // removeUserInfoFragment drops it.
        if (userInfoFragment == null) {
            userInfoFragment = new UserInfoFragment();
        }
        show(userInfoFragment);
        drawer.closeDrawer(Gravity.LEFT);
    }

    /** Opens the signed-in seller's own page. */
    public void goToSellUserInfo() {
        // Closes the drawer before starting the seller page, using the user id kept in
        // PersonSharePreference.
        drawer.closeDrawer(Gravity.LEFT);
        PersonInfoActivity.show(this, PersonSharePreference.getUserID());
    }

    /** Drops the buyer's page (the user signed out) and goes back to the buy page. */
    public void removeUserInfoFragment() {
        if (userInfoFragment != null) {
            // Must be read before the removal. If the removed page was on screen, current is
            // cleared so show does not hide a fragment that is gone, and the buy page takes its
            // place.
            boolean shown = current == userInfoFragment;
            getSupportFragmentManager().beginTransaction().remove(userInfoFragment).commitNowAllowingStateLoss();
            userInfoFragment = null;
            if (shown) {
                current = null;
                switchPage(0);
            }
        }
    }
}
