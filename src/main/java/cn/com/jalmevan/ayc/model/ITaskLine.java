package cn.com.jalmevan.ayc.model;

/**
 * Task status codes: the hundreds digit is the stage (1..5) and the remainder is the outcome
 * within that stage, with 99 meaning abandoned.
 */
public interface ITaskLine {
    /**
     *101	提交PK任务
     */
    int STATUS_101_PK = 101;
    /**
     *199	放弃PK
     */
    int STATUS_199_PK_CANCEL = 199;
    /**
     *201	PK任务
     */
    int STATUS_201_PK_COMMIT = 201;
    /**
     *299	学生取消PK
     */
    int STATUS_299_PK_COMMIT_CANCEL = 299;

    /**
     *301	接受
     */
    int STATUS_301_ACCEPT = 301;
    /**
     *302	不接受
     */
    int STATUS_302_NO_ACCEPT = 302;

    /**
     *399	学生未接受
     */
    int STATUS_399_ACCEPT_CANCEL = 399;
    /**
     *401	交付
     */
    int STATUS_401_DELIVER = 401;

    /**
     *501	评价
     */
    int STATUS_501_RATED = 501;
}
