/*
 * Hosts one of two child fragments in R.id.flContent: an AllOrderItemFragment built with
 * getInstance(2), or a StarGrabOrderFloorFragment that groups orders by building and floor. When
 * Constant.isWestManFloorOpen is set, a switch picks between them and its state is saved through
 * AppSettingUtils, so the next initView restores the same child. Otherwise the switch row is
 * hidden and only the list child is used. The mode field records which child is showing, so
 * onRefresh reloads only that one, while setSortType reaches both.
 */
package cn.com.jalmevan.server;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.AppSettingUtils;

public class StarGrabOrderDeliveryAndFloorFragment extends BaseFragment {
    private Switch modeSwitch;
    private LinearLayout switchModeLayout;
    /**
     * Written by initView and the switch listener; onRefresh reads it to decide which child to
     * reload.
     */
    private int mode = 0; //0:为经典模式，1:为楼层模式
    private AllOrderItemFragment orderItemFragment;
    private StarGrabOrderFloorFragment floorFragment;

    /**
     * Attaches an empty Bundle as arguments; no values are passed in.
     */
    public static StarGrabOrderDeliveryAndFloorFragment getInstance() {
        StarGrabOrderDeliveryAndFloorFragment fragment = new StarGrabOrderDeliveryAndFloorFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.star_graborder_order_deliver_and_floor_fragment;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        modeSwitch = (Switch) findViewById(R.id.switchMode);
        switchModeLayout = (LinearLayout) findViewById(R.id.switchModeLayout);
        // Both children are created up front, so setSortType and onRefresh can reach a child even
        // while it is not attached.
        orderItemFragment = AllOrderItemFragment.getInstance(2);
        floorFragment = StarGrabOrderFloorFragment.getInstance();
        if (Constant.isWestManFloorOpen) {
            switchModeLayout.setVisibility(View.VISIBLE);
            // A stored true restores floor mode (1), and false restores list mode (0).
            mode = AppSettingUtils.getWestmanFloorMode() ? 1 : 0;
            // This runs before the listener is attached below, so restoring the saved state does
            // not trigger a second replace or save.
            modeSwitch.setChecked(mode != 0);
            if (mode != 0) {
                floorFragment = StarGrabOrderFloorFragment.getInstance();
                mFragmentManager.beginTransaction()
                        .replace(R.id.flContent, floorFragment)
                        .commitAllowingStateLoss();
                // The floor child fetches orders only when onRefresh is called, so it is kicked
                // here right after being shown.
                floorFragment.onRefresh();
            } else {
                orderItemFragment = AllOrderItemFragment.getInstance(2);
                mFragmentManager.beginTransaction()
                        .replace(R.id.flContent, orderItemFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            switchModeLayout.setVisibility(View.GONE);
            mode = 0;
            mFragmentManager.beginTransaction()
                    .replace(R.id.flContent, orderItemFragment)
                    .commitAllowingStateLoss();
        }

        modeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved first, so the choice survives even if the replace below is lost through
                // commitAllowingStateLoss.
                AppSettingUtils.setWestmanFloorMode(isChecked);
                if (isChecked) {
                    mode = 1;
                    // Guards against a null field; initView normally sets both children before
                    // this listener can fire.
                    if (floorFragment == null) {
                        floorFragment = StarGrabOrderFloorFragment.getInstance();
                    }
                    mFragmentManager.beginTransaction()
                            .replace(R.id.flContent, floorFragment)
                            .commitAllowingStateLoss();
                    floorFragment.onRefresh();
                } else {
                    mode = 0;
                    if (orderItemFragment == null) {
                        orderItemFragment = AllOrderItemFragment.getInstance(2);
                    }
                    mFragmentManager.beginTransaction()
                            .replace(R.id.flContent, orderItemFragment).commitAllowingStateLoss();
                    orderItemFragment.onRefresh();

                }
            }
        });
    }

    /**
     * Forwards to the child that mode says is showing; before initView both children are null and
     * nothing happens.
     */
    protected void onRefresh() {
        if (mode == 0) {
            if (orderItemFragment != null) {
                orderItemFragment.onRefresh();
            }
        } else {
            if (floorFragment != null) {
                floorFragment.onRefresh();
            }

        }
    }

    /**
     * Both children get the value so the hidden one already uses it when switched in; the floor
     * child reloads only if the value changed and it is added.
     */
    public void setSortType(int sortType) {
        if (orderItemFragment != null) {
            orderItemFragment.setSortType(sortType);
        }

        if (floorFragment != null) {
            floorFragment.setSortType(sortType);
        }
    }
}
