/*
 * Ties a helper to a fragment that is also an ISeckillView, keeping it typed as both in
 * seckillView. seckillRequest runs a request through BaseHelper with a LdingDialogRequestListner
 * whose callbacks defer to the superclass.
 */
package cn.com.jalmevan.alybuy.seckill;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.net.ResultMessage;

public class SeckillHelper <T extends BaseFragment & ISeckillView> extends BaseHelper {
    private T seckillView;
    public SeckillHelper(T baseFragment) {
        super(baseFragment);
        this.seckillView = baseFragment;
    }

    public void seckillRequest(){
        request(null, new LdingDialogRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage.isSuccess()){

                }
            }
        });
    }
}
