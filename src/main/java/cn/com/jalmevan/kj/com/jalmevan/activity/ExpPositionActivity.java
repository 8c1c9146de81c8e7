package cn.com.jalmevan.kj.com.jalmevan.activity;

/**
 * The expected-position screen of the résumé menu; it is the job-type picker (WorkTypeActivity)
 * under the name the menu opens, and returns the chosen type.
 */
public class ExpPositionActivity extends WorkTypeActivity {
}
