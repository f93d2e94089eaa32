/*
 * Maps the qualification reply through fastjson: four category lists of QualYwyItemBean, notices
 * for expired and soon-expiring qualifications as QualYwyMsg lists, an AuthenticationBean block
 * and a submit flag. Only the four category lists carry a JSONField name, so their JSON keys come
 * from the annotation, while every other field is matched by its own name. Object fields that the
 * JSON lacks stay null, and submitButton stays false.
 */
package com.ralvotro.ytt.bean.ywy.qual_ywy;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Describe: 业务员资质信息的 接口返回bean类
 */
public class QualYwyBean {
    /**
     * type : 1
     * pharmacy : [{"qualifyTypeId":1,"qualifyTypeName":"医疗机构许可证","qualifyPicture":[],"qualifyTypeNumber":2,"qualifyTypeMust":0,"qualifyTemplateTitle":"","qualifyTemplateUrl":"","isEdit":true}]
     * clinic : [{"qualifyTypeId":1,"qualifyTypeName":"诊所执业许可证","qualifyPicture":[],"qualifyTypeNumber":1,"qualifyTypeMust":0,"qualifyTemplateTitle":"","qualifyTemplateUrl":"","isEdit":true},{"qualifyTypeId":3,"qualifyTypeName":"诊所执业许可证","qualifyPicture":[],"qualifyTypeNumber":1,"qualifyTypeMust":0,"qualifyTemplateTitle":"","qualifyTemplateUrl":"","isEdit":true},{"qualifyTypeId":4,"qualifyTypeName":"药品经营许可证","qualifyPicture":[],"qualifyTypeNumber":1,"qualifyTypeMust":0,"qualifyTemplateTitle":"","qualifyTemplateUrl":"","isEdit":true},{"qualifyTypeId":6,"qualifyTypeName":"营业执照","qualifyPicture":[],"qualifyTypeNumber":1,"qualifyTypeMust":0,"qualifyTemplateTitle":"","qualifyTemplateUrl":"","isEdit":true},{"qualifyTypeId":12,"qualifyTypeName":"执业许可证","qualifyPicture":[],"qualifyTypeNumber":1,"qualifyTypeMust":0,"qualifyTemplateTitle":"","qualifyTemplateUrl":"","isEdit":true},{"qualifyTypeId":13,"qualifyTypeName":"道具许可证","qualifyPicture":[],"qualifyTypeNumber":1,"qualifyTypeMust":0,"qualifyTemplateTitle":"","qualifyTemplateUrl":"","isEdit":true}]
     * business : [{"qualifyTypeId":1,"qualifyTypeName":"营业执照","qualifyPicture":[],"qualifyTypeNumber":1,"qualifyTypeMust":0,"qualifyTemplateTitle":"","qualifyTemplateUrl":"","isEdit":true}]
     * chain : [{"qualifyTypeId":1,"qualifyTypeName":"连锁公司资质","qualifyPicture":[],"qualifyTypeNumber":1,"qualifyTypeMust":0,"qualifyTemplateTitle":"","qualifyTemplateUrl":"","isEdit":true}]
     * expireStatusName : 您有以下资质将过期或已过期
     * expire : [{"name":"执业许可证","value":"2022-10-09到期(已过期)","licenceTime":"2022-10-10 00:01"}]
     * expireWill : [{"name":"医疗机构许可证","value":"2022-10-12到期(即将到期)","licenceTime":"2022-10-10 00:02"}]
     */

    public String type;
    /**
     * Free text that goes with the expire and expireWill lists in the sample above.
     */
    public String expireStatusName;
    /**
     * fastjson reads and writes this list under the annotation's key rather than under the field
     * name pharmacy, and the same holds for the next three lists.
     */
    @JSONField(name = "药店")
    public List<QualYwyItemBean> pharmacy;
    @JSONField(name = "诊所")
    public List<QualYwyItemBean> clinic;
    @JSONField(name = "商业公司")
    public List<QualYwyItemBean> business;
    @JSONField(name = "连锁公司")
    public List<QualYwyItemBean> chain;
    /**
     * Both notice lists share the QualYwyMsg shape; in the sample, expire entries are marked as
     * already past due and expireWill entries as due soon.
     */
    public List<QualYwyMsg> expire;
    public List<QualYwyMsg> expireWill;
    public AuthenticationBean authentication;
    /**
     * This is a primitive, so a reply without this key leaves it false rather than null.
     */
    public boolean submitButton;



}
