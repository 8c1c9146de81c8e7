/*
 * Declares a Realm library module that lists the entity classes RealmUtils opens. Because it is a
 * library module, it must be named in a configuration's modules() call for these classes to be in
 * the schema.
 */
package cn.com.jalmevan.newdb;

import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {GoodsBriefInfoBean.class, TakeoutGoodsNewBeanEntity.class, GoodsBean.class, TakeoutGoodsNewBeanEntityOld.class
        , TakeoutGoodsSkuBean.class
        , GoodsBriefInfoBean.class, GoodsBriefInfoBeanListEntity.class
}, library = true)
public class JalmevanDBModule {

}
