/*
 * Event carrying the id of the newly chosen school, fixed at construction.
 */
package cn.com.jalmevan.eventbus;

public class SchoolChangeEvent {

    private String schoolId;


    public String getSchoolId() {
        return schoolId;
    }

    public SchoolChangeEvent(String schoolId) {

        this.schoolId = schoolId;
    }
}
