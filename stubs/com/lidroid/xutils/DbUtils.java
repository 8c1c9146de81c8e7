// Stand-in for xUtils 2 DbUtils: keeps entity objects in a SQLite table per class. A row holds the
// class's (and its superclasses') instance fields of plain types; the key is the field marked @Id,
// else the field named "id" or "_id". An int or long key that is 0 when saved gets the next row id.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {
    private static final String DB_NAME = "xUtils.db";
    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();
    private final SQLiteDatabase mDb;

    private DbUtils(SQLiteDatabase db) {
        mDb = db;
    }

    public static synchronized DbUtils create(Context context) {
        String path = context.getApplicationContext().getDatabasePath(DB_NAME).getPath();
        DbUtils dbUtils = INSTANCES.get(path);
        if (dbUtils == null || !dbUtils.mDb.isOpen()) {
            dbUtils = new DbUtils(context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null));
            INSTANCES.put(path, dbUtils);
        }
        return dbUtils;
    }

    /** Inserts the entity; a row with the same key makes it fail. */
    public void save(Object entity) throws DbException {
        write(entity, SQLiteDatabase.CONFLICT_ABORT);
    }

    /** Inserts the entity, or replaces the row that has its key. */
    public void saveOrUpdate(Object entity) throws DbException {
        write(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(Object entity) throws DbException {
        Table table = Table.of(entity.getClass());
        if (tableExists(table)) {
            try {
                mDb.delete(table.name, "\"" + table.id.getName() + "\"=?", new String[]{String.valueOf(table.id.get(entity))});
            } catch (Exception e) {
                throw new DbException(e);
            }
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        Table table = Table.of(entityType);
        if (tableExists(table)) {
            try {
                mDb.delete(table.name, null, null);
            } catch (Exception e) {
                throw new DbException(e);
            }
        }
    }

    /** Every stored entity of the type, or null while none of that type was ever stored. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        Table table = Table.of(entityType);
        if (!tableExists(table)) {
            return null;
        }
        List<T> result = new ArrayList<>();
        try (Cursor c = mDb.query(table.name, null, null, null, null, null, null)) {
            Constructor<T> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (c.moveToNext()) {
                T entity = constructor.newInstance();
                for (Field field : table.columns) {
                    int index = c.getColumnIndex(field.getName());
                    if (index >= 0 && !c.isNull(index)) {
                        field.set(entity, read(c, index, field.getType()));
                    }
                }
                result.add(entity);
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
        return result;
    }

    private void write(Object entity, int conflict) throws DbException {
        Table table = Table.of(entity.getClass());
        try {
            createTableIfNotExist(table);
            ContentValues values = new ContentValues();
            Object key = table.id.get(entity);
            boolean newAutoId = table.autoId && (key == null || ((Number) key).longValue() == 0);
            for (Field field : table.columns) {
                if (field == table.id && newAutoId) {
                    continue;
                }
                put(values, field.getName(), field.get(entity));
            }
            long rowId = mDb.insertWithOnConflict(table.name, null, values, conflict);
            if (rowId == -1) {
                throw new DbException("could not store " + entity);
            }
            if (newAutoId) {
                Class<?> type = table.id.getType();
                table.id.set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private boolean tableExists(Table table) throws DbException {
        try (Cursor c = mDb.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{table.name})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private void createTableIfNotExist(Table table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (");
        for (int i = 0; i < table.columns.size(); i++) {
            Field field = table.columns.get(i);
            sql.append(i == 0 ? "" : ", ").append('"').append(field.getName()).append("\" ").append(sqlType(field.getType()));
            if (field == table.id) {
                sql.append(table.autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        mDb.execSQL(sql.append(')').toString());
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "INTEGER";
    }

    private static boolean supported(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == byte[].class || Date.class.isAssignableFrom(type)
                || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class
                || type == Boolean.class || type == Float.class || type == Double.class || type == Character.class;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, value.toString());
        }
    }

    private static Object read(Cursor c, int index, Class<?> type) throws Exception {
        if (type == String.class) {
            return c.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return c.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return c.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return c.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) c.getInt(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return c.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return c.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return c.getDouble(index);
        } else if (type == char.class || type == Character.class) {
            String s = c.getString(index);
            return s.isEmpty() ? '\0' : s.charAt(0);
        } else if (type == byte[].class) {
            return c.getBlob(index);
        }
        return type.getConstructor(long.class).newInstance(c.getLong(index));
    }

    /** The table layout of one entity class. */
    private static final class Table {
        private static final Map<Class<?>, Table> CACHE = new HashMap<>();
        final String name;
        final List<Field> columns = new ArrayList<>();
        final Field id;
        final boolean autoId;

        private Table(Class<?> type) throws DbException {
            // Named from the class alone; xUtils 2 takes the name from a @Table annotation when
            // one is present.
            name = type.getName().replace('.', '_').replace('$', '_');
            Field marked = null;
            Field named = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    // Only the transient modifier keeps a field out, and the column is the field
                    // name; xUtils 2 also skips fields marked @Transient and renames columns with
                    // @Column.
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || !supported(field.getType())) {
                        continue;
                    }
                    field.setAccessible(true);
                    columns.add(field);
                    if (field.isAnnotationPresent(Id.class)) {
                        marked = field;
                    } else if (named == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                        named = field;
                    }
                }
            }
            id = marked != null ? marked : named;
            if (id == null) {
                throw new DbException(type.getName() + " has no @Id field and no id field");
            }
            Class<?> idType = id.getType();
            autoId = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
        }

        static synchronized Table of(Class<?> type) throws DbException {
            Table table = CACHE.get(type);
            if (table == null) {
                table = new Table(type);
                CACHE.put(type, table);
            }
            return table;
        }
    }
}
