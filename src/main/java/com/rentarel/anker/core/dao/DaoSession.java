/*
 * Owns the per-session data access objects for the local greenDAO database; here that is a single
 * one, for search-history rows. The constructor clones the shared configuration so this session
 * gets its own identity scope, builds the table accessor on it and registers it by entity class.
 * Generic session calls can then route HistorySearchBean entities to that accessor.
 */
package com.rentarel.anker.core.dao;

import com.rentarel.anker.core.bean.sqlite.HistorySearchBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig historySearchBeanDaoConfig;

    private final HistorySearchBeanDao historySearchBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same config map. Without the clone, sessions would share cached entities.
        historySearchBeanDaoConfig =
                daoConfigMap.get(HistorySearchBeanDao.class).clone();
        // The scope type decides whether loaded entities are cached and reused; it must be set
        // before the dao is built on this config.
        historySearchBeanDaoConfig.initIdentityScope(type);

        historySearchBeanDao = new HistorySearchBeanDao(historySearchBeanDaoConfig, this);

        // Registration lets AbstractDaoSession methods such as insert(entity) or load(Class, key)
        // find this dao from the entity's class.
        registerDao(HistorySearchBean.class, historySearchBeanDao);
    }

    /**
     * Drops only cached entity instances; rows in the database are untouched, and later loads read
     * fresh objects from disk.
     */
    public void clear() {
        historySearchBeanDaoConfig.clearIdentityScope();
    }

    public HistorySearchBeanDao getHistorySearchBeanDao() {
        return historySearchBeanDao;
    }

}
