package cn.com.jalmevan.ayc.model.user;

/**
 * A student's profile as the server holds it: the editable profile (StudentAdd) that a copy of it
 * starts from.
 */
public class StudentInfo extends StudentAdd {
}
