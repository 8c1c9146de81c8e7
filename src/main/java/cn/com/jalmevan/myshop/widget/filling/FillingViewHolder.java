package cn.com.jalmevan.myshop.widget.filling;

import java.io.Serializable;

public class FillingViewHolder implements Serializable {
}
