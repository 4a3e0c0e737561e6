/*
 * An empty implementation that Dagger constructs through its injectable no-argument constructor.
 */
package com.rentarel.anker.core.sqlite;

import javax.inject.Inject;

public class SQLiteHelperImpl implements SQLiteHelper {

    @Inject
    public SQLiteHelperImpl() {
    }
}
