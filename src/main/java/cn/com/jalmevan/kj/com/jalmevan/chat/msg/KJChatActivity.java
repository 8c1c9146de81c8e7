package cn.com.jalmevan.kj.com.jalmevan.chat.msg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.activity.other.ChatActivity;

/**
 * Chat between a student and a company of the job board; it is the chat screen of the older
 * screens under the name the job board opens.
 */
public class KJChatActivity extends ChatActivity {

    /** Opens the chat with the given chat user ("a" and the user id). */
    public static void Show(Activity activity, String userId) {
        Intent intent = new Intent(activity, KJChatActivity.class);
        Bundle bundle = new Bundle();
        // The id goes under "user_id". startActivity is used, not startActivityForResult, so
        // nothing comes back to the caller.
        bundle.putString("user_id", userId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
