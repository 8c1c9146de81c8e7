package cn.com.jalmevan.ayc.model;

import com.google.gson.annotations.SerializedName;

/**
 * Unread counts from the server, mapped by Gson through the serialized names.
 */
public class MessageCount extends Object {

    @SerializedName("message_count")
    int messageCount;

    @SerializedName("activity_count")
    int activityCount;

    public int getMesssageCount() {
        return messageCount;
    }

    public void setMesssageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }

    /**
     * The sum could overflow for very large counts; at normal values it is true when either count
     * is positive.
     */
    public boolean haveNewMessage() {
        return (messageCount + activityCount) > 0;
    }

    @Override
    public String toString() {
        return "MessageCount{" +
                "messsageCount=" + messageCount +
                ", activityCount=" + activityCount +
                '}';
    }
}
