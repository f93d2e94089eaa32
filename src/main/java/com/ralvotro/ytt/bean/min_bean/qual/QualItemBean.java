/*
 * One qualification requirement with its type codes, template link and title, and uploaded
 * pictures. setEdit keeps the item's edit flag and its pictures' flags in step, while assigning
 * isEdit directly changes only the item.
 */
package com.ralvotro.ytt.bean.min_bean.qual;

import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.List;

public class QualItemBean {
    public int qualifyTypeId;
    public String qualifyTypeName;
    public int qualifyTypeMust;
    public int qualifyTypeNumber;
    public String picture;
    public String qualifyTemplateUrl;
    public String qualifyTemplateTitle;
    public List<PictureItem> qualifyPicture;

    public boolean isEdit;

    /**
     * Sets this item's flag, then copies it onto every PictureItem in qualifyPicture. When
     * CollectionUtils reports the list empty, only the item's own flag changes.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (!CollectionUtils.isEmpty(qualifyPicture)) {
            for (int i = 0; i < qualifyPicture.size(); i++) {
                qualifyPicture.get(i).isEdit = edit;
            }
        }
    }
}
