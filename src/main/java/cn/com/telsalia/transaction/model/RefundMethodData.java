package cn.com.telsalia.transaction.model;

import java.util.List;

/**
 * The ways returned goods may be handed over.
 */
public class RefundMethodData implements java.io.Serializable {
    /**
     * This is null when unset, not an empty list.
     */
    private List<PickUpMethodsBean> pickUpMethods;

    public List<PickUpMethodsBean> getPickUpMethods() {
        return pickUpMethods;
    }

    /**
     * One way: its code (key) and its name (value).
     */
    public static class PickUpMethodsBean implements java.io.Serializable {
        /**
         * Choose a method by its key, the code. The value is only its name text.
         */
        private int key;
        private String value;

        public int getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
