/*
 * Exposes the seven views of the group QR code layout as public final fields and keeps the bean
 * they show. A subclass supplies the views through the constructor and implements setBean, while
 * getBean returns whatever bean was last stored. The static inflate methods build a new view tree
 * for this layout with the default binding component, and bind attaches a binding to a view
 * already inflated from it.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

/**
 * Base binding of im_fragment_group_qr_code: a group chat's QR code card (avatar, name, code, hint) with save and
 * share buttons.
 */
public abstract class ImFragmentGroupQrCodeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout groupQRCode;

    @NonNull
    public final android.widget.ImageView groupAvatar;

    @NonNull
    public final cn.com.jalmevan.im.imwidget.CstGroupImageView groupAvatarList;

    @NonNull
    public final android.widget.TextView groupName;

    @NonNull
    public final android.widget.TextView groupHint;

    @NonNull
    public final android.widget.TextView groupQRCodeSave;

    @NonNull
    public final android.widget.TextView groupQRCodeShare;

    @Bindable
    protected cn.com.jalmevan.im.imdialog.vp.GroupQRCodeBean mBean;

    /**
     * Stores each view in the field of the same name. The int is the count of observable fields,
     * passed on to ViewDataBinding.
     */
    protected ImFragmentGroupQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout groupQRCode, android.widget.ImageView groupAvatar, cn.com.jalmevan.im.imwidget.CstGroupImageView groupAvatarList, android.widget.TextView groupName, android.widget.TextView groupHint, android.widget.TextView groupQRCodeSave, android.widget.TextView groupQRCodeShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupQRCode = groupQRCode;
        this.groupAvatar = groupAvatar;
        this.groupAvatarList = groupAvatarList;
        this.groupName = groupName;
        this.groupHint = groupHint;
        this.groupQRCodeSave = groupQRCodeSave;
        this.groupQRCodeShare = groupQRCodeShare;
    }

    public abstract void setBean(@Nullable cn.com.jalmevan.im.imdialog.vp.GroupQRCodeBean bean);

    @Nullable
    public cn.com.jalmevan.im.imdialog.vp.GroupQRCodeBean getBean() {
        return mBean;
    }

    @NonNull
    public static ImFragmentGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates im_fragment_group_qr_code and returns the binding the default
        // component makes for it. With attachToRoot false, the parent only supplies layout params.
        return ViewDataBinding.<ImFragmentGroupQrCodeBinding>inflateInternal(inflater, R.layout.im_fragment_group_qr_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImFragmentGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add the returned root view to a container
        // itself.
        return ViewDataBinding.<ImFragmentGroupQrCodeBinding>inflateInternal(inflater, R.layout.im_fragment_group_qr_code, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ImFragmentGroupQrCodeBinding bind(@NonNull View view) {
        // For a view inflated from im_fragment_group_qr_code, returns its binding cast to this
        // type.
        return (ImFragmentGroupQrCodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.im_fragment_group_qr_code);
    }
}
