package com.ralvotro.ytt.bean.ywy.qual_ywy;

import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.List;

/**
 * Describe: 业务员资质信息 item 对象
 */
public class QualYwyItemBean {

    /**
     * qualifyTypeId : 1
     * qualifyTypeName : 营业执照
     * qualifyPicture : []
     * qualifyTypeNumber : 1
     * qualifyTypeMust : 0
     * qualifyTemplateTitle :
     * qualifyTemplateUrl :
     * isEdit : true
     */
    public int qualifyTypeId;//资质类型id
    public String qualifyTypeName;//资质类型名称   如诊所执业许可证
    public List<PictureYwyItem> qualifyPicture;//当前资质证书图片
    /**
     * Number of pictures for this qualification type, per the sample data.
     */
    public int qualifyTypeNumber;//资质类型数量
    /**
     * Uses an int flag, not a boolean; the sample data shows 0.
     */
    public int qualifyTypeMust;//是否为必传项
    public String qualifyTemplateTitle;//模板标题
    public String qualifyTemplateUrl;//模板图片链接
    public boolean isEdit;

    /**
     * Sets the item's edit flag and copies it onto every picture, so delete buttons show or hide
     * together. A null or empty picture list changes only the item's own flag. A null element in
     * the list throws a NullPointerException.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        if (!CollectionUtils.isEmpty(qualifyPicture))
            for (int i = 0; i < qualifyPicture.size(); i++) {
                qualifyPicture.get(i).isEdit = isEdit;
            }
    }

}
