package cn.com.jalmevan.relation.widget.QRCode;

import android.content.Context;

/**
 * The QR code of an organisation (type 1) or a club (type 2), shown as FriendQRCodeDialog shows
 * it: screen at full brightness, the code fetched anew when its time runs out.
 */
public class FriendOrgQRCodeDialog extends FriendQRCodeDialog {

    /**
     * Passes everything on unchanged; type is 1 for an organisation and 2 for a club.
     */
    public FriendOrgQRCodeDialog(Context context, String tag, String orgId, int type) {
        super(context, tag, orgId, type);
    }
}
