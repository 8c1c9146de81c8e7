/*
 * Hosts a MessageFragment in a FrameLayout created in code; other screens start it through show.
 */
package cn.com.jalmevan.activity.user.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.fragment.MessageFragment;

/**
 * The user's messages as a screen of its own: the message page of the main screen.
 */
public class MessageActivity extends BasicActivity {

    /**
     * The fragment transaction finds its container by this id, so the frame must carry the id
     * before the add.
     */
    private static final int CONTENT_ID = 0x7f0f0003;

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, MessageActivity.class));
    }

    @Override
    protected void onInitParams(Bundle bundle) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(this);
        content.setId(CONTENT_ID);
        setContentView(content);
        // On recreation the fragment manager restores the earlier fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(CONTENT_ID, new MessageFragment()).commit();
        }
    }

    @Override
    protected void initView() {
    }
}
