/*
 * A greenDAO session that owns a single DAO, for ItemBean. The constructor takes the prepared
 * DaoConfig for ItemBeanDao and builds the DAO on a copy of it. It then registers that DAO so
 * generic session calls on ItemBean objects reach it.
 */
package com.zc.xiaoxuezuowen.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig itemBeanDaoConfig;

    private final ItemBeanDao itemBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The shared config is cloned so that the identity scope set up here belongs to this
        // session only.
        itemBeanDaoConfig = daoConfigMap.get(ItemBeanDao.class).clone();
        itemBeanDaoConfig.initIdentityScope(type);

        itemBeanDao = new ItemBeanDao(itemBeanDaoConfig, this);

        // Registration lets the session's generic calls (insert, load, delete by entity class)
        // find this DAO for ItemBean.
        registerDao(ItemBean.class, itemBeanDao);
    }

    public ItemBeanDao getItemBeanDao() {
        return itemBeanDao;
    }
}
