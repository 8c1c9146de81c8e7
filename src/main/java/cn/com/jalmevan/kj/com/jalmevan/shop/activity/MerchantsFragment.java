/*
 * Declares an empty Fragment subclass with no members or added behavior.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import androidx.fragment.app.Fragment;

public class MerchantsFragment extends Fragment {
}
