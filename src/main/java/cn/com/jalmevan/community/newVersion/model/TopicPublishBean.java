package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;

/**
 * The body of a new topic (CommunityRequestUtils.getTopicPublish); its fields come with the
 * community screens that fill it.
 */
public class TopicPublishBean implements Serializable {
}
