// Stand-in for YImagePicker (com.ypx.imagepicker), which no registry serves here: one picked
// image; path is the local file of the cropped image.
package com.ypx.imagepicker.bean;

public class ImageItem {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
