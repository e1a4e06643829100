// Stand-in for xUtils 2 DbUtils: one SQLite table a class, with a column for each simple field.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {
    private static final String DB_NAME = "xUtils.db";
    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();

    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<>();

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static synchronized DbUtils create(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String path = app.getDatabasePath(DB_NAME).getPath();
        DbUtils utils = INSTANCES.get(path);
        if (utils == null || !utils.db.isOpen()) {
            utils = new DbUtils(app.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null));
            INSTANCES.put(path, utils);
        }
        return utils;
    }

    public synchronized void save(Object entity) throws DbException {
        try {
            createTable(entity.getClass());
            ContentValues values = new ContentValues();
            for (Field f : columns(entity.getClass())) {
                Object v = f.get(entity);
                if (isId(f) && (v == null || ((Number) v).longValue() == 0)) {
                    continue; // SQLite assigns it
                }
                values.putObject(f.getName(), v);
            }
            db.insertOrThrow(tableName(entity.getClass()), null, values);
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    /** The matching rows, or null when nothing of this class was ever saved. */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        Class<T> type = (Class<T>) selector.getEntityType();
        String table = tableName(type);
        try (Cursor t = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            if (!t.moveToFirst()) {
                return null;
            }
        }
        String where = selector.getWhereSql();
        List<T> result = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT * FROM \"" + table + "\"" + (where != null ? " WHERE " + where : ""),
                selector.getWhereArgs())) {
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            List<Field> fields = columns(type);
            while (c.moveToNext()) {
                T entity = ctor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(entity, read(c, i, f.getType()));
                    }
                }
                result.add(entity);
            }
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
        return result;
    }

    private void createTable(Class<?> type) {
        if (tables.contains(type)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(type)).append("\" (");
        String sep = "";
        for (Field f : columns(type)) {
            sql.append(sep).append('"').append(f.getName()).append("\" ")
                    .append(isId(f) ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(f.getType()));
            sep = ", ";
        }
        db.execSQL(sql.append(')').toString());
        tables.add(type);
    }

    private static String tableName(Class<?> type) {
        return type.getName().replace('.', '_').replace('$', '_');
    }

    private static boolean isId(Field f) {
        Class<?> t = f.getType();
        return f.getName().equals("id") && (t == long.class || t == int.class || t == Long.class || t == Integer.class);
    }

    /**
     * Fields whose type has no sqlType (a Date or a byte[], for example) are left out here, so
     * they are neither stored nor read back, unlike xUtils 2, which converts such types to
     * columns.
     */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> k = type; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && sqlType(f.getType()) != null) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == double.class || t == float.class || t == Double.class || t == Float.class) {
            return "REAL";
        }
        if (t == long.class || t == int.class || t == short.class || t == byte.class || t == boolean.class
                || t == Long.class || t == Integer.class || t == Short.class || t == Byte.class || t == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == double.class || t == Double.class) return c.getDouble(i);
        return c.getFloat(i);
    }
}
