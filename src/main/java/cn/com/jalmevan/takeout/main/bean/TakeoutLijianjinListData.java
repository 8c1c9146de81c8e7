package cn.com.jalmevan.takeout.main.bean;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * One page of the cash-back records, with the page's title.
 */
public class TakeoutLijianjinListData extends BaseJavaListData<TakeoutLijianjinListData.Page, TakeoutLijianjinBean> {

    /**
     * Returns null when the page itself is null, so callers need not check getData() first.
     */
    public String getTitle() {
        return getData() == null ? null : getData().getTitle();
    }

    /** The page: its records and the title the list shows above them. */
    public static class Page extends BaseListJavaBean<TakeoutLijianjinBean> {
        /**
         * The title has no setter, so getTitle returns null until the field is filled.
         */
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
