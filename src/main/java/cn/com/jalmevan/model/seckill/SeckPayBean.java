package cn.com.jalmevan.model.seckill;

import java.io.Serializable;

public class SeckPayBean implements Serializable {

}
