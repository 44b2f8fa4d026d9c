// Stand-in for the maker's library (not served): the @Table/@Column mapping of one entity class to SQL and back.
package com.bytsh.bytshlib.xutils.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.bytsh.bytshlib.xutils.db.annotation.Column;
import com.bytsh.bytshlib.xutils.db.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class EntityTable {
    private static final Map<Class<?>, EntityTable> CACHE = new ConcurrentHashMap<Class<?>, EntityTable>();

    final Class<?> type;
    final String name;
    final List<ColumnField> columns = new ArrayList<ColumnField>();
    final ColumnField id;

    static final class ColumnField {
        final String name;
        final Field field;
        final boolean isId;
        final boolean autoGen;

        ColumnField(Column column, Field field) {
            this.name = column.name();
            this.field = field;
            this.isId = column.isId();
            Class<?> t = field.getType();
            this.autoGen = isId && column.autoGen()
                    && (t == int.class || t == Integer.class || t == long.class || t == Long.class);
            field.setAccessible(true);
        }

        String sqlType() {
            Class<?> t = field.getType();
            if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                    || t == boolean.class || t == Boolean.class || t == short.class || t == Short.class
                    || t == byte.class || t == Byte.class) {
                return "INTEGER";
            }
            if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                return "REAL";
            }
            if (t == byte[].class) {
                return "BLOB";
            }
            return "TEXT";
        }

        Object get(Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void setId(Object entity, long value) throws IllegalAccessException {
            Class<?> t = field.getType();
            if (t == int.class || t == Integer.class) {
                field.set(entity, (int) value);
            } else {
                field.set(entity, value);
            }
        }

        void read(Object entity, Cursor cursor, int index) throws IllegalAccessException {
            Class<?> t = field.getType();
            if (cursor.isNull(index)) {
                if (!t.isPrimitive()) {
                    field.set(entity, null);
                }
            } else if (t == int.class || t == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (t == long.class || t == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (t == short.class || t == Short.class) {
                field.set(entity, cursor.getShort(index));
            } else if (t == byte.class || t == Byte.class) {
                field.set(entity, (byte) cursor.getInt(index));
            } else if (t == boolean.class || t == Boolean.class) {
                field.set(entity, cursor.getInt(index) != 0);
            } else if (t == float.class || t == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (t == double.class || t == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else if (t == byte[].class) {
                field.set(entity, cursor.getBlob(index));
            } else if (t == String.class || t == CharSequence.class || t == Object.class) {
                field.set(entity, cursor.getString(index));
            }
        }
    }

    private EntityTable(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Table");
        }
        this.type = type;
        this.name = table.name();
        List<Class<?>> hierarchy = new ArrayList<Class<?>>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        ColumnField idColumn = null;
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                ColumnField columnField = new ColumnField(column, field);
                if (columnField.isId && idColumn == null) {
                    idColumn = columnField;
                    columns.add(0, columnField);
                } else {
                    columns.add(columnField);
                }
            }
        }
        this.id = idColumn;
    }

    static EntityTable of(Class<?> type) {
        EntityTable table = CACHE.get(type);
        if (table == null) {
            table = new EntityTable(type);
            CACHE.put(type, table);
        }
        return table;
    }

    static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    ColumnField column(String columnName) {
        for (ColumnField column : columns) {
            if (column.name.equals(columnName)) {
                return column;
            }
        }
        return null;
    }

    String createSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            ColumnField column = columns.get(i);
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(quote(column.name)).append(' ');
            if (column.autoGen) {
                sb.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sb.append(column.sqlType());
                if (column.isId) {
                    sb.append(" PRIMARY KEY");
                }
            }
        }
        return sb.append(')').toString();
    }

    ContentValues toValues(Object entity, boolean withId) {
        ContentValues values = new ContentValues();
        for (ColumnField column : columns) {
            if (column == id && !withId) {
                continue;
            }
            Object value = column.get(entity);
            if (value == null) {
                values.putNull(column.name);
            } else if (value instanceof Boolean) {
                values.put(column.name, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(column.name, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(column.name, ((Number) value).longValue());
            } else if (value instanceof byte[]) {
                values.put(column.name, (byte[]) value);
            } else {
                values.put(column.name, value.toString());
            }
        }
        return values;
    }

    Object newEntity(Cursor cursor) throws ReflectiveOperationException {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object entity = constructor.newInstance();
        for (ColumnField column : columns) {
            int index = cursor.getColumnIndex(column.name);
            if (index != -1) {
                column.read(entity, cursor, index);
            }
        }
        return entity;
    }
}
