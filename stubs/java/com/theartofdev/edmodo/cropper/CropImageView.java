// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper, not served by any
// registry): the option enums the app passes to CropImage.activity(..).
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum CropShape { RECTANGLE, OVAL }

    public enum ScaleType { FIT_CENTER, CENTER, CENTER_CROP, CENTER_INSIDE }
}
