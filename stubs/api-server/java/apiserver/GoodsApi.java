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

    /** goods each account has opened, most recent last: account id -> goods id -> time */
    private final Map<Integer, LinkedHashMap<Integer, String>> viewed = new LinkedHashMap<>();

    /** this area's further endpoints */
    void register(ApiServer s) {
        s.route(ApiServer.SHOP, "/api/goods/goodsInfo/detail", this::detail);
        s.route(ApiServer.SHOP, "/api/goods/goodsInfo/instruction", this::instruction);
        s.route(ApiServer.SHOP, "/api/goods/ad/byPage", this::unitsByPage);
        s.route(ApiServer.SHOP, "/api/promotion/ad/byPage", this::unitsByPage);
        s.route(ApiServer.SHOP, "/api/goods/favorite/delGoods", this::delFavorites);
        s.route(ApiServer.SHOP, "/api/goods/viewDetailLog", this::viewLog);
        s.route(ApiServer.SHOP, "/api/goods/goodsInfo/barCode", this::byBarCode);
        s.route(ApiServer.SHOP, "/api/goods/search/manufacturers", this::manufacturers);
        s.route(ApiServer.SHOP, "/api/goods/search/specification", this::specifications);
        s.route(ApiServer.SHOP, "/api/promotion/flashSale/getGroupAndGoods", this::flashSales);
        s.route(ApiServer.SHOP, "/api/promotion/flashSale/addFlashSaleBasket", this::addFlashSaleBasket);
        s.route(ApiServer.SHOP, "/stand-in/flashSale", this::rescheduleFlashSale);
        s.route(ApiServer.SHOP, "/api//api/goods/listCombinationGoods", this::combinationGoods);
        s.route(ApiServer.SHOP, "/api//ad/extend/flashSale", this::ladderGoods);
        s.route(ApiServer.SHOP, "/api//promotion/discountActivityList", this::discountGoods);
        s.route(ApiServer.SHOP, "/api/promotion/promotionActivity", this::promotionGoods);
        s.route(ApiServer.SHOP, "/api/goods/goodsInfo/listGoods", this::columnGoods);
    }

    /** the units each page's callers read (getAdsByPage / getDetailAds / getClinicAds), by page name */
    private static final Map<String, String[]> PAGE_UNITS = new LinkedHashMap<>();

    static {
        PAGE_UNITS.put("detail", new String[]{"detailRecommendFor"});
        PAGE_UNITS.put("flashSale", new String[]{"flashSalePoster"});
        PAGE_UNITS.put("tiered", new String[]{"tieredPoster"});
        PAGE_UNITS.put("discount", new String[]{"discountPoster"});
        PAGE_UNITS.put("normalPromotional", new String[]{"normalPromotionalBanner"});
        PAGE_UNITS.put("activityPromotional", new String[]{"activityPromotionalBanner"});
        PAGE_UNITS.put("buyFree", new String[]{"buyFree"});
        PAGE_UNITS.put("franchise", new String[]{"franchiseBrand", "franchiseRecommend", "franchiseSelection"});
        // the explosive-gold (爆款金) page asks by a page name and reads a unit its code leaves blank
        PAGE_UNITS.put("", new String[]{""});
        PAGE_UNITS.put("clinic", new String[]{"clinicCarefullyChosen", "clinicNewArrivals", "clinicHotSale", "clinicRecommend"});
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
        m.put("maximum", g.maximum > 0 ? g.maximum : -1); // the beans read a negative maximum as no limit
        m.put("restriction", g.maximum > 0 ? 1 : 0);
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
     * up, 2/8 price down, 3/5 sales up, 4/6/9 sales down), which its sortOrder turns. Keywords
     * match name, manufacturer, brand, approval number and category; all words must match.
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
        // column 8: the explosive-gold (爆款金) zone's goods
        Set<Integer> column = null;
        if (p.integer("columnType", 0) == 8) {
            column = new HashSet<>();
            for (com.google.gson.JsonElement id : data.goodsActivities.getAsJsonArray("explosiveGold")) column.add(id.getAsInt());
        }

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
            if (column != null && !column.contains(g.id)) continue;
            out.add(g);
        }
        int sortType = p.integer("sortType", 0);
        // sortOrder (0 low to high, 1 high to low) turns a price or sales sort either way
        if (sortType > 0 && p.has("sortOrder")) {
            boolean byPrice = sortType == 1 || sortType == 2 || sortType == 7 || sortType == 8;
            sortType = (byPrice ? 1 : 3) + p.integer("sortOrder", 0);
        }
        sort(out, sortType);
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

    /** a goods id parameter naming a goods that exists */
    private Goods goodsParam(Req req, String key) {
        Goods g = data.goods(req.integer(key, 0));
        if (g == null) throw fail("未查询到商品信息");
        return g;
    }

    /**
     * POST /api/goods/goodsInfo/detail (goodsId): GoodsDetail, the goods with its pictures and
     * attribute table; opening it adds it to the viewer's browse history.
     */
    Object detail(Req req) {
        Goods g = goodsParam(req, "goodsId");
        Account viewer = req.optionalAccount(data);
        Map<String, Object> m = goodsJson(g, viewer);
        m.put("pictures", m.get("list"));
        m.put("hasVideo", 0);
        m.put("marketPrice", g.retailPrice);
        List<Object> attrs = new ArrayList<>();
        ShopData.Brand brand = data.brand(g.brandId);
        String[][] rows = {{"通用名称", g.name}, {"规格", g.specification}, {"剂型", g.dosageForm}, {"单位", g.unit},
                {"生产厂家", g.manufacturer}, {"批准文号", g.licenseNumber}, {"品牌", brand == null ? "" : brand.name},
                {"中包装", money(g.piece).replaceAll("\\.00$", "")}, {"件装量", money(g.packages).replaceAll("\\.00$", "")},
                {"生产日期", g.productionDate}, {"有效期至", g.expirationDate}};
        for (String[] r : rows) attrs.add(obj("name", r[0], "value", r[1]));
        m.put("desc_r", attrs);
        m.put("desc", new ArrayList<>());
        JsonObject combination = combinationOf(g.id);
        if (combination != null) {
            // the detail shows its combination row for a label whose name its code leaves blank
            List<String> label = new ArrayList<>(labelNames(g));
            label.add("");
            m.put("label", label);
            m.put("combinationSaleId", combination.get("id").getAsInt());
            m.put("combinationSaleName", combination.get("name").getAsString());
            m.put("combinationSaleDescription", combination.get("description").getAsString());
        }
        if (viewer != null) {
            LinkedHashMap<Integer, String> log = viewed.computeIfAbsent(viewer.id, k -> new LinkedHashMap<>());
            log.remove(g.id);
            log.put(g.id, ShopData.now());
        }
        return m;
    }

    /** GET /api/goods/goodsInfo/instruction (id): the goods' instructions as HTML */
    Object instruction(Req req) {
        Goods g = goodsParam(req, "id");
        return "<h3>" + g.name + "说明书</h3><p>【规格】" + g.specification + "</p><p>【剂型】" + g.dosageForm
                + "</p><p>【生产企业】" + g.manufacturer + "</p><p>【批准文号】" + g.licenseNumber + "</p><p>"
                + g.description + "</p>";
    }

    /**
     * GET /api/goods/ad/byPage and /api/promotion/ad/byPage (pageName): the page's units
     * (HomeUnit by position). The detail page gets detailRecommendFor, the best sellers of the
     * goods' top category; every page gets its ads whose position starts with the page name.
     */
    Object unitsByPage(Req req) {
        String page = req.str("pageName", "");
        Account viewer = req.optionalAccount(data);
        Map<String, Object> units = new LinkedHashMap<>();
        if ("detail".equals(page)) {
            Goods self = data.goods(req.integer("goodsId", 0));
            List<Goods> list = new ArrayList<>(data.goods);
            sort(list, 0);
            List<Object> items = new ArrayList<>();
            for (Goods g : list) {
                if (g.status != 1 || items.size() >= 6 || (self != null && g.id == self.id)) continue;
                if (self != null && !sameTop(self, g)) continue;
                items.add(homeItem(g, viewer));
            }
            units.put("detailRecommendFor", obj("position", "detailRecommendFor", "title", "为你推荐", "items", items));
        }
        JsonObject unitGoods = data.goodsActivities.has("units") ? data.goodsActivities.getAsJsonObject("units") : new JsonObject();
        for (String unit : PAGE_UNITS.getOrDefault(page, new String[0])) {
            List<Object> items = new ArrayList<>();
            if (unitGoods.has(unit)) {
                for (com.google.gson.JsonElement id : unitGoods.getAsJsonArray(unit)) {
                    Goods g = data.goods(id.getAsInt());
                    if (g != null && g.status == 1) items.add(homeItem(g, viewer));
                }
            }
            units.putIfAbsent(unit, obj("position", unit, "title", "", "items", items, "subTopic", subTopics(unit, viewer)));
        }
        if (!page.isEmpty()) {
            for (ShopData.Ad ad : data.ads) {
                if (ad.position == null || !ad.position.startsWith(page)) continue;
                @SuppressWarnings("unchecked")
                Map<String, Object> unit = (Map<String, Object>) units.computeIfAbsent(ad.position,
                        k -> obj("position", k, "title", ad.name, "img", data.imageUrl(ad.img), "items", new ArrayList<>()));
                @SuppressWarnings("unchecked")
                List<Object> items = (List<Object>) unit.get("items");
                items.add(obj("id", ad.id, "name", ad.name, "title", ad.name, "img", data.imageUrl(ad.img),
                        "targetType", ad.targetType, "url", ad.url, "params", ad.params));
            }
        }
        return units;
    }

    /** a unit's sub-units (HomeUnit.subTopic): position -> goods ids under goodsActivities.subTopics */
    private List<Object> subTopics(String unit, Account viewer) {
        List<Object> out = new ArrayList<>();
        JsonObject all = data.goodsActivities.has("subTopics") ? data.goodsActivities.getAsJsonObject("subTopics") : new JsonObject();
        if (!all.has(unit)) return out;
        for (Map.Entry<String, com.google.gson.JsonElement> e : all.getAsJsonObject(unit).entrySet()) {
            List<Object> items = new ArrayList<>();
            for (com.google.gson.JsonElement id : e.getValue().getAsJsonArray()) {
                Goods g = data.goods(id.getAsInt());
                if (g != null && g.status == 1) items.add(homeItem(g, viewer));
            }
            out.add(obj("position", e.getKey(), "title", "", "items", items, "subTopic", new ArrayList<>()));
        }
        return out;
    }

    private boolean sameTop(Goods a, Goods b) {
        Category c = data.category(a.categoryId);
        while (c != null && c.parentId != 0) c = data.category(c.parentId);
        return c != null && data.inCategory(b.categoryId, c.id);
    }

    /** a goods as a unit item (HomeItem) */
    Map<String, Object> homeItem(Goods g, Account viewer) {
        return obj("id", g.id, "name", g.name, "img", g.images.isEmpty() ? data.config.goodsDefaultImage
                        : data.imageUrl(g.images.get(0)), "specification", g.specification,
                "manufacturerName", g.manufacturer, "sellingPrice", money(g.price), "retailPrice", money(g.retailPrice),
                "priceEnable", priceEnable(viewer), "unit", g.unit, "minimum", g.minimum,
                "maximum", g.maximum > 0 ? g.maximum : -1, "quantity", (int) g.stock, "expirationDate", g.expirationDate,
                "goodsLabel", labelNames(g), "targetType", 2);
    }

    /** POST /api/goods/favorite/delGoods (ids, type): drops goods from the account's favourites */
    Object delFavorites(Req req) {
        Account a = req.account(data);
        for (String id : req.list("ids")) a.favorites.remove(Integer.valueOf((int) Double.parseDouble(id)));
        req.message = "已取消收藏";
        return null;
    }

    /** GET /api/goods/viewDetailLog (goodsId): the account's browse history (GdelLsjl), by day, newest first */
    Object viewLog(Req req) {
        Account a = req.account(data);
        List<Map.Entry<Integer, String>> log = new ArrayList<>(viewed.getOrDefault(a.id, new LinkedHashMap<>()).entrySet());
        java.util.Collections.reverse(log);
        Map<String, List<Object>> byDay = new LinkedHashMap<>();
        for (Map.Entry<Integer, String> e : log) {
            Goods g = data.goods(e.getKey());
            if (g != null) byDay.computeIfAbsent(e.getValue().substring(0, 10), k -> new ArrayList<>()).add(goodsJson(g, a));
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byDay.entrySet()) {
            out.add(obj("title", e.getKey(), "data", e.getValue(), "itemType", 1));
        }
        return out;
    }

    /** GET /api/goods/goodsInfo/barCode (barCode): the id of the goods with that code, 0 when none */
    Object byBarCode(Req req) {
        String code = req.need("barCode", "条形码");
        Integer id = data.barCodes.get(code);
        Goods g = id == null ? null : data.goods(id);
        return g == null || g.status != 1 ? 0 : g.id;
    }

    /** POST /api/goods/search/manufacturers (the list's filter): the manufacturers of the matching goods */
    Object manufacturers(Req req) {
        Set<String> out = new LinkedHashSet<>();
        JsonObject p = req.params.deepCopy();
        p.remove("manufacturer");
        for (Goods g : filter(new Params(p))) out.add(g.manufacturer);
        return new ArrayList<>(out);
    }

    /** POST /api/goods/search/specification (the list's filter): the specifications of the matching goods */
    Object specifications(Req req) {
        Set<String> out = new LinkedHashSet<>();
        JsonObject p = req.params.deepCopy();
        p.remove("specification");
        for (Goods g : filter(new Params(p))) out.add(g.specification);
        return new ArrayList<>(out);
    }

    // ------------------------------ flash sales ------------------------------

    /** {start, end} of a session today */
    private static java.time.LocalDateTime[] sessionTimes(ShopData.FlashSale fs) {
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDateTime start = today.atTime(java.time.LocalTime.parse(fs.start));
        java.time.LocalDateTime end = "24:00".equals(fs.end) ? today.plusDays(1).atStartOfDay()
                : today.atTime(java.time.LocalTime.parse(fs.end));
        return new java.time.LocalDateTime[]{start, end};
    }

    /** 0 ended, 1 running, 2 not started */
    private static int sessionStatus(ShopData.FlashSale fs) {
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        java.time.LocalDateTime[] t = sessionTimes(fs);
        return now.isBefore(t[0]) ? 2 : now.isBefore(t[1]) ? 1 : 0;
    }

    /**
     * GET /api/promotion/flashSale/getGroupAndGoods (keywords, goodsId): today's sessions
     * (SeckillItem), each with its goods whose name has the keywords; with goodsId only the
     * sessions that hold it.
     */
    Object flashSales(Req req) {
        String key = req.str("keywords", "").trim().toLowerCase(Locale.ROOT);
        int goodsId = req.integer("goodsId", 0);
        long now = System.currentTimeMillis();
        List<Object> out = new ArrayList<>();
        for (ShopData.FlashSale fs : data.flashSales) {
            java.time.LocalDateTime[] t = sessionTimes(fs);
            List<Object> goods = new ArrayList<>();
            boolean holds = goodsId <= 0;
            for (ShopData.FlashItem it : fs.items) {
                Goods g = data.goods(it.goodsId);
                if (g == null || g.status != 1) continue;
                holds |= g.id == goodsId;
                if (!key.isEmpty() && !g.name.toLowerCase(Locale.ROOT).contains(key)) continue;
                goods.add(obj("id", g.id, "goodsId", g.id, "flashSaleInfoId", fs.id, "name", g.name,
                        "specification", g.specification, "manufacturerName", g.manufacturer,
                        "picture", g.images.isEmpty() ? data.config.goodsDefaultImage : data.imageUrl(g.images.get(0)),
                        "price", it.price, "originalPrice", g.price, "total", it.total, "quantity", it.total - it.sold,
                        "maximum", it.total - it.sold, "piece", g.minimum > 0 ? g.minimum : 1, "packages", g.packages,
                        "isShowPrice", 1, "expirationDate", g.expirationDate));
            }
            if (!holds || goods.isEmpty()) continue;
            String start = t[0].format(ShopData.TIME);
            String end = t[1].format(ShopData.TIME);
            Map<String, Object> result = obj("id", fs.id, "name", fs.name, "type", 1, "startTime", start, "endTime", end,
                    "startTimeDisplay", fs.start, "now", now, "goodsList", goods);
            out.add(obj("startTime", start, "endTime", end, "time", fs.start, "status", sessionStatus(fs), "now", now,
                    "typeList", java.util.Collections.singletonList(obj("type", 1, "result", result))));
        }
        return out;
    }

    /**
     * POST /api/promotion/flashSale/addFlashSaleBasket (goods_id, quantity, flash_sale_info_id):
     * puts flash-sale goods in the cart while its session runs and the sale has some left.
     */
    Object addFlashSaleBasket(Req req) {
        Account a = req.account(data);
        Goods g = goodsParam(req, "goods_id");
        double quantity = req.number("quantity", 1);
        ShopData.FlashSale fs = null;
        for (ShopData.FlashSale f : data.flashSales) if (f.id == req.integer("flash_sale_info_id", 0)) fs = f;
        if (fs == null) throw fail("秒杀活动不存在");
        ShopData.FlashItem item = null;
        for (ShopData.FlashItem it : fs.items) if (it.goodsId == g.id) item = it;
        if (item == null) throw fail("该商品不在本场秒杀中");
        int status = sessionStatus(fs);
        if (status != 1) throw fail(status == 2 ? "秒杀尚未开始" : "秒杀已结束");
        if (quantity <= 0) throw fail("请填写购买数量");
        if (item.sold + quantity > item.total) throw fail("秒杀商品已抢光");
        item.sold += (int) quantity;
        JsonObject line = OrderApi.line(a, g.id, OrderApi.FLASH_SALE);
        if (line == null) {
            line = new JsonObject();
            line.addProperty("goodsId", g.id);
            line.addProperty("type", OrderApi.FLASH_SALE);
            line.addProperty("selection", 1);
            line.addProperty("createTime", ShopData.now());
            line.addProperty("number", 0);
            a.cart.add(line);
        }
        line.addProperty("number", line.get("number").getAsDouble() + quantity);
        line.addProperty("flashSaleInfoId", fs.id);
        req.message = "加入购物车成功";
        return null;
    }

    /** GET /stand-in/flashSale (id, start, end HH:mm): the shop moves a session's hours (not an API of the shop) */
    Object rescheduleFlashSale(Req req) {
        for (ShopData.FlashSale fs : data.flashSales) {
            if (fs.id != req.integer("id", 0)) continue;
            fs.start = req.need("start", "开始时间");
            fs.end = req.need("end", "结束时间");
            return null;
        }
        throw fail("秒杀活动不存在");
    }

    /** the goods' price in that flash-sale session while it runs, else its own */
    double flashPrice(int flashSaleInfoId, Goods g) {
        for (ShopData.FlashSale fs : data.flashSales) {
            for (ShopData.FlashItem it : fs.items) if (fs.id == flashSaleInfoId && it.goodsId == g.id && sessionStatus(fs) == 1) return it.price;
        }
        return g.price;
    }

    // ------------------------------ combinations ------------------------------

    private List<JsonObject> activities(String kind) {
        List<JsonObject> out = new ArrayList<>();
        if (data.goodsActivities.has(kind)) {
            for (com.google.gson.JsonElement e : data.goodsActivities.getAsJsonArray(kind)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static List<Integer> goodsIds(JsonObject activity) {
        List<Integer> ids = new ArrayList<>();
        for (com.google.gson.JsonElement e : activity.getAsJsonArray("goods")) ids.add(e.getAsInt());
        return ids;
    }

    /** the combination (组合购) that holds the goods, or null */
    JsonObject combinationOf(int goodsId) {
        for (JsonObject c : activities("combinations")) if (goodsIds(c).contains(goodsId)) return c;
        return null;
    }

    /**
     * POST /api//api/goods/listCombinationGoods (combinationSaleId, orderColumn SALES_VOLUME or
     * SELLING_PRICE, orderRule asc/desc, keywords, pageNumber from 1, pageSize): RelationDetail, the
     * combination and one page of its goods on sale.
     */
    Object combinationGoods(Req req) {
        JsonObject c = null;
        for (JsonObject x : activities("combinations")) if (x.get("id").getAsInt() == req.integer("combinationSaleId", 0)) c = x;
        if (c == null) throw fail("组合购活动不存在");
        Account viewer = req.optionalAccount(data);
        String key = req.str("keywords", "").trim().toLowerCase(Locale.ROOT);
        List<Goods> list = new ArrayList<>();
        for (int id : goodsIds(c)) {
            Goods g = data.goods(id);
            if (g != null && g.status == 1 && (key.isEmpty() || matchesWords(g, key))) list.add(g);
        }
        boolean desc = "desc".equals(req.str("orderRule", "desc"));
        String column = req.str("orderColumn", "");
        if ("SELLING_PRICE".equals(column)) sort(list, desc ? 2 : 1);
        if ("SALES_VOLUME".equals(column)) sort(list, desc ? 4 : 3);
        int pageSize = Math.max(req.integer("pageSize", 40), 1);
        int page = Math.max(req.integer("pageNumber", 1), 1);
        List<Object> goods = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(list.size(), page * pageSize); i++) {
            Map<String, Object> m = goodsJson(list.get(i), viewer);
            m.put("cartBasketType", 0);
            // RelationDetail's goods read their labels as numbers
            m.put("label", list.get(i).labels);
            m.put("goodsLabel", list.get(i).labels);
            goods.add(m);
        }
        Map<String, Object> info = obj("id", c.get("id").getAsInt(), "name", c.get("name").getAsString(),
                "description", c.get("description").getAsString(), "status", 1, "type", 1,
                "appAdvertisementPictureUrl", data.imageUrl(c.get("poster").getAsString()),
                "systemCurrentTime", System.currentTimeMillis());
        return obj("combinationSaleInfo", info, "goodsList", goods);
    }

    // ------------------------------ tiered prices, discounts ------------------------------

    /**
     * POST /api//ad/extend/flashSale (keyword, cartType: 0 all): the tiered-price (阶梯价) goods
     * as HomeItem, each with its tieredPricingList, of that cart type and whose name has the keyword.
     */
    Object ladderGoods(Req req) {
        Account viewer = req.optionalAccount(data);
        String key = req.str("keyword", "").trim().toLowerCase(Locale.ROOT);
        int cartType = req.integer("cartType", 0);
        List<Object> out = new ArrayList<>();
        for (JsonObject l : activities("ladders")) {
            Goods g = data.goods(l.get("goodsId").getAsInt());
            if (g == null || g.status != 1 || (cartType != 0 && l.get("cartType").getAsInt() != cartType)) continue;
            if (!key.isEmpty() && !g.name.toLowerCase(Locale.ROOT).contains(key)) continue;
            Map<String, Object> m = homeItem(g, viewer);
            m.put("cartBasketType", OrderApi.LADDER);
            m.put("piece", g.piece);
            m.put("packages", g.packages);
            m.put("tieredPricingList", l.get("prices"));
            out.add(m);
        }
        return out;
    }

    /**
     * POST /api//promotion/discountActivityList (drugType: 0 all, else the top category id;
     * discount: 0 all, else the band from 1, 4, 7 or 8 折 up to the next; pageNumber from 1,
     * pageSize): PageList of ActivitGoods at their discount price, isInCart from the viewer's cart.
     */
    Object discountGoods(Req req) {
        Account viewer = req.optionalAccount(data);
        int drugType = req.integer("drugType", 0);
        int band = req.integer("discount", 0);
        int[] bands = {1, 4, 7, 8, 10};
        List<Object> found = new ArrayList<>();
        for (JsonObject d : activities("discounts")) {
            Goods g = data.goods(d.get("goodsId").getAsInt());
            if (g == null || g.status != 1 || (drugType != 0 && !data.inCategory(g.categoryId, drugType))) continue;
            double price = d.get("price").getAsDouble();
            double percent = Math.round(price / g.retailPrice * 100) / 10.0;
            int upper = 10;
            for (int b : bands) if (b > band && b < upper) upper = b;
            if (band != 0 && (percent < band || percent >= upper)) continue;
            Map<String, Object> m = activitGoods(g, price, viewer);
            m.put("preferentialPercent", percent);
            m.put("cartBasketType", OrderApi.DISCOUNT);
            found.add(m);
        }
        return page(req, found, "data");
    }

    /** the price of the goods' tiered-price tier that the quantity reaches, else its own */
    double ladderPrice(Goods g, double number) {
        double price = g.price, reached = 0;
        for (JsonObject l : activities("ladders")) {
            if (l.get("goodsId").getAsInt() != g.id) continue;
            for (com.google.gson.JsonElement e : l.getAsJsonArray("prices")) {
                JsonObject tier = e.getAsJsonObject();
                if (number >= tier.get("quantity").getAsDouble() && tier.get("quantity").getAsDouble() > reached) {
                    reached = tier.get("quantity").getAsDouble();
                    price = tier.get("price").getAsDouble();
                }
            }
        }
        return price;
    }

    /** the goods' price in the activity (discounts or promotions) while it lists the goods, else its own */
    double discountPrice(Goods g, String activity) {
        for (JsonObject d : activities(activity)) if (d.get("goodsId").getAsInt() == g.id) return d.get("price").getAsDouble();
        return g.price;
    }

    /** a goods at an activity's price as ActivitGoods, isInCart from the viewer's cart */
    private Map<String, Object> activitGoods(Goods g, double price, Account viewer) {
        boolean inCart = false;
        if (viewer != null) for (JsonObject l : viewer.cart) inCart |= l.get("goodsId").getAsInt() == g.id;
        return obj("id", g.id, "name", g.name, "img", g.images.isEmpty() ? data.config.goodsDefaultImage
                        : data.imageUrl(g.images.get(0)), "manufacturerName", g.manufacturer,
                "specification", g.specification, "unit", g.unit, "expirationDate", g.expirationDate,
                "quantity", g.stock, "minimum", g.minimum, "maxBuyNumber", g.maximum > 0 ? g.maximum : -1,
                "restriction", g.maximum > 0 ? 1 : 0, "stepValue", g.minimum > 0 ? g.minimum : 1, "piece", g.piece,
                "packages", (int) g.packages, "retailPrice", g.retailPrice, "sellingPrice", price,
                "priceEnable", priceEnable(viewer), "isInCart", inCart ? 1 : 0, "cartBasketType", 0, "status", 1);
    }

    /** one page (pageNumber from 1, pageSize 40 unless asked) of the list, under the key the bean reads */
    private static Map<String, Object> page(Req req, List<Object> found, String key) {
        int pageSize = Math.max(req.integer("pageSize", 40), 1);
        int page = Math.max(req.integer("pageNumber", 1), 1);
        int total = found.size();
        List<Object> items = found.subList(Math.min(total, (page - 1) * pageSize), Math.min(total, page * pageSize));
        return obj("pageNumber", page, "pageSize", pageSize, "totalRecords", total,
                "totalPage", (total + pageSize - 1) / pageSize, key, new ArrayList<>(items));
    }

    /**
     * POST /api/promotion/promotionActivity (keywords, drugType, isChoose, isActivityPromotion,
     * pageNumber from 1): JpfListResult of the promotion goods (ActivitGoods) with that
     * isActivityPromotion flag, whose name has the keywords; isChoose 0 all, else the entries marked so.
     */
    Object promotionGoods(Req req) {
        Account viewer = req.optionalAccount(data);
        String key = req.str("keywords", "").trim().toLowerCase(Locale.ROOT);
        int flag = req.integer("isActivityPromotion", 0);
        int choose = req.integer("isChoose", 0);
        int drugType = req.integer("drugType", 0);
        List<Object> found = new ArrayList<>();
        for (JsonObject p : activities("promotions")) {
            Goods g = data.goods(p.get("goodsId").getAsInt());
            if (g == null || g.status != 1 || p.get("isActivityPromotion").getAsInt() != flag) continue;
            if (choose != 0 && (!p.has("isChoose") || p.get("isChoose").getAsInt() != choose)) continue;
            if (drugType != 0 && !data.inCategory(g.categoryId, drugType)) continue;
            if (!key.isEmpty() && !g.name.toLowerCase(Locale.ROOT).contains(key)) continue;
            Map<String, Object> m = activitGoods(g, p.get("price").getAsDouble(), viewer);
            m.put("cartBasketType", OrderApi.PROMOTION);
            found.add(m);
        }
        return page(req, found, "list");
    }

    /** the top category of each franchise (加盟专区) tab: 全部, 西药, 中药, 保健品, 器械 */
    private static final int[] FRANCHISE_TABS = {0, 1, 3, 4, 375};

    /**
     * POST /api/goods/goodsInfo/listGoods (columnType, pageType, pageNumber from 1, pageSize): a
     * page of goods (PageList with list). Column 4 is the franchise zone, pageType its tab (0 all,
     * then 西药, 中药, 保健品, 器械); other columns take pageType as a category id.
     */
    Object columnGoods(Req req) {
        Account viewer = req.optionalAccount(data);
        int column = req.integer("columnType", 0);
        int type = req.integer("pageType", 0);
        List<Goods> list = new ArrayList<>();
        if (column == 4) {
            int top = type >= 0 && type < FRANCHISE_TABS.length ? FRANCHISE_TABS[type] : -1;
            if (top < 0) throw fail("分类不存在: " + type);
            for (com.google.gson.JsonElement id : data.goodsActivities.getAsJsonArray("franchise")) {
                Goods g = data.goods(id.getAsInt());
                if (g != null && g.status == 1 && (top == 0 || data.inCategory(g.categoryId, top))) list.add(g);
            }
        } else {
            for (Goods g : data.goods) if (g.status == 1 && type > 0 && data.inCategory(g.categoryId, type)) list.add(g);
            sort(list, 0);
        }
        List<Object> goods = new ArrayList<>();
        for (Goods g : list) goods.add(goodsJson(g, viewer));
        return page(req, goods, "list");
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? new JsonObject() : o.deepCopy();
    }
}
