/*
 * Maps MsgBean objects onto a 22-column SQLite table keyed by the text column MSG_ID. bindValues
 * copies entity fields into a reused prepared statement, and readEntity copies cursor columns
 * back. Both walk the fields in the order of the Properties ordinals, which matches the column
 * order in createTable. The bind index is ordinal plus one and the cursor index is offset plus
 * ordinal, so adding, removing or reordering a column means changing Properties, createTable,
 * bindValues and readEntity together.
 */
package cn.com.jalmevan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.jalmevan.db.modle.MsgBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MSG_BEAN" (MsgBean), keyed by msgId.
 */
public class MsgBeanDao extends AbstractDao<MsgBean, String> {

    public static final String TABLENAME = "MSG_BEAN";

    /** Columns of MsgBean, for queries. */
    public static class Properties {
        /**
         * Only MsgId carries the primary-key flag. DID, GROUP_ID, USER_ID and the other id columns
         * are plain columns with no index or uniqueness constraint.
         */
        public final static Property MsgId = new Property(0, String.class, "msgId", true, "MSG_ID");
        public final static Property Did = new Property(1, String.class, "did", false, "DID");
        public final static Property LastId = new Property(2, String.class, "lastId", false, "LAST_ID");
        /**
         * FROM is an SQL keyword and works as a column name only because the identifier is
         * double-quoted. Hand-written SQL that names this column must quote it too.
         */
        public final static Property From = new Property(3, String.class, "from", false, "FROM");
        public final static Property ChatType = new Property(4, Integer.class, "chatType", false, "CHAT_TYPE");
        public final static Property CType = new Property(5, Integer.class, "cType", false, "C_TYPE");
        public final static Property Body = new Property(6, String.class, "body", false, "BODY");
        /**
         * C_TIME and TIME are TEXT, so ordering by them compares strings: "9" sorts after "10"
         * unless the values have equal length.
         */
        public final static Property CTime = new Property(7, String.class, "cTime", false, "C_TIME");
        public final static Property BussType = new Property(8, String.class, "bussType", false, "BUSS_TYPE");
        public final static Property Time = new Property(9, String.class, "time", false, "TIME");
        public final static Property CMsgId = new Property(10, String.class, "cMsgId", false, "C_MSG_ID");
        public final static Property MsgStatus = new Property(11, Integer.class, "msgStatus", false, "MSG_STATUS");
        public final static Property Name = new Property(12, String.class, "name", false, "NAME");
        public final static Property UserId = new Property(13, String.class, "userId", false, "USER_ID");
        public final static Property Avatar = new Property(14, String.class, "avatar", false, "AVATAR");
        public final static Property GroupId = new Property(15, String.class, "groupId", false, "GROUP_ID");
        public final static Property Icon = new Property(16, String.class, "icon", false, "ICON");
        public final static Property GroupName = new Property(17, String.class, "groupName", false, "GROUP_NAME");
        public final static Property MemCt = new Property(18, Integer.class, "memCt", false, "MEM_CT");
        /**
         * IS_READ and IS_DEL are Boolean properties held in INTEGER columns as 1 or 0.
         */
        public final static Property IsRead = new Property(19, Boolean.class, "isRead", false, "IS_READ");
        public final static Property IsDel = new Property(20, Boolean.class, "isDel", false, "IS_DEL");
        public final static Property CstStatus = new Property(21, Integer.class, "cstStatus", false, "CST_STATUS");
    }

    public MsgBeanDao(DaoConfig config) {
        super(config);
    }

    public MsgBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true, an existing MSG_BEAN table is kept unchanged even if its columns
        // differ from this list.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_BEAN\" (" +
                "\"MSG_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"DID\" TEXT," +
                "\"LAST_ID\" TEXT," +
                "\"FROM\" TEXT," +
                "\"CHAT_TYPE\" INTEGER," +
                "\"C_TYPE\" INTEGER," +
                "\"BODY\" TEXT," +
                "\"C_TIME\" TEXT," +
                "\"BUSS_TYPE\" TEXT," +
                "\"TIME\" TEXT," +
                "\"C_MSG_ID\" TEXT," +
                "\"MSG_STATUS\" INTEGER," +
                "\"NAME\" TEXT," +
                "\"USER_ID\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"GROUP_ID\" TEXT," +
                "\"ICON\" TEXT," +
                "\"GROUP_NAME\" TEXT," +
                "\"MEM_CT\" INTEGER," +
                "\"IS_READ\" INTEGER," +
                "\"IS_DEL\" INTEGER," +
                "\"CST_STATUS\" INTEGER);");
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error; dropping removes every
        // stored MsgBean row.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_BEAN\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MsgBean entity) {
        // A null field is skipped rather than bound on this reused statement. Clearing first makes
        // such a column NULL instead of carrying over the value bound for the previous entity.
        stmt.clearBindings();
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(1, msgId);
        }
        String did = entity.getDid();
        if (did != null) {
            stmt.bindString(2, did);
        }
        String lastId = entity.getLastId();
        if (lastId != null) {
            stmt.bindString(3, lastId);
        }
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(4, from);
        }
        // chatType passes through an int and is always bound, so CHAT_TYPE is never left NULL
        // here, unlike the other non-key columns.
        int chatType = entity.getChatType();
        stmt.bindLong(5, chatType);
        Integer cType = entity.getCType();
        if (cType != null) {
            stmt.bindLong(6, cType);
        }
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(7, body);
        }
        String cTime = entity.getCTime();
        if (cTime != null) {
            stmt.bindString(8, cTime);
        }
        String bussType = entity.getBussType();
        if (bussType != null) {
            stmt.bindString(9, bussType);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(10, time);
        }
        String cMsgId = entity.getCMsgId();
        if (cMsgId != null) {
            stmt.bindString(11, cMsgId);
        }
        Integer msgStatus = entity.getMsgStatus();
        if (msgStatus != null) {
            stmt.bindLong(12, msgStatus);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(13, name);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(14, userId);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(15, avatar);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(16, groupId);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(17, icon);
        }
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(18, groupName);
        }
        Integer memCt = entity.getMemCt();
        if (memCt != null) {
            stmt.bindLong(19, memCt);
        }
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            // true binds 1 and false binds 0; a null Boolean leaves IS_READ NULL.
            stmt.bindLong(20, isRead ? 1L : 0L);
        }
        // The entity's del value, read through getDel, fills bind index 21, the IS_DEL column.
        Boolean del = entity.getDel();
        if (del != null) {
            stmt.bindLong(21, del ? 1L : 0L);
        }
        Integer cstStatus = entity.getCstStatus();
        if (cstStatus != null) {
            stmt.bindLong(22, cstStatus);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads MSG_ID from column offset; a NULL key column yields null.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public MsgBean readEntity(Cursor cursor, int offset) {
        // Builds an empty MsgBean and fills it through the three-argument readEntity, so both
        // reading paths share one column mapping.
        MsgBean entity = new MsgBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgBean entity, int offset) {
        // offset is where MsgBean's columns begin in the cursor, so the same code can read a row
        // embedded in a wider result. With offset 2, MSG_ID is column 2 and CST_STATUS is column
        // 23.
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFrom(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // A NULL CHAT_TYPE becomes 0, not null, in line with bindValues, which always stores a
        // number there.
        entity.setChatType(cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4));
        entity.setCType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setBody(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBussType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCMsgId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMsgStatus(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAvatar(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGroupId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIcon(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGroupName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMemCt(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        // Any nonzero stored value reads as true and 0 as false; NULL stays null, so all three
        // states survive a round trip.
        entity.setIsRead(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setDel(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setCstStatus(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
    }

    @Override
    protected String updateKeyAfterInsert(MsgBean entity, long rowId) {
        // The key is the entity's own MSG_ID text, so the rowId SQLite assigns on insert is not
        // used.
        return entity.getMsgId();
    }

    @Override
    public String getKey(MsgBean entity) {
        // A null entity gives a null key instead of throwing.
        return entity == null ? null : entity.getMsgId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
