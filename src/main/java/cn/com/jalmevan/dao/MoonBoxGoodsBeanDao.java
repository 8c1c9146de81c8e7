/*
 * Maps MoonBoxGoodsBean objects to the ten-column MOON_BOX_GOODS_BEAN table, keyed by the text
 * goodsId, through the same AbstractDao hooks as the other DAOs. bindValues writes the fields as
 * parameters 1 to 10, and readEntity reads them back from offset to offset plus 9, in the order
 * the Properties ordinals and createTable give. Price and stock are kept as TEXT, not numbers, so
 * they go back and forth as strings.
 */
package cn.com.jalmevan.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MOON_BOX_GOODS_BEAN" (MoonBoxGoodsBean), keyed by goodsId.
 */
public class MoonBoxGoodsBeanDao extends AbstractDao<MoonBoxGoodsBean, String> {

    public static final String TABLENAME = "MOON_BOX_GOODS_BEAN";

    /** Columns of MoonBoxGoodsBean, for queries. */
    public static class Properties {
        /**
         * GoodsId is the only property flagged as the primary key; each ordinal is that column's
         * position in the row.
         */
        public final static Property GoodsId = new Property(0, String.class, "goodsId", true, "GOODS_ID");
        public final static Property Price = new Property(1, String.class, "price", false, "PRICE");
        public final static Property Stock = new Property(2, String.class, "stock", false, "STOCK");
        public final static Property ImagePath = new Property(3, String.class, "imagePath", false, "IMAGE_PATH");
        public final static Property ItemName = new Property(4, String.class, "itemName", false, "ITEM_NAME");
        public final static Property GoodsName = new Property(5, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property SalesHit = new Property(6, String.class, "salesHit", false, "SALES_HIT");
        public final static Property CstBuyCount = new Property(7, Integer.class, "cstBuyCount", false, "CST_BUY_COUNT");
        public final static Property Time = new Property(8, Long.class, "time", false, "TIME");
        public final static Property IsChecked = new Property(9, Boolean.class, "isChecked", false, "IS_CHECKED");
    }

    public MoonBoxGoodsBeanDao(DaoConfig config) {
        super(config);
    }

    public MoonBoxGoodsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // GOODS_ID is NOT NULL, so an entity without a goodsId cannot be inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"MOON_BOX_GOODS_BEAN\" (" +
                "\"GOODS_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"PRICE\" TEXT," +
                "\"STOCK\" TEXT," +
                "\"IMAGE_PATH\" TEXT," +
                "\"ITEM_NAME\" TEXT," +
                "\"GOODS_NAME\" TEXT," +
                "\"SALES_HIT\" TEXT," +
                "\"CST_BUY_COUNT\" INTEGER," +
                "\"TIME\" INTEGER," +
                "\"IS_CHECKED\" INTEGER);");
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // The IF EXISTS clause is added only when ifExists is true; without it, dropping a missing
        // table fails.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOON_BOX_GOODS_BEAN\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MoonBoxGoodsBean entity) {
        // Clearing is needed because the statement is reused and SQLite keeps old bindings; each
        // null string skipped below then goes in as NULL and not as the previous entity's value.
        stmt.clearBindings();
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(1, goodsId);
        }
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(2, price);
        }
        String stock = entity.getStock();
        if (stock != null) {
            stmt.bindString(3, stock);
        }
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(4, imagePath);
        }
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(5, itemName);
        }
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(6, goodsName);
        }
        String salesHit = entity.getSalesHit();
        if (salesHit != null) {
            stmt.bindString(7, salesHit);
        }
        // cstBuyCount, time and isChecked are held as primitives and always bound. isChecked is
        // stored as 1 for true and 0 for false.
        int cstBuyCount = entity.getCstBuyCount();
        stmt.bindLong(8, cstBuyCount);
        long time = entity.getTime();
        stmt.bindLong(9, time);
        boolean isChecked = entity.getIsChecked();
        stmt.bindLong(10, isChecked ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text key from the first column of the entity at offset.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public MoonBoxGoodsBean readEntity(Cursor cursor, int offset) {
        // Fills a fresh instance through the overload below, so both read paths share one column
        // mapping.
        MoonBoxGoodsBean entity = new MoonBoxGoodsBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MoonBoxGoodsBean entity, int offset) {
        // Column offset plus i feeds field i. With offset 0, GOODS_ID is column 0 and IS_CHECKED
        // is column 9.
        entity.setGoodsId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPrice(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStock(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImagePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoodsName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSalesHit(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // NULL in a primitive column becomes 0, 0L or false rather than null. isChecked is true
        // for any nonzero stored value.
        entity.setCstBuyCount(cursor.isNull(offset + 7) ? 0 : cursor.getInt(offset + 7));
        entity.setTime(cursor.isNull(offset + 8) ? 0L : cursor.getLong(offset + 8));
        entity.setIsChecked(cursor.isNull(offset + 9) ? false : cursor.getShort(offset + 9) != 0);
    }

    @Override
    protected String updateKeyAfterInsert(MoonBoxGoodsBean entity, long rowId) {
        // The key is the entity's own goodsId, so the insert's rowId is not used.
        return entity.getGoodsId();
    }

    @Override
    public String getKey(MoonBoxGoodsBean entity) {
        // A null entity gives a null key.
        return entity == null ? null : entity.getGoodsId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets AbstractDao overwrite an existing instance in place when it reads a row.
        return true;
    }
}
