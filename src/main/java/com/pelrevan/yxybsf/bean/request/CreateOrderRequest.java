/*
 * Request body carrying a list of order entries whose fields, price included, are all public
 * Strings set directly by callers.
 */
package com.pelrevan.yxybsf.bean.request;

import java.util.List;

public class CreateOrderRequest {

    public List<CreateOrder> orderList;

    public static class CreateOrder {
        public String orderType;
        public String courseId;
        public String price;
        public String orderTitle;
        public String courseName;
        public String sourceSchoolCourseId;
    }
}
