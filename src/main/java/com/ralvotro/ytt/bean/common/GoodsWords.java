/*
 * Holds the filter, sort and paging state of a goods query, with three string lists that can be
 * joined into comma-separated text. saveInitValue copies twenty of the filter fields into a fresh
 * GoodsWords kept in oldWords. reset copies the same twenty fields back, and initOldData drops the
 * snapshot. So reset must follow a saveInitValue with no initOldData in between. Sorting, paging,
 * title, cateParentId, spwName and cateLevel lie outside the snapshot and keep their current
 * values across a reset.
 */
package com.ralvotro.ytt.bean.common;

import com.ralvotro.ytt.tools.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 关键词类
 */
public class GoodsWords implements Serializable {
    /**
     * columnType:0、页面栏目，默认为0，page栏目ID
     * searchType:0、为搜索页面，1、为搜索结果页
     */
    public int columnType, searchType;
    /**
     * pageNumber and pageSize are not snapshotted, so reset leaves paging as it is.
     */
    public int pageNumber;
    public int pageSize;
    /**
     * keyWords: 关键词
     */
    public String keyWords = "";
    /**
     * sortType: 比较方式 0:综合排序 1：进价由低到高 2：进价由高到低    3：综合指数由低到高   4：综合指数由高到低  5：根据销量由低到高  6：根据销量由高到低  7：根据价格由低到高  8：根据价格由高到低  9：卖家分高到低
     * sortOrder: 升降  0从低到高 1由高到低
     */
    public int sortType = 0, sortOrder = 1;
    /**
     * brandId: 品牌Id
     * title: 标题
     */
    public String brandId;
    /**
     * manufacturer: 厂家
     */
    public List<String> manufacturer = new ArrayList<>();
    /**
     * preferential: 是否只要特价 0代表不需要，1代表需要
     */
    public int preferential = 0;
    /**
     * 规格,多个用逗号分隔 1*10片
     */
    public List<String> specification = new ArrayList<>();
    /**
     * 剂型,多个用逗号分隔  胶囊剂
     */
    public List<String> dosageForm = new ArrayList<>();
    /**
     * 是否含有麻黄碱 0代表不需要，1代表需要
     */
    public int containEphedra = 0;
    /**
     * 一级品类id
     */
    public int pharmaCategoryId = -1;
    /**
     * 是否精品特卖 0代表不需要，1代表需要
     */
    public int specialSale = 0;
    /**
     * 新品：1, 热卖：2, 医院：3, OTC：4,只要首页新品查询的时候才有,其它地方不需要
     */
    public int label = -1;
    /**
     * 是否推荐中药：1代表需要
     */
    public int chineseHerb = -1;
    /**
     * 目录标签，只要首页才有
     */
    public String categoryLabel, title;
    /**
     * 自定义标签
     */
    public int customizedLabel = 0;
    /**
     * 诊疗品类
     */
    public int clinicCategoryId = -1;
    /**
     * 医械目录
     */
    public int medicDevCatalogId = -1;
    /**
     * 新增品类标签
     */
    public int newCategoryLabelId = -1;

    /**
     * isCoupon is part of the snapshot that saveInitValue takes and reset restores; cateParentId,
     * spwName and cateLevel below it are not.
     */
    public int isCoupon = -1;
    public int cateParentId = 0;
    public String cateName = "";
    public String spwName = "";
    public int cateLevel = 0;

    /**
     * Set by saveInitValue, cleared to null by initOldData and read by reset; it is a separate
     * GoodsWords whose own oldWords stays null.
     */
    public GoodsWords oldWords;
    /**
     * Only reached through getOldString and setOldString; neither snapshotted nor printed by
     * toString.
     */
    private String oldString;

    public GoodsWords() {
    }

    /**
     * Joins dosageForm with commas. For ["A", "B"] the loop builds "A,B," and the substring drops
     * the trailing comma, giving "A,B". When CollectionUtils.isEmpty reports the list empty, it
     * returns "" without looping. A null element is appended as the text null.
     */
    public String getDosageFormString() {
        if (CollectionUtils.isEmpty(dosageForm)) return "";
        String a = "";
        for (int i = 0; i < dosageForm.size(); i++) {
            a += dosageForm.get(i) + ",";
        }
        // The list is non-empty here, so a ends with at least one comma to remove.
        a = a.substring(0, a.length() - 1);
        return a;
    }

    /**
     * Same joining as getDosageFormString, applied to manufacturer.
     */
    public String getManufacturerString() {
        if (CollectionUtils.isEmpty(manufacturer)) return "";
        String a = "";
        for (int i = 0; i < manufacturer.size(); i++) {
            a += manufacturer.get(i) + ",";
        }
        a = a.substring(0, a.length() - 1);
        return a;
    }

    public String getOldString() {
        return oldString;
    }

    /**
     * Same joining, applied to specification; a value that itself contains a comma cannot be told
     * apart from two values in the result.
     */
    public String getSpecificationString() {
        if (CollectionUtils.isEmpty(specification)) return "";
        String a = "";
        for (int i = 0; i < specification.size(); i++) {
            a += specification.get(i) + ",";
        }
        a = a.substring(0, a.length() - 1);
        return a;
    }

    /**
     * Clears the snapshot; calling reset afterwards without a new saveInitValue reads a field of
     * null and throws NullPointerException.
     */
    public void initOldData() {
        this.oldWords = null;
    }

    /**
     * Copies the twenty snapshot fields from oldWords back onto this object. The three lists are
     * taken through CollectionUtils.deepCopy, and every other field is assigned directly.
     * sortType, sortOrder, pageNumber, pageSize, title, cateParentId, spwName and cateLevel are
     * left untouched.
     */
    public void reset() {
        columnType = oldWords.columnType;
        searchType = oldWords.searchType;
        keyWords = oldWords.keyWords;
        brandId = oldWords.brandId;
        manufacturer = CollectionUtils.deepCopy(oldWords.manufacturer);
        preferential = oldWords.preferential;
        specification = CollectionUtils.deepCopy(oldWords.specification);
        dosageForm = CollectionUtils.deepCopy(oldWords.dosageForm);
        containEphedra = oldWords.containEphedra;
        pharmaCategoryId = oldWords.pharmaCategoryId;
        newCategoryLabelId = oldWords.newCategoryLabelId;
        specialSale = oldWords.specialSale;
        label = oldWords.label;
        chineseHerb = oldWords.chineseHerb;
        categoryLabel = oldWords.categoryLabel;
        cateName = oldWords.cateName;
        customizedLabel = oldWords.customizedLabel;
        medicDevCatalogId = oldWords.medicDevCatalogId;
        clinicCategoryId = oldWords.clinicCategoryId;
        isCoupon = oldWords.isCoupon;
    }

    /**
     * Replaces oldWords with a new instance holding the same twenty fields that reset restores; a
     * field added to one of the two methods must be added to the other, or reset will skip or
     * misrestore it.
     */
    public void saveInitValue() {
        oldWords = new GoodsWords();
        oldWords.columnType = columnType;
        oldWords.searchType = searchType;
        oldWords.keyWords = keyWords;
        oldWords.brandId = brandId;
        oldWords.manufacturer = CollectionUtils.deepCopy(manufacturer);
        oldWords.preferential = preferential;
        oldWords.specification = CollectionUtils.deepCopy(specification);
        oldWords.dosageForm = CollectionUtils.deepCopy(dosageForm);
        oldWords.containEphedra = containEphedra;
        oldWords.pharmaCategoryId = pharmaCategoryId;
        oldWords.newCategoryLabelId = newCategoryLabelId;
        oldWords.specialSale = specialSale;
        oldWords.label = label;
        oldWords.chineseHerb = chineseHerb;
        oldWords.categoryLabel = categoryLabel;
        oldWords.cateName = cateName;
        oldWords.customizedLabel = customizedLabel;
        oldWords.medicDevCatalogId = medicDevCatalogId;
        oldWords.clinicCategoryId = clinicCategoryId;
        oldWords.isCoupon = isCoupon;
    }

    /**
     * Keeps the same list object but leaves it with exactly one entry; after setDosageForm("X"),
     * getDosageFormString returns "X".
     */
    public void setDosageForm(String dosageForm) {
        this.dosageForm.clear();
        this.dosageForm.add(dosageForm);
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer.clear();
        this.manufacturer.add(manufacturer);
    }

    public void setOldString(String oldString) {
        this.oldString = oldString;
    }

    public void setSpecification(String specification) {
        this.specification.clear();
        this.specification.add(specification);
    }

    /**
     * Prints the filter and sort fields only; pageNumber, pageSize, title, isCoupon, cateParentId,
     * cateName, spwName, cateLevel and the snapshot are left out.
     */
    @Override
    public String toString() {
        return "GoodsWords{" +
                "columnType=" + columnType +
                "', searchType=" + searchType +
                "', keyWords='" + keyWords + '\'' +
                ", sortType=" + sortType +
                ", sortOrder=" + sortOrder +
                ", brandId='" + brandId + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", preferential=" + preferential +
                ", specification='" + specification + '\'' +
                ", dosageForm='" + dosageForm + '\'' +
                ", containEphedra=" + containEphedra +
                "', pharmaCategoryId=" + pharmaCategoryId +
                "', specialSale=" + specialSale +
                "', newCategoryLabelId=" + newCategoryLabelId +
                "', label=" + label +
                "', chineseHerb=" + chineseHerb +
                "', categoryLabel='" + categoryLabel + '\'' +
                ", customizedLabel='" + customizedLabel + '\'' +
                ", medicDevCatalogId='" + medicDevCatalogId + '\'' +
                ", clinicCategoryId='" + clinicCategoryId + '\'' +
                '}';
    }
}
