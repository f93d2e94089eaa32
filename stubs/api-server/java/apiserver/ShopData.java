// Stand-in for the shop's HTTP API (stubs/api-server, see its README.md): ShopData.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's data (shop-data.json) and the server's session state. Every start gets a fresh copy
 * read from the file; handlers change it in memory only, under the lock of this object.
 */
final class ShopData {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    Config config;
    List<Account> accounts = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Brand> brands = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Ad> ads = new ArrayList<>();
    List<Style> styles = new ArrayList<>();
    Map<String, Floor> activityFloors = new LinkedHashMap<>();
    List<DiyFloor> diyFloors = new ArrayList<>();
    BrandFloor brandFloor;
    List<FlashSale> flashSales = new ArrayList<>();
    List<GroupBuy> groupBuys = new ArrayList<>();
    List<Rank> ranks = new ArrayList<>();
    HongbaoPop hongbaoPop;
    List<HotWord> hotWords = new ArrayList<>();
    /** freight routes (OrderApi): name, type, freight_time_type (week days, 0 Sunday) */
    List<JsonObject> freightLines = new ArrayList<>();
    /** EAN code printed on a goods' box -> goods id */
    Map<String, Integer> barCodes = new HashMap<>();
    /** orders dated daysAgo days before the server starts (SalesmanApi adds them to orders) */
    List<Order> recentOrders = new ArrayList<>();
    /** live rooms and replays (LiveApi) */
    Live live = new Live();
    /** the promotion zones: tab colour, menus with their tabs, the coupons to claim there (HomeApi) */
    com.google.gson.JsonObject zones = new com.google.gson.JsonObject();
    /** the points-for-red-packet page: cover image, rules, the packets and their points (HomeApi) */
    com.google.gson.JsonObject pointsHongbao = new com.google.gson.JsonObject();
    /**
     * lottery wheels (HomeApi): awards in sector order, plan = the sectors (1-based) the draws land on
     * in turn, timesPerDay spins per account a day
     */
    List<com.google.gson.JsonObject> draws = new ArrayList<>();
    /** goods ids of the new-customer (新人专享) list (HomeApi) */
    List<Integer> newPersonGoods = new ArrayList<>();
    /** the goods' activities (GoodsApi): combinations (组合购), tiered prices, discounts, the goods of page units */
    com.google.gson.JsonObject goodsActivities = new com.google.gson.JsonObject();

    /** token -> session */
    final transient Map<String, Session> sessions = new HashMap<>();
    /** "type:mobile" -> code sent by SMS */
    final transient Map<String, SmsCode> smsCodes = new HashMap<>();

    static ShopData load(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            ShopData data = new Gson().fromJson(in, ShopData.class);
            if (data == null) throw new IOException("empty data file " + file);
            if (data.config == null) data.config = new Config();
            return data;
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; null when empty or not a date (e.g. "长期") */
    static LocalDateTime parseTime(String s) {
        if (s == null || s.isEmpty()) return null;
        try {
            return s.length() == 10 ? LocalDateTime.parse(s + " 00:00:00", TIME) : LocalDateTime.parse(s, TIME);
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------ look-ups ------------------------------

    Account account(int id) {
        for (Account a : accounts) if (a.id == id) return a;
        return null;
    }

    Account accountByLogin(String login) {
        for (Account a : accounts) if (a.username.equals(login)) return a;
        for (Account a : accounts) if (login.equals(a.mobile)) return a;
        return null;
    }

    Account accountByMobile(String mobile) {
        for (Account a : accounts) if (mobile.equals(a.mobile)) return a;
        return null;
    }

    Goods goods(int id) {
        for (Goods g : goods) if (g.id == id) return g;
        return null;
    }

    Category category(int id) {
        for (Category c : categories) if (c.id == id) return c;
        return null;
    }

    Brand brand(int id) {
        for (Brand b : brands) if (b.id == id) return b;
        return null;
    }

    Ad ad(int id) {
        for (Ad a : ads) if (a.id == id) return a;
        return null;
    }

    List<Category> children(int parentId) {
        List<Category> list = new ArrayList<>();
        for (Category c : categories) if (c.parentId == parentId) list.add(c);
        list.sort((a, b) -> a.sort != b.sort ? Integer.compare(a.sort, b.sort) : Integer.compare(a.id, b.id));
        return list;
    }

    /** depth of a category: 1 for a top-level one */
    int level(Category c) {
        int level = 1;
        for (Category p = category(c.parentId); p != null && level < 20; p = category(p.parentId)) level++;
        return level;
    }

    /** whether category id is ancestorId or lies under it */
    boolean inCategory(int id, int ancestorId) {
        for (int i = 0; i < 20 && id != 0; i++) {
            if (id == ancestorId) return true;
            Category c = category(id);
            if (c == null) return false;
            id = c.parentId;
        }
        return false;
    }

    /** units of each goods sold, over all paid orders */
    Map<Integer, Double> salesByGoods() {
        Map<Integer, Double> sales = new HashMap<>();
        for (Order o : orders) {
            if (!o.isPaid()) continue;
            for (OrderItem it : o.items) sales.merge(it.goodsId, it.quantity, Double::sum);
        }
        return sales;
    }

    /** units of each goods one account bought, over its paid orders */
    Map<Integer, Double> purchasesOf(int accountId) {
        Map<Integer, Double> bought = new HashMap<>();
        for (Order o : orders) {
            if (o.accountId != accountId || !o.isPaid()) continue;
            for (OrderItem it : o.items) bought.merge(it.goodsId, it.quantity, Double::sum);
        }
        return bought;
    }

    /** amount an account has bought, over its paid orders (received only: onlyReceived) */
    double purchaseAmount(int accountId, boolean onlyReceived) {
        double sum = 0;
        for (Order o : orders) {
            if (o.accountId != accountId || !o.isPaid()) continue;
            if (onlyReceived && o.status < Order.RECEIVED) continue;
            sum += o.amount();
        }
        return sum;
    }

    /** what is still owed on a credit-period bill (asset log type 1): its value less the repayments (-1) naming its order */
    double owed(AssetLog bill) {
        double owed = bill.value;
        for (AssetLog r : assetLogs) {
            if (r.accountId == bill.accountId && r.type == -1 && bill.orderNumber.equals(r.orderNumber)) owed -= r.value;
        }
        return owed;
    }

    String imageUrl(String path) {
        if (path == null || path.isEmpty()) return config.goodsDefaultImage;
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return config.imageBase + path;
    }

    // ------------------------------ records ------------------------------

    static final class Config {
        String imageBase = "";
        String goodsDefaultImage = "";
        int appEntryNum;
        boolean showService;
        int smsCodeMinutes = 5;
    }

    static final class Account {
        int id;
        String username;
        String password;
        String mobile;
        /** "customer" or "salesman" */
        String role;
        String businessName;
        /** 1 药店, 2 诊所, 3 连锁公司, 4 商业公司, 5 批零一体 */
        int userType;
        /** 0 not reviewed, 1 qualification approved, 2 rejected */
        int authState;
        /** the salesman who looks after this customer */
        int salesmanId;
        String invitationCode;
        Contact contact = new Contact();
        Address deliveryAddress = new Address();
        Contact manager = new Contact();
        List<Licence> licences = new ArrayList<>();
        Assets assets = new Assets();
        List<Integer> favorites = new ArrayList<>();
        List<JsonObject> cart = new ArrayList<>();
        /** coupons held; "status" 0 means not used yet */
        List<JsonObject> coupons = new ArrayList<>();
        List<Integer> receivedHongbao = new ArrayList<>();
        String createTime;
        /** only for role "salesman" */
        Salesman salesman;

        boolean isSalesman() {
            return "salesman".equals(role) && salesman != null;
        }
    }

    static final class Contact {
        String name;
        String username;
        String mobile;
        String telephone;
        String qq;
        String email;
        String wechat;
        String qrCode;
    }

    static final class Address {
        String consignee;
        String mobile;
        String district;
        String address;
    }

    static final class Licence {
        String name;
        String value;
        /** yyyy-MM-dd, or a text such as 长期 */
        String expires;
    }

    static final class Assets {
        double balance;
        double point;
        /** red packet (红包) money not yet spent */
        double hongbao;
        String createTime;
        String updateTime;
    }

    static final class Salesman {
        String code;
        int rankId;
        String rankName;
        String rankIcon;
        int isLeader;
        String groupName;
        int roleType;
        String sign;
        String head;
        double commissionRate;
        double commissionDrawn;
    }

    static final class Category {
        int id;
        int parentId;
        String name;
        String icon;
        int sort;
    }

    static final class Brand {
        int id;
        String name;
        String img;
        boolean home;
    }

    static final class Goods {
        int id;
        String name;
        String specification;
        String unit;
        String dosageForm;
        int categoryId;
        int brandId;
        String manufacturer;
        String manufacturerShort;
        String licenseNumber;
        /** selling price to the shops */
        double price;
        /** suggested retail price */
        double retailPrice;
        /** selling price before the last change; higher than price after a price drop */
        double previousPrice;
        double stock;
        double minimum;
        /** 0: no limit */
        double maximum;
        double piece;
        double packages;
        /** 1 新品, 2 热卖, 3 医院, 4 OTC */
        List<Integer> labels = new ArrayList<>();
        /** special districts (专区) the goods is shown in */
        List<Integer> districts = new ArrayList<>();
        List<Integer> customizedLabels = new ArrayList<>();
        List<String> images = new ArrayList<>();
        String description;
        String productionDate;
        String expirationDate;
        String createTime;
        boolean ephedra;
        boolean specialSale;
        boolean chineseHerb;
        /** 1 on sale, 0 off the shelf */
        int status = 1;
    }

    static final class Order {
        static final int UNPAID = 0;
        static final int RECEIVED = 3;
        static final int CANCELLED = 5;
        int id;
        String orderNumber;
        int accountId;
        String createTime;
        /** 0 unpaid, 1 paid, 2 shipped, 3 received, 4 finished, 5 cancelled */
        int status;
        List<OrderItem> items = new ArrayList<>();
        /** checkout (OrderApi): 0 transfer, 1 online, 3 cash on delivery, 4 credit period */
        int paymentMethod = 1;
        int invoice;
        double freight;
        /** the coupon's denomination taken off at checkout (Offers) */
        double coupon;
        String remark = "";
        String payTime;
        String receiveTime;
        String cancelTime;
        /** payment vouchers' image URLs */
        List<String> vouchers = new ArrayList<>();
        String invoiceTitle;
        String afterSale;
        /** only in recentOrders: days before today */
        int daysAgo;

        boolean isPaid() {
            return status != UNPAID && status != CANCELLED;
        }

        double amount() {
            double sum = 0;
            for (OrderItem it : items) sum += it.quantity * it.price;
            return sum;
        }
    }

    static final class OrderItem {
        int goodsId;
        double quantity;
        double price;
    }

    static final class Ad {
        int id;
        String position;
        int pageName;
        /** 1 customer app, 2 salesman app, 0 every client */
        int clientType;
        String name;
        String img;
        int targetType;
        String url;
        String params;
        int goodsId;
        List<Integer> goodsIds = new ArrayList<>();
        int sort;
        String startTime;
        String endTime;
        String desc;
        String backgroundColor;
        /** HTML of an announcement */
        String content;
        /** a link to a screen that the app's web pages do not open: the H5 page leaves it out */
        boolean appOnly;
    }

    static final class Style {
        int id;
        int clientType;
        String position;
        String name;
        String color;
        String img;
    }

    static final class Floor {
        /** flashSale, district, discount, groupBuy, sales */
        String rule;
        int districtId;
        String title;
        String img;
        String url;
        int targetType;
    }

    static final class DiyFloor {
        int id;
        String title;
        String name;
        String img;
        int targetType;
        String url;
        String params;
        String colorBackdrop;
        String imgBackdrop;
        /** goods filter, same fields as /api/goods/search/onCondition */
        JsonObject query;
    }

    static final class BrandFloor {
        String title;
        String imgBackdrop;
        String colorBackdrop;
    }

    static final class FlashSale {
        int id;
        String name;
        /** HH:mm, every day */
        String start;
        String end;
        List<FlashItem> items = new ArrayList<>();
    }

    static final class FlashItem {
        int goodsId;
        double price;
        int total;
        int sold;
    }

    static final class GroupBuy {
        int id;
        int goodsId;
        double price;
        int peopleNumber;
        int minimum;
        int maximum;
        String startTime;
        String endTime;
    }

    static final class Rank {
        int id;
        String name;
        String iconUrl;
        double totalAmount;
        String remarks;
    }

    static final class HongbaoPop {
        String img;
        List<Hongbao> items = new ArrayList<>();
    }

    static final class Hongbao {
        int id;
        String name;
        double amount;
        String useCondition;
    }

    static final class HotWord {
        int id;
        String hotWords;
        String keywords;
        String type;
    }

    static final class Live {
        int imAppId;
        List<LiveRoom> rooms = new ArrayList<>();
        List<Replay> replays = new ArrayList<>();
    }

    static final class LiveRoom {
        String id;
        String title;
        String anchorName;
        int anchorId;
        String avatar;
        String cover;
        String presetStartTime;
        /** 1 on air now, 0 coming */
        int isLive;
        int online;
        String imGroup;
        String streamName;
        List<LiveGoods> goods = new ArrayList<>();
        /** goods ids the anchor recommends */
        List<Integer> recommend = new ArrayList<>();
        List<LivePacket> redPackets = new ArrayList<>();
        List<LivePacket> redRains = new ArrayList<>();
    }

    /** a goods on a live room's shelf, sold from its own stock, once per account */
    static final class LiveGoods {
        String id;
        int goodsId;
        int sequence;
        double price;
        int stock;
        double minimum;
        double maximum;
        List<Integer> buyers = new ArrayList<>();
    }

    /** a red packet (or a red-packet rain): amount shared out evenly among count takers */
    static final class LivePacket {
        String id;
        int type;
        /** seconds a rain lasts */
        int time;
        double amount;
        int count;
        List<Integer> takers = new ArrayList<>();
    }

    static final class Replay {
        int id;
        String roomId;
        String title;
        String createTime;
        String cover;
        String avatar;
        String anchorName;
        String duration;
        String url;
    }

    /** asset records (AccountApi): type +N spent, -N received; 1 credit, 2 balance, 3 debit, 6 points, 7 gold coins, 8 爆品金 */
    List<AssetLog> assetLogs = new ArrayList<>();
    /** account id -> credit line (授信额度) */
    Map<Integer, Double> creditLines = new HashMap<>();
    /** order number -> the parcels it shipped in (an order not named ships in one) */
    Map<String, Integer> parcels = new HashMap<>();
    List<Withdrawal> withdrawals = new ArrayList<>();
    /** system notices (NoticeData fields), oldest first */
    List<JsonObject> notices = new ArrayList<>();
    /** recharge options: recharge_amount, prize */
    List<JsonObject> rechargeOptions = new ArrayList<>();
    /** purchase requests (DemandData fields, accountId), oldest first; a reply makes a proposal message */
    List<JsonObject> proposals = new ArrayList<>();
    /** feedback (FeedbackBean fields, accountId), oldest first; a reply makes a feedback message */
    List<JsonObject> feedbacks = new ArrayList<>();
    /** deposit packages (存入额度, OrderApi): Deposit fields */
    List<JsonObject> depositPackages = new ArrayList<>();
    /** coupon packs on sale (OrderApi): CouponPack fields */
    List<JsonObject> couponPacks = new ArrayList<>();
    /** the latest Android release (LastVersion): latestVersion and minimumVersion are version codes */
    JsonObject appVersion = new JsonObject();

    static final class AssetLog {
        int id;
        int accountId;
        int type;
        double value;
        String remark;
        String orderNumber;
        String createTime;
    }

    static final class Withdrawal {
        int id;
        int accountId;
        String bankName;
        String accountName;
        String accountNumber;
        double amount;
        String createTime;
        /** 0 under review, 1 paid out, 2 refused */
        int status;
    }

    static final class Session {
        final String token;
        final int accountId;
        final String loginTime;

        Session(String token, int accountId) {
            this.token = token;
            this.accountId = accountId;
            this.loginTime = now();
        }
    }

    static final class SmsCode {
        final String code;
        final LocalDateTime expires;

        SmsCode(String code, LocalDateTime expires) {
            this.code = code;
            this.expires = expires;
        }
    }
}
