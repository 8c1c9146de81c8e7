package cn.com.jalmevan.model.user;

import java.io.Serializable;

public class PayWayBean implements Serializable {

}
