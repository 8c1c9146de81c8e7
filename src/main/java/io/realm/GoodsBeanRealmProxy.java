/*
 * Maps the GoodsBean model onto the Realm table class_GoodsBean. It checks that an existing table
 * has the 21 expected columns, caches their column indexes, and reads or writes single fields
 * through a row bound to each proxy instance. The nested column-info class resolves the indexes
 * once per table, and every accessor then relies on columnInfo and proxyState, which
 * realm$injectObjectContext fills from the thread's object context before a proxy is used. Static
 * helpers move data into the table along several paths: a JSONObject, a streaming JsonReader,
 * copying or updating an unmanaged GoodsBean, and bulk inserts through native table calls. goodsId
 * is the primary key throughout: lookups use it to find existing rows, and its setter refuses
 * changes once an object is built, while createDetachedCopy goes the other way, from a managed row
 * into a plain GoodsBean.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import cn.com.jalmevan.dao.GoodsBean;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of GoodsBean in which each instance stands for one table row. Every getter and
 * setter here goes to that row instead of to fields of the superclass. Identity follows the row,
 * not the values: equals and hashCode compare the realm path, the table name and the row index. An
 * instance is usable only after realm$injectObjectContext has bound it to a realm, a row and a
 * column-info object, which callers arrange by filling the thread's object context just before
 * they call the constructor.
 */
public class GoodsBeanRealmProxy extends GoodsBean
    implements RealmObjectProxy, GoodsBeanRealmProxyInterface {

    /**
     * Holds the column position of each of the 21 GoodsBean fields within one table, so accessors
     * can address a column by number on every call instead of looking it up by name each time.
     */
    static final class GoodsBeanColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Each Index field below is a column position resolved by field name in the constructor.
         * The fields are overwritten together in copyColumnInfoFrom, so they always describe a
         * single table layout and must not be mixed between tables.
         */
        public long offlinePriceIndex;
        public long salesVolIndex;
        public long stockStatusIndex;
        public long stockNumIndex;
        public long sysTagsIndex;
        public long titleIndex;
        public long priceIndex;
        public long categoryIdIndex;
        /**
         * goodsIdIndex is also compared with the table's primary key column in validateTable,
         * where any difference between the two is treated as a schema mismatch.
         */
        public long goodsIdIndex;
        public long titleImagePathIndex;
        public long introIndex;
        public long haveVideoIndex;
        public long priceUnitIndex;
        public long appBargainFlagIndex;
        public long cstBuyCountIndex;
        public long timeIndex;
        public long isCheckedIndex;
        public long bigCategoryIdIndex;
        public long innerCategoryIdIndex;
        public long shopcartTimeIndex;
        public long isScanGoodsIndex;

        /**
         * Resolves every column by field name through getValidColumnIndex, passing the realm path,
         * the table and the class name along with the field name. Each resolved index goes both
         * into its own field and into a name-to-index map, so the base class can answer lookups by
         * name while the accessors use the fields directly.
         */
        GoodsBeanColumnInfo(String path, Table table) {
            // The initial capacity of 21 matches the number of put calls below. HashMap rounds 21
            // up to 32 buckets with a resize threshold of 24 at the default load factor of 0.75,
            // so the 21 entries added never trigger a rehash.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(21);
            this.offlinePriceIndex = getValidColumnIndex(path, table, "GoodsBean", "offlinePrice");
            indicesMap.put("offlinePrice", this.offlinePriceIndex);

            this.salesVolIndex = getValidColumnIndex(path, table, "GoodsBean", "salesVol");
            indicesMap.put("salesVol", this.salesVolIndex);

            this.stockStatusIndex = getValidColumnIndex(path, table, "GoodsBean", "stockStatus");
            indicesMap.put("stockStatus", this.stockStatusIndex);

            this.stockNumIndex = getValidColumnIndex(path, table, "GoodsBean", "stockNum");
            indicesMap.put("stockNum", this.stockNumIndex);

            this.sysTagsIndex = getValidColumnIndex(path, table, "GoodsBean", "sysTags");
            indicesMap.put("sysTags", this.sysTagsIndex);

            this.titleIndex = getValidColumnIndex(path, table, "GoodsBean", "title");
            indicesMap.put("title", this.titleIndex);

            this.priceIndex = getValidColumnIndex(path, table, "GoodsBean", "price");
            indicesMap.put("price", this.priceIndex);

            this.categoryIdIndex = getValidColumnIndex(path, table, "GoodsBean", "categoryId");
            indicesMap.put("categoryId", this.categoryIdIndex);

            this.goodsIdIndex = getValidColumnIndex(path, table, "GoodsBean", "goodsId");
            indicesMap.put("goodsId", this.goodsIdIndex);

            this.titleImagePathIndex = getValidColumnIndex(path, table, "GoodsBean", "titleImagePath");
            indicesMap.put("titleImagePath", this.titleImagePathIndex);

            this.introIndex = getValidColumnIndex(path, table, "GoodsBean", "intro");
            indicesMap.put("intro", this.introIndex);

            this.haveVideoIndex = getValidColumnIndex(path, table, "GoodsBean", "haveVideo");
            indicesMap.put("haveVideo", this.haveVideoIndex);

            this.priceUnitIndex = getValidColumnIndex(path, table, "GoodsBean", "priceUnit");
            indicesMap.put("priceUnit", this.priceUnitIndex);

            this.appBargainFlagIndex = getValidColumnIndex(path, table, "GoodsBean", "appBargainFlag");
            indicesMap.put("appBargainFlag", this.appBargainFlagIndex);

            this.cstBuyCountIndex = getValidColumnIndex(path, table, "GoodsBean", "cstBuyCount");
            indicesMap.put("cstBuyCount", this.cstBuyCountIndex);

            this.timeIndex = getValidColumnIndex(path, table, "GoodsBean", "time");
            indicesMap.put("time", this.timeIndex);

            this.isCheckedIndex = getValidColumnIndex(path, table, "GoodsBean", "isChecked");
            indicesMap.put("isChecked", this.isCheckedIndex);

            this.bigCategoryIdIndex = getValidColumnIndex(path, table, "GoodsBean", "bigCategoryId");
            indicesMap.put("bigCategoryId", this.bigCategoryIdIndex);

            this.innerCategoryIdIndex = getValidColumnIndex(path, table, "GoodsBean", "innerCategoryId");
            indicesMap.put("innerCategoryId", this.innerCategoryIdIndex);

            this.shopcartTimeIndex = getValidColumnIndex(path, table, "GoodsBean", "shopcartTime");
            indicesMap.put("shopcartTime", this.shopcartTimeIndex);

            this.isScanGoodsIndex = getValidColumnIndex(path, table, "GoodsBean", "isScanGoods");
            indicesMap.put("isScanGoods", this.isScanGoodsIndex);

            // The map is handed to the base class only after all 21 entries are in it, so it never
            // exposes a partial set of columns.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every index with the value held by other and takes over other's name map. The
         * cast requires other to be a GoodsBeanColumnInfo, otherwise a ClassCastException is
         * thrown before anything is copied. Because the update happens in place, any code holding
         * this same object sees the new indexes without getting a new reference.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final GoodsBeanColumnInfo src = (GoodsBeanColumnInfo) other;
            this.offlinePriceIndex = src.offlinePriceIndex;
            this.salesVolIndex = src.salesVolIndex;
            this.stockStatusIndex = src.stockStatusIndex;
            this.stockNumIndex = src.stockNumIndex;
            this.sysTagsIndex = src.sysTagsIndex;
            this.titleIndex = src.titleIndex;
            this.priceIndex = src.priceIndex;
            this.categoryIdIndex = src.categoryIdIndex;
            this.goodsIdIndex = src.goodsIdIndex;
            this.titleImagePathIndex = src.titleImagePathIndex;
            this.introIndex = src.introIndex;
            this.haveVideoIndex = src.haveVideoIndex;
            this.priceUnitIndex = src.priceUnitIndex;
            this.appBargainFlagIndex = src.appBargainFlagIndex;
            this.cstBuyCountIndex = src.cstBuyCountIndex;
            this.timeIndex = src.timeIndex;
            this.isCheckedIndex = src.isCheckedIndex;
            this.bigCategoryIdIndex = src.bigCategoryIdIndex;
            this.innerCategoryIdIndex = src.innerCategoryIdIndex;
            this.shopcartTimeIndex = src.shopcartTimeIndex;
            this.isScanGoodsIndex = src.isScanGoodsIndex;

            // The name map is taken from the source as well, so name lookups agree with the
            // numeric fields just copied above.
            setIndicesMap(src.getIndicesMap());
        }

        /**
         * Narrows the clone produced by the base class to this type, so callers can read the index
         * fields without a cast of their own.
         */
        @Override
        public final GoodsBeanColumnInfo clone() {
            return (GoodsBeanColumnInfo) super.clone();
        }

    }
    /**
     * Column positions for this proxy's table, taken from the object context in
     * realm$injectObjectContext and read by every accessor.
     */
    private GoodsBeanColumnInfo columnInfo;
    /**
     * Binds the proxy to its realm, row, default-value flag and excluded fields. It stays null
     * until realm$injectObjectContext runs, and that method uses the null check so the binding
     * happens only once.
     */
    private ProxyState<GoodsBean> proxyState;
    /**
     * Field names in the same order as the columns declared in createRealmObjectSchema and checked
     * one by one in validateTable.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("offlinePrice");
        fieldNames.add("salesVol");
        fieldNames.add("stockStatus");
        fieldNames.add("stockNum");
        fieldNames.add("sysTags");
        fieldNames.add("title");
        fieldNames.add("price");
        fieldNames.add("categoryId");
        fieldNames.add("goodsId");
        fieldNames.add("titleImagePath");
        fieldNames.add("intro");
        fieldNames.add("haveVideo");
        fieldNames.add("priceUnit");
        fieldNames.add("appBargainFlag");
        fieldNames.add("cstBuyCount");
        fieldNames.add("time");
        fieldNames.add("isChecked");
        fieldNames.add("bigCategoryId");
        fieldNames.add("innerCategoryId");
        fieldNames.add("shopcartTime");
        fieldNames.add("isScanGoods");
        // Wrapped as unmodifiable so getFieldNames can hand out the one shared list; a caller that
        // tries to change it gets an UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so proxies are made only by code in this package after the thread's object
     * context has been set, as copyOrUpdate and createOrUpdateUsingJsonObject do. proxyState must
     * already be non-null when this body runs, and the only code shown that assigns it is
     * realm$injectObjectContext.
     */
    GoodsBeanRealmProxy() {
        // Ends the construction phase. From here on every setter takes its second path, with the
        // realm validity check and Row writes, instead of the default-value path.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the realm, row, column info, default-value flag and excluded fields that
     * the caller placed in the thread-local BaseRealm.objectContext. Callers in this class set
     * that context just before creating a proxy and clear it in a finally block right after, so
     * the values read here belong to the object being built and not to an earlier one.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returns early on a second call, so a proxy that is already bound never picks up a later,
        // unrelated context.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast holds only when the context was filled with GoodsBean's column info, as the
        // callers in this class do through realm.schema.getColumnInfo(GoodsBean.class).
        this.columnInfo = (GoodsBeanColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<GoodsBean>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Read by every setter while isUnderConstruction is true, to decide whether a write made
        // during construction reaches the row or is dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Runs the realm's validity check before touching the row, then reads the string column.
     * String getters have no separate isNull check and return whatever getString gives for the
     * cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$offlinePrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.offlinePriceIndex);
    }

    /**
     * Every reference-type setter has two paths. While the proxy is under construction, the value
     * goes through the Table with the row's index and a trailing true argument, or it is dropped
     * when the context does not accept default values. After construction, the realm's validity
     * check runs first and the value goes through the Row. On both paths a null value becomes a
     * setNull call instead of setString.
     */
    public void realmSet$offlinePrice(String value) {
        if (proxyState.isUnderConstruction()) {
            // Dropping the value leaves the row's stored content unchanged, so a write made during
            // construction cannot overwrite data that already exists in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null needs its own call because setString takes a value. validateTable has already
            // required this column to be nullable, so setNull is valid for it.
            if (value == null) {
                row.getTable().setNull(columnInfo.offlinePriceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.offlinePriceIndex, row.getIndex(), value, true);
            }
            return;
        }
        // The validity check comes before the write, so a realm that fails it is reported before
        // any change is attempted.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.offlinePriceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.offlinePriceIndex, value);
    }

    /**
     * Boxed getter: a null cell returns null, and any other value is the stored long narrowed to
     * int. The cast keeps only the low 32 bits, so a stored 4294967297 would come back as 1.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$salesVol() {
        proxyState.getRealm$realm().checkIfValid();
        // The isNull check has to come first, because getLong returns a primitive long and has no
        // way to express a missing value.
        if (proxyState.getRow$realm().isNull(columnInfo.salesVolIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.salesVolIndex);
    }

    /**
     * Boxed setter: intValue is called only on the non-null branch, so passing null leads to
     * setNull instead of a NullPointerException from unboxing.
     */
    public void realmSet$salesVol(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.salesVolIndex, row.getIndex(), true);
            } else {
                // The int widens to long for the Table call and keeps its sign, so -3 is stored as
                // -3L.
                row.getTable().setLong(columnInfo.salesVolIndex, row.getIndex(), value.intValue(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.salesVolIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.salesVolIndex, value.intValue());
    }

    /**
     * Same null handling as the salesVol getter: null in the cell gives null, and anything else is
     * narrowed to int.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$stockStatus() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.stockStatusIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.stockStatusIndex);
    }

    /**
     * Same two-path logic as the salesVol setter, writing to the stockStatus column.
     */
    public void realmSet$stockStatus(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stockStatusIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.stockStatusIndex, row.getIndex(), value.intValue(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stockStatusIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.stockStatusIndex, value.intValue());
    }

    /**
     * Boxed getter for stockNum, following the same isNull-then-narrow order as the other Integer
     * getters.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$stockNum() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.stockNumIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.stockNumIndex);
    }

    /**
     * Setter for stockNum: null goes to setNull, any other value is unboxed and stored as a long.
     */
    public void realmSet$stockNum(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stockNumIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.stockNumIndex, row.getIndex(), value.intValue(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stockNumIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.stockNumIndex, value.intValue());
    }

    /**
     * String getter for sysTags with the validity check first and no separate null test.
     */
    @SuppressWarnings("cast")
    public String realmGet$sysTags() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sysTagsIndex);
    }

    /**
     * Setter for sysTags following the string pattern: construction path gated by the
     * default-value flag, then validity check and Row write.
     */
    public void realmSet$sysTags(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sysTagsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sysTagsIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sysTagsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sysTagsIndex, value);
    }

    /**
     * String getter for title.
     */
    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    /**
     * Setter for title; null clears the cell through setNull on both paths.
     */
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
    }

    /**
     * price is stored as a string column, so the getter returns the text exactly as written and
     * does no numeric conversion.
     */
    @SuppressWarnings("cast")
    public String realmGet$price() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.priceIndex);
    }

    /**
     * Setter for price; any text is accepted, including text that is not a number, because the
     * column is a string.
     */
    public void realmSet$price(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.priceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.priceIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.priceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.priceIndex, value);
    }

    /**
     * categoryId is a string column, while bigCategoryId and innerCategoryId further down are
     * non-nullable integer columns.
     */
    @SuppressWarnings("cast")
    public String realmGet$categoryId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.categoryIdIndex);
    }

    /**
     * Setter for categoryId, following the same string pattern as the other text fields.
     */
    public void realmSet$categoryId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.categoryIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.categoryIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.categoryIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.categoryIdIndex, value);
    }

    /**
     * Reads the primary key column. The value can be null, because validateTable requires goodsId
     * to be nullable and the lookup code in this class searches for null keys.
     */
    @SuppressWarnings("cast")
    public String realmGet$goodsId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.goodsIdIndex);
    }

    /**
     * The primary key cannot be written through this setter. During construction the value is
     * ignored, and after construction any call throws, even when the new value equals the current
     * key. A row gets its key only when it is created, as in copy and
     * createOrUpdateUsingJsonObject, which pass goodsId to createObjectInternal.
     */
    public void realmSet$goodsId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check runs before the throw, so on a realm that fails the check, that
        // check's error surfaces instead of the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'goodsId' cannot be changed after object was created.");
    }

    /**
     * String getter for titleImagePath.
     */
    @SuppressWarnings("cast")
    public String realmGet$titleImagePath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleImagePathIndex);
    }

    /**
     * Setter for titleImagePath, following the same string pattern.
     */
    public void realmSet$titleImagePath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleImagePathIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleImagePathIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleImagePathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.titleImagePathIndex, value);
    }

    /**
     * String getter for intro.
     */
    @SuppressWarnings("cast")
    public String realmGet$intro() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.introIndex);
    }

    /**
     * Setter for intro; null clears the cell on both paths.
     */
    public void realmSet$intro(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.introIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.introIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.introIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.introIndex, value);
    }

    /**
     * Primitive getter with no null check, because validateTable requires this column to be
     * non-nullable. The stored long is narrowed to int just as in the boxed getters.
     */
    public int realmGet$haveVideo() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.haveVideoIndex);
    }

    /**
     * Primitive setter: there is no null branch, and the int is passed to setLong, which widens it
     * to long.
     */
    public void realmSet$haveVideo(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.haveVideoIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.haveVideoIndex, value);
    }

    /**
     * String getter for priceUnit.
     */
    @SuppressWarnings("cast")
    public String realmGet$priceUnit() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.priceUnitIndex);
    }

    /**
     * Setter for priceUnit, following the same string pattern.
     */
    public void realmSet$priceUnit(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.priceUnitIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.priceUnitIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.priceUnitIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.priceUnitIndex, value);
    }

    /**
     * String getter for appBargainFlag. The value is kept as text, not as a boolean column.
     */
    @SuppressWarnings("cast")
    public String realmGet$appBargainFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appBargainFlagIndex);
    }

    /**
     * Setter for appBargainFlag; null is allowed here because the column is a nullable string.
     */
    public void realmSet$appBargainFlag(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appBargainFlagIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.appBargainFlagIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appBargainFlagIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.appBargainFlagIndex, value);
    }

    /**
     * Primitive int getter for cstBuyCount; the column is non-nullable, so no isNull check is
     * made.
     */
    public int realmGet$cstBuyCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cstBuyCountIndex);
    }

    /**
     * Primitive setter for cstBuyCount, with the construction path and the Row path but no null
     * branch.
     */
    public void realmSet$cstBuyCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cstBuyCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cstBuyCountIndex, value);
    }

    /**
     * time is a full long, so nothing is narrowed and the cast does not change the value.
     */
    public long realmGet$time() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timeIndex);
    }

    /**
     * Setter for time; any long value, negative ones included, is stored unchanged.
     */
    public void realmSet$time(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timeIndex, value);
    }

    /**
     * Boolean getter; the column must be non-nullable according to validateTable, so the value
     * always maps to true or false.
     */
    public boolean realmGet$isChecked() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCheckedIndex);
    }

    /**
     * Boolean setter using setBoolean on both the construction path and the Row path.
     */
    public void realmSet$isChecked(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isCheckedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isCheckedIndex, value);
    }

    /**
     * Primitive int getter for bigCategoryId, narrowed from the stored long.
     */
    public int realmGet$bigCategoryId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.bigCategoryIdIndex);
    }

    /**
     * Setter for bigCategoryId with the standard two-path logic and no null case.
     */
    public void realmSet$bigCategoryId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.bigCategoryIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.bigCategoryIdIndex, value);
    }

    /**
     * Primitive int getter for innerCategoryId.
     */
    public int realmGet$innerCategoryId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.innerCategoryIdIndex);
    }

    /**
     * Setter for innerCategoryId, writing the int as a long.
     */
    public void realmSet$innerCategoryId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.innerCategoryIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.innerCategoryIdIndex, value);
    }

    /**
     * Long getter for shopcartTime, read without narrowing.
     */
    public long realmGet$shopcartTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.shopcartTimeIndex);
    }

    /**
     * Setter for shopcartTime, storing the value unchanged as a long.
     */
    public void realmSet$shopcartTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.shopcartTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.shopcartTimeIndex, value);
    }

    /**
     * Boolean getter for isScanGoods, read from a non-nullable column.
     */
    public boolean realmGet$isScanGoods() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isScanGoodsIndex);
    }

    /**
     * Setter for isScanGoods, following the same pattern as isChecked.
     */
    public void realmSet$isScanGoods(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isScanGoodsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isScanGoodsIndex, value);
    }

    /**
     * Declares the GoodsBean class in a schema that is being built, or returns the existing
     * declaration when the schema already contains GoodsBean, so a second call adds no duplicate
     * fields. The field names, order and types mirror FIELD_NAMES and the checks made in
     * validateTable.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("GoodsBean")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("GoodsBean");
            // The three booleans after the field type stay false for every nullable reference
            // field. Only goodsId sets the first two, and only the int, long and boolean fields
            // set the third, which lines up with validateTable's primary-key and search-index
            // checks on goodsId and its non-null checks on primitive fields.
            realmObjectSchema.add("offlinePrice", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("salesVol", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("stockStatus", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("stockNum", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.add("sysTags", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("title", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("price", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("categoryId", RealmFieldType.STRING, false, false, false);
            // goodsId is the only field with the first two flags set, matching validateTable's
            // demands that it be the table's primary key and carry a search index.
            realmObjectSchema.add("goodsId", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.add("titleImagePath", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("intro", RealmFieldType.STRING, false, false, false);
            // haveVideo is the first primitive-backed field, so its last flag is true; the same
            // holds for every later int, long and boolean field.
            realmObjectSchema.add("haveVideo", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("priceUnit", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("appBargainFlag", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("cstBuyCount", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("time", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("isChecked", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("bigCategoryId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("innerCategoryId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("shopcartTime", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("isScanGoods", RealmFieldType.BOOLEAN, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.get("GoodsBean");
    }

    /**
     * Checks an existing table against this model in a fixed order: the table exists, the column
     * count fits, goodsId is the primary key, and then, for each field in turn, the name is
     * present, the type matches and the nullability matches, with a search index also required on
     * goodsId. The first mismatch throws a RealmMigrationNeededException carrying the realm path.
     * On success it returns the column info built from the table, whose indexes all accessors then
     * use.
     */
    public static GoodsBeanColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_GoodsBean")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'GoodsBean' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_GoodsBean");
        // Example: a table with 20 columns throws at once. A table with 22 columns throws unless
        // allowExtraColumns is true, in which case the difference is only logged at debug level
        // and validation goes on.
        final long columnCount = table.getColumnCount();
        if (columnCount != 21) {
            if (columnCount < 21) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 21 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 21 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 21 but was " + columnCount);
            }
        }
        // Collects the type of every column, extra ones included, by name, so each field can be
        // checked by name no matter where its column sits in the table.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the per-field checks because the nullability checks
        // below need each field's column index.
        final GoodsBeanColumnInfo columnInfo = new GoodsBeanColumnInfo(sharedRealm.getPath(), table);

        // The table must have a primary key, and it must sit on goodsId's column; when it sits on
        // another column, the message names that column.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'goodsId' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.goodsIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field goodsId");
            }
        }

        // Each field goes through the same three steps: missing name, then wrong type, then
        // nullability. Reference-type fields (String and Integer) must be nullable, and
        // primitive-backed fields must not be.
        if (!columnTypes.containsKey("offlinePrice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'offlinePrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("offlinePrice") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'offlinePrice' in existing Realm file.");
        }
        // String fields must be nullable, because their setters write null through setNull.
        if (!table.isColumnNullable(columnInfo.offlinePriceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'offlinePrice' is required. Either set @Required to field 'offlinePrice' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("salesVol")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'salesVol' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("salesVol") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'salesVol' in existing Realm file.");
        }
        // Integer fields back getters that return null for an empty cell, so their columns have to
        // accept nulls.
        if (!table.isColumnNullable(columnInfo.salesVolIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'salesVol' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'salesVol' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("stockStatus")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'stockStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stockStatus") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'stockStatus' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.stockStatusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'stockStatus' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'stockStatus' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("stockNum")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'stockNum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stockNum") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'stockNum' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.stockNumIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'stockNum' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'stockNum' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sysTags")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sysTags' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sysTags") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'sysTags' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.sysTagsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sysTags' is required. Either set @Required to field 'sysTags' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("price")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'price' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("price") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'price' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.priceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'price' is required. Either set @Required to field 'price' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("categoryId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'categoryId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("categoryId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'categoryId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.categoryIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'categoryId' is required. Either set @Required to field 'categoryId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("goodsId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'goodsId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("goodsId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'goodsId' in existing Realm file.");
        }
        // goodsId must be nullable too, in line with the lookups in this class that search for a
        // null key with findFirstNull.
        if (!table.isColumnNullable(columnInfo.goodsIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'goodsId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The search-index check looks the column up by name through getColumnIndex instead of
        // using columnInfo.
        if (!table.hasSearchIndex(table.getColumnIndex("goodsId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'goodsId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("titleImagePath")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'titleImagePath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("titleImagePath") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'titleImagePath' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.titleImagePathIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'titleImagePath' is required. Either set @Required to field 'titleImagePath' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("intro")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'intro' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("intro") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'intro' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.introIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'intro' is required. Either set @Required to field 'intro' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("haveVideo")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'haveVideo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("haveVideo") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'haveVideo' in existing Realm file.");
        }
        // For a primitive-backed field the test is the other way round: a nullable column fails,
        // because the int getter cannot return null.
        if (table.isColumnNullable(columnInfo.haveVideoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'haveVideo' does support null values in the existing Realm file. Use corresponding boxed type for field 'haveVideo' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("priceUnit")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'priceUnit' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("priceUnit") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'priceUnit' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.priceUnitIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'priceUnit' is required. Either set @Required to field 'priceUnit' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("appBargainFlag")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'appBargainFlag' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("appBargainFlag") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'appBargainFlag' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.appBargainFlagIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'appBargainFlag' is required. Either set @Required to field 'appBargainFlag' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cstBuyCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cstBuyCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cstBuyCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'cstBuyCount' in existing Realm file.");
        }
        // Same inverted nullability test for cstBuyCount, whose getter returns a primitive int.
        if (table.isColumnNullable(columnInfo.cstBuyCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cstBuyCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'cstBuyCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("time")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("time") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'time' in existing Realm file.");
        }
        // time maps to a primitive long, so its column must reject nulls as well.
        if (table.isColumnNullable(columnInfo.timeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'time' does support null values in the existing Realm file. Use corresponding boxed type for field 'time' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isChecked")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isChecked' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isChecked") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isChecked' in existing Realm file.");
        }
        // Boolean fields follow the same rule: a nullable column is a mismatch.
        if (table.isColumnNullable(columnInfo.isCheckedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isChecked' does support null values in the existing Realm file. Use corresponding boxed type for field 'isChecked' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("bigCategoryId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'bigCategoryId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bigCategoryId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'bigCategoryId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.bigCategoryIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'bigCategoryId' does support null values in the existing Realm file. Use corresponding boxed type for field 'bigCategoryId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("innerCategoryId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'innerCategoryId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("innerCategoryId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'innerCategoryId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.innerCategoryIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'innerCategoryId' does support null values in the existing Realm file. Use corresponding boxed type for field 'innerCategoryId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("shopcartTime")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shopcartTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shopcartTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'shopcartTime' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.shopcartTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'shopcartTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'shopcartTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isScanGoods")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isScanGoods' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isScanGoods") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isScanGoods' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isScanGoodsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isScanGoods' does support null values in the existing Realm file. Use corresponding boxed type for field 'isScanGoods' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only after all 21 fields have passed their checks.
        return columnInfo;
    }

    /**
     * Internal table name for GoodsBean; validateTable looks up this same string.
     */
    public static String getTableName() {
        return "class_GoodsBean";
    }

    /**
     * Returns the shared unmodifiable list built in the static block, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * When update is true, first looks for a row whose goodsId equals the JSON key and wraps that
     * row in a proxy. When update is false, or no row matches, it creates a new object keyed by
     * the JSON goodsId. It then copies each JSON key that is present into the object through the
     * setters, and keys that are absent leave fields untouched. A non-nullable field given JSON
     * null throws IllegalArgumentException after the fields handled before it have already been
     * written.
     */
    @SuppressWarnings("cast")
    public static GoodsBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty list, so no field is excluded when a new object is created from JSON.
        final List<String> excludeFields = Collections.emptyList();
        GoodsBeanRealmProxy obj = null;
        // With update false, no lookup is done and the code goes straight to creating a new object
        // with the given key.
        if (update) {
            Table table = realm.getTable(GoodsBean.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // org.json's isNull is also true for a missing key. So a JSON without goodsId looks
            // for the row with a null key here, and if no such row exists, the has check further
            // down throws.
            if (json.isNull("goodsId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("goodsId"));
            }
            // -1 means no row matched; obj then stays null and the create branch below runs.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context must be filled before new, because the constructor needs
                    // realm$injectObjectContext to have bound the proxy to this row and to
                    // GoodsBean's column info.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(GoodsBean.class), false, Collections.<String> emptyList());
                    obj = new io.realm.GoodsBeanRealmProxy();
                } finally {
                    // Cleared in a finally block so the thread-local context never outlives this
                    // one construction, even when constructing throws.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("goodsId")) {
                if (json.isNull("goodsId")) {
                    // A JSON null key creates the object with a null primary key; with a non-null
                    // key, the string is passed as the key instead.
                    obj = (io.realm.GoodsBeanRealmProxy) realm.createObjectInternal(GoodsBean.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.GoodsBeanRealmProxy) realm.createObjectInternal(GoodsBean.class, json.getString("goodsId"), true, excludeFields);
                }
            } else {
                // Without a goodsId key no keyed object can be created, so the call fails before
                // any field is written.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'goodsId'.");
            }
        }
        // Every block below follows one rule: an absent key leaves the field as it is, JSON null
        // writes null, and any other value is converted and written through the proxy's setter.
        if (json.has("offlinePrice")) {
            if (json.isNull("offlinePrice")) {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$offlinePrice(null);
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$offlinePrice((String) json.getString("offlinePrice"));
            }
        }
        // getInt turns the JSON value into an int before it is boxed for the Integer setter.
        if (json.has("salesVol")) {
            if (json.isNull("salesVol")) {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$salesVol(null);
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$salesVol((int) json.getInt("salesVol"));
            }
        }
        if (json.has("stockStatus")) {
            if (json.isNull("stockStatus")) {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$stockStatus(null);
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$stockStatus((int) json.getInt("stockStatus"));
            }
        }
        if (json.has("stockNum")) {
            if (json.isNull("stockNum")) {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$stockNum(null);
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$stockNum((int) json.getInt("stockNum"));
            }
        }
        if (json.has("sysTags")) {
            if (json.isNull("sysTags")) {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$sysTags(null);
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$sysTags((String) json.getString("sysTags"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$title(null);
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("price")) {
            if (json.isNull("price")) {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$price(null);
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$price((String) json.getString("price"));
            }
        }
        if (json.has("categoryId")) {
            if (json.isNull("categoryId")) {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$categoryId(null);
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$categoryId((String) json.getString("categoryId"));
            }
        }
        // goodsId has no block here: it has already been used to find or create the row, and its
        // setter would throw on an object that is already built.
        if (json.has("titleImagePath")) {
            if (json.isNull("titleImagePath")) {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$titleImagePath(null);
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$titleImagePath((String) json.getString("titleImagePath"));
            }
        }
        if (json.has("intro")) {
            if (json.isNull("intro")) {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$intro(null);
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$intro((String) json.getString("intro"));
            }
        }
        // Non-nullable field: JSON null is rejected instead of written, because the primitive
        // column cannot hold null.
        if (json.has("haveVideo")) {
            if (json.isNull("haveVideo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'haveVideo' to null.");
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$haveVideo((int) json.getInt("haveVideo"));
            }
        }
        if (json.has("priceUnit")) {
            if (json.isNull("priceUnit")) {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$priceUnit(null);
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$priceUnit((String) json.getString("priceUnit"));
            }
        }
        if (json.has("appBargainFlag")) {
            if (json.isNull("appBargainFlag")) {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$appBargainFlag(null);
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$appBargainFlag((String) json.getString("appBargainFlag"));
            }
        }
        // Same rejection of null for cstBuyCount; any earlier fields present in the JSON have
        // already been written to obj by this point.
        if (json.has("cstBuyCount")) {
            if (json.isNull("cstBuyCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cstBuyCount' to null.");
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$cstBuyCount((int) json.getInt("cstBuyCount"));
            }
        }
        // getLong keeps the full 64-bit value for the long fields time and shopcartTime.
        if (json.has("time")) {
            if (json.isNull("time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'time' to null.");
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$time((long) json.getLong("time"));
            }
        }
        // getBoolean supplies the value for the boolean fields, and null is rejected as for the
        // other primitive-backed fields.
        if (json.has("isChecked")) {
            if (json.isNull("isChecked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isChecked' to null.");
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$isChecked((boolean) json.getBoolean("isChecked"));
            }
        }
        if (json.has("bigCategoryId")) {
            if (json.isNull("bigCategoryId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bigCategoryId' to null.");
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$bigCategoryId((int) json.getInt("bigCategoryId"));
            }
        }
        if (json.has("innerCategoryId")) {
            if (json.isNull("innerCategoryId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'innerCategoryId' to null.");
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$innerCategoryId((int) json.getInt("innerCategoryId"));
            }
        }
        if (json.has("shopcartTime")) {
            if (json.isNull("shopcartTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shopcartTime' to null.");
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$shopcartTime((long) json.getLong("shopcartTime"));
            }
        }
        if (json.has("isScanGoods")) {
            if (json.isNull("isScanGoods")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isScanGoods' to null.");
            } else {
                ((GoodsBeanRealmProxyInterface) obj).realmSet$isScanGoods((boolean) json.getBoolean("isScanGoods"));
            }
        }
        // Returns the proxy, whether it was found by key or newly created, with every field
        // present in the JSON applied.
        return obj;
    }

    /**
     * Reads a single JSON object token by token into a new unmanaged GoodsBean, then hands it to
     * copyToRealm, so nothing reaches the realm until the whole object has been read. Unlike the
     * JSONObject variant it takes no update flag. Names the code does not handle are skipped, and
     * a null for a primitive-backed field stops the read with an IllegalArgumentException.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static GoodsBean createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set as soon as a goodsId name is seen, even when its value is null, because the null key
        // is accepted elsewhere in this class.
        boolean jsonHasPrimaryKey = false;
        // A plain GoodsBean rather than a proxy, so the values are collected in memory first and
        // written to the realm in one step at the end.
        final GoodsBean obj = new GoodsBean();
        reader.beginObject();
        // Names can arrive in any order. Each branch consumes exactly one value, so the next call
        // to nextName lines up with the next key.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("offlinePrice")) {
                // peek chooses between reading a value and skipping the null token. The skip is
                // needed because the null has to be consumed before the next name can be read.
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$offlinePrice((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$offlinePrice(null);
                }
            } else if (name.equals("salesVol")) {
                // nextInt throws NumberFormatException when the value does not fit an int, for
                // example 3000000000.
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$salesVol((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$salesVol(null);
                }
            } else if (name.equals("stockStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$stockStatus((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$stockStatus(null);
                }
            } else if (name.equals("stockNum")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$stockNum((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$stockNum(null);
                }
            } else if (name.equals("sysTags")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$sysTags((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$sysTags(null);
                }
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$title(null);
                }
            } else if (name.equals("price")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$price((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$price(null);
                }
            } else if (name.equals("categoryId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$categoryId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$categoryId(null);
                }
            } else if (name.equals("goodsId")) {
                // goodsId is stored on the plain object here. When copy in this class later
                // creates the row, this is the value it passes to createObjectInternal as the key.
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$goodsId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$goodsId(null);
                }
                // Set after either branch, so a JSON goodsId of null still counts as a key being
                // present.
                jsonHasPrimaryKey = true;
            } else if (name.equals("titleImagePath")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$titleImagePath((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$titleImagePath(null);
                }
            } else if (name.equals("intro")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$intro((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$intro(null);
                }
            } else if (name.equals("haveVideo")) {
                // Primitive field: the null token is consumed first so the reader is left at a
                // clean position, and then the call fails.
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$haveVideo((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'haveVideo' to null.");
                }
            } else if (name.equals("priceUnit")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$priceUnit((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$priceUnit(null);
                }
            } else if (name.equals("appBargainFlag")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$appBargainFlag((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$appBargainFlag(null);
                }
            } else if (name.equals("cstBuyCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$cstBuyCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cstBuyCount' to null.");
                }
            } else if (name.equals("time")) {
                // nextLong reads the long fields at full width.
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$time((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'time' to null.");
                }
            } else if (name.equals("isChecked")) {
                // nextBoolean reads the boolean fields; a JSON null for them fails the same way as
                // for the int fields.
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$isChecked((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isChecked' to null.");
                }
            } else if (name.equals("bigCategoryId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$bigCategoryId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'bigCategoryId' to null.");
                }
            } else if (name.equals("innerCategoryId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$innerCategoryId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'innerCategoryId' to null.");
                }
            } else if (name.equals("shopcartTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$shopcartTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shopcartTime' to null.");
                }
            } else if (name.equals("isScanGoods")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((GoodsBeanRealmProxyInterface) obj).realmSet$isScanGoods((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isScanGoods' to null.");
                }
            } else {
                // Unknown names are skipped along with their whole value, nested objects or arrays
                // included, so extra JSON keys do no harm.
                reader.skipValue();
            }
        }
        // endObject comes before the key check, so a missing key is reported only after the object
        // has been read to its end.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            // Without a goodsId name the object has no key, so it is never passed to copyToRealm.
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'goodsId'.");
        }
        // The returned object is whatever copyToRealm gives back for the filled plain object; the
        // local obj itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Turns object into a managed GoodsBean in realm. Objects from a realm on another thread are
     * refused, an object already managed by a realm with the same path is returned as is, and an
     * object already handled in this operation comes from the cache. Otherwise, when update is
     * true and a row already holds object's goodsId, that row is wrapped and overwritten through
     * update, and in every other case copy creates a new row.
     */
    public static GoodsBean copyOrUpdate(Realm realm, GoodsBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            // Compares the threadId of the object's realm with that of the target realm, and
            // throws when they differ.
            if (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        // Same realm path after the thread check means the object is already managed here, so no
        // copy is made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy already made for it during this
        // operation, so an object reached twice is handled once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GoodsBean) cachedRealmObject;
        } else {
            GoodsBean realmObject = null;
            // canUpdate starts as update and drops to false when no row has the key, which turns
            // the call into a plain copy.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(GoodsBean.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = -1L;
                // A null goodsId looks for the row whose key is null, since the key column is
                // nullable.
                if (((GoodsBeanRealmProxyInterface) object).realmGet$goodsId() == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, ((GoodsBeanRealmProxyInterface) object).realmGet$goodsId());
                }
                if (rowIndex != -1L) {
                    try {
                        // The context is filled just before new, so the constructor's injection
                        // binds the proxy to the matching row.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(GoodsBean.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.GoodsBeanRealmProxy();
                        // Cached before update fills it, as copy also caches before copying
                        // fields, so the order stays the same on both paths.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        // Cleared in finally so the thread-local context does not leak into the
                        // next proxy made on this thread.
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                // update returns realmObject, the proxy on the existing row, after copying
                // newObject's fields into it.
                return update(realm, realmObject, object, cache);
            } else {
                // update is passed on to copy, but by this point no row with the key exists when
                // canUpdate has been set to false.
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by newObject's goodsId through createObjectInternal, records the new
     * proxy in the cache against the source, then copies the other 20 fields through the proxy's
     * setters. goodsId is passed at creation instead of being set, because the setter on a built
     * proxy throws. A source already present in the cache returns its earlier proxy, and no second
     * row is made.
     */
    public static GoodsBean copy(Realm realm, GoodsBean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GoodsBean) cachedRealmObject;
        } else {
            GoodsBean realmObject = realm.createObjectInternal(GoodsBean.class, ((GoodsBeanRealmProxyInterface) newObject).realmGet$goodsId(), false, Collections.<String>emptyList());
            // Cached before the fields are copied, so a lookup of the same source during copying
            // finds this proxy and does not create a second row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$offlinePrice(((GoodsBeanRealmProxyInterface) newObject).realmGet$offlinePrice());
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$salesVol(((GoodsBeanRealmProxyInterface) newObject).realmGet$salesVol());
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$stockStatus(((GoodsBeanRealmProxyInterface) newObject).realmGet$stockStatus());
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$stockNum(((GoodsBeanRealmProxyInterface) newObject).realmGet$stockNum());
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$sysTags(((GoodsBeanRealmProxyInterface) newObject).realmGet$sysTags());
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$title(((GoodsBeanRealmProxyInterface) newObject).realmGet$title());
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$price(((GoodsBeanRealmProxyInterface) newObject).realmGet$price());
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$categoryId(((GoodsBeanRealmProxyInterface) newObject).realmGet$categoryId());
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$titleImagePath(((GoodsBeanRealmProxyInterface) newObject).realmGet$titleImagePath());
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$intro(((GoodsBeanRealmProxyInterface) newObject).realmGet$intro());
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$haveVideo(((GoodsBeanRealmProxyInterface) newObject).realmGet$haveVideo());
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$priceUnit(((GoodsBeanRealmProxyInterface) newObject).realmGet$priceUnit());
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$appBargainFlag(((GoodsBeanRealmProxyInterface) newObject).realmGet$appBargainFlag());
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$cstBuyCount(((GoodsBeanRealmProxyInterface) newObject).realmGet$cstBuyCount());
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$time(((GoodsBeanRealmProxyInterface) newObject).realmGet$time());
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$isChecked(((GoodsBeanRealmProxyInterface) newObject).realmGet$isChecked());
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$bigCategoryId(((GoodsBeanRealmProxyInterface) newObject).realmGet$bigCategoryId());
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$innerCategoryId(((GoodsBeanRealmProxyInterface) newObject).realmGet$innerCategoryId());
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$shopcartTime(((GoodsBeanRealmProxyInterface) newObject).realmGet$shopcartTime());
            ((GoodsBeanRealmProxyInterface) realmObject).realmSet$isScanGoods(((GoodsBeanRealmProxyInterface) newObject).realmGet$isScanGoods());
            // Returns the new managed proxy, not newObject, which stays unmanaged.
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the native table without creating a proxy, and returns its
     * row index. An object already managed by this realm path only reports its current row index.
     * Otherwise no row may already hold the goodsId, since an existing key goes to
     * throwDuplicatePrimaryKeyException. Null reference fields are skipped and keep whatever the
     * new row was created with, while primitive-backed fields are always written.
     */
    public static long insert(Realm realm, GoodsBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GoodsBean.class);
        // The native pointer lets the static native setters write cells directly, without building
        // Row objects.
        long tableNativePtr = table.getNativeTablePointer();
        GoodsBeanColumnInfo columnInfo = (GoodsBeanColumnInfo) realm.schema.getColumnInfo(GoodsBean.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        // The key is read through the interface, so it works for both plain GoodsBean objects and
        // proxies from other realms.
        String primaryKeyValue = ((GoodsBeanRealmProxyInterface) object).realmGet$goodsId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // -1 means the key is free, so a new row carrying it is added. Finding the key instead
        // leads to the duplicate-key exception.
        if (rowIndex == -1L) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the fields are written, so the caller's cache maps this object to its
        // row.
        cache.put(object, rowIndex);
        String realmGet$offlinePrice = ((GoodsBeanRealmProxyInterface)object).realmGet$offlinePrice();
        if (realmGet$offlinePrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.offlinePriceIndex, rowIndex, realmGet$offlinePrice, false);
        }
        // Read as Number so that longValue can widen the boxed Integer; for example, 42 is written
        // as 42L.
        Number realmGet$salesVol = ((GoodsBeanRealmProxyInterface)object).realmGet$salesVol();
        if (realmGet$salesVol != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.salesVolIndex, rowIndex, realmGet$salesVol.longValue(), false);
        }
        Number realmGet$stockStatus = ((GoodsBeanRealmProxyInterface)object).realmGet$stockStatus();
        if (realmGet$stockStatus != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.stockStatusIndex, rowIndex, realmGet$stockStatus.longValue(), false);
        }
        Number realmGet$stockNum = ((GoodsBeanRealmProxyInterface)object).realmGet$stockNum();
        if (realmGet$stockNum != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.stockNumIndex, rowIndex, realmGet$stockNum.longValue(), false);
        }
        String realmGet$sysTags = ((GoodsBeanRealmProxyInterface)object).realmGet$sysTags();
        if (realmGet$sysTags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sysTagsIndex, rowIndex, realmGet$sysTags, false);
        }
        String realmGet$title = ((GoodsBeanRealmProxyInterface)object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$price = ((GoodsBeanRealmProxyInterface)object).realmGet$price();
        if (realmGet$price != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.priceIndex, rowIndex, realmGet$price, false);
        }
        String realmGet$categoryId = ((GoodsBeanRealmProxyInterface)object).realmGet$categoryId();
        if (realmGet$categoryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, realmGet$categoryId, false);
        }
        String realmGet$titleImagePath = ((GoodsBeanRealmProxyInterface)object).realmGet$titleImagePath();
        if (realmGet$titleImagePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleImagePathIndex, rowIndex, realmGet$titleImagePath, false);
        }
        String realmGet$intro = ((GoodsBeanRealmProxyInterface)object).realmGet$intro();
        if (realmGet$intro != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.introIndex, rowIndex, realmGet$intro, false);
        }
        // Primitive-backed fields have no null case and are written unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.haveVideoIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$haveVideo(), false);
        String realmGet$priceUnit = ((GoodsBeanRealmProxyInterface)object).realmGet$priceUnit();
        if (realmGet$priceUnit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.priceUnitIndex, rowIndex, realmGet$priceUnit, false);
        }
        String realmGet$appBargainFlag = ((GoodsBeanRealmProxyInterface)object).realmGet$appBargainFlag();
        if (realmGet$appBargainFlag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appBargainFlagIndex, rowIndex, realmGet$appBargainFlag, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.cstBuyCountIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$cstBuyCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$time(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$isChecked(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.bigCategoryIdIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$bigCategoryId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.innerCategoryIdIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$innerCategoryId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.shopcartTimeIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$shopcartTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isScanGoodsIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$isScanGoods(), false);
        // The index of the row that was just added.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, pointer, column info and primary key column are looked up
     * once for all objects. Objects already in the cache are skipped, so a source that appears
     * twice in the iterator is written once. Managed objects from the same realm path are only
     * recorded with their row index, and every other object follows the single insert's rules,
     * including the exception on a duplicate key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(GoodsBean.class);
        long tableNativePtr = table.getNativeTablePointer();
        GoodsBeanColumnInfo columnInfo = (GoodsBeanColumnInfo) realm.schema.getColumnInfo(GoodsBean.class);
        long pkColumnIndex = table.getPrimaryKey();
        GoodsBean object = null;
        while (objects.hasNext()) {
            object = (GoodsBean) objects.next();
            // A cache hit means the object was already written or recorded in this operation, so
            // nothing more is done for it.
            if(!cache.containsKey(object)) {
                // A managed object of the same realm needs no write; only its existing row index
                // is put into the cache.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex = -1L;
                    String primaryKeyValue = ((GoodsBeanRealmProxyInterface) object).realmGet$goodsId();
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    }
                    if (rowIndex == -1L) {
                        rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                    } else {
                        // Another object with the same key, whether from earlier in this loop or
                        // already in the table, stops the bulk insert here.
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    // Cached right after the row is chosen, before its fields are written.
                    cache.put(object, rowIndex);
                    String realmGet$offlinePrice = ((GoodsBeanRealmProxyInterface)object).realmGet$offlinePrice();
                    if (realmGet$offlinePrice != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.offlinePriceIndex, rowIndex, realmGet$offlinePrice, false);
                    }
                    Number realmGet$salesVol = ((GoodsBeanRealmProxyInterface)object).realmGet$salesVol();
                    if (realmGet$salesVol != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.salesVolIndex, rowIndex, realmGet$salesVol.longValue(), false);
                    }
                    Number realmGet$stockStatus = ((GoodsBeanRealmProxyInterface)object).realmGet$stockStatus();
                    if (realmGet$stockStatus != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.stockStatusIndex, rowIndex, realmGet$stockStatus.longValue(), false);
                    }
                    Number realmGet$stockNum = ((GoodsBeanRealmProxyInterface)object).realmGet$stockNum();
                    if (realmGet$stockNum != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.stockNumIndex, rowIndex, realmGet$stockNum.longValue(), false);
                    }
                    String realmGet$sysTags = ((GoodsBeanRealmProxyInterface)object).realmGet$sysTags();
                    if (realmGet$sysTags != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.sysTagsIndex, rowIndex, realmGet$sysTags, false);
                    }
                    String realmGet$title = ((GoodsBeanRealmProxyInterface)object).realmGet$title();
                    if (realmGet$title != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                    }
                    String realmGet$price = ((GoodsBeanRealmProxyInterface)object).realmGet$price();
                    if (realmGet$price != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.priceIndex, rowIndex, realmGet$price, false);
                    }
                    String realmGet$categoryId = ((GoodsBeanRealmProxyInterface)object).realmGet$categoryId();
                    if (realmGet$categoryId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, realmGet$categoryId, false);
                    }
                    String realmGet$titleImagePath = ((GoodsBeanRealmProxyInterface)object).realmGet$titleImagePath();
                    if (realmGet$titleImagePath != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.titleImagePathIndex, rowIndex, realmGet$titleImagePath, false);
                    }
                    String realmGet$intro = ((GoodsBeanRealmProxyInterface)object).realmGet$intro();
                    if (realmGet$intro != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.introIndex, rowIndex, realmGet$intro, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.haveVideoIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$haveVideo(), false);
                    String realmGet$priceUnit = ((GoodsBeanRealmProxyInterface)object).realmGet$priceUnit();
                    if (realmGet$priceUnit != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.priceUnitIndex, rowIndex, realmGet$priceUnit, false);
                    }
                    String realmGet$appBargainFlag = ((GoodsBeanRealmProxyInterface)object).realmGet$appBargainFlag();
                    if (realmGet$appBargainFlag != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.appBargainFlagIndex, rowIndex, realmGet$appBargainFlag, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.cstBuyCountIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$cstBuyCount(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$time(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$isChecked(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.bigCategoryIdIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$bigCategoryId(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.innerCategoryIdIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$innerCategoryId(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.shopcartTimeIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$shopcartTime(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isScanGoodsIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$isScanGoods(), false);
                }
            }
        }
    }

    /**
     * Like insert, but a row that already holds the goodsId is reused and overwritten instead of
     * rejected. Because the row may be an old one, null reference fields are written as null
     * explicitly, so no value from the earlier row survives. Returns the index of the row that was
     * written.
     */
    public static long insertOrUpdate(Realm realm, GoodsBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GoodsBean.class);
        long tableNativePtr = table.getNativeTablePointer();
        GoodsBeanColumnInfo columnInfo = (GoodsBeanColumnInfo) realm.schema.getColumnInfo(GoodsBean.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        String primaryKeyValue = ((GoodsBeanRealmProxyInterface) object).realmGet$goodsId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key adds a row; a found key keeps its rowIndex and the fields below
        // overwrite that row.
        if (rowIndex == -1L) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        String realmGet$offlinePrice = ((GoodsBeanRealmProxyInterface)object).realmGet$offlinePrice();
        if (realmGet$offlinePrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.offlinePriceIndex, rowIndex, realmGet$offlinePrice, false);
        } else {
            // setNull clears any old value left in a reused row; insert has no such branch because
            // its rows are always new.
            Table.nativeSetNull(tableNativePtr, columnInfo.offlinePriceIndex, rowIndex, false);
        }
        Number realmGet$salesVol = ((GoodsBeanRealmProxyInterface)object).realmGet$salesVol();
        if (realmGet$salesVol != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.salesVolIndex, rowIndex, realmGet$salesVol.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.salesVolIndex, rowIndex, false);
        }
        Number realmGet$stockStatus = ((GoodsBeanRealmProxyInterface)object).realmGet$stockStatus();
        if (realmGet$stockStatus != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.stockStatusIndex, rowIndex, realmGet$stockStatus.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stockStatusIndex, rowIndex, false);
        }
        Number realmGet$stockNum = ((GoodsBeanRealmProxyInterface)object).realmGet$stockNum();
        if (realmGet$stockNum != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.stockNumIndex, rowIndex, realmGet$stockNum.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stockNumIndex, rowIndex, false);
        }
        String realmGet$sysTags = ((GoodsBeanRealmProxyInterface)object).realmGet$sysTags();
        if (realmGet$sysTags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sysTagsIndex, rowIndex, realmGet$sysTags, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sysTagsIndex, rowIndex, false);
        }
        String realmGet$title = ((GoodsBeanRealmProxyInterface)object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$price = ((GoodsBeanRealmProxyInterface)object).realmGet$price();
        if (realmGet$price != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.priceIndex, rowIndex, realmGet$price, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.priceIndex, rowIndex, false);
        }
        String realmGet$categoryId = ((GoodsBeanRealmProxyInterface)object).realmGet$categoryId();
        if (realmGet$categoryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, realmGet$categoryId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, false);
        }
        String realmGet$titleImagePath = ((GoodsBeanRealmProxyInterface)object).realmGet$titleImagePath();
        if (realmGet$titleImagePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleImagePathIndex, rowIndex, realmGet$titleImagePath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleImagePathIndex, rowIndex, false);
        }
        String realmGet$intro = ((GoodsBeanRealmProxyInterface)object).realmGet$intro();
        if (realmGet$intro != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.introIndex, rowIndex, realmGet$intro, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.introIndex, rowIndex, false);
        }
        // Primitive-backed fields are overwritten unconditionally, just as in insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.haveVideoIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$haveVideo(), false);
        String realmGet$priceUnit = ((GoodsBeanRealmProxyInterface)object).realmGet$priceUnit();
        if (realmGet$priceUnit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.priceUnitIndex, rowIndex, realmGet$priceUnit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.priceUnitIndex, rowIndex, false);
        }
        String realmGet$appBargainFlag = ((GoodsBeanRealmProxyInterface)object).realmGet$appBargainFlag();
        if (realmGet$appBargainFlag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appBargainFlagIndex, rowIndex, realmGet$appBargainFlag, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appBargainFlagIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.cstBuyCountIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$cstBuyCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$time(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$isChecked(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.bigCategoryIdIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$bigCategoryId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.innerCategoryIdIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$innerCategoryId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.shopcartTimeIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$shopcartTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isScanGoodsIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$isScanGoods(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the table lookups done once for all objects. Cached and
     * same-realm managed objects are handled as in the bulk insert, and any other object either
     * reuses the row with its key or gets a new one. Two objects in the iterator with the same key
     * both write to one row, and the later object's values are the ones that remain.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(GoodsBean.class);
        long tableNativePtr = table.getNativeTablePointer();
        GoodsBeanColumnInfo columnInfo = (GoodsBeanColumnInfo) realm.schema.getColumnInfo(GoodsBean.class);
        long pkColumnIndex = table.getPrimaryKey();
        GoodsBean object = null;
        while (objects.hasNext()) {
            object = (GoodsBean) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex = -1L;
                    String primaryKeyValue = ((GoodsBeanRealmProxyInterface) object).realmGet$goodsId();
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    }
                    // A found key reuses that row instead of throwing, which is the difference
                    // from the bulk insert.
                    if (rowIndex == -1L) {
                        rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                    }
                    cache.put(object, rowIndex);
                    String realmGet$offlinePrice = ((GoodsBeanRealmProxyInterface)object).realmGet$offlinePrice();
                    if (realmGet$offlinePrice != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.offlinePriceIndex, rowIndex, realmGet$offlinePrice, false);
                    } else {
                        // Null reference fields are cleared, so a reused row does not keep values
                        // from its earlier content.
                        Table.nativeSetNull(tableNativePtr, columnInfo.offlinePriceIndex, rowIndex, false);
                    }
                    Number realmGet$salesVol = ((GoodsBeanRealmProxyInterface)object).realmGet$salesVol();
                    if (realmGet$salesVol != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.salesVolIndex, rowIndex, realmGet$salesVol.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.salesVolIndex, rowIndex, false);
                    }
                    Number realmGet$stockStatus = ((GoodsBeanRealmProxyInterface)object).realmGet$stockStatus();
                    if (realmGet$stockStatus != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.stockStatusIndex, rowIndex, realmGet$stockStatus.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.stockStatusIndex, rowIndex, false);
                    }
                    Number realmGet$stockNum = ((GoodsBeanRealmProxyInterface)object).realmGet$stockNum();
                    if (realmGet$stockNum != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.stockNumIndex, rowIndex, realmGet$stockNum.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.stockNumIndex, rowIndex, false);
                    }
                    String realmGet$sysTags = ((GoodsBeanRealmProxyInterface)object).realmGet$sysTags();
                    if (realmGet$sysTags != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.sysTagsIndex, rowIndex, realmGet$sysTags, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.sysTagsIndex, rowIndex, false);
                    }
                    String realmGet$title = ((GoodsBeanRealmProxyInterface)object).realmGet$title();
                    if (realmGet$title != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                    }
                    String realmGet$price = ((GoodsBeanRealmProxyInterface)object).realmGet$price();
                    if (realmGet$price != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.priceIndex, rowIndex, realmGet$price, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.priceIndex, rowIndex, false);
                    }
                    String realmGet$categoryId = ((GoodsBeanRealmProxyInterface)object).realmGet$categoryId();
                    if (realmGet$categoryId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, realmGet$categoryId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, false);
                    }
                    String realmGet$titleImagePath = ((GoodsBeanRealmProxyInterface)object).realmGet$titleImagePath();
                    if (realmGet$titleImagePath != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.titleImagePathIndex, rowIndex, realmGet$titleImagePath, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.titleImagePathIndex, rowIndex, false);
                    }
                    String realmGet$intro = ((GoodsBeanRealmProxyInterface)object).realmGet$intro();
                    if (realmGet$intro != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.introIndex, rowIndex, realmGet$intro, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.introIndex, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.haveVideoIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$haveVideo(), false);
                    String realmGet$priceUnit = ((GoodsBeanRealmProxyInterface)object).realmGet$priceUnit();
                    if (realmGet$priceUnit != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.priceUnitIndex, rowIndex, realmGet$priceUnit, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.priceUnitIndex, rowIndex, false);
                    }
                    String realmGet$appBargainFlag = ((GoodsBeanRealmProxyInterface)object).realmGet$appBargainFlag();
                    if (realmGet$appBargainFlag != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.appBargainFlagIndex, rowIndex, realmGet$appBargainFlag, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.appBargainFlagIndex, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.cstBuyCountIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$cstBuyCount(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$time(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$isChecked(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.bigCategoryIdIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$bigCategoryId(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.innerCategoryIdIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$innerCategoryId(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.shopcartTimeIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$shopcartTime(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isScanGoodsIndex, rowIndex, ((GoodsBeanRealmProxyInterface)object).realmGet$isScanGoods(), false);
                }
            }
        }
    }

    /**
     * Copies a managed row into a new plain GoodsBean. It returns null for a null input or when
     * currentDepth is beyond maxDepth. The cache holds one copy per source together with the
     * smallest depth at which that source has been reached, so repeated visits reuse the same
     * copy.
     */
    public static GoodsBean createDetachedCopy(GoodsBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: currentDepth 2 with maxDepth 1 returns null at once, before the cache is
        // consulted.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GoodsBean standaloneObject;
        if (cachedObject != null) {
            // Reuse the cached object; refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (GoodsBean)cachedObject.object;
            }
            standaloneObject = (GoodsBean)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new GoodsBean();
            // The copy is cached before its fields are filled, so a repeat visit finds it.
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, standaloneObject));
        }
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$offlinePrice(((GoodsBeanRealmProxyInterface) realmObject).realmGet$offlinePrice());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$salesVol(((GoodsBeanRealmProxyInterface) realmObject).realmGet$salesVol());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$stockStatus(((GoodsBeanRealmProxyInterface) realmObject).realmGet$stockStatus());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$stockNum(((GoodsBeanRealmProxyInterface) realmObject).realmGet$stockNum());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$sysTags(((GoodsBeanRealmProxyInterface) realmObject).realmGet$sysTags());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$title(((GoodsBeanRealmProxyInterface) realmObject).realmGet$title());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$price(((GoodsBeanRealmProxyInterface) realmObject).realmGet$price());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$categoryId(((GoodsBeanRealmProxyInterface) realmObject).realmGet$categoryId());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$goodsId(((GoodsBeanRealmProxyInterface) realmObject).realmGet$goodsId());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$titleImagePath(((GoodsBeanRealmProxyInterface) realmObject).realmGet$titleImagePath());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$intro(((GoodsBeanRealmProxyInterface) realmObject).realmGet$intro());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$haveVideo(((GoodsBeanRealmProxyInterface) realmObject).realmGet$haveVideo());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$priceUnit(((GoodsBeanRealmProxyInterface) realmObject).realmGet$priceUnit());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$appBargainFlag(((GoodsBeanRealmProxyInterface) realmObject).realmGet$appBargainFlag());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$cstBuyCount(((GoodsBeanRealmProxyInterface) realmObject).realmGet$cstBuyCount());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$time(((GoodsBeanRealmProxyInterface) realmObject).realmGet$time());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$isChecked(((GoodsBeanRealmProxyInterface) realmObject).realmGet$isChecked());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$bigCategoryId(((GoodsBeanRealmProxyInterface) realmObject).realmGet$bigCategoryId());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$innerCategoryId(((GoodsBeanRealmProxyInterface) realmObject).realmGet$innerCategoryId());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$shopcartTime(((GoodsBeanRealmProxyInterface) realmObject).realmGet$shopcartTime());
        ((GoodsBeanRealmProxyInterface) standaloneObject).realmSet$isScanGoods(((GoodsBeanRealmProxyInterface) realmObject).realmGet$isScanGoods());
        // Unlike copy and update, this field copy includes goodsId, since the target here is a new
        // plain object and not a proxy that already has a key.
        return standaloneObject;
    }

    /**
     * Overwrites every field of the managed realmObject with newObject's values, except goodsId,
     * which already matches because copyOrUpdate found the row by that key. Nullable fields take
     * null when newObject holds null, so the row ends up matching newObject field by field.
     * Returns realmObject, the same managed proxy that was passed in.
     */
    static GoodsBean update(Realm realm, GoodsBean realmObject, GoodsBean newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$offlinePrice(((GoodsBeanRealmProxyInterface) newObject).realmGet$offlinePrice());
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$salesVol(((GoodsBeanRealmProxyInterface) newObject).realmGet$salesVol());
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$stockStatus(((GoodsBeanRealmProxyInterface) newObject).realmGet$stockStatus());
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$stockNum(((GoodsBeanRealmProxyInterface) newObject).realmGet$stockNum());
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$sysTags(((GoodsBeanRealmProxyInterface) newObject).realmGet$sysTags());
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$title(((GoodsBeanRealmProxyInterface) newObject).realmGet$title());
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$price(((GoodsBeanRealmProxyInterface) newObject).realmGet$price());
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$categoryId(((GoodsBeanRealmProxyInterface) newObject).realmGet$categoryId());
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$titleImagePath(((GoodsBeanRealmProxyInterface) newObject).realmGet$titleImagePath());
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$intro(((GoodsBeanRealmProxyInterface) newObject).realmGet$intro());
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$haveVideo(((GoodsBeanRealmProxyInterface) newObject).realmGet$haveVideo());
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$priceUnit(((GoodsBeanRealmProxyInterface) newObject).realmGet$priceUnit());
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$appBargainFlag(((GoodsBeanRealmProxyInterface) newObject).realmGet$appBargainFlag());
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$cstBuyCount(((GoodsBeanRealmProxyInterface) newObject).realmGet$cstBuyCount());
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$time(((GoodsBeanRealmProxyInterface) newObject).realmGet$time());
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$isChecked(((GoodsBeanRealmProxyInterface) newObject).realmGet$isChecked());
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$bigCategoryId(((GoodsBeanRealmProxyInterface) newObject).realmGet$bigCategoryId());
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$innerCategoryId(((GoodsBeanRealmProxyInterface) newObject).realmGet$innerCategoryId());
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$shopcartTime(((GoodsBeanRealmProxyInterface) newObject).realmGet$shopcartTime());
        ((GoodsBeanRealmProxyInterface) realmObject).realmSet$isScanGoods(((GoodsBeanRealmProxyInterface) newObject).realmGet$isScanGoods());
        // The proxy that was passed in, now holding newObject's values.
        return realmObject;
    }

    /**
     * Exposes the realm and row behind this proxy; the copy and insert helpers read it on incoming
     * objects to find out which realm manages them and which row they stand for.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm path, the table name and the row index, the same three parts equals
     * compares, so equal proxies always get equal hash codes. The values of the fields play no
     * part.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and multiplies by 31 before each part is added. A null path or table name
        // adds 0 in place of its string hash.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. Row index 5 adds 5, while index 4294967297
        // (2^32 + 1) gives 4294967297 ^ 1 = 4294967296, which the int cast turns into 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: the same realm path, the same table
     * name and the same row index.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test means only another GoodsBeanRealmProxy can be equal; a plain GoodsBean
        // holding the same values never is.
        if (o == null || getClass() != o.getClass()) return false;

        GoodsBeanRealmProxy aGoodsBean = (GoodsBeanRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGoodsBean.proxyState.getRealm$realm().getPath();
        // Tolerates null paths: two null paths count as equal, and a null path against a non-null
        // one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGoodsBean.proxyState.getRow$realm().getTable().getName();
        // Table names are compared with the same null rule as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Field values are never compared. Two proxies on the same row are equal even when read at
        // different times, and two rows with identical values are not.
        if (proxyState.getRow$realm().getIndex() != aGoodsBean.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
