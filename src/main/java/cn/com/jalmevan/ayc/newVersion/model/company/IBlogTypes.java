/*
 * Groups display constants for jobs and blog tags; JOB_BLOG_TAG and JOB_BLOG_TAG_DRAWABLE are
 * parallel arrays indexed by the same tag code, and the first two codes share one background.
 */
package cn.com.jalmevan.ayc.newVersion.model.company;

import cn.com.jalmevan.R;

public interface IBlogTypes {
    String[] JOB_CATEGORY_TEXT = new String[]{"全职", "实习", "兼职"};


    String[] JOB_EDU_TEXT = new String[]{"专科", "本科", "硕士", "博士"};

    /*0:感兴趣，1:已联系，2:不合适*/

    String JOB_BLOG_TAG[] = new String[]{"感兴趣", "已联系", "不合适"};
    //0:感兴趣，1:已联系，2:不合适
    int[] JOB_BLOG_TAG_DRAWABLE = new int[]{
            R.drawable.uc_ayc_shape_job_like_type_bg,
            R.drawable.uc_ayc_shape_job_like_type_bg,
            R.drawable.ayc_bg_task_status,
            };


    /**
     * A static mutable holder: company_id is shared across the process and stays null until
     * assigned.
     */
    class Company{
        public static String company_id;
    }
}
