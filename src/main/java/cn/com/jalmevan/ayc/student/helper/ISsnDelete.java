/*
 * Called by AycBlogSsnHelper only after the server confirms that a delete succeeded.
 */
package cn.com.jalmevan.ayc.student.helper;

/**
 * 删除后 刷新列表数据.
 */

public interface ISsnDelete {

    void delete();
}
