/*
 * Holds one integer certified value with a plain getter and setter.
 */
package cn.com.jalmevan.im.imdialog.vp;

public class CertifiedBean {

    private int certified;


    public int getCertified() {
        return certified;
    }

    public void setCertified(int certified) {
        this.certified = certified;
    }
}
