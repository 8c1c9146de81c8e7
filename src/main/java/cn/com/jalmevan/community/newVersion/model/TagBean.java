package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;

/**
 * A label of a new post (labelsVO); its fields come with the community screens that fill it.
 */
public class TagBean implements Serializable {
}
