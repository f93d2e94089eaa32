package com.ralvotro.ytt.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * Same search fields as GoodsWords, but the lists start as null here instead of empty.
 * customizedLabel starts at -1 here but at 0 in GoodsWords, so a copied default differs between
 * the two.
 */
public class GoodsWordsPost implements Serializable {
    /**
     * columnType:0、页面栏目，默认为0，page栏目ID
     * searchType:0、为搜索页面，1、为搜索结果页
     */
    public int columnType, searchType;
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
     */
    public String brandId;
    /**
     * manufacturer: 厂家
     */
    public List<String> manufacturer;
    /**
     * preferential: 是否只要特价 0代表不需要，1代表需要
     */
    public int preferential = 0;
    /**
     * 规格,多个用逗号分隔 1*10片
     */
    public List<String> specification;
    /**
     * 剂型,多个用逗号分隔  胶囊剂
     */
    public List<String> dosageForm;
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
    public int customizedLabel = -1;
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
     * These cate and paging fields have no documented meaning here and default to zero or empty. A
     * value of 0 may be indistinguishable from an unset value.
     */
    public int cateParentId = 0;
    public String cateName = "";
    public String spwName = "";
    public int cateLevel = 0;

    public int pageNumber;
    public int pageSize;

    /**
     * Private, with no accessor in this class, so it can only be read or written by reflection or
     * serialization.
     */
    private String oldString;

}
