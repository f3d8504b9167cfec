/*
 * Holds a list of items, each with five String fields, exposed as public fields without accessors,
 * plus a hasNextPage flag.
 */
package com.pelrevan.yxybsf.bean.response;

import java.util.List;

public class FreeCourseListResponse {
    public List<FreeCourse> list;
    public boolean hasNextPage;

    public static class FreeCourse{
        public String busId;
        public String cover;
        public String busType;
        public String busName;
        public String coType;
    }
}
