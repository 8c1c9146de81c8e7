/*
 * Pairs a message id with a timestamp and offers an in-place sort of such pairs by id.
 */
package cn.com.jalmevan.db.modle;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImMsgFillBean {

    private long msgId;

    private Long time;

    public ImMsgFillBean() {

    }

    /**
     * time is set to the creation moment in epoch milliseconds; the no-arg constructor leaves it
     * null.
     */
    public ImMsgFillBean(long msgId) {
        this.msgId = msgId;
        time = System.currentTimeMillis();
    }

    public ImMsgFillBean(long msgId, Long time) {
        this.msgId = msgId;
        this.time = time;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * Sorts in place in ascending msgId order, so ids 7, 3, 5 become 3, 5, 7; time plays no part.
     * Collections.sort is stable, so equal ids keep their order. The list must be non-null and
     * modifiable.
     */
    public static void sort(List<ImMsgFillBean> list) {
        Collections.sort(list, new Comparator<ImMsgFillBean>() {
            @Override
            public int compare(ImMsgFillBean lhs, ImMsgFillBean rhs) {
                if (lhs.getMsgId() > rhs.getMsgId()) {
                    return 1;
                } else if (lhs.getMsgId() == rhs.getMsgId()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

}
