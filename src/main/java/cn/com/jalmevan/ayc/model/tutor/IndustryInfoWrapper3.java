package cn.com.jalmevan.ayc.model.tutor;

import cn.com.jalmevan.model.BaseJavaListData;

/**
 * <p>
 * 行业信息
 * </p>
 *
 */

public class IndustryInfoWrapper3 extends BaseJavaListData<IndustryInfoWrapper2, IndustryInfo> {

}
