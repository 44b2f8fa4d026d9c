// Stand-in for the maker's library (not served): the xUtils database handle, an ORM over android.database.sqlite.
package com.bytsh.bytshlib.xutils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bytsh.bytshlib.xutils.db.Selector;
import com.bytsh.bytshlib.xutils.ex.DbException;

import java.io.Closeable;

public interface DbManager extends Closeable {
    SQLiteDatabase getDatabase();

    void saveOrUpdate(Object entity) throws DbException;

    void deleteById(Class<?> entityType, Object idValue) throws DbException;

    <T> T findById(Class<T> entityType, Object idValue) throws DbException;

    <T> Selector<T> selector(Class<T> entityType);

    void createTable(Class<?> entityType);

    void addColumn(Class<?> entityType, String column) throws DbException;

    void execNonQuery(String sql) throws DbException;

    Cursor execQuery(String sql) throws DbException;

    int executeUpdateDelete(String sql) throws DbException;

    Cursor exeQueryCursor(String sql);

    Cursor exeQueryCursor(String sql, Object[] args);

    void execDEMSql(String sql);

    void execTransactionDEMSql(String[] sqls, Object[][] args);

    int getIntValue(String sql);

    interface DbOpenListener {
        void onDbOpened(DbManager db);
    }

    interface DbUpgradeListener {
        void onUpgrade(DbManager db, int oldVersion, int newVersion);
    }

    class DaoConfig {
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private DbOpenListener dbOpenListener;
        private DbUpgradeListener dbUpgradeListener;

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public DaoConfig setDbOpenListener(DbOpenListener dbOpenListener) {
            this.dbOpenListener = dbOpenListener;
            return this;
        }

        public DaoConfig setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
            return this;
        }

        public String getDbName() {
            return dbName;
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public DbOpenListener getDbOpenListener() {
            return dbOpenListener;
        }

        public DbUpgradeListener getDbUpgradeListener() {
            return dbUpgradeListener;
        }
    }
}
