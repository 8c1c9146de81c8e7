package cn.com.jalmevan.point.model;

import cn.com.jalmevan.model.BasePhpListData;

public class ExperienceExampleListData extends BasePhpListData<ExperienceSampleBean>{
}
