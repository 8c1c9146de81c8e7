/*
 * Models a hall's content, and also serves as one row of the hall page's list, where type picks
 * the section. The constructors fill only what a row of that section needs: a bare type, a type
 * with a heading text, or a type with a runner list. isEmpty checks the four content parts
 * together. title and jump_url play no part in it.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The runner hall of a school: its star runners, pictures of their activities, their benefits and
 * what they do. The hall page also makes rows of it, one section each (type 1 pictures, 2
 * benefits, 3 work, 4 runners, 5 a section title).
 */
public class WestManHallBean implements Serializable {
    /**
     * The no-argument constructor leaves this 0, which matches none of the section numbers in the
     * class comment.
     */
    private int type;
    private String title;
    private String jump_url;
    private String workDesc;
    private List<WestListEntity> westList;
    private List<PicListEntity> picList;
    private List<BonusEntity> bonus;

    /**
     * Every string and list stays null and type stays 0 until the setters fill them.
     */
    public WestManHallBean() {
    }

    /**
     * This is for a row that carries nothing but its section number.
     */
    public WestManHallBean(int type) {
        this.type = type;
    }

    /**
     * This is for a row that carries a heading text and no list.
     */
    public WestManHallBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    /**
     * The list is stored as passed, not copied, so later changes to it show in this row.
     */
    public WestManHallBean(int type, List<WestListEntity> westList) {
        this.type = type;
        this.westList = westList;
    }

    /** Whether the hall has nothing to show in any section. */
    public boolean isEmpty() {
        // Null and empty count the same for each part. A hall with only a title or a jump_url
        // still returns true, and any single runner, picture, benefit or non-empty work text makes
        // it false.
        return (westList == null || westList.isEmpty()) && (picList == null || picList.isEmpty())
                && (bonus == null || bonus.isEmpty()) && (workDesc == null || workDesc.isEmpty());
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getWorkDesc() {
        return workDesc;
    }

    public void setWorkDesc(String workDesc) {
        this.workDesc = workDesc;
    }

    public List<WestListEntity> getWestList() {
        return westList;
    }

    public void setWestList(List<WestListEntity> westList) {
        this.westList = westList;
    }

    public List<PicListEntity> getPicList() {
        return picList;
    }

    public void setPicList(List<PicListEntity> picList) {
        this.picList = picList;
    }

    public List<BonusEntity> getBonus() {
        return bonus;
    }

    public void setBonus(List<BonusEntity> bonus) {
        this.bonus = bonus;
    }

    /**
     * One runner, with all fields strings. It implements Serializable so that a hall holding these
     * lists can itself be serialized.
     */
    public static class WestListEntity implements Serializable {
        private String westManId;
        private String nickname;
        private String pic;
        private String intro;
        private String senderName;

        public String getWestManId() {
            return westManId;
        }

        public void setWestManId(String westManId) {
            this.westManId = westManId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getSenderName() {
            return senderName;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }
    }

    /**
     * A picture string paired with a url string. It is Serializable for the same reason as the
     * runner entity.
     */
    public static class PicListEntity implements Serializable {
        private String pic;
        private String url;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One benefit, made of a picture and its description text. It is Serializable so that the
     * bonus list does not block serializing the hall.
     */
    public static class BonusEntity implements Serializable {
        private String pic;
        private String desc;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
