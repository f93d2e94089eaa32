/*
 * Qualification submission body: user type, ApplyInfo applicant images, ImgInfo certificates.
 */
package com.ralvotro.ytt.bean.min_bean.qual;

import java.util.List;

public class QualPost {

    public int userType;
    public PostQualBean.ApplyInfo applicantInformation;
    public List<PostQualBean.ImgInfo> certificates;

}
