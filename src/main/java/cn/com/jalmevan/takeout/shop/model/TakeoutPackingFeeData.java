package cn.com.jalmevan.takeout.shop.model;

import java.io.Serializable;
import java.util.List;

/**
 * The packing fees of a cart.
 */
public class TakeoutPackingFeeData implements Serializable {
    /**
     * There are no setters or constructor, so these private fields are set only by reflection or
     * deserialization.
     */
    private String title;
    private String description;
    private List<ValueBean> packingFeeDetail;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * This is the held list itself, not a copy, and it is null when none was sent.
     */
    public List<ValueBean> getPackingFeeDetail() {
        return packingFeeDetail;
    }

    /** One packing-fee line: its title, subtitle and amount as the server words them. */
    public static class ValueBean implements Serializable {
        private String title;
        private String subTitle;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getValue() {
            return value;
        }
    }
}
