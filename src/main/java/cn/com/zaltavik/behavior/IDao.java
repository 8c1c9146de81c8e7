/*
 * Empty package-private class with no members or behavior.
 */
package cn.com.zaltavik.behavior;

class IDao {
}
