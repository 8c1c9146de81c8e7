package cn.com.jalmevan.kj.com.jalmevan.shop.fragment;

/**
 * The all-résumés page of the student search results: the StudentFragment list.
 */
public class StudentCompleteFragment extends StudentFragment {
}
