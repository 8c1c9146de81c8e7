/*
 * Routes Realm's per-class operations for six model classes to the static methods of each class's
 * matching proxy class. Methods that take a Class argument compare it directly. Methods that take
 * an object first work out its model class from the runtime class, using the superclass when the
 * object is a RealmObjectProxy. Each method then runs an equals chain over the same six classes
 * and throws the exception from getMissingProxyClassException when nothing matches. MODEL_CLASSES,
 * the schema map and every chain name the same six classes, so adding or removing a model means
 * changing all of them together.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class has no access modifier, so only code in the io.realm package can name it directly; its
 * instances keep no fields of their own.
 */
@RealmModule
class JalmevanDBModuleMediator extends RealmProxyMediator {
    /**
     * Built once in the static initializer and shared by every instance; getModelClasses returns
     * this same object on each call.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 6 matches the six classes added below. A HashSet keeps no insertion
        // order, so callers iterating the set must not rely on the order of these adds.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(6);
        modelClasses.add(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity.class);
        modelClasses.add(cn.com.jalmevan.dao.GoodsBean.class);
        modelClasses.add(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld.class);
        modelClasses.add(cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity.class);
        modelClasses.add(cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean.class);
        modelClasses.add(cn.com.jalmevan.dao.GoodsBriefInfoBean.class);
        // Only the unmodifiable wrapper is kept, and the local set is not referenced anywhere
        // else, so the published set cannot change after class initialization.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on every call, so a caller may change the returned map without
        // affecting later calls. Its keys are exactly the six classes in MODEL_CLASSES, each
        // paired with that proxy's expected schema.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(6);
        infoMap.put(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity.class, cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(cn.com.jalmevan.dao.GoodsBean.class, cn_com_jalmevan_dao_GoodsBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld.class, cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityOldRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity.class, cn_com_jalmevan_newdb_ele_GoodsBriefInfoBeanListEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean.class, cn_com_jalmevan_newdb_ele_TakeoutGoodsSkuBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(cn.com.jalmevan.dao.GoodsBriefInfoBean.class, cn_com_jalmevan_dao_GoodsBriefInfoBeanRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The base-class check runs before any branch, so a class it rejects never reaches the
        // comparisons below.
        checkClass(clazz);

        // equals means exact class identity rather than isAssignableFrom, so a subclass of a
        // model, or a proxy class passed in place of its model, matches no branch and ends in the
        // exception at the bottom.
        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity.class)) {
            return cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(cn.com.jalmevan.dao.GoodsBean.class)) {
            return cn_com_jalmevan_dao_GoodsBeanRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld.class)) {
            return cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityOldRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity.class)) {
            return cn_com_jalmevan_newdb_ele_GoodsBriefInfoBeanListEntityRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean.class)) {
            return cn_com_jalmevan_newdb_ele_TakeoutGoodsSkuBeanRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(cn.com.jalmevan.dao.GoodsBriefInfoBean.class)) {
            return cn_com_jalmevan_dao_GoodsBriefInfoBeanRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when clazz passed checkClass but is none of the six models.
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Each returned name is the unqualified name of the matching model class. All six differ,
        // even though the models sit in two different packages.
        checkClass(clazz);

        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity.class)) {
            return "TakeoutGoodsNewBeanEntity";
        }
        if (clazz.equals(cn.com.jalmevan.dao.GoodsBean.class)) {
            return "GoodsBean";
        }
        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld.class)) {
            return "TakeoutGoodsNewBeanEntityOld";
        }
        if (clazz.equals(cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity.class)) {
            return "GoodsBriefInfoBeanListEntity";
        }
        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean.class)) {
            return "TakeoutGoodsSkuBean";
        }
        if (clazz.equals(cn.com.jalmevan.dao.GoodsBriefInfoBean.class)) {
            return "GoodsBriefInfoBean";
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * newInstance hands the realm, row, column info, default-value flag and excluded fields to the
     * object context rather than to the proxy constructor, which takes no arguments.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context comes from BaseRealm.objectContext.get() and is filled before the proxy is
        // constructed, so the constructor runs while these values are set.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The cast of baseRealm to BaseRealm is inside the try, so a ClassCastException here
            // still reaches the finally block and clears the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            // clazz.cast checks at runtime that the new proxy is an E. This holds because each
            // proxy class has its model class as superclass, which is the same relationship the
            // object-based methods below rely on.
            if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity.class)) {
                return clazz.cast(new cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityRealmProxy());
            }
            if (clazz.equals(cn.com.jalmevan.dao.GoodsBean.class)) {
                return clazz.cast(new cn_com_jalmevan_dao_GoodsBeanRealmProxy());
            }
            if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld.class)) {
                return clazz.cast(new cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityOldRealmProxy());
            }
            if (clazz.equals(cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity.class)) {
                return clazz.cast(new cn_com_jalmevan_newdb_ele_GoodsBriefInfoBeanListEntityRealmProxy());
            }
            if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean.class)) {
                return clazz.cast(new cn_com_jalmevan_newdb_ele_TakeoutGoodsSkuBeanRealmProxy());
            }
            if (clazz.equals(cn.com.jalmevan.dao.GoodsBriefInfoBean.class)) {
                return clazz.cast(new cn_com_jalmevan_dao_GoodsBriefInfoBeanRealmProxy());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing in finally runs on every exit: a normal return, a checkClass failure or the
            // missing-proxy exception. Values set for one call therefore never stay in the context
            // for the next.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Hands out the shared unmodifiable set; callers cannot add models through it.
        return MODEL_CLASSES;
    }

    /**
     * Unlike the Class-based methods, copyOrUpdate does not call checkClass; it relies only on the
     * equals chain. update, cache and flags are passed unchanged to the proxy's copyOrUpdate.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // 说明：代理对象需取其超类，即模型类。
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // Column info is fetched from realm.getSchema() on every call and cast to the proxy's own
        // ColumnInfo subtype. The object is cast to the model type, so a proxy instance is passed
        // as its model class. The result is cast twice: by clazz.cast at runtime and by the
        // unchecked (E) cast, which the annotation silences.
        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity.class)) {
            return (E) clazz.cast(cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityRealmProxy.copyOrUpdate(realm, (cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityRealmProxy.TakeoutGoodsNewBeanEntityColumnInfo) realm.getSchema().getColumnInfo(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity.class), (cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity) obj, update, cache, flags));
        }
        if (clazz.equals(cn.com.jalmevan.dao.GoodsBean.class)) {
            return (E) clazz.cast(cn_com_jalmevan_dao_GoodsBeanRealmProxy.copyOrUpdate(realm, (cn_com_jalmevan_dao_GoodsBeanRealmProxy.GoodsBeanColumnInfo) realm.getSchema().getColumnInfo(cn.com.jalmevan.dao.GoodsBean.class), (cn.com.jalmevan.dao.GoodsBean) obj, update, cache, flags));
        }
        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld.class)) {
            return (E) clazz.cast(cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityOldRealmProxy.copyOrUpdate(realm, (cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityOldRealmProxy.TakeoutGoodsNewBeanEntityOldColumnInfo) realm.getSchema().getColumnInfo(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld.class), (cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld) obj, update, cache, flags));
        }
        if (clazz.equals(cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity.class)) {
            return (E) clazz.cast(cn_com_jalmevan_newdb_ele_GoodsBriefInfoBeanListEntityRealmProxy.copyOrUpdate(realm, (cn_com_jalmevan_newdb_ele_GoodsBriefInfoBeanListEntityRealmProxy.GoodsBriefInfoBeanListEntityColumnInfo) realm.getSchema().getColumnInfo(cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity.class), (cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity) obj, update, cache, flags));
        }
        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean.class)) {
            return (E) clazz.cast(cn_com_jalmevan_newdb_ele_TakeoutGoodsSkuBeanRealmProxy.copyOrUpdate(realm, (cn_com_jalmevan_newdb_ele_TakeoutGoodsSkuBeanRealmProxy.TakeoutGoodsSkuBeanColumnInfo) realm.getSchema().getColumnInfo(cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean.class), (cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean) obj, update, cache, flags));
        }
        if (clazz.equals(cn.com.jalmevan.dao.GoodsBriefInfoBean.class)) {
            return (E) clazz.cast(cn_com_jalmevan_dao_GoodsBriefInfoBeanRealmProxy.copyOrUpdate(realm, (cn_com_jalmevan_dao_GoodsBriefInfoBeanRealmProxy.GoodsBriefInfoBeanColumnInfo) realm.getSchema().getColumnInfo(cn.com.jalmevan.dao.GoodsBriefInfoBean.class), (cn.com.jalmevan.dao.GoodsBriefInfoBean) obj, update, cache, flags));
        }
        // An object whose model class is outside the six, for example any other RealmModel
        // implementation, ends here.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * The caller's cache is handed to the proxy's insert unchanged, so entries the proxy adds stay
     * visible to the caller after the call. No value is returned.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // 说明：代理对象需取其超类，即模型类。
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // An else-if chain stops at the first match, so exactly one proxy insert runs per call.
        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity.class)) {
            cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityRealmProxy.insert(realm, (cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity) object, cache);
        } else if (clazz.equals(cn.com.jalmevan.dao.GoodsBean.class)) {
            cn_com_jalmevan_dao_GoodsBeanRealmProxy.insert(realm, (cn.com.jalmevan.dao.GoodsBean) object, cache);
        } else if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld.class)) {
            cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityOldRealmProxy.insert(realm, (cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld) object, cache);
        } else if (clazz.equals(cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity.class)) {
            cn_com_jalmevan_newdb_ele_GoodsBriefInfoBeanListEntityRealmProxy.insert(realm, (cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity) object, cache);
        } else if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean.class)) {
            cn_com_jalmevan_newdb_ele_TakeoutGoodsSkuBeanRealmProxy.insert(realm, (cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean) object, cache);
        } else if (clazz.equals(cn.com.jalmevan.dao.GoodsBriefInfoBean.class)) {
            cn_com_jalmevan_dao_GoodsBriefInfoBeanRealmProxy.insert(realm, (cn.com.jalmevan.dao.GoodsBriefInfoBean) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection in two steps. The first element goes through the single-object
     * proxy insert. The same iterator, now positioned after that element, then goes to the proxy's
     * iterator-based insert. For example, with three elements the first is inserted here and the
     * proxy's iterator insert handles the second and third.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A single cache, sized to the collection, is shared by both steps, so the iterator-based
        // insert sees entries left by the first insert.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: nothing is inserted and no exception is thrown,
        // even for a class this mediator does not know.
        if (iterator.hasNext()) {
            // 以第一个对象的类型决定其余对象使用的代理
            object = iterator.next();
            // 说明：代理对象需取其超类，即模型类。
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity.class)) {
                cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityRealmProxy.insert(realm, (cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity) object, cache);
            } else if (clazz.equals(cn.com.jalmevan.dao.GoodsBean.class)) {
                cn_com_jalmevan_dao_GoodsBeanRealmProxy.insert(realm, (cn.com.jalmevan.dao.GoodsBean) object, cache);
            } else if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld.class)) {
                cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityOldRealmProxy.insert(realm, (cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld) object, cache);
            } else if (clazz.equals(cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity.class)) {
                cn_com_jalmevan_newdb_ele_GoodsBriefInfoBeanListEntityRealmProxy.insert(realm, (cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity) object, cache);
            } else if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean.class)) {
                cn_com_jalmevan_newdb_ele_TakeoutGoodsSkuBeanRealmProxy.insert(realm, (cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean) object, cache);
            } else if (clazz.equals(cn.com.jalmevan.dao.GoodsBriefInfoBean.class)) {
                cn_com_jalmevan_dao_GoodsBriefInfoBeanRealmProxy.insert(realm, (cn.com.jalmevan.dao.GoodsBriefInfoBean) object, cache);
            } else {
                // The class check happens on the first element, before the iterator is handed on,
                // so an unknown first type fails before any later element is touched.
                throw getMissingProxyClassException(clazz);
            }
            // With exactly one element this test is false, and the iterator-based insert is never
            // called.
            if (iterator.hasNext()) {
                if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity.class)) {
                    cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(cn.com.jalmevan.dao.GoodsBean.class)) {
                    cn_com_jalmevan_dao_GoodsBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld.class)) {
                    cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityOldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity.class)) {
                    cn_com_jalmevan_newdb_ele_GoodsBriefInfoBeanListEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean.class)) {
                    cn_com_jalmevan_newdb_ele_TakeoutGoodsSkuBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(cn.com.jalmevan.dao.GoodsBriefInfoBean.class)) {
                    cn_com_jalmevan_dao_GoodsBriefInfoBeanRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same dispatch as the single-object insert, but each branch calls the proxy's insertOrUpdate.
     * The caller's cache is passed through as given.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // 说明：代理对象需取其超类，即模型类。
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // The order of comparisons matches every other chain in this class; only the first
        // matching branch runs.
        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity.class)) {
            cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityRealmProxy.insertOrUpdate(realm, (cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity) obj, cache);
        } else if (clazz.equals(cn.com.jalmevan.dao.GoodsBean.class)) {
            cn_com_jalmevan_dao_GoodsBeanRealmProxy.insertOrUpdate(realm, (cn.com.jalmevan.dao.GoodsBean) obj, cache);
        } else if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld.class)) {
            cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityOldRealmProxy.insertOrUpdate(realm, (cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld) obj, cache);
        } else if (clazz.equals(cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity.class)) {
            cn_com_jalmevan_newdb_ele_GoodsBriefInfoBeanListEntityRealmProxy.insertOrUpdate(realm, (cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity) obj, cache);
        } else if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean.class)) {
            cn_com_jalmevan_newdb_ele_TakeoutGoodsSkuBeanRealmProxy.insertOrUpdate(realm, (cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean) obj, cache);
        } else if (clazz.equals(cn.com.jalmevan.dao.GoodsBriefInfoBean.class)) {
            cn_com_jalmevan_dao_GoodsBriefInfoBeanRealmProxy.insertOrUpdate(realm, (cn.com.jalmevan.dao.GoodsBriefInfoBean) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the collection insert above. The first element is written with the single-object
     * insertOrUpdate, and the rest of the iterator goes to the proxy's iterator-based
     * insertOrUpdate.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The shared cache lets the second step see entries written for the first element within
        // this call.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection returns without writing anything and without checking any class.
        if (iterator.hasNext()) {
            // 以第一个对象的类型决定其余对象使用的代理
            object = iterator.next();
            // 说明：代理对象需取其超类，即模型类。
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity.class)) {
                cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityRealmProxy.insertOrUpdate(realm, (cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity) object, cache);
            } else if (clazz.equals(cn.com.jalmevan.dao.GoodsBean.class)) {
                cn_com_jalmevan_dao_GoodsBeanRealmProxy.insertOrUpdate(realm, (cn.com.jalmevan.dao.GoodsBean) object, cache);
            } else if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld.class)) {
                cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityOldRealmProxy.insertOrUpdate(realm, (cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld) object, cache);
            } else if (clazz.equals(cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity.class)) {
                cn_com_jalmevan_newdb_ele_GoodsBriefInfoBeanListEntityRealmProxy.insertOrUpdate(realm, (cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity) object, cache);
            } else if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean.class)) {
                cn_com_jalmevan_newdb_ele_TakeoutGoodsSkuBeanRealmProxy.insertOrUpdate(realm, (cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean) object, cache);
            } else if (clazz.equals(cn.com.jalmevan.dao.GoodsBriefInfoBean.class)) {
                cn_com_jalmevan_dao_GoodsBriefInfoBeanRealmProxy.insertOrUpdate(realm, (cn.com.jalmevan.dao.GoodsBriefInfoBean) object, cache);
            } else {
                // An unknown type for the first element throws here, before the iterator reaches a
                // proxy.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped when the collection had only one element.
            if (iterator.hasNext()) {
                if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity.class)) {
                    cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(cn.com.jalmevan.dao.GoodsBean.class)) {
                    cn_com_jalmevan_dao_GoodsBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld.class)) {
                    cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityOldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity.class)) {
                    cn_com_jalmevan_newdb_ele_GoodsBriefInfoBeanListEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean.class)) {
                    cn_com_jalmevan_newdb_ele_TakeoutGoodsSkuBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(cn.com.jalmevan.dao.GoodsBriefInfoBean.class)) {
                    cn_com_jalmevan_dao_GoodsBriefInfoBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Runs checkClass, then passes the realm, JSON object and update flag to the matching proxy.
     * Any JSONException thrown on the way propagates to the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Checking first means a rejected class fails before any JSON is read.
        checkClass(clazz);

        // clazz.cast verifies at runtime that the proxy returned an instance of the requested
        // class.
        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity.class)) {
            return clazz.cast(cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(cn.com.jalmevan.dao.GoodsBean.class)) {
            return clazz.cast(cn_com_jalmevan_dao_GoodsBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld.class)) {
            return clazz.cast(cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityOldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity.class)) {
            return clazz.cast(cn_com_jalmevan_newdb_ele_GoodsBriefInfoBeanListEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean.class)) {
            return clazz.cast(cn_com_jalmevan_newdb_ele_TakeoutGoodsSkuBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(cn.com.jalmevan.dao.GoodsBriefInfoBean.class)) {
            return clazz.cast(cn_com_jalmevan_dao_GoodsBriefInfoBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reads one object from the stream through the matching proxy. The reader is passed as is, so
     * its position afterwards depends on what that proxy consumes. IOException propagates
     * unchanged.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The class check runs before the reader is passed to any proxy.
        checkClass(clazz);

        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity.class)) {
            return clazz.cast(cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(cn.com.jalmevan.dao.GoodsBean.class)) {
            return clazz.cast(cn_com_jalmevan_dao_GoodsBeanRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld.class)) {
            return clazz.cast(cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityOldRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity.class)) {
            return clazz.cast(cn_com_jalmevan_newdb_ele_GoodsBriefInfoBeanListEntityRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean.class)) {
            return clazz.cast(cn_com_jalmevan_newdb_ele_TakeoutGoodsSkuBeanRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(cn.com.jalmevan.dao.GoodsBriefInfoBean.class)) {
            return clazz.cast(cn_com_jalmevan_dao_GoodsBriefInfoBeanRealmProxy.createUsingJsonStream(realm, reader));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * The superclass is taken without the instanceof test used in the other object-based methods,
     * so realmObject is expected to be a proxy instance. If its superclass is none of the six
     * models, the call ends in the missing-proxy exception.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // 说明：代理对象需取其超类，即模型类。
        Class<?> clazz = realmObject.getClass().getSuperclass();

        // Each proxy call starts at depth 0 and receives the caller's maxDepth and cache
        // unchanged. The result is cast to the model class at runtime and then to E without a
        // check, which the annotation permits.
        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity.class)) {
            return (E) clazz.cast(cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityRealmProxy.createDetachedCopy((cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntity) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(cn.com.jalmevan.dao.GoodsBean.class)) {
            return (E) clazz.cast(cn_com_jalmevan_dao_GoodsBeanRealmProxy.createDetachedCopy((cn.com.jalmevan.dao.GoodsBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld.class)) {
            return (E) clazz.cast(cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityOldRealmProxy.createDetachedCopy((cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity.class)) {
            return (E) clazz.cast(cn_com_jalmevan_newdb_ele_GoodsBriefInfoBeanListEntityRealmProxy.createDetachedCopy((cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean.class)) {
            return (E) clazz.cast(cn_com_jalmevan_newdb_ele_TakeoutGoodsSkuBeanRealmProxy.createDetachedCopy((cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(cn.com.jalmevan.dao.GoodsBriefInfoBean.class)) {
            return (E) clazz.cast(cn_com_jalmevan_dao_GoodsBriefInfoBeanRealmProxy.createDetachedCopy((cn.com.jalmevan.dao.GoodsBriefInfoBean) realmObject, 0, maxDepth, cache));
        }
        // Reached when the superclass of realmObject matches none of the six models.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the constant true, with no dependence on arguments or state.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
