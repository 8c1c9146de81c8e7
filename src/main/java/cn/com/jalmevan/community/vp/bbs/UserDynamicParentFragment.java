/*
 * Hosts the user feed in the main container and the user menu in the navigation drawer, and wires
 * them together in initView. The menu reports chosen users straight to the feed, and both children
 * get this fragment as their IDeawerOption. closeMenu and openMenu drive the DrawerLayout. Each
 * drawer slide offset is forwarded to the feed so its left icon follows the drawer edge.
 */
package cn.com.jalmevan.community.vp.bbs;

import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;

public class UserDynamicParentFragment extends BaseFragment implements IDeawerOption {
    private DrawerLayout drawerLayout;
    private View menuContaniner;
    private UserDynamicFragment userDynamicFragment;
    private UserDynamicMenuFragment userDynamicMenuFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_user_dynamic_parent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // New child instances are made each time initView runs, and the wiring below has to happen
        // before they receive events.
        userDynamicFragment = new UserDynamicFragment();
        userDynamicMenuFragment = new UserDynamicMenuFragment();
        // The feed receives chosen users directly, without passing through this fragment.
        userDynamicMenuFragment.setOnChangeUser(userDynamicFragment);
        userDynamicFragment.setDeawerOption(this);
        userDynamicMenuFragment.setDrDeawerOption(this);
        replace(R.id.container, userDynamicFragment);
        replace(R.id.navigation_drawer, userDynamicMenuFragment);

        // drawerLayout and menuContaniner must be looked up before openMenu or closeMenu are
        // called, because both use them.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuContaniner = findViewById(R.id.navigation_drawer);
        // swallow clicks so they don't fall through the drawer
        menuContaniner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A scrim color of 0 leaves the content undimmed while the drawer is open.
        drawerLayout.setScrimColor(0);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Offsets are forwarded only while the feed is attached, since onPositionChange
                // changes the feed's views.
                if (userDynamicFragment != null && userDynamicFragment.isAdded()) {
                    userDynamicFragment.onPositionChange(slideOffset);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("动态");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
    }

    @Override
    public void closeMenu() {
        // closeDrawers closes every open drawer, not just the menu container.
        drawerLayout.closeDrawers();
    }

    @Override
    public void openMenu() {
        // The drawer is opened by passing its own view, the navigation_drawer container.
        drawerLayout.openDrawer(menuContaniner);
    }
}
