package cn.zalbetix.base.middle.share;

/**
 * One share target of the ShareDialog: its ShareTargetType id, name and icon.
 */
public class ShareTargetBean {

    private final int type;
    private final String name;
    private final int imageResId;

    /**
     * Values are stored as given; nothing is checked.
     */
    public ShareTargetBean(int type, String name, int imageResId) {
        this.type = type;
        this.name = name;
        this.imageResId = imageResId;
    }

    public int getImageResId() {
        return imageResId;
    }
}
