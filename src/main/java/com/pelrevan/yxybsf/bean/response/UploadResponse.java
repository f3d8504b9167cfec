/*
 * Holds eight independent mutable values with pass-through accessors and no checks between them;
 * fields that are never set read as null or 0.
 */
package com.pelrevan.yxybsf.bean.response;

public class UploadResponse {

    /**
     * The checksum is kept as given; nothing here computes it or compares it with anything found
     * at sourcePath.
     */
    private String checksum;
    private int commonSourceId;
    private String resolution;
    /**
     * As an int, this field tops out at 2147483647, so a larger length cannot be represented here.
     */
    private int sourceLength;
    private String sourceName;
    private String sourcePath;
    /**
     * Any int is accepted, and the class attaches no meaning to particular state values.
     */
    private int state;
    private String thumb;

    public String getChecksum() {
        return checksum;
    }

    public int getCommonSourceId() {
        return commonSourceId;
    }

    public String getResolution() {
        return resolution;
    }

    public int getSourceLength() {
        return sourceLength;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public int getState() {
        return state;
    }

    public String getThumb() {
        return thumb;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setCommonSourceId(int commonSourceId) {
        this.commonSourceId = commonSourceId;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSourceLength(int sourceLength) {
        this.sourceLength = sourceLength;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
