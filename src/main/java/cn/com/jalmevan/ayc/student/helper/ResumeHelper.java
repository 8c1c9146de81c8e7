/*
 * Turns an education level number into a degree label: 3 doctorate, 2 master's, 1 bachelor's. Any
 * other value, including 0 or a negative number, gives the junior college label.
 */
package cn.com.jalmevan.ayc.student.helper;

public class ResumeHelper {
    public static String getEducation(int education) {
        switch (education) {
            case 3:
                return "博士";
            case 2:
                return "硕士";
            case 1:
                return "本科";
            default:
                return "专科";
        }
    }
}
