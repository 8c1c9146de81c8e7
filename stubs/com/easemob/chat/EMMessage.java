// Stand-in for the old Easemob IM SDK: one chat message, kept in memory.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    public Direct direct;
    public Status status = Status.CREATE;

    private final Type type;
    private final String msgId = UUID.randomUUID().toString();
    private final long msgTime = System.currentTimeMillis();
    private final Map<String, String> attributes = new HashMap<>();
    private MessageBody body;
    private String from;
    private String to;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    public void addBody(MessageBody body) { this.body = body; }
    public MessageBody getBody() { return body; }
    public Type getType() { return type; }
    public String getMsgId() { return msgId; }
    public long getMsgTime() { return msgTime; }
    public String getFrom() { return from; }
    public String getTo() { return to; }
    public void setReceipt(String to) { this.to = to; }
    public void setAttribute(String name, String value) { attributes.put(name, value); }

    public String getStringAttribute(String name) throws EaseMobException {
        if (!attributes.containsKey(name)) {
            throw new EaseMobException("no attribute " + name);
        }
        return attributes.get(name);
    }
}
