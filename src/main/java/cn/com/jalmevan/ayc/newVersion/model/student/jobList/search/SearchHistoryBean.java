/*
 * Wraps each saved search keyword as a list item that renders with the search-history row layout.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.jobList.search;

import cn.com.jalmevan.R;

import com.mcxtzhang.commonadapter.databinding.rv.mul.IBaseMulInterface;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryBean implements IBaseMulInterface {
    private String key;

    public String getKey() {
        return key;
    }

    public SearchHistoryBean setKey(String key) {
        this.key = key;
        return this;
    }

    public SearchHistoryBean(String key) {
        this.key = key;
    }

    public SearchHistoryBean() {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.ayc_item_job_search_history;
    }

    /**
     * Always returns a new mutable list, and a null or empty source gives an empty list. A null
     * string inside the source becomes a bean with a null key, and order and duplicates are kept
     * as given.
     */
    public static List<SearchHistoryBean> convert2Self(List<String> sources) {
        List<SearchHistoryBean> result = new ArrayList<>();
        if (sources != null && !sources.isEmpty()) {
            for (String source : sources) {
                SearchHistoryBean bean = new SearchHistoryBean(source);
                result.add(bean);
            }
        }
        return result;
    }
}
