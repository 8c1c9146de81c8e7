/*
 * Holds one emotion event: an event type, an icon reference kept as a string and a content string.
 * The constructors set a leading subset of these fields and leave the rest at 0 or null.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

/**
 * 表情事件实例
 */
public class CstEmotionsEntity {
    private long mEventType;
    private String mIconUri;
    private String mContent;

    public long getEventType() {
        return mEventType;
    }

    public void setEventType(long mEventType) {
        this.mEventType = mEventType;
    }

    public String getIconUri() {
        return mIconUri;
    }

    public void setIconUri(String mIconUri) {
        this.mIconUri = mIconUri;
    }

    public void setIconUri(int iconUri) {
        // An int icon is stored as its decimal text, so 42 is kept as "42".
        this.mIconUri = iconUri + "";
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public CstEmotionsEntity(long eventType, String iconUri, String content) {
        mEventType = eventType;
        mIconUri = iconUri;
        mContent = content;
    }

    public CstEmotionsEntity(String iconUri, String content) {
        mIconUri = iconUri;
        mContent = content;
    }

    public CstEmotionsEntity(String content) {
        mContent = content;
    }

    public CstEmotionsEntity() {
    }
}
