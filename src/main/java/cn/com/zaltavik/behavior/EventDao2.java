/*
 * Maps Event objects to rows of the EVENT2 table, which has an integer key and three text columns.
 * DaoMaster calls createTable and dropTable. The DAO base class calls bindValues when it writes an
 * entity, and readEntity and readKey when it turns a query row back into an Event. Four things
 * share one column order: the table SQL, the Properties ordinals, the 1-based bind positions and
 * the cursor offsets. Changing one of them means changing all four.
 */
package cn.com.zaltavik.behavior;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EVENT2", one of the two alternating Event tables.
 */
public class EventDao2 extends EventDao {

    public static final String TABLENAME = "EVENT2";

    /**
     * Properties of entity Event.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 follow the column order of createTable; only Id is marked as the primary
         * key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Teid = new Property(1, String.class, "teid", false, "TEID");
        public final static Property Et = new Property(2, String.class, "et", false, "ET");
        public final static Property Attr = new Property(3, String.class, "attr", false, "ATTR");
    }


    public EventDao2(DaoConfig config) {
        super(config);
    }

    public EventDao2(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With IF NOT EXISTS, a call on a table that already exists does nothing instead of
        // failing; DaoMaster.onCreate passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TEID\" TEXT," + // 1: teid
                "\"ET\" TEXT," + // 2: et
                "\"ATTR\" TEXT);"); // 3: attr
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT2\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Event entity) {
        // Clearing first matters because the statement is reused: a null field is simply not
        // bound, so without this it would keep the previous entity's value instead of writing
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 unbound, so SQLite picks the row id itself, since _id is
            // an INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }

        String teid = entity.getTeid();
        if (teid != null) {
            stmt.bindString(2, teid);
        }

        String et = entity.getEt();
        if (et != null) {
            stmt.bindString(3, et);
        }

        String attr = entity.getAttr();
        if (attr != null) {
            stmt.bindString(4, attr);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Event readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: with offset 0, id is column 0
        // and attr is column 3; with offset 4, they are columns 4 and 7.
        Event entity = new Event( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // teid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // et
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // attr
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Event entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEt(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAttr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Event entity, long rowId) {
        // Copies the row id that SQLite assigned on insert into the entity, so later updates and
        // deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Event entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
