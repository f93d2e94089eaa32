// Stand-in for the shop's HTTP API (stubs/api-server, see its README.md): OrderApi.
package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.money;
import static apiserver.ApiServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer.Params;
import apiserver.ApiServer.Req;
import apiserver.ShopData.Account;
import apiserver.ShopData.Goods;

/**
 * The cart, checkout, payment, orders, coupons and deposits.
 *
 * A cart line (Account.cart) is {"goodsId", "number", "selection", "createTime", "type"}; a goods that is off
 * the shelf or out of stock stays in the cart as an invalid line (basketStatus 1). Its type (the row's
 * basketType, which the app sends back) is how it was added, and it charges the price offered there
 * (linePrice): a gift a salesman adds (addCart type 10) its set "price" ("gift": true), a live room's
 * goods (LiveApi) the room's "price", a flash sale's goods (GoodsApi) its session's price while it runs,
 * goods from the tiered-price, discount or promotion screens their tier, discount or promotion price. A combination pack (addCart
 * type 9) is one line {"goodsId": 0, "combinationId", "number" of packs, "gift": the chosen gift's goods id,
 * "open"}, its goods at their pack prices.
 */
final class OrderApi {

    private final ShopData data;
    private final GoodsApi goods;
    private final Offers offers;

    OrderApi(ShopData data, GoodsApi goods) {
        this.data = data;
        this.goods = goods;
        this.offers = new Offers(data);
    }

    void register(ApiServer s) {
        s.route(ApiServer.SHOP, "/api/goods/cart/getAllBasketApp", this::allBaskets);
        s.route(ApiServer.SHOP, "/api/goods/cart/addCart", this::addCart);
        s.route(ApiServer.SHOP, "/api/goods/cart/updateGoodsCart", this::updateGoodsCart);
        s.route(ApiServer.SHOP, "/api/goods/cart/updateSelect", this::updateSelect);
        s.route(ApiServer.SHOP, "/api/goods/cart/delBasket", this::delBasket);
        s.route(ApiServer.SHOP, "/api/goods/combinations/open", this::openPool);
        s.route(ApiServer.SHOP, "/api/goods/combinations/addDiscountGift", this::toggleGift);
        s.route(ApiServer.SHOP, "/api/goods/cart/getCouponAmount", this::couponAmount);
        s.route(ApiServer.SHOP, "/api/goods/favorite/addGoods", this::addFavorites);
        s.route(ApiServer.SHOP, "/api/promotion/coupon/notReceivedTips", this::notReceivedTips);
        s.route(ApiServer.SHOP, "/api/promotion/coupon/orderNotReceivedTips", this::orderNotReceivedTips);
        s.route(ApiServer.SHOP, "/api/goods/cart/settleAccount", this::settleAccount);
        s.route(ApiServer.SHOP, "/api/user/info/deliveryAddress", this::deliveryAddress);
        s.route(ApiServer.SHOP, "/api/user/order/submitOrder", this::submitOrder);
        s.route(ApiServer.SHOP, "/api/user/info/freightLine", this::freightLines);
        s.route(ApiServer.SHOP, "/api/pay/list", this::payList);
        s.route(ApiServer.SHOP, "/api/recharge/pay/list", this::payList);
        s.route(ApiServer.SHOP, "/api/pay/aliPay", this::aliPay);
        s.route(ApiServer.SHOP, "/api/pay/wechatPay", this::wechatPay);
        s.route(ApiServer.SHOP, "/api/pay/fuYouAppPay", this::fuiouPay);
        s.route(ApiServer.SHOP, "/api/pay/paymentStatus", this::paymentStatus);
        s.route(ApiServer.SHOP, "/api/pay/agriculturalJspay", this::payForMe);
        s.route(ApiServer.SHOP, "/api/common/getBankInfo", this::bankInfo);
        s.route(ApiServer.SHOP, "/api/user/transaction/getRechargePackage", this::depositPackages);
        s.route(ApiServer.SHOP, "/api/CouponCollectionCenter/purchaseList", this::couponPacks);
        s.route(ApiServer.SHOP, "/api/placeOrder/submitPrepaid", req -> buyPackage(req, data.depositPackages, 1000));
        s.route(ApiServer.SHOP, "/api/placeOrder/buyCoupons", req -> buyPackage(req, data.couponPacks, 1001));
        s.route(ApiServer.SHOP, "/api/user/transaction/rechargePackageOrder", this::packageOrders);
        s.route(ApiServer.SHOP, "/api/ExchangeGoldCoins/exchange", this::exchangeGoldCoins);
        s.route(ApiServer.SHOP, "/api/user/account/getCreditOrders", this::creditBills);
        s.route(ApiServer.SHOP, "/api/Contract/getContract", this::contract);
        s.route(ApiServer.SHOP, "/api/Contract/sign", this::signContract);
        s.route(ApiServer.SHOP, "/api/user/transaction/getGoodsOrderList", this::orderList);
        s.route(ApiServer.SHOP, "/api/user/transaction/cancel", this::cancelOrder);
        s.route(ApiServer.SHOP, "/api/user/order/comfirmGet", this::confirmReceipt);
        s.route(ApiServer.SHOP, "/api/goods/cart/addGoods", this::buyAgain);
        s.route(ApiServer.SHOP, "/api/coupon/notReceivedCoupon", this::notReceivedCoupons);
        s.route(ApiServer.SHOP, "/api/promotion/coupon/couponHomePage", this::couponCentre);
        s.route(ApiServer.SHOP, "/api/user/transaction/getOrderItem", this::orderDetail);
        s.route(ApiServer.SHOP, "/api/user/transaction/goods", this::orderGoods);
        s.route(ApiServer.SHOP, "/api/user/logistics", this::logistics);
        s.route(ApiServer.SHOP, "/api/user/checkZpxx", this::checkVatDetails);
        s.route(ApiServer.SHOP, "/api/user/invoicing_order", this::applyInvoice);
        s.route(ApiServer.SHOP, "/api/user/order/uploadPayImg", this::uploadVoucher);
        s.route(ApiServer.SHOP, "/api/user/order/getPayImg", this::vouchers);
    }

    // ------------------------------ cart ------------------------------

    private static int goodsIdOf(JsonObject line) {
        return line.get("goodsId").getAsInt();
    }

    /** cart line types, as the rows' basketType */
    static final int PLAIN = 1, PROMOTION = 2, FLASH_SALE = 3, LADDER = 4, DISCOUNT = 5, LIVE = 6, PACK = 9, GIFT = 10;

    static int typeOf(JsonObject line) {
        return line.has("type") ? line.get("type").getAsInt() : line.has("gift") ? GIFT : PLAIN;
    }

    /** the account's cart line of the goods added that way (type) */
    static JsonObject line(Account a, int goodsId, int type) {
        for (JsonObject l : a.cart) if (goodsIdOf(l) == goodsId && typeOf(l) == type) return l;
        return null;
    }

    /** the cart line an app's row names {goodsId, type (its basketType), fullCombinationId of a pack's goods} */
    private static boolean names(Params p, JsonObject l) {
        int type = p.integer("type", PLAIN);
        if (type == PACK) return typeOf(l) == PACK && l.get("combinationId").getAsString().equals(p.str("fullCombinationId", ""));
        return goodsIdOf(l) == p.integer("goodsId", 0) && typeOf(l) == (type == 0 ? PLAIN : type);
    }

    private static JsonObject chosenLine(Account a, Params p) {
        for (JsonObject l : a.cart) if (names(p, l)) return l;
        return null;
    }

    /** what each goods of the cart line costs: the price offered where it was added */
    double linePrice(JsonObject l, Goods g, double number) {
        switch (typeOf(l)) {
            case GIFT: case LIVE: return l.get("price").getAsDouble();
            case FLASH_SALE: return goods.flashPrice(l.get("flashSaleInfoId").getAsInt(), g);
            case LADDER: return goods.ladderPrice(g, number);
            case DISCOUNT: return goods.discountPrice(g, "discounts");
            case PROMOTION: return goods.discountPrice(g, "promotions");
            case PACK: return packItem(combination(l), g.id).get("price").getAsDouble();
            default: return g.price;
        }
    }

    private static boolean valid(Goods g) {
        return g != null && g.status == 1 && g.stock > 0;
    }

    /** GET /api/goods/cart/getAllBasketApp: the cart as CartRoot (a group of goods, a group of gifts 我的赠品, coupon line) */
    Object allBaskets(Req req) {
        Account a = req.account(data);
        List<Object> goodsRows = new ArrayList<>();
        List<Object> giftRows = new ArrayList<>();
        List<Object> packs = new ArrayList<>();
        double selected = 0;
        double giftsSelected = 0;
        for (JsonObject l : a.cart) {
            if (typeOf(l) == PACK) packs.add(packGroup(l));
            Goods g = data.goods(goodsIdOf(l));
            if (g == null) continue;
            double number = l.get("number").getAsDouble();
            int selection = l.get("selection").getAsInt();
            Map<String, Object> row = cartGoods(g, number, valid(g) ? selection : 0);
            double price = linePrice(l, g, number);
            row.put("price", price);
            row.put("basketType", typeOf(l));
            // what a live room or a flash sale sold stays at its quantity
            if (typeOf(l) == LIVE || typeOf(l) == FLASH_SALE) row.put("isUpdateNumber", 0);
            if (l.has("gift")) {
                // a gift: its set price, label 买赠 (type 4, CartGoods.isGiftGoods), its quantity fixed
                row.put("goodsLabels", List.of(obj("goodsId", g.id, "id", 4, "type", 4)));
                row.put("isUpdateNumber", 0);
                if (valid(g) && selection == 1) giftsSelected += number * price;
                giftRows.add(row);
                continue;
            }
            if (valid(g) && selection == 1) selected += number * price;
            goodsRows.add(row);
        }
        List<Object> groups = new ArrayList<>();
        if (!goodsRows.isEmpty()) {
            groups.add(obj("combinationType", 0, "tag", "普通", "msg", "普通商品", "color", "#FF5400",
                    "basketType", 1, "selection", 0, "allPrice", money(selected), "list", goodsRows));
        }
        groups.addAll(packs);
        if (!giftRows.isEmpty()) {
            groups.add(obj("combinationType", 0, "tag", "赠品", "msg", "我的赠品", "color", "#9382FA",
                    "basketType", 1, "selection", 0, "allPrice", money(giftsSelected), "list", giftRows));
        }
        return obj("list", groups, "coupon", offers.cartLine(a, selectedItems(a)));
    }

    private Map<String, Object> cartGoods(Goods g, double number, int selection) {
        return obj("id", g.id, "cartGoodsId", g.id, "basketId", String.valueOf(g.id), "basketType", 1,
                "basketStatus", valid(g) ? 0 : 1, "thumbnail", data.imageUrl(g.images.isEmpty() ? null : g.images.get(0)),
                "name", g.name, "manufacturerName", g.manufacturer, "specification", g.specification,
                "unit", g.unit, "expirationDate", g.expirationDate, "productionDate", g.productionDate,
                "cartNumber", number, "price", g.price, "originalPrice", g.price, "quantity", g.stock,
                "minimum", g.minimum, "restrictBuyNumber", g.maximum > 0 ? g.maximum : -1,
                "stepValue", 1, "packages", g.packages, "piece", g.piece, "isUpdateNumber", 1,
                "selection", selection, "priceEnable", true, "msg", valid(g) ? "" : "商品已失效");
    }

    /** the quantity rules of a goods: the shop's refusal, or null */
    private static String checkNumber(Goods g, double number) {
        if (!valid(g)) return "商品已下架或库存不足";
        if (number < Math.max(1, g.minimum)) return "最少购买数量为" + ApiServer.money(Math.max(1, g.minimum)).replace(".00", "");
        if (number > g.stock) return "库存不足";
        if (g.maximum > 0 && number > g.maximum) return "超出限购数量" + money(g.maximum).replace(".00", "");
        return null;
    }

    /** POST /api/goods/cart/addCart {goodsId, number, type}: adds to the line of that goods */
    Object addCart(Req req) {
        Account a = req.account(data);
        if (req.integer("type", 0) == 9) return addCombination(req, a);
        if (req.integer("type", 0) == 10) return addGift(req, a);
        Goods g = data.goods(req.integer("goodsId", 0));
        if (g == null) throw fail("商品不存在");
        int type = List.of(LADDER, DISCOUNT, PROMOTION).contains(req.integer("type", 0)) ? req.integer("type", 0) : PLAIN;
        JsonObject l = line(a, g.id, type);
        double number = req.number("number", 1) + (l == null ? 0 : l.get("number").getAsDouble());
        String refused = checkNumber(g, number);
        if (refused != null) throw fail(refused);
        if (l == null) {
            l = new JsonObject();
            l.addProperty("goodsId", g.id);
            l.addProperty("type", type);
            l.addProperty("selection", 1);
            l.addProperty("createTime", ShopData.now());
            a.cart.add(l);
        }
        l.addProperty("number", number);
        req.message = "加入购物车成功";
        return null;
    }

    /** addCart type 10 {goodsId, number, price}: a salesman, shopping for the customer, gives goods at a set price */
    private Object addGift(Req req, Account a) {
        Goods g = data.goods(req.integer("goodsId", 0));
        if (g == null) throw fail("商品不存在");
        double price = req.number("price", -1);
        if (price < 0) throw fail("请输入赠品价格");
        if (req.number("number", 0) <= 0) throw fail("请输入赠品数量");
        JsonObject l = line(a, g.id, GIFT);
        double number = req.number("number", 0) + (l == null ? 0 : l.get("number").getAsDouble());
        if (!valid(g) || number > g.stock) throw fail("商品已下架或库存不足");
        if (l == null) {
            l = new JsonObject();
            l.addProperty("goodsId", g.id);
            l.addProperty("gift", true);
            l.addProperty("selection", 1);
            l.addProperty("createTime", ShopData.now());
            a.cart.add(l);
        }
        l.addProperty("number", number);
        l.addProperty("price", price);
        req.message = "赠品添加成功";
        return null;
    }

    /** addCart type 9: goodsId names a combination deal (HomeApi's zones), put in the cart as one line of number packs */
    private Object addCombination(Req req, Account a) {
        for (JsonElement e : data.zones.getAsJsonArray("combinations")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() != req.integer("goodsId", 0)) continue;
            JsonObject l = null;
            for (JsonObject x : a.cart) if (typeOf(x) == PACK && x.get("combinationId").getAsInt() == c.get("id").getAsInt()) l = x;
            double n = req.number("number", 1) + (l == null ? 0 : l.get("number").getAsDouble());
            if (n < c.get("minimum").getAsDouble() || n > c.get("maximum").getAsDouble()) throw fail("购买数量超出组合限购");
            for (JsonElement i : c.getAsJsonArray("items")) {
                Goods g = data.goods(i.getAsJsonObject().get("goodsId").getAsInt());
                String refused = checkNumber(g, n * i.getAsJsonObject().get("fixed_buy").getAsInt());
                if (refused != null) throw fail(refused);
            }
            if (l == null) {
                l = new JsonObject();
                l.addProperty("goodsId", 0);
                l.addProperty("type", PACK);
                l.addProperty("combinationId", c.get("id").getAsInt());
                l.addProperty("selection", 1);
                l.addProperty("createTime", ShopData.now());
                a.cart.add(l);
            }
            l.addProperty("number", n);
            req.message = "加入购物车成功";
            return null;
        }
        throw fail("组合不存在");
    }

    private JsonObject combination(JsonObject line) {
        for (JsonElement e : data.zones.getAsJsonArray("combinations")) {
            if (e.getAsJsonObject().get("id").getAsInt() == line.get("combinationId").getAsInt()) return e.getAsJsonObject();
        }
        throw fail("组合不存在");
    }

    /** the pack's item of that goods {goodsId, fixed_buy, price (in the pack)} */
    private static JsonObject packItem(JsonObject c, int goodsId) {
        for (JsonElement i : c.getAsJsonArray("items")) if (i.getAsJsonObject().get("goodsId").getAsInt() == goodsId) return i.getAsJsonObject();
        throw fail("组合中没有该商品");
    }

    /** whether the pack line reaches its gift pool's threshold (packs) */
    private boolean poolReached(JsonObject l) {
        JsonObject pool = combination(l).getAsJsonObject("giftPool");
        return pool != null && l.get("number").getAsDouble() >= pool.get("threshold").getAsDouble();
    }

    /** a pack line as the cart's group (CartItem, combinationType 1): its goods at their pack prices, its gift pool (discountType 4) */
    private Map<String, Object> packGroup(JsonObject l) {
        JsonObject c = combination(l);
        String id = c.get("id").getAsString();
        double packs = l.get("number").getAsDouble();
        int selection = l.get("selection").getAsInt();
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("items")) {
            Goods g = data.goods(e.getAsJsonObject().get("goodsId").getAsInt());
            double number = packs * e.getAsJsonObject().get("fixed_buy").getAsInt();
            Map<String, Object> row = cartGoods(g, number, valid(g) ? selection : 0);
            row.put("price", linePrice(l, g, number));
            row.put("basketType", PACK);
            row.put("fullCombinationId", id);
            row.put("isUpdateNumber", 0);
            rows.add(row);
        }
        JsonObject pool = c.getAsJsonObject("giftPool");
        List<Object> gifts = new ArrayList<>();
        for (JsonElement e : pool == null ? new com.google.gson.JsonArray() : pool.getAsJsonArray("gifts")) {
            JsonObject gift = e.getAsJsonObject();
            Goods g = data.goods(gift.get("goodsId").getAsInt());
            gifts.add(obj("goodsId", g.id, "name", g.name, "specification", g.specification, "sellingPrice", g.price,
                    "picture", data.imageUrl(g.images.isEmpty() ? null : g.images.get(0)), "quantity", g.stock,
                    "giftPrice", gift.get("giftPrice").getAsDouble(), "number", gift.get("number").getAsInt(),
                    "select", l.has("gift") && l.get("gift").getAsInt() == g.id ? 1 : 0, "discountType", 4,
                    "combinationId", c.get("id").getAsInt(), "discountId", c.get("id").getAsInt()));
        }
        String threshold = pool == null ? "" : "满" + pool.get("threshold").getAsInt() + "套可选赠品" + (poolReached(l) ? "（已满足）" : "");
        return obj("combinationType", 1, "combinationId", id, "packId", c.get("id").getAsInt(), "packNum", packs,
                "basketType", PACK, "discountType", 4, "tag", c.get("name").getAsString(), "color", "#FF5400",
                "msg", c.get("mark").getAsString() + " ¥" + money(c.get("price").getAsDouble()) + "/套 × " + money(packs).replace(".00", "") + "套",
                "limitTip", "限购" + c.get("maximum").getAsInt() + "套", "minimum", c.get("minimum").getAsDouble(),
                "quantity", c.get("maximum").getAsDouble(), "selection", selection,
                "allPrice", money(selection == 1 ? packs * c.get("price").getAsDouble() : 0), "list", rows,
                "giftPool", pool == null ? null : obj("threshold", threshold, "poolStatus", poolReached(l) ? 1 : 0,
                        "openStatus", l.has("open") ? l.get("open").getAsInt() : 0, "poolInfo", gifts));
    }

    /** the pack's line named by combinationId */
    private static JsonObject packLine(Account a, Req req) {
        for (JsonObject l : a.cart) {
            if (typeOf(l) == PACK && l.get("combinationId").getAsString().equals(req.str("combinationId", ""))) return l;
        }
        throw fail("购物车中没有该组合");
    }

    /** POST /api/goods/combinations/open {combinationId, status}: whether the pack's gift pool shows open */
    Object openPool(Req req) {
        packLine(req.account(data), req).addProperty("open", req.integer("status", 0));
        return null;
    }

    /** POST /api/goods/combinations/addDiscountGift {combinationId, goodsId, ...}: chooses a gift of the pack's pool, or drops the one chosen */
    Object toggleGift(Req req) {
        JsonObject l = packLine(req.account(data), req);
        int goodsId = req.integer("goodsId", 0);
        boolean inPool = false;
        JsonObject pool = combination(l).getAsJsonObject("giftPool");
        for (JsonElement e : pool == null ? new com.google.gson.JsonArray() : pool.getAsJsonArray("gifts")) inPool |= e.getAsJsonObject().get("goodsId").getAsInt() == goodsId;
        if (!inPool) throw fail("赠品不存在");
        if (l.has("gift") && l.get("gift").getAsInt() == goodsId) {
            l.remove("gift");
            req.message = "已取消赠品";
            return null;
        }
        if (!poolReached(l)) throw fail("未满足赠品条件");
        l.addProperty("gift", goodsId);
        req.message = "已选择赠品";
        return null;
    }

    /** the gift chosen for a pack line, at its gift price, while the pack reaches its pool */
    private List<ShopData.OrderItem> packGifts(JsonObject l) {
        List<ShopData.OrderItem> out = new ArrayList<>();
        if (!l.has("gift") || !poolReached(l)) return out;
        for (JsonElement e : combination(l).getAsJsonObject("giftPool").getAsJsonArray("gifts")) {
            JsonObject gift = e.getAsJsonObject();
            if (gift.get("goodsId").getAsInt() != l.get("gift").getAsInt()) continue;
            ShopData.OrderItem it = new ShopData.OrderItem();
            it.goodsId = gift.get("goodsId").getAsInt();
            it.quantity = gift.get("number").getAsInt();
            it.price = gift.get("giftPrice").getAsDouble();
            out.add(it);
        }
        return out;
    }

    /** POST /api/goods/cart/updateGoodsCart {goodsId, number}: sets a line's quantity */
    Object updateGoodsCart(Req req) {
        Account a = req.account(data);
        JsonObject l = chosenLine(a, req);
        if (l == null) throw fail("购物车中没有该商品");
        double number = req.number("number", 0);
        String refused = checkNumber(data.goods(goodsIdOf(l)), number);
        if (refused != null) throw fail(refused);
        l.addProperty("number", number);
        return null;
    }

    private static List<Params> items(Req req) {
        List<Params> out = new ArrayList<>();
        JsonElement list = req.params.get("list");
        if (list == null || list.isJsonNull()) return out;
        if (list.isJsonPrimitive()) list = JsonParser.parseString(list.getAsString());
        for (JsonElement e : list.getAsJsonArray()) out.add(new Params(e.getAsJsonObject()));
        return out;
    }

    /** POST /api/goods/cart/updateSelect {list: [{goodsId, selection}]} */
    Object updateSelect(Req req) {
        Account a = req.account(data);
        for (Params p : items(req)) {
            for (JsonObject l : a.cart) {
                if (names(p, l)) l.addProperty("selection", p.integer("selection", 0) == 1 ? 1 : 0);
            }
        }
        return null;
    }

    /** POST /api/goods/cart/delBasket {list: [{goodsId}]} */
    Object delBasket(Req req) {
        Account a = req.account(data);
        for (Params p : items(req)) a.cart.removeIf(l -> names(p, l));
        req.message = "删除成功";
        return null;
    }

    /** POST /api/goods/favorite/addGoods {ids}: adds goods to the favourites */
    Object addFavorites(Req req) {
        Account a = req.account(data);
        for (String id : req.list("ids")) {
            int gid = (int) Double.parseDouble(id);
            if (data.goods(gid) != null && !a.favorites.contains(gid)) a.favorites.add(gid);
        }
        req.message = "收藏成功";
        return null;
    }

    /** POST /api/goods/cart/getCouponAmount {list}: the coupon reminder for the chosen goods (CouponBean) */
    Object couponAmount(Req req) {
        Account a = req.account(data);
        List<Params> chosen = goodsParams(req, "list");
        return offers.cartLine(a, chosen.isEmpty() ? new ArrayList<>() : orderItems(a, chosen));
    }

    /** the cart's selected lines as the checkout prices them (none when a line breaks the quantity rules) */
    private List<ShopData.OrderItem> selectedItems(Account a) {
        List<Params> chosen = new ArrayList<>();
        for (JsonObject l : a.cart) {
            if (!l.has("gift") && valid(data.goods(goodsIdOf(l))) && l.get("selection").getAsInt() == 1) chosen.add(new Params(l));
        }
        try {
            return chosen.isEmpty() ? new ArrayList<>() : orderItems(a, chosen);
        } catch (ApiServer.ApiError e) {
            return new ArrayList<>();
        }
    }

    /** the coupons on offer (the zones' coupons) as CouponItem, receive 1 for those the account holds */
    private List<JsonObject> couponsOnOffer(Account a) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement offered = data.zones.get("coupons");
        if (offered == null) return out;
        for (JsonElement e : offered.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            int held = 0;
            for (JsonObject mine : a.coupons) {
                if (mine.has("couponId") && mine.get("couponId").getAsInt() == c.get("id").getAsInt()) held = 1;
            }
            c.addProperty("receive", held);
            c.addProperty("receiveStatus", held);
            c.addProperty("status", 0);
            out.add(c);
        }
        return out;
    }

    /** the coupons on offer that the account does not hold yet */
    private List<Object> unclaimedCoupons(Account a) {
        List<Object> out = new ArrayList<>();
        for (JsonObject c : couponsOnOffer(a)) {
            c.remove("goodsIds");
            if (c.get("receive").getAsInt() == 0) out.add(c);
        }
        return out;
    }

    /** GET /api/promotion/coupon/couponHomePage {pageNumber, pageSize}: the coupon centre (PageList of CouponItem) */
    Object couponCentre(Req req) {
        List<Object> coupons = new ArrayList<>();
        for (JsonObject c : couponsOnOffer(req.account(data))) {
            c.remove("goodsIds");
            coupons.add(c);
        }
        return obj("pageNumber", 1, "pageSize", coupons.size(), "totalRecords", coupons.size(), "totalPage", 1, "data", coupons);
    }

    /** GET /api/promotion/coupon/notReceivedTips and orderNotReceivedTips: 200 when nothing to claim, else 200926 and the tip */
    Object notReceivedTips(Req req) {
        int n = unclaimedCoupons(req.account(data)).size();
        if (n > 0) throw new ApiServer.ApiError(200926, "您有" + n + "张优惠券未领取");
        return false;
    }

    /** GET /api/promotion/coupon/orderNotReceivedTips: 200926 and the tip when an unclaimed coupon covers the selected goods' amount */
    Object orderNotReceivedTips(Req req) {
        Account a = req.account(data);
        for (JsonObject c : couponsOnOffer(a)) {
            double covered = 0;
            for (JsonObject l : a.cart) {
                Goods g = data.goods(goodsIdOf(l));
                if (valid(g) && l.get("selection").getAsInt() == 1 && c.getAsJsonArray("goodsIds").contains(new JsonPrimitive(g.id))) {
                    covered += l.get("number").getAsDouble() * g.price;
                }
            }
            if (c.get("receive").getAsInt() == 0 && covered > 0 && covered >= c.get("useCondition").getAsDouble()) {
                throw new ApiServer.ApiError(200926, "您有可用于本单的优惠券「" + c.get("name").getAsString() + "」未领取，是否前往领取？");
            }
        }
        return false;
    }

    /** GET /api/coupon/notReceivedCoupon: the coupons to claim (PageList of CouponItem) */
    Object notReceivedCoupons(Req req) {
        List<Object> coupons = unclaimedCoupons(req.account(data));
        return obj("pageNumber", 1, "pageSize", coupons.size(), "totalRecords", coupons.size(), "totalPage", 1, "data", coupons);
    }

    // ------------------------------ checkout ------------------------------

    /** orders under this amount pay the freight */
    static final double FREE_FREIGHT_FROM = 300;
    static final double FREIGHT = 10;
    static final String[] INVOICES = {"", "普通发票", "增值税专用发票"};

    private List<Params> goodsParams(Req req, String key) {
        JsonObject copy = new JsonObject();
        copy.add("list", req.params.get(key));
        List<Params> out = new ArrayList<>();
        JsonElement list = copy.get("list");
        if (list == null || list.isJsonNull()) return out;
        if (list.isJsonPrimitive()) list = JsonParser.parseString(list.getAsString());
        for (JsonElement e : list.getAsJsonArray()) out.add(new Params(e.getAsJsonObject()));
        return out;
    }

    /** the chosen goods with their quantities checked against the shop's rules */
    private List<ShopData.OrderItem> orderItems(Account a, List<Params> chosen) {
        if (chosen.isEmpty()) throw fail("暂无选择商品");
        List<ShopData.OrderItem> items = new ArrayList<>();
        List<JsonObject> packs = new ArrayList<>();
        for (Params p : chosen) {
            Goods g = data.goods(p.integer("goodsId", 0));
            if (g == null) throw fail("商品不存在");
            double number = p.number("number", 0);
            String refused = checkNumber(g, number);
            if (refused != null) throw fail(g.name + ": " + refused);
            ShopData.OrderItem it = new ShopData.OrderItem();
            it.goodsId = g.id;
            it.quantity = number;
            JsonObject l = chosenLine(a, p);
            it.price = l == null ? g.price : linePrice(l, g, number);
            items.add(it);
            if (l != null && typeOf(l) == PACK && !packs.contains(l)) packs.add(l);
        }
        for (JsonObject l : packs) items.addAll(packGifts(l));
        return items;
    }

    private static double total(List<ShopData.OrderItem> items) {
        double sum = 0;
        for (ShopData.OrderItem it : items) sum += it.quantity * it.price;
        return Math.round(sum * 100) / 100.0;
    }

    static double freight(double total) {
        return total >= FREE_FREIGHT_FROM ? 0 : FREIGHT;
    }

    Map<String, Object> placeGoods(Goods g, double number, double price) {
        return obj("id", g.id, "name", g.name, "thumbnail", data.imageUrl(g.images.isEmpty() ? null : g.images.get(0)),
                "manufacturerName", g.manufacturer, "specification", g.specification, "unit", g.unit,
                "expirationDate", g.expirationDate, "productionDate", g.productionDate, "price", price,
                "quantity", number, "cartNumber", number, "basketType", 1, "minimum", g.minimum,
                "packages", g.packages, "piece", g.piece, "restrictBuyNumber", g.maximum > 0 ? g.maximum : -1);
    }

    /** POST /api/goods/cart/settleAccount {list, paymentMethod, useAccount}: the order to confirm (PlaceSureData) */
    Object settleAccount(Req req) {
        Account a = req.account(data);
        List<ShopData.OrderItem> items = orderItems(a, goodsParams(req, "list"));
        List<Object> goodsRows = new ArrayList<>();
        double count = 0;
        for (ShopData.OrderItem it : items) {
            goodsRows.add(placeGoods(data.goods(it.goodsId), it.quantity, it.price));
            count += it.quantity;
        }
        double total = total(items);
        double freight = freight(total);
        int method = req.integer("paymentMethod", -1);
        List<Object> invoices = new ArrayList<>();
        for (int i = 1; i < INVOICES.length; i++) invoices.add(obj("id", i, "name", INVOICES[i]));
        Map<String, Object> money = obj("goodsCountNumber", count, "totalAmount", total, "freightAmount", freight,
                "payAmount", total + freight, "preferentialAmount", 0, "couponAmount", 0,
                "paymentMethod", method < 0 ? 1 : method, "paymentMethodList", List.of(0, 1, 3),
                "useAccount", 0, "accountAmount", 0, "spendableAccount", a.assets.balance,
                "invoice", 1, "invoiceList", invoices, "activityDiscount", -1,
                "activityDiscountList", new ArrayList<>(), "couponList", new ArrayList<>(), "msg", "");
        return offers.settle(obj("list", goodsRows, "moneyDetail", money, "order_full_gift", null,
                "full_combination_gift", new ArrayList<>()), a, items, req);
    }

    /** GET /api/user/info/deliveryAddress: the account's delivery address (PlaceAddress) */
    Object deliveryAddress(Req req) {
        Account a = req.account(data);
        ShopData.Address d = a.deliveryAddress;
        return obj("consignee", d.consignee, "mobile", d.mobile, "district", d.district, "address", d.address,
                "expressDeliveryName", "商家配送", "freightDescription",
                "订单满" + money(FREE_FREIGHT_FROM) + "元免运费，不满收取运费" + money(FREIGHT) + "元", "isNewCustomer", 0);
    }

    /** POST /api/user/order/submitOrder {cartParams, invoice, paymentMethod, remark}: places an unpaid order */
    Object submitOrder(Req req) {
        Account a = req.account(data);
        List<ShopData.OrderItem> items = orderItems(a, goodsParams(req, "cartParams"));
        int method = req.integer("paymentMethod", 1);
        if (method != 0 && method != 1 && method != 3) throw fail("请选择支付方式");
        int invoice = req.integer("invoice", 0);
        if (invoice < 1 || invoice >= INVOICES.length) throw fail("请选择发票类型");
        ShopData.Order o = new ShopData.Order();
        int id = 0;
        for (ShopData.Order x : data.orders) id = Math.max(id, x.id);
        o.id = id + 1;
        o.createTime = ShopData.now();
        o.orderNumber = "SO" + o.createTime.replaceAll("[^0-9]", "").substring(0, 8) + String.format("%04d", o.id);
        o.accountId = a.id;
        o.status = ShopData.Order.UNPAID;
        o.items = items;
        o.paymentMethod = method;
        o.invoice = invoice;
        o.remark = req.str("remark", "");
        o.freight = freight(total(items));
        for (ShopData.OrderItem it : items) data.goods(it.goodsId).stock -= it.quantity;
        for (Params p : goodsParams(req, "cartParams")) a.cart.remove(chosenLine(a, p));
        offers.place(o, a, req);
        data.orders.add(o);
        req.message = "下单成功";
        return placeOrder(o);
    }

    Map<String, Object> placeOrder(ShopData.Order o) {
        double total = total(o.items);
        return obj("id", String.valueOf(o.id), "orderNumber", o.orderNumber, "createTime", o.createTime,
                "totalAmount", total, "freightAmount", o.freight, "payableAmount", total + o.freight - o.coupon,
                "couponAmount", o.coupon, "paymentMethod", o.paymentMethod, "remark", o.remark, "userId", o.accountId, "channel", 2,
                "electronicInvoice", o.invoice);
    }

    /** GET /api/user/info/freightLine: the freight routes and their delivery days */
    Object freightLines(Req req) {
        req.account(data);
        return data.freightLines;
    }

    // ------------------------------ payment ------------------------------
    // The payment services are stand-ins that never take the money: an order stays unpaid.

    /** the account's order named by orderNumber (or orderId) */
    ShopData.Order order(Req req, Account a) {
        String number = req.str("orderNumber", "");
        int id = req.integer("orderId", -1);
        for (ShopData.Order o : data.orders) {
            if (o.accountId == a.id && (o.orderNumber.equals(number) || o.id == id)) return o;
        }
        throw fail("订单不存在");
    }

    private ShopData.Order payable(Req req) {
        ShopData.Order o = order(req, req.account(data));
        if (o.status != ShopData.Order.UNPAID) throw fail("订单状态已变更，无需支付");
        return o;
    }

    /** GET /api/pay/list and /api/recharge/pay/list: the payment methods (PayStateBean) */
    Object payList(Req req) {
        req.account(data);
        List<Object> out = new ArrayList<>();
        String[][] methods = {{"2", "支付宝支付"}, {"1", "微信支付"}, {"24", "微信支付（富友）"},
                {"23", "支付宝支付（富友）"}, {"3", "银行卡支付"}, {"20", "找人代付"}};
        for (String[] m : methods) out.add(obj("type", m[0], "name", m[1], "alias_name", m[1]));
        return out;
    }

    /** POST /api/pay/aliPay: the Alipay order string (WxPayBean.body) */
    Object aliPay(Req req) {
        ShopData.Order o = payable(req);
        double amount = total(o.items) + o.freight - o.coupon;
        // Unlike an Alipay app-pay order string, which carries a registered app_id and a merchant
        // sign and sign_type that the Alipay SDK checks before it opens a payment, this string has
        // a fixed app_id and no signature, so the SDK cannot take a payment with it.
        return obj("body", "app_id=stand-in&biz_content={\"out_trade_no\":\"" + o.orderNumber
                + "\",\"total_amount\":\"" + money(amount) + "\"}&method=alipay.trade.app.pay");
    }

    /** POST /api/pay/wechatPay: a WeChat Pay prepay order (WxPayBean) */
    Object wechatPay(Req req) {
        ShopData.Order o = payable(req);
        // Unlike a WeChat Pay prepay order, whose prepayid comes from WeChat's unified-order
        // service and whose appid and sign the WeChat SDK needs to open a payment, this one makes
        // up its prepayid from the order number and leaves appid and sign empty.
        return obj("appid", "", "partnerid", "stand-in", "prepayid", "wx" + o.orderNumber, "package", "Sign=WXPay",
                "noncestr", o.orderNumber, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "");
    }

    /** POST /api/pay/fuYouAppPay: a Fuiou payment order (FyBean), amount in fen */
    Object fuiouPay(Req req) {
        ShopData.Order o = payable(req);
        String now = ShopData.now().replaceAll("[^0-9]", "");
        return obj("orderAmt", (int) Math.round((total(o.items) + o.freight - o.coupon) * 100), "mchntCd", "stand-in",
                "orderDate", now.substring(0, 8), "orderId", o.orderNumber, "orderTmStart", now, "orderTmEnd", now,
                "goodsName", "订单" + o.orderNumber, "goodsDetail", "", "backNotifyUrl", "", "order_token", "");
    }

    /** POST /api/pay/agriculturalJspay {orderNumber, payableAmount, orderId, payType, channel}: a QR code (EwmBean) for someone else to pay the order */
    Object payForMe(Req req) {
        ShopData.Order o = payable(req);
        String now = ShopData.now().replaceAll("[^0-9]", "");
        return obj("mchnt_cd", "stand-in", "order_id", o.orderNumber, "order_amt", money(total(o.items) + o.freight - o.coupon),
                "order_date", now, "order_pay_type", "JSAPI", "order_info", "https://www.shop.example/pay/qr?orderNumber=" + o.orderNumber);
    }

    /** POST /api/pay/paymentStatus: whether the order is paid */
    Object paymentStatus(Req req) {
        return order(req, req.account(data)).isPaid();
    }

    /** GET /api/common/getBankInfo: the shop's corporate account for a transfer, as a picture (TransBean) */
    Object bankInfo(Req req) {
        return List.of(obj("image_url", data.imageUrl("/pay/corporate-transfer.png")));
    }

    // ------------------------------ deposits and coupon packs ------------------------------

    /** orders of deposit packages (type 1000) and coupon packs (1001): OrderItem fields, unpaid */
    private final List<Map<String, Object>> packageOrders = new ArrayList<>();

    /** GET /api/user/transaction/getRechargePackage: the deposit packages (Deposit) */
    Object depositPackages(Req req) {
        req.account(data);
        return data.depositPackages;
    }

    /** GET /api/CouponCollectionCenter/purchaseList: the coupon packs on sale (CouponPack) */
    Object couponPacks(Req req) {
        req.account(data);
        return data.couponPacks;
    }

    /** POST /api/placeOrder/submitPrepaid and buyCoupons {id, channel}: an unpaid order of the package; its number */
    Object buyPackage(Req req, List<JsonObject> packages, int type) {
        Account a = req.account(data);
        int id = req.integer("id", 0);
        for (JsonObject p : packages) {
            if (p.get("id").getAsInt() != id) continue;
            String now = ShopData.now();
            String number = (type == 1000 ? "CZ" : "QB") + now.replaceAll("[^0-9]", "") + String.format("%03d", packageOrders.size() + 1);
            double price = p.get("sellingPrice").getAsDouble();
            packageOrders.add(obj("accountId", a.id, "type", type, "id", number, "orderNumber", number, "createTime", now,
                    "totalAmount", price, "payableAmount", price, "payment", 0, "status", 0, "category", type,
                    "goodsIds", new ArrayList<>(), "goodsPictures", new ArrayList<>()));
            req.message = "下单成功";
            return number;
        }
        throw fail(type == 1000 ? "套餐不存在" : "券包不存在");
    }

    /** GET /api/user/transaction/rechargePackageOrder {type, pageNumber, pageSize}: the account's package orders, newest first (PageList) */
    Object packageOrders(Req req) {
        Account a = req.account(data);
        int type = req.integer("type", 1000);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> o : packageOrders) {
            if (o.get("accountId").equals(a.id) && o.get("type").equals(type)) rows.add(0, o);
        }
        return obj("pageNumber", 1, "pageSize", rows.size(), "totalRecords", rows.size(), "totalPage", 1, "data", rows);
    }

    /** points one gold coin costs */
    static final int POINTS_PER_GOLD_COIN = 400;

    /** POST /api/ExchangeGoldCoins/exchange {goldCoins}: points for gold coins (asset logs 6 spent, -7 received) */
    Object exchangeGoldCoins(Req req) {
        Account a = req.account(data);
        int coins = req.integer("goldCoins", 0);
        if (coins <= 0) throw fail("请选择兑换数量");
        double cost = coins * POINTS_PER_GOLD_COIN;
        if (a.assets.point < cost) throw fail("积分不足，兑换" + coins + "金币需要" + (long) cost + "积分");
        a.assets.point -= cost;
        int id = 0;
        for (ShopData.AssetLog x : data.assetLogs) id = Math.max(id, x.id + 1);
        for (int type : new int[]{6, -7}) {
            ShopData.AssetLog l = new ShopData.AssetLog();
            l.id = id++;
            l.accountId = a.id;
            l.type = type;
            l.value = type == 6 ? cost : coins;
            l.remark = "积分兑换金币";
            l.createTime = ShopData.now();
            data.assetLogs.add(l);
        }
        req.message = "兑换成功";
        return "兑换成功";
    }

    /** GET /api/user/account/getCreditOrders {pageNumber, pageSize}: the credit-period bills not repaid, newest first (PageList of OrderPeriod) */
    Object creditBills(Req req) {
        Account a = req.account(data);
        List<Object> bills = new ArrayList<>();
        for (ShopData.AssetLog l : data.assetLogs) {
            if (l.accountId != a.id || l.type != 1 || l.orderNumber == null) continue;
            double owed = data.owed(l);
            if (owed > 0) {
                bills.add(0, obj("orderId", l.orderNumber, "orderNumber", l.orderNumber, "payment", "0",
                        "payableAmount", owed, "createTime", l.createTime));
            }
        }
        return obj("pageNumber", 1, "pageSize", bills.size(), "totalRecords", bills.size(), "totalPage", 1, "data", bills);
    }

    /** when each account signed the credit-period contract, by account id */
    private final Map<Integer, String> contractsSigned = new java.util.HashMap<>();

    /** GET /api/Contract/getContract: the text of the account's credit-period contract, and whether it is signed */
    Object contract(Req req) {
        Account a = req.account(data);
        String signed = contractsSigned.get(a.id);
        return "账期采购协议\n乙方：" + a.businessName + "\n授信额度：" + money(data.creditLines.getOrDefault(a.id, 0.0))
                + " 元，每笔账期 " + AccountApi.CREDIT_DAYS + " 天内还款。\n"
                + (signed == null ? "状态：未签署" : "状态：已签署（" + signed + "）");
    }

    /** GET /api/Contract/sign: signs the account's credit-period contract */
    Object signContract(Req req) {
        Account a = req.account(data);
        if (data.creditLines.getOrDefault(a.id, 0.0) <= 0) throw fail("您尚未开通账期");
        if (contractsSigned.containsKey(a.id)) throw fail("协议已签署");
        contractsSigned.put(a.id, ShopData.now());
        req.message = "签署成功";
        return "签署成功";
    }

    // ------------------------------ my orders ------------------------------

    /** whether an order shows under a tab: 0 all, 1 unpaid, 2 paid and not received, 3 received or finished, 4 cancelled */
    static boolean inTab(ShopData.Order o, int type) {
        switch (type) {
            case 1: return o.status == ShopData.Order.UNPAID;
            case 2: return o.isPaid() && o.status < ShopData.Order.RECEIVED;
            case 3: return o.isPaid() && o.status >= ShopData.Order.RECEIVED;
            case 4: return o.status == ShopData.Order.CANCELLED;
            default: return true;
        }
    }

    /** the app's order status: -1 cancelled, 0 unpaid, 1 paid (awaiting dispatch), 4 shipped, 5 received or finished */
    static int appStatus(ShopData.Order o) {
        if (o.status == ShopData.Order.CANCELLED) return -1;
        if (o.status == 2) return 4;
        return o.status >= ShopData.Order.RECEIVED ? 5 : o.status;
    }

    /** the tracking number of an order that has shipped, else "" */
    static String trackingNumber(ShopData.Order o) {
        return o.status >= 2 && o.status != ShopData.Order.CANCELLED ? "SF" + o.orderNumber.replaceAll("[^0-9]", "") : "";
    }

    /** an order as the order lists read it (OrderItem): payment 1 paid, 0 unpaid; status as appStatus */
    Map<String, Object> orderItem(ShopData.Order o) {
        double total = total(o.items);
        List<String> pictures = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (ShopData.OrderItem it : o.items) {
            Goods g = data.goods(it.goodsId);
            ids.add(it.goodsId);
            pictures.add(data.imageUrl(g == null || g.images.isEmpty() ? null : g.images.get(0)));
        }
        return obj("id", String.valueOf(o.id), "orderNumber", o.orderNumber, "createTime", o.createTime,
                "goodsPictures", pictures, "goodsIds", ids, "totalAmount", total, "freightAmount", o.freight,
                "payableAmount", total + o.freight - o.coupon, "payment", o.isPaid() ? 1 : 0,
                "status", appStatus(o), "type", o.paymentMethod, "paymentMethod", o.paymentMethod, "logisticsSn", trackingNumber(o),
                "category", 1, "payImgFlag", !o.vouchers.isEmpty(),
                "transferAccountPicture", o.vouchers.isEmpty() ? null : o.vouchers.get(0),
                "invoiceStatus", o.invoiceTitle == null ? 0 : 1, "deliveryInfo", "", "comment", 0, "receipt", o.isPaid() ? 1 : 0);
    }

    /** GET /api/user/transaction/getGoodsOrderList {type, pageNumber, pageSize}: newest first (PageList) */
    Object orderList(Req req) {
        Account a = req.account(data);
        int type = req.integer("type", 0);
        List<ShopData.Order> mine = new ArrayList<>();
        for (ShopData.Order o : data.orders) if (o.accountId == a.id && inTab(o, type)) mine.add(o);
        mine.sort((x, y) -> y.createTime.compareTo(x.createTime));
        int size = Math.max(1, req.integer("pageSize", 20));
        int page = Math.max(1, req.integer("pageNumber", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) rows.add(orderItem(mine.get(i)));
        return obj("pageNumber", page, "pageSize", size, "totalRecords", mine.size(),
                "totalPage", (mine.size() + size - 1) / size, "data", rows);
    }

    /** GET /api/user/transaction/cancel {orderNumber}: cancels an unpaid order, its goods go back to stock */
    Object cancelOrder(Req req) {
        ShopData.Order o = order(req, req.account(data));
        if (o.status != ShopData.Order.UNPAID) throw fail("只有待付款的订单可以取消");
        o.status = ShopData.Order.CANCELLED;
        o.cancelTime = ShopData.now();
        for (ShopData.OrderItem it : o.items) {
            Goods g = data.goods(it.goodsId);
            if (g != null) g.stock += it.quantity;
        }
        req.message = "订单已取消";
        return "订单已取消";
    }

    /** GET /api/user/order/comfirmGet {order_id}: confirms a shipped order's receipt */
    Object confirmReceipt(Req req) {
        Account a = req.account(data);
        String id = req.str("order_id", "");
        for (ShopData.Order o : data.orders) {
            if (o.accountId != a.id || !(String.valueOf(o.id).equals(id) || o.orderNumber.equals(id))) continue;
            if (o.status != 2) throw fail("订单未发货，无法确认收货");
            o.status = ShopData.Order.RECEIVED;
            o.receiveTime = ShopData.now();
            req.message = "确认收货成功";
            return "确认收货成功";
        }
        throw fail("订单不存在");
    }

    /** GET /api/user/transaction/getOrderItem {orderNumber}: the order's detail (OrderCommon) */
    Object orderDetail(Req req) {
        Account a = req.account(data);
        ShopData.Order o = order(req, a);
        ShopData.Address d = a.deliveryAddress;
        double total = total(o.items);
        double count = 0;
        for (ShopData.OrderItem it : o.items) count += it.quantity;
        List<Object> logistics = new ArrayList<>();
        if (!trackingNumber(o).isEmpty()) {
            logistics.add(obj("id", String.valueOf(o.id), "orderId", String.valueOf(o.id), "deliveryCompany", "顺丰速运",
                    "deliverySn", trackingNumber(o), "createTime", o.createTime, "receiverPhone", d.mobile));
        }
        return obj("id", String.valueOf(o.id), "orderNumber", o.orderNumber, "createTime", o.createTime,
                "consignee", d.consignee, "mobile", d.mobile, "address", d.district + " " + d.address,
                "payment", o.isPaid() ? 1 : 0, "status", appStatus(o), "paymentMethod", o.paymentMethod,
                "type", o.paymentMethod, "category", 0, "electronicInvoice", o.invoice, "goodsNumber", count,
                "totalAmount", total, "freightAmount", o.freight, "couponAmount", o.coupon,
                "payableAmount", o.isPaid() ? 0 : total + o.freight - o.coupon,
                "paidAmount", o.isPaid() ? total + o.freight - o.coupon : 0, "remark", o.remark, "referralUserId", "",
                "logisticsinfo", logistics);
    }

    /** GET /api/user/transaction/goods {orderNumber}: the order's goods (OrderGoods) */
    Object orderGoods(Req req) {
        ShopData.Order o = order(req, req.account(data));
        List<Object> out = new ArrayList<>();
        for (ShopData.OrderItem it : o.items) {
            Goods g = data.goods(it.goodsId);
            if (g == null) continue;
            out.add(obj("id", g.id, "relationId", g.id, "name", g.name, "manufacturerName", g.manufacturer,
                    "specification", g.specification, "picture", data.imageUrl(g.images.isEmpty() ? null : g.images.get(0)),
                    "sellingPrice", it.price, "quantity", it.quantity, "subtotal", Math.round(it.quantity * it.price * 100) / 100.0,
                    "deliveryQuantity", o.status >= 2 && o.isPaid() ? it.quantity : 0,
                    "expirationTime", g.expirationDate, "productionDate", g.productionDate));
        }
        return out;
    }

    /** GET /api/user/logistics {orderNo}: the parcels of a shipped order and their traces, newest first (ExpBean) */
    Object logistics(Req req) {
        Account a = req.account(data);
        String number = req.str("orderNo", "");
        for (ShopData.Order o : data.orders) {
            if (o.accountId != a.id || !o.orderNumber.equals(number)) continue;
            List<Object> parcels = new ArrayList<>();
            if (trackingNumber(o).isEmpty()) return parcels;
            int count = Math.max(1, data.parcels.getOrDefault(o.orderNumber, 1));
            for (int p = 1; p <= count; p++) {
                String sn = count == 1 ? trackingNumber(o) : trackingNumber(o) + "-" + p;
                List<Object> traces = new ArrayList<>();
                if (o.status >= ShopData.Order.RECEIVED) {
                    String at = o.receiveTime == null ? o.createTime : o.receiveTime;
                    traces.add(obj("date", at.substring(0, 10), "time", " " + at.substring(11), "explain", "已签收，签收人：" + a.deliveryAddress.consignee));
                }
                traces.add(obj("date", o.createTime.substring(0, 10), "time", " " + o.createTime.substring(11),
                        "explain", "顺丰速运已揽收，运单号 " + sn + "，发往 " + a.deliveryAddress.district));
                traces.add(obj("date", o.createTime.substring(0, 10), "time", " " + o.createTime.substring(11),
                        "explain", count == 1 ? "商家已出库" : "商家已出库（包裹 " + p + "/" + count + "）"));
                parcels.add(obj("ErpOrder", sn, "LogisticsInfo", traces));
            }
            return parcels;
        }
        throw fail("订单不存在");
    }

    /** the account's business-licence number, its tax number; "" without one */
    static String taxNumber(Account a) {
        for (ShopData.Licence l : a.licences) if ("营业执照".equals(l.name)) return l.value;
        return "";
    }

    /** POST /api/user/checkZpxx: "" when the account has the details a VAT invoice needs, else what is missing */
    Object checkVatDetails(Req req) {
        return taxNumber(req.account(data)).isEmpty() ? "请先填写增值税专用发票资料" : "";
    }

    /** POST /api/user/invoicing_order {order_ids, invoice_type}: asks for an invoice of received orders */
    Object applyInvoice(Req req) {
        Account a = req.account(data);
        int type = req.integer("invoice_type", 0);
        if (type != 1 && type != 2) throw fail("请选择开票类型");
        List<String> ids = req.list("order_ids");
        if (ids.isEmpty()) throw fail("请选择订单");
        List<ShopData.Order> chosen = new ArrayList<>();
        for (String id : ids) {
            ShopData.Order found = null;
            for (ShopData.Order o : data.orders) if (o.accountId == a.id && String.valueOf(o.id).equals(id)) found = o;
            if (found == null) throw fail("订单不存在");
            if (!found.isPaid() || found.status < ShopData.Order.RECEIVED) throw fail(found.orderNumber + " 尚未完成，不能开票");
            if (found.invoiceTitle != null) throw fail(found.orderNumber + " 已申请开票");
            chosen.add(found);
        }
        for (ShopData.Order o : chosen) o.invoiceTitle = INVOICES[type] + "：" + a.businessName;
        req.message = "开票成功";
        return new ArrayList<>();
    }

    /** the remark sent with each order's payment vouchers, by order id */
    private final Map<Integer, String> voucherRemarks = new java.util.HashMap<>();

    /** the account's order of that id (order_id) */
    private ShopData.Order byId(Req req) {
        Account a = req.account(data);
        String id = req.str("order_id", "");
        for (ShopData.Order o : data.orders) if (o.accountId == a.id && String.valueOf(o.id).equals(id)) return o;
        throw fail("订单不存在");
    }

    /** POST /api/user/order/uploadPayImg {order_id, remarks, img_url[]}: the payment vouchers of an unpaid order */
    Object uploadVoucher(Req req) {
        ShopData.Order o = byId(req);
        if (o.status != ShopData.Order.UNPAID) throw fail("订单状态已变更，无需上传凭证");
        List<String> urls = req.list("img_url");
        if (urls.isEmpty()) throw fail("请上传凭证图片");
        o.vouchers = new ArrayList<>(urls);
        voucherRemarks.put(o.id, req.str("remarks", ""));
        req.message = "上传成功";
        return "上传成功";
    }

    /** GET /api/user/order/getPayImg {order_id}: the order's payment vouchers (UpVonBean) */
    Object vouchers(Req req) {
        ShopData.Order o = byId(req);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < o.vouchers.size(); i++) {
            out.add(obj("id", i + 1, "user_id", o.accountId, "order_id", o.id, "img_url", o.vouchers.get(i),
                    "remarks", voucherRemarks.getOrDefault(o.id, ""), "create_time", o.createTime, "update_time", o.createTime));
        }
        return out;
    }

    /** POST /api/goods/cart/addGoods {orderNumber}: puts an order's goods back in the cart (buy again) */
    Object buyAgain(Req req) {
        Account a = req.account(data);
        ShopData.Order o = order(req, a);
        int added = 0;
        for (ShopData.OrderItem it : o.items) {
            Goods g = data.goods(it.goodsId);
            if (!valid(g)) continue;
            JsonObject l = line(a, g.id, PLAIN);
            if (l == null) {
                l = new JsonObject();
                l.addProperty("goodsId", g.id);
                l.addProperty("number", 0);
                l.addProperty("selection", 1);
                l.addProperty("createTime", ShopData.now());
                a.cart.add(l);
            }
            double number = Math.min(g.stock, l.get("number").getAsDouble() + it.quantity);
            if (g.maximum > 0) number = Math.min(number, g.maximum);
            l.addProperty("number", number);
            added++;
        }
        if (added == 0) throw fail("订单中的商品已下架或库存不足");
        req.message = "已加入购物车";
        return "已加入购物车";
    }
}
