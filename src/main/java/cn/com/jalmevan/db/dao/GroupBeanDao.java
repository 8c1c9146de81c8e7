/*
 * Maps GroupBean objects to the GROUP_BEAN table, keyed by the text groupId, for greenDAO's
 * AbstractDao. bindValues writes ten parameters and readEntity reads ten columns from an offset,
 * in the order of the Properties ordinals and createTable. memCt, max and org_type are nullable
 * Integers that keep null across a round trip. chatType is a primitive that is always written and
 * becomes 0 when its column is NULL. memberslist is stored as a single TEXT value.
 */
package cn.com.jalmevan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.jalmevan.db.modle.GroupBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GROUP_BEAN" (GroupBean), keyed by groupId.
 */
public class GroupBeanDao extends AbstractDao<GroupBean, String> {

    public static final String TABLENAME = "GROUP_BEAN";

    /** Columns of GroupBean, for queries. */
    public static class Properties {
        /**
         * GroupId is the only property flagged as the primary key; each ordinal is that column's
         * position.
         */
        public final static Property GroupId = new Property(0, String.class, "groupId", true, "GROUP_ID");
        /**
         * The column names DESC and MAX are SQL keywords, which is why every identifier in the SQL
         * below is double-quoted.
         */
        public final static Property Desc = new Property(1, String.class, "desc", false, "DESC");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Creator = new Property(4, String.class, "creator", false, "CREATOR");
        public final static Property MemCt = new Property(5, Integer.class, "memCt", false, "MEM_CT");
        public final static Property Max = new Property(6, Integer.class, "max", false, "MAX");
        public final static Property Org_type = new Property(7, Integer.class, "org_type", false, "ORG_TYPE");
        public final static Property Memberslist = new Property(8, String.class, "memberslist", false, "MEMBERSLIST");
        public final static Property ChatType = new Property(9, Integer.class, "chatType", false, "CHAT_TYPE");
    }

    public GroupBeanDao(DaoConfig config) {
        super(config);
    }

    public GroupBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // GROUP_ID is NOT NULL, so a group with no groupId cannot be inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_BEAN\" (" +
                "\"GROUP_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"DESC\" TEXT," +
                "\"ICON\" TEXT," +
                "\"NAME\" TEXT," +
                "\"CREATOR\" TEXT," +
                "\"MEM_CT\" INTEGER," +
                "\"MAX\" INTEGER," +
                "\"ORG_TYPE\" INTEGER," +
                "\"MEMBERSLIST\" TEXT," +
                "\"CHAT_TYPE\" INTEGER);");
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_BEAN\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GroupBean entity) {
        // Clearing the reused statement's old bindings makes each null field skipped below go in
        // as NULL and not as the previous group's value.
        stmt.clearBindings();
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(1, groupId);
        }
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(2, desc);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(5, creator);
        }
        // memCt, max and org_type are bound only when non-null. For example, a null max leaves MAX
        // as NULL.
        Integer memCt = entity.getMemCt();
        if (memCt != null) {
            stmt.bindLong(6, memCt);
        }
        Integer max = entity.getMax();
        if (max != null) {
            stmt.bindLong(7, max);
        }
        Integer org_type = entity.getOrg_type();
        if (org_type != null) {
            stmt.bindLong(8, org_type);
        }
        String memberslist = entity.getMemberslist();
        if (memberslist != null) {
            stmt.bindString(9, memberslist);
        }
        // chatType is a primitive int, so it is bound on every write.
        int chatType = entity.getChatType();
        stmt.bindLong(10, chatType);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity at offset.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public GroupBean readEntity(Cursor cursor, int offset) {
        // Fills a new instance through the overload below.
        GroupBean entity = new GroupBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupBean entity, int offset) {
        entity.setGroupId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDesc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreator(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // For the Integer fields a NULL column gives null, which keeps "unknown" apart from 0.
        entity.setMemCt(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMax(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setOrg_type(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setMemberslist(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // chatType has no null state, so a NULL column reads as 0.
        entity.setChatType(cursor.isNull(offset + 9) ? 0 : cursor.getInt(offset + 9));
    }

    @Override
    protected String updateKeyAfterInsert(GroupBean entity, long rowId) {
        // The key is groupId, so the rowId from the insert is ignored.
        return entity.getGroupId();
    }

    @Override
    public String getKey(GroupBean entity) {
        // A null entity gives a null key.
        return entity == null ? null : entity.getGroupId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets AbstractDao refill an existing GroupBean in place.
        return true;
    }
}
