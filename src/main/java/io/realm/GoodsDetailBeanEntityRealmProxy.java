/*
 * Maps the GoodsDetailBeanEntity model onto a Realm table of 30 columns. A nested holder keeps the
 * column index of each field, and the proxy's realmGet$/realmSet$ accessors read and write those
 * columns on the row held in proxyState. Static helpers declare the schema
 * (createRealmObjectSchema) and check an existing table against it (validateTable, which also
 * returns the resolved indices). Other helpers move data in from org.json objects, an Android
 * JsonReader, unmanaged objects (copyOrUpdate, copy, update) or direct native inserts (insert,
 * insertOrUpdate), and back out as unmanaged copies (createDetachedCopy). A proxy is usable only
 * after realm$injectObjectContext has filled columnInfo and proxyState from the shared object
 * context, which the helpers set just before constructing a proxy and clear in a finally block.
 * shoppingCartGoodsId is the string primary key: its setter never writes, so every path that
 * creates a managed row passes the key at creation time.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;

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
 * Each instance stands for exactly one table row. Its data lives in that row, reached through
 * proxyState (realm and row) and columnInfo (column positions), not in the inherited model fields.
 * equals and hashCode below compare by realm path, table name and row index.
 */
public class GoodsDetailBeanEntityRealmProxy extends GoodsDetailBeanEntity
        implements RealmObjectProxy, GoodsDetailBeanEntityRealmProxyInterface {

    /**
     * Holds one column index per persisted field of one table. Every accessor and native insert
     * addresses its column through these longs, so they must describe the same table as the row
     * being used. Cloneable so a snapshot can be taken and later refreshed with
     * copyColumnInfoFrom.
     */
    static final class GoodsDetailBeanEntityColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Like every *Index field, this is a column position in the table, not a field value. The
         * constructor resolves it by field name, so the physical column order in the file does not
         * have to match the declaration order here.
         */
        public long gdCodeIndex;
        public long storeCodeIndex;
        public long gdNameIndex;
        public long recommendedReasonIndex;
        public long unitIndex;
        public long minSendUnitIndex;
        public long minSendMultipleIndex;
        public long adviceSalePriceIndex;
        public long saleableStockIndex;
        /**
         * Used for the specialOffer text column; like the other string indices it is read with
         * getString and written with setString or setNull.
         */
        public long specialOfferIndex;
        public long realPriceIndex;
        public long thumbnailIndex;
        public long detailIndex;
        public long imagesIndex;
        public long cartonSizeIndex;
        public long brandCodeIndex;
        public long brandNameIndex;
        public long brandLogoIndex;
        public long isCollectedIndex;
        public long productTypeIndex;
        public long cstTypeIndex;
        /**
         * Column of the string primary key. validateTable compares this index with
         * table.getPrimaryKey() and rejects the file if they differ, so the accessors and the key
         * lookups agree on the column.
         */
        public long shoppingCartGoodsIdIndex;
        public long bigCategoryIdIndex;
        public long bigCategoryNameIndex;
        public long innerCategoryIdIndex;
        public long innerCategoryNameIndex;
        /**
         * The only boolean column: accessors use getBoolean and setBoolean on it, while every
         * other non-string column goes through the long calls.
         */
        public long checkedIndex;
        public long buyNumIndex;
        public long shoppingCartTimeIndex;
        /**
         * Last of the 30 indices; the count of these fields must stay equal to the 30 that
         * validateTable demands and the 30 names in FIELD_NAMES.
         */
        public long saleStatusIndex;

        /**
         * Resolves each of the 30 columns by field name through getValidColumnIndex, which is also
         * given the file path and class name. Each index goes into two places: its typed field,
         * which the accessors read, and indicesMap under the same name, for lookups by string.
         */
        GoodsDetailBeanEntityColumnInfo(String path, Table table) {
            // The initial capacity of 30 matches the number of entries put below. HashMap rounds
            // it up to 32 with a 0.75 load factor, so its threshold is 24 and the 25th put
            // triggers one resize to 64.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(30);
            this.gdCodeIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "gdCode");
            indicesMap.put("gdCode", this.gdCodeIndex);
            this.storeCodeIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "storeCode");
            indicesMap.put("storeCode", this.storeCodeIndex);
            this.gdNameIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "gdName");
            indicesMap.put("gdName", this.gdNameIndex);
            this.recommendedReasonIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "recommendedReason");
            indicesMap.put("recommendedReason", this.recommendedReasonIndex);
            this.unitIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "unit");
            indicesMap.put("unit", this.unitIndex);
            this.minSendUnitIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "minSendUnit");
            indicesMap.put("minSendUnit", this.minSendUnitIndex);
            this.minSendMultipleIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "minSendMultiple");
            indicesMap.put("minSendMultiple", this.minSendMultipleIndex);
            this.adviceSalePriceIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "adviceSalePrice");
            indicesMap.put("adviceSalePrice", this.adviceSalePriceIndex);
            this.saleableStockIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "saleableStock");
            indicesMap.put("saleableStock", this.saleableStockIndex);
            this.specialOfferIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "specialOffer");
            indicesMap.put("specialOffer", this.specialOfferIndex);
            this.realPriceIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "realPrice");
            indicesMap.put("realPrice", this.realPriceIndex);
            this.thumbnailIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "thumbnail");
            indicesMap.put("thumbnail", this.thumbnailIndex);
            this.detailIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "detail");
            indicesMap.put("detail", this.detailIndex);
            this.imagesIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "images");
            indicesMap.put("images", this.imagesIndex);
            this.cartonSizeIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "cartonSize");
            indicesMap.put("cartonSize", this.cartonSizeIndex);
            this.brandCodeIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "brandCode");
            indicesMap.put("brandCode", this.brandCodeIndex);
            this.brandNameIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "brandName");
            indicesMap.put("brandName", this.brandNameIndex);
            this.brandLogoIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "brandLogo");
            indicesMap.put("brandLogo", this.brandLogoIndex);
            this.isCollectedIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "isCollected");
            indicesMap.put("isCollected", this.isCollectedIndex);
            this.productTypeIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "productType");
            indicesMap.put("productType", this.productTypeIndex);
            this.cstTypeIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "cstType");
            indicesMap.put("cstType", this.cstTypeIndex);
            this.shoppingCartGoodsIdIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "shoppingCartGoodsId");
            indicesMap.put("shoppingCartGoodsId", this.shoppingCartGoodsIdIndex);
            this.bigCategoryIdIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "bigCategoryId");
            indicesMap.put("bigCategoryId", this.bigCategoryIdIndex);
            this.bigCategoryNameIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "bigCategoryName");
            indicesMap.put("bigCategoryName", this.bigCategoryNameIndex);
            this.innerCategoryIdIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "innerCategoryId");
            indicesMap.put("innerCategoryId", this.innerCategoryIdIndex);
            this.innerCategoryNameIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "innerCategoryName");
            indicesMap.put("innerCategoryName", this.innerCategoryNameIndex);
            this.checkedIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "checked");
            indicesMap.put("checked", this.checkedIndex);
            this.buyNumIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "buyNum");
            indicesMap.put("buyNum", this.buyNumIndex);
            this.shoppingCartTimeIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "shoppingCartTime");
            indicesMap.put("shoppingCartTime", this.shoppingCartTimeIndex);
            this.saleStatusIndex = getValidColumnIndex(path, table, "GoodsDetailBeanEntity", "saleStatus");
            indicesMap.put("saleStatus", this.saleStatusIndex);

            // Runs after the last put, so the published map already holds all 30 name-to-index
            // pairs.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every index with those of other, so an existing holder, and every proxy that
         * references it, follows a re-resolved table layout without being replaced. other must be
         * this same subclass, or the cast on the next line throws ClassCastException.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final GoodsDetailBeanEntityColumnInfo otherInfo = (GoodsDetailBeanEntityColumnInfo) other;
            this.gdCodeIndex = otherInfo.gdCodeIndex;
            this.storeCodeIndex = otherInfo.storeCodeIndex;
            this.gdNameIndex = otherInfo.gdNameIndex;
            this.recommendedReasonIndex = otherInfo.recommendedReasonIndex;
            this.unitIndex = otherInfo.unitIndex;
            this.minSendUnitIndex = otherInfo.minSendUnitIndex;
            this.minSendMultipleIndex = otherInfo.minSendMultipleIndex;
            this.adviceSalePriceIndex = otherInfo.adviceSalePriceIndex;
            this.saleableStockIndex = otherInfo.saleableStockIndex;
            this.specialOfferIndex = otherInfo.specialOfferIndex;
            this.realPriceIndex = otherInfo.realPriceIndex;
            this.thumbnailIndex = otherInfo.thumbnailIndex;
            this.detailIndex = otherInfo.detailIndex;
            this.imagesIndex = otherInfo.imagesIndex;
            this.cartonSizeIndex = otherInfo.cartonSizeIndex;
            this.brandCodeIndex = otherInfo.brandCodeIndex;
            this.brandNameIndex = otherInfo.brandNameIndex;
            this.brandLogoIndex = otherInfo.brandLogoIndex;
            this.isCollectedIndex = otherInfo.isCollectedIndex;
            this.productTypeIndex = otherInfo.productTypeIndex;
            this.cstTypeIndex = otherInfo.cstTypeIndex;
            this.shoppingCartGoodsIdIndex = otherInfo.shoppingCartGoodsIdIndex;
            this.bigCategoryIdIndex = otherInfo.bigCategoryIdIndex;
            this.bigCategoryNameIndex = otherInfo.bigCategoryNameIndex;
            this.innerCategoryIdIndex = otherInfo.innerCategoryIdIndex;
            this.innerCategoryNameIndex = otherInfo.innerCategoryNameIndex;
            this.checkedIndex = otherInfo.checkedIndex;
            this.buyNumIndex = otherInfo.buyNumIndex;
            this.shoppingCartTimeIndex = otherInfo.shoppingCartTimeIndex;
            this.saleStatusIndex = otherInfo.saleStatusIndex;

            // The name map is also taken from other, so string lookups stay consistent with the
            // typed fields just copied.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the return type of super.clone(), so callers receive the typed holder without
         * casting.
         */
        @Override
        public final GoodsDetailBeanEntityColumnInfo clone() {
            return (GoodsDetailBeanEntityColumnInfo) super.clone();
        }

    }
    /**
     * Assigned only in realm$injectObjectContext from the shared object context; every accessor
     * reads its column positions from here.
     */
    private GoodsDetailBeanEntityColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. It carries the realm, the row, the accept-default
     * flag, the excluded fields and the under-construction state that every setter consults.
     */
    private ProxyState<GoodsDetailBeanEntity> proxyState;
    /**
     * The 30 persisted field names in declaration order, the same order used in the column-index
     * holder and in createRealmObjectSchema.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("gdCode");
        fieldNames.add("storeCode");
        fieldNames.add("gdName");
        fieldNames.add("recommendedReason");
        fieldNames.add("unit");
        fieldNames.add("minSendUnit");
        fieldNames.add("minSendMultiple");
        fieldNames.add("adviceSalePrice");
        fieldNames.add("saleableStock");
        fieldNames.add("specialOffer");
        fieldNames.add("realPrice");
        fieldNames.add("thumbnail");
        fieldNames.add("detail");
        fieldNames.add("images");
        fieldNames.add("cartonSize");
        fieldNames.add("brandCode");
        fieldNames.add("brandName");
        fieldNames.add("brandLogo");
        fieldNames.add("isCollected");
        fieldNames.add("productType");
        fieldNames.add("cstType");
        fieldNames.add("shoppingCartGoodsId");
        fieldNames.add("bigCategoryId");
        fieldNames.add("bigCategoryName");
        fieldNames.add("innerCategoryId");
        fieldNames.add("innerCategoryName");
        fieldNames.add("checked");
        fieldNames.add("buyNum");
        fieldNames.add("shoppingCartTime");
        fieldNames.add("saleStatus");
        // Wrapping makes the list read-only, so getFieldNames can return this shared instance. An
        // add or remove on it throws UnsupportedOperationException instead of changing the list
        // for every caller.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState must already be non-null when this body runs, or this line throws
     * NullPointerException. The field has no initializer, so Java does not reset a value assigned
     * before this body starts. Once construction is marked finished, setters stop taking their
     * construction branch and the primary-key setter starts throwing.
     */
    GoodsDetailBeanEntityRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs its body at most once: after the first call proxyState is non-null, so a later call
     * returns at once and cannot rebind the proxy to another row. It copies the realm, row, column
     * info, accept-default flag and excluded fields out of BaseRealm.objectContext. The helpers
     * below fill that context immediately before new and clear it in a finally block.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context carries this class's holder. The helpers in this class set
        // it from realm.schema.getColumnInfo(GoodsDetailBeanEntity.class).
        this.columnInfo = (GoodsDetailBeanEntityColumnInfo) context.getColumnInfo();
        // Creating proxyState here also flips the null check above, marking the proxy as
        // initialized.
        this.proxyState = new ProxyState<GoodsDetailBeanEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Setters consult this flag while the object is still under construction: false makes them
        // ignore values, true lets them write to the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the owning Realm with checkIfValid and then reads the gdCode column straight from the
     * row. Each call therefore returns the stored value; the proxy keeps no copy. The (long) cast
     * changes nothing.
     */
    @SuppressWarnings("cast")
    public long realmGet$gdCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.gdCodeIndex);
    }

    /**
     * Has two paths. While under construction, a value is dropped unless default values are
     * accepted, and otherwise it is written through the row's table. After construction, the realm
     * is validated and the value goes through the row. There is no null branch because a long
     * cannot be null, matching the non-nullable column that validateTable requires.
     */
    public void realmSet$gdCode(long value) {
        if (proxyState.isUnderConstruction()) {
            // When the context says defaults are not accepted, values assigned during construction
            // are discarded and the row keeps what it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writes through the table-level setter addressed by row.getIndex(), with a trailing
            // true flag. The normal path below instead uses the row's own setter.
            row.getTable().setLong(columnInfo.gdCodeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.gdCodeIndex, value);
    }

    /**
     * Returns null when the column holds null; the String cast is a no-op covered by the
     * suppressed cast warning.
     */
    @SuppressWarnings("cast")
    public String realmGet$storeCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.storeCodeIndex);
    }

    /**
     * String setters add a null branch. A null value becomes setNull on the column, which
     * validateTable requires to be nullable, instead of being passed to setString.
     */
    public void realmSet$storeCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null is routed to setNull in the construction branch as well, with the same trailing
            // true flag as the table-level setString.
            if (value == null) {
                row.getTable().setNull(columnInfo.storeCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.storeCodeIndex, row.getIndex(), value, true);
            return;
        }

        // After construction the realm is validated before the null check, so a write to an
        // invalid realm fails here whether the value is null or not.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.storeCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.storeCodeIndex, value);
    }

    /**
     * Reads the gdName column like storeCode. Both JSON helpers map a JSON null for this field to
     * null, and do the same for every String field, instead of throwing.
     */
    @SuppressWarnings("cast")
    public String realmGet$gdName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gdNameIndex);
    }

    /**
     * During construction with defaults accepted, a null value writes setNull to the new row.
     * Without defaults accepted, the call has no effect, whether the value is null or not.
     */
    public void realmSet$gdName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gdNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.gdNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gdNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.gdNameIndex, value);
    }

    /**
     * insert skips this column when the value is null, while insertOrUpdate writes an explicit
     * null; this getter returns whatever either left in the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$recommendedReason() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recommendedReasonIndex);
    }

    /**
     * The construction branch and the post-construction branch both take the column position from
     * columnInfo.recommendedReasonIndex, so both write to the same cell of the same row.
     */
    public void realmSet$recommendedReason(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.recommendedReasonIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.recommendedReasonIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recommendedReasonIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.recommendedReasonIndex, value);
    }

    /**
     * Read from the row on every call; the proxy keeps no copy of unit.
     */
    @SuppressWarnings("cast")
    public String realmGet$unit() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unitIndex);
    }

    /**
     * copy, update and both JSON helpers call this with values that may be null; each call ends in
     * either setNull or setString according to the branches below.
     */
    public void realmSet$unit(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.unitIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.unitIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unitIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.unitIndex, value);
    }

    /**
     * The row stores a 64-bit long, and the (int) cast keeps only its low 32 bits. For example, a
     * stored 4294967301 (2^32 + 5) reads back as 5. Values written through realmSet$minSendUnit
     * fit, since that setter takes an int.
     */
    @SuppressWarnings("cast")
    public int realmGet$minSendUnit() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.minSendUnitIndex);
    }

    /**
     * The int widens to long for setLong, so any int written here reads back unchanged through the
     * getter above.
     */
    public void realmSet$minSendUnit(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.minSendUnitIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.minSendUnitIndex, value);
    }

    /**
     * Uses the same int narrowing as minSendUnit. validateTable requires this column to be a
     * non-nullable INTEGER, so there is no null case to handle.
     */
    @SuppressWarnings("cast")
    public int realmGet$minSendMultiple() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.minSendMultipleIndex);
    }

    /**
     * When defaults are not accepted, the construction branch ignores the value entirely. A proxy
     * wrapped around an existing row, as in copyOrUpdate, therefore keeps the stored
     * minSendMultiple while it is being constructed.
     */
    public void realmSet$minSendMultiple(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.minSendMultipleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.minSendMultipleIndex, value);
    }

    /**
     * Stored in a STRING column, so any text comes back exactly as stored; nothing here parses or
     * checks it as a number.
     */
    @SuppressWarnings("cast")
    public String realmGet$adviceSalePrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.adviceSalePriceIndex);
    }

    /**
     * JSON numbers reach this setter as text. org.json's getString and JsonReader.nextString both
     * turn a numeric token into its string form, so 12 arrives as "12".
     */
    public void realmSet$adviceSalePrice(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.adviceSalePriceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.adviceSalePriceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.adviceSalePriceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.adviceSalePriceIndex, value);
    }

    /**
     * A long column read without narrowing, unlike the int-typed fields; the (long) cast changes
     * nothing.
     */
    @SuppressWarnings("cast")
    public long realmGet$saleableStock() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.saleableStockIndex);
    }

    /**
     * Unlike the int setters, the long passes through unchanged, so the full 64-bit range is
     * stored and read back.
     */
    public void realmSet$saleableStock(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.saleableStockIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.saleableStockIndex, value);
    }

    /**
     * Nullable text. A null here comes either from a null write through the setter or from an
     * explicit setNull in insertOrUpdate.
     */
    @SuppressWarnings("cast")
    public String realmGet$specialOffer() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.specialOfferIndex);
    }

    /**
     * The realm is validated only on the post-construction path; the construction branch writes
     * without that check.
     */
    public void realmSet$specialOffer(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.specialOfferIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.specialOfferIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.specialOfferIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.specialOfferIndex, value);
    }

    /**
     * A separate STRING column from adviceSalePrice; nothing in this class relates one to the
     * other or converts either to a number.
     */
    @SuppressWarnings("cast")
    public String realmGet$realPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.realPriceIndex);
    }

    /**
     * setString in this class only ever receives non-null strings; nulls take the setNull branch
     * first, on both paths.
     */
    public void realmSet$realPrice(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.realPriceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.realPriceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.realPriceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.realPriceIndex, value);
    }

    /**
     * Reads through thumbnailIndex, which is resolved by name, so this getter works wherever the
     * column sits in the file.
     */
    @SuppressWarnings("cast")
    public String realmGet$thumbnail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.thumbnailIndex);
    }

    public void realmSet$thumbnail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.thumbnailIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.thumbnailIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.thumbnailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.thumbnailIndex, value);
    }

    /**
     * validateTable rejects a file where this column is required (non-nullable), because this
     * setter writes null for a null value.
     */
    @SuppressWarnings("cast")
    public String realmGet$detail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.detailIndex);
    }

    public void realmSet$detail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.detailIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.detailIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.detailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.detailIndex, value);
    }

    /**
     * images is a single STRING column: whatever the text holds is stored and returned as one
     * string and is not split or parsed here.
     */
    @SuppressWarnings("cast")
    public String realmGet$images() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imagesIndex);
    }

    public void realmSet$images(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imagesIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.imagesIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imagesIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imagesIndex, value);
    }

    /**
     * Stored as text, whereas the neighbouring quantity fields minSendUnit and minSendMultiple are
     * INTEGER columns.
     */
    @SuppressWarnings("cast")
    public String realmGet$cartonSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cartonSizeIndex);
    }

    public void realmSet$cartonSize(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cartonSizeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cartonSizeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cartonSizeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cartonSizeIndex, value);
    }

    /**
     * Read from the brandCode column; in the JSON helpers a missing key leaves this column
     * untouched, while a JSON null sets it to null.
     */
    @SuppressWarnings("cast")
    public String realmGet$brandCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.brandCodeIndex);
    }

    public void realmSet$brandCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.brandCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.brandCodeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.brandCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.brandCodeIndex, value);
    }

    /**
     * Same read path as the other text fields: validity check, then getString on the resolved
     * column.
     */
    @SuppressWarnings("cast")
    public String realmGet$brandName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.brandNameIndex);
    }

    public void realmSet$brandName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.brandNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.brandNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.brandNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.brandNameIndex, value);
    }

    /**
     * Last of the brand text columns. Like them, it is copied by copy, update and
     * createDetachedCopy through these accessors.
     */
    @SuppressWarnings("cast")
    public String realmGet$brandLogo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.brandLogoIndex);
    }

    /**
     * With defaults accepted, a null given during construction is stored as null rather than
     * skipped.
     */
    public void realmSet$brandLogo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.brandLogoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.brandLogoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.brandLogoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.brandLogoIndex, value);
    }

    /**
     * Kept in an int column, not a boolean one. Any int, including values other than 0 and 1, is
     * stored and returned as is, subject to the (int) narrowing on read.
     */
    @SuppressWarnings("cast")
    public int realmGet$isCollected() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isCollectedIndex);
    }

    public void realmSet$isCollected(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isCollectedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isCollectedIndex, value);
    }

    /**
     * Any int is accepted and returned; this class checks no range of allowed productType values
     * on read or write.
     */
    @SuppressWarnings("cast")
    public int realmGet$productType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.productTypeIndex);
    }

    public void realmSet$productType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.productTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.productTypeIndex, value);
    }

    /**
     * JSON input reaches this setter through getInt or nextInt, which convert the token before the
     * value gets here.
     */
    @SuppressWarnings("cast")
    public int realmGet$cstType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cstTypeIndex);
    }

    public void realmSet$cstType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cstTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cstTypeIndex, value);
    }

    /**
     * The key is read with the same getString call as the other text columns; it is given once,
     * when the row is created.
     */
    @SuppressWarnings("cast")
    public String realmGet$shoppingCartGoodsId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shoppingCartGoodsIdIndex);
    }

    /**
     * Because this setter never writes, the key can only be given when the row is created
     * (createObjectInternal or addEmptyRowWithPrimaryKey). For the same reason, copy and update
     * leave this field out, and createOrUpdateUsingJsonObject never calls it.
     */
    public void realmSet$shoppingCartGoodsId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check runs before the RealmException, so an invalid realm fails here first.
        proxyState.getRealm$realm().checkIfValid();
        // Primary key fields are not allowed to be changed after they have been set.
        throw new RealmException("Primary key field 'shoppingCartGoodsId' cannot be changed after object was created.");
    }

    /**
     * Non-nullable INTEGER. Both JSON helpers throw IllegalArgumentException on a JSON null for
     * bigCategoryId instead of writing anything to this column.
     */
    @SuppressWarnings("cast")
    public int realmGet$bigCategoryId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.bigCategoryIdIndex);
    }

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

    @SuppressWarnings("cast")
    public String realmGet$bigCategoryName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bigCategoryNameIndex);
    }

    /**
     * Nullable text, paired in the row with the integer bigCategoryId; the two columns are set
     * independently.
     */
    public void realmSet$bigCategoryName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bigCategoryNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.bigCategoryNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bigCategoryNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bigCategoryNameIndex, value);
    }

    /**
     * The read narrows to int in the same way as the other int fields; its column must be a
     * non-nullable INTEGER to pass validateTable.
     */
    @SuppressWarnings("cast")
    public int realmGet$innerCategoryId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.innerCategoryIdIndex);
    }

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

    @SuppressWarnings("cast")
    public String realmGet$innerCategoryName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.innerCategoryNameIndex);
    }

    /**
     * A null value lands in setNull, and a non-null one in setString, on both the construction and
     * the normal path.
     */
    public void realmSet$innerCategoryName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.innerCategoryNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.innerCategoryNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.innerCategoryNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.innerCategoryNameIndex, value);
    }

    /**
     * getBoolean reads the BOOLEAN column directly; the (boolean) cast is redundant.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$checked() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.checkedIndex);
    }

    /**
     * Uses setBoolean on both paths, because this column's type is BOOLEAN, as checked in
     * validateTable.
     */
    public void realmSet$checked(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.checkedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.checkedIndex, value);
    }

    /**
     * Any int, including 0 and negative values, is stored as given; no bound is enforced in this
     * class.
     */
    @SuppressWarnings("cast")
    public int realmGet$buyNum() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.buyNumIndex);
    }

    public void realmSet$buyNum(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.buyNumIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.buyNumIndex, value);
    }

    /**
     * Read as a full long, so every 64-bit value written by the setter comes back unchanged.
     */
    @SuppressWarnings("cast")
    public long realmGet$shoppingCartTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.shoppingCartTimeIndex);
    }

    public void realmSet$shoppingCartTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.shoppingCartTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.shoppingCartTimeIndex, value);
    }

    /**
     * Last of the 30 columns in FIELD_NAMES, and the last field set by copy, update and
     * createDetachedCopy.
     */
    @SuppressWarnings("cast")
    public int realmGet$saleStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.saleStatusIndex);
    }

    public void realmSet$saleStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.saleStatusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.saleStatusIndex, value);
    }

    /**
     * If the schema already defines GoodsDetailBeanEntity, that definition is returned as it
     * stands, without comparing it to the fields below. Otherwise the class is created with all 30
     * fields, in FIELD_NAMES order.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("GoodsDetailBeanEntity")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("GoodsDetailBeanEntity");
            // The last flag is true for exactly the INTEGER and BOOLEAN fields, which
            // validateTable requires to be non-nullable, and false for the STRING fields, which it
            // requires to be nullable. shoppingCartGoodsId alone has all three flags set, matching
            // the indexed primary key that validateTable checks.
            realmObjectSchema.add("gdCode", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("storeCode", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("gdName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("recommendedReason", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("unit", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("minSendUnit", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("minSendMultiple", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("adviceSalePrice", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("saleableStock", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("specialOffer", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("realPrice", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("thumbnail", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("detail", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("images", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("cartonSize", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("brandCode", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("brandName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("brandLogo", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("isCollected", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("productType", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("cstType", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("shoppingCartGoodsId", RealmFieldType.STRING, true, true, true);
            realmObjectSchema.add("bigCategoryId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("bigCategoryName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("innerCategoryId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("innerCategoryName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("checked", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("buyNum", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("shoppingCartTime", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("saleStatus", RealmFieldType.INTEGER, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.get("GoodsDetailBeanEntity");
    }

    /**
     * Compares the stored table with what this class expects and, on success, returns the resolved
     * column indices. A problem a migration can fix raises RealmMigrationNeededException with the
     * file path; a null in a nullable primary-key column raises IllegalStateException instead. The
     * checks run in a fixed order: table present, column count, primary key presence and position,
     * then name, type and nullability per field. The first mismatch ends the call.
     */
    public static GoodsDetailBeanEntityColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table name carries the class_ prefix, the same string getTableName returns.
        if (!sharedRealm.hasTable("class_GoodsDetailBeanEntity")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'GoodsDetailBeanEntity' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_GoodsDetailBeanEntity");
        final long columnCount = table.getColumnCount();
        // For example, a table with 29 columns throws. One with 31 passes only when
        // allowExtraColumns is true, after a debug log; the extra column is then left alone, since
        // only the 30 named columns are resolved.
        if (columnCount != 30) {
            if (columnCount < 30) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 30 but was " + columnCount);
            }
            if (allowExtraColumns) {
                // %1$d is filled from columnCount in format-string style.
                RealmLog.debug("Field count is more than expected - expected 30 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 30 but was " + columnCount);
            }
        }
        // A name-to-type map of every stored column, so each field below can be checked by name
        // whatever its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the primary-key and nullability checks, which need the resolved indices.
        final GoodsDetailBeanEntityColumnInfo columnInfo = new GoodsDetailBeanEntityColumnInfo(sharedRealm.getPath(), table);

        // A table with no primary key at all is rejected before any field is inspected.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'shoppingCartGoodsId' in existing Realm file. " + "@PrimaryKey was added.");
        }
        // For example, if the key were on column 0 while shoppingCartGoodsId resolved to column
        // 21, this throws, and the message names both the current key column and the expected
        // field.
        if (table.getPrimaryKey() != columnInfo.shoppingCartGoodsIdIndex) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field shoppingCartGoodsId");
        }

        // Each field gets three checks in this order: present by name, correct type, correct
        // nullability. Each error message names the field.
        if (!columnTypes.containsKey("gdCode")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gdCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Compared through the name-keyed map, so column position plays no part in the type check.
        if (columnTypes.get("gdCode") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'gdCode' in existing Realm file.");
        }
        // Primitive-backed fields cannot hold null, so a nullable column for one of them is
        // rejected. String fields get the opposite check, starting with storeCode.
        if (table.isColumnNullable(columnInfo.gdCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'gdCode' does support null values in the existing Realm file. Use corresponding boxed type for field 'gdCode' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("storeCode")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'storeCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("storeCode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'storeCode' in existing Realm file.");
        }
        // String fields must be nullable, because their setters write null for a null value. A
        // required (non-nullable) column is rejected here.
        if (!table.isColumnNullable(columnInfo.storeCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'storeCode' is required. Either set @Required to field 'storeCode' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("gdName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gdName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gdName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'gdName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.gdNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'gdName' is required. Either set @Required to field 'gdName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("recommendedReason")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'recommendedReason' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("recommendedReason") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'recommendedReason' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.recommendedReasonIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'recommendedReason' is required. Either set @Required to field 'recommendedReason' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("unit")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'unit' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("unit") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'unit' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.unitIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'unit' is required. Either set @Required to field 'unit' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("minSendUnit")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'minSendUnit' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("minSendUnit") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'minSendUnit' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.minSendUnitIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'minSendUnit' does support null values in the existing Realm file. Use corresponding boxed type for field 'minSendUnit' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("minSendMultiple")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'minSendMultiple' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("minSendMultiple") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'minSendMultiple' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.minSendMultipleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'minSendMultiple' does support null values in the existing Realm file. Use corresponding boxed type for field 'minSendMultiple' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("adviceSalePrice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'adviceSalePrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("adviceSalePrice") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'adviceSalePrice' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.adviceSalePriceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'adviceSalePrice' is required. Either set @Required to field 'adviceSalePrice' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("saleableStock")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'saleableStock' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("saleableStock") != RealmFieldType.INTEGER) {
            // saleableStock's message says 'long' while the int fields say 'int'. Both are stored
            // as INTEGER, so the check itself is the same.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'saleableStock' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.saleableStockIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'saleableStock' does support null values in the existing Realm file. Use corresponding boxed type for field 'saleableStock' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("specialOffer")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'specialOffer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("specialOffer") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'specialOffer' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.specialOfferIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'specialOffer' is required. Either set @Required to field 'specialOffer' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("realPrice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'realPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("realPrice") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'realPrice' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.realPriceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'realPrice' is required. Either set @Required to field 'realPrice' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("thumbnail")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'thumbnail' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("thumbnail") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'thumbnail' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.thumbnailIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'thumbnail' is required. Either set @Required to field 'thumbnail' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("detail")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'detail' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("detail") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'detail' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.detailIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'detail' is required. Either set @Required to field 'detail' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("images")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'images' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("images") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'images' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.imagesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'images' is required. Either set @Required to field 'images' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("cartonSize")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cartonSize' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cartonSize") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cartonSize' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cartonSizeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cartonSize' is required. Either set @Required to field 'cartonSize' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("brandCode")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'brandCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("brandCode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'brandCode' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.brandCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'brandCode' is required. Either set @Required to field 'brandCode' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("brandName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'brandName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("brandName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'brandName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.brandNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'brandName' is required. Either set @Required to field 'brandName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("brandLogo")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'brandLogo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("brandLogo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'brandLogo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.brandLogoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'brandLogo' is required. Either set @Required to field 'brandLogo' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isCollected")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isCollected' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isCollected") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'isCollected' in existing Realm file.");
        }
        // isCollected must be INTEGER even though it reads like a flag; only checked is required
        // to be BOOLEAN.
        if (table.isColumnNullable(columnInfo.isCollectedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isCollected' does support null values in the existing Realm file. Use corresponding boxed type for field 'isCollected' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("productType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'productType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("productType") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'productType' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.productTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'productType' does support null values in the existing Realm file. Use corresponding boxed type for field 'productType' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("cstType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cstType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cstType") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'cstType' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.cstTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cstType' does support null values in the existing Realm file. Use corresponding boxed type for field 'cstType' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("shoppingCartGoodsId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shoppingCartGoodsId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shoppingCartGoodsId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'shoppingCartGoodsId' in existing Realm file.");
        }
        // The key column may be nullable. It fails only when it is nullable and some row actually
        // holds null, as found by findFirstNull. This case throws IllegalStateException, not a
        // migration exception.
        if (table.isColumnNullable(columnInfo.shoppingCartGoodsIdIndex) && table.findFirstNull(columnInfo.shoppingCartGoodsIdIndex) != io.realm.internal.Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'shoppingCartGoodsId'. Either maintain the same type for primary key field 'shoppingCartGoodsId', or remove the object with null value before migration.");
        }
        // The key column must carry a search index. Here the column is looked up by name with
        // getColumnIndex, not through columnInfo.
        if (!table.hasSearchIndex(table.getColumnIndex("shoppingCartGoodsId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'shoppingCartGoodsId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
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

        if (!columnTypes.containsKey("bigCategoryName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'bigCategoryName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bigCategoryName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'bigCategoryName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.bigCategoryNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'bigCategoryName' is required. Either set @Required to field 'bigCategoryName' or migrate using RealmObjectSchema.setNullable().");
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

        if (!columnTypes.containsKey("innerCategoryName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'innerCategoryName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("innerCategoryName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'innerCategoryName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.innerCategoryNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'innerCategoryName' is required. Either set @Required to field 'innerCategoryName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("checked")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'checked' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // checked is the only field whose column must be BOOLEAN.
        if (columnTypes.get("checked") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'checked' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.checkedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'checked' does support null values in the existing Realm file. Use corresponding boxed type for field 'checked' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("buyNum")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'buyNum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buyNum") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'buyNum' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.buyNumIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'buyNum' does support null values in the existing Realm file. Use corresponding boxed type for field 'buyNum' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("shoppingCartTime")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shoppingCartTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shoppingCartTime") != RealmFieldType.INTEGER) {
            // As with saleableStock, the 'long' in this message differs from the 'int' messages
            // only in wording; the stored type is INTEGER for both.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'shoppingCartTime' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.shoppingCartTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'shoppingCartTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'shoppingCartTime' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("saleStatus")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'saleStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("saleStatus") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'saleStatus' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.saleStatusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'saleStatus' does support null values in the existing Realm file. Use corresponding boxed type for field 'saleStatus' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reaching here means all 30 fields passed; the holder returned is the one built before
        // the field checks.
        return columnInfo;
    }

    /**
     * The class_ prefix matches the name validateTable looks for in the shared realm.
     */
    public static String getTableName() {
        return "class_GoodsDetailBeanEntity";
    }

    /**
     * Returns the shared read-only list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, looks up the row matching the JSON shoppingCartGoodsId and wraps it;
     * otherwise, or when nothing matches, creates a new row keyed by that value. It then sets
     * every other field that appears in json. Absent keys are left untouched, so a partial object
     * changes only the fields it names. String fields take JSON null as null, while primitive
     * fields throw IllegalArgumentException on it.
     */
    @SuppressWarnings("cast")
    public static GoodsDetailBeanEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a row is created from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        GoodsDetailBeanEntity obj = null;
        if (update) {
            Table table = realm.getTable(GoodsDetailBeanEntity.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for a JSON null and for a missing key. In either case
            // the lookup is skipped and rowIndex stays NO_MATCH.
            if (!json.isNull("shoppingCartGoodsId")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("shoppingCartGoodsId"));
            }
            // On a match, the context is filled with the found row before the proxy is
            // constructed, because the proxy reads its realm, row and column info from it. The
            // false fourth argument is read back as the accept-default flag, so values assigned
            // during construction do not overwrite the existing row.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(GoodsDetailBeanEntity.class), false, Collections.<String> emptyList());
                    // The new proxy takes its realm, row and column info from the context set on
                    // the line above.
                    obj = new io.realm.GoodsDetailBeanEntityRealmProxy();
                } finally {
                    // Clearing in finally keeps this row out of the context for the next proxy
                    // constructed, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the key.
        if (obj == null) {
            // For example, with update true and json {'gdName':'x'}, isNull on the missing key
            // left rowIndex at NO_MATCH. obj is therefore still null, and this check throws.
            if (!json.has("shoppingCartGoodsId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'shoppingCartGoodsId'.");
            }
            // A JSON null key asks for a row whose primary key is null. The third argument is true
            // here, whereas copy passes false in the same position.
            if (json.isNull("shoppingCartGoodsId")) {
                // The result is cast to the proxy class, so the setter calls below reach the
                // proxy's setters and write to the new row.
                obj = (io.realm.GoodsDetailBeanEntityRealmProxy) realm.createObjectInternal(GoodsDetailBeanEntity.class, null, true, excludeFields);
            } else {
                obj = (io.realm.GoodsDetailBeanEntityRealmProxy) realm.createObjectInternal(GoodsDetailBeanEntity.class, json.getString("shoppingCartGoodsId"), true, excludeFields);
            }
        }

        // Each field block runs only when its key is present. The primary key already chose or
        // created the row, so none of these blocks sets it again.
        if (json.has("gdCode")) {
            if (json.isNull("gdCode")) {
                // Thrown after the row was created or found; fields set by earlier blocks stay
                // written to it.
                throw new IllegalArgumentException("Trying to set non-nullable field 'gdCode' to null.");
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$gdCode((long) json.getLong("gdCode"));
            }
        }
        // Android's org.json getString converts non-string values, so the number 12 becomes "12"
        // before it reaches the setter.
        if (json.has("storeCode")) {
            if (json.isNull("storeCode")) {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$storeCode(null);
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$storeCode((String) json.getString("storeCode"));
            }
        }
        if (json.has("gdName")) {
            if (json.isNull("gdName")) {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$gdName(null);
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$gdName((String) json.getString("gdName"));
            }
        }
        if (json.has("recommendedReason")) {
            if (json.isNull("recommendedReason")) {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$recommendedReason(null);
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$recommendedReason((String) json.getString("recommendedReason"));
            }
        }
        if (json.has("unit")) {
            if (json.isNull("unit")) {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$unit(null);
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$unit((String) json.getString("unit"));
            }
        }
        // getInt converts numbers and numeric strings, so both "7" and 7.9 give 7; a value it
        // cannot convert raises JSONException, which this method declares.
        if (json.has("minSendUnit")) {
            if (json.isNull("minSendUnit")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'minSendUnit' to null.");
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$minSendUnit((int) json.getInt("minSendUnit"));
            }
        }
        if (json.has("minSendMultiple")) {
            if (json.isNull("minSendMultiple")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'minSendMultiple' to null.");
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$minSendMultiple((int) json.getInt("minSendMultiple"));
            }
        }
        if (json.has("adviceSalePrice")) {
            if (json.isNull("adviceSalePrice")) {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$adviceSalePrice(null);
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$adviceSalePrice((String) json.getString("adviceSalePrice"));
            }
        }
        // getLong keeps the full 64-bit range, matching the long setter.
        if (json.has("saleableStock")) {
            if (json.isNull("saleableStock")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'saleableStock' to null.");
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$saleableStock((long) json.getLong("saleableStock"));
            }
        }
        if (json.has("specialOffer")) {
            if (json.isNull("specialOffer")) {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$specialOffer(null);
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$specialOffer((String) json.getString("specialOffer"));
            }
        }
        if (json.has("realPrice")) {
            if (json.isNull("realPrice")) {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$realPrice(null);
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$realPrice((String) json.getString("realPrice"));
            }
        }
        if (json.has("thumbnail")) {
            if (json.isNull("thumbnail")) {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$thumbnail(null);
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$thumbnail((String) json.getString("thumbnail"));
            }
        }
        if (json.has("detail")) {
            if (json.isNull("detail")) {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$detail(null);
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$detail((String) json.getString("detail"));
            }
        }
        if (json.has("images")) {
            if (json.isNull("images")) {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$images(null);
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$images((String) json.getString("images"));
            }
        }
        if (json.has("cartonSize")) {
            if (json.isNull("cartonSize")) {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$cartonSize(null);
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$cartonSize((String) json.getString("cartonSize"));
            }
        }
        if (json.has("brandCode")) {
            if (json.isNull("brandCode")) {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$brandCode(null);
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$brandCode((String) json.getString("brandCode"));
            }
        }
        if (json.has("brandName")) {
            if (json.isNull("brandName")) {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$brandName(null);
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$brandName((String) json.getString("brandName"));
            }
        }
        if (json.has("brandLogo")) {
            if (json.isNull("brandLogo")) {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$brandLogo(null);
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$brandLogo((String) json.getString("brandLogo"));
            }
        }
        if (json.has("isCollected")) {
            if (json.isNull("isCollected")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCollected' to null.");
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$isCollected((int) json.getInt("isCollected"));
            }
        }
        if (json.has("productType")) {
            if (json.isNull("productType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'productType' to null.");
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$productType((int) json.getInt("productType"));
            }
        }
        if (json.has("cstType")) {
            if (json.isNull("cstType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cstType' to null.");
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$cstType((int) json.getInt("cstType"));
            }
        }
        if (json.has("bigCategoryId")) {
            if (json.isNull("bigCategoryId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bigCategoryId' to null.");
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$bigCategoryId((int) json.getInt("bigCategoryId"));
            }
        }
        if (json.has("bigCategoryName")) {
            if (json.isNull("bigCategoryName")) {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$bigCategoryName(null);
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$bigCategoryName((String) json.getString("bigCategoryName"));
            }
        }
        if (json.has("innerCategoryId")) {
            if (json.isNull("innerCategoryId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'innerCategoryId' to null.");
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$innerCategoryId((int) json.getInt("innerCategoryId"));
            }
        }
        if (json.has("innerCategoryName")) {
            if (json.isNull("innerCategoryName")) {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$innerCategoryName(null);
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$innerCategoryName((String) json.getString("innerCategoryName"));
            }
        }
        // getBoolean accepts a JSON boolean or the strings "true" and "false" in any letter case;
        // other values raise JSONException.
        if (json.has("checked")) {
            if (json.isNull("checked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'checked' to null.");
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$checked((boolean) json.getBoolean("checked"));
            }
        }
        if (json.has("buyNum")) {
            if (json.isNull("buyNum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'buyNum' to null.");
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$buyNum((int) json.getInt("buyNum"));
            }
        }
        if (json.has("shoppingCartTime")) {
            if (json.isNull("shoppingCartTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shoppingCartTime' to null.");
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$shoppingCartTime((long) json.getLong("shoppingCartTime"));
            }
        }
        if (json.has("saleStatus")) {
            if (json.isNull("saleStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'saleStatus' to null.");
            } else {
                ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$saleStatus((int) json.getInt("saleStatus"));
            }
        }
        // Returns the managed object, whether it was found or newly created.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static GoodsDetailBeanEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // obj is a plain model object, so the setter calls below run the model's own methods, not
        // the proxy's. That is why setting shoppingCartGoodsId here does not throw.
        GoodsDetailBeanEntity obj = new GoodsDetailBeanEntity();
        reader.beginObject();
        // Set when the key name appears, even if its value is null; checked after the loop.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("gdCode")) {
                // skipValue consumes the null token before the throw, so the reader is past this
                // value when the exception leaves.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'gdCode' to null.");
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$gdCode((long) reader.nextLong());
                }
            } else if (name.equals("storeCode")) {
                // For nullable strings, the null token still has to be consumed with skipValue,
                // since peek does not advance the reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$storeCode(null);
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$storeCode((String) reader.nextString());
                }
            } else if (name.equals("gdName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$gdName(null);
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$gdName((String) reader.nextString());
                }
            } else if (name.equals("recommendedReason")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$recommendedReason(null);
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$recommendedReason((String) reader.nextString());
                }
            } else if (name.equals("unit")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$unit(null);
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$unit((String) reader.nextString());
                }
            } else if (name.equals("minSendUnit")) {
                // JsonReader.nextInt also accepts a quoted number such as "5". It throws
                // NumberFormatException for a value that is not an exact int, such as 5.5.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'minSendUnit' to null.");
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$minSendUnit((int) reader.nextInt());
                }
            } else if (name.equals("minSendMultiple")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'minSendMultiple' to null.");
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$minSendMultiple((int) reader.nextInt());
                }
            } else if (name.equals("adviceSalePrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$adviceSalePrice(null);
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$adviceSalePrice((String) reader.nextString());
                }
            } else if (name.equals("saleableStock")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'saleableStock' to null.");
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$saleableStock((long) reader.nextLong());
                }
            } else if (name.equals("specialOffer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$specialOffer(null);
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$specialOffer((String) reader.nextString());
                }
            } else if (name.equals("realPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$realPrice(null);
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$realPrice((String) reader.nextString());
                }
            } else if (name.equals("thumbnail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$thumbnail(null);
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$thumbnail((String) reader.nextString());
                }
            } else if (name.equals("detail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$detail(null);
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$detail((String) reader.nextString());
                }
            } else if (name.equals("images")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$images(null);
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$images((String) reader.nextString());
                }
            } else if (name.equals("cartonSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$cartonSize(null);
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$cartonSize((String) reader.nextString());
                }
            } else if (name.equals("brandCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$brandCode(null);
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$brandCode((String) reader.nextString());
                }
            } else if (name.equals("brandName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$brandName(null);
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$brandName((String) reader.nextString());
                }
            } else if (name.equals("brandLogo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$brandLogo(null);
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$brandLogo((String) reader.nextString());
                }
            } else if (name.equals("isCollected")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isCollected' to null.");
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$isCollected((int) reader.nextInt());
                }
            } else if (name.equals("productType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'productType' to null.");
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$productType((int) reader.nextInt());
                }
            } else if (name.equals("cstType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cstType' to null.");
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$cstType((int) reader.nextInt());
                }
            } else if (name.equals("shoppingCartGoodsId")) {
                // A null key counts as present: jsonHasPrimaryKey is set in both branches, so only
                // a missing name triggers the error after the loop.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$shoppingCartGoodsId(null);
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$shoppingCartGoodsId((String) reader.nextString());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("bigCategoryId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'bigCategoryId' to null.");
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$bigCategoryId((int) reader.nextInt());
                }
            } else if (name.equals("bigCategoryName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$bigCategoryName(null);
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$bigCategoryName((String) reader.nextString());
                }
            } else if (name.equals("innerCategoryId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'innerCategoryId' to null.");
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$innerCategoryId((int) reader.nextInt());
                }
            } else if (name.equals("innerCategoryName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$innerCategoryName(null);
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$innerCategoryName((String) reader.nextString());
                }
            } else if (name.equals("checked")) {
                // nextBoolean requires a JSON boolean token; a string such as "true" is not
                // converted here, unlike org.json's getBoolean in the other helper.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'checked' to null.");
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$checked((boolean) reader.nextBoolean());
                }
            } else if (name.equals("buyNum")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'buyNum' to null.");
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$buyNum((int) reader.nextInt());
                }
            } else if (name.equals("shoppingCartTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shoppingCartTime' to null.");
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$shoppingCartTime((long) reader.nextLong());
                }
            } else if (name.equals("saleStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'saleStatus' to null.");
                } else {
                    ((GoodsDetailBeanEntityRealmProxyInterface) obj).realmSet$saleStatus((int) reader.nextInt());
                }
            } else {
                // Names outside the 30 fields are consumed and ignored, which keeps the reader in
                // step for the next name.
                reader.skipValue();
            }
        }
        // Closes the object, so the reader has consumed it fully before the key check below can
        // throw.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'shoppingCartGoodsId'.");
        }
        // copyToRealm makes the managed copy, and its result, not the unmanaged obj, is returned.
        obj = realm.copyToRealm(obj);
        return obj;
    }

    /**
     * Returns object itself when it is already managed by a realm with the same path, and throws
     * when it belongs to a realm on another thread. Otherwise cache maps each source object to its
     * managed result, so a repeated source yields the same managed object. With update true, a row
     * with the same shoppingCartGoodsId is overwritten through update; when none exists, or update
     * is false, the work goes to copy.
     */
    public static GoodsDetailBeanEntity copyOrUpdate(Realm realm, GoodsDetailBeanEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy)object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null) {
                // The thread check comes before the path check, so an object from another thread
                // is rejected even when its realm file is the same.
                if (objProxy.realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The context is fetched here but used only on the update path, to wrap the found row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GoodsDetailBeanEntity) cachedRealmObject;
        } else {
            GoodsDetailBeanEntity realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(GoodsDetailBeanEntity.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The key is read through the interface, so this works both for unmanaged models
                // and for proxies from another realm file.
                long rowIndex = table.findFirstString(pkColumnIndex, ((GoodsDetailBeanEntityRealmProxyInterface) object).realmGet$shoppingCartGoodsId());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // The false accept-default flag keeps construction from writing default
                        // values over the existing row before update copies the new ones.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(GoodsDetailBeanEntity.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.GoodsDetailBeanEntityRealmProxy();
                        // Cached before update runs, so the source already maps to this managed
                        // proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // With no matching row the call falls through to copy, which creates the row
                    // with this key.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                // Overwrites the found row's fields with the source's values and returns the
                // managed proxy.
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by newObject's shoppingCartGoodsId, caches it, then copies the other
     * 29 fields through the proxy setters. A source already in the cache returns its earlier
     * result without creating another row.
     */
    public static GoodsDetailBeanEntity copy(Realm realm, GoodsDetailBeanEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GoodsDetailBeanEntity) cachedRealmObject;
        } else {
            // The key is supplied at creation because the proxy's setter for it never writes; the
            // field copies that follow therefore leave it out.
            GoodsDetailBeanEntity realmObject = realm.createObjectInternal(GoodsDetailBeanEntity.class, ((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$shoppingCartGoodsId(), false, Collections.<String>emptyList());
            // Cached before the fields are copied, so the entry exists even if a later setter
            // throws.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$gdCode(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$gdCode());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$storeCode(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$storeCode());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$gdName(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$gdName());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$recommendedReason(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$recommendedReason());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$unit(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$unit());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$minSendUnit(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$minSendUnit());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$minSendMultiple(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$minSendMultiple());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$adviceSalePrice(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$adviceSalePrice());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$saleableStock(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$saleableStock());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$specialOffer(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$specialOffer());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$realPrice(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$realPrice());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$thumbnail(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$thumbnail());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$detail(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$detail());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$images(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$images());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$cartonSize(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$cartonSize());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$brandCode(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$brandCode());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$brandName(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$brandName());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$brandLogo(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$brandLogo());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$isCollected(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$isCollected());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$productType(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$productType());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$cstType(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$cstType());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$bigCategoryId(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$bigCategoryId());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$bigCategoryName(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$bigCategoryName());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$innerCategoryId(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$innerCategoryId());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$innerCategoryName(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$innerCategoryName());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$checked(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$checked());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$buyNum(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$buyNum());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$shoppingCartTime(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$shoppingCartTime());
            ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$saleStatus(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$saleStatus());
            // Returns the managed copy; newObject itself stays unmanaged.
            return realmObject;
        }
    }

    /**
     * Writes object's fields straight into the native table and returns the row index, without
     * creating a proxy. An object already managed by this realm just returns its own row index. An
     * existing key leads to throwDuplicatePrimaryKeyException, so unlike insertOrUpdate this
     * method does not modify existing rows.
     */
    public static long insert(Realm realm, GoodsDetailBeanEntity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Table, native pointer, column info and key column are looked up per call here; the batch
        // form fetches them once for all objects.
        Table table = realm.getTable(GoodsDetailBeanEntity.class);
        long tableNativePtr = table.getNativeTablePointer();
        GoodsDetailBeanEntityColumnInfo columnInfo = (GoodsDetailBeanEntityColumnInfo) realm.schema.getColumnInfo(GoodsDetailBeanEntity.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((GoodsDetailBeanEntityRealmProxyInterface) object).realmGet$shoppingCartGoodsId();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the search, so rowIndex stays NO_MATCH and a row with a null key is
        // requested.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created carrying its key, so none of the setters below touches
            // shoppingCartGoodsId.
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records source-to-row, which the batch form also uses to skip objects it has already
        // handled.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.gdCodeIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$gdCode(), false);
        // Null strings are skipped rather than written, since the row was just created and holds
        // no earlier value for this object. insertOrUpdate handles the same case with an explicit
        // setNull.
        String realmGet$storeCode = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$storeCode();
        if (realmGet$storeCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.storeCodeIndex, rowIndex, realmGet$storeCode, false);
        }
        String realmGet$gdName = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$gdName();
        if (realmGet$gdName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gdNameIndex, rowIndex, realmGet$gdName, false);
        }
        String realmGet$recommendedReason = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$recommendedReason();
        if (realmGet$recommendedReason != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recommendedReasonIndex, rowIndex, realmGet$recommendedReason, false);
        }
        String realmGet$unit = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$unit();
        if (realmGet$unit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
        }
        // Primitive fields are written unconditionally; the int widens to long for nativeSetLong.
        Table.nativeSetLong(tableNativePtr, columnInfo.minSendUnitIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$minSendUnit(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minSendMultipleIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$minSendMultiple(), false);
        String realmGet$adviceSalePrice = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$adviceSalePrice();
        if (realmGet$adviceSalePrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adviceSalePriceIndex, rowIndex, realmGet$adviceSalePrice, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.saleableStockIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$saleableStock(), false);
        String realmGet$specialOffer = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$specialOffer();
        if (realmGet$specialOffer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialOfferIndex, rowIndex, realmGet$specialOffer, false);
        }
        String realmGet$realPrice = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$realPrice();
        if (realmGet$realPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.realPriceIndex, rowIndex, realmGet$realPrice, false);
        }
        String realmGet$thumbnail = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$thumbnail();
        if (realmGet$thumbnail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailIndex, rowIndex, realmGet$thumbnail, false);
        }
        String realmGet$detail = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$detail();
        if (realmGet$detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.detailIndex, rowIndex, realmGet$detail, false);
        }
        String realmGet$images = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$images();
        if (realmGet$images != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imagesIndex, rowIndex, realmGet$images, false);
        }
        String realmGet$cartonSize = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$cartonSize();
        if (realmGet$cartonSize != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartonSizeIndex, rowIndex, realmGet$cartonSize, false);
        }
        String realmGet$brandCode = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$brandCode();
        if (realmGet$brandCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brandCodeIndex, rowIndex, realmGet$brandCode, false);
        }
        String realmGet$brandName = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$brandName();
        if (realmGet$brandName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brandNameIndex, rowIndex, realmGet$brandName, false);
        }
        String realmGet$brandLogo = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$brandLogo();
        if (realmGet$brandLogo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brandLogoIndex, rowIndex, realmGet$brandLogo, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isCollectedIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$isCollected(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.productTypeIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$productType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cstTypeIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$cstType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.bigCategoryIdIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$bigCategoryId(), false);
        String realmGet$bigCategoryName = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$bigCategoryName();
        if (realmGet$bigCategoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bigCategoryNameIndex, rowIndex, realmGet$bigCategoryName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.innerCategoryIdIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$innerCategoryId(), false);
        String realmGet$innerCategoryName = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$innerCategoryName();
        if (realmGet$innerCategoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.innerCategoryNameIndex, rowIndex, realmGet$innerCategoryName, false);
        }
        // checked is written with nativeSetBoolean, matching its BOOLEAN column.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$checked(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.buyNumIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$buyNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.shoppingCartTimeIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$shoppingCartTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.saleStatusIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$saleStatus(), false);
        return rowIndex;
    }

    /**
     * Follows the same steps as the single insert, but table, native pointer, column info and key
     * column are fetched once before the loop. Objects already in cache are skipped, which covers
     * duplicates within the iterator and objects handled by earlier calls that share the cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(GoodsDetailBeanEntity.class);
        long tableNativePtr = table.getNativeTablePointer();
        GoodsDetailBeanEntityColumnInfo columnInfo = (GoodsDetailBeanEntityColumnInfo) realm.schema.getColumnInfo(GoodsDetailBeanEntity.class);
        long pkColumnIndex = table.getPrimaryKey();
        GoodsDetailBeanEntity object = null;
        while (objects.hasNext()) {
            object = (GoodsDetailBeanEntity) objects.next();
            if (!cache.containsKey(object)) {
                // A managed object of this realm is cached with its own row index, and nothing is
                // written for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    // continue goes to the next object without searching for its key or writing.
                    continue;
                }
                String primaryKeyValue = ((GoodsDetailBeanEntityRealmProxyInterface) object).realmGet$shoppingCartGoodsId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                } else {
                    // A key already in the table, including one inserted earlier in this same
                    // loop, stops the batch at this object. This code does not remove rows that
                    // earlier iterations added.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.gdCodeIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$gdCode(), false);
                String realmGet$storeCode = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$storeCode();
                if (realmGet$storeCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.storeCodeIndex, rowIndex, realmGet$storeCode, false);
                }
                String realmGet$gdName = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$gdName();
                if (realmGet$gdName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gdNameIndex, rowIndex, realmGet$gdName, false);
                }
                String realmGet$recommendedReason = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$recommendedReason();
                if (realmGet$recommendedReason != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.recommendedReasonIndex, rowIndex, realmGet$recommendedReason, false);
                }
                String realmGet$unit = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$unit();
                if (realmGet$unit != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.minSendUnitIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$minSendUnit(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.minSendMultipleIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$minSendMultiple(), false);
                String realmGet$adviceSalePrice = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$adviceSalePrice();
                if (realmGet$adviceSalePrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.adviceSalePriceIndex, rowIndex, realmGet$adviceSalePrice, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.saleableStockIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$saleableStock(), false);
                String realmGet$specialOffer = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$specialOffer();
                if (realmGet$specialOffer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.specialOfferIndex, rowIndex, realmGet$specialOffer, false);
                }
                String realmGet$realPrice = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$realPrice();
                if (realmGet$realPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.realPriceIndex, rowIndex, realmGet$realPrice, false);
                }
                String realmGet$thumbnail = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$thumbnail();
                if (realmGet$thumbnail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thumbnailIndex, rowIndex, realmGet$thumbnail, false);
                }
                String realmGet$detail = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$detail();
                if (realmGet$detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.detailIndex, rowIndex, realmGet$detail, false);
                }
                String realmGet$images = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$images();
                if (realmGet$images != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imagesIndex, rowIndex, realmGet$images, false);
                }
                String realmGet$cartonSize = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$cartonSize();
                if (realmGet$cartonSize != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartonSizeIndex, rowIndex, realmGet$cartonSize, false);
                }
                String realmGet$brandCode = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$brandCode();
                if (realmGet$brandCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.brandCodeIndex, rowIndex, realmGet$brandCode, false);
                }
                String realmGet$brandName = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$brandName();
                if (realmGet$brandName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.brandNameIndex, rowIndex, realmGet$brandName, false);
                }
                String realmGet$brandLogo = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$brandLogo();
                if (realmGet$brandLogo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.brandLogoIndex, rowIndex, realmGet$brandLogo, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.isCollectedIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$isCollected(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.productTypeIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$productType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cstTypeIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$cstType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.bigCategoryIdIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$bigCategoryId(), false);
                String realmGet$bigCategoryName = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$bigCategoryName();
                if (realmGet$bigCategoryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bigCategoryNameIndex, rowIndex, realmGet$bigCategoryName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.innerCategoryIdIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$innerCategoryId(), false);
                String realmGet$innerCategoryName = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$innerCategoryName();
                if (realmGet$innerCategoryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.innerCategoryNameIndex, rowIndex, realmGet$innerCategoryName, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$checked(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.buyNumIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$buyNum(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.shoppingCartTimeIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$shoppingCartTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.saleStatusIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$saleStatus(), false);
            }
        }
    }

    /**
     * Works like insert, except that a matching key reuses the existing row instead of failing.
     * Every column is written, including null for null strings, so the stored row ends up holding
     * exactly object's values.
     */
    public static long insertOrUpdate(Realm realm, GoodsDetailBeanEntity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GoodsDetailBeanEntity.class);
        long tableNativePtr = table.getNativeTablePointer();
        GoodsDetailBeanEntityColumnInfo columnInfo = (GoodsDetailBeanEntityColumnInfo) realm.schema.getColumnInfo(GoodsDetailBeanEntity.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((GoodsDetailBeanEntityRealmProxyInterface) object).realmGet$shoppingCartGoodsId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A missing key creates the row. An existing key is reused as it is, which is where this
        // differs from insert's duplicate exception.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.gdCodeIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$gdCode(), false);
        String realmGet$storeCode = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$storeCode();
        if (realmGet$storeCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.storeCodeIndex, rowIndex, realmGet$storeCode, false);
        } else {
            // The explicit setNull is needed here, unlike in insert, because the row may be an
            // existing one. For example, if the row stores storeCode 'A' and object's storeCode is
            // null, skipping this branch would leave 'A' in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.storeCodeIndex, rowIndex, false);
        }
        String realmGet$gdName = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$gdName();
        if (realmGet$gdName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gdNameIndex, rowIndex, realmGet$gdName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gdNameIndex, rowIndex, false);
        }
        String realmGet$recommendedReason = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$recommendedReason();
        if (realmGet$recommendedReason != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recommendedReasonIndex, rowIndex, realmGet$recommendedReason, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recommendedReasonIndex, rowIndex, false);
        }
        String realmGet$unit = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$unit();
        if (realmGet$unit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unitIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.minSendUnitIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$minSendUnit(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minSendMultipleIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$minSendMultiple(), false);
        String realmGet$adviceSalePrice = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$adviceSalePrice();
        if (realmGet$adviceSalePrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adviceSalePriceIndex, rowIndex, realmGet$adviceSalePrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.adviceSalePriceIndex, rowIndex, false);
        }
        // Primitive columns are overwritten unconditionally, so an existing row's old number is
        // replaced even by 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.saleableStockIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$saleableStock(), false);
        String realmGet$specialOffer = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$specialOffer();
        if (realmGet$specialOffer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialOfferIndex, rowIndex, realmGet$specialOffer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.specialOfferIndex, rowIndex, false);
        }
        String realmGet$realPrice = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$realPrice();
        if (realmGet$realPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.realPriceIndex, rowIndex, realmGet$realPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.realPriceIndex, rowIndex, false);
        }
        String realmGet$thumbnail = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$thumbnail();
        if (realmGet$thumbnail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailIndex, rowIndex, realmGet$thumbnail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailIndex, rowIndex, false);
        }
        String realmGet$detail = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$detail();
        if (realmGet$detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.detailIndex, rowIndex, realmGet$detail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.detailIndex, rowIndex, false);
        }
        String realmGet$images = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$images();
        if (realmGet$images != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imagesIndex, rowIndex, realmGet$images, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imagesIndex, rowIndex, false);
        }
        String realmGet$cartonSize = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$cartonSize();
        if (realmGet$cartonSize != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cartonSizeIndex, rowIndex, realmGet$cartonSize, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cartonSizeIndex, rowIndex, false);
        }
        String realmGet$brandCode = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$brandCode();
        if (realmGet$brandCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brandCodeIndex, rowIndex, realmGet$brandCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.brandCodeIndex, rowIndex, false);
        }
        String realmGet$brandName = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$brandName();
        if (realmGet$brandName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brandNameIndex, rowIndex, realmGet$brandName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.brandNameIndex, rowIndex, false);
        }
        String realmGet$brandLogo = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$brandLogo();
        if (realmGet$brandLogo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brandLogoIndex, rowIndex, realmGet$brandLogo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.brandLogoIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isCollectedIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$isCollected(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.productTypeIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$productType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cstTypeIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$cstType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.bigCategoryIdIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$bigCategoryId(), false);
        String realmGet$bigCategoryName = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$bigCategoryName();
        if (realmGet$bigCategoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bigCategoryNameIndex, rowIndex, realmGet$bigCategoryName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bigCategoryNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.innerCategoryIdIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$innerCategoryId(), false);
        String realmGet$innerCategoryName = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$innerCategoryName();
        if (realmGet$innerCategoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.innerCategoryNameIndex, rowIndex, realmGet$innerCategoryName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.innerCategoryNameIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$checked(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.buyNumIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$buyNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.shoppingCartTimeIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$shoppingCartTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.saleStatusIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$saleStatus(), false);
        return rowIndex;
    }

    /**
     * The batch form of insertOrUpdate, with the same once-per-call setup and cache skipping as
     * the batch insert. If two distinct objects in the iterator share a key, the later one
     * overwrites the row the earlier one wrote.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(GoodsDetailBeanEntity.class);
        long tableNativePtr = table.getNativeTablePointer();
        GoodsDetailBeanEntityColumnInfo columnInfo = (GoodsDetailBeanEntityColumnInfo) realm.schema.getColumnInfo(GoodsDetailBeanEntity.class);
        long pkColumnIndex = table.getPrimaryKey();
        GoodsDetailBeanEntity object = null;
        while (objects.hasNext()) {
            object = (GoodsDetailBeanEntity) objects.next();
            if (!cache.containsKey(object)) {
                // Objects already managed by this realm are cached with their row index and not
                // rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((GoodsDetailBeanEntityRealmProxyInterface) object).realmGet$shoppingCartGoodsId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Only keys not found in the table get a new row; a found row is reused for
                    // this object's values.
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.gdCodeIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$gdCode(), false);
                String realmGet$storeCode = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$storeCode();
                if (realmGet$storeCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.storeCodeIndex, rowIndex, realmGet$storeCode, false);
                } else {
                    // As in the single insertOrUpdate, null strings clear any value the reused row
                    // held.
                    Table.nativeSetNull(tableNativePtr, columnInfo.storeCodeIndex, rowIndex, false);
                }
                String realmGet$gdName = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$gdName();
                if (realmGet$gdName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gdNameIndex, rowIndex, realmGet$gdName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gdNameIndex, rowIndex, false);
                }
                String realmGet$recommendedReason = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$recommendedReason();
                if (realmGet$recommendedReason != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.recommendedReasonIndex, rowIndex, realmGet$recommendedReason, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.recommendedReasonIndex, rowIndex, false);
                }
                String realmGet$unit = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$unit();
                if (realmGet$unit != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.unitIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.minSendUnitIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$minSendUnit(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.minSendMultipleIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$minSendMultiple(), false);
                String realmGet$adviceSalePrice = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$adviceSalePrice();
                if (realmGet$adviceSalePrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.adviceSalePriceIndex, rowIndex, realmGet$adviceSalePrice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.adviceSalePriceIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.saleableStockIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$saleableStock(), false);
                String realmGet$specialOffer = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$specialOffer();
                if (realmGet$specialOffer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.specialOfferIndex, rowIndex, realmGet$specialOffer, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.specialOfferIndex, rowIndex, false);
                }
                String realmGet$realPrice = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$realPrice();
                if (realmGet$realPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.realPriceIndex, rowIndex, realmGet$realPrice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.realPriceIndex, rowIndex, false);
                }
                String realmGet$thumbnail = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$thumbnail();
                if (realmGet$thumbnail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thumbnailIndex, rowIndex, realmGet$thumbnail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailIndex, rowIndex, false);
                }
                String realmGet$detail = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$detail();
                if (realmGet$detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.detailIndex, rowIndex, realmGet$detail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.detailIndex, rowIndex, false);
                }
                String realmGet$images = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$images();
                if (realmGet$images != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imagesIndex, rowIndex, realmGet$images, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imagesIndex, rowIndex, false);
                }
                String realmGet$cartonSize = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$cartonSize();
                if (realmGet$cartonSize != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cartonSizeIndex, rowIndex, realmGet$cartonSize, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cartonSizeIndex, rowIndex, false);
                }
                String realmGet$brandCode = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$brandCode();
                if (realmGet$brandCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.brandCodeIndex, rowIndex, realmGet$brandCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.brandCodeIndex, rowIndex, false);
                }
                String realmGet$brandName = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$brandName();
                if (realmGet$brandName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.brandNameIndex, rowIndex, realmGet$brandName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.brandNameIndex, rowIndex, false);
                }
                String realmGet$brandLogo = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$brandLogo();
                if (realmGet$brandLogo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.brandLogoIndex, rowIndex, realmGet$brandLogo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.brandLogoIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.isCollectedIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$isCollected(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.productTypeIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$productType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cstTypeIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$cstType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.bigCategoryIdIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$bigCategoryId(), false);
                String realmGet$bigCategoryName = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$bigCategoryName();
                if (realmGet$bigCategoryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bigCategoryNameIndex, rowIndex, realmGet$bigCategoryName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bigCategoryNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.innerCategoryIdIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$innerCategoryId(), false);
                String realmGet$innerCategoryName = ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$innerCategoryName();
                if (realmGet$innerCategoryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.innerCategoryNameIndex, rowIndex, realmGet$innerCategoryName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.innerCategoryNameIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$checked(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.buyNumIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$buyNum(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.shoppingCartTimeIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$shoppingCartTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.saleStatusIndex, rowIndex, ((GoodsDetailBeanEntityRealmProxyInterface)object).realmGet$saleStatus(), false);
            }
        }
    }

    /**
     * Builds an unmanaged GoodsDetailBeanEntity holding realmObject's current values, for use
     * outside the realm. Returns null when realmObject is null or currentDepth exceeds maxDepth.
     * cache maps each managed object to its copy and the smallest depth at which it was reached,
     * so one managed object yields one copy per call tree.
     */
    public static GoodsDetailBeanEntity createDetachedCopy(GoodsDetailBeanEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, with maxDepth 0, a call at currentDepth 0 makes a copy and a call at
        // currentDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        GoodsDetailBeanEntity unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (GoodsDetailBeanEntity) cachedObject.object;
            }
            unmanagedObject = (GoodsDetailBeanEntity) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new GoodsDetailBeanEntity();
            // Cached before the fields are filled, together with the depth at which it was first
            // reached.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$gdCode(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$gdCode());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$storeCode(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$storeCode());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$gdName(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$gdName());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$recommendedReason(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$recommendedReason());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$unit(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$unit());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$minSendUnit(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$minSendUnit());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$minSendMultiple(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$minSendMultiple());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$adviceSalePrice(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$adviceSalePrice());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$saleableStock(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$saleableStock());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$specialOffer(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$specialOffer());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$realPrice(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$realPrice());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$thumbnail(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$thumbnail());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$detail(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$detail());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$images(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$images());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$cartonSize(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$cartonSize());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$brandCode(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$brandCode());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$brandName(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$brandName());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$brandLogo(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$brandLogo());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$isCollected(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$isCollected());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$productType(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$productType());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$cstType(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$cstType());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$shoppingCartGoodsId(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$shoppingCartGoodsId());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$bigCategoryId(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$bigCategoryId());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$bigCategoryName(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$bigCategoryName());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$innerCategoryId(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$innerCategoryId());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$innerCategoryName(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$innerCategoryName());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$checked(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$checked());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$buyNum(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$buyNum());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$shoppingCartTime(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$shoppingCartTime());
        ((GoodsDetailBeanEntityRealmProxyInterface) unmanagedObject).realmSet$saleStatus(((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmGet$saleStatus());
        // Every field of this class is a scalar or a string, so depth affects only the null return
        // and the cache bookkeeping, not which values are copied.
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed realmObject with newObject's values, except
     * shoppingCartGoodsId. That key already matches, because copyOrUpdate found the row by it, and
     * its proxy setter never writes. The values go through the proxy setters, so each write passes
     * the realm validity check.
     */
    static GoodsDetailBeanEntity update(Realm realm, GoodsDetailBeanEntity realmObject, GoodsDetailBeanEntity newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$gdCode(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$gdCode());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$storeCode(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$storeCode());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$gdName(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$gdName());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$recommendedReason(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$recommendedReason());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$unit(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$unit());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$minSendUnit(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$minSendUnit());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$minSendMultiple(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$minSendMultiple());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$adviceSalePrice(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$adviceSalePrice());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$saleableStock(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$saleableStock());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$specialOffer(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$specialOffer());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$realPrice(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$realPrice());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$thumbnail(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$thumbnail());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$detail(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$detail());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$images(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$images());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$cartonSize(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$cartonSize());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$brandCode(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$brandCode());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$brandName(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$brandName());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$brandLogo(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$brandLogo());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$isCollected(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$isCollected());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$productType(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$productType());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$cstType(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$cstType());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$bigCategoryId(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$bigCategoryId());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$bigCategoryName(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$bigCategoryName());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$innerCategoryId(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$innerCategoryId());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$innerCategoryName(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$innerCategoryName());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$checked(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$checked());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$buyNum(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$buyNum());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$shoppingCartTime(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$shoppingCartTime());
        ((GoodsDetailBeanEntityRealmProxyInterface) realmObject).realmSet$saleStatus(((GoodsDetailBeanEntityRealmProxyInterface) newObject).realmGet$saleStatus());
        // Returns the same managed object it was given, now holding newObject's values.
        return realmObject;
    }

    /**
     * Exposes this proxy's state to the static helpers, which read the owning realm and the row
     * index from it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and row index with the usual 17/31 scheme, so it agrees with
     * equals. The row index is folded to 32 bits by xoring its two halves: row 5 gives 5, and row
     * 4294967296 (2^32) gives 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only to another proxy of exactly this class with the same realm path, table and row
     * index. An unmanaged GoodsDetailBeanEntity with identical values is never equal, because
     * getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoodsDetailBeanEntityRealmProxy aGoodsDetailBeanEntity = (GoodsDetailBeanEntityRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGoodsDetailBeanEntity.proxyState.getRealm$realm().getPath();
        // A comparison that tolerates null: two null paths count as equal, while one null and one
        // non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGoodsDetailBeanEntity.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, once path and table name agree.
        if (proxyState.getRow$realm().getIndex() != aGoodsDetailBeanEntity.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
