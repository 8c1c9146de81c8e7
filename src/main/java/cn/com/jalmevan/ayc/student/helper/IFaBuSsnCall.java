/*
 * Receives the delete, modify or cancel choice made in FaBuSsnHelper's list dialog.
 */
package cn.com.jalmevan.ayc.student.helper;

public interface IFaBuSsnCall {
    void delete();
    void modify();
    void cancel();

}
