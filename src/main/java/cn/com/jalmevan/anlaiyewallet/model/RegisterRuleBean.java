package cn.com.jalmevan.anlaiyewallet.model;

import java.util.List;

/**
 * What the register guide shows: a subtitle, the rules to read, the options to agree to.
 */
public class RegisterRuleBean {
    private String subtitle;
    /**
     * Both lists stay null until set. Nothing here makes an empty list, so readers must check for
     * null.
     */
    private List<RuleValueBean> resultList;
    private List<RuleValueBean> optionsList;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<RuleValueBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<RuleValueBean> resultList) {
        this.resultList = resultList;
    }

    public List<RuleValueBean> getOptionsList() {
        return optionsList;
    }

    public void setOptionsList(List<RuleValueBean> optionsList) {
        this.optionsList = optionsList;
    }
}
