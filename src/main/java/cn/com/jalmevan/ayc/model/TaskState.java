package cn.com.jalmevan.ayc.model;

/**
 * Overall task states 0..4, used by AycCommonData through this interface.
 */
public interface TaskState {
    /**
     * 报名
     */
    int STATE_SIGN_UP = 0;

    /**
     * 任务进行中
     */
    int STATE_TASK_ING = 1;

    /**
     * 任务完成
     */
    int STATE_COMPLETE = 2;

    /**
     * 任务失败
     */
    int STATE_FAIL = 3;
    /**
     * 已评价
     */
    int STATE_EVALUATED = 4;
}
