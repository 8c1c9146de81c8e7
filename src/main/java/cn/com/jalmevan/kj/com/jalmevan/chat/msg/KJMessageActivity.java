package cn.com.jalmevan.kj.com.jalmevan.chat.msg;

/**
 * The job-board messages of the signed-in user; it is the notice list (NoticeActivity) under the
 * name the student and company centres open.
 */
public class KJMessageActivity extends NoticeActivity {
}
