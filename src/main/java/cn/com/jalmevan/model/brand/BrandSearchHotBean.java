package cn.com.jalmevan.model.brand;

import java.io.Serializable;

public class BrandSearchHotBean implements Serializable {

}
