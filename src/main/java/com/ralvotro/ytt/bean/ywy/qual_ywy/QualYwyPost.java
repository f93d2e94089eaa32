/*
 * Request body for submitting qualifications: a client id, a user type, certificate images and
 * applicant files, built from PostYwyQualBean's nested types.
 */
package com.ralvotro.ytt.bean.ywy.qual_ywy;

import java.util.List;

/**
 * Describe: 业务员资质信息的 接口提交类
 */
public class QualYwyPost {
public int clientid;
public int userType;
public List<PostYwyQualBean.ImgInfo> certificates;
public PostYwyQualBean.ApplyInfo applicantInformation;

}
