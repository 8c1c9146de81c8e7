/*
 * Supplies a LastData for a given starting position.
 */
package cn.com.jalmevan.adapter;

public interface IGetLastData<T> {
    public LastData<T> getLastData(int positionStart);
}
