package cn.com.jalmevan.myshop.tab.mode;

import java.io.Serializable;
import java.util.List;

/**
 * One block of a home tab (banner, balls, leaderboard, goods), with its items.
 */
public class HomeTagBean implements Serializable {

    private int tagType;
    private List<DetailBean> detail;

    public int getTagType() {
        return tagType;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean implements Serializable {

        private String id;
        private String name;
        private String desc;
        private String indexPic;
        private String jumpType;
        private String jumpValue;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getIndexPic() {
            return indexPic;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getJumpValue() {
            return jumpValue;
        }
    }
}
