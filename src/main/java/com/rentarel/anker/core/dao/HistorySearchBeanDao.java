/*
 * Maps HistorySearchBean objects to the HISTORY_SEARCH_BEAN table for greenDAO: it creates and
 * drops the table, binds entity values into statements and rebuilds entities from cursor rows. One
 * column order is kept in all of them: id, searchTimestamp, searchKey, searchType, at cursor
 * positions 0 to 3 and bind positions 1 to 4. The Properties ordinals follow the same order, so a
 * change to a column must be made in every place at once.
 */
package com.rentarel.anker.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rentarel.anker.core.bean.sqlite.HistorySearchBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HistorySearchBeanDao extends AbstractDao<HistorySearchBean, Long> {

    public static final String TABLENAME = "HISTORY_SEARCH_BEAN";

    public HistorySearchBeanDao(DaoConfig config) {
        super(config);
    }

    public HistorySearchBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this at each database open does nothing when the table
        // already exists, instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The _id column is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting with no id bound lets
        // SQLite assign the row id, which updateKeyAfterInsert then copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_SEARCH_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEARCH_TIMESTAMP\" INTEGER," + // 1: searchTimestamp
                "\"SEARCH_KEY\" TEXT," + // 2: searchKey
                "\"SEARCH_TYPE\" TEXT);"); // 3: searchType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that was never created is a no-op rather than an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_SEARCH_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Overrides greenDAO's statement-abstraction form; it must bind exactly as the SQLiteStatement
     * overload below does, because either one may be used depending on the database wrapper.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HistorySearchBean entity) {
        // Clearing first matters because statements are reused: a null field is skipped below, and
        // without the clear it would keep the previous entity's value instead of becoming SQL
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based; position 1 is _id, so a new entity with a null id leaves
            // it unbound and the row gets an auto-assigned key.
            stmt.bindLong(1, id);
        }
 
        Long searchTimestamp = entity.getSearchTimestamp();
        if (searchTimestamp != null) {
            stmt.bindLong(2, searchTimestamp);
        }
 
        String searchKey = entity.getSearchKey();
        if (searchKey != null) {
            stmt.bindString(3, searchKey);
        }
 
        String searchType = entity.getSearchType();
        if (searchType != null) {
            stmt.bindString(4, searchType);
        }
    }

    /**
     * Same binding order and null-skipping as the DatabaseStatement overload, for the raw Android
     * statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistorySearchBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long searchTimestamp = entity.getSearchTimestamp();
        if (searchTimestamp != null) {
            stmt.bindLong(2, searchTimestamp);
        }
 
        String searchKey = entity.getSearchKey();
        if (searchKey != null) {
            stmt.bindString(3, searchKey);
        }
 
        String searchType = entity.getSearchType();
        if (searchType != null) {
            stmt.bindString(4, searchType);
        }
    }

    /**
     * The key is column 0 relative to offset; a NULL _id reads as a null key rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistorySearchBean readEntity(Cursor cursor, int offset) {
        HistorySearchBean entity = new HistorySearchBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // searchTimestamp
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // searchKey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // searchType
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place, in the same column order as the constructor form, for
     * refresh operations.
     */
    @Override
    public void readEntity(Cursor cursor, HistorySearchBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchTimestamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSearchKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSearchType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * Called after an insert with SQLite's row id; writing it into the entity keeps the object and
     * its row linked, so later updates and deletes find the same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(HistorySearchBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HistorySearchBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistorySearchBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao update and refresh these entities rather than treating them
     * as read-only.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity HistorySearchBean. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SearchTimestamp = new Property(1, Long.class, "searchTimestamp", false, "SEARCH_TIMESTAMP");
        public final static Property SearchKey = new Property(2, String.class, "searchKey", false, "SEARCH_KEY");
        public final static Property SearchType = new Property(3, String.class, "searchType", false, "SEARCH_TYPE");
    }

}
