package cn.com.jalmevan.model.thirdtoken;

import cn.com.jalmevan.model.BaseData;

/**
 * 获取第三方token
 */

public class GenerateThirdTokenData extends BaseData<AccessTokenAddResultBean>{
}
