/*
 * Request body a mentor's publish form fills through setters. It has no getters, so its values are
 * read only when the object is serialized. Being Serializable, it can be carried in a Bundle
 * between screens, and its PkTaskAdd is serialized with it.
 */
package cn.com.jalmevan.ayc.model.task;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A task a mentor publishes (times in seconds, city and sub type as AycCommonData codes, highlights
 * by id, with its PK task).
 */
public class TaskAdd implements Serializable {
    private String mentor_id;
    private String title;
    private int sub_type;
    private int salary;
    private int enroll_count;
    private int signup_count;
    private long task_start_time;
    private long task_end_time;
    private long enroll_end_time;
    private int city;
    private String description;
    private String harvet;
    private ArrayList<Integer> highlights;
    private PkTaskAdd pk_task;

    public void setMentor_id(String mentor_id) {
        this.mentor_id = mentor_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public void setEnroll_count(int enroll_count) {
        this.enroll_count = enroll_count;
    }

    public void setSignup_count(int signup_count) {
        this.signup_count = signup_count;
    }

    public void setTask_start_time(long task_start_time) {
        this.task_start_time = task_start_time;
    }

    public void setTask_end_time(long task_end_time) {
        this.task_end_time = task_end_time;
    }

    public void setEnroll_end_time(long enroll_end_time) {
        this.enroll_end_time = enroll_end_time;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHarvet(String harvet) {
        this.harvet = harvet;
    }

    public void setHighlights(ArrayList<Integer> highlights) {
        // The list is stored as given, not copied, so later changes to the caller's list show up
        // in this task.
        this.highlights = highlights;
    }

    public void setPk_task(PkTaskAdd pk_task) {
        // Kept by reference like the highlights, so edits made to the PkTaskAdd after this call
        // are sent too.
        this.pk_task = pk_task;
    }
}
