// Stand-in for the maker's library (not served): an ordered select of all rows of one entity table.
package com.bytsh.bytshlib.xutils.db;

import android.database.Cursor;

import com.bytsh.bytshlib.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

public final class Selector<T> {
    private final DbManagerImpl db;
    private final Class<T> entityType;
    private final StringBuilder orderBy = new StringBuilder();

    Selector(DbManagerImpl db, Class<T> entityType) {
        this.db = db;
        this.entityType = entityType;
    }

    public Selector<T> orderBy(String columnName, boolean desc) {
        orderBy.append(orderBy.length() == 0 ? " ORDER BY " : ", ")
                .append(EntityTable.quote(columnName)).append(desc ? " DESC" : " ASC");
        return this;
    }

    public List<T> findAll() throws DbException {
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            EntityTable table = EntityTable.of(entityType);
            // With no such table this stub throws DbException, whereas xUtils findAll returns
            // null.
            cursor = db.getDatabase().rawQuery("SELECT * FROM " + EntityTable.quote(table.name) + orderBy, null);
            while (cursor.moveToNext()) {
                result.add(entityType.cast(table.newEntity(cursor)));
            }
        } catch (RuntimeException | ReflectiveOperationException e) {
            throw new DbException(e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
