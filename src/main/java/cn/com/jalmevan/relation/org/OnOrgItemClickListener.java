/*
 * Callbacks for a member's selection changing and for a search being submitted.
 */
package cn.com.jalmevan.relation.org;

import cn.com.jalmevan.relation.model.org.user.FUserBean;

public interface OnOrgItemClickListener {
    void OnTypeSelectCheckedChangedListener(FUserBean bean);
    void OnTypeSelectSearchClickListener(String search);
}
