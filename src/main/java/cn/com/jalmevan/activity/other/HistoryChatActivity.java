package cn.com.jalmevan.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The private chats of the user, one row per chat partner with the number of unread messages; a
 * tap opens the chat.
 */
public class HistoryChatActivity extends BasicActivity {

    private final List<EMConversation> conversations = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, HistoryChatActivity.class));
    }

    @Override
    protected void onInitParams(Bundle bundle) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChatActivity.Show(HistoryChatActivity.this, conversations.get(position).getUserName());
            }
        });
        setContentView(list);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        conversations.clear();
        conversations.addAll(EMChatManager.getInstance().getAllConversations().values());
        adapter.clear();
        for (EMConversation conversation : conversations) {
            int unread = conversation.getUnreadMsgCount();
            adapter.add(conversation.getUserName() + (unread > 0 ? " (" + unread + ")" : ""));
        }
    }
}
