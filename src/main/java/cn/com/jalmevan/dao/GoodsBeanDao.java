/*
 * Maps GoodsBean objects to rows of the GOODS_BEAN SQLite table for greenDAO's AbstractDao, which
 * owns the statements and cursors and calls these hooks. Writes go through bindValues, which fills
 * seventeen statement parameters. Reads go through readEntity, which copies seventeen cursor
 * columns starting at an offset. The Properties ordinals, the column order in createTable, the
 * bind indexes (ordinal plus one) and the cursor positions (offset plus ordinal) describe one
 * layout and must change together. Rows are keyed by the text goodsId, so the row id SQLite
 * assigns on insert is never used as the key.
 */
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

    /**
     * Must match the quoted table identifier used in createTable and dropTable.
     */
    public static final String TABLENAME = "GOODS_BEAN";

    /** Columns of GoodsBean, for queries. */
    public static class Properties {
        /**
         * The arguments are the column ordinal, the Java type, the field name, whether the column
         * is the primary key, and the column name; only GoodsId passes true.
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
        /**
         * Boolean properties live in INTEGER columns that hold 1 or 0, the values bindValues
         * writes.
         */
        public final static Property IsChecked = new Property(14, Boolean.class, "isChecked", false, "IS_CHECKED");
        public final static Property Time = new Property(15, Long.class, "time", false, "TIME");
        public final static Property IsScanGoods = new Property(16, Boolean.class, "isScanGoods", false, "IS_SCAN_GOODS");
    }

    public GoodsBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * The second constructor also hands the DaoSession to AbstractDao.
     */
    public GoodsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // GOODS_ID is TEXT PRIMARY KEY NOT NULL, so inserting an entity whose goodsId is null ends
        // in a constraint error rather than a keyless row.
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
        // ifExists adds IF EXISTS, so the drop also runs on a database where the table was never
        // created.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_BEAN\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GoodsBean entity) {
        // SQLite keeps bindings on a statement between runs, so clearing them first is what makes
        // every null field skipped below go in as NULL. Without it, a null salesVol would keep,
        // say, 5 from the previous entity.
        stmt.clearBindings();
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(1, goodsId);
        }
        String offlinePrice = entity.getOfflinePrice();
        if (offlinePrice != null) {
            stmt.bindString(2, offlinePrice);
        }
        // Nullable Integer fields are bound only when present, and readEntity turns a NULL column
        // back into null, so a missing value stays missing across a round trip.
        Integer salesVol = entity.getSalesVol();
        if (salesVol != null) {
            stmt.bindLong(3, salesVol);
        }
        Integer stockStatus = entity.getStockStatus();
        if (stockStatus != null) {
            stmt.bindLong(4, stockStatus);
        }
        Integer stockNum = entity.getStockNum();
        if (stockNum != null) {
            stmt.bindLong(5, stockNum);
        }
        String sysTags = entity.getSysTags();
        if (sysTags != null) {
            stmt.bindString(6, sysTags);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(8, price);
        }
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(9, categoryId);
        }
        String titleImagePath = entity.getTitleImagePath();
        if (titleImagePath != null) {
            stmt.bindString(10, titleImagePath);
        }
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(11, intro);
        }
        String priceUnit = entity.getPriceUnit();
        if (priceUnit != null) {
            stmt.bindString(12, priceUnit);
        }
        // cstBuyCount, isChecked, time and isScanGoods are held as primitives and always bound, so
        // this method never writes NULL into those columns.
        int cstBuyCount = entity.getCstBuyCount();
        stmt.bindLong(13, cstBuyCount);
        String appBargainFlag = entity.getAppBargainFlag();
        if (appBargainFlag != null) {
            stmt.bindString(14, appBargainFlag);
        }
        boolean isChecked = entity.getIsChecked();
        stmt.bindLong(15, isChecked ? 1L : 0L);
        long time = entity.getTime();
        stmt.bindLong(16, time);
        boolean isScanGoods = entity.isScanGoods();
        stmt.bindLong(17, isScanGoods ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity at offset; a NULL there gives a null key.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public GoodsBean readEntity(Cursor cursor, int offset) {
        // Fills a fresh instance through the three-argument overload, so both read paths share one
        // column mapping.
        GoodsBean entity = new GoodsBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GoodsBean entity, int offset) {
        // Field i is read from column offset plus i. With offset 0, GOODS_ID is column 0 and
        // IS_SCAN_GOODS is column 16.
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
        // A NULL column in a primitive field becomes a default rather than null: 0 for
        // cstBuyCount, false for the flags and 0L for time.
        entity.setCstBuyCount(cursor.isNull(offset + 12) ? 0 : cursor.getInt(offset + 12));
        entity.setAppBargainFlag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setIsChecked(cursor.isNull(offset + 14) ? false : cursor.getShort(offset + 14) != 0);
        entity.setTime(cursor.isNull(offset + 15) ? 0L : cursor.getLong(offset + 15));
        entity.setScanGoods(cursor.isNull(offset + 16) ? false : cursor.getShort(offset + 16) != 0);
    }

    @Override
    protected String updateKeyAfterInsert(GoodsBean entity, long rowId) {
        // goodsId is already the key, so the rowId from the insert is ignored.
        return entity.getGoodsId();
    }

    @Override
    public String getKey(GoodsBean entity) {
        // A null entity gives a null key instead of an exception.
        return entity == null ? null : entity.getGoodsId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that an existing instance may be overwritten in place, as the
        // three-argument readEntity does.
        return true;
    }
}
