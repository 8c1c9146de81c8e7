/*
 * Maps an emoji message to and from JSON: a content text, an image, and the emoji and
 * emoji-package ids under snake_case keys. The ids are Long rather than long, so a missing key
 * leaves null instead of 0, and callers must check for null before unboxing.
 */
package cn.com.jalmevan.im.immodel;

import com.google.gson.annotations.SerializedName;

public class EmojiMessage {

    String content;
    String img;
    @SerializedName("emoji_id")
    Long emojiId;
    @SerializedName("emoji_package_id")
    Long emojiPackageId;

    public EmojiMessage(String content, String img, Long emojiId, Long emojiPackageId) {
        this.content = content;
        this.img = img;
        this.emojiId = emojiId;
        this.emojiPackageId = emojiPackageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Long getEmojiId() {
        return emojiId;
    }

    public void setEmojiId(Long emojiId) {
        this.emojiId = emojiId;
    }

    public Long getEmojiPackageId() {
        return emojiPackageId;
    }

    public void setEmojiPackageId(Long emojiPackageId) {
        this.emojiPackageId = emojiPackageId;
    }
}
