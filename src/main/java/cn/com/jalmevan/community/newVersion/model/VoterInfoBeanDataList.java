/*
 * Fixes the element type of BasePhpListData to VoterInfoBean as a concrete, nameable class.
 */
package cn.com.jalmevan.community.newVersion.model;

import cn.com.jalmevan.model.BasePhpListData;

public class VoterInfoBeanDataList extends BasePhpListData<VoterInfoBean> {

}
