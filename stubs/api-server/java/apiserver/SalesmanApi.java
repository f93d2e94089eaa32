// Stand-in for the shop's HTTP API (stubs/api-server, see its README.md): SalesmanApi.
package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.isEmpty;
import static apiserver.ApiServer.money;
import static apiserver.ApiServer.obj;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import apiserver.ApiServer.Req;
import apiserver.ShopData.Account;
import apiserver.ShopData.Order;
import apiserver.ShopData.OrderItem;

/** The salesman side: console, rankings, customers, check-ins, commission, salesman orders. */
final class SalesmanApi {

    private final ShopData data;
    private final GoodsApi goods;
    /** token of a customer session a salesman opened with chooseUser -> that salesman's id */
    private final Map<String, Integer> actingFor = new HashMap<>();
    /** customer id -> the certificates a salesman submitted for it (typeId -> picture addresses) */
    private final Map<Integer, Map<Integer, List<String>>> certificates = new HashMap<>();
    /** check-ins (位置上报), newest last */
    private final List<Map<String, Object>> signs = new ArrayList<>();

    SalesmanApi(ShopData data, GoodsApi goods) {
        this.data = data;
        this.goods = goods;
        // orders dated relative to today (daysAgo), so this month's and last month's boards have data
        for (Order o : data.recentOrders) {
            o.createTime = LocalDateTime.now().minusDays(o.daysAgo).withNano(0).format(ShopData.TIME);
            data.orders.add(o);
        }
    }

    void register(ApiServer s) {
        s.route(ApiServer.SHOP, "/api/salesman/lang_ya_list", this::langYaList);
        s.route(ApiServer.SHOP, "/api/salesman/customer_buy_list", this::customerBuyList);
        s.route(ApiServer.SHOP, "/api/salesman/goods_sale_list", this::goodsSaleList);
        s.route(ApiServer.SHOP, "/api/salesman/my_record", this::myRecord);
        s.route(ApiServer.SHOP, "/api/salesman/team_record", this::teamRecord);
        s.route(ApiServer.SHOP, "/api/user/common/userList", this::userList);
        s.route(ApiServer.SHOP, "/api/user/common/chooseUser", this::chooseUser);
        s.route(ApiServer.SHOP, "/api/salesman/sign/customer_list", this::signCustomers);
        s.route(ApiServer.SHOP, "/api/salesman/sign/create", this::signCreate);
        s.route(ApiServer.SHOP, "/api/salesman/sign/list", this::signList);
        s.route(ApiServer.SHOP, "/api/salesman/center/order_list", this::orderList);
        s.route(ApiServer.SHOP, "/api/salesman/center/user_sale_statistics", this::userSaleStatistics);
        s.route(ApiServer.SHOP, "/api/salesman/center/salesman_statistics", this::salesmanStatistics);
        s.route(ApiServer.SHOP, "/api/salesman/center/sales_rank", this::salesRank);
        s.route(ApiServer.SHOP, "/api/salesman/update_sign", this::updateSign);
        s.route(ApiServer.SHOP, "/api/salesman/update_head", this::updateHead);
        s.route(ApiServer.SHOP, "/api/salesman/center/goods_sale_statistics", this::goodsSaleStatistics);
        s.route(ApiServer.SHOP, "/api/salesman/commissionGoods", this::commissionGoods);
        s.route(ApiServer.SHOP, "/api/salesman/commissionItem", this::commissionItems);
        s.route(ApiServer.SHOP, "/api/salesman/commissionCash", this::commissionCash);
        s.route(ApiServer.SHOP, "/api/salesman/center/customer_qualifications_list", this::qualificationList);
        s.route(ApiServer.SHOP, "/api/salesman/center/customer_qualifications_info", this::qualificationInfo);
        s.route(ApiServer.SHOP, "/api/salesman/center/customer_qualifications_submit", this::qualificationSubmit);
        s.route(ApiServer.SHOP, "/api/common/uploadPicture", this::uploadPicture);
        s.route(ApiServer.SHOP, "/api/user/password/modifySendSms", this::modifySendSms);
        s.route(ApiServer.SHOP, "/api/user/password/modifyVerification", this::modifyPassword);
    }

    // ------------------------------ who and when ------------------------------

    /** the salesman of the request: the logged-in salesman, or the one who chose the logged-in customer */
    private Account salesman(Req req) {
        Account a = req.account(data);
        if (a.isSalesman()) return a;
        Integer id = actingFor.get(req.token);
        if (id != null) return data.account(id);
        throw fail("当前账号不是业务员");
    }

    private static String province(Account a) {
        String d = a.deliveryAddress == null || a.deliveryAddress.district == null ? "" : a.deliveryAddress.district;
        return d.split(" ")[0];
    }

    /** paid orders created from start to end (yyyy-MM-dd, both days included) */
    private List<Order> paidOrders(Req req) {
        LocalDateTime from = day(req.str("start", null), LocalDate.MIN.plusYears(1));
        LocalDateTime to = day(req.str("end", null), LocalDate.MAX.minusYears(1)).plusDays(1);
        List<Order> out = new ArrayList<>();
        for (Order o : data.orders) {
            LocalDateTime t = ShopData.parseTime(o.createTime);
            if (o.isPaid() && t != null && !t.isBefore(from) && t.isBefore(to)) out.add(o);
        }
        return out;
    }

    private static LocalDateTime day(String s, LocalDate def) {
        if (isEmpty(s)) return def.atStartOfDay();
        try {
            return LocalDate.parse(s.trim().substring(0, Math.min(10, s.trim().length()))).atStartOfDay();
        } catch (RuntimeException e) {
            throw fail("日期格式错误: " + s);
        }
    }

    /** type 2 (省区): only accounts in the salesman's province */
    private boolean inRegion(Req req, Account me, Account a) {
        return req.integer("type", 1) != 2 || province(me).equals(province(a));
    }

    private static <K> List<Map.Entry<K, Double>> ranked(Map<K, Double> sums, int limit) {
        List<Map.Entry<K, Double>> list = new ArrayList<>(sums.entrySet());
        list.sort((x, y) -> Double.compare(y.getValue(), x.getValue()));
        return list.subList(0, Math.min(list.size(), limit > 0 ? limit : list.size()));
    }

    // ------------------------------ boards ------------------------------

    /** GET /api/salesman/lang_ya_list (start, end, type, limit): YwyBangRoot of salesmen by their customers' sales */
    Object langYaList(Req req) {
        Account me = salesman(req);
        Map<Account, Double> sums = new LinkedHashMap<>();
        for (Order o : paidOrders(req)) {
            Account c = data.account(o.accountId);
            Account s = c == null ? null : data.account(c.salesmanId);
            if (s != null && s.isSalesman() && inRegion(req, me, s)) sums.merge(s, o.amount(), Double::sum);
        }
        List<Object> list = new ArrayList<>();
        String position = "未上榜";
        List<Map.Entry<Account, Double>> all = ranked(sums, 0);
        for (int i = 0; i < all.size(); i++) {
            Account s = all.get(i).getKey();
            if (s.id == me.id) position = String.valueOf(i + 1);
            if (i >= req.integer("limit", 100)) continue;
            ShopData.Salesman p = s.salesman;
            list.add(obj("name", s.contact.name, "order_amount", money(all.get(i).getValue()),
                    "rank_data", obj("icon_url", p.rankIcon, "name", s.contact.name, "from", p.groupName,
                            "head", p.head, "sign", p.sign, "rank", p.rankName)));
        }
        return obj("position", position, "list", list);
    }

    /** GET /api/salesman/customer_buy_list (start, end, type, limit): YwyBangRoot of customers by what they bought */
    Object customerBuyList(Req req) {
        Account me = salesman(req);
        Map<Account, Double> sums = new LinkedHashMap<>();
        for (Order o : paidOrders(req)) {
            Account c = data.account(o.accountId);
            if (c != null && inRegion(req, me, c)) sums.merge(c, o.amount(), Double::sum);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Account, Double> e : ranked(sums, req.integer("limit", 100))) {
            list.add(obj("name", e.getKey().businessName, "order_amount", money(e.getValue())));
        }
        return obj("position", "", "list", list);
    }

    /** GET /api/salesman/goods_sale_list (start, end, type, limit): BangItemBean list of goods by sales */
    Object goodsSaleList(Req req) {
        Account me = salesman(req);
        Map<Integer, Double> sums = new LinkedHashMap<>();
        for (Order o : paidOrders(req)) {
            Account c = data.account(o.accountId);
            if (c == null || !inRegion(req, me, c)) continue;
            for (OrderItem it : o.items) sums.merge(it.goodsId, it.quantity * it.price, Double::sum);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Double> e : ranked(sums, req.integer("limit", 100))) {
            ShopData.Goods g = data.goods(e.getKey());
            list.add(obj("goods_name", g == null ? "" : g.name, "name", g == null ? "" : g.name,
                    "amount", money(e.getValue())));
        }
        return list;
    }

    /** GaikuangBean over the paid orders (start to end) of the given salesmen's customers */
    private Object record(Req req, Set<Integer> salesmen) {
        double amount = 0;
        double pieces = 0;
        int orders = 0;
        Set<Integer> customers = new LinkedHashSet<>();
        for (Order o : paidOrders(req)) {
            Account c = data.account(o.accountId);
            if (c == null || !salesmen.contains(c.salesmanId)) continue;
            orders++;
            customers.add(c.id);
            amount += o.amount();
            for (OrderItem it : o.items) pieces += it.quantity;
        }
        String count = String.valueOf(orders);
        return obj("order_count", count, "order_number", count, "order_amount", money(amount),
                "user_number", String.valueOf(customers.size()),
                "order_customer_count", String.valueOf(customers.size()),
                "goods_number", String.valueOf((long) pieces),
                "customer_unit_price", money(customers.isEmpty() ? 0 : amount / customers.size()));
    }

    /** GET /api/salesman/my_record (start, end) */
    Object myRecord(Req req) {
        Set<Integer> me = new LinkedHashSet<>();
        me.add(salesman(req).id);
        return record(req, me);
    }

    /** GET /api/salesman/team_record (start, end): the salesmen of my group */
    Object teamRecord(Req req) {
        Account me = salesman(req);
        Set<Integer> team = new LinkedHashSet<>();
        for (Account a : data.accounts) {
            if (a.isSalesman() && a.salesman.groupName.equals(me.salesman.groupName)) team.add(a.id);
        }
        return record(req, team);
    }

    // ------------------------------ customers ------------------------------

    /** my customers whose name holds the keyword, a page of them (PageResult2) */
    private Object customerPage(Req req, String keyword, int page, int size, boolean forSign) {
        Account me = salesman(req);
        List<Object> rows = new ArrayList<>();
        for (Account c : data.accounts) {
            if (c.salesmanId != me.id) continue;
            if (!isEmpty(keyword) && !c.businessName.contains(keyword.trim()) && !c.username.contains(keyword.trim())) continue;
            String address = c.deliveryAddress.district + " " + c.deliveryAddress.address;
            rows.add(forSign ? obj("id", c.id, "business_name", c.businessName, "address", address)
                    : obj("id", c.id, "user_sn", "KH" + String.format("%05d", c.id), "username", c.username,
                    "business_name", c.businessName));
        }
        page = Math.max(1, page);
        size = size > 0 ? size : 20;
        int from = Math.min(rows.size(), (page - 1) * size);
        return obj("total", rows.size(), "per_page", size, "current_page", page,
                "last_page", Math.max(1, (rows.size() + size - 1) / size),
                "data", rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** POST /api/user/common/userList (page, pageSize, keywords, province, city, district) */
    Object userList(Req req) {
        return customerPage(req, req.str("keywords", ""), req.integer("page", 1), req.integer("pageSize", 50), false);
    }

    /** POST /api/user/common/chooseUser (user_id): a token to shop as that customer */
    Object chooseUser(Req req) {
        Account me = salesman(req);
        Account c = data.account(req.integer("user_id", 0));
        if (c == null || c.salesmanId != me.id) throw fail("该会员不是您的客户");
        String token = UUID.randomUUID().toString().replace("-", "");
        data.sessions.put(token, new ShopData.Session(token, c.id));
        actingFor.put(token, me.id);
        req.message = "切换成功";
        return token;
    }

    // ------------------------------ check-ins ------------------------------

    /** GET /api/salesman/sign/customer_list (page, page_size, business_name, ...) */
    Object signCustomers(Req req) {
        return customerPage(req, req.str("business_name", ""), req.integer("page", 1), req.integer("page_size", 20), true);
    }

    /** POST (JSON) /api/salesman/sign/create (user_id, address, long, lat, remark) */
    Object signCreate(Req req) {
        Account me = salesman(req);
        Account c = data.account(req.integer("user_id", 0));
        if (c == null || c.salesmanId != me.id) throw fail("请选择上报客户");
        String address = req.need("address", "位置信息");
        String now = ShopData.now();
        Map<String, Object> sign = obj("id", signs.size() + 1, "business_name", c.businessName,
                "salesman_name", me.contact.name, "salesman_id", me.id, "user_id", c.id,
                "lat", req.str("lat", ""), "long", req.str("long", ""), "address", address,
                "remark", req.str("remark", ""), "create_time", now, "update_time", now);
        signs.add(sign);
        req.message = "上报成功";
        return obj("id", sign.get("id"));
    }

    /** GET /api/salesman/sign/list (page, page_size, business_name, ...): my check-ins, newest first */
    Object signList(Req req) {
        Account me = salesman(req);
        String keyword = req.str("business_name", "");
        List<Object> rows = new ArrayList<>();
        for (int i = signs.size() - 1; i >= 0; i--) {
            Map<String, Object> s = signs.get(i);
            if ((int) s.get("salesman_id") != me.id) continue;
            if (!isEmpty(keyword) && !((String) s.get("business_name")).contains(keyword.trim())) continue;
            rows.add(s);
        }
        int page = Math.max(1, req.integer("page", 1));
        int size = req.integer("page_size", 20) > 0 ? req.integer("page_size", 20) : 20;
        int from = Math.min(rows.size(), (page - 1) * size);
        return obj("total", rows.size(), "per_page", size, "current_page", page,
                "last_page", Math.max(1, (rows.size() + size - 1) / size),
                "data", rows.subList(from, Math.min(rows.size(), from + size)));
    }

    // ------------------------------ reports and profile ------------------------------

    /** a page (pageNumber, pageSize) of rows as PageResult2 */
    private static Object page(Req req, List<?> rows) {
        int page = Math.max(1, req.integer("pageNumber", 1));
        int size = req.integer("pageSize", 20) > 0 ? req.integer("pageSize", 20) : 20;
        int from = Math.min(rows.size(), (page - 1) * size);
        return obj("total", rows.size(), "per_page", size, "current_page", page,
                "last_page", Math.max(1, (rows.size() + size - 1) / size),
                "data", rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** orders of my customers created from start to end (every status), newest first */
    private List<Order> myOrders(Req req, Account me) {
        LocalDateTime from = day(req.str("start", null), LocalDate.MIN.plusYears(1));
        LocalDateTime to = day(req.str("end", null), LocalDate.MAX.minusYears(1)).plusDays(1);
        List<Order> out = new ArrayList<>();
        for (Order o : data.orders) {
            Account c = data.account(o.accountId);
            LocalDateTime t = ShopData.parseTime(o.createTime);
            if (c != null && c.salesmanId == me.id && t != null && !t.isBefore(from) && t.isBefore(to)) out.add(o);
        }
        out.sort((x, y) -> y.createTime.compareTo(x.createTime));
        return out;
    }

    /** GET /api/salesman/center/order_list (status: 0 all, 1 unpaid, 2 unfinished, 3 finished; start, end,
     *  hy_name, order_number, pageNumber, pageSize): OrderYwyRoot */
    Object orderList(Req req) {
        Account me = salesman(req);
        int tab = req.integer("status", 0);
        String member = req.str("hy_name", "");
        String number = req.str("order_number", "");
        List<Object> rows = new ArrayList<>();
        double amount = 0;
        for (Order o : myOrders(req, me)) {
            boolean finished = o.status == Order.RECEIVED || o.status == 4;
            if (tab == 1 && o.status != Order.UNPAID || tab == 2 && (!o.isPaid() || finished) || tab == 3 && !finished) continue;
            Account c = data.account(o.accountId);
            if (!isEmpty(member) && !c.businessName.contains(member.trim())) continue;
            if (!isEmpty(number) && !o.orderNumber.contains(number.trim())) continue;
            amount += o.amount();
            rows.add(obj("order_id", o.id, "order_number", o.orderNumber, "business_name", c.businessName,
                    "total_amount", money(o.amount()), "freight_amount", 0, "paid_amount", money(o.isPaid() ? o.amount() : 0),
                    "unpaid_amount", money(o.status == Order.UNPAID ? o.amount() : 0), "payment", o.isPaid() ? 1 : 0,
                    "status_", o.status, "create_time", o.createTime));
        }
        return obj("amount", money(amount), "total", String.valueOf(rows.size()),
                "average_amount", money(rows.isEmpty() ? 0 : amount / rows.size()), "order_list", page(req, rows));
    }

    /** GET /api/salesman/center/user_sale_statistics (start, end, keyword, pageNumber, pageSize): HuiyuanBean rows */
    Object userSaleStatistics(Req req) {
        Account me = salesman(req);
        String keyword = req.str("keyword", "");
        Map<Account, double[]> sums = new LinkedHashMap<>();
        for (Order o : paidOrders(req)) {
            Account c = data.account(o.accountId);
            if (c == null || c.salesmanId != me.id) continue;
            if (!isEmpty(keyword) && !c.businessName.contains(keyword.trim())) continue;
            double[] v = sums.computeIfAbsent(c, k -> new double[2]);
            v[0] += o.amount();
            v[1]++;
        }
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Account, double[]> e : sums.entrySet()) {
            Account c = e.getKey();
            rows.add(obj("userId", c.id, "userName", c.username, "enterpriseName", c.businessName,
                    "admin", c.contact.name, "orderCount", (int) e.getValue()[1], "sumMoney", money(e.getValue()[0]),
                    "salesman", obj("name", me.contact.name, "display", 1)));
        }
        rows.sort((x, y) -> Double.compare(Double.parseDouble((String) ((Map<?, ?>) y).get("sumMoney")),
                Double.parseDouble((String) ((Map<?, ?>) x).get("sumMoney"))));
        return page(req, rows);
    }

    /** sales, buyers and commission of each salesman (of my group, or all for ranking) from start to end */
    private List<Map<String, Object>> salesmenFigures(Req req, String group) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Order> orders = paidOrders(req);
        for (Account s : data.accounts) {
            if (!s.isSalesman() || group != null && !group.equals(s.salesman.groupName)) continue;
            double sum = 0;
            Set<Integer> buyers = new LinkedHashSet<>();
            for (Order o : orders) {
                Account c = data.account(o.accountId);
                if (c == null || c.salesmanId != s.id) continue;
                sum += o.amount();
                buyers.add(c.id);
            }
            rows.add(obj("id", s.id, "salesman_id", s.id, "salesmanId", s.id, "salesmanName", s.contact.name,
                    "name", s.contact.name, "department", s.salesman.groupName, "sumMoney", money(sum),
                    "salesVolume", money(sum), "total_sales", money(sum), "buyerCount", buyers.size(),
                    "tal_commission", money(sum * s.salesman.commissionRate),
                    "total_commission", money(sum * s.salesman.commissionRate)));
        }
        rows.sort((x, y) -> Double.compare(Double.parseDouble((String) y.get("sumMoney")),
                Double.parseDouble((String) x.get("sumMoney"))));
        return rows;
    }

    /** GET /api/salesman/center/salesman_statistics (start, end, keyword, pageNumber, pageSize): StaBean rows of my group */
    Object salesmanStatistics(Req req) {
        Account me = salesman(req);
        String keyword = req.str("keyword", "");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> r : salesmenFigures(req, me.salesman.groupName)) {
            if (isEmpty(keyword) || ((String) r.get("salesmanName")).contains(keyword.trim())) rows.add(r);
        }
        return page(req, rows);
    }

    /** GET /api/salesman/center/sales_rank (start, end): RankRoot of every salesman */
    Object salesRank(Req req) {
        salesman(req);
        List<Map<String, Object>> rows = salesmenFigures(req, null);
        double sales = 0;
        double commission = 0;
        for (Map<String, Object> r : rows) {
            sales += Double.parseDouble((String) r.get("total_sales"));
            commission += Double.parseDouble((String) r.get("total_commission"));
        }
        return obj("total_sales", money(sales), "total_commission", money(commission), "list", rows);
    }

    /** POST /api/salesman/update_sign (sign) */
    Object updateSign(Req req) {
        Account me = salesman(req);
        me.salesman.sign = req.str("sign", "");
        req.message = "修改成功";
        return null;
    }

    /** GET /api/salesman/update_head (head): the avatar, an uploaded picture's address */
    Object updateHead(Req req) {
        Account me = salesman(req);
        me.salesman.head = req.need("head", "头像");
        req.message = "修改成功";
        return new ArrayList<>();
    }

    // ------------------------------ goods and commission ------------------------------

    /** GET /api/salesman/center/goods_sale_statistics (start, end, keyword, sortField 0 sales 1 pieces
     *  2 buyers, sortOrder asc/desc, pageNumber, pageSize): XiaoliangBean rows of what my customers bought */
    Object goodsSaleStatistics(Req req) {
        Account me = salesman(req);
        String keyword = req.str("keyword", "");
        Map<Integer, double[]> sums = new LinkedHashMap<>();
        Map<Integer, Set<Integer>> buyers = new HashMap<>();
        for (Order o : paidOrders(req)) {
            Account c = data.account(o.accountId);
            if (c == null || c.salesmanId != me.id) continue;
            for (OrderItem it : o.items) {
                ShopData.Goods g = data.goods(it.goodsId);
                if (g == null || !isEmpty(keyword) && !g.name.contains(keyword.trim())) continue;
                double[] v = sums.computeIfAbsent(g.id, k -> new double[2]);
                v[0] += it.quantity * it.price;
                v[1] += it.quantity;
                buyers.computeIfAbsent(g.id, k -> new LinkedHashSet<>()).add(c.id);
            }
        }
        int field = req.integer("sortField", 0);
        List<Integer> ids = new ArrayList<>(sums.keySet());
        ids.sort((x, y) -> {
            double a = field == 2 ? buyers.get(x).size() : sums.get(x)[field == 1 ? 1 : 0];
            double b = field == 2 ? buyers.get(y).size() : sums.get(y)[field == 1 ? 1 : 0];
            return "asc".equals(req.str("sortOrder", "desc")) ? Double.compare(a, b) : Double.compare(b, a);
        });
        List<Object> rows = new ArrayList<>();
        for (int id : ids) {
            ShopData.Goods g = data.goods(id);
            rows.add(obj("goodsId", g.id, "picUrl", data.imageUrl(g.images.isEmpty() ? null : g.images.get(0)),
                    "goodsName", g.name, "sumCount", String.valueOf((long) sums.get(id)[1]),
                    "specification", g.specification, "manufacturer", g.manufacturer,
                    "buyerCount", buyers.get(id).size(), "sumMoney", money(sums.get(id)[0])));
        }
        return page(req, rows);
    }

    /** GET /api/salesman/commissionGoods (page, page_size, goods_name, lable): TichengBean rows, the
     *  commission each goods on sale earns me (my rate of its price) */
    Object commissionGoods(Req req) {
        Account me = salesman(req);
        String name = req.str("goods_name", "");
        int label = req.integer("lable", 0);
        List<Object> rows = new ArrayList<>();
        for (ShopData.Goods g : data.goods) {
            if (g.status != 1 || !isEmpty(name) && !g.name.contains(name.trim())) continue;
            if (label > 0 && !g.labels.contains(label)) continue;
            double rate = me.salesman.commissionRate;
            rows.add(obj("goods_id", g.id, "goods_name", g.name, "specification", g.specification,
                    "picture", data.imageUrl(g.images.isEmpty() ? null : g.images.get(0)),
                    "manufacturer_name", g.manufacturer, "salesamount_baseline", 0,
                    "salesamount_scale_salesman", rate * 100, "salesamount_scale_master", rate * 100,
                    "commission_number_salesman", Math.round(g.price * rate * 100) / 100.0,
                    "commission_number_master", Math.round(g.price * rate * 100) / 100.0,
                    "lable", g.labels.isEmpty() ? 0 : g.labels.get(0)));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        int page = Math.max(1, req.integer("page", 1));
        int size = req.integer("page_size", 20) > 0 ? req.integer("page_size", 20) : 20;
        int from = Math.min(rows.size(), (page - 1) * size);
        result.put("total", rows.size());
        result.put("per_page", size);
        result.put("current_page", page);
        result.put("last_page", Math.max(1, (rows.size() + size - 1) / size));
        result.put("data", rows.subList(from, Math.min(rows.size(), from + size)));
        return result;
    }

    /** GET /api/salesman/commissionItem (type 1: what each received order earned me; 2: my withdrawals;
     *  pageNumber, pageSize): {log: PageResult2} */
    Object commissionItems(Req req) {
        Account me = salesman(req);
        List<Object> rows = new ArrayList<>();
        if (req.integer("type", 1) == 2) {
            for (int i = data.withdrawals.size() - 1; i >= 0; i--) {
                ShopData.Withdrawal w = data.withdrawals.get(i);
                if (w.accountId != me.id) continue;
                rows.add(obj("mark", "提现到" + w.bankName + " 尾号"
                                + w.accountNumber.substring(Math.max(0, w.accountNumber.length() - 4)) + " " + w.accountName,
                        "status", w.status, "create_time", w.createTime, "commission", money(w.amount)));
            }
        } else {
            List<Order> orders = new ArrayList<>(data.orders);
            orders.sort((x, y) -> y.createTime.compareTo(x.createTime));
            for (Order o : orders) {
                Account c = data.account(o.accountId);
                if (c == null || c.salesmanId != me.id || !o.isPaid() || o.status < Order.RECEIVED) continue;
                for (OrderItem it : o.items) {
                    ShopData.Goods g = data.goods(it.goodsId);
                    rows.add(obj("goods_name", g == null ? "" : g.name, "article_number", String.valueOf(it.goodsId),
                            "commission", money(it.quantity * it.price * me.salesman.commissionRate),
                            "mark", c.businessName, "create_time", o.createTime, "order_number", o.orderNumber));
                }
            }
        }
        return obj("log", page(req, rows));
    }

    /** POST /api/salesman/commissionCash (commission, bank_name, account_number, account_name) */
    Object commissionCash(Req req) {
        Account me = salesman(req);
        String bank = req.need("bank_name", "开户银行");
        String number = req.need("account_number", "银行卡号");
        String name = req.need("account_name", "持卡人姓名");
        double amount = req.number("commission", 0);
        if (amount <= 0) throw fail("请输入提现金额");
        double base = 0;
        for (Account c : data.accounts) if (c.salesmanId == me.id) base += data.purchaseAmount(c.id, true);
        double left = Math.round((base * me.salesman.commissionRate - me.salesman.commissionDrawn) * 100) / 100.0;
        if (amount > left) throw fail("可提现佣金不足");
        me.salesman.commissionDrawn += amount;
        ShopData.Withdrawal w = new ShopData.Withdrawal();
        for (ShopData.Withdrawal x : data.withdrawals) w.id = Math.max(w.id, x.id + 1);
        w.accountId = me.id;
        w.bankName = bank;
        w.accountName = name;
        w.accountNumber = number;
        w.amount = amount;
        w.createTime = ShopData.now();
        data.withdrawals.add(w);
        req.message = "申请成功";
        return "";
    }

    // ------------------------------ customers' qualifications (代客上传资质) ------------------------------

    private static final String[] USER_TYPES = {"", "药店", "诊所", "连锁公司", "商业公司", "批零一体"};
    /** the licence kinds asked of each user type: {typeId, name, required} */
    private static final Object[][] LICENCE_KINDS = {{1, "营业执照", 1}, {2, "药品经营许可证", 1},
            {3, "医疗机构执业许可证", 1}, {4, "GSP证书", 0}};

    /** the app's review state (0 none, 1 under review, 2 approved, 3 refused) of the data's authState */
    private int reviewState(Account c) {
        return c.authState == 1 ? 2 : c.authState == 2 ? 3 : certificates.containsKey(c.id) ? 1 : 0;
    }

    private Account myCustomer(Req req, String key) {
        Account me = salesman(req);
        Account c = data.account(req.integer(key, 0));
        if (c == null || c.salesmanId != me.id) throw fail("该会员不是您的客户");
        return c;
    }

    /** GET /api/salesman/center/customer_qualifications_list (status, up, name, p, c, d, page, pageSize): LoanInfo rows */
    Object qualificationList(Req req) {
        Account me = salesman(req);
        String name = req.str("name", "");
        int status = req.integer("status", -1);
        int type = req.integer("up", -1);
        List<Object> rows = new ArrayList<>();
        for (Account c : data.accounts) {
            if (c.salesmanId != me.id || !isEmpty(name) && !c.businessName.contains(name.trim())) continue;
            if (status >= 0 && reviewState(c) != status || type > 0 && c.userType != type) continue;
            rows.add(obj("clientid", c.id, "type", c.userType < USER_TYPES.length ? USER_TYPES[c.userType] : "",
                    "business_name", c.businessName, "address", c.deliveryAddress.district,
                    "sh_address", c.deliveryAddress.address, "create_time", c.createTime, "auth_state", reviewState(c)));
        }
        return page(req, rows);
    }

    /** GET /api/salesman/center/customer_qualifications_info (clientid): QualYwyBean */
    Object qualificationInfo(Req req) {
        Account c = myCustomer(req, "clientid");
        Map<Integer, List<String>> sent = certificates.getOrDefault(c.id, new HashMap<>());
        Map<String, Object> info = obj("type", "2", "submitButton", true);
        String[] keys = {"", "药店", "诊所", "连锁公司", "商业公司"};
        for (int t = 1; t < keys.length; t++) {
            List<Object> kinds = new ArrayList<>();
            for (Object[] k : LICENCE_KINDS) {
                if (t == 2 ? (int) k[0] == 2 : (int) k[0] == 3) continue;
                List<Object> pictures = new ArrayList<>();
                for (String url : sent.getOrDefault((Integer) k[0], new ArrayList<>())) {
                    pictures.add(obj("url", url, "watermark", ""));
                }
                kinds.add(obj("qualifyTypeId", k[0], "qualifyTypeName", k[1], "qualifyPicture", pictures,
                        "qualifyTypeNumber", 1, "qualifyTypeMust", k[2], "qualifyTemplateTitle", "",
                        "qualifyTemplateUrl", ""));
            }
            info.put(keys[t], kinds);
        }
        List<Object> expired = new ArrayList<>();
        List<Object> soon = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (ShopData.Licence l : c.licences) {
            LocalDateTime end = ShopData.parseTime(l.expires);
            if (end == null) continue;
            Map<String, Object> m = obj("name", l.name, "value", l.value, "licenceTime", l.expires);
            if (end.isBefore(now)) expired.add(m);
            else if (end.isBefore(now.plusDays(30))) soon.add(m);
        }
        // an approved customer whose licence ran out may have it updated (the edit button)
        info.put("expireStatusName", expired.isEmpty() || reviewState(c) != 2 ? "" : "更新资质");
        info.put("expire", expired);
        info.put("expireWill", soon);
        info.put("authentication", obj("authType", 1, "authState", reviewState(c), "userType", c.userType,
                "authRefuseReason", ""));
        return info;
    }

    /** POST /api/salesman/center/customer_qualifications_submit (userType, certificates [{typeId, picture}], clientid) */
    Object qualificationSubmit(Req req) {
        Account c = myCustomer(req, "clientid");
        int userType = req.integer("userType", c.userType);
        Map<Integer, List<String>> sent = new HashMap<>();
        for (String item : req.list("certificates")) {
            ApiServer.Params cert = new ApiServer.Params(com.google.gson.JsonParser.parseString(item).getAsJsonObject());
            // the picture addresses joined with commas ("a,b,")
            for (String picture : cert.str("picture", "").split(",")) {
                if (!isEmpty(picture.trim())) sent.computeIfAbsent(cert.integer("typeId", 0), k -> new ArrayList<>()).add(picture.trim());
            }
        }
        if (sent.isEmpty()) throw fail("请上传资质图片");
        certificates.put(c.id, sent);
        if (userType > 0) c.userType = userType;
        c.authState = 0;
        req.message = "提交成功";
        return true;
    }

    // ------------------------------ pictures ------------------------------

    /** pictures uploaded so far, for their addresses */
    private int uploads;

    /** POST (multipart) /api/common/uploadPicture (image[] files, type): the address of each picture, in order */
    Object uploadPicture(Req req) {
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
            if (f.getValue().length == 0) continue;
            String name = req.fileNames.getOrDefault(f.getKey(), "");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            urls.add(data.imageUrl("/upload/" + req.integer("type", 0) + "/" + (++uploads) + ext));
        }
        if (urls.isEmpty()) throw fail("请选择图片");
        req.message = "上传成功";
        return urls;
    }

    // ------------------------------ password (修改密码) ------------------------------

    /** the logged-in account, if phone is its mobile */
    private Account ownMobile(Req req) {
        Account a = req.account(data);
        if (!req.need("phone", "手机号码").equals(a.mobile)) throw fail("手机号码与账号不匹配");
        return a;
    }

    /** POST /api/user/password/modifySendSms (phone): a code of SMS type 4 to the account's own mobile */
    Object modifySendSms(Req req) {
        Account a = ownMobile(req);
        String code = String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1_000_000));
        int minutes = data.config.smsCodeMinutes > 0 ? data.config.smsCodeMinutes : 5;
        data.smsCodes.put("4:" + a.mobile, new ShopData.SmsCode(code, LocalDateTime.now().plusMinutes(minutes)));
        System.out.println("[api-server] SMS to " + a.mobile + " (type 4): code " + code + ", valid " + minutes + " minutes");
        req.message = "发送成功";
        return null;
    }

    /** POST /api/user/password/modifyVerification (phone, code, password): the new password of the account */
    Object modifyPassword(Req req) {
        Account a = ownMobile(req);
        String code = req.need("code", "验证码");
        String password = req.need("password", "新密码");
        if (password.length() < 6) throw fail("密码至少 6 位");
        ShopData.SmsCode sent = data.smsCodes.get("4:" + a.mobile);
        if (sent == null) throw fail("请先获取验证码");
        if (LocalDateTime.now().isAfter(sent.expires)) throw fail("验证码已过期，请重新获取");
        if (!sent.code.equals(code)) throw fail("验证码错误");
        data.smsCodes.remove("4:" + a.mobile);
        a.password = password;
        req.message = "修改成功";
        return null;
    }
}
