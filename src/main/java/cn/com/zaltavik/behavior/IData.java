/*
 * Storage contract split between a current table and the previously used table.
 */
package cn.com.zaltavik.behavior;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

interface IData<K extends AbstractDao<T, Long>, T> {
    void save(T tT);

    void update(T tT);

    T getLast();

    List<T> getLis();

    void clean();

    List<T> getLastList();

    void cleanLast();
}
