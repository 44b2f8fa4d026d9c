// Stand-in for the maker's library (not served): the DbManager over one SQLiteDatabase in the app's database dir.
package com.bytsh.bytshlib.xutils.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import com.bytsh.bytshlib.xutils.DbManager;
import com.bytsh.bytshlib.xutils.ex.DbException;
import com.bytsh.bytshlib.xutils.x;

import java.util.HashMap;
import java.util.Map;

public final class DbManagerImpl implements DbManager {
    private static final Map<String, DbManagerImpl> INSTANCES = new HashMap<String, DbManagerImpl>();

    private final String path;
    private final SQLiteDatabase database;

    private DbManagerImpl(String path, SQLiteDatabase database) {
        this.path = path;
        this.database = database;
    }

    public static synchronized DbManager getInstance(DaoConfig config) {
        Context context = x.app();
        String path = context.getDatabasePath(config.getDbName()).getAbsolutePath();
        DbManagerImpl db = INSTANCES.get(path);
        // Unlike xUtils, this stub returns a cached open instance before the version check, so a
        // later config with another version is not applied.
        if (db != null && db.database.isOpen()) {
            return db;
        }
        db = new DbManagerImpl(path, context.openOrCreateDatabase(config.getDbName(), Context.MODE_PRIVATE, null));
        INSTANCES.put(path, db);
        if (config.getDbOpenListener() != null) {
            config.getDbOpenListener().onDbOpened(db);
        }
        int oldVersion = db.database.getVersion();
        int newVersion = config.getDbVersion();
        if (oldVersion != newVersion) {
            // On a version change xUtils calls the upgrade listener for any non-zero old version,
            // downgrades included, and with no listener drops the tables; this stub calls it only
            // on upgrade and otherwise just sets the version.
            if (oldVersion != 0 && oldVersion < newVersion && config.getDbUpgradeListener() != null) {
                config.getDbUpgradeListener().onUpgrade(db, oldVersion, newVersion);
            }
            db.database.setVersion(newVersion);
        }
        return db;
    }

    private static void bind(SQLiteProgram program, int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof Boolean) {
            program.bindLong(index, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            program.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            program.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            program.bindBlob(index, (byte[]) value);
        } else {
            program.bindString(index, value.toString());
        }
    }

    private Cursor query(String sql, final Object[] args) {
        return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                if (args != null) {
                    for (int i = 0; i < args.length; i++) {
                        bind(query, i + 1, args[i]);
                    }
                }
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql, null, null);
    }

    private static String idWhere(EntityTable table) throws DbException {
        if (table.id == null) {
            throw new DbException(table.type.getName() + " has no id column");
        }
        return " WHERE " + EntityTable.quote(table.id.name) + "=?";
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void saveOrUpdate(Object entity) throws DbException {
        try {
            EntityTable table = EntityTable.of(entity.getClass());
            createTable(entity.getClass());
            Object idValue = table.id == null ? null : table.id.get(entity);
            if (table.id == null) {
                database.insertOrThrow(table.name, null, table.toValues(entity, false));
            } else if (table.id.autoGen && (idValue == null || ((Number) idValue).longValue() == 0)) {
                long rowId = database.insertOrThrow(table.name, null, table.toValues(entity, false));
                table.id.setId(entity, rowId);
            } else if (idValue != null && exists(table, idValue)) {
                database.update(table.name, table.toValues(entity, false),
                        EntityTable.quote(table.id.name) + "=?", new String[]{idValue.toString()});
            } else {
                database.insertOrThrow(table.name, null, table.toValues(entity, true));
            }
        } catch (RuntimeException | IllegalAccessException e) {
            throw new DbException(e.getMessage(), e);
        }
    }

    private boolean exists(EntityTable table, Object idValue) throws DbException {
        Cursor cursor = query("SELECT 1 FROM " + EntityTable.quote(table.name) + idWhere(table), new Object[]{idValue});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    @Override
    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        if (idValue == null) {
            return;
        }
        // When the table does not exist this stub throws DbException, whereas xUtils returns
        // without deleting.
        try {
            EntityTable table = EntityTable.of(entityType);
            SQLiteStatement statement = database.compileStatement(
                    "DELETE FROM " + EntityTable.quote(table.name) + idWhere(table));
            try {
                bind(statement, 1, idValue);
                statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(e.getMessage(), e);
        }
    }

    @Override
    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        if (idValue == null) {
            return null;
        }
        Cursor cursor = null;
        // When the table does not exist this stub throws DbException, whereas xUtils returns null.
        try {
            EntityTable table = EntityTable.of(entityType);
            cursor = query("SELECT * FROM " + EntityTable.quote(table.name) + idWhere(table) + " LIMIT 1",
                    new Object[]{idValue});
            return cursor.moveToFirst() ? entityType.cast(table.newEntity(cursor)) : null;
        } catch (RuntimeException | ReflectiveOperationException e) {
            throw new DbException(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public <T> Selector<T> selector(Class<T> entityType) {
        return new Selector<T>(this, entityType);
    }

    @Override
    public void createTable(Class<?> entityType) {
        database.execSQL(EntityTable.of(entityType).createSql());
    }

    @Override
    public void addColumn(Class<?> entityType, String column) throws DbException {
        try {
            EntityTable table = EntityTable.of(entityType);
            EntityTable.ColumnField field = table.column(column);
            database.execSQL("ALTER TABLE " + EntityTable.quote(table.name) + " ADD COLUMN "
                    + EntityTable.quote(column) + " " + (field == null ? "TEXT" : field.sqlType()));
        } catch (RuntimeException e) {
            throw new DbException(e.getMessage(), e);
        }
    }

    @Override
    public void execNonQuery(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (RuntimeException e) {
            throw new DbException(e.getMessage(), e);
        }
    }

    @Override
    public Cursor execQuery(String sql) throws DbException {
        try {
            return database.rawQuery(sql, null);
        } catch (RuntimeException e) {
            throw new DbException(e.getMessage(), e);
        }
    }

    @Override
    public int executeUpdateDelete(String sql) throws DbException {
        try {
            SQLiteStatement statement = database.compileStatement(sql);
            try {
                return statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(e.getMessage(), e);
        }
    }

    @Override
    public Cursor exeQueryCursor(String sql) {
        return query(sql, null);
    }

    @Override
    public Cursor exeQueryCursor(String sql, Object[] args) {
        return query(sql, args);
    }

    @Override
    public void execDEMSql(String sql) {
        database.execSQL(sql);
    }

    @Override
    public void execTransactionDEMSql(String[] sqls, Object[][] args) {
        database.beginTransaction();
        try {
            for (int i = 0; i < sqls.length; i++) {
                SQLiteStatement statement = database.compileStatement(sqls[i]);
                try {
                    Object[] bindArgs = args != null && i < args.length ? args[i] : null;
                    if (bindArgs != null) {
                        for (int j = 0; j < bindArgs.length; j++) {
                            bind(statement, j + 1, bindArgs[j]);
                        }
                    }
                    statement.execute();
                } finally {
                    statement.close();
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int getIntValue(String sql) {
        Cursor cursor = query(sql, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void close() {
        synchronized (DbManagerImpl.class) {
            if (INSTANCES.get(path) == this) {
                INSTANCES.remove(path);
            }
        }
        if (database.isOpen()) {
            database.close();
        }
    }
}
