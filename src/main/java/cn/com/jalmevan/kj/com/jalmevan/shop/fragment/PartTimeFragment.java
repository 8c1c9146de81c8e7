package cn.com.jalmevan.kj.com.jalmevan.shop.fragment;

/**
 * The part-time positions page of the student search results: the PartTimeJob list.
 */
public class PartTimeFragment extends PartTimeJob {
}
