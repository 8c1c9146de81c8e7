package cn.com.jalmevan.ayc.model;

import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * Concrete bean type for a page of AycMessageInfo, used as the raw type in AycMessageInfoWrapper3.
 */
public class AycMessageInfoWrapper2 extends BaseListJavaBean<AycMessageInfo> {
}
