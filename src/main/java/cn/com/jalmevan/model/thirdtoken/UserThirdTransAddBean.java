package cn.com.jalmevan.model.thirdtoken;

import java.io.Serializable;

public class UserThirdTransAddBean implements Serializable {

}
