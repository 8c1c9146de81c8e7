package cn.com.jalmevan.widget.IndexBar.bean;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * An item of an indexed list: its target text gives its pinyin, whose first letter is its index
 * tag (the title it is listed under); a set tag takes the place of the letter.
 */
public abstract class BaseIndexPinyinBean {
    private String baseIndexTag;
    private String baseIndexPinyin;

    /**
     * The text the item is indexed by.
     */
    public abstract String getTarget();

    /**
     * Whether the pinyin is made from the target.
     */
    public boolean isNeedToPinyin() {
        return true;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /**
     * The title shown above the item's group.
     */
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public boolean isShowSuspension() {
        return true;
    }

    /**
     * Fills the pinyin from the target and, when no tag is set, the tag from its first letter
     * ("#" when it is no letter).
     */
    public void initPinyin() {
        // Items that skip pinyin keep their pinyin and tag as they are.
        if (!isNeedToPinyin()) {
            return;
        }
        String target = getTarget();
        StringBuilder pinyin = new StringBuilder();
        if (target != null) {
            for (char c : target.toCharArray()) {
                String[] p = null;
                try {
                    // A character with no reading gives null or throws, and either way the
                    // character itself is used.
                    p = PinyinHelper.toHanyuPinyinStringArray(c);
                } catch (Exception e) {
                    p = null;
                }
                if (p != null && p.length > 0) {
                    // Only the first reading of a character with several is used. Tone digits are
                    // removed and the letters upper-cased.
                    pinyin.append(p[0].replaceAll("[0-9]", "").toUpperCase());
                } else {
                    // Other characters are kept upper-cased, so Latin names sort and index
                    // together with the Chinese ones.
                    pinyin.append(Character.toUpperCase(c));
                }
            }
        }
        baseIndexPinyin = pinyin.toString();
        // A tag set beforehand is kept, even if it differs from the pinyin.
        if (baseIndexTag == null) {
            char first = baseIndexPinyin.isEmpty() ? '#' : baseIndexPinyin.charAt(0);
            // Anything but A-Z, such as a digit, a symbol or an empty target, gives "#".
            baseIndexTag = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
        }
    }
}
