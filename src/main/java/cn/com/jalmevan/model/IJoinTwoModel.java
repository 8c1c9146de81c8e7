package cn.com.jalmevan.model;

/**
 * What the join application form fills in from an earlier application: name, sex, phone, words,
 * flower name and its id.
 */
public interface IJoinTwoModel {

    String getJoinName();

    /**
     * Sex is an int code whose values are not defined here.
     */
    int getJoinSex();

    String getJoinPhone();

    String getJoinWords();

    String getJoinFlowerName();

    String getJoinFlowerId();
}
