/*
 * A factory in Dagger's shape: create always returns the one static instance, while get and
 * newSQLiteHelperImpl each construct a fresh, unscoped SQLiteHelperImpl.
 */
package com.rentarel.anker.core.sqlite;

import dagger.internal.Factory;

public final class SQLiteHelperImpl_Factory implements Factory<SQLiteHelperImpl> {
    private static final SQLiteHelperImpl_Factory INSTANCE = new SQLiteHelperImpl_Factory();

    @Override
    public SQLiteHelperImpl get() {
        return new SQLiteHelperImpl();
    }

    public static SQLiteHelperImpl_Factory create() {
        return INSTANCE;
    }

    public static SQLiteHelperImpl newSQLiteHelperImpl() {
        return new SQLiteHelperImpl();
    }
}
