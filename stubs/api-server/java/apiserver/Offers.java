// Stand-in for the shop's HTTP API (stubs/api-server, see its README.md): the coupons and full-amount gifts at checkout.
package apiserver;

import static apiserver.ApiServer.money;
import static apiserver.ApiServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer.Req;
import apiserver.ShopData.Account;
import apiserver.ShopData.OrderItem;

/**
 * What OrderApi's checkout lines (their amounts as OrderApi prices them) get: a coupon the account holds
 * unused (Account.coupons, status 0; -1 once an order uses it) whose goods reach its useCondition, and a
 * running full-amount gift (zones.fullGifts) whose goods reach its discount_condition, its "gifts" given at
 * no charge. One of them applies to an order: where several are reached the app's activityDiscount (a
 * coupon's or a gift's id) picks it, else the first (the coupon taking most off, then the gifts).
 */
final class Offers {

    private final ShopData data;

    Offers(ShopData data) {
        this.data = data;
    }

    /** a coupon held (coupon, with its zone entry's goodsIds in zone) or a full gift (gift) that the lines reach */
    static final class Offer {
        int id;
        String name;
        JsonObject coupon;
        JsonObject zone;
        JsonObject gift;
    }

    private JsonArray zone(String key) {
        JsonElement e = data.zones.get(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /** the amount of the lines of these goods */
    private static double covered(List<OrderItem> items, JsonArray goodsIds) {
        double sum = 0;
        for (OrderItem it : items) if (goodsIds.contains(new JsonPrimitive(it.goodsId))) sum += it.quantity * it.price;
        return Math.round(sum * 100) / 100.0;
    }

    /** the account's unused coupons, each with its zone entry (goodsIds), most off first */
    private List<Offer> heldCoupons(Account a) {
        List<Offer> out = new ArrayList<>();
        for (JsonObject c : a.coupons) {
            if (!c.has("couponId") || (c.has("status") && c.get("status").getAsInt() != 0)) continue;
            for (JsonElement e : zone("coupons")) {
                if (e.getAsJsonObject().get("id").getAsInt() != c.get("couponId").getAsInt()) continue;
                Offer o = new Offer();
                o.id = c.get("couponId").getAsInt();
                o.name = c.get("name").getAsString();
                o.coupon = c;
                o.zone = e.getAsJsonObject();
                out.add(o);
            }
        }
        out.sort((x, y) -> Double.compare(y.coupon.get("denomination").getAsDouble(), x.coupon.get("denomination").getAsDouble()));
        return out;
    }

    /** the promotions the lines reach: the coupons (most off first), then the full gifts running now */
    List<Offer> reached(Account a, List<OrderItem> items) {
        List<Offer> out = new ArrayList<>();
        for (Offer o : heldCoupons(a)) {
            if (covered(items, o.zone.getAsJsonArray("goodsIds")) >= o.coupon.get("useCondition").getAsDouble()) out.add(o);
        }
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : zone("fullGifts")) {
            JsonObject f = e.getAsJsonObject();
            if (now.isBefore(ShopData.parseTime(f.get("start_time").getAsString()))
                    || !now.isBefore(ShopData.parseTime(f.get("end_time").getAsString()))) continue;
            if (covered(items, f.getAsJsonArray("goodsIds")) < f.get("discount_condition").getAsDouble()) continue;
            Offer o = new Offer();
            o.id = f.get("id").getAsInt();
            o.name = f.get("name").getAsString();
            o.gift = f;
            out.add(o);
        }
        return out;
    }

    /** the one that applies: the chosen id when it is reached, else the first; null when none */
    static Offer applied(List<Offer> reached, int choice) {
        for (Offer o : reached) if (o.id == choice) return o;
        return reached.isEmpty() ? null : reached.get(0);
    }

    /** the gift ids the app chose for the full gift (full_combination_gift_select), null when it sent no choice for it */
    private static List<Integer> choice(Req req, int fullGiftId) {
        JsonElement sent = req.params.get("full_combination_gift_select");
        if (sent == null || sent.isJsonNull()) return null;
        if (sent.isJsonPrimitive()) sent = JsonParser.parseString(sent.getAsString());
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("full_combination_id").getAsInt() != fullGiftId) continue;
            List<Integer> ids = new ArrayList<>();
            if (p.has("gift_id") && p.get("gift_id").isJsonArray()) {
                for (JsonElement id : p.getAsJsonArray("gift_id")) ids.add(id.getAsInt());
            }
            return ids;
        }
        return null;
    }

    /** the gifts of a full gift as PlaceGift.gift (GiftList), selected as the app chose, else the first */
    private List<Object> gifts(JsonObject f, List<Integer> chosen) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : f.getAsJsonArray("gifts")) {
            ShopData.Goods g = data.goods(e.getAsJsonObject().get("goodsId").getAsInt());
            boolean select = chosen == null ? out.isEmpty() : chosen.contains(g.id);
            out.add(obj("goods_type", 1, "id", g.id, "gift_id", g.id, "name", g.name, "price", money(0),
                    "num", e.getAsJsonObject().get("num").getAsInt(), "select", select ? 1 : 0));
        }
        return out;
    }

    /** settleAccount's answer (PlaceSureData) with the coupon or gift that applies, and the choice where several are reached */
    Map<String, Object> settle(Map<String, Object> answer, Account a, List<OrderItem> items, Req req) {
        @SuppressWarnings("unchecked")
        Map<String, Object> money = (Map<String, Object>) answer.get("moneyDetail");
        List<Offer> reached = reached(a, items);
        Offer applied = applied(reached, req.integer("activityDiscount", -1));
        List<Object> choices = new ArrayList<>();
        for (Offer o : reached) choices.add(obj("id", o.id, "name", o.name, "select", o == applied ? 1 : 0));
        money.put("activityDiscountList", reached.size() > 1 ? choices : new ArrayList<>());
        money.put("activityDiscount", applied == null ? -1 : applied.id);
        if (applied != null && applied.coupon != null) {
            double off = applied.coupon.get("denomination").getAsDouble();
            money.put("couponList", List.of(applied.coupon));
            money.put("couponAmount", off);
            money.put("payAmount", Math.round(((Double) money.get("payAmount") - off) * 100) / 100.0);
        }
        if (applied != null && applied.gift != null) {
            JsonObject f = applied.gift;
            answer.put("order_full_gift", obj("remark", "已满足「" + f.get("name").getAsString() + "」：" + f.get("describe").getAsString()));
            answer.put("full_combination_gift", List.of(obj("id", f.get("id").getAsInt(), "name", f.get("name").getAsString(),
                    "describe", f.get("describe").getAsString(), "discount_type", f.get("discount_type").getAsInt(),
                    "gift", gifts(f, choice(req, f.get("id").getAsInt())))));
        }
        return answer;
    }

    /** submitOrder: the order takes the coupon that applies (used from now on) or the chosen gifts, at no charge */
    void place(ShopData.Order order, Account a, Req req) {
        Offer applied = applied(reached(a, order.items), req.integer("activityDiscount", -1));
        if (applied == null) return;
        if (applied.coupon != null) {
            order.coupon = applied.coupon.get("denomination").getAsDouble();
            applied.coupon.addProperty("status", -1);
            return;
        }
        List<Integer> chosen = choice(req, applied.id);
        JsonArray gifts = applied.gift.getAsJsonArray("gifts");
        for (int i = 0; i < gifts.size(); i++) {
            JsonObject gift = gifts.get(i).getAsJsonObject();
            ShopData.Goods g = data.goods(gift.get("goodsId").getAsInt());
            if (chosen == null ? i > 0 : !chosen.contains(g.id)) continue;
            OrderItem it = new OrderItem();
            it.goodsId = g.id;
            it.quantity = gift.get("num").getAsInt();
            it.price = 0;
            g.stock -= it.quantity;
            order.items.add(it);
        }
    }

    /** the cart's coupon line (CartCoupon) and getCouponAmount's CouponBean: what the lines get off, what they lack for the next coupon */
    Map<String, Object> cartLine(Account a, List<OrderItem> items) {
        double off = 0;
        String used = "";
        double lack = 0;
        String next = "";
        for (Offer o : heldCoupons(a)) {
            double need = o.coupon.get("useCondition").getAsDouble() - covered(items, o.zone.getAsJsonArray("goodsIds"));
            if (need <= 0 && off == 0) {
                off = o.coupon.get("denomination").getAsDouble();
                used = o.name;
            } else if (need > 0 && o.coupon.get("denomination").getAsDouble() > off && (next.isEmpty() || need < lack)) {
                lack = Math.round(need * 100) / 100.0;
                next = o.name;
            }
        }
        String msg = (used.isEmpty() ? "" : "已享优惠券「" + used + "」，减" + money(off) + "元")
                + (next.isEmpty() ? "" : (used.isEmpty() ? "" : "；") + "再买" + money(lack) + "元可用「" + next + "」");
        String reminder = (used.isEmpty() ? "" : "已选商品可用「" + used + "」，立减<font color='#FF5400'>" + money(off) + "</font>元")
                + (next.isEmpty() ? "" : (used.isEmpty() ? "" : "，") + "再买<font color='#FF5400'>" + money(lack) + "</font>元可用「" + next + "」");
        return obj("msg", msg, "couponAmount", off, "unCouponAmount", lack, "denomination", off, "reminder", reminder);
    }
}
