/*
 * Maps ImAnimationPlayBean objects to the IM_ANIMATION_PLAY_BEAN table with three TEXT columns,
 * keyed by packageId, for greenDAO's AbstractDao. bindValues writes packageId, did and msgId as
 * parameters 1 to 3, and readEntity reads them from columns offset to offset plus 2. The
 * Properties ordinals and the createTable order must stay in step with both.
 */
package cn.com.jalmevan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.jalmevan.db.modle.ImAnimationPlayBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "IM_ANIMATION_PLAY_BEAN" (ImAnimationPlayBean), keyed by packageId.
 */
public class ImAnimationPlayBeanDao extends AbstractDao<ImAnimationPlayBean, String> {

    public static final String TABLENAME = "IM_ANIMATION_PLAY_BEAN";

    /** Columns of ImAnimationPlayBean, for queries. */
    public static class Properties {
        /**
         * PackageId is the primary key, so the table holds at most one row per packageId.
         */
        public final static Property PackageId = new Property(0, String.class, "packageId", true, "PACKAGE_ID");
        public final static Property Did = new Property(1, String.class, "did", false, "DID");
        public final static Property MsgId = new Property(2, String.class, "msgId", false, "MSG_ID");
    }

    public ImAnimationPlayBeanDao(DaoConfig config) {
        super(config);
    }

    public ImAnimationPlayBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PACKAGE_ID is TEXT PRIMARY KEY NOT NULL, so a null packageId makes the insert fail and a
        // repeated one breaks uniqueness.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_ANIMATION_PLAY_BEAN\" (" +
                "\"PACKAGE_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"DID\" TEXT," +
                "\"MSG_ID\" TEXT);");
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_ANIMATION_PLAY_BEAN\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ImAnimationPlayBean entity) {
        // Without this clear, a null did or msgId would reuse the value bound for the previous
        // entity on the reused statement.
        stmt.clearBindings();
        String packageId = entity.getPackageId();
        if (packageId != null) {
            stmt.bindString(1, packageId);
        }
        String did = entity.getDid();
        if (did != null) {
            stmt.bindString(2, did);
        }
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(3, msgId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity at offset.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public ImAnimationPlayBean readEntity(Cursor cursor, int offset) {
        // Fills a new instance through the overload below.
        ImAnimationPlayBean entity = new ImAnimationPlayBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImAnimationPlayBean entity, int offset) {
        // All three columns are nullable TEXT, so a NULL is read back as null with no default.
        entity.setPackageId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected String updateKeyAfterInsert(ImAnimationPlayBean entity, long rowId) {
        // packageId is the key, so the insert's rowId is not used.
        return entity.getPackageId();
    }

    @Override
    public String getKey(ImAnimationPlayBean entity) {
        // A null entity gives a null key.
        return entity == null ? null : entity.getPackageId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows AbstractDao to overwrite an existing instance in place.
        return true;
    }
}
