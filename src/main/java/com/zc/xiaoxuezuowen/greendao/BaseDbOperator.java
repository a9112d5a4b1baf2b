package com.zc.xiaoxuezuowen.greendao;

import java.util.List;

/**
 * GreenDao公共方法
 *
 */
public abstract class BaseDbOperator<T> {

    /**
     * 单个插入到数据库
     *
     * @param t
     */
    public abstract void add(T t);

    /**
     * 多个插入到数据库
     *
     * @param t
     */
    public abstract void addMore(T t);

    /**
     * 查询一个
     * @param sort
     * @param grade
     */
    public abstract T queryOne(T sort, int grade);

    /**
     * 根据条件查询多个
     * @param t
     */
    public abstract List<?> queryMore(T t);

    /**
     * 查询全部
     */
    public abstract List<?> queryAll();

    /**
     * 删除一个
     */
    public abstract void delete(T t);

    /**
     * 删除所有
     */
    public abstract void deleteAll();
}
