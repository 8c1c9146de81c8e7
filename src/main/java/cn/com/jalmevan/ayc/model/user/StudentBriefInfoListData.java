/*
 * Reports the total from the nested list's count, or 0 when the response carries no data.
 */
package cn.com.jalmevan.ayc.model.user;

import cn.com.jalmevan.model.BaseJavaListData;

public class StudentBriefInfoListData extends BaseJavaListData<StudentBriefInfoList, StudentBriefInfo> {
    @Override
    public int getTotal() {
        return getData() == null ? 0 : getData().getCount();
    }
}
