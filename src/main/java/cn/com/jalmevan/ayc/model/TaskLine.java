package cn.com.jalmevan.ayc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a task progress line, with a display name and a done flag.
 */
public class TaskLine implements ITaskLine {
    /**
     * Highest stage number, the hundreds digit of STATUS_501_RATED.
     */
    public static final int MAX_STATE_NUM = 5;

    /**
     * 状态，
     */
    private int status;
    private String statusName;
    private boolean checked;

    public TaskLine() {
    }

    public TaskLine(int stateNum) {
        this.status = stateNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 根据当前状态生成任务进度线
     */
    public static List<TaskLine> createTaskLine(int state) {
        List<TaskLine> lines = new ArrayList<>();

        // For example 302 gives stage 3 and sub-code 2, and 199 gives stage 1 and sub-code 99.
        int curState = state / 100;
        int currentStageNum = state % 100;
        //有状态不完全生成使用的参考
        int maxState = (currentStageNum > 1 || curState == MAX_STATE_NUM) ? curState : MAX_STATE_NUM;
        // Stage 1 is always shown as the start node; for 101 itself the node is added once, below.
        if (state != STATUS_101_PK) {
            lines.add(getTaskLine(STATUS_101_PK));
        }
        // Stages passed before the current one are shown as done, using stage labels only.
        for (int i = 2; i < curState; i++) {
            TaskLine line = getTaskLine(i, true);
            lines.add(line);
        }
        lines.add(getTaskLine(state));
        if (curState == maxState) return lines;
        for (int i = curState + 1; i <= maxState; i++) {
            TaskLine line = getTaskLine(i, false);
            lines.add(line);
        }
        return lines;
    }


    /**
     * Placeholder node for a whole stage (2..5). Other numbers leave the name null, and status
     * stays 0.
     */
    private static TaskLine getTaskLine(int stateNum, boolean checked) {
        TaskLine line = new TaskLine();
        line.setChecked(checked);
        switch (stateNum) {
            case 2:
                line.setStatusName(checked ? "已提交PK任务" : "待提交PK任务");
                break;
            case 3:
                line.setStatusName(checked ? "已录取" : "待录取");
                break;
            case 4:
                line.setStatusName(checked ? "已交付" : "待交付");
                break;
            case 5:
                line.setStatusName(checked ? "已评价" : "待评价");
                break;
            default:
                break;
        }
        return line;
    }

    /**
     * Node for an exact status code, always marked done; unknown codes leave the name null.
     */
    private static TaskLine getTaskLine(int status) {
        TaskLine line = new TaskLine(status);
        //添加该状态的状态名
        switch (status) {
            case STATUS_101_PK:
                line.setStatusName("PK中");
                break;
            case STATUS_199_PK_CANCEL:
                line.setStatusName("已放弃");
                break;
            case STATUS_201_PK_COMMIT:
                line.setStatusName("已提交PK任务");
                break;
            case STATUS_299_PK_COMMIT_CANCEL:
                line.setStatusName("已放弃");
                break;
            case STATUS_301_ACCEPT:
                line.setStatusName("已录取");
                break;
            case STATUS_302_NO_ACCEPT:
                line.setStatusName("未录取");
                break;
            case STATUS_399_ACCEPT_CANCEL:
                line.setStatusName("已放弃");
                break;
            case STATUS_401_DELIVER:
                line.setStatusName("已交付");
                break;
            case STATUS_501_RATED:
                line.setStatusName("已评价");
                break;
            default:
                break;
        }
        line.setChecked(true);
        return line;
    }

    @Override
    public String toString() {
        return "TaskLine{" +
                "status=" + status +
                ", statusName='" + statusName + '\'' +
                ", checked=" + checked +
                '}';
    }

    /**
     * Describes the next step awaited after each status; all three abandon codes share one label.
     */
    public static String getProgressName(int progress) {
        switch (progress) {
            case STATUS_101_PK:
                return "待提交";
            case STATUS_199_PK_CANCEL:
            case STATUS_299_PK_COMMIT_CANCEL:
            case STATUS_399_ACCEPT_CANCEL:
                return "已放弃";
            case STATUS_201_PK_COMMIT:
                return "待录取";
            case STATUS_301_ACCEPT:
                return "待交付";
            case STATUS_302_NO_ACCEPT:
                return "未录取";
            case STATUS_401_DELIVER:
                return "待评价";
            case STATUS_501_RATED:
                return "已完成";
            default:
                return "未知状态";
        }
    }


}
