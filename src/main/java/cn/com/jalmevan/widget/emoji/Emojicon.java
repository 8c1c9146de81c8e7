package cn.com.jalmevan.widget.emoji;

import java.io.Serializable;

/**
 * One emoji of the keyboards: a unicode emoji (its text in emoji) or a picture emoji of a package
 * (its image url in emoji, with the local file, package id, emotion id and content).
 */
public class Emojicon implements Serializable {
    private int icon = -1;
    private String emoji;
    private String content;
    private String localPath;
    private Long packageId;
    private Long emotionId;

    private Emojicon() {
    }

    /**
     * Picture emoji: the ids are boxed from long, so they are never null here; emoticons made by
     * fromCodePoint or fromChars keep all of content, localPath and both ids null.
     */
    public Emojicon(String localPath, long packageId, long emotionId, String content, String img) {
        this.localPath = localPath;
        this.packageId = packageId;
        this.emotionId = emotionId;
        this.content = content;
        this.emoji = img;
    }

    /**
     * Only emoji is set, so the result is a unicode emoji with icon left at -1.
     */
    public static Emojicon fromCodePoint(int codePoint) {
        Emojicon emojicon = new Emojicon();
        emojicon.emoji = newString(codePoint);
        return emojicon;
    }

    public static Emojicon fromChars(String chars) {
        Emojicon emojicon = new Emojicon();
        emojicon.emoji = chars;
        return emojicon;
    }

    /**
     * The text of one unicode code point.
     */
    public static String newString(int codePoint) {
        // A code point above 0xFFFF gives two chars, e.g. 0x1F600 gives a string of length 2; an
        // invalid code point throws IllegalArgumentException.
        return new String(Character.toChars(codePoint));
    }

    /**
     * The image resource of the emoji, -1 when it has none.
     */
    public int getIcon() {
        return icon;
    }

    public String getEmoji() {
        return emoji;
    }

    public String getContent() {
        return content;
    }

    public String getLocalPath() {
        return localPath;
    }

    public Long getPackageId() {
        return packageId;
    }

    public Long getEmotionId() {
        return emotionId;
    }
}
