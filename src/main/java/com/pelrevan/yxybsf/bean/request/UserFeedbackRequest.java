/*
 * Holds feedback text, contact details, two type Strings and a list of source id Strings.
 */
package com.pelrevan.yxybsf.bean.request;

import java.util.List;

public class UserFeedbackRequest {
    public String contactInformation;
    public String feedDetail;
    public String feedType;
    public String secondFeedType;
    public List<String> commonSourceIds ;
}
