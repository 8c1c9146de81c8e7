/*
 * Receives the SsnIconBean of the icon that was tapped in FaBuSsnChoseImgAdapter.
 */
package cn.com.jalmevan.ayc.student.helper;

public interface IChoserImg {
    void choseImg(SsnIconBean bean);
}
