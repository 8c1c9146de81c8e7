/*
 * Maps GoodsBriefInfoBean entities to the GOODS_BRIEF_INFO_BEAN SQLite table through greenDAO's
 * AbstractDao. Properties gives each column's ordinal, Java type and column name. createTable and
 * dropTable manage the schema, bindValues writes an entity into a prepared statement, and readKey
 * and readEntity read it back from a cursor. All of these rely on one fixed column order, 0 to 14,
 * with statement parameters numbered one higher than cursor columns. The key is the text briefId
 * taken from the entity, not the SQLite row id, and Boolean fields are stored as 0 or 1.
 */
package cn.com.jalmevan.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GOODS_BRIEF_INFO_BEAN".
*/
public class GoodsBriefInfoBeanDao extends AbstractDao<GoodsBriefInfoBean, String> {

    /**
     * Must match the quoted table name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "GOODS_BRIEF_INFO_BEAN";

    /**
     * Properties of entity GoodsBriefInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The true flag marks the primary key. Its ordinal 0 is cursor column offset + 0 and
         * statement parameter 1, and every ordinal here has to match the column's position in
         * createTable.
         */
        public final static Property BriefId = new Property(0, String.class, "briefId", true, "BRIEF_ID");
        public final static Property GoodsSaleId = new Property(1, String.class, "goodsSaleId", false, "GOODS_SALE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property PicAddr = new Property(4, String.class, "picAddr", false, "PIC_ADDR");
        public final static Property SalePrice = new Property(5, String.class, "salePrice", false, "SALE_PRICE");
        public final static Property RawPrice = new Property(6, String.class, "rawPrice", false, "RAW_PRICE");
        public final static Property Tag = new Property(7, String.class, "tag", false, "TAG");
        public final static Property Sales = new Property(8, Integer.class, "sales", false, "SALES");
        /**
         * Boolean properties are kept in INTEGER columns as 0 or 1; bindValues writes them and
         * readEntity converts them back.
         */
        public final static Property Available = new Property(9, Boolean.class, "available", false, "AVAILABLE");
        public final static Property Stock = new Property(10, Integer.class, "stock", false, "STOCK");
        public final static Property CstBuyCount = new Property(11, Integer.class, "cstBuyCount", false, "CST_BUY_COUNT");
        /**
         * A Long, so values beyond the int range survive; it is read back with getLong.
         */
        public final static Property Time = new Property(12, Long.class, "time", false, "TIME");
        public final static Property IsChecked = new Property(13, Boolean.class, "isChecked", false, "IS_CHECKED");
        public final static Property SaleDate = new Property(14, String.class, "saleDate", false, "SALE_DATE");
    };


    public GoodsBriefInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GoodsBriefInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must stay in step with Properties, bindValues and both readEntity
        // methods. BRIEF_ID is NOT NULL, so inserting an entity whose briefId is null fails on
        // that constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS_BRIEF_INFO_BEAN\" (" + //
                "\"BRIEF_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: briefId
                "\"GOODS_SALE_ID\" TEXT," + // 1: goodsSaleId
                "\"NAME\" TEXT," + // 2: name
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"PIC_ADDR\" TEXT," + // 4: picAddr
                "\"SALE_PRICE\" TEXT," + // 5: salePrice
                "\"RAW_PRICE\" TEXT," + // 6: rawPrice
                "\"TAG\" TEXT," + // 7: tag
                "\"SALES\" INTEGER," + // 8: sales
                "\"AVAILABLE\" INTEGER," + // 9: available
                "\"STOCK\" INTEGER," + // 10: stock
                "\"CST_BUY_COUNT\" INTEGER," + // 11: cstBuyCount
                "\"TIME\" INTEGER," + // 12: time
                "\"IS_CHECKED\" INTEGER," + // 13: isChecked
                "\"SALE_DATE\" TEXT);"); // 14: saleDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true the statement is DROP TABLE IF EXISTS, which does not fail when the
        // table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_BRIEF_INFO_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GoodsBriefInfoBean entity) {
        // Clearing first makes every field skipped below for being null bind as SQL NULL, instead
        // of keeping a value bound earlier on the same statement.
        stmt.clearBindings();
 
        String briefId = entity.getBriefId();
        if (briefId != null) {
            // SQLite parameters are 1-based, so column 0 (BRIEF_ID) is parameter 1, and every
            // later field keeps the same shift by one.
            stmt.bindString(1, briefId);
        }
 
        String goodsSaleId = entity.getGoodsSaleId();
        if (goodsSaleId != null) {
            stmt.bindString(2, goodsSaleId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String picAddr = entity.getPicAddr();
        if (picAddr != null) {
            stmt.bindString(5, picAddr);
        }
 
        String salePrice = entity.getSalePrice();
        if (salePrice != null) {
            stmt.bindString(6, salePrice);
        }
 
        String rawPrice = entity.getRawPrice();
        if (rawPrice != null) {
            stmt.bindString(7, rawPrice);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(8, tag);
        }
 
        Integer sales = entity.getSales();
        if (sales != null) {
            // The Integer is unboxed and widened to long, since bindLong is the only integer
            // binder.
            stmt.bindLong(9, sales);
        }
 
        Boolean available = entity.getAvailable();
        if (available != null) {
            // true is stored as 1 and false as 0; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(10, available ? 1L: 0L);
        }
 
        Integer stock = entity.getStock();
        if (stock != null) {
            stmt.bindLong(11, stock);
        }
 
        Integer cstBuyCount = entity.getCstBuyCount();
        if (cstBuyCount != null) {
            stmt.bindLong(12, cstBuyCount);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(13, time);
        }
 
        Boolean isChecked = entity.getIsChecked();
        if (isChecked != null) {
            stmt.bindLong(14, isChecked ? 1L: 0L);
        }
 
        String saleDate = entity.getSaleDate();
        if (saleDate != null) {
            // Parameter 15 is the last column, SALE_DATE, which sits at cursor position 14.
            stmt.bindString(15, saleDate);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor position of this entity's first column, so the key sits at offset +
        // 0; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GoodsBriefInfoBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-arguments constructor in column order. Each column
        // is tested with isNull first, so a SQL NULL becomes null even for the numeric and Boolean
        // fields, which the primitive cursor getters cannot return.
        GoodsBriefInfoBean entity = new GoodsBriefInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // briefId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goodsSaleId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // picAddr
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // salePrice
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // rawPrice
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tag
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // sales
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // available
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // stock
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // cstBuyCount
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // time
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isChecked
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // saleDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GoodsBriefInfoBean entity, int offset) {
        // Overwrites every field of an existing entity, briefId included, from the same column
        // positions as the other readEntity, so a NULL column clears that field.
        entity.setBriefId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGoodsSaleId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPicAddr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSalePrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRawPrice(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSales(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        // getShort(...) != 0 maps 0 to false and 1, or any other non-zero value, to true.
        entity.setAvailable(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setStock(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setCstBuyCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setIsChecked(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setSaleDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(GoodsBriefInfoBean entity, long rowId) {
        // The row id SQLite assigns is ignored because the key is the entity's own briefId rather
        // than a generated number.
        return entity.getBriefId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(GoodsBriefInfoBean entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getBriefId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that stored entities of this type may be updated.
        return true;
    }
    
}
