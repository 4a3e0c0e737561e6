package com.rentarel.anker.core.sqlite;

/**
 * Database access for DataManager. Nothing is declared yet; the greenDAO session comes from
 * AppModule.provideDaoSession.
 */
public interface SQLiteHelper {
}
