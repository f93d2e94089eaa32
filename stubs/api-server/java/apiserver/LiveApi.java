// Stand-in for the shop's HTTP API (stubs/api-server, see its README.md): LiveApi.
package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.money;
import static apiserver.ApiServer.obj;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer.Req;
import apiserver.ShopData.Account;
import apiserver.ShopData.Goods;
import apiserver.ShopData.LiveGoods;
import apiserver.ShopData.LivePacket;
import apiserver.ShopData.LiveRoom;
import apiserver.ShopData.Replay;

/**
 * Live streams and replays on live.stream.example: the room list and a room's stream and IM
 * group, its goods shelf (sold from the room's own stock, once per account, into the shop cart),
 * the anchor's recommended goods, red packets and red-packet rains (paid into the account's red
 * packet money), and the replay list.
 */
final class LiveApi {

    private final ShopData data;
    private final GoodsApi goods;

    LiveApi(ShopData data, GoodsApi goods) {
        this.data = data;
        this.goods = goods;
    }

    void register(ApiServer s) {
        s.route(ApiServer.LIVE, "/api/addons/live/live/list", this::roomList);
        s.route(ApiServer.LIVE, "/api/addons/live/live/info", this::roomInfo);
        s.route(ApiServer.LIVE, "/api/addons/live/goods/list", this::goodsList);
        s.route(ApiServer.LIVE, "/api/addons/live/goods/recommend", this::recommend);
        s.route(ApiServer.LIVE, "/api/addons/live/goods/quantity", this::quantity);
        s.route(ApiServer.LIVE, "/api/addons/live/goods/addCart", this::addCart);
        s.route(ApiServer.LIVE, "/api/addons/live/redPacket/grab", this::grabRedPacket);
        s.route(ApiServer.LIVE, "/api/addons/live/redRain/grab", this::grabRedRain);
        s.route(ApiServer.LIVE, "/api/addons/live/replay/list", this::replayList);
    }

    private LiveRoom room(String id) {
        for (LiveRoom r : data.live.rooms) if (r.id.equals(id)) return r;
        throw fail("直播间不存在: " + id);
    }

    /** a PageList: page (from 1) and rows of the list */
    private static Map<String, Object> page(Req req, List<?> all) {
        int page = Math.max(1, req.integer("page", 1));
        int rows = Math.max(1, req.integer("rows", 20));
        int from = Math.min(all.size(), (page - 1) * rows);
        int to = Math.min(all.size(), from + rows);
        return obj("pageNumber", page, "pageSize", rows, "totalRecords", all.size(),
                "totalPage", (all.size() + rows - 1) / rows, "data", new ArrayList<>(all.subList(from, to)));
    }

    // ------------------------------ rooms ------------------------------

    /** GET live/list (page, rows): VideoListBean rows, rooms on air first */
    Object roomList(Req req) {
        req.account(data);
        List<Object> list = new ArrayList<>();
        for (int live = 1; live >= 0; live--) {
            for (LiveRoom r : data.live.rooms) {
                if (r.isLive != live) continue;
                list.add(obj("id", r.id, "title", r.title, "preset_start_time", r.presetStartTime, "cover", r.cover,
                        "avatar", r.avatar, "anchor_name", r.anchorName, "online", String.valueOf(r.online),
                        "is_live", r.isLive));
            }
        }
        return page(req, list);
    }

    /** GET live/info (room_id): VideoDelBean, with the stream and the viewer's IM login; one more viewer online */
    Object roomInfo(Req req) {
        Account a = req.account(data);
        LiveRoom r = room(req.need("room_id", "直播间"));
        if (r.isLive == 1) r.online++;
        String base = "live.stream.example/live/" + r.streamName;
        Map<String, Object> url = obj("stream_name", r.streamName, "play_flv", r.isLive == 1 ? "http://" + base + ".flv" : "",
                "play_hls", r.isLive == 1 ? "http://" + base + ".m3u8" : "", "play_rtmp", r.isLive == 1 ? "rtmp://" + base : "",
                "play_udp", r.isLive == 1 ? "webrtc://" + base : "");
        return obj("id", r.id, "title", r.title, "preset_start_time", r.presetStartTime, "url", url, "cover", r.cover,
                "avatar", r.avatar, "anchor_name", r.anchorName, "online", String.valueOf(r.online), "is_live", r.isLive,
                "room_cover", r.cover, "uid", a.id, "status", r.isLive, "im_sig", "sig-" + a.id + "-" + r.id,
                "im_group", r.imGroup, "anchor_id", r.anchorId, "im_appid", data.live.imAppId);
    }

    // ------------------------------ the goods shelf ------------------------------

    /** 0 buy now, 1 bought by this account, 2 sold out (less left than one may buy) */
    private static int basketStatus(LiveGoods lg, Account a) {
        if (lg.stock < lg.maximum) return 2;
        return lg.buyers.contains(a.id) ? 1 : 0;
    }

    /** GET goods/list (liveRoomId): VideoPShopBean rows in shelf order */
    Object goodsList(Req req) {
        Account a = req.account(data);
        LiveRoom r = room(req.need("liveRoomId", "直播间"));
        List<Object> list = new ArrayList<>();
        for (LiveGoods lg : r.goods) {
            Goods g = data.goods(lg.goodsId);
            if (g == null) continue;
            list.add(obj("id", lg.id, "sequence", String.valueOf(lg.sequence), "name", g.name, "liveRoomId", r.id,
                    "goodsId", String.valueOf(g.id), "price", money(lg.price), "quantity", String.valueOf(lg.stock),
                    "specification", g.specification, "num", g.piece, "packages", g.packages,
                    "manufacturerName", g.manufacturer,
                    "thumbnail", data.imageUrl(g.images.isEmpty() ? null : g.images.get(0)),
                    "expirationDate", g.expirationDate, "expirationTime", "", "piece", g.piece,
                    "minimum", lg.minimum, "maximum", lg.maximum, "is_zbz", 0, "cartBasketStatus", basketStatus(lg, a)));
        }
        return list;
    }

    /** GET goods/recommend (liveRoomId): the anchor's recommended goods as Goods */
    Object recommend(Req req) {
        Account a = req.account(data);
        LiveRoom r = room(req.need("liveRoomId", "直播间"));
        List<Object> list = new ArrayList<>();
        for (int id : r.recommend) {
            Goods g = data.goods(id);
            if (g != null && g.status == 1) list.add(goods.goodsJson(g, a));
        }
        return list;
    }

    /** POST goods/quantity (liveRoomId, goodsId list): VGoodsQuant, in the order asked; buy 1 while this account may buy */
    Object quantity(Req req) {
        Account a = req.account(data);
        LiveRoom r = room(req.need("liveRoomId", "直播间"));
        List<Object> list = new ArrayList<>();
        for (String goodsId : req.list("goodsId")) {
            for (LiveGoods lg : r.goods) {
                if (!String.valueOf(lg.goodsId).equals(goodsId)) continue;
                list.add(obj("buy", lg.buyers.contains(a.id) ? 0 : 1, "goodsId", goodsId, "liveRoomId", r.id,
                        "quantity", String.valueOf(lg.stock)));
            }
        }
        return list;
    }

    /**
     * POST goods/addCart (id, liveRoomId, goodsId, number): takes number from the room's stock into
     * the account's cart; true, or false with the reason in message.
     */
    Object addCart(Req req) {
        Account a = req.account(data);
        LiveRoom r = room(req.need("liveRoomId", "直播间"));
        String id = req.need("id", "商品");
        LiveGoods lg = null;
        for (LiveGoods x : r.goods) if (x.id.equals(id)) lg = x;
        if (lg == null) throw fail("直播商品不存在: " + id);
        double number = req.number("number", 0);
        String refused = null;
        if (lg.buyers.contains(a.id)) refused = "您已抢购过该商品";
        else if (number <= 0) refused = "购买数量不能为0";
        else if (number < lg.minimum) refused = "该商品" + (int) lg.minimum + "盒起订";
        else if (number > lg.maximum) refused = "该商品最多购买" + (int) lg.maximum + "盒";
        else if (number > lg.stock) refused = "库存不足";
        if (refused != null) {
            req.message = refused;
            return false;
        }
        lg.stock -= (int) number;
        lg.buyers.add(a.id);
        // a cart line as OrderApi keeps it: {goodsId, number, selection, createTime, type}, at the room's price
        JsonObject line = OrderApi.line(a, lg.goodsId, OrderApi.LIVE);
        if (line == null) {
            line = new JsonObject();
            line.addProperty("goodsId", lg.goodsId);
            line.addProperty("type", OrderApi.LIVE);
            line.addProperty("number", 0);
            line.addProperty("selection", 1);
            line.addProperty("createTime", ShopData.now());
            a.cart.add(line);
        }
        line.addProperty("number", line.get("number").getAsDouble() + number);
        line.addProperty("price", lg.price);
        req.message = "抢购成功";
        return true;
    }

    // ------------------------------ red packets ------------------------------

    private static LivePacket packet(List<LivePacket> list, String id) {
        for (LivePacket p : list) if (p.id.equals(id)) return p;
        throw fail("红包不存在: " + id);
    }

    /** VideoRedBean: a share of the packet paid into the account's red packet money, or a fail_code */
    private Object take(Account a, LivePacket p, boolean caught) {
        if (p.takers.contains(a.id)) return obj("info", null, "fail_code", 1, "msg", "您已领取过该红包");
        if (p.takers.size() >= p.count) return obj("info", null, "fail_code", 2, "msg", "红包已被抢完");
        if (!caught) return obj("info", null, "fail_code", 3, "msg", "很遗憾，没有抢到红包");
        double share = Math.round(p.amount / p.count * 100) / 100.0;
        p.takers.add(a.id);
        a.assets.hongbao += share;
        a.assets.updateTime = ShopData.now();
        return obj("info", obj("amount", money(share)), "fail_code", 0, "msg", "");
    }

    /** GET redPacket/grab (live_packet_id, live_id) */
    Object grabRedPacket(Req req) {
        Account a = req.account(data);
        LiveRoom r = room(req.need("live_id", "直播间"));
        return take(a, packet(r.redPackets, req.need("live_packet_id", "红包")), true);
    }

    /** POST redRain/grab (live_packet_id, live_id, type, clicks): a share when at least one packet was caught */
    Object grabRedRain(Req req) {
        Account a = req.account(data);
        LiveRoom r = room(req.need("live_id", "直播间"));
        return take(a, packet(r.redRains, req.need("live_packet_id", "红包雨")), req.integer("clicks", 0) > 0);
    }

    // ------------------------------ replays ------------------------------

    /** GET replay/list (page, rows): VideoListHBBean rows, newest first */
    Object replayList(Req req) {
        req.account(data);
        List<Replay> replays = new ArrayList<>(data.live.replays);
        replays.sort((x, y) -> y.createTime.compareTo(x.createTime));
        List<Object> list = new ArrayList<>();
        for (Replay p : replays) {
            list.add(obj("id", p.id, "title", p.title, "create_time", p.createTime, "cover", p.cover, "avatar", p.avatar,
                    "anchor_name", p.anchorName, "duration", p.duration, "url", p.url, "room_id", p.roomId));
        }
        return page(req, list);
    }
}
