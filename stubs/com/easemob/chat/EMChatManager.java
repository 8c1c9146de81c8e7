// Stand-in for the old Easemob IM SDK: no IM server is reached. login signs in locally (any user
// and password), conversations and messages live in memory for the process, and sendMessage only
// marks the message sent (status SUCCESS) and reports success on the main looper.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private EMChatOptions chatOptions = new EMChatOptions();
    private String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public synchronized void login(String userName, String password, final EMCallBack callback) {
        currentUser = userName;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EMConnectionListener listener : new ArrayList<>(connectionListeners)) {
                    listener.onConnected();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public synchronized void logout() {
        currentUser = null;
        conversations.clear();
    }

    synchronized String getCurrentUser() {
        return currentUser;
    }

    public void activityResumed() {
    }

    /**
     * This is empty in the stub, unlike the SDK, which loads the stored conversations into memory
     * here; a conversation exists only once getConversation creates it.
     */
    public void loadAllConversations() {
    }

    public String getNewMessageBroadcastAction() {
        return "easemob.newmsg";
    }

    /** Every conversation held, by the other user's name. */
    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        return new Hashtable<>(conversations);
    }

    public synchronized EMConversation getConversation(String userName) {
        EMConversation conversation = conversations.get(userName);
        if (conversation == null) {
            conversation = new EMConversation(userName);
            conversations.put(userName, conversation);
        }
        return conversation;
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        message.status = EMMessage.Status.SUCCESS;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    public void setChatOptions(EMChatOptions options) {
        chatOptions = options;
    }
}
