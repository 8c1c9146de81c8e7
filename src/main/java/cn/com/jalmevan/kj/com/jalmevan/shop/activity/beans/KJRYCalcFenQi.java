package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 *  计算分期接口的bean
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJRYCalcFenQi extends KJBaseBean {
}
