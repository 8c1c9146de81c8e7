/*
 * Home tab that hosts a HomeNewFragment and shows no top banner or divider. It subscribes to the
 * default EventBus for its whole life, and on each MessageNumEvent reads the stored unread count
 * and updates the badge text view. The system bar is made transparent both when the fragment is
 * created and whenever the tab becomes current.
 */
package cn.com.telsalia.transaction;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.telsalia.commony.base.BaseTabFragment;
import cn.com.telsalia.transaction.other.MessageNumEvent;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class AppHomeTabFragment extends BaseTabFragment {

    HomeNewFragment homeFragment;
    TextView tvMessageNum;

    /**
     * Registration here is paired with the unregister in onDestroy; without that pair the bus
     * would keep a reference to a destroyed fragment and go on delivering events to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity != null) {
            mActivity.setSystemBar(true, true, Color.TRANSPARENT);
        }
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    View view;

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
        removeDivider();
    }

    @Override
    public void onChangeResume() {
        if (mActivity != null) {
            mActivity.setSystemBar(true, true, Color.TRANSPARENT);
        }
    }

    @Override
    public void onChangePause() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.transaction_fragment_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        homeFragment = new HomeNewFragment();
        replace(R.id.yjj_homeFL, homeFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销EventBus
        EventBus.getDefault().unregister(this);
    }

    //  消息数变化事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageNumEvent event) {
        setMessageNum();
    }

    //  显示消息未读数
    private void setMessageNum() {
        // The count comes from shared preferences, defaulting to 0 when unset; the event object
        // itself is not read and only triggers the refresh.
        int unread_message_count = SharedPreferencesUtils.getPreference("yijinjing_preference", "unread_message_count", 0);
        if (unread_message_count > 0) {
            // Counts above 99 are capped in the badge: 150 shows 99+, 7 shows 7, and 0 or a
            // negative count hides the badge.
            if (unread_message_count > 99) {
                NoNullUtils.setText(tvMessageNum, "99+");
            } else {
                NoNullUtils.setText(tvMessageNum, unread_message_count + "");
            }
            NoNullUtils.setVisible(tvMessageNum, true);
        } else {
            NoNullUtils.setVisible(tvMessageNum, false);
        }
    }

    @Override
    protected boolean isVisibleDivider() {
        return false;
    }

}
