// Stand-in for LitePal 1.x (org.litepal), which no registry serves.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The base of a stored model. Each model class has a table of its simple name, made on first use,
 * with a column per field (non-static, non-transient, of a plain type: numbers, boolean, char,
 * String, Date) and the key "id", which a field "id" of the model mirrors. Values always go to
 * SQLite as parameters.
 */
public class DataSupport {

    private long baseObjId;

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null);
    }

    /** inserts the model, or updates its row once saved; false when that fails */
    public synchronized boolean save() {
        try {
            if (baseObjId > 0) {
                return database(getClass()).update(getClass().getSimpleName(), values(false), "id = ?",
                        new String[]{String.valueOf(baseObjId)}) > 0;
            }
            long id = database(getClass()).insert(getClass().getSimpleName(), null, values(false));
            if (id == -1) {
                return false;
            }
            baseObjId = id;
            for (Field field : columns(getClass())) {
                if (isId(field)) {
                    field.set(this, field.getType() == int.class || field.getType() == Integer.class ? (Object) (int) id : (Object) id);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** writes the fields that hold other than their default value to the row with the id: rows changed */
    public synchronized int update(long id) {
        ContentValues values = values(true);
        return values.size() == 0 ? 0
                : database(getClass()).update(getClass().getSimpleName(), values, "id = ?", new String[]{String.valueOf(id)});
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        String selection = conditions == null || conditions.length == 0 ? null : conditions[0];
        String[] args = conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        List<T> models = new ArrayList<>();
        try (Cursor cursor = database(modelClass).query(modelClass.getSimpleName(), null, selection, args, null, null, orderBy, limit)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndex(isId(field) ? "id" : field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass.getName(), e);
        }
        return models;
    }

    /** the database with the model's table made */
    private static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        StringBuilder sql = new StringBuilder("create table if not exists ").append(modelClass.getSimpleName())
                .append(" (id integer primary key autoincrement");
        for (Field field : columns(modelClass)) {
            if (!isId(field)) {
                Class<?> type = field.getType();
                sql.append(", ").append(field.getName()).append(type == String.class || type == char.class || type == Character.class ? " text"
                        : type == float.class || type == Float.class || type == double.class || type == Double.class ? " real" : " integer");
            }
        }
        // The table is made only when it is missing and is never altered. A field added to a model
        // after its table exists therefore gets no column, its insert fails and save returns
        // false. LitePal itself builds and upgrades tables from the mapping and version in
        // litepal.xml.
        db.execSQL(sql.append(")").toString());
        return db;
    }

    private static final List<Class<?>> TYPES = Arrays.asList(boolean.class, Boolean.class, int.class, Integer.class,
            long.class, Long.class, short.class, Short.class, float.class, Float.class, double.class, Double.class,
            char.class, Character.class, String.class, Date.class);

    /** the stored fields of the model class and its superclasses */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && TYPES.contains(field.getType())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static boolean isId(Field field) {
        Class<?> type = field.getType();
        return (field.getName().equalsIgnoreCase("id") || field.getName().equalsIgnoreCase("_id"))
                && (type == int.class || type == Integer.class || type == long.class || type == Long.class);
    }

    private ContentValues values(boolean skipDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                if (isId(field) || skipDefaults && (value == null || value.equals(false)
                        || value instanceof Number && ((Number) value).doubleValue() == 0 || value.equals((char) 0))) {
                    continue;
                }
                String column = field.getName();
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Date) {
                    values.put(column, ((Date) value).getTime());
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(column, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(getClass().getName(), e);
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? (char) 0 : s.charAt(0);
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        }
        return cursor.getString(index);
    }
}
