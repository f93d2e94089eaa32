/*
 * Builds the JSON body for one page of a goods search from a GoodsWords object. It changes that
 * object in place, serializes it to a map, drops negative category filters and serializes the
 * result again.
 */
package app.goods.query;

import com.ralvotro.ytt.bean.common.GoodsWords;

import java.util.Map;

import app.http.JsonUtils;

public class GoodsQueryBuilder {

    public static String buildPageQuery(int newCurrentPage, GoodsWords removeCategorySearchKey) {
        // This mutates the caller's object, so the reset and the paging values stay set after the
        // call.
        if (removeCategorySearchKey.clinicCategoryId > 0)
            removeCategorySearchKey.columnType = 0;//有诊所分类时重置 columnType
        removeCategorySearchKey.pageSize = 40;//每一页的产品个数
        removeCategorySearchKey.pageNumber = newCurrentPage;
        Map words = (Map) JsonUtils.parseMap(JsonUtils.toJson(removeCategorySearchKey));
        // Only negative values are dropped, and zero is kept. For example, pharmaCategoryId = -1
        // removes that key entirely from the JSON.
        if (removeCategorySearchKey.pharmaCategoryId < 0) {//过滤负数字段
            words.remove("pharmaCategoryId");
        }
        if (removeCategorySearchKey.newCategoryLabelId < 0) {
            words.remove("newCategoryLabelId");
        }
        return JsonUtils.toJson(words);
    }
}
