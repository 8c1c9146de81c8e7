package cn.com.jalmevan.relation.model.org;

import cn.com.jalmevan.relation.model.org.qrcode.BaseQRCode;
import java.io.Serializable;

/**
 * The QR code of an organisation.
 */
public class OrgQRCode extends BaseQRCode implements Serializable {
}
