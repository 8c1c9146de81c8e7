/*
 * Read-only answer filled by Gson: package_id becomes packageId, and share is read as a nested
 * object.
 */
package cn.com.jalmevan.alybuy.marketorder;

import com.google.gson.annotations.SerializedName;

/**
 * 下单后创建的红包：红包 id 与分享用的标题、文字、封面。
 */
public class HongbaoBean {
    @SerializedName("package_id")
    private String packageId;
    @SerializedName("share")
    private Share share;

    public String getPackageId() {
        return packageId;
    }

    public Share getShare() {
        return share;
    }

    /**
     * Its fields carry no SerializedName, so Gson matches them by their field names title, text
     * and cover.
     */
    public static class Share {
        private String title;
        private String text;
        private String cover;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getCover() {
            return cover;
        }
    }
}
