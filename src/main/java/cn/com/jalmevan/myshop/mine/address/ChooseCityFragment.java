package cn.com.jalmevan.myshop.mine.address;

import java.io.Serializable;

public class ChooseCityFragment implements Serializable {
}
