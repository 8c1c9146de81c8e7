/*
 * Fetches a QR code for an org id and passes each stage of the request to the view. The start
 * shows the loading view, a parsed OrgQRCode goes to showQRCodeInfo, and the end shows either the
 * success view or the error view, depending on the result. mType decides which data-source call is
 * made.
 */
package cn.com.jalmevan.relation.widget.QRCode;

import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.OrgQRCode;
import cn.com.jalmevan.relation.model.org.OrgQRCodeDS;

public class FriendQRCodePresenter implements FriendQRCodeContract.IPresenter, IBeanTypes {
    private FriendQRCodeContract.IView mView;
    private String mTag;
    private int mType;

    public FriendQRCodePresenter(FriendQRCodeContract.IView view, String tag, int type) {
        this.mView = view;
        this.mTag = tag;
        this.mType = type;
    }

    @Override
    public void getQRCodeInfo(String orgId) {
        // A new listener is built on each call, tagged with mTag and parsing into OrgQRCode.
        RequestListner<OrgQRCode> requestListner = new RequestListner<OrgQRCode>(mTag, OrgQRCode.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    mView.showSuccessView();
                } else {
                    mView.showOtherErrorView(e);
                }
            }

            @Override
            public boolean onSuccess(OrgQRCode orgQRCode) throws Exception {
                mView.showQRCodeInfo(orgQRCode);
                return super.onSuccess(orgQRCode);
            }
        };

        // Only QRCODE_FRIEND and QRCODE_CLUB start a request; for any other type the method
        // returns and the view gets no callback.
        switch (mType) {
            case QRCODE_FRIEND:
                OrgQRCodeDS.getOrgQRCodeInfo(orgId, requestListner);
                break;
            case QRCODE_CLUB:
                OrgQRCodeDS.getFreindSheTuanQrCode(orgId, requestListner);
                break;
        }
    }
}
