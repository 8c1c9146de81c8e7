// Stand-in for the old Easemob IM SDK: the messages with one user, kept in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String userName;
    private final List<EMMessage> messages = new ArrayList<>();
    private int unreadMsgCount;

    EMConversation(String userName) {
        this.userName = userName;
    }

    public String getUserName() { return userName; }
    public void addMessage(EMMessage message) { messages.add(message); }
    public List<EMMessage> getAllMessages() { return messages; }
    /**
     * This is always 0 in the stub, since nothing increments it, whereas the SDK counts the
     * received messages that are still unread.
     */
    public int getUnreadMsgCount() { return unreadMsgCount; }
    public void resetUnreadMsgCount() { unreadMsgCount = 0; }

    EMMessage getMessage(String msgId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }
}
