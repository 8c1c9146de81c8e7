/*
 * Declares an empty type with no fields or methods.
 */
package cn.com.jalmevan.relation.model.aboutMe;

public class UserFeedBean {
}
