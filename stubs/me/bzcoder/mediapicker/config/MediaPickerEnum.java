// Stand-in for bzcoder SmartMediaPicker: what the picker may pick.
package me.bzcoder.mediapicker.config;

public enum MediaPickerEnum {
    PHOTO_PICKER, BOTH
}
