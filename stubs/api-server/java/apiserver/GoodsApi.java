// Stand-in for the shop's HTTP API (stubs/api-server, see its README.md): GoodsApi.
package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.money;
import static apiserver.ApiServer.obj;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import apiserver.ApiServer.Params;
import apiserver.ApiServer.Req;
import apiserver.ShopData.Account;
import apiserver.ShopData.Category;
import apiserver.ShopData.Goods;

/** Goods search and lists, categories, search words, and the goods JSON the app's beans read. */
final class GoodsApi {

    private static final String[] LABEL_NAMES = {"", "新品", "热卖", "医院", "OTC"};

    private final ShopData data;

    GoodsApi(ShopData data) {
        this.data = data;
    }

    /** this area's further endpoints */
    void register(ApiServer s) {
    }

    // ------------------------------ goods JSON ------------------------------

    /** prices show to a logged-in salesman or a customer whose qualification is approved */
    static boolean priceEnable(Account viewer) {
        return viewer != null && (viewer.isSalesman() || viewer.authState == 1);
    }

    /** a goods as com.ralvotro.ytt.bean.goods.Goods reads it */
    Map<String, Object> goodsJson(Goods g, Account viewer) {
        List<Object> images = new ArrayList<>();
        for (String img : g.images) {
            String url = data.imageUrl(img);
            images.add(obj("thumbnail", url, "watermark", url));
        }
        List<String> labels = labelNames(g);
        ShopData.Brand brand = data.brand(g.brandId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("name", g.name);
        m.put("category", g.categoryId);
        m.put("brandId", g.brandId);
        m.put("brandName", brand == null ? "" : brand.name);
        m.put("manufacturerName", g.manufacturer);
        m.put("manufacturerShortName", g.manufacturerShort);
        m.put("marketingAuthorizationHolder", g.manufacturer);
        m.put("licenseNumber", g.licenseNumber);
        m.put("specification", g.specification);
        m.put("dosageForm", g.dosageForm);
        m.put("unit", g.unit);
        m.put("logo", images.isEmpty() ? data.config.goodsDefaultImage : data.imageUrl(g.images.get(0)));
        m.put("description", g.description);
        m.put("retailPrice", g.retailPrice);
        m.put("sellingPrice", money(g.price));
        m.put("promotionPrice", g.previousPrice > g.price ? g.price : 0);
        m.put("priceEnable", priceEnable(viewer));
        m.put("quantity", g.stock);
        m.put("minimum", g.minimum);
        m.put("initializeMinimum", g.minimum);
        m.put("maximum", g.maximum);
        m.put("restriction", (int) g.maximum);
        m.put("stepValue", g.minimum > 0 ? g.minimum : 1);
        m.put("piece", g.piece);
        m.put("packages", g.packages);
        m.put("list", images);
        m.put("goodsLabel", labels);
        m.put("label", labels);
        m.put("goodsStatus", g.status);
        m.put("favoriteStatus", viewer != null && viewer.favorites.contains(g.id) ? 1 : 0);
        m.put("productionDate", g.productionDate);
        m.put("expirationDate", g.expirationDate);
        return m;
    }

    static List<String> labelNames(Goods g) {
        List<String> names = new ArrayList<>();
        for (int l : g.labels) if (l > 0 && l < LABEL_NAMES.length) names.add(LABEL_NAMES[l]);
        if (g.ephedra) names.add("含麻");
        if (g.specialSale) names.add("特卖");
        return names;
    }

    /** the short goods of the home floors (HomeXGoods) */
    Map<String, Object> shortGoods(Goods g, double price, double crossedPrice) {
        return obj("id", g.id, "pic", g.images.isEmpty() ? data.config.goodsDefaultImage : data.imageUrl(g.images.get(0)),
                "price", money(price), "crossed_price", money(crossedPrice), "name", g.name,
                "remark", String.join(" ", labelNames(g)), "create_time", g.createTime,
                "specification", g.specification);
    }

    // ------------------------------ the filter ------------------------------

    /**
     * Goods on sale that match a GoodsWords-like filter, sorted by its sortType (0 综合, 1/7 price
     * up, 2/8 price down, 3/5 sales up, 4/6/9 sales down). Keywords match name, manufacturer,
     * brand, approval number and category; all words must match.
     */
    List<Goods> filter(Params p) {
        String keyWords = p.str("keyWords", "").trim().toLowerCase(Locale.ROOT);
        Set<String> brandIds = new HashSet<>(p.list("brandId"));
        Set<String> manufacturers = new HashSet<>(p.list("manufacturer"));
        Set<String> specs = new HashSet<>(p.list("specification"));
        Set<String> forms = new HashSet<>(p.list("dosageForm"));
        List<Integer> categoryIds = new ArrayList<>();
        for (String key : new String[]{"pharmaCategoryId", "newCategoryLabelId", "clinicCategoryId",
                "medicDevCatalogId", "cateParentId"}) {
            int id = p.integer(key, -1);
            if (id > 0) {
                if (data.category(id) == null) throw fail("分类不存在: " + id);
                categoryIds.add(id);
            }
        }
        String categoryLabel = p.str("categoryLabel", "").trim();
        int label = p.integer("label", -1);
        int customizedLabel = p.integer("customizedLabel", -1);
        int districtId = p.integer("districtId", -1);
        boolean preferential = p.integer("preferential", 0) == 1;
        boolean ephedra = p.integer("containEphedra", 0) == 1;
        boolean specialSale = p.integer("specialSale", 0) == 1;
        boolean chineseHerb = p.integer("chineseHerb", -1) == 1;

        List<Goods> out = new ArrayList<>();
        for (Goods g : data.goods) {
            if (g.status != 1) continue;
            if (!keyWords.isEmpty() && !matchesWords(g, keyWords)) continue;
            if (!brandIds.isEmpty() && !brandIds.contains(String.valueOf(g.brandId))) continue;
            if (!manufacturers.isEmpty() && !manufacturers.contains(g.manufacturer)) continue;
            if (!specs.isEmpty() && !specs.contains(g.specification)) continue;
            if (!forms.isEmpty() && !forms.contains(g.dosageForm)) continue;
            boolean inCategories = true;
            for (int id : categoryIds) inCategories &= data.inCategory(g.categoryId, id);
            if (!inCategories) continue;
            if (!categoryLabel.isEmpty() && !categoryPath(g).contains(categoryLabel)) continue;
            if (label > 0 && !g.labels.contains(label)) continue;
            if (customizedLabel > 0 && !g.customizedLabels.contains(customizedLabel)) continue;
            if (districtId > 0 && !g.districts.contains(districtId)) continue;
            if (preferential && !(g.previousPrice > g.price)) continue;
            if (ephedra && !g.ephedra) continue;
            if (specialSale && !g.specialSale) continue;
            if (chineseHerb && !g.chineseHerb) continue;
            out.add(g);
        }
        sort(out, p.integer("sortType", 0));
        return out;
    }

    private boolean matchesWords(Goods g, String keyWords) {
        ShopData.Brand brand = data.brand(g.brandId);
        String text = (g.name + " " + g.manufacturer + " " + g.manufacturerShort + " " + g.licenseNumber + " "
                + (brand == null ? "" : brand.name) + " " + String.join(" ", categoryPath(g))).toLowerCase(Locale.ROOT);
        for (String w : keyWords.split("\\s+")) {
            if (!w.isEmpty() && !text.contains(w)) return false;
        }
        return true;
    }

    /** names of the goods' category and of every category above it */
    List<String> categoryPath(Goods g) {
        List<String> names = new ArrayList<>();
        Category c = data.category(g.categoryId);
        for (int i = 0; c != null && i < 20; i++) {
            names.add(c.name);
            c = data.category(c.parentId);
        }
        return names;
    }

    void sort(List<Goods> list, int sortType) {
        Map<Integer, Double> sales = data.salesByGoods();
        Comparator<Goods> bySales = Comparator.comparingDouble(g -> sales.getOrDefault(g.id, 0.0));
        Comparator<Goods> byPrice = Comparator.comparingDouble(g -> g.price);
        Comparator<Goods> c;
        switch (sortType) {
            case 1:
            case 7:
                c = byPrice;
                break;
            case 2:
            case 8:
                c = byPrice.reversed();
                break;
            case 3:
            case 5:
                c = bySales;
                break;
            default:
                // 0 综合 and 4/6/9: best sellers first, goods in stock before goods out of stock
                c = Comparator.comparing((Goods g) -> g.stock <= 0).thenComparing(bySales.reversed());
        }
        list.sort(c.thenComparingInt(g -> g.id));
    }

    // ------------------------------ endpoints ------------------------------

    /**
     * POST /api/goods/search/onCondition (GoodsWords, pageNumber from 1, pageSize): ListGoodsKey,
     * one page of the ids of the matching goods.
     */
    Object searchIds(Req req) {
        List<Goods> found = filter(req);
        int pageSize = Math.min(Math.max(req.integer("pageSize", 40), 1), 200);
        int page = Math.max(req.integer("pageNumber", 1), 1);
        int total = found.size();
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(total, page * pageSize); i++) {
            Goods g = found.get(i);
            items.add(obj("goodsId", g.id, "goodsName", g.name,
                    "containSpecial", g.specialSale || g.previousPrice > g.price ? 1 : 0));
        }
        return obj("pageSize", pageSize, "pageNumber", page, "totalPage", (total + pageSize - 1) / pageSize,
                "totalRecords", total, "list", items);
    }

    /** POST /api/goods/goodsInfo/list (goodsIdList): the goods, in the order asked; unknown ids are left out */
    Object goodsList(Req req) {
        if (!req.params.has("goodsIdList")) throw fail("缺少参数 goodsIdList");
        Account viewer = req.optionalAccount(data);
        List<Object> out = new ArrayList<>();
        for (String id : new LinkedHashSet<>(req.list("goodsIdList"))) {
            Goods g;
            try {
                g = data.goods(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                throw fail("商品 id 应为数字: " + id);
            }
            if (g != null && g.status == 1) out.add(goodsJson(g, viewer));
        }
        return out;
    }

    /** goods on sale in a category and the categories under it */
    int count(Category c) {
        int n = 0;
        for (Goods g : data.goods) if (g.status == 1 && data.inCategory(g.categoryId, c.id)) n++;
        return n;
    }

    /** GET /api/goodsCate/cateLabelChild (id: parent, 0 for the top; level): CateBean list with subList */
    Object categoryChildren(Req req) {
        int id = req.integer("id", 0);
        if (id != 0 && data.category(id) == null) throw fail("分类不存在: " + id);
        return cateBeans(id);
    }

    private List<Object> cateBeans(int parentId) {
        List<Object> out = new ArrayList<>();
        for (Category c : data.children(parentId)) {
            out.add(obj("id", c.id, "name", c.name, "parentId", c.parentId, "level", data.level(c),
                    "count", count(c), "icon", c.icon, "isCheck", false, "subList", cateBeans(c.id)));
        }
        return out;
    }

    /** GET /api/GoodsCate/clinicMenu: the category tree as CateItem (categoryName, count, subList) */
    Object categoryMenu(Req req) {
        return cateItems(0);
    }

    private List<Object> cateItems(int parentId) {
        List<Object> out = new ArrayList<>();
        for (Category c : data.children(parentId)) {
            out.add(obj("id", c.id, "categoryName", c.name, "icon", c.icon, "count", count(c),
                    "subList", cateItems(c.id)));
        }
        return out;
    }

    /** GET /api/goods/search/hotWords: HotWord list */
    Object hotWords(Req req) {
        List<Object> out = new ArrayList<>();
        for (ShopData.HotWord w : data.hotWords) {
            out.add(obj("id", w.id, "hotWords", w.hotWords, "keywords", w.keywords, "type", w.type));
        }
        return out;
    }

    /**
     * POST /api/goods/search/suggest (searchType, keyWords): HuntItemName list, at most 10:
     * type 0 goods names, 1 manufacturers, 2 brands containing the words.
     */
    Object suggest(Req req) {
        String word = req.str("keyWords", "").trim();
        int type = req.integer("searchType", 0);
        List<Object> out = new ArrayList<>();
        if (word.isEmpty()) return out;
        String w = word.toLowerCase(Locale.ROOT);
        Set<String> seen = new HashSet<>();
        List<Goods> bySales = new ArrayList<>(data.goods);
        sort(bySales, 0);
        if (type == 2) {
            for (ShopData.Brand b : data.brands) {
                if (b.name.toLowerCase(Locale.ROOT).contains(w) && seen.add(b.name)) {
                    out.add(obj("id", b.id, "name", b.name, "highLight", word, "firstManufacturer", ""));
                }
            }
        } else {
            for (Goods g : bySales) {
                if (g.status != 1 || out.size() >= 10) continue;
                String name = type == 1 ? g.manufacturer : g.name;
                if (name.toLowerCase(Locale.ROOT).contains(w) && seen.add(name)) {
                    out.add(obj("id", type == 1 ? 0 : g.id, "name", name, "highLight", word,
                            "firstManufacturer", g.manufacturer));
                }
            }
        }
        return out.size() > 10 ? out.subList(0, 10) : out;
    }

    /** GET /api/goods/cart/getBasketCount: lines in the logged-in account's cart, as a string */
    Object basketCount(Req req) {
        Account a = req.account(data);
        return String.valueOf(a.cart.size());
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? new JsonObject() : o.deepCopy();
    }
}
