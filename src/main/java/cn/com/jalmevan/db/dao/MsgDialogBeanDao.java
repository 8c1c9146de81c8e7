/*
 * Maps MsgDialogBean objects to a 19-column SQLite table keyed by the text column DID, so each DID
 * value identifies at most one row. Writes go through bindValues into a reused prepared statement
 * and reads go through readEntity from a cursor. Both follow the Properties ordinals, which match
 * the column order in createTable: the bind index is ordinal plus one and the cursor index is
 * offset plus ordinal. Any column change has to be made in Properties, createTable, bindValues and
 * readEntity at the same position.
 */
package cn.com.jalmevan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.jalmevan.db.modle.MsgDialogBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MSG_DIALOG_BEAN" (MsgDialogBean), keyed by did.
 */
public class MsgDialogBeanDao extends AbstractDao<MsgDialogBean, String> {

    public static final String TABLENAME = "MSG_DIALOG_BEAN";

    /** Columns of MsgDialogBean, for queries. */
    public static class Properties {
        /**
         * DID is the only primary-key property; MSG_ID and LAST_ID are ordinary text columns with
         * no index.
         */
        public final static Property Did = new Property(0, String.class, "did", true, "DID");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property LastId = new Property(2, String.class, "lastId", false, "LAST_ID");
        public final static Property ChatType = new Property(3, Integer.class, "chatType", false, "CHAT_TYPE");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property MemCt = new Property(6, Integer.class, "memCt", false, "MEM_CT");
        public final static Property Icon = new Property(7, String.class, "icon", false, "ICON");
        /**
         * C_TIME is a TEXT column, so ordering by it compares strings character by character
         * rather than as numbers.
         */
        public final static Property CTime = new Property(8, String.class, "cTime", false, "C_TIME");
        public final static Property NewCt = new Property(9, Integer.class, "newCt", false, "NEW_CT");
        public final static Property BussType = new Property(10, String.class, "bussType", false, "BUSS_TYPE");
        public final static Property CType = new Property(11, Integer.class, "cType", false, "C_TYPE");
        /**
         * The property is named onTop, but bindValues and readEntity move its value through getTop
         * and setTop.
         */
        public final static Property OnTop = new Property(12, Integer.class, "onTop", false, "ON_TOP");
        public final static Property MsgStatus = new Property(13, Integer.class, "msgStatus", false, "MSG_STATUS");
        public final static Property MsgChanged = new Property(14, Integer.class, "msgChanged", false, "MSG_CHANGED");
        public final static Property OrgType = new Property(15, Integer.class, "orgType", false, "ORG_TYPE");
        public final static Property IsVoidDisturb = new Property(16, Integer.class, "isVoidDisturb", false, "IS_VOID_DISTURB");
        public final static Property ExtralFlag = new Property(17, Integer.class, "extralFlag", false, "EXTRAL_FLAG");
        /**
         * IS_DEL is a Boolean property stored in an INTEGER column as 1 or 0.
         */
        public final static Property IsDel = new Property(18, Boolean.class, "isDel", false, "IS_DEL");
    }

    public MsgDialogBeanDao(DaoConfig config) {
        super(config);
    }

    public MsgDialogBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PRIMARY KEY NOT NULL on DID makes SQLite reject an insert whose did is null, because
        // bindValues leaves that column NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_DIALOG_BEAN\" (" +
                "\"DID\" TEXT PRIMARY KEY NOT NULL," +
                "\"MSG_ID\" TEXT," +
                "\"LAST_ID\" TEXT," +
                "\"CHAT_TYPE\" INTEGER," +
                "\"NAME\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"MEM_CT\" INTEGER," +
                "\"ICON\" TEXT," +
                "\"C_TIME\" TEXT," +
                "\"NEW_CT\" INTEGER," +
                "\"BUSS_TYPE\" TEXT," +
                "\"C_TYPE\" INTEGER," +
                "\"ON_TOP\" INTEGER," +
                "\"MSG_STATUS\" INTEGER," +
                "\"MSG_CHANGED\" INTEGER," +
                "\"ORG_TYPE\" INTEGER," +
                "\"IS_VOID_DISTURB\" INTEGER," +
                "\"EXTRAL_FLAG\" INTEGER," +
                "\"IS_DEL\" INTEGER);");
    }

    /** Drops the table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; without it, dropping a missing table
        // throws.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_DIALOG_BEAN\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MsgDialogBean entity) {
        // Fields that are null are skipped rather than bound. Clearing the reused statement first
        // makes those columns NULL instead of repeating the previous entity's values.
        stmt.clearBindings();
        String did = entity.getDid();
        if (did != null) {
            stmt.bindString(1, did);
        }
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
        String lastId = entity.getLastId();
        if (lastId != null) {
            stmt.bindString(3, lastId);
        }
        // Unlike MsgBeanDao, chatType here is an Integer, so a null value leaves CHAT_TYPE NULL.
        Integer chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindLong(4, chatType);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        Integer memCt = entity.getMemCt();
        if (memCt != null) {
            stmt.bindLong(7, memCt);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(8, icon);
        }
        String cTime = entity.getCTime();
        if (cTime != null) {
            stmt.bindString(9, cTime);
        }
        Integer newCt = entity.getNewCt();
        if (newCt != null) {
            stmt.bindLong(10, newCt);
        }
        String bussType = entity.getBussType();
        if (bussType != null) {
            stmt.bindString(11, bussType);
        }
        // This value uses the accessor getcType, with a lowercase c, paired with setcType in
        // readEntity.
        Integer cType = entity.getcType();
        if (cType != null) {
            stmt.bindLong(12, cType);
        }
        Integer top = entity.getTop();
        if (top != null) {
            stmt.bindLong(13, top);
        }
        Integer msgStatus = entity.getMsgStatus();
        if (msgStatus != null) {
            stmt.bindLong(14, msgStatus);
        }
        Integer msgChanged = entity.getMsgChanged();
        if (msgChanged != null) {
            stmt.bindLong(15, msgChanged);
        }
        Integer orgType = entity.getOrgType();
        if (orgType != null) {
            stmt.bindLong(16, orgType);
        }
        Integer isVoidDisturb = entity.getIsVoidDisturb();
        if (isVoidDisturb != null) {
            stmt.bindLong(17, isVoidDisturb);
        }
        Integer extralFlag = entity.getExtralFlag();
        if (extralFlag != null) {
            stmt.bindLong(18, extralFlag);
        }
        // Bind index 19 takes 1 for true and 0 for false; a null del is left NULL.
        Boolean del = entity.getDel();
        if (del != null) {
            stmt.bindLong(19, del ? 1L : 0L);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads DID from column offset; NULL yields null.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public MsgDialogBean readEntity(Cursor cursor, int offset) {
        // Creates an empty MsgDialogBean and delegates to the three-argument readEntity, so both
        // reading paths share one mapping.
        MsgDialogBean entity = new MsgDialogBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgDialogBean entity, int offset) {
        // With offset 0, DID is column 0 and IS_DEL is column 18. A larger offset shifts all 19
        // reads by the same amount, as when these columns follow another entity's in a joined
        // result.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChatType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMemCt(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIcon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // NEW_CT and the other Integer columns come back as null when NULL, not as 0.
        entity.setNewCt(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setBussType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setcType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTop(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setMsgStatus(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setMsgChanged(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setOrgType(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setIsVoidDisturb(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setExtralFlag(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        // getShort and a nonzero test turn the stored integer back into a Boolean; NULL stays
        // null.
        entity.setDel(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
    }

    @Override
    protected String updateKeyAfterInsert(MsgDialogBean entity, long rowId) {
        // Returns the DID the entity already holds; the rowId is not used because the key is text.
        return entity.getDid();
    }

    @Override
    public String getKey(MsgDialogBean entity) {
        // A null entity yields a null key rather than an exception.
        return entity == null ? null : entity.getDid();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
