/*
 * Holds version and download details as a serializable record filled through its setters, with no
 * logic beyond get and set.
 */
package cn.com.jalmevan.activity.user.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Keys without a matching setter are ignored rather than failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VersionBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String VERSION_NAME;
	/**
	 * MAJOR, MINOR and PATCH are strings, so comparing versions needs numeric parsing first;
	 * compared as text, "10" sorts before "9".
	 */
	private String MAJOR;
	private String MINOR;
	private String PATCH;
	private String RES_BASE_URL;
	private String QR_CODE_URL;
	private String APP_DOWN_URL;
	
	public String getVERSION_NAME() {
		return VERSION_NAME;
	}
	/**
	 * Each setter's parameter is the field name with its first letter lowercased, and it assigns
	 * the field directly.
	 */
	public void setVERSION_NAME(String vERSION_NAME) {
		VERSION_NAME = vERSION_NAME;
	}
	public String getMAJOR() {
		return MAJOR;
	}
	public void setMAJOR(String mAJOR) {
		MAJOR = mAJOR;
	}
	public String getMINOR() {
		return MINOR;
	}
	public void setMINOR(String mINOR) {
		MINOR = mINOR;
	}
	public String getPATCH() {
		return PATCH;
	}
	public void setPATCH(String pATCH) {
		PATCH = pATCH;
	}
	public String getRES_BASE_URL() {
		return RES_BASE_URL;
	}
	public void setRES_BASE_URL(String rES_BASE_URL) {
		RES_BASE_URL = rES_BASE_URL;
	}
	public String getQR_CODE_URL() {
		return QR_CODE_URL;
	}
	public void setQR_CODE_URL(String qR_CODE_URL) {
		QR_CODE_URL = qR_CODE_URL;
	}
	public String getAPP_DOWN_URL() {
		return APP_DOWN_URL;
	}
	public void setAPP_DOWN_URL(String aPP_DOWN_URL) {
		APP_DOWN_URL = aPP_DOWN_URL;
	}
	
}
