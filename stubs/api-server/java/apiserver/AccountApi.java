// Stand-in for the shop's HTTP API (stubs/api-server, see its README.md): AccountApi.
package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.isEmpty;
import static apiserver.ApiServer.money;
import static apiserver.ApiServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import apiserver.ApiServer.Req;
import apiserver.ShopData.Account;
import apiserver.ShopData.Rank;

/** Login, SMS codes, password reset and the account's own data. */
final class AccountApi {

    private final ShopData data;
    private final SecureRandom random = new SecureRandom();

    AccountApi(ShopData data) {
        this.data = data;
    }

    /** this area's further endpoints */
    void register(ApiServer s) {
    }

    private String newSession(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        data.sessions.put(token, new ShopData.Session(token, a.id));
        return token;
    }

    /** POST /api/user/login/userLogin (username, password): the token */
    Object userLogin(Req req) {
        String login = req.need("username", "账号");
        String password = req.need("password", "密码");
        Account a = data.accountByLogin(login);
        if (a == null) throw fail("账号不存在: " + login);
        if (!a.password.equals(password)) throw fail("密码错误");
        req.message = "登录成功";
        return newSession(a);
    }

    /** POST /api/user/login/codeLogin (mobile, code): the token */
    Object codeLogin(Req req) {
        String mobile = req.need("mobile", "手机号码");
        String code = req.need("code", "验证码");
        checkSmsCode(1, mobile, code);
        Account a = data.accountByMobile(mobile);
        if (a == null) throw fail("该手机号未注册: " + mobile);
        req.message = "登录成功";
        return newSession(a);
    }

    /** takes a code sent by sendSms for (type, mobile), or refuses */
    private void checkSmsCode(int type, String mobile, String code) {
        String key = type + ":" + mobile;
        ShopData.SmsCode sent = data.smsCodes.get(key);
        if (sent == null) throw fail("请先获取验证码");
        if (LocalDateTime.now().isAfter(sent.expires)) {
            data.smsCodes.remove(key);
            throw fail("验证码已过期，请重新获取");
        }
        if (!sent.code.equals(code)) throw fail("验证码错误");
        data.smsCodes.remove(key);
    }

    /**
     * POST /api/user/common/sendSms (mobile, type, salt, sign): type 1 login, 2 password reset.
     * The code is kept here and printed to stdout in place of a text message.
     */
    Object sendSms(Req req) {
        String mobile = req.need("mobile", "手机号码");
        int type = req.integer("type", 1);
        if (!mobile.matches("1\\d{10}")) throw fail("请填写正确的手机号码");
        if ((type == 1 || type == 2) && data.accountByMobile(mobile) == null) {
            throw fail("该手机号未注册: " + mobile);
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        int minutes = data.config.smsCodeMinutes > 0 ? data.config.smsCodeMinutes : 5;
        data.smsCodes.put(type + ":" + mobile, new ShopData.SmsCode(code, LocalDateTime.now().plusMinutes(minutes)));
        System.out.println("[api-server] SMS to " + mobile + " (type " + type + "): code " + code
                + ", valid " + minutes + " minutes");
        req.message = "发送成功";
        return null;
    }

    /** POST /api/user/accountSecurity/verifyResetPassword (username, mobile, code, password) */
    Object resetPassword(Req req) {
        String username = req.need("username", "用户名");
        String mobile = req.need("mobile", "手机号码");
        String code = req.need("code", "验证码");
        String password = req.need("password", "新密码");
        Account a = data.accountByLogin(username);
        if (a == null) throw fail("账号不存在: " + username);
        if (!mobile.equals(a.mobile)) throw fail("手机号码与账号不匹配");
        if (password.length() < 6) throw fail("密码至少 6 位");
        checkSmsCode(2, mobile, code);
        a.password = password;
        // the old sessions end with the old password
        for (Iterator<ShopData.Session> it = data.sessions.values().iterator(); it.hasNext(); ) {
            if (it.next().accountId == a.id) it.remove();
        }
        req.message = "密码重置成功";
        return null;
    }

    /** POST /api/user/login/invalid: ends the session of the token */
    Object logout(Req req) {
        if (req.session != null) data.sessions.remove(req.session.token);
        req.message = "已退出登录";
        return null;
    }

    /** GET /api/user/info/myHomePage: XUserBean of the logged-in account */
    Object myHomePage(Req req) {
        Account a = req.account(data);
        List<Object> licences = new ArrayList<>();
        for (ShopData.Licence l : a.licences) {
            licences.add(obj("name", l.name, "value", l.value, "licenceTime", l.expires));
        }
        ShopData.Contact c = a.contact;
        ShopData.Contact m = a.manager;
        ShopData.Address d = a.deliveryAddress;
        return obj(
                "licence", licences,
                "user_info", obj("id", a.id, "business_name", a.businessName, "mobile", a.mobile,
                        "auth_state", a.authState, "type", a.userType, "username", a.username),
                "contact_info", obj("id", String.valueOf(a.id), "username", c.name, "contact_number", c.telephone,
                        "business_name", a.businessName, "qq", c.qq, "email", c.email,
                        "invitation_code", a.invitationCode, "bind_mobile", a.mobile, "bind_wechat", c.wechat),
                "delivery_address", obj("consignee", d.consignee, "mobile", d.mobile, "district", d.district,
                        "address", d.address),
                "manager_user", obj("username", m.username, "mobile", m.mobile, "telephone", m.telephone,
                        "qq", m.qq, "wechat", m.wechat, "qr_code", m.qrCode),
                // a customer has no salesman profile of its own: an empty object (id 0)
                "ywy_user_info", a.isSalesman() ? salesmanProfile(a) : obj(),
                "token", req.session.token);
    }

    /** YwyUserInfoBean; commission = rate x what the salesman's customers bought and received */
    private Map<String, Object> salesmanProfile(Account s) {
        ShopData.Salesman p = s.salesman;
        double base = 0;
        for (Account customer : data.accounts) {
            if (customer.salesmanId == s.id) base += data.purchaseAmount(customer.id, true);
        }
        double total = base * p.commissionRate;
        return obj("id", s.id, "sign", p.sign, "role_type", p.roleType, "head", p.head,
                "rank_id", p.rankId, "rank_name", p.rankName, "rank_icon", p.rankIcon,
                "is_leader", p.isLeader, "group_name", p.groupName, "code", p.code,
                "user_name", s.contact.name, "mobile", s.mobile, "wechat", s.contact.wechat,
                "qq", s.contact.qq, "telephone", s.contact.telephone,
                "total_commission", money(total), "draw_commission", money(Math.max(0, total - p.commissionDrawn)));
    }

    /** GET /api/salesman/salesman_msg: the logged-in salesman's profile */
    Object salesmanInfo(Req req) {
        Account a = req.account(data);
        if (!a.isSalesman()) throw fail("当前账号不是业务员");
        return salesmanProfile(a);
    }

    /** GET /api/user/info/salesman: the salesman who looks after the logged-in customer (YwyBean) */
    Object mySalesman(Req req) {
        Account a = req.account(data);
        Account s = data.account(a.salesmanId);
        if (s == null) throw fail("暂未分配业务员");
        return obj("username", s.contact.name, "mobile", s.mobile, "telephone", s.contact.telephone,
                "qq", s.contact.qq, "wechat", s.contact.wechat);
    }

    /** GET /api/user/info/userRank: VipBean from the amount bought (paid orders) and the ranks */
    Object userRank(Req req) {
        Account a = req.account(data);
        double amount = data.purchaseAmount(a.id, false);
        List<Rank> ranks = new ArrayList<>(data.ranks);
        ranks.sort((x, y) -> Double.compare(x.totalAmount, y.totalAmount));
        Rank current = null;
        Rank next = null;
        for (Rank r : ranks) {
            if (amount >= r.totalAmount) {
                current = r;
            } else {
                next = r;
                break;
            }
        }
        return obj("current_rank_name", current == null ? "" : current.name,
                "next_rank_name", next == null ? "" : next.name,
                "current_amount", round(amount),
                "next_amount", next == null ? 0 : round(next.totalAmount - amount),
                "remarks", current == null ? "" : current.remarks,
                "current_rank_info", current == null ? obj() : rankInfo(current),
                "next_rank_info", next == null ? null : rankInfo(next));
    }

    private static Map<String, Object> rankInfo(Rank r) {
        return obj("id", r.id, "name", r.name, "icon_url", r.iconUrl, "total_amount", r.totalAmount,
                "status", 1, "remarks", r.remarks);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** GET /api/user/assets/allAmount: AssetsBean */
    Object allAmount(Req req) {
        Account a = req.account(data);
        int coupons = 0;
        for (JsonObject c : a.coupons) {
            JsonElement status = c.get("status");
            if (status == null || status.getAsInt() == 0) coupons++;
        }
        ShopData.Assets s = a.assets;
        return obj("id", a.id, "balance", money(s.balance), "point", String.valueOf((long) s.point),
                "coupon", String.valueOf(coupons), "red_packet", money(s.hongbao), "hongbao", money(s.hongbao),
                "create_time", s.createTime, "update_time", isEmpty(s.updateTime) ? s.createTime : s.updateTime);
    }

    /** GET /api/common/getConfig: ConfigBean */
    Object config(Req req) {
        return obj("goods_default_imageurl", data.config.goodsDefaultImage);
    }
}
