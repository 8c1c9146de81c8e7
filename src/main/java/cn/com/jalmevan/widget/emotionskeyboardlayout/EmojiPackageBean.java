/*
 * A Gson-mapped emotion package: its id, display fields, grid size in rows and columns, and the
 * list of emotion entries it contains. The parser fills each entry's local paths after parsing,
 * and getEmojIconList then turns the entries into Emojicon objects carrying this package's id.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import cn.com.jalmevan.widget.emoji.Emojicon;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

//表情包
public class EmojiPackageBean {
    @SerializedName("emoji_package_id")
    private long emojiPackageId;
    private String name;
    private String icon;
    private int type;
    private int cost;
    @SerializedName("download_url")
    private String download_url;
    /**
     * Grid dimensions that EmotionsManager passes on as the page's line and row counts; colCt ends
     * up as the column count of the page grid.
     */
    @SerializedName("row_ct")
    private int rowCt;
    @SerializedName("col_ct")
    private int colCt;
    @SerializedName("emoji_infos")
    private List<EmotionInfoBean> emojiInfos;

    public long getEmojiPackageId() {
        return emojiPackageId;
    }

    public void setEmojiPackageId(long emojiPackageId) {
        this.emojiPackageId = emojiPackageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public int getRowCt() {
        return rowCt;
    }

    public void setRowCt(int rowCt) {
        this.rowCt = rowCt;
    }

    public int getColCt() {
        return colCt;
    }

    public void setColCt(int colCt) {
        this.colCt = colCt;
    }

    public List<EmotionInfoBean> getEmojiInfos() {
        return emojiInfos;
    }

    public void setEmojiInfos(List<EmotionInfoBean> emojiInfos) {
        this.emojiInfos = emojiInfos;
    }

    /**
     * Returns null, not an empty list, when there are no entries; otherwise one Emojicon per entry
     * in order, passing the entry's static path, this package's id rather than the entry's own,
     * and the entry's id, content and img.
     */
    public List<Emojicon> getEmojIconList() {
        if (emojiInfos == null || emojiInfos.isEmpty()) return null;
        List<Emojicon> list = new ArrayList<>();
        Emojicon emojicon = null;
        for (EmotionInfoBean bean : emojiInfos) {
            emojicon = new Emojicon(bean.getLocalPathStatic(), emojiPackageId, bean.getEmojiId(), bean.getContent(), bean.getImg());
            list.add(emojicon);
        }
        return list;
    }

    /**
     * One emotion entry; its file names derive from the entry id and the entry's own package id,
     * while its local paths are set from outside.
     */
    public class EmotionInfoBean {
        @SerializedName("emoji_id")
        private long emojiId;
        @SerializedName("content")
        private String content;
        private String localPathGif;
        private String localPathStatic;
        @SerializedName("emoji_package_id")
        private long emojiPackageId;
        private String icon;
        private String img;

        public long getEmojiId() {
            return emojiId;
        }

        public String getContent() {
            return content;
        }

        public String getLocalPathStatic() {
            return localPathStatic;
        }

        public void setLocalPathStatic(String localPathStatic) {
            this.localPathStatic = localPathStatic;
        }

        public String getLocalPathGif() {
            return localPathGif;
        }

        public void setLocalPathGif(String localPathGif) {
            this.localPathGif = localPathGif;
        }

        public String getLocalGifName() {
            // The name is the id offset inside the package: emojiId 1003 with emojiPackageId 1000
            // gives 3.gif. When emoji_package_id is absent from the JSON the field stays 0 and the
            // full id is used, giving 1003.gif.
            return (emojiId - emojiPackageId) + ".gif";
        }

        public String getLocalStaticName() {
            return (emojiId - emojiPackageId) + ".png";
        }

        public long getEmojiPackageId() {
            return emojiPackageId;
        }

        public String getIcon() {
            return icon;
        }

        public String getImg() {
            return img;
        }
    }
}
