/*
 * Stores and reads ItemBean rows through the application's shared GreenDao session. The add method
 * first looks for a stored row with the same sort and grade and copies its uid onto the new bean,
 * so insertOrReplace targets that row. addMore writes a whole list in one transaction with no such
 * lookup. The queries filter by sort and grade, by OkFlag, or by grade alone.
 */
package com.zc.xiaoxuezuowen.greendao;

import com.zc.xiaoxuezuowen.MyApplication;
import com.zc.xiaoxuezuowen.bean.ItemBean;
import com.zc.xiaoxuezuowen.bean.ItemBeanDao;

import java.util.List;

/**
 * 作文GreenDao操作类
 *
 */
public class ItemBeanOperator extends BaseDbOperator {

    /**
     * 插入到数据库
     *
     * @param item
     */
    @Override
    public void add(Object item) {
        ItemBean bean = (ItemBean) item;
        final ItemBeanDao dao = MyApplication.getDaoSession().getItemBeanDao();
        ItemBean temp = (ItemBean) queryOne(bean.getSort(), bean.getGrade());
        if (temp != null) {
            // Reusing the stored uid makes insertOrReplace write over the existing sort and grade
            // entry rather than keep a second one.
            bean.setUid(temp.getUid());
        }
        dao.insertOrReplace(bean);
    }

    /**
     * 多个插入到数据库
     *
     * @param beans
     */
    @Override
    public void addMore(Object beans) {
        final List<ItemBean> list = (List<ItemBean>) beans;
        final ItemBeanDao dao = MyApplication.getDaoSession().getItemBeanDao();
        // A null or empty list returns before any transaction is opened.
        if (list == null || list.isEmpty()) {
            return;
        }
        // runInTx wraps all inserts in one transaction, so they commit together or roll back
        // together if one throws.
        dao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    ItemBean bean = list.get(i);
                    // No sort and grade lookup happens here, so each bean's own uid decides which
                    // row is replaced.
                    dao.insertOrReplace(bean);
                }
            }
        });
    }

    /**
     * 根据分类和年级查找一个
     * @param sort
     * @param grade
     * @return
     */
    @Override
    public Object queryOne(Object sort, int grade) {
        ItemBeanDao dao = MyApplication.getDaoSession().getItemBeanDao();
        // Returns null when no row matches both sort and grade.
        return dao.queryBuilder().where(ItemBeanDao.Properties.Sort.eq(sort), ItemBeanDao.Properties.Grade.eq(grade)).unique();
    }

    /**
     * 相同OK_FLAG
     * @param t
     * @return
     */
    @Override
    public List<?> queryMore(Object t) {
        ItemBeanDao dao = MyApplication.getDaoSession().getItemBeanDao();
        return dao.queryBuilder().where(ItemBeanDao.Properties.OkFlag.eq(t)).list();
    }

    /**
     * 根据年级查询
     * @param t
     * @return
     */
    public List<ItemBean> queryListWithGrade(Object t) {
        ItemBeanDao dao = MyApplication.getDaoSession().getItemBeanDao();
        return dao.queryBuilder().where(ItemBeanDao.Properties.Grade.eq(t)).list();
    }

    /**
     * 查询所有
     * @return
     */
    @Override
    public List<?> queryAll() {
        ItemBeanDao dao = MyApplication.getDaoSession().getItemBeanDao();
        // No where clause, so every stored ItemBean is returned.
        return dao.queryBuilder().build().list();
    }

    /**
     * 删除一个
     * @param t
     */
    @Override
    public void delete(Object t) {

    }

    /**
     * 删除全部
     */
    @Override
    public void deleteAll() {

    }
}
