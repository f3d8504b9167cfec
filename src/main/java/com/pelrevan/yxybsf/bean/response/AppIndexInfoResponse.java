/*
 * Response model for index data: a list of titled sections, each holding course entries, and a
 * separate list of slideshow images. Every type is a plain bean of private fields with getters and
 * setters; nothing is computed, checked or converted. Getters hand back the stored List itself and
 * setters keep the caller's List, so an edit through either side is shared. Int fields read 0 and
 * object fields null when never set, and nothing marks which of them were filled.
 */
package com.pelrevan.yxybsf.bean.response;

import java.util.List;

public class AppIndexInfoResponse {

    /**
     * Null until setIndexInfoList runs; it may also be empty, so callers check both.
     */
    private List<IndexInfoListDTO> indexInfoList;
    /**
     * Independent of indexInfoList; either list can be set without the other.
     */
    private List<IndexSlideshowListDTO> indexSlideshowList;

    /**
     * Returns the stored reference, not a copy; callers must check for null before iterating.
     */
    public List<IndexInfoListDTO> getIndexInfoList() {
        return indexInfoList;
    }

    public List<IndexSlideshowListDTO> getIndexSlideshowList() {
        return indexSlideshowList;
    }

    public void setIndexInfoList(List<IndexInfoListDTO> indexInfoList) {
        this.indexInfoList = indexInfoList;
    }

    public void setIndexSlideshowList(List<IndexSlideshowListDTO> indexSlideshowList) {
        this.indexSlideshowList = indexSlideshowList;
    }

    /**
     * One slideshow image: src, sourcePath and sourceServer are kept as separate Strings, and no
     * code here joins them into one location.
     */
    public static class IndexSlideshowListDTO {


        private String resolution;
        /**
         * sourceId and sourceSize are int, so an absent value reads 0 and cannot be told apart
         * from a real zero.
         */
        private int sourceId;
        private String sourceName;
        private String sourcePath;
        private String sourceServer;
        private int sourceSize;
        private String src;

        /**
         * Defaults to false; it is read through isBackPic, the boolean is-prefix form.
         */
        private boolean backPic;

        public String getResolution() {
            return resolution;
        }

        public int getSourceId() {
            return sourceId;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getSourcePath() {
            return sourcePath;
        }

        public String getSourceServer() {
            return sourceServer;
        }

        public int getSourceSize() {
            return sourceSize;
        }

        public boolean isBackPic() {
            return backPic;
        }

        public String getSrc() {
            return src;
        }

        public void setBackPic(boolean backPic) {
            this.backPic = backPic;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public void setSourcePath(String sourcePath) {
            this.sourcePath = sourcePath;
        }

        public void setSourceServer(String sourceServer) {
            this.sourceServer = sourceServer;
        }

        public void setSourceSize(int sourceSize) {
            this.sourceSize = sourceSize;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }

    /**
     * One section: infoType and title describe it and list holds its entries; nothing ties
     * infoType to which entry fields are filled.
     */
    public static class IndexInfoListDTO {

        private String infoType;
        private List<ListDTO> list;
        private String title;


        public String getInfoType() {
            return infoType;
        }

        /**
         * Returns the entry list itself, or null when it was never set.
         */
        public List<ListDTO> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public void setInfoType(String infoType) {
            this.infoType = infoType;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * One entry in a section. It has five more fields than the ListDTO nested in
         * AppWareInfoResponse; the two are distinct types with no shared supertype, so one cannot
         * be passed where the other is expected.
         */
        public static class ListDTO {

            private String audition;
            private String childClassify;
            /**
             * courseDirectoryId, courseId, courseWareId and designId are int and read 0 when
             * missing.
             */
            private int courseDirectoryId;
            private int courseId;
            private int courseWareId;
            private String courseWareType;
            private String cover;
            private int designId;
            private String mainClassify;
            /**
             * price is text; code that adds or compares prices must parse it first, for example
             * "9.90" into a number.
             */
            private String price;
            /**
             * docPlay, videoM3u8FileAddress and hlsDocPlay are three separate Strings; this class
             * does not choose between them, and any of them may be null.
             */
            private String docPlay;
            private String videoM3u8FileAddress;
            /**
             * picSourceId and the id after it are int, default to 0, and are kept apart from the
             * cover String.
             */
            private int picSourceId;
            private int tencentPicSourceId;
            private String hlsDocPlay;

            public String getAudition() {
                return audition;
            }

            public String getChildClassify() {
                return childClassify;
            }

            public int getCourseDirectoryId() {
                return courseDirectoryId;
            }

            public int getCourseId() {
                return courseId;
            }

            public int getCourseWareId() {
                return courseWareId;
            }

            public String getCourseWareType() {
                return courseWareType;
            }

            public String getCover() {
                return cover;
            }

            public int getDesignId() {
                return designId;
            }

            public String getMainClassify() {
                return mainClassify;
            }

            public String getPrice() {
                return price;
            }

            public String getDocPlay() {
                return docPlay;
            }

            /**
             * Returns the stored String unchanged; no format check is made.
             */
            public String getVideoM3u8FileAddress() {
                return videoM3u8FileAddress;
            }

            public int getPicSourceId() {
                return picSourceId;
            }

            public int getTencentPicSourceId() {
                return tencentPicSourceId;
            }

            public String getHlsDocPlay() {
                return hlsDocPlay;
            }

            public void setAudition(String audition) {
                this.audition = audition;
            }

            public void setChildClassify(String childClassify) {
                this.childClassify = childClassify;
            }

            public void setCourseDirectoryId(int courseDirectoryId) {
                this.courseDirectoryId = courseDirectoryId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public void setCourseWareId(int courseWareId) {
                this.courseWareId = courseWareId;
            }

            public void setCourseWareType(String courseWareType) {
                this.courseWareType = courseWareType;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setDesignId(int designId) {
                this.designId = designId;
            }

            public void setMainClassify(String mainClassify) {
                this.mainClassify = mainClassify;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setDocPlay(String docPlay) {
                this.docPlay = docPlay;
            }

            public void setVideoM3u8FileAddress(String videoM3u8FileAddress) {
                this.videoM3u8FileAddress = videoM3u8FileAddress;
            }

            public void setPicSourceId(int picSourceId) {
                this.picSourceId = picSourceId;
            }

            public void setTencentPicSourceId(int tencentPicSourceId) {
                this.tencentPicSourceId = tencentPicSourceId;
            }

            public void setHlsDocPlay(String hlsDocPlay) {
                this.hlsDocPlay = hlsDocPlay;
            }
        }
    }
}
