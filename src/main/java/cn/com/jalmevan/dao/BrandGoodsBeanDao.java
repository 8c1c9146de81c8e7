/*
 * Maps BrandGoodsBean objects to rows of one SQLite table for the greenDAO base class. Properties
 * gives each field a column name and an ordinal. The ordinal is also the field's cursor offset in
 * readEntity, and plus one its statement index in bindValues, so all three must keep the column
 * order of CREATE TABLE. The string skuId is the primary key, so the base class gets keys through
 * readKey and getKey, not from the SQLite row id.
 */
package cn.com.jalmevan.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BRAND_GOODS_BEAN" (BrandGoodsBean), keyed by skuId.
 */
public class BrandGoodsBeanDao extends AbstractDao<BrandGoodsBean, String> {

    public static final String TABLENAME = "BRAND_GOODS_BEAN";

    /** Columns of BrandGoodsBean, for queries. */
    public static class Properties {
        /**
         * The first argument is the column ordinal; true marks the primary key column.
         */
        public final static Property SkuId = new Property(0, String.class, "skuId", true, "SKU_ID");
        public final static Property ProviderCode = new Property(1, String.class, "providerCode", false, "PROVIDER_CODE");
        public final static Property MarketPrice = new Property(2, String.class, "marketPrice", false, "MARKET_PRICE");
        public final static Property AttributeValueBean = new Property(3, String.class, "attributeValueBean", false, "ATTRIBUTE_VALUE_BEAN");
        public final static Property RealPrice = new Property(4, String.class, "realPrice", false, "REAL_PRICE");
        /**
         * Stock, Time and CstBuyCount are always written as numbers, and a NULL column reads back
         * as 0. IsChecked keeps null both ways.
         */
        public final static Property Stock = new Property(5, Integer.class, "stock", false, "STOCK");
        public final static Property Arrsetkey = new Property(6, String.class, "arrsetkey", false, "ARRSETKEY");
        public final static Property SkuImage = new Property(7, String.class, "skuImage", false, "SKU_IMAGE");
        public final static Property GoodsId = new Property(8, String.class, "goodsId", false, "GOODS_ID");
        public final static Property GoodsName = new Property(9, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property CstCombine = new Property(10, String.class, "cstCombine", false, "CST_COMBINE");
        public final static Property Time = new Property(11, Long.class, "time", false, "TIME");
        public final static Property CstBuyCount = new Property(12, Integer.class, "cstBuyCount", false, "CST_BUY_COUNT");
        public final static Property ShopName = new Property(13, String.class, "shopName", false, "SHOP_NAME");
        public final static Property ShopId = new Property(14, String.class, "shopId", false, "SHOP_ID");
        public final static Property IsChecked = new Property(15, Boolean.class, "isChecked", false, "IS_CHECKED");
    }

    public BrandGoodsBeanDao(DaoConfig config) {
        super(config);
    }

    public BrandGoodsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call repeat on an existing table without an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SKU_ID is TEXT PRIMARY KEY NOT NULL, so an entity with a null skuId cannot be inserted.
        // IS_CHECKED holds the Boolean as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"BRAND_GOODS_BEAN\" (" +
                "\"SKU_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"PROVIDER_CODE\" TEXT," +
                "\"MARKET_PRICE\" TEXT," +
                "\"ATTRIBUTE_VALUE_BEAN\" TEXT," +
                "\"REAL_PRICE\" TEXT," +
                "\"STOCK\" INTEGER," +
                "\"ARRSETKEY\" TEXT," +
                "\"SKU_IMAGE\" TEXT," +
                "\"GOODS_ID\" TEXT," +
                "\"GOODS_NAME\" TEXT," +
                "\"CST_COMBINE\" TEXT," +
                "\"TIME\" INTEGER," +
                "\"CST_BUY_COUNT\" INTEGER," +
                "\"SHOP_NAME\" TEXT," +
                "\"SHOP_ID\" TEXT," +
                "\"IS_CHECKED\" INTEGER);");
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS makes dropping a missing table no error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BRAND_GOODS_BEAN\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BrandGoodsBean entity) {
        // The statement is reused, and a null field is skipped below. Clearing first makes that
        // field SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
        String skuId = entity.getSkuId();
        if (skuId != null) {
            // Statement indexes are one-based: index 1 is column 0, SKU_ID.
            stmt.bindString(1, skuId);
        }
        String providerCode = entity.getProviderCode();
        if (providerCode != null) {
            stmt.bindString(2, providerCode);
        }
        String marketPrice = entity.getMarketPrice();
        if (marketPrice != null) {
            stmt.bindString(3, marketPrice);
        }
        String attributeValueBean = entity.getAttributeValueBean();
        if (attributeValueBean != null) {
            stmt.bindString(4, attributeValueBean);
        }
        String realPrice = entity.getRealPrice();
        if (realPrice != null) {
            stmt.bindString(5, realPrice);
        }
        // stock, time and cstBuyCount are bound every time, with no null check.
        int stock = entity.getStock();
        stmt.bindLong(6, stock);
        String arrsetkey = entity.getArrsetkey();
        if (arrsetkey != null) {
            stmt.bindString(7, arrsetkey);
        }
        String skuImage = entity.getSkuImage();
        if (skuImage != null) {
            stmt.bindString(8, skuImage);
        }
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(9, goodsId);
        }
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(10, goodsName);
        }
        String cstCombine = entity.getCstCombine();
        if (cstCombine != null) {
            stmt.bindString(11, cstCombine);
        }
        long time = entity.getTime();
        stmt.bindLong(12, time);
        int cstBuyCount = entity.getCstBuyCount();
        stmt.bindLong(13, cstBuyCount);
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(14, shopName);
        }
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(15, shopId);
        }
        Boolean isChecked = entity.getIsChecked();
        if (isChecked != null) {
            // true is stored as 1 and false as 0; a null Boolean stays unbound, so it is written
            // as NULL.
            stmt.bindLong(16, isChecked ? 1L : 0L);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity, at offset; a NULL there gives a null key.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public BrandGoodsBean readEntity(Cursor cursor, int offset) {
        BrandGoodsBean entity = new BrandGoodsBean();
        // offset is the cursor column of SKU_ID, and the other columns follow it in Properties
        // order.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BrandGoodsBean entity, int offset) {
        entity.setSkuId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProviderCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMarketPrice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAttributeValueBean(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRealPrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // A NULL number reads back as 0, so a stored NULL and a stored 0 look the same.
        entity.setStock(cursor.isNull(offset + 5) ? 0 : cursor.getInt(offset + 5));
        entity.setArrsetkey(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSkuImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGoodsId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGoodsName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCstCombine(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTime(cursor.isNull(offset + 11) ? 0L : cursor.getLong(offset + 11));
        entity.setCstBuyCount(cursor.isNull(offset + 12) ? 0 : cursor.getInt(offset + 12));
        entity.setShopName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setShopId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Any non-zero value reads as true, and NULL stays null, so three states survive the round
        // trip.
        entity.setIsChecked(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
    }

    @Override
    protected String updateKeyAfterInsert(BrandGoodsBean entity, long rowId) {
        // The key is the entity's own skuId, so rowId is ignored.
        return entity.getSkuId();
    }

    @Override
    public String getKey(BrandGoodsBean entity) {
        // A null entity gives a null key.
        return entity == null ? null : entity.getSkuId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
