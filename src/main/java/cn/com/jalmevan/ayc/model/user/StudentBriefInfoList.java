package cn.com.jalmevan.ayc.model.user;

import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * Page payload holding StudentBriefInfo items; it adds no behaviour of its own.
 */
public class StudentBriefInfoList extends BaseListJavaBean<StudentBriefInfo> {

    /** The number of students in all pages (the page's total). */
    public int getCount() {
        return total;
    }
}
