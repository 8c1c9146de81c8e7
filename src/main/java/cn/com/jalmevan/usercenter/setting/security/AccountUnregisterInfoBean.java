package cn.com.jalmevan.usercenter.setting.security;

import java.io.Serializable;
import java.util.List;

/**
 * What the server says about closing the account (UnregisterInfo): the texts of the page, the
 * papers the user gives up, the checks the check dialog runs one by one, whether the account
 * may be closed, and the messages after them.
 */
public class AccountUnregisterInfoBean implements Serializable {
    private String title;
    private String paragraph1;
    private String paragraph2;
    private List<String> paperworkList;
    private String nextTitle;
    private String successMessage;
    private String failureMessage;
    /**
     * Null when the JSON has no check list.
     */
    private List<CheckListBean> checkList;
    /**
     * false when the JSON omits it, so the default forbids closing.
     */
    private boolean canUnregister;

    public String getTitle() {
        return title;
    }

    public String getParagraph1() {
        return paragraph1;
    }

    public String getParagraph2() {
        return paragraph2;
    }

    /**
     * The papers, one line each.
     */
    public String getPaperworkListStr() {
        // There is no separator before the first paper or after the last: ["A","B"] gives "A\nB".
        // A null list gives "", and a null entry shows as "null".
        StringBuilder sb = new StringBuilder();
        if (paperworkList != null) {
            for (String paperwork : paperworkList) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(paperwork);
            }
        }
        return sb.toString();
    }

    public String getNextTitle() {
        return nextTitle;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    public String getFailureMessage() {
        return failureMessage;
    }

    public List<CheckListBean> getCheckList() {
        return checkList;
    }

    /**
     * The server's verdict on whether the account may be closed.
     */
    public boolean isCanUnregister() {
        return canUnregister;
    }
}
