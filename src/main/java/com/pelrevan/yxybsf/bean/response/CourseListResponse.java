/*
 * Holds one page of a grouped course listing as nested mutable beans. The outer object carries the
 * paging fields, a list of groups and a small result block, and each group carries its own list of
 * course entries. Each type is built with its default constructor, filled through setters and read
 * through getters, with no validation or derived values. Lists and the result block stay null
 * until set, numbers stay 0 and booleans false.
 */
package com.pelrevan.yxybsf.bean.response;

import java.util.List;

public class CourseListResponse {

   /**
    * Stored independently of total and of the list, so nothing here checks that hasNextPage agrees
    * with how many entries were received.
    */
   private boolean hasNextPage;
   /**
    * Null until setList runs; the getter hands back this same list object, so changes made through
    * it alter this response.
    */
   private List<ListDTO> list;
   private ResultDTO result;
   /**
    * A plain int with no link to the length of list, and it may differ from that length.
    */
   private int total;
   /**
    * Getters return fields unchanged, including null for the list and the result block when they
    * were never set.
    */
   public boolean isHasNextPage() {
      return hasNextPage;
   }
   public List<ListDTO> getList() {
      return list;
   }
   public ResultDTO getResult() {
      return result;
   }
   public int getTotal() {
      return total;
   }
   public void setHasNextPage(boolean hasNextPage) {
      this.hasNextPage = hasNextPage;
   }
   public void setList(List<ListDTO> list) {
      this.list = list;
   }
   public void setResult(ResultDTO result) {
      this.result = result;
   }
   public void setTotal(int total) {
      this.total = total;
   }

   /**
    * One group in the listing: a name and id, two ordering values and the courses in that group;
    * the group itself does not sort courseList.
    */
   public static class ListDTO {
      /**
       * aSort and sort are separate ints; nothing in this class orders by either, so any ordering
       * is up to the caller.
       */
      private int aSort;
      private String classifyName;
      private int courseClassifyId;
      private List<CourseListDTO> courseList;
      private int sort;
      /**
       * Under JavaBeans naming the pair getASort and setASort maps to a property named ASort,
       * because the second letter is also upper case, while the field itself is aSort.
       */
      public int getASort() {
         return aSort;
      }
      public String getClassifyName() {
         return classifyName;
      }
      public int getCourseClassifyId() {
         return courseClassifyId;
      }
      public List<CourseListDTO> getCourseList() {
         return courseList;
      }
      public int getSort() {
         return sort;
      }
      public void setASort(int aSort) {
         this.aSort = aSort;
      }
      public void setClassifyName(String classifyName) {
         this.classifyName = classifyName;
      }
      public void setCourseClassifyId(int courseClassifyId) {
         this.courseClassifyId = courseClassifyId;
      }
      public void setCourseList(List<CourseListDTO> courseList) {
         this.courseList = courseList;
      }
      public void setSort(int sort) {
         this.sort = sort;
      }

      /**
       * One course entry within a group; it is filled separately from CourseDetailResponse, and no
       * code here links the two by courseId.
       */
      public static class CourseListDTO {
         private int activityId;
         private int courseId;
         private String courseName;
         private String courseType;
         private int coursewareCount;
         private String cover;
         private String introduce;
         /**
          * isPay is a boolean while isShare below is an int, so the two flags are read
          * differently: isIsPay for one and getIsShare for the other.
          */
         private boolean isPay;
         private int isShare;
         private int mainClassify;
         private String mainTeacher;
         private int oldPrice;
         private int orderCount;
         private String originalCover;
         private int playLengthCount;
         private int popularityCount;
         private int price;
         private int sort;
         private String type;
         public int getActivityId() {
            return activityId;
         }
         public int getCourseId() {
            return courseId;
         }
         public String getCourseName() {
            return courseName;
         }
         public String getCourseType() {
            return courseType;
         }
         public int getCoursewareCount() {
            return coursewareCount;
         }
         public String getCover() {
            return cover;
         }
         public String getIntroduce() {
            return introduce;
         }
         public int getIsShare() {
            return isShare;
         }
         public int getMainClassify() {
            return mainClassify;
         }
         public String getMainTeacher() {
            return mainTeacher;
         }
         public int getOldPrice() {
            return oldPrice;
         }
         public int getOrderCount() {
            return orderCount;
         }
         public String getOriginalCover() {
            return originalCover;
         }
         public int getPlayLengthCount() {
            return playLengthCount;
         }
         public int getPopularityCount() {
            return popularityCount;
         }
         public int getPrice() {
            return price;
         }
         public int getSort() {
            return sort;
         }
         public String getType() {
            return type;
         }
         /**
          * Named isIsPay because the is prefix is added to the isPay property, matching setIsPay
          * below.
          */
         public boolean isIsPay() {
            return isPay;
         }
         public void setActivityId(int activityId) {
            this.activityId = activityId;
         }
         public void setCourseId(int courseId) {
            this.courseId = courseId;
         }
         public void setCourseName(String courseName) {
            this.courseName = courseName;
         }
         public void setCourseType(String courseType) {
            this.courseType = courseType;
         }
         public void setCoursewareCount(int coursewareCount) {
            this.coursewareCount = coursewareCount;
         }
         public void setCover(String cover) {
            this.cover = cover;
         }
         public void setIntroduce(String introduce) {
            this.introduce = introduce;
         }
         public void setIsPay(boolean isPay) {
            this.isPay = isPay;
         }
         public void setIsShare(int isShare) {
            this.isShare = isShare;
         }
         public void setMainClassify(int mainClassify) {
            this.mainClassify = mainClassify;
         }
         public void setMainTeacher(String mainTeacher) {
            this.mainTeacher = mainTeacher;
         }
         public void setOldPrice(int oldPrice) {
            this.oldPrice = oldPrice;
         }
         public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
         }
         public void setOriginalCover(String originalCover) {
            this.originalCover = originalCover;
         }
         public void setPlayLengthCount(int playLengthCount) {
            this.playLengthCount = playLengthCount;
         }
         public void setPopularityCount(int popularityCount) {
            this.popularityCount = popularityCount;
         }
         public void setPrice(int price) {
            this.price = price;
         }
         public void setSort(int sort) {
            this.sort = sort;
         }
         public void setType(String type) {
            this.type = type;
         }
      }
   }

   /**
    * Extra page data held beside the list; it stays null until setResult runs, so callers must
    * null-check before reading any of its fields.
    */
   public static class ResultDTO {
      private String icon;
      private String levelBackPic;
      /**
       * Held as a String even though total above is an int, so a caller needing a number must
       * parse it and handle null or non-numeric text.
       */
      private String totalPage;
      public String getIcon() {
         return icon;
      }
      public String getLevelBackPic() {
         return levelBackPic;
      }
      public String getTotalPage() {
         return totalPage;
      }
      public void setIcon(String icon) {
         this.icon = icon;
      }
      public void setLevelBackPic(String levelBackPic) {
         this.levelBackPic = levelBackPic;
      }
      /**
       * Stores the text as given without checking that it holds a number.
       */
      public void setTotalPage(String totalPage) {
         this.totalPage = totalPage;
      }
   }
}
