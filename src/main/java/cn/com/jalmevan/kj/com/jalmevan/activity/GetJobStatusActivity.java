package cn.com.jalmevan.kj.com.jalmevan.activity;

/**
 * The job-status screen of the résumé menu; it is the WorkStateActivity screen under the name
 * the menu opens.
 */
public class GetJobStatusActivity extends WorkStateActivity {
}
