/*
 * Holds one block of a home tab: a tagType number telling the blocks apart and a list of
 * DetailBean items. The same item type carries picture, jump, time, topic and goods fields side by
 * side, whatever the block's kind.
 */
package cn.com.jalmevan.myshop.tab.mode;

import java.io.Serializable;
import java.util.List;

/**
 * One block of a home tab (ad banner, banner, leaderboard, flash sale), with its items.
 */
public class HomeTagBean implements Serializable {

    /**
     * tagType is the number that tells the kinds of block apart; this class does not define what
     * each value means.
     */
    private int tagType;
    private List<DetailBean> detail;

    public int getTagType() {
        return tagType;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    /**
     * One item of a block; every field is read-only, and any field that nothing fills stays null.
     */
    public static class DetailBean implements Serializable {

        private String id;
        private String name;
        private String desc;
        private String indexPic;
        /**
         * jumpType and jumpValue are both kept as strings, so any parsing of the jump happens
         * elsewhere.
         */
        private String jumpType;
        private String jumpValue;
        private String startTime;
        private String specialId;
        private List<GoodsBean> goods;
        /**
         * choose marks the selected item, such as the current flash-sale slot; it is false unless
         * the data sets it.
         */
        private boolean choose;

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

        public String getStartTime() {
            return startTime;
        }

        public String getSpecialId() {
            return specialId;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public boolean isChoose() {
            return choose;
        }
    }
}
