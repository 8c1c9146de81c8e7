package cn.com.jalmevan.ayc.model.tutor;

import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * <p>
 * 行业信息
 * </p>
 *
 */

public class IndustryInfoWrapper2 extends BaseListJavaBean<IndustryInfo> {

}
