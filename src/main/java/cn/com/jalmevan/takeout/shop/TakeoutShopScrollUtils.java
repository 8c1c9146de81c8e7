package cn.com.jalmevan.takeout.shop;

import cn.com.jalmevan.takeout.main.bean.TakeoutGoodsCategoryBean;

import java.util.List;

/**
 * Finds the category (left list) that a position of the goods list (right list) belongs to, as
 * the goods list scrolls.
 */
public class TakeoutShopScrollUtils {

    private TakeoutShopScrollUtils() {
    }

    /**
     * The index of the category whose goods start at or before the position and run past it; -1
     * when none does. Scrolling up looks from the first category on, scrolling down from the last
     * one back, so the first match in the scroll direction wins.
     */
    public static int getLeftPosition(int firstVisiblePosition, List<TakeoutGoodsCategoryBean> categories, boolean isUp) {
        if (categories == null || categories.isEmpty() || firstVisiblePosition < 0) {
            return -1;
        }
        int size = categories.size();
        for (int n = 0; n < size; n++) {
            int i = isUp ? n : size - 1 - n;
            TakeoutGoodsCategoryBean category = categories.get(i);
            int start = category.getTagPositon();
            // A category runs to one before the next one's start, and the last to the end of the
            // list. For example, starts 0, 5 and 12 give the second category positions 5 to 11.
            int end = i + 1 < size ? categories.get(i + 1).getTagPositon() - 1 : Integer.MAX_VALUE;
            // A last position counts only when it lies past the start. It can shorten the range
            // but never stretches it past the next category.
            if (category.getTagLastPositon() > start) {
                end = Math.min(end, category.getTagLastPositon());
            }
            if (firstVisiblePosition >= start && firstVisiblePosition <= end) {
                return i;
            }
        }
        return -1;
    }
}
