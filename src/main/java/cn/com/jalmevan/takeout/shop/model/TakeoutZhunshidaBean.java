/*
 * Holds the on-time guarantee as a tree of plain beans: the outer title and one ValueBean, which
 * carries three texts and three lists of key-value lines, rule rows and link spans. Fields stay
 * null until they are set, so each list getter may return null and callers should check before
 * looping. Every nested type is Serializable, as the outer one is, so the whole tree can be
 * serialized together; a nested type without it would make serialization fail at run time.
 */
package cn.com.jalmevan.takeout.shop.model;

import java.io.Serializable;
import java.util.List;

/**
 * The on-time guarantee of an order: its title and what it holds (the rules, the lines of the
 * order's case, and the links in its tips).
 */
public class TakeoutZhunshidaBean implements Serializable {
    private String title;
    private ValueBean value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean implements Serializable {
        private String content;
        private String description;
        private String ruleTips;
        private List<ContentListBean> contentList;
        private List<RuleListBean> ruleList;
        /**
         * This resolves to the top-level SpanBean declared further down on the outer class, not to
         * a type nested in ValueBean.
         */
        private List<SpanBean> spanList;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getRuleTips() {
            return ruleTips;
        }

        public void setRuleTips(String ruleTips) {
            this.ruleTips = ruleTips;
        }

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public void setContentList(List<ContentListBean> contentList) {
            this.contentList = contentList;
        }

        public List<RuleListBean> getRuleList() {
            return ruleList;
        }

        public void setRuleList(List<RuleListBean> ruleList) {
            this.ruleList = ruleList;
        }

        public List<SpanBean> getSpanList() {
            return spanList;
        }

        public void setSpanList(List<SpanBean> spanList) {
            this.spanList = spanList;
        }

        /**
         * One line of the order's case: a key text and its value text.
         */
        public static class ContentListBean implements Serializable {
            private String contentKey;
            private String contentValue;

            public String getContentKey() {
                return contentKey;
            }

            public void setContentKey(String contentKey) {
                this.contentKey = contentKey;
            }

            public String getContentValue() {
                return contentValue;
            }

            public void setContentValue(String contentValue) {
                this.contentValue = contentValue;
            }
        }

        /** A row of the rules: how late, and what is made good. */
        public static class RuleListBean implements Serializable {
            /**
             * This row type has no setters, so its two texts can only get values through
             * deserialization or a reflective mapper.
             */
            private String overTimeDesc;
            private String compensateDesc;

            public String getOverTimeDesc() {
                return overTimeDesc;
            }

            public String getCompensateDesc() {
                return compensateDesc;
            }

            /** Whether the row has neither text. */
            public boolean isEmpty() {
                // Null and empty count the same. A row with overTimeDesc "" and compensateDesc
                // null is empty, while a row with just one of the two texts set is not, so callers
                // can drop rows that would print blank.
                return (overTimeDesc == null || overTimeDesc.isEmpty()) && (compensateDesc == null || compensateDesc.isEmpty());
            }
        }
    }

    public static class SpanBean implements Serializable {
        private String title;
        private String titleColor;
        /**
         * jumpType and jumpParam are kept as opaque strings, and this bean does not interpret
         * them.
         */
        private String jumpType;
        private String jumpParam;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpParam() {
            return jumpParam;
        }

        public void setJumpParam(String jumpParam) {
            this.jumpParam = jumpParam;
        }
    }
}
