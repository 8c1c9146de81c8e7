/*
 * An activity that adds nothing to CommonActivity; all behaviour is inherited.
 */
package cn.com.telsalia.transaction.order;

import cn.com.telsalia.base.CommonActivity;

public class OrderListActivity extends CommonActivity {

}
