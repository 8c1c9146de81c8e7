package cn.com.jalmevan.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GOODS_BEAN" (GoodsBean), keyed by goodsId.
 */
public class GoodsBeanDao extends AbstractDao<GoodsBean, String> {

    public static final String TABLENAME = "GOODS_BEAN";

    /** Columns of GoodsBean, for queries. */
    public static class Properties {
        /**
         * Each ordinal must match this column's place in createTable, its 1-based bind index minus
         * one, and its offset in readEntity; goodsId at 0 is the primary key.
         */
        public final static Property GoodsId = new Property(0, String.class, "goodsId", true, "GOODS_ID");
        public final static Property OfflinePrice = new Property(1, String.class, "offlinePrice", false, "OFFLINE_PRICE");
        public final static Property SalesVol = new Property(2, Integer.class, "salesVol", false, "SALES_VOL");
        public final static Property StockStatus = new Property(3, Integer.class, "stockStatus", false, "STOCK_STATUS");
        public final static Property StockNum = new Property(4, Integer.class, "stockNum", false, "STOCK_NUM");
        public final static Property SysTags = new Property(5, String.class, "sysTags", false, "SYS_TAGS");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Price = new Property(7, String.class, "price", false, "PRICE");
        public final static Property CategoryId = new Property(8, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property TitleImagePath = new Property(9, String.class, "titleImagePath", false, "TITLE_IMAGE_PATH");
        public final static Property Intro = new Property(10, String.class, "intro", false, "INTRO");
        public final static Property PriceUnit = new Property(11, String.class, "priceUnit", false, "PRICE_UNIT");
        public final static Property CstBuyCount = new Property(12, Integer.class, "cstBuyCount", false, "CST_BUY_COUNT");
        public final static Property AppBargainFlag = new Property(13, String.class, "appBargainFlag", false, "APP_BARGAIN_FLAG");
        public final static Property IsChecked = new Property(14, Boolean.class, "isChecked", false, "IS_CHECKED");
        public final static Property Time = new Property(15, Long.class, "time", false, "TIME");
        public final static Property IsScanGoods = new Property(16, Boolean.class, "isScanGoods", false, "IS_SCAN_GOODS");
    }

    public GoodsBeanDao(DaoConfig config) {
        super(config);
    }

    public GoodsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Seventeen columns in ordinal order; with ifNotExists false, an existing table makes
        // execSQL throw.
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS_BEAN\" (" +
                "\"GOODS_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"OFFLINE_PRICE\" TEXT," +
                "\"SALES_VOL\" INTEGER," +
                "\"STOCK_STATUS\" INTEGER," +
                "\"STOCK_NUM\" INTEGER," +
                "\"SYS_TAGS\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"PRICE\" TEXT," +
                "\"CATEGORY_ID\" TEXT," +
                "\"TITLE_IMAGE_PATH\" TEXT," +
                "\"INTRO\" TEXT," +
                "\"PRICE_UNIT\" TEXT," +
                "\"CST_BUY_COUNT\" INTEGER," +
                "\"APP_BARGAIN_FLAG\" TEXT," +
                "\"IS_CHECKED\" INTEGER," +
                "\"TIME\" INTEGER," +
                "\"IS_SCAN_GOODS\" INTEGER);");
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_BEAN\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GoodsBean entity) {
        // The statement is reused across entities, so bindings are cleared first; any null value
        // skipped below is then written as NULL, not the last entity's value.
        stmt.clearBindings();
        String v0 = entity.getGoodsId();
        if (v0 != null) {
            stmt.bindString(1, v0);
        }
        String v1 = entity.getOfflinePrice();
        if (v1 != null) {
            stmt.bindString(2, v1);
        }
        // salesVol, stockStatus and stockNum are nullable Integers: null stays NULL in the table
        // and reads back as null, not 0.
        Integer v2 = entity.getSalesVol();
        if (v2 != null) {
            stmt.bindLong(3, v2);
        }
        Integer v3 = entity.getStockStatus();
        if (v3 != null) {
            stmt.bindLong(4, v3);
        }
        Integer v4 = entity.getStockNum();
        if (v4 != null) {
            stmt.bindLong(5, v4);
        }
        String v5 = entity.getSysTags();
        if (v5 != null) {
            stmt.bindString(6, v5);
        }
        String v6 = entity.getTitle();
        if (v6 != null) {
            stmt.bindString(7, v6);
        }
        String v7 = entity.getPrice();
        if (v7 != null) {
            stmt.bindString(8, v7);
        }
        String v8 = entity.getCategoryId();
        if (v8 != null) {
            stmt.bindString(9, v8);
        }
        String v9 = entity.getTitleImagePath();
        if (v9 != null) {
            stmt.bindString(10, v9);
        }
        String v10 = entity.getIntro();
        if (v10 != null) {
            stmt.bindString(11, v10);
        }
        String v11 = entity.getPriceUnit();
        if (v11 != null) {
            stmt.bindString(12, v11);
        }
        // cstBuyCount comes back as a primitive, so it is always bound; a NULL already in the
        // table reads back as 0.
        int v12 = entity.getCstBuyCount();
        stmt.bindLong(13, v12);
        String v13 = entity.getAppBargainFlag();
        if (v13 != null) {
            stmt.bindString(14, v13);
        }
        // isChecked and isScanGoods are always stored as 1 or 0; a NULL already in the table reads
        // back as false.
        boolean v14 = entity.getIsChecked();
        stmt.bindLong(15, v14 ? 1L : 0L);
        long v15 = entity.getTime();
        stmt.bindLong(16, v15);
        // The getter is isScanGoods and the setter setScanGoods, unlike the getIs form of
        // isChecked, but the column is still IS_SCAN_GOODS at index 17.
        boolean v16 = entity.isScanGoods();
        stmt.bindLong(17, v16 ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public GoodsBean readEntity(Cursor cursor, int offset) {
        GoodsBean entity = new GoodsBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GoodsBean entity, int offset) {
        // Columns are read at offset + ordinal, so the entity can start at a later column of a
        // joined cursor, e.g. offset 2 reads goodsId at 2 and isScanGoods at 18.
        entity.setGoodsId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOfflinePrice(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSalesVol(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStockStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStockNum(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSysTags(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategoryId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitleImagePath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIntro(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPriceUnit(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCstBuyCount(cursor.isNull(offset + 12) ? 0 : cursor.getInt(offset + 12));
        entity.setAppBargainFlag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Any nonzero value reads back as true.
        entity.setIsChecked(cursor.isNull(offset + 14) ? false : cursor.getShort(offset + 14) != 0);
        entity.setTime(cursor.isNull(offset + 15) ? 0L : cursor.getLong(offset + 15));
        entity.setScanGoods(cursor.isNull(offset + 16) ? false : cursor.getShort(offset + 16) != 0);
    }

    @Override
    protected String updateKeyAfterInsert(GoodsBean entity, long rowId) {
        // The key is the goodsId itself and the SQLite rowId is unused; goodsId has to be set
        // before insert, because the NOT NULL key rejects an unbound value.
        return entity.getGoodsId();
    }

    @Override
    public String getKey(GoodsBean entity) {
        // A null entity gives a null key instead of throwing.
        return entity == null ? null : entity.getGoodsId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
