/*
 * Pairs a page flag kept as a String with a list of course entries whose type is nested in
 * CourseListResponse. Both fields are public, so they can be read or written directly without
 * going through the accessors.
 */
package com.pelrevan.yxybsf.bean.response;

import java.util.List;

public class SelectionCourseResponse {

    /**
     * This is a String, not a boolean, so callers must compare its text; it is null when never
     * set.
     */
    public String hasNextPage;
    public List<CourseListResponse.ListDTO.CourseListDTO> list;

    public String getHasNextPage() {
        return hasNextPage;
    }

    public List<CourseListResponse.ListDTO.CourseListDTO> getList() {
        return list;
    }

    public void setHasNextPage(String hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setList(List<CourseListResponse.ListDTO.CourseListDTO> list) {
        this.list = list;
    }
}
