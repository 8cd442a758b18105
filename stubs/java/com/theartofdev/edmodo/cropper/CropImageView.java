// Replacement for the image cropping library (not served): the guideline setting its callers pass.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines {ON}
}
