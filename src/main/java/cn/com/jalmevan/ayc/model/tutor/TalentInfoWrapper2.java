package cn.com.jalmevan.ayc.model.tutor;

import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * <p>
 * 行业精英
 * </p>
 *
 */

public class TalentInfoWrapper2 extends BaseListJavaBean<TalentInfo> {

}
