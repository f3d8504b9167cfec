// Stand-in for YImagePicker (com.ypx.imagepicker), which no registry serves here: one picked
// image; path (and cropUrl) is the local file of the cropped image.
package com.ypx.imagepicker.bean;

public class ImageItem {

    private String path;
    private String cropUrl;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCropUrl() {
        return cropUrl;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }
}
