/*
 * Request body carrying a list of cart goods; each entry holds only public String fields, price,
 * endTime and operateType included, with no defaults, so unset fields stay null.
 */
package com.pelrevan.yxybsf.bean.request;

import java.util.List;

public class ShoppingCartRequest {

    public List<ShoppingCart> goodsList;

    public static class ShoppingCart {
        public String cover;
        public String endTime;
        public String operateType;
        public String goodsType;
        public String goodsId;
        public String introduce;
        public String price;
        public String goodsName;
        public String goodsUrl;
        public String sourceSchoolCourseId;
    }
}
