/*
 * Carries the student main page data as three lists of ball, topic and suggest entries, filled
 * through plain getters and setters; each list stays null until it is set.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.main;

import java.util.List;

public class FirstPageBean {
    List<BallInfoBean> ball_list;
    List<TopicInfoBean> topic_list;
    List<SuggestInfoBean> suggest_list;

    public List<BallInfoBean> getBall_list() {
        return ball_list;
    }

    public void setBall_list(List<BallInfoBean> ball_list) {
        this.ball_list = ball_list;
    }

    public List<TopicInfoBean> getTopic_list() {
        return topic_list;
    }

    public void setTopic_list(List<TopicInfoBean> topic_list) {
        this.topic_list = topic_list;
    }

    public List<SuggestInfoBean> getSuggest_list() {
        return suggest_list;
    }

    public void setSuggest_list(List<SuggestInfoBean> suggest_list) {
        this.suggest_list = suggest_list;
    }
}
