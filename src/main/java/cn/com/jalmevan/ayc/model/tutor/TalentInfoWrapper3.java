package cn.com.jalmevan.ayc.model.tutor;

import cn.com.jalmevan.model.BaseJavaListData;

/**
 * <p>
 * 行业精英
 * </p>
 *
 */

public class TalentInfoWrapper3 extends BaseJavaListData<TalentInfoWrapper2, TalentInfo> {

}
