// Stand-in for bzcoder SmartMediaPicker: the image loader a picker would draw its thumbnails with.
// The stand-in picker shows no gallery, so it asks its engine for nothing.
package me.bzcoder.mediapicker;

public interface ImageEngine {
}
