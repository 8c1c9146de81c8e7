/*
 * Callback interface with a single onClickNext method for a "next" click.
 */
package cn.com.telsalia.transaction.product;

public interface UcNextListener {
    void onClickNext();

}
