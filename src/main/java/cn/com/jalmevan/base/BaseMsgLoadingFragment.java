/*
 * Subscribes the page to the default EventBus from onCreate to onDestroy and hands each posted
 * MsgEvent to handleMsg.
 */
package cn.com.jalmevan.base;

import android.os.Bundle;

import cn.com.jalmevan.eventbus.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A loading page that receives the cart messages (MsgEvent) on the main thread while it exists.
 */
public abstract class BaseMsgLoadingFragment extends BaseLodingFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when an object registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches a page being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN delivery lets handleMsg touch views even when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent msgEvent) {
        handleMsg(msgEvent);
    }

    protected abstract void handleMsg(MsgEvent msgEvent);
}
