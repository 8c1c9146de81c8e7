/*
 * Pairs an action code with a display name for a task action button, and maps a task status to the
 * buttons it offers. The status constants come from ITaskLine, which this class implements.
 * createTaskActions returns the buttons in display order. For any status it does not handle it
 * returns an empty list, which AycTaskActionGrounp shows as no buttons.
 */
package cn.com.jalmevan.ayc.view;

import cn.com.jalmevan.ayc.model.ITaskLine;

import java.util.ArrayList;
import java.util.List;

public class TaskAction implements ITaskLine {

    public static final int ACTION_LOOK = 1;
    public static final int ACTION_COMMIT = 2;
    public static final int ACTION_CANCEL_PK = 3;
    public static final int ACTION_CANCEL_PROJECT = 4;
    public static final int ACTION_SIGNUP_USER = 5;
    public static final int ACTION_RETED = 6;
    public static final int ACTION_CANCEL_AFTER_COMMIT = 7;

    private int action;
    private String name;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Takes the name as given, without the code-based lookup done by the single-argument
     * constructor.
     */
    public TaskAction(int action, String name) {
        this.action = action;
        this.name = name;
    }

    public TaskAction() {
    }

    public TaskAction(int action) {
        this.action = action;
        // Picks the built-in label for a known code; ACTION_CANCEL_PK and
        // ACTION_CANCEL_AFTER_COMMIT share one label, and any other code leaves name null.
        switch (action) {
            case ACTION_LOOK:
                setName("查看Pk任务");
                break;
            case ACTION_COMMIT:
                setName("提交Pk任务");
                break;
            case ACTION_CANCEL_PK:
            case ACTION_CANCEL_AFTER_COMMIT:
                setName("放弃PK");
                break;
            case ACTION_CANCEL_PROJECT:
                setName("放弃项目");
                break;
            case ACTION_SIGNUP_USER:
                setName("录取名单");
                break;
            case ACTION_RETED:
                setName("去评价");
                break;
        }
    }

    public static List<TaskAction> createTaskActions(int status){
        List<TaskAction> actions = new ArrayList<>();
        // Each case builds fresh TaskAction objects. STATUS_101_PK yields look, commit and cancel,
        // in that order. STATUS_201_PK_COMMIT yields look and then a cancel that uses
        // ACTION_CANCEL_AFTER_COMMIT, so a listener can tell the two cancels apart.
        switch (status){
            case STATUS_201_PK_COMMIT:
                actions.add(new TaskAction(TaskAction.ACTION_LOOK));
                actions.add(new TaskAction(TaskAction.ACTION_CANCEL_AFTER_COMMIT));
                break;
            case STATUS_101_PK:
                actions.add(new TaskAction(TaskAction.ACTION_LOOK));
                actions.add(new TaskAction(TaskAction.ACTION_COMMIT));
                actions.add(new TaskAction(TaskAction.ACTION_CANCEL_PK));
                break;
            case STATUS_301_ACCEPT:
                actions.add(new TaskAction(TaskAction.ACTION_SIGNUP_USER));
                actions.add(new TaskAction(TaskAction.ACTION_CANCEL_PROJECT));
                break;
            case STATUS_302_NO_ACCEPT:
                actions.add(new TaskAction(TaskAction.ACTION_SIGNUP_USER));
                break;
            case STATUS_401_DELIVER:
                actions.add(new TaskAction(TaskAction.ACTION_RETED));
                break;
        }
        return actions;
    }
}
