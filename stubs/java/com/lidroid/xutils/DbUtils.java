// Stand-in for the xUtils ORM: keeps entities' plain fields in a small SQLite table per class.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private DbUpgradeListener listener;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public void setDbName(String dbName) { this.dbName = dbName; }

        public void setDbVersion(int dbVersion) { this.dbVersion = dbVersion; }

        public void setDbUpgradeListener(DbUpgradeListener listener) { this.listener = listener; }
    }

    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> tables = new HashSet<Class<?>>();
    private SQLiteDatabase upgrading;
    private boolean allowTransaction;
    private boolean debug;

    private DbUtils(final DaoConfig config) {
        helper = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (config.listener == null) return;
                upgrading = db;
                try {
                    config.listener.onUpgrade(DbUtils.this, oldVersion, newVersion);
                } finally {
                    upgrading = null;
                    tables.clear();
                }
            }
        };
    }

    public static DbUtils create(DaoConfig config) {
        return new DbUtils(config);
    }

    public DbUtils configAllowTransaction(boolean allow) {
        allowTransaction = allow;
        return this;
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public synchronized <T> List<T> findAll(Class<T> type) throws DbException {
        Map<String, Field> cols = columns(type);
        List<T> list = new ArrayList<T>();
        try {
            Cursor c = table(type).query(quote(type.getSimpleName()), null, null, null, null, null, "_rowid");
            try {
                while (c.moveToNext()) {
                    T item = newInstance(type);
                    for (Map.Entry<String, Field> e : cols.entrySet()) {
                        int i = c.getColumnIndex(e.getKey());
                        if (i >= 0 && !c.isNull(i)) set(e.getValue(), item, c, i);
                    }
                    list.add(item);
                }
            } finally {
                c.close();
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException("findAll " + type.getSimpleName() + " failed", e);
        }
        return list;
    }

    public void save(Object entity) throws DbException {
        List<Object> one = new ArrayList<Object>();
        one.add(entity);
        saveAll(one);
    }

    public synchronized void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) return;
        SQLiteDatabase db = table(entities.get(0).getClass());
        boolean tx = allowTransaction && upgrading == null;
        if (tx) db.beginTransaction();
        try {
            for (Object entity : entities) {
                table(entity.getClass());
                if (debug) Log.d("DbUtils", "INSERT INTO " + entity.getClass().getSimpleName());
                if (db.insert(quote(entity.getClass().getSimpleName()), null, values(entity)) == -1)
                    throw new DbException("insert into " + entity.getClass().getSimpleName() + " failed");
            }
            if (tx) db.setTransactionSuccessful();
        } catch (RuntimeException e) {
            throw new DbException("save failed", e);
        } finally {
            if (tx) db.endTransaction();
        }
    }

    public synchronized void update(Object entity) throws DbException {
        Field key = key(entity.getClass());
        Object id = key == null ? null : get(key, entity);
        if (id == null) throw new DbException("update needs a key value in " + entity.getClass().getSimpleName());
        if (debug) Log.d("DbUtils", "UPDATE " + entity.getClass().getSimpleName() + " by " + columnName(key));
        try {
            table(entity.getClass()).update(quote(entity.getClass().getSimpleName()), values(entity),
                    quote(columnName(key)) + " = ?", new String[] { arg(id) });
        } catch (RuntimeException e) {
            throw new DbException("update failed", e);
        }
    }

    public synchronized void delete(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        Field key = key(type);
        Object id = key == null ? null : get(key, entity);
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<String>();
        for (Map.Entry<String, Field> e : columns(type).entrySet()) {
            if (id != null && !e.getValue().equals(key)) continue;
            Object v = get(e.getValue(), entity);
            if (where.length() > 0) where.append(" AND ");
            where.append(quote(e.getKey())).append(v == null ? " IS NULL" : " = ?");
            if (v != null) args.add(arg(v));
        }
        if (debug) Log.d("DbUtils", "DELETE FROM " + type.getSimpleName() + " WHERE " + where);
        try {
            table(type).delete(quote(type.getSimpleName()), where.length() == 0 ? null : where.toString(),
                    args.toArray(new String[0]));
        } catch (RuntimeException e) {
            throw new DbException("delete failed", e);
        }
    }

    public synchronized void deleteAll(Class<?> type) throws DbException {
        if (debug) Log.d("DbUtils", "DELETE FROM " + type.getSimpleName());
        try {
            table(type).delete(quote(type.getSimpleName()), null, null);
        } catch (RuntimeException e) {
            throw new DbException("deleteAll failed", e);
        }
    }

    /** Opens the database and creates the class's table on first use. */
    private SQLiteDatabase table(Class<?> type) throws DbException {
        try {
            SQLiteDatabase db = upgrading != null ? upgrading : helper.getWritableDatabase();
            if (tables.contains(type)) return db;
            // The table is named by the class's simple name, so two classes of that name share one
            // table, while xUtils uses @Table or else the full class name with dots as
            // underscores.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(type.getSimpleName()))
                    .append(" (_rowid INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Map.Entry<String, Field> e : columns(type).entrySet()) {
                Class<?> t = e.getValue().getType();
                sql.append(", ").append(quote(e.getKey())).append(t == String.class ? " TEXT"
                        : t == double.class || t == Double.class ? " REAL" : " INTEGER");
            }
            sql.append(")");
            if (debug) Log.d("DbUtils", sql.toString());
            db.execSQL(sql.toString());
            tables.add(type);
            return db;
        } catch (RuntimeException e) {
            throw new DbException("cannot open table " + type.getSimpleName(), e);
        }
    }

    /** Column name to field, for the declared non-static String/int/long/boolean/double fields up the class chain. */
    private static Map<String, Field> columns(Class<?> type) {
        Map<String, Field> cols = new LinkedHashMap<String, Field>();
        for (Class<?> k = type; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                Class<?> t = f.getType();
                boolean stored = t == String.class || t == int.class || t == Integer.class || t == long.class
                        || t == Long.class || t == boolean.class || t == Boolean.class || t == double.class || t == Double.class;
                if (!stored || Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
                String name = columnName(f);
                if (name.equals("_rowid") || cols.containsKey(name)) continue;
                f.setAccessible(true);
                cols.put(name, f);
            }
        }
        return cols;
    }

    private static String columnName(Field f) {
        Column col = f.getAnnotation(Column.class);
        return col != null ? col.column() : f.getName();
    }

    /** The first field whose column is "id" or ends in "_id"/"Id", or null. */
    private static Field key(Class<?> type) {
        for (Map.Entry<String, Field> e : columns(type).entrySet()) {
            String n = e.getKey();
            // The key here is just a column used to find rows for update and delete, with no
            // uniqueness, where xUtils makes the @Id field, or a field named id or _id, the
            // table's primary key.
            if (n.equals("id") || n.endsWith("_id") || n.endsWith("Id")) return e.getValue();
        }
        return null;
    }

    private static ContentValues values(Object entity) throws DbException {
        ContentValues cv = new ContentValues();
        for (Map.Entry<String, Field> e : columns(entity.getClass()).entrySet()) {
            Object v = get(e.getValue(), entity);
            if (v == null) cv.putNull(e.getKey());
            else if (v instanceof String) cv.put(e.getKey(), (String) v);
            else if (v instanceof Boolean) cv.put(e.getKey(), (Boolean) v ? 1 : 0);
            else if (v instanceof Double) cv.put(e.getKey(), (Double) v);
            else cv.put(e.getKey(), ((Number) v).longValue());
        }
        return cv;
    }

    private static String arg(Object v) {
        return v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v);
    }

    private static Object get(Field f, Object entity) throws DbException {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException("cannot read " + f.getName(), e);
        }
    }

    private static void set(Field f, Object item, Cursor c, int i) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == String.class) f.set(item, c.getString(i));
        else if (t == int.class || t == Integer.class) f.set(item, c.getInt(i));
        else if (t == long.class || t == Long.class) f.set(item, c.getLong(i));
        else if (t == boolean.class || t == Boolean.class) f.set(item, c.getLong(i) != 0);
        else f.set(item, c.getDouble(i));
    }

    private static <T> T newInstance(Class<T> type) throws DbException {
        try {
            java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (Exception e) {
            throw new DbException("cannot create " + type.getName(), e);
        }
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
