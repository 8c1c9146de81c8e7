// Stand-in for yuweiguocn GreenDaoUpgradeHelper: upgrades the tables of the given greenDAO (2.x)
// DAOs to their current schema and keeps the rows, copying the columns that old and new tables share.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

public class MigrationHelper {
    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";
    private static MigrationHelper instance;

    public static synchronized MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        // Keep a copy of each existing table, then let every DAO drop and create its table anew.
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
            if (tableExists(db, table)) {
                db.execSQL("CREATE TEMP TABLE \"" + table + TEMP_SUFFIX + "\" AS SELECT * FROM \"" + table + "\"");
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            invoke(daoClass, "dropTable", db, true);
            invoke(daoClass, "createTable", db, false);
        }
        // Copy the kept rows back through the columns that the old and the new table share.
        for (String table : tables) {
            String temp = table + TEMP_SUFFIX;
            List<String> tempColumns = columns(db, temp);
            if (tempColumns.isEmpty()) {
                continue;
            }
            StringBuilder shared = new StringBuilder();
            for (String column : columns(db, table)) {
                if (tempColumns.contains(column)) {
                    shared.append(shared.length() == 0 ? "" : ",").append('"').append(column).append('"');
                }
            }
            if (shared.length() > 0) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + shared + ") SELECT " + shared + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static void invoke(Class<?> daoClass, String method, SQLiteDatabase db, boolean flag) {
        try {
            daoClass.getMethod(method, SQLiteDatabase.class, boolean.class).invoke(null, db, flag);
        } catch (Exception e) {
            throw new IllegalStateException(daoClass.getName() + "." + method + " failed", e);
        }
    }

    private static boolean tableExists(SQLiteDatabase db, String table) {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{table})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    /** Column names of a table, or an empty list when there is no such table. */
    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> columns = new ArrayList<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            int name = c.getColumnIndex("name");
            while (c.moveToNext()) {
                columns.add(c.getString(name));
            }
        }
        return columns;
    }
}
