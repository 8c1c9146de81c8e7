/*
 * A goods class with its id, its name and a list of child classes, read from JSON by Jackson. The
 * nested ChildType is static so that Jackson can build it without an outer instance.
 */
package cn.com.jalmevan.activity.sell.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommodityType implements Serializable {
    /**
     * Null, not empty, when "child_list" is absent from the JSON.
     */
    private List<CommodityType.ChildType> child_list;
    private String class_id;
    private String class_name;

    public List<CommodityType.ChildType> getChild_list() {
        return child_list;
    }

    public void setChild_list(List<CommodityType.ChildType> child_list) {
        this.child_list = child_list;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ChildType implements Serializable {
        private String class_id;
        private String class_name;

        /**
         * Jackson needs this constructor. Declaring ChildType(String) removes the implicit
         * no-argument one, and without this one, deserializing a child fails.
         */
        public ChildType() {
        }

        /**
         * Sets only class_id, leaving class_name null.
         */
        public ChildType(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

    }

}
