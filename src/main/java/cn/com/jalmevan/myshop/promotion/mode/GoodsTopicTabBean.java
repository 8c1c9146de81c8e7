/*
 * Holds a goods topic's picture address and its list of tabs; each nested Tag pairs a string id
 * with the name shown for that tab.
 */
package cn.com.jalmevan.myshop.promotion.mode;

import java.io.Serializable;
import java.util.List;

/**
 * A goods topic: its picture and tabs.
 */
public class GoodsTopicTabBean implements Serializable {

    private String pic;
    private List<Tag> tags;

    public String getPic() {
        return pic;
    }

    public List<Tag> getTags() {
        return tags;
    }

    /**
     * One tab of the topic, read-only from here; its id is kept as a string, not a number.
     */
    public static class Tag implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
