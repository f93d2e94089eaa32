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
        s.route(ApiServer.SHOP, "/api/promotion/background", this::zoneBackground);
        s.route(ApiServer.SHOP, "/api/promotion/getMenus", this::zoneMenus);
        s.route(ApiServer.SHOP, "/api/promotion/getMenusById", this::zoneTabs);
        s.route(ApiServer.SHOP, "/api/promotion/autoGoodsList", this::zoneGoods);
        s.route(ApiServer.SHOP, "/api/promotion/Coupon/List", this::zoneCoupons);
        s.route(ApiServer.SHOP, "/api/promotion/coupon/getCoupon", this::claimCoupons);
        s.route(ApiServer.SHOP, "/api/promotion/CouponGoodsList", this::couponGoods);
        s.route(ApiServer.SHOP, "/api/promotion/specialDistrictList", this::districtGoods);
        s.route(ApiServer.SHOP, "/api/promotion/specialDistrictChildList", this::districtChildren);
        s.route(ApiServer.SHOP, "/api/person/PointsHomePage/hongbao", this::pointsHongbao);
        s.route(ApiServer.SHOP, "/api/person/redPacket/exchange", this::exchangePoints);
        s.route(ApiServer.SHOP, "/api/draw", this::draw);
        s.route(ApiServer.SHOP, "/api/draw/award_publicity", this::drawWinners);
        s.route(ApiServer.SHOP, "/api/draw/prize_draw", this::spin);
        s.route(ApiServer.SHOP, "/api/draw/my_award", this::myAwards);
        s.route(ApiServer.SHOP, "/api/goods/brandArea/brandByCondition", this::brandArea);
        s.route(ApiServer.SHOP, "/api/goods/goodsInfo/newPersonList", this::newPersonGoods);
        s.route(ApiServer.SHOP, "/api/promotion/groupPurchase/listActivityNew", this::groupActivities);
        s.route(ApiServer.SHOP, "/api/promotion/groupPurchase/listGoodsNew", this::groupGoods);
        s.route(ApiServer.SHOP, "/api/promotion/groupPurchase/joinGroup", this::joinGroup);
        s.route(ApiServer.SHOP, "/api/promotion/combinationList", this::combinations);
        s.route(ApiServer.SHOP, "/api/goods/pack/list", this::combinations);
        s.route(ApiServer.SHOP, "/api/promotion/fullCombinationList", this::fullGifts);
        s.route(ApiServer.SHOP, "/api/promotion/fullCombinationInfo", this::fullGiftGoods);
        s.route(ApiServer.SHOP, "/api/promotion/ad/adPromotion", this::promotionPage);
        s.route(ApiServer.SHOP, "/api/goods/ad/indexChineseHerb", this::chineseHerb);
        s.route(ApiServer.SHOP, "/api/promotion/GiftList", req -> tabGoods(req, "mzZone", "GiftType"));
        s.route(ApiServer.SHOP, "/api/promotion/specialList", req -> tabGoods(req, "specialZone", "SpecialType"));
        s.route(ApiServer.SHOP, "/stand-in/adImage", this::adImage);
    }

    /**
     * GET /stand-in/adImage (id, img): the shop puts another picture on an ad, which the ads' requests
     * answer from then on (for the tests; not a shop API: the home pop-up shows once its picture loads)
     */
    Object adImage(Req req) {
        Ad ad = data.ad(req.integer("id", 0));
        if (ad == null) throw fail("广告不存在");
        ad.img = req.need("img", "图片");
        return adJson(ad, null);
    }

    /** GET /api/goods/goodsInfo/newPersonList: Goods list, the new-customer goods on sale */
    Object newPersonGoods(Req req) {
        Account viewer = req.optionalAccount(data);
        List<Object> out = new ArrayList<>();
        for (int id : data.newPersonGoods) {
            Goods g = data.goods(id);
            if (g != null && g.status == 1) out.add(goods.goodsJson(g, viewer));
        }
        return out;
    }

    // ------------------------------ brand zone ------------------------------

    /**
     * POST /api/goods/brandArea/brandByCondition (keyWords, pageNumber, pageSize): NewBrandBean, the
     * brands whose name holds the words (title: how many goods on sale) and the brand floor's banners
     */
    Object brandArea(Req req) {
        String words = req.str("keyWords", "").trim();
        Account viewer = req.optionalAccount(data);
        List<Object> list = new ArrayList<>();
        for (ShopData.Brand b : data.brands) {
            if (!words.isEmpty() && !b.name.contains(words)) continue;
            int count = 0;
            for (Goods g : data.goods) if (g.status == 1 && g.brandId == b.id) count++;
            list.add(obj("id", b.id, "name", b.name, "img", b.img, "title", count + "款商品"));
        }
        return obj("list", list, "banner", adList(adsAt("brandFloor", -1, -1), viewer));
    }

    // ------------------------------ lottery wheel ------------------------------

    /** spins made, as {drawId, accountId, date, award, time} */
    private final List<Object[]> spins = new ArrayList<>();

    private com.google.gson.JsonObject drawById(int id) {
        for (com.google.gson.JsonObject d : data.draws) if (d.get("id").getAsInt() == id) return d;
        throw fail("活动不存在: " + id);
    }

    private int spinsToday(int drawId, int accountId) {
        int n = 0;
        for (Object[] s : spins) {
            if ((int) s[0] == drawId && (int) s[1] == accountId && LocalDate.now().equals(s[2])) n++;
        }
        return n;
    }

    /** GET /api/draw (type): WhereBean, the running wheel of that type with the account's spins left today */
    Object draw(Req req) {
        Account a = req.account(data);
        int type = req.integer("type", 1);
        LocalDateTime now = LocalDateTime.now();
        for (com.google.gson.JsonObject d : data.draws) {
            if (d.get("type").getAsInt() != type) continue;
            if (now.isBefore(ShopData.parseTime(d.get("startTime").getAsString()))
                    || !now.isBefore(ShopData.parseTime(d.get("endTime").getAsString()))) continue;
            int id = d.get("id").getAsInt();
            int left = Math.max(0, d.get("timesPerDay").getAsInt() - spinsToday(id, a.id));
            List<Object> rules = new ArrayList<>();
            for (com.google.gson.JsonElement r : d.getAsJsonArray("rules")) rules.add(obj("text", r.getAsString()));
            List<Object> awards = new ArrayList<>();
            for (com.google.gson.JsonElement e : d.getAsJsonArray("awards")) {
                com.google.gson.JsonObject w = e.getAsJsonObject();
                awards.add(obj("id", w.get("id").getAsInt(), "draw_id", id, "type", w.get("type").getAsInt(),
                        "name", w.get("name").getAsString(), "img", w.get("img").getAsString(), "number", 1,
                        "winning", w.get("winning").getAsString(), "des", w.get("des").getAsString(), "status", 1,
                        "award", w.get("type").getAsInt() == 4 ? 0 : 1));
            }
            com.google.gson.JsonObject backdrop = d.getAsJsonObject("backdrop").deepCopy();
            backdrop.addProperty("draw_id", id);
            backdrop.addProperty("channel", 1);
            return obj("id", id, "name", d.get("name").getAsString(), "award_num", awards.size(),
                    "residue_times", left, "residue_times_desc", "今日剩余 " + left + " 次", "status", 1, "type", type,
                    "start_time", d.get("startTime").getAsString(), "end_time", d.get("endTime").getAsString(),
                    "rule_ins", rules, "rule_type", 1, "rule_times", String.valueOf(d.get("timesPerDay").getAsInt()),
                    "ins", d.get("ins").getAsString(), "award", awards, "backdrop", backdrop);
        }
        throw fail("活动未开始");
    }

    /** GET /api/draw/award_publicity (draw_id): WheelMqrqussList, the latest winners first */
    Object drawWinners(Req req) {
        int id = req.integer("draw_id", 0);
        com.google.gson.JsonObject d = drawById(id);
        List<Object> out = new ArrayList<>();
        for (int i = spins.size() - 1; i >= 0; i--) {
            Object[] s = spins.get(i);
            com.google.gson.JsonObject w = (com.google.gson.JsonObject) s[3];
            if ((int) s[0] != id || w.get("type").getAsInt() == 4) continue;
            Account who = data.account((int) s[1]);
            String name = who == null ? "" : who.businessName;
            out.add(obj("user_name", name.length() > 2 ? name.substring(0, 2) + "**" : name,
                    "award_name", w.get("name").getAsString()));
        }
        for (com.google.gson.JsonElement e : d.getAsJsonArray("winners")) out.add(e);
        return out;
    }

    /** GET /api/draw/prize_draw (draw_id): WheStartBean, the sector the spin lands on (the next of the plan) */
    Object spin(Req req) {
        Account a = req.account(data);
        int id = req.integer("draw_id", 0);
        com.google.gson.JsonObject d = drawById(id);
        int times = d.get("timesPerDay").getAsInt();
        if (spinsToday(id, a.id) >= times) throw fail("今日抽奖次数已用完");
        int made = 0;
        for (Object[] s : spins) if ((int) s[0] == id) made++;
        com.google.gson.JsonArray plan = d.getAsJsonArray("plan");
        int position = plan.get(made % plan.size()).getAsInt();
        com.google.gson.JsonObject w = d.getAsJsonArray("awards").get(position - 1).getAsJsonObject();
        spins.add(new Object[]{id, a.id, LocalDate.now(), w, ShopData.now()});
        if (w.has("amount")) {
            a.assets.hongbao += w.get("amount").getAsDouble();
            a.assets.updateTime = ShopData.now();
        }
        int left = times - spinsToday(id, a.id);
        return obj("position", position,
                "get", obj("id", w.get("id").getAsInt(), "name", w.get("name").getAsString(),
                        "sys_des", w.get("des").getAsString(), "img", w.get("img").getAsString(),
                        "type", w.get("type").getAsInt(), "winning", w.get("winning").getAsString()),
                "residue", obj("residue_times", left, "residue_times_desc", "今日剩余 " + left + " 次"));
    }

    /** GET /api/draw/my_award (page, pageSize): ApiPage of WheMy, the account's prizes, newest first */
    Object myAwards(Req req) {
        Account a = req.account(data);
        List<Object> list = new ArrayList<>();
        for (int i = spins.size() - 1; i >= 0; i--) {
            Object[] s = spins.get(i);
            com.google.gson.JsonObject w = (com.google.gson.JsonObject) s[3];
            if ((int) s[1] != a.id || w.get("type").getAsInt() == 4) continue;
            list.add(obj("name", w.get("name").getAsString(), "sys_des", w.get("des").getAsString(),
                    "img", w.get("img").getAsString(), "type", w.get("type").getAsInt(), "get_time", s[4]));
        }
        int pageSize = Math.max(req.integer("pageSize", 20), 1);
        int page = Math.max(req.integer("page", 1), 1);
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(list.size(), page * pageSize); i++) items.add(list.get(i));
        return page(items, list.size(), page, pageSize, "list");
    }

    // ------------------------------ points for red packets ------------------------------

    /** GET /api/person/PointsHomePage/hongbao: ReadRoot, the account's points and the packets they buy */
    Object pointsHongbao(Req req) {
        Account a = req.account(data);
        com.google.gson.JsonObject out = data.pointsHongbao.deepCopy();
        out.addProperty("point", String.valueOf((long) a.assets.point));
        return out;
    }

    /** GET /api/person/redPacket/exchange (packet_id): spends the packet's points for its amount in red packets */
    Object exchangePoints(Req req) {
        Account a = req.account(data);
        int id = req.integer("packet_id", 0);
        for (com.google.gson.JsonElement e : data.pointsHongbao.getAsJsonArray("packet")) {
            com.google.gson.JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsInt() != id) continue;
            int points = p.get("points").getAsInt();
            if (a.assets.point < points) throw fail("积分不足");
            a.assets.point -= points;
            a.assets.hongbao += Double.parseDouble(p.get("amount").getAsString());
            a.assets.updateTime = ShopData.now();
            req.message = "兑换成功";
            return p.get("amount").getAsString();
        }
        throw fail("红包不存在: " + id);
    }

    // ------------------------------ curated districts ------------------------------

    /** the district's name: the title of the home floor that links to it */
    private String districtName(int id) {
        for (ShopData.Floor f : data.activityFloors.values()) {
            if (f.url != null && f.url.endsWith("/specialDistrictList?id=" + id)) return f.title;
        }
        for (Ad ad : data.ads) {
            if (ad.url != null && ad.url.endsWith("/specialDistrictList?id=" + id)) return ad.name;
        }
        return null;
    }

    /**
     * GET /api/promotion/specialDistrictList (specialDistrictId, keyWords, pageNumber, pageSize):
     * ApiPage of the district's goods with its name; type 0, a goods district
     */
    Object districtGoods(Req req) {
        int id = req.integer("specialDistrictId", 0);
        String name = districtName(id);
        if (name == null) throw fail("专区不存在: " + id);
        Params p = new Params(new com.google.gson.JsonObject());
        p.params.addProperty("districtId", id);
        if (req.has("keyWords")) p.params.addProperty("keyWords", req.str("keyWords", ""));
        Map<String, Object> page = goodsPage(req, goods.filter(p), req.optionalAccount(data));
        page.put("type", 0);
        page.put("name", name);
        page.put("appColor", "");
        page.put("appBackGround", "");
        page.put("appBanner", "");
        return page;
    }

    /** GET /api/promotion/specialDistrictChildList (specialDistrictId): DiySearchItem list; the districts have none */
    Object districtChildren(Req req) {
        int id = req.integer("specialDistrictId", 0);
        if (districtName(id) == null) throw fail("专区不存在: " + id);
        return new ArrayList<>();
    }

    // ------------------------------ promotion zones ------------------------------

    private com.google.gson.JsonArray zoneArray(String key) {
        com.google.gson.JsonElement e = data.zones.get(key);
        return e == null ? new com.google.gson.JsonArray() : e.getAsJsonArray();
    }

    /** GET /api/promotion/background: the colour of the zones' tab bar */
    Object zoneBackground(Req req) {
        return data.zones.has("background") ? data.zones.get("background").getAsString() : "";
    }

    private List<Object> tabs(com.google.gson.JsonObject menu) {
        List<Object> out = new ArrayList<>();
        if (!menu.has("tabs")) return out;
        for (com.google.gson.JsonElement t : menu.getAsJsonArray("tabs")) {
            com.google.gson.JsonObject tab = t.getAsJsonObject();
            out.add(obj("id", tab.get("id").getAsInt(), "group_id", menu.get("id").getAsInt(),
                    "tag_id", tab.get("tag_id").getAsInt(), "name", tab.get("name").getAsString(),
                    "url", tab.has("url") ? tab.get("url").getAsString() : ""));
        }
        return out;
    }

    /** GET /api/promotion/getMenus: ZoneTitleBean list, the zones in their order */
    Object zoneMenus(Req req) {
        List<Object> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : zoneArray("menus")) {
            com.google.gson.JsonObject m = e.getAsJsonObject();
            out.add(obj("id", m.get("id").getAsInt(), "name", m.get("name").getAsString(),
                    "title", m.get("title").getAsString(), "url", m.get("url").getAsString(),
                    "banner_app", m.get("banner_app").getAsString(), "sort", m.get("sort").getAsInt(),
                    "type", 0, "item", tabs(m)));
        }
        return out;
    }

    /** GET /api/promotion/getMenusById (groupId): ZTitleItemBean list, the zone's tabs */
    Object zoneTabs(Req req) {
        int id = req.integer("groupId", 0);
        for (com.google.gson.JsonElement e : zoneArray("menus")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return tabs(e.getAsJsonObject());
        }
        throw fail("专区不存在: " + id);
    }

    private Map<String, Object> goodsPage(Req req, List<Goods> found, Account viewer) {
        int pageSize = Math.max(req.integer("pageSize", 20), 1);
        int page = Math.max(req.integer("pageNumber", 1), 1);
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            items.add(goods.goodsJson(found.get(i), viewer));
        }
        return page(items, found.size(), page, pageSize, "list");
    }

    /** POST /api/promotion/autoGoodsList (tag_id, keyWords, pageNumber, pageSize): ApiPage of the tab's goods */
    Object zoneGoods(Req req) {
        Params p = new Params(new com.google.gson.JsonObject());
        p.params.addProperty("customizedLabel", req.integer("tag_id", 0));
        if (req.has("keyWords")) p.params.addProperty("keyWords", req.str("keyWords", ""));
        return goodsPage(req, goods.filter(p), req.optionalAccount(data));
    }

    private static boolean holds(Account a, int couponId) {
        if (a == null) return false;
        for (com.google.gson.JsonObject c : a.coupons) {
            if (c.has("couponId") && c.get("couponId").getAsInt() == couponId) return true;
        }
        return false;
    }

    /** GET /api/promotion/Coupon/List: CouponItem list, receive 1 for those the account holds */
    Object zoneCoupons(Req req) {
        Account a = req.optionalAccount(data);
        List<Object> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : zoneArray("coupons")) {
            com.google.gson.JsonObject c = e.getAsJsonObject().deepCopy();
            c.remove("goodsIds");
            int held = holds(a, c.get("id").getAsInt()) ? 1 : 0;
            c.addProperty("receive", held);
            c.addProperty("receiveStatus", held);
            c.addProperty("status", 1);
            out.add(c);
        }
        return out;
    }

    /** POST /api/promotion/coupon/getCoupon (couponId: a list): the account takes each coupon it lacks */
    Object claimCoupons(Req req) {
        Account a = req.account(data);
        List<String> ids = req.list("couponId");
        if (ids.isEmpty()) throw fail("请选择优惠券");
        int taken = 0;
        for (String id : ids) {
            for (com.google.gson.JsonElement e : zoneArray("coupons")) {
                com.google.gson.JsonObject c = e.getAsJsonObject();
                int cid = c.get("id").getAsInt();
                if (cid != (int) Double.parseDouble(id) || holds(a, cid)) continue;
                com.google.gson.JsonObject mine = c.deepCopy();
                mine.remove("goodsIds");
                mine.addProperty("couponId", cid);
                mine.addProperty("status", 0);
                mine.addProperty("receiveTime", ShopData.now());
                a.coupons.add(mine);
                taken++;
            }
        }
        if (taken == 0) throw fail("优惠券已领取");
        req.message = "领取成功";
        return String.valueOf(taken);
    }

    /** GET /api/promotion/CouponGoodsList (pageNumber, pageSize): ApiPage of the goods the zone's coupons cover */
    Object couponGoods(Req req) {
        List<Goods> found = new ArrayList<>();
        for (com.google.gson.JsonElement e : zoneArray("coupons")) {
            for (com.google.gson.JsonElement id : e.getAsJsonObject().getAsJsonArray("goodsIds")) {
                Goods g = data.goods(id.getAsInt());
                if (g != null && g.status == 1 && !found.contains(g)) found.add(g);
            }
        }
        return goodsPage(req, found, req.optionalAccount(data));
    }

    /** GET /api/promotion/GiftList (GiftType) and specialList (SpecialType): ApiPage of the goods of the zone's tab whose url is that type */
    Object tabGoods(Req req, String zoneUrl, String typeKey) {
        String type = req.str(typeKey, "");
        List<Goods> found = new ArrayList<>();
        String words = req.str("keyWords", "").trim();
        for (com.google.gson.JsonElement e : zoneArray("menus")) {
            com.google.gson.JsonObject m = e.getAsJsonObject();
            if (!zoneUrl.equals(m.get("url").getAsString())) continue;
            for (com.google.gson.JsonElement t : m.getAsJsonArray("tabs")) {
                com.google.gson.JsonObject tab = t.getAsJsonObject();
                if (!type.isEmpty() && !type.equals(tab.get("url").getAsString())) continue;
                for (com.google.gson.JsonElement id : tab.getAsJsonArray("goodsIds")) {
                    Goods g = data.goods(id.getAsInt());
                    if (g != null && g.status == 1 && g.name.contains(words) && !found.contains(g)) found.add(g);
                }
            }
        }
        return goodsPage(req, found, req.optionalAccount(data));
    }

    // ------------------------------ group buys ------------------------------

    /** who joined each group buy: {groupBuyId, accountId, number} */
    private final List<Object[]> joins = new ArrayList<>();

    private List<ShopData.GroupBuy> groupBuysOf(com.google.gson.JsonObject activity, String keyword) {
        List<ShopData.GroupBuy> out = new ArrayList<>();
        List<ShopData.GroupBuy> active = activeGroupBuys();
        for (com.google.gson.JsonElement id : activity.getAsJsonArray("groupBuyIds")) {
            for (ShopData.GroupBuy gb : active) {
                if (gb.id == id.getAsInt() && data.goods(gb.goodsId).name.contains(keyword == null ? "" : keyword)) out.add(gb);
            }
        }
        return out;
    }

    /** GET /api/promotion/groupPurchase/listActivityNew (keyword): ZPtTopListBean list, the activities with group buys matching it */
    Object groupActivities(Req req) {
        String keyword = req.str("keyword", "");
        List<Object> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : zoneArray("groupActivities")) {
            com.google.gson.JsonObject a = e.getAsJsonObject();
            if (groupBuysOf(a, keyword).isEmpty()) continue;
            out.add(obj("id", a.get("id").getAsInt(), "title", a.get("title").getAsString(),
                    "start_time", a.get("start_time").getAsString(), "end_time", a.get("end_time").getAsString(),
                    "current_time", ShopData.now(), "is_enabled", 1, "status", 1));
        }
        return out;
    }

    /** GET /api/promotion/groupPurchase/listGoodsNew (id, keyword, page, page_size): PageResult2 of ZPtListBean */
    Object groupGoods(Req req) {
        Account viewer = req.optionalAccount(data);
        int id = req.integer("id", 0);
        List<Object> list = new ArrayList<>();
        for (com.google.gson.JsonElement e : zoneArray("groupActivities")) {
            com.google.gson.JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsInt() != id) continue;
            for (ShopData.GroupBuy gb : groupBuysOf(a, req.str("keyword", ""))) {
                Goods g = data.goods(gb.goodsId);
                int people = 0;
                double bought = 0;
                boolean joined = false;
                java.util.Set<Integer> who = new java.util.HashSet<>();
                for (Object[] j : joins) {
                    if ((int) j[0] != gb.id) continue;
                    who.add((int) j[1]);
                    bought += (double) j[2];
                    joined |= viewer != null && (int) j[1] == viewer.id;
                }
                people = who.size();
                list.add(obj("id", gb.id, "group_purchase_goods_id", gb.id, "goods_id", g.id, "name", g.name,
                        "unit", g.unit, "picture", g.images.isEmpty() ? data.config.goodsDefaultImage : data.imageUrl(g.images.get(0)),
                        "expiration_date", g.expirationDate, "manufacturer_name", g.manufacturer,
                        "specification", g.specification, "start_time", gb.startTime, "price", money(gb.price),
                        "selling_price", money(g.price), "is_join", joined, "is_doubling", 0,
                        "people_number", gb.peopleNumber, "people_number_virtual", gb.peopleNumber,
                        "people_number_actual", people, "buy_number_actual", (int) bought,
                        "minimum", gb.minimum, "maximum", gb.maximum, "quantity", g.stock,
                        "quantity_virtual", (int) g.stock, "priceEnable", viewer != null));
            }
        }
        int pageSize = Math.max(req.integer("page_size", 30), 1);
        int page = Math.max(req.integer("page", 1), 1);
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(list.size(), page * pageSize); i++) items.add(list.get(i));
        return page(items, list.size(), page, pageSize, "data");
    }

    /** POST /api/promotion/groupPurchase/joinGroup (group_purchase_goods_id, number): joins, placing an unpaid order at the group price */
    Object joinGroup(Req req) {
        Account a = req.account(data);
        int id = req.integer("group_purchase_goods_id", 0);
        double number = req.number("number", 0);
        for (ShopData.GroupBuy gb : activeGroupBuys()) {
            if (gb.id != id) continue;
            Goods g = data.goods(gb.goodsId);
            if (number < gb.minimum) throw fail("至少需要购买" + gb.minimum);
            if (number > gb.maximum) throw fail("最多购买" + gb.maximum);
            if (number > g.stock) throw fail("库存不足");
            ShopData.OrderItem it = new ShopData.OrderItem();
            it.goodsId = g.id;
            it.quantity = number;
            it.price = gb.price;
            ShopData.Order o = new ShopData.Order();
            for (ShopData.Order x : data.orders) o.id = Math.max(o.id, x.id);
            o.id++;
            o.createTime = ShopData.now();
            o.orderNumber = "PT" + o.createTime.replaceAll("[^0-9]", "").substring(0, 8) + String.format("%04d", o.id);
            o.accountId = a.id;
            o.status = ShopData.Order.UNPAID;
            o.items.add(it);
            o.invoice = 1;
            g.stock -= number;
            data.orders.add(o);
            joins.add(new Object[]{gb.id, a.id, number});
            req.message = "拼团成功";
            String amount = money(o.amount());
            return obj("order_id", String.valueOf(o.id), "order_number", o.orderNumber, "total_amount", amount,
                    "account_amount", "0.00", "payable_amount", amount);
        }
        throw fail("拼团活动已结束");
    }

    // ------------------------------ full-gift campaigns, promotion page ------------------------------

    private static List<Object> pageOf(List<Object> list, int page, int pageSize) {
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(list.size(), page * pageSize); i++) items.add(list.get(i));
        return items;
    }

    private List<Object> fullGiftGoods(com.google.gson.JsonObject f, Account viewer) {
        List<Object> out = new ArrayList<>();
        for (com.google.gson.JsonElement id : f.getAsJsonArray("goodsIds")) {
            Goods g = data.goods(id.getAsInt());
            if (g != null && g.status == 1) out.add(goods.goodsJson(g, viewer));
        }
        return out;
    }

    private List<com.google.gson.JsonObject> runningFullGifts() {
        LocalDateTime now = LocalDateTime.now();
        List<com.google.gson.JsonObject> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : zoneArray("fullGifts")) {
            com.google.gson.JsonObject f = e.getAsJsonObject();
            if (!now.isBefore(ShopData.parseTime(f.get("start_time").getAsString()))
                    && now.isBefore(ShopData.parseTime(f.get("end_time").getAsString()))) out.add(f);
        }
        return out;
    }

    /** GET /api/promotion/fullCombinationList (pageNumber, pageSize): PageResult2 of FullListBean, the campaigns running now */
    Object fullGifts(Req req) {
        Account viewer = req.optionalAccount(data);
        List<Object> list = new ArrayList<>();
        for (com.google.gson.JsonObject f : runningFullGifts()) {
            list.add(obj("id", f.get("id").getAsInt(), "name", f.get("name").getAsString(),
                    "describe", f.get("describe").getAsString(), "start_time", f.get("start_time").getAsString(),
                    "end_time", f.get("end_time").getAsString(), "status", 1, "join_type", "1",
                    "discount_type", f.get("discount_type").getAsInt(),
                    "discount_condition", f.get("discount_condition").getAsInt(), "item", fullGiftGoods(f, viewer)));
        }
        int pageSize = Math.max(req.integer("pageSize", 5), 1);
        int page = Math.max(req.integer("pageNumber", 1), 1);
        return page(pageOf(list, page, pageSize), list.size(), page, pageSize, "data");
    }

    /** GET /api/promotion/fullCombinationInfo (id, pageNumber, pageSize): PageResult2 of the campaign's goods */
    Object fullGiftGoods(Req req) {
        int id = req.integer("id", 0);
        for (com.google.gson.JsonObject f : runningFullGifts()) {
            if (f.get("id").getAsInt() != id) continue;
            List<Object> list = fullGiftGoods(f, req.optionalAccount(data));
            int pageSize = Math.max(req.integer("pageSize", 40), 1);
            int page = Math.max(req.integer("pageNumber", 1), 1);
            return page(pageOf(list, page, pageSize), list.size(), page, pageSize, "data");
        }
        throw fail("活动不存在: " + id);
    }

    /** GET /api/promotion/ad/adPromotion: PromItem, the zones' coupons (receive 1 when held) and the goods tabs */
    Object promotionPage(Req req) {
        Account a = req.optionalAccount(data);
        List<Object> coupons = new ArrayList<>();
        for (com.google.gson.JsonElement e : zoneArray("coupons")) {
            com.google.gson.JsonObject c = e.getAsJsonObject();
            int id = c.get("id").getAsInt();
            coupons.add(obj("id", id, "name", c.get("name").getAsString(), "title", c.get("name").getAsString(),
                    "denomination", money(c.get("denomination").getAsDouble()),
                    "useCondition", money(c.get("useCondition").getAsDouble()), "receive", holds(a, id) ? 1 : 0));
        }
        return obj("alert", "", "promotionalCoupon", coupons, "promotionalInfo", zoneArray("promotionTabs"),
                "promotionalBanner", new ArrayList<>(), "promotionalEntry", new ArrayList<>());
    }

    /** GET /api/goods/ad/indexChineseHerb (client_type): ChRootBean, the herb page's ads by position and its goods, newest first */
    Object chineseHerb(Req req) {
        Account viewer = req.optionalAccount(data);
        int clientType = req.integer("client_type", 1);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String position : new String[]{"ChineseHerbBanner", "ChineseHerbNavigation", "ChineseHerbCustomize",
                "ChineseHerbClinicColumn", "ChineseHerbAuthenticMedicinalMaterials"}) {
            out.put(position, adList(adsAt(position, -1, clientType), viewer));
        }
        Params p = new Params(new com.google.gson.JsonObject());
        p.params.addProperty("chineseHerb", 1);
        List<Goods> herbs = goods.filter(p);
        herbs.sort(Comparator.comparing((Goods g) -> g.createTime == null ? "" : g.createTime).reversed().thenComparingInt(g -> g.id));
        List<Object> list = new ArrayList<>();
        for (Goods g : herbs) list.add(goods.goodsJson(g, viewer));
        out.put("ChineseHerbNewGoods", obj("name", "新品上架", "title", "新品上架", "list", list));
        return out;
    }

    // ------------------------------ combination deals ------------------------------

    /** POST /api/promotion/combinationList and GET /api/goods/pack/list (pageNumber, pageSize): ApiPage of ComBean, the deals running now */
    Object combinations(Req req) {
        Account viewer = req.optionalAccount(data);
        LocalDateTime now = LocalDateTime.now();
        List<Object> list = new ArrayList<>();
        for (com.google.gson.JsonElement e : zoneArray("combinations")) {
            com.google.gson.JsonObject c = e.getAsJsonObject();
            String start = c.get("start_time").getAsString();
            String end = c.get("end_time").getAsString();
            if (now.isBefore(ShopData.parseTime(start)) || !now.isBefore(ShopData.parseTime(end))) continue;
            List<Object> items = new ArrayList<>();
            double origin = 0;
            for (com.google.gson.JsonElement i : c.getAsJsonArray("items")) {
                Goods g = data.goods(i.getAsJsonObject().get("goodsId").getAsInt());
                int fixed = i.getAsJsonObject().get("fixed_buy").getAsInt();
                Map<String, Object> m = goods.goodsJson(g, viewer);
                m.put("fixed_buy", fixed);
                items.add(m);
                origin += g.price * fixed;
            }
            double price = c.get("price").getAsDouble();
            list.add(obj("id", c.get("id").getAsInt(), "name", c.get("name").getAsString(),
                    "mark", c.get("mark").getAsString(), "start_time", start, "end_time", end, "now_time", ShopData.now(),
                    "time", start + " - " + end, "minimum", c.get("minimum").getAsDouble(),
                    "maximum", c.get("maximum").getAsDouble(), "price", money(price), "origin_price", money(origin),
                    "diff_price", money(origin - price), "items", items));
        }
        int pageSize = Math.max(req.integer("pageSize", 5), 1);
        int page = Math.max(req.integer("pageNumber", 1), 1);
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(list.size(), page * pageSize); i++) items.add(list.get(i));
        return page(items, list.size(), page, pageSize, "list");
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
