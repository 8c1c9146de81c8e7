/*
 * Holds the two hot-search lists that Gson fills from the hot_list1 and hot_list2 JSON keys, and
 * renders as the hot-search header item in a multi-type list.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.jobList.search;

import cn.com.jalmevan.R;

import com.google.gson.annotations.SerializedName;
import com.mcxtzhang.commonadapter.databinding.rv.mul.IBaseMulInterface;

import java.util.List;

public class SearchPageBean implements IBaseMulInterface {
    @SerializedName("hot_list1")
    List<SearchInfo> hotList1;
    @SerializedName("hot_list2")
    List<SearchInfo> hotList2;

    public List<SearchInfo> getHotList1() {
        return hotList1;
    }

    /**
     * The setters return this so calls can be chained; either list stays null if its key is absent
     * from the response.
     */
    public SearchPageBean setHotList1(List<SearchInfo> hotList1) {
        this.hotList1 = hotList1;
        return this;
    }

    public List<SearchInfo> getHotList2() {
        return hotList2;
    }

    public SearchPageBean setHotList2(List<SearchInfo> hotList2) {
        this.hotList2 = hotList2;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.ayc_header_hot_search;
    }


}
