/*
 * Response model with one list of sections, each holding a single featured InfoDTO, a list of
 * ListDTO entries, an infoType and a title. It matches the section shape of AppIndexInfoResponse
 * but has no slideshow list. Its nested types are separate classes with the same simple names, so
 * imports must name the right outer class. All members are getter and setter pairs with no logic,
 * and getters return the stored objects themselves rather than copies.
 */
package com.pelrevan.yxybsf.bean.response;

import java.util.List;

public class AppWareInfoResponse {


    /**
     * Null until setIndexInfoList runs; check for null before iterating.
     */
    private List<IndexInfoListDTO> indexInfoList;

    public List<IndexInfoListDTO> getIndexInfoList() {
        return indexInfoList;
    }

    /**
     * Keeps the caller's List object, so later edits by the caller show through getIndexInfoList.
     */
    public void setIndexInfoList(List<IndexInfoListDTO> indexInfoList) {
        this.indexInfoList = indexInfoList;
    }

    /**
     * A section; info and list are set independently, so either may be null while the other holds
     * data.
     */
    public static class IndexInfoListDTO {
        private InfoDTO info;
        private String infoType;
        private List<ListDTO> list;
        private String title;


        /**
         * Returns the stored InfoDTO reference, so changes made through it alter this section.
         */
        public InfoDTO getInfo() {
            return info;
        }

        public String getInfoType() {
            return infoType;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public void setInfo(InfoDTO info) {
            this.info = info;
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
         * One entry with ten fields: it lacks the docPlay, videoM3u8FileAddress, hlsDocPlay and
         * picture id fields of the entry type in AppIndexInfoResponse.
         */
        public static class ListDTO {


            private String audition;
            private String childClassify;
            /**
             * Ids are int and read 0 when never set, so 0 cannot be told apart from a real zero
             * id.
             */
            private int courseDirectoryId;
            private int courseId;
            private int courseWareId;
            private String courseWareType;
            private String cover;
            private int designId;
            private String mainClassify;
            /**
             * price is a String, not a number; parse it before any arithmetic or comparison.
             */
            private String price;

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

            /**
             * Returns the text as stored, for example "0" or "9.90", without formatting.
             */
            public String getPrice() {
                return price;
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

            /**
             * Takes an int, so a caller holding a String id must parse it first.
             */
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
        }

        /**
         * Has the same ten fields as ListDTO plus introduce; the two share no supertype, so code
         * that handles both must read each one separately.
         */
        public static class InfoDTO {


            /**
             * These fields match ListDTO one for one, with the same int and String types.
             */
            private String audition;
            private String childClassify;
            private int courseDirectoryId;
            private int courseId;
            private int courseWareId;
            private String courseWareType;
            private String cover;
            private int designId;
            private String mainClassify;
            private String price;
            /**
             * The only field that ListDTO lacks; null when never set.
             */
            private String introduce;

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

            /**
             * Returns 0 when courseWareId was never set, since an int field cannot hold null.
             */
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

            public String getIntroduce() {
                return introduce;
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

            /**
             * Stores the String as given; no length or content check is made.
             */
            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }
        }
    }
}
