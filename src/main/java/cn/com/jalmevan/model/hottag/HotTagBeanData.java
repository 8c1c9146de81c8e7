/*
 * Wraps a server list of hot tag entries and reduces it to the keyword strings they carry, one per
 * entry, in list order.
 */
package cn.com.jalmevan.model.hottag;

import cn.com.jalmevan.model.BasePhpListData;

import java.util.ArrayList;
import java.util.List;

public class HotTagBeanData extends BasePhpListData<HotTagBean> {
    @Override
    public List<HotTagBean> getList() {
        return super.getList();
    }

    public List<String> getTags() {
        List<HotTagBean> hotTagBeenData = getList();
        // A missing or empty list yields null rather than an empty list, so callers must check for
        // null.
        if (hotTagBeenData == null || hotTagBeenData.isEmpty()) {
            return null;
        }
        List<String> tags = new ArrayList<>();
        for (HotTagBean tag: hotTagBeenData) {
            tags.add(tag.getKeywords());
        }
        return tags;
    }
}
