// Stand-in for the shop's HTTP API (stubs/api-server, see its README.md): HomeApi.
package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.money;
import static apiserver.ApiServer.obj;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer.Params;
import apiserver.ApiServer.Req;
import apiserver.ShopData.Account;
import apiserver.ShopData.Ad;
import apiserver.ShopData.FlashSale;
import apiserver.ShopData.Goods;

/** The home page: ads by position, floors, recommendations, pop-ups and red packets. */
final class HomeApi {

    /** ad positions that NewHomeItem holds as HomeBanner lists */
    private static final List<String> BANNER_POSITIONS = Arrays.asList("appTopNotice", "indexTopApp",
            "appBottomMenu", "recommendPic", "banner", "customize", "promotional", "mainpushmiddle", "mainpushappA",
            "mainpushappB", "mainpushappC", "mainpushappD", "mainpushappE", "middle_diy", "index_under_item",
            "index_content", "app_entry");

    private static final int FLOOR_SIZE = 6;

    private final ShopData data;
    private final GoodsApi goods;

    HomeApi(ShopData data, GoodsApi goods) {
        this.data = data;
        this.goods = goods;
    }

    /** this area's further endpoints */
    void register(ApiServer s) {
    }

    // ------------------------------ ads ------------------------------

    private static boolean active(Ad ad, LocalDateTime now) {
        LocalDateTime start = ShopData.parseTime(ad.startTime);
        LocalDateTime end = ShopData.parseTime(ad.endTime);
        return (start == null || !now.isBefore(start)) && (end == null || now.isBefore(end));
    }

    /** ads now showing at a position (clientType -1: any client), in their order */
    private List<Ad> adsAt(String position, int pageName, int clientType) {
        LocalDateTime now = LocalDateTime.now();
        List<Ad> out = new ArrayList<>();
        for (Ad ad : data.ads) {
            if (!ad.position.equals(position) || !active(ad, now)) continue;
            if (pageName >= 0 && ad.pageName != pageName) continue;
            if (clientType >= 0 && ad.clientType != 0 && ad.clientType != clientType) continue;
            out.add(ad);
        }
        out.sort(Comparator.comparingInt((Ad a) -> a.sort).thenComparingInt(a -> a.id));
        return out;
    }

    /** an ad as HomeBanner, HomeItem and HomeEntry read it (they name the target type differently) */
    private Map<String, Object> adJson(Ad ad, Account viewer) {
        Map<String, Object> m = obj("id", ad.id, "adId", ad.id, "name", ad.name, "title", ad.name,
                "img", ad.img, "url", ad.url, "params", ad.params, "target_type", ad.targetType,
                "targetType", ad.targetType, "goods_id", ad.goodsId, "new_tab", 0, "newTab", 0,
                "desc", ad.desc, "background_color", ad.backgroundColor, "backgroundColor", ad.backgroundColor);
        if (!ad.goodsIds.isEmpty()) {
            List<Object> list = new ArrayList<>();
            for (int id : ad.goodsIds) {
                Goods g = data.goods(id);
                if (g != null && g.status == 1) list.add(goods.goodsJson(g, viewer));
            }
            m.put("list", list);
        }
        return m;
    }

    private List<Object> adList(List<Ad> ads, Account viewer) {
        List<Object> out = new ArrayList<>();
        for (Ad ad : ads) out.add(adJson(ad, viewer));
        return out;
    }

    /** GET /api/promotion/ad/index (page_name, client_type): NewHomeItem from the ads showing now */
    Object homeIndex(Req req) {
        int pageName = req.integer("page_name", 0);
        int clientType = req.integer("client_type", 1);
        Account viewer = req.optionalAccount(data);
        Map<String, Object> home = new LinkedHashMap<>();
        for (String position : BANNER_POSITIONS) {
            home.put(position, adList(adsAt(position, pageName, clientType), viewer));
        }
        home.put("app_entry_num", data.config.appEntryNum);
        home.put("show_service", data.config.showService);

        List<Object> nav = new ArrayList<>();
        for (ShopData.Category c : data.children(0)) {
            nav.add(obj("id", String.valueOf(c.id), "name", c.name, "NAME", c.name, "level", "1",
                    "CATEGORY_ID", c.id, "TYPE", 0));
        }
        home.put("app_top_menu", nav);

        List<Object> brands = new ArrayList<>();
        for (ShopData.Brand b : data.brands) if (b.home) brands.add(obj("id", b.id, "name", b.name, "img", b.img));
        home.put("brand", obj("list", brands));

        // the latest paid orders, as "who just bought" lines
        List<ShopData.Order> recent = new ArrayList<>();
        for (ShopData.Order o : data.orders) if (o.isPaid()) recent.add(o);
        recent.sort(Comparator.comparing((ShopData.Order o) -> o.createTime).reversed());
        List<Object> broadcast = new ArrayList<>();
        for (ShopData.Order o : recent.subList(0, Math.min(10, recent.size()))) {
            Account buyer = data.account(o.accountId);
            if (buyer != null) broadcast.add(obj("business_name", buyer.businessName));
        }
        home.put("Broadcast", broadcast);

        home.put("index_flash_sale", flashSaleNow());
        List<Object> groups = new ArrayList<>();
        for (ShopData.GroupBuy gb : activeGroupBuys()) {
            Goods g = data.goods(gb.goodsId);
            groups.add(obj("id", gb.id, "group_purchase_sale_id", gb.id, "goods_id", g.id, "name", g.name,
                    "picture", g.images.isEmpty() ? data.config.goodsDefaultImage : data.imageUrl(g.images.get(0)),
                    "price", money(gb.price), "unit", g.unit, "specification", g.specification,
                    "manufacturer_name", g.manufacturer));
        }
        home.put("groupPurchase", groups);
        return home;
    }

    /** GET /api/promotion/ad/intact/style_info (client_type): HomeColorBean list */
    Object styleInfo(Req req) {
        int clientType = req.integer("client_type", 1);
        List<Object> out = new ArrayList<>();
        for (ShopData.Style s : data.styles) {
            if (s.clientType != clientType) continue;
            out.add(obj("id", s.id, "channel", s.clientType, "position", s.position, "name", s.name,
                    "color", s.color, "img", s.img));
        }
        return out;
    }

    /**
     * POST /api/promotion/ad/adIndexByPosition (position, pageNumber, pageSize): ApiPage of the ads
     * showing at that position.
     */
    Object adsByPosition(Req req) {
        String position = req.need("position", "广告位");
        List<Ad> ads = adsAt(position, -1, -1);
        Account viewer = req.optionalAccount(data);
        int pageSize = Math.max(req.integer("pageSize", 20), 1);
        int page = Math.max(req.integer("pageNumber", 1), 1);
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(ads.size(), page * pageSize); i++) {
            list.add(adJson(ads.get(i), viewer));
        }
        return page(list, ads.size(), page, pageSize, "list");
    }

    /** both paging shapes the app reads (ApiPage and PageResult2), around one page of items */
    static Map<String, Object> page(List<Object> items, int total, int page, int pageSize, String itemsKey) {
        int lastPage = Math.max(1, (total + pageSize - 1) / pageSize);
        Map<String, Object> m = obj("total", total, "per_page", pageSize, "current_page", page,
                "last_page", lastPage, "totalRecords", total, "pageSize", pageSize, "pageNumber", page,
                "totalPage", lastPage);
        m.put(itemsKey, items);
        return m;
    }

    /** GET /api/promotion/ad/adContent (adId): the announcement's HTML */
    Object adContent(Req req) {
        int id = req.integer("adId", 0);
        Ad ad = data.ad(id);
        if (ad == null) throw fail("公告不存在: " + id);
        return ad.content == null ? "" : ad.content;
    }

    /** GET /api/salesman/ad: DorneNixRoot, the salesman home's banner */
    Object salesmanAd(Req req) {
        Account viewer = req.account(data);
        return obj("banner", obj("item", adList(adsAt("salesmanBanner", -1, 2), viewer)));
    }

    // ------------------------------ qualification notice ------------------------------

    /** GET /api/promotion/ad/intact/judge_pass: JudgePass, is_tag 1 when a licence has run out or runs out within 30 days */
    Object judgePass(Req req) {
        Account a = req.optionalAccount(data);
        if (a == null) return obj("is_tag", 0, "msg", "");
        LocalDate today = LocalDate.now();
        List<String> expired = new ArrayList<>();
        List<String> expiring = new ArrayList<>();
        for (ShopData.Licence l : a.licences) {
            LocalDateTime t = ShopData.parseTime(l.expires);
            if (t == null) continue;
            LocalDate end = t.toLocalDate();
            if (end.isBefore(today)) {
                expired.add("《" + l.name + "》已于 " + end + " 过期");
            } else if (!end.isAfter(today.plusDays(30))) {
                expiring.add("《" + l.name + "》将于 " + end + " 到期");
            }
        }
        if (expired.isEmpty() && expiring.isEmpty()) return obj("is_tag", 0, "msg", "资质有效");
        List<String> all = new ArrayList<>(expired);
        all.addAll(expiring);
        return obj("is_tag", 1, "msg", "您的" + String.join("，", all) + "，请尽快上传新的资质，以免影响采购。");
    }

    // ------------------------------ floors ------------------------------

    /** the flash sale running now, else the next one (today or tomorrow); IndexFlashSale */
    private Map<String, Object> flashSaleNow() {
        Object[] found = currentFlashSale();
        if (found == null) return null;
        FlashSale fs = (FlashSale) found[0];
        LocalDateTime start = (LocalDateTime) found[1];
        LocalDateTime end = (LocalDateTime) found[2];
        LocalDateTime now = LocalDateTime.now();
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < fs.items.size(); i++) {
            ShopData.FlashItem it = fs.items.get(i);
            Goods g = data.goods(it.goodsId);
            if (g == null || g.status != 1) continue;
            list.add(obj("id", g.id, "uniqueId", i + 1, "flashSaleInfoId", fs.id, "piece", (int) g.piece,
                    "packages", (int) g.packages, "maximum", it.total - it.sold, "quantity", it.total - it.sold,
                    "total", it.total, "name", g.name, "specification", g.specification,
                    "manufacturerName", g.manufacturer, "price", money(it.price), "originalPrice", money(g.price),
                    "priceEnable", true, "isShowPrice", 1,
                    "picture", g.images.isEmpty() ? data.config.goodsDefaultImage : data.imageUrl(g.images.get(0)),
                    "unit", g.unit, "status", it.sold < it.total ? 1 : 0, "description", g.description,
                    "expirationDate", g.expirationDate));
        }
        boolean running = !now.isBefore(start);
        return obj("name", fs.name, "startTime", start.format(ShopData.TIME), "endTime", end.format(ShopData.TIME),
                "now", now.format(ShopData.TIME), "status", running ? 1 : 0,
                "startTimeDisplay", start.format(DateTimeFormatter.ofPattern("HH:mm")), "list", list);
    }

    /** {sale, start, end} of the session running now or starting next; null when there are none */
    private Object[] currentFlashSale() {
        LocalDateTime now = LocalDateTime.now();
        Object[] next = null;
        for (int day = 0; day <= 1; day++) {
            LocalDate date = now.toLocalDate().plusDays(day);
            for (FlashSale fs : data.flashSales) {
                LocalDateTime start = date.atTime(LocalTime.parse(fs.start));
                LocalDateTime end = "24:00".equals(fs.end) ? date.plusDays(1).atStartOfDay()
                        : date.atTime(LocalTime.parse(fs.end));
                if (!now.isBefore(start) && now.isBefore(end)) return new Object[]{fs, start, end};
                if (start.isAfter(now) && (next == null || start.isBefore((LocalDateTime) next[1]))) {
                    next = new Object[]{fs, start, end};
                }
            }
        }
        return next;
    }

    private List<ShopData.GroupBuy> activeGroupBuys() {
        LocalDateTime now = LocalDateTime.now();
        List<ShopData.GroupBuy> out = new ArrayList<>();
        for (ShopData.GroupBuy gb : data.groupBuys) {
            LocalDateTime start = ShopData.parseTime(gb.startTime);
            LocalDateTime end = ShopData.parseTime(gb.endTime);
            Goods g = data.goods(gb.goodsId);
            if (g == null || g.status != 1) continue;
            if ((start == null || !now.isBefore(start)) && (end == null || now.isBefore(end))) out.add(gb);
        }
        return out;
    }

    /** GET /api/promotion/ad/intact/activity_floor: HomeXItem, six floors by their rules */
    Object activityFloor(Req req) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, ShopData.Floor> e : data.activityFloors.entrySet()) {
            out.put(e.getKey(), floor(e.getValue()));
        }
        return out;
    }

    private Map<String, Object> floor(ShopData.Floor f) {
        List<Object> list = new ArrayList<>();
        String start = null;
        String end = null;
        switch (f.rule) {
            case "flashSale": {
                Object[] found = currentFlashSale();
                if (found != null) {
                    FlashSale fs = (FlashSale) found[0];
                    start = ((LocalDateTime) found[1]).format(ShopData.TIME);
                    end = ((LocalDateTime) found[2]).format(ShopData.TIME);
                    for (ShopData.FlashItem it : fs.items) {
                        Goods g = data.goods(it.goodsId);
                        if (g != null && g.status == 1) list.add(goods.shortGoods(g, it.price, g.price));
                    }
                }
                break;
            }
            case "district": {
                Params p = new Params(new com.google.gson.JsonObject());
                p.params.addProperty("districtId", f.districtId);
                for (Goods g : first(goods.filter(p))) list.add(goods.shortGoods(g, g.price, g.retailPrice));
                break;
            }
            case "discount": {
                List<Goods> dropped = new ArrayList<>();
                for (Goods g : data.goods) if (g.status == 1 && g.previousPrice > g.price) dropped.add(g);
                dropped.sort(Comparator.comparingDouble((Goods g) -> g.price / g.previousPrice).thenComparingInt(g -> g.id));
                for (Goods g : first(dropped)) list.add(goods.shortGoods(g, g.price, g.previousPrice));
                break;
            }
            case "groupBuy":
                for (ShopData.GroupBuy gb : activeGroupBuys()) {
                    Goods g = data.goods(gb.goodsId);
                    list.add(goods.shortGoods(g, gb.price, g.price));
                }
                break;
            case "sales":
                for (Goods g : first(goods.filter(new Params(null)))) list.add(goods.shortGoods(g, g.price, g.retailPrice));
                break;
            default:
                throw new IllegalStateException("unknown floor rule in shop-data.json: " + f.rule);
        }
        return obj("title", f.title, "img", f.img, "url", f.url, "target_type", f.targetType,
                "startTime", start, "endTime", end, "now", ShopData.now(),
                "img_backdrop", "", "color_backdrop", "", "list", list);
    }

    private static List<Goods> first(List<Goods> list) {
        return list.size() > FLOOR_SIZE ? list.subList(0, FLOOR_SIZE) : list;
    }

    /** GET /api/promotion/ad/intact/diy_floor: HomeDiyTitle list, each floor's goods from its query */
    Object diyFloor(Req req) {
        List<Object> out = new ArrayList<>();
        for (ShopData.DiyFloor f : data.diyFloors) {
            List<Goods> found = goods.filter(new Params(GoodsApi.copy(f.query)));
            List<Object> list = new ArrayList<>();
            for (Goods g : first(found)) list.add(goods.shortGoods(g, g.price, g.retailPrice));
            out.add(obj("title", f.title, "name", f.name, "img", f.img, "url", f.url, "params", f.params,
                    "new_tab", 0, "target_type", f.targetType, "goods_package_id", 0, "statistics", found.size(),
                    "img_backdrop", f.imgBackdrop, "color_backdrop", f.colorBackdrop, "list", list));
        }
        return out;
    }

    /** GET /api/promotion/ad/intact/brand_floor: HomeXBrandList, the home brands and the floor's banners */
    Object brandFloor(Req req) {
        List<Object> brands = new ArrayList<>();
        for (ShopData.Brand b : data.brands) if (b.home) brands.add(obj("id", b.id, "name", b.name, "img", b.img));
        List<Object> banners = new ArrayList<>();
        for (Ad ad : adsAt("brandFloor", -1, -1)) {
            banners.add(obj("title", ad.name, "img", ad.img, "url", ad.url, "target_type", ad.targetType));
        }
        ShopData.BrandFloor f = data.brandFloor;
        return obj("title", f == null ? "" : f.title, "img_backdrop", f == null ? "" : f.imgBackdrop,
                "color_backdrop", f == null ? "" : f.colorBackdrop, "brand", brands, "list", banners);
    }

    // ------------------------------ recommendations ------------------------------

    /**
     * GET /api/promotion/ad/intact/recommended_floor (type, pageNumber, pageSize): PageResult2 of
     * goods. Type 1 热销 best sellers, 2 猜您喜欢 goods of the categories the account buys most,
     * 3 常购清单 what the account bought, most first, 4 降价 price drops, biggest first, 5 新品 newest.
     */
    Object recommendedFloor(Req req) {
        int type = req.integer("type", 1);
        int pageSize = Math.max(req.integer("pageSize", 20), 1);
        int page = Math.max(req.integer("pageNumber", 1), 1);
        Account viewer = req.optionalAccount(data);
        List<Goods> list = onSale();
        switch (type) {
            case 1:
                goods.sort(list, 6);
                break;
            case 2: {
                Map<Integer, Double> bought = viewer == null ? new HashMap<>() : data.purchasesOf(viewer.id);
                Map<Integer, Double> byTopCategory = new HashMap<>();
                for (Map.Entry<Integer, Double> e : bought.entrySet()) {
                    Goods g = data.goods(e.getKey());
                    if (g != null) byTopCategory.merge(topCategory(g.categoryId), e.getValue(), Double::sum);
                }
                goods.sort(list, 6);
                List<Goods> sorted = new ArrayList<>(list);
                list.sort(Comparator.comparingDouble((Goods g) -> -byTopCategory.getOrDefault(topCategory(g.categoryId), 0.0))
                        .thenComparingInt(sorted::indexOf));
                break;
            }
            case 3: {
                Map<Integer, Double> bought = viewer == null ? new HashMap<>() : data.purchasesOf(viewer.id);
                list.removeIf(g -> !bought.containsKey(g.id));
                list.sort(Comparator.comparingDouble((Goods g) -> -bought.get(g.id)).thenComparingInt(g -> g.id));
                break;
            }
            case 4:
                list.removeIf(g -> !(g.previousPrice > g.price));
                list.sort(Comparator.comparingDouble((Goods g) -> g.price / g.previousPrice).thenComparingInt(g -> g.id));
                break;
            case 5:
                list.sort(Comparator.comparing((Goods g) -> g.createTime == null ? "" : g.createTime).reversed()
                        .thenComparingInt(g -> g.id));
                break;
            default:
                throw fail("未知的推荐类型: " + type);
        }
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(list.size(), page * pageSize); i++) {
            items.add(goods.goodsJson(list.get(i), viewer));
        }
        return page(items, list.size(), page, pageSize, "data");
    }

    private List<Goods> onSale() {
        List<Goods> list = new ArrayList<>();
        for (Goods g : data.goods) if (g.status == 1) list.add(g);
        return list;
    }

    private int topCategory(int id) {
        ShopData.Category c = data.category(id);
        for (int i = 0; c != null && c.parentId != 0 && i < 20; i++) c = data.category(c.parentId);
        return c == null ? 0 : c.id;
    }

    // ------------------------------ red packets ------------------------------

    private List<ShopData.Hongbao> notReceived(Account a) {
        List<ShopData.Hongbao> out = new ArrayList<>();
        if (a == null || data.hongbaoPop == null) return out;
        for (ShopData.Hongbao h : data.hongbaoPop.items) if (!a.receivedHongbao.contains(h.id)) out.add(h);
        return out;
    }

    /** GET /api/promotion/coupon/notReceivedHongbaoPop: HomeHongBaoBean, the red packets the account has not taken */
    Object hongbaoPop(Req req) {
        List<Object> list = new ArrayList<>();
        for (ShopData.Hongbao h : notReceived(req.optionalAccount(data))) {
            list.add(obj("id", h.id, "name", h.name, "amount", money(h.amount), "useCondition", h.useCondition));
        }
        return obj("img", data.hongbaoPop == null ? "" : data.hongbaoPop.img, "hongbao", list);
    }

    /** GET /api/promotion/coupon/receiveHongbao: takes every red packet not taken yet; the amount taken */
    Object receiveHongbao(Req req) {
        Account a = req.account(data);
        List<ShopData.Hongbao> pending = notReceived(a);
        if (pending.isEmpty()) throw fail("暂无可领取的红包");
        double sum = 0;
        for (ShopData.Hongbao h : pending) {
            a.receivedHongbao.add(h.id);
            sum += h.amount;
        }
        a.assets.hongbao += sum;
        a.assets.updateTime = ShopData.now();
        req.message = "红包领取成功";
        return money(sum);
    }
}
