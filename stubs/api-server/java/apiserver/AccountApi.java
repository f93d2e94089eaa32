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

    /**
     * Shared shop state that every handler reads and changes in place; the maps declared further
     * down belong only to this instance.
     */
    private final ShopData data;
    /**
     * Source of the six-digit SMS codes drawn in sendCode.
     */
    private final SecureRandom random = new SecureRandom();

    AccountApi(ShopData data) {
        this.data = data;
    }

    /** this area's further endpoints */
    void register(ApiServer s) {
        // Each route binds a host kind and a path to a handler: SHOP carries the API, WEB the H5
        // page and the package, and IMAGE the document PDFs.
        s.route(ApiServer.SHOP, "/api/user/login/register", this::registerAccount);
        s.route(ApiServer.SHOP, "/api/user/login/wxLogin", this::wxLogin);
        s.route(ApiServer.SHOP, "/api/user/login/wxBind", this::wxLoginBind);
        s.route(ApiServer.SHOP, "/api/user/info/wxBind", this::wxBind);
        s.route(ApiServer.SHOP, "/api/user/info/wxUnbind", this::wxUnbind);
        s.route(ApiServer.SHOP, "/api/user/common/multipleList", this::multipleList);
        s.route(ApiServer.SHOP, "/api/user/common/changeUser", this::changeUser);
        s.route(ApiServer.SHOP, "/stand-in/sms", this::smsInbox);
        // assets
        s.route(ApiServer.SHOP, "/api/user/assets/useLog", req -> page(req, logs(req, req.list("type")), "page", "per_page"));
        // Each balance route sums one positive type with assetAmount, and its history route lists
        // that type together with its negative, for example 3 and -3.
        s.route(ApiServer.SHOP, "/api/user/account/getDebit", req -> money(assetAmount(req, 3)));
        s.route(ApiServer.SHOP, "/api/user/account/getDebitUse", req -> page(req, logs(req, List.of("3", "-3")), "pageNumber", "pageSize"));
        s.route(ApiServer.SHOP, "/api/user/account/getGoldCoin", req -> money(assetAmount(req, 7)));
        s.route(ApiServer.SHOP, "/api/user/account/getGoldCoinUse", req -> page(req, logs(req, List.of("7", "-7")), "pageNumber", "pageSize"));
        s.route(ApiServer.SHOP, "/api/user/account/getVogueCoin", req -> money(assetAmount(req, 8)));
        s.route(ApiServer.SHOP, "/api/user/account/getVogueCoinItem", req -> page(req, logs(req, List.of("8", "-8")), "pageNumber", "pageSize"));
        s.route(ApiServer.SHOP, "/api/user/account/getCredit", this::credit);
        s.route(ApiServer.SHOP, "/api/user/account/getCreditUse", req -> page(req, logs(req, List.of("1", "-1")), "pageNumber", "pageSize"));
        s.route(ApiServer.SHOP, "/api/user/assets/getHongbao", this::hongbao);
        s.route(ApiServer.SHOP, "/api/user/assets/getCoupon", this::myCoupons);
        s.route(ApiServer.SHOP, "/api/user/assets/getWithdrawalRecordApp", this::withdrawals);
        s.route(ApiServer.SHOP, "/api/user/assets/withdrawCash", this::withdrawCash);
        s.route(ApiServer.SHOP, "/api/recharge/index", req -> data.rechargeOptions);
        s.route(ApiServer.SHOP, "/api/recharge/order", this::rechargeOrder);
        // messages
        s.route(ApiServer.SHOP, "/api/user/message/getUnreadMessageNumber", this::unreadCounts);
        s.route(ApiServer.SHOP, "/api/user/message/systemMessage", req -> page(req, notices(req), "pageNumber", "pageSize"));
        s.route(ApiServer.SHOP, "/api/user/message/proposalMessage", req -> page(req, records(req, data.proposals, true), "pageNumber", "pageSize"));
        s.route(ApiServer.SHOP, "/api/user/message/feedbackMessage", req -> page(req, records(req, data.feedbacks, false), "pageNumber", "pageSize"));
        s.route(ApiServer.SHOP, "/api/user/message/readSystemMessage", this::readNotice);
        s.route(ApiServer.SHOP, "/api/user/message/readProposalMessage", req -> readRecord(req, data.proposals));
        s.route(ApiServer.SHOP, "/api/user/message/readFeedbackMessage", req -> readRecord(req, data.feedbacks));
        // favourites, frequent purchases, purchase requests, feedback
        s.route(ApiServer.SHOP, "/api/user/info/myCollectionGoods", this::favorites);
        s.route(ApiServer.SHOP, "/api/user/transaction/frequentPurchase", this::frequentPurchases);
        s.route(ApiServer.SHOP, "/api/user/info/myProposal", req -> page(req, records(req, data.proposals, false), "pageNumber", "pageSize"));
        s.route(ApiServer.SHOP, "/api/user/info/feedback", this::feedback);
        // settings
        s.route(ApiServer.SHOP, "/api/user/info/updateContact", this::updateContact);
        // The type 4 code goes to the phone named in the request, and changeMobile later checks it
        // against newPhone.
        s.route(ApiServer.SHOP, "/api/user/password/mobileSendSms", req -> {
            req.account(data);
            return sendCode(req, 4, req.need("phone", "手机号码"));
        });
        s.route(ApiServer.SHOP, "/api/user/password/mobileChange", this::changeMobile);
        // invoice details, qualifications (pictures: SalesmanApi.uploadPicture)
        s.route(ApiServer.SHOP, "/api/user/invoicing", this::invoicing);
        s.route(ApiServer.SHOP, "/api/user/qualification/licence", this::licences);
        s.route(ApiServer.SHOP, "/api/user/qualification/getUserQualification", this::qualification);
        s.route(ApiServer.SHOP, "/api/user/qualification/submitQualification", this::submitQualification);
        s.route(ApiServer.SHOP, "/api/common/getAndroidAppInfo", req -> data.appVersion);
        s.route(ApiServer.SHOP, "/stand-in/release", this::release);
        s.route(ApiServer.WEB, "/ytt.apk", this::releasePackage);
        s.route(ApiServer.WEB, "/", this::webPage);
        // product documents
        s.route(ApiServer.SHOP, "/api/goods/goodsQualification", this::goodsQualifications);
        s.route(ApiServer.SHOP, "/api/user/transaction/getBatch", this::batchFiles);
        s.route(ApiServer.IMAGE, "/docs/file", this::documentFile);
    }

    // ------------------------------ product documents ------------------------------

    /** the goods on sale whose documents a serial number names: "SN" and the goods id, zero-padded to 6 */
    private ShopData.Goods documented(Req req) {
        // A goods with id 42 has serial number SN000042; goods not on sale (status other than 1)
        // never match, so their documents are refused just like unknown numbers.
        String sn = req.need("serial_number", "serial_number");
        for (ShopData.Goods g : data.goods) {
            if (g.status == 1 && sn.equals(String.format("SN%06d", g.id))) return g;
        }
        throw fail("暂无该批次资料: " + sn);
    }

    /** GET /api/goods/goodsQualification (keyWords, pageNumber, pageSize): PageResult2 of InfoBean, the goods on sale whose name or maker contains the words */
    Object goodsQualifications(Req req) {
        // An empty or missing keyWords matches every goods on sale, since every string contains
        // the empty string.
        String words = req.str("keyWords", "");
        List<Object> list = new ArrayList<>();
        for (ShopData.Goods g : data.goods) {
            if (g.status != 1 || !(g.name.contains(words) || g.manufacturer.contains(words))) continue;
            list.add(obj("img", data.imageUrl(g.images.isEmpty() ? null : g.images.get(0)), "manufacturer_name", g.manufacturer,
                    "license_number", g.licenseNumber, "serial_number", String.format("SN%06d", g.id), "name", g.name));
        }
        // Sizes and page numbers below 1 are raised to 1; a page past the end gives from equal to
        // the list size and an empty slice, while the total still counts all matches.
        int size = Math.max(1, req.integer("pageSize", 30));
        int number = Math.max(1, req.integer("pageNumber", 1));
        int from = Math.min(list.size(), (number - 1) * size);
        return HomeApi.page(new ArrayList<>(list.subList(from, Math.min(list.size(), from + size))), list.size(), number, size, "data");
    }

    /** GET /api/user/transaction/getBatch (serial_number): InfoPopBean list, the batch's documents as PDFs */
    Object batchFiles(Req req) {
        req.account(data);
        ShopData.Goods g = documented(req);
        // Both links point at documentFile on the image host and differ only in kind.
        String url = data.config.imageBase + "/docs/file?serial_number=" + String.format("SN%06d", g.id) + "&kind=";
        return List.of(obj("name", g.name + " 药品检验报告", "url", url + "report"),
                obj("name", g.manufacturer + " 药品生产许可证", "url", url + "licence"));
    }

    /** GET image host /docs/file (serial_number, kind): a one-page PDF naming the goods, its maker and licence number */
    Object documentFile(Req req) {
        ShopData.Goods g = documented(req);
        // Any kind other than licence yields the inspection-report line.
        String line = ("licence".equals(req.str("kind", "")) ? "Licence " : "Inspection report ") + g.licenseNumber + " goods " + g.id;
        // Characters outside printable ASCII are dropped, and so are parentheses and backslashes,
        // which would end or escape the PDF string literal; with only ASCII left, the /Length and
        // the xref offsets, counted in characters, equal byte counts.
        String stream = "BT /F1 12 Tf 40 780 Td (" + line.replaceAll("[^ -~]|[()\\\\]", "") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        // The xref opens with the free entry of object 0, and "0 6" covers objects 0 to 5; every
        // entry is exactly 20 bytes (ten-digit offset, space, generation, space, flag, space,
        // newline), as PDF readers expect.
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            // Each object's offset is taken before the object is appended, so it points at its "N
            // 0 obj" line.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        // startxref must give the offset of the xref keyword, which is the length of everything
        // written before it.
        int at = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(at).append("\n%%EOF\n");
        return new ApiServer.Raw("application/pdf", pdf.toString());
    }

    // ------------------------------ the H5 pages ------------------------------

    /**
     * GET / on the web hosts: the shop's H5 app, one page whose #/route (which never reaches the
     * server) picks the section it shows, computed for the viewer of the token the app's web views
     * send (header token or hesytoken): the campaign entries (#/activity), the running group buys
     * (#/grouping) and the help centre (#/help), each a link to the app's own screen. A tapped link
     * goes to window.japp.openUrl where the app hands the page that bridge, else the WebView follows
     * it. Without a valid token the page sends the viewer to /login.
     */
    Object webPage(Req req) {
        // A missing or invalid token gives null here instead of an error, so the page itself can
        // send the viewer to /login.
        Account a = req.optionalAccount(data);
        String base = "https://" + req.host;
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        if (a == null) {
            h.append("请登录</title></head><body><a href=\"").append(base).append("/login\">请先登录</a>")
                    .append("<script>location.href='/login'</script></body></html>");
            return new ApiServer.Raw("text/html;charset=utf-8", h.toString());
        }
        h.append(a.businessName).append("</title></head><body><section id=\"activity\"><h1>活动中心</h1>");
        LocalDateTime now = LocalDateTime.now();
        List<String> seen = new ArrayList<>();
        for (ShopData.Ad ad : data.ads) {
            LocalDateTime end = ShopData.parseTime(ad.endTime);
            // An ad is listed only when its targetType is 5, its clientType is not 2, it is not
            // appOnly, its url has not been listed yet, and its end time, if parseable, has not
            // passed; an ad without a parseable end never expires.
            if (ad.targetType != 5 || ad.clientType == 2 || ad.appOnly || seen.contains(ad.url) || (end != null && now.isAfter(end))) continue;
            seen.add(ad.url);
            h.append("<a href=\"").append(base).append(ad.url).append("\">").append(ad.name).append("</a>");
        }
        h.append("</section><section id=\"grouping\"><h1>拼团</h1>");
        for (ShopData.GroupBuy gb : data.groupBuys) {
            LocalDateTime start = ShopData.parseTime(gb.startTime), end = ShopData.parseTime(gb.endTime);
            ShopData.Goods g = data.goods(gb.goodsId);
            // Group buys show from their start (inclusive) to their end (exclusive), and only
            // while their goods exists and is on sale; a missing start or end leaves that side
            // open.
            if (g == null || g.status != 1 || (start != null && now.isBefore(start)) || (end != null && !now.isBefore(end))) continue;
            h.append("<a href=\"").append(base).append("/nativeApp/goodsDetails?id=").append(g.id).append("\">")
                    .append(g.name).append(" 拼团价 ¥").append(money(gb.price)).append(" ").append(gb.peopleNumber)
                    .append("人成团</a>");
        }
        Account salesman = data.account(a.salesmanId);
        h.append("</section><section id=\"help\"><h1>帮助中心</h1>");
        // The salesman line appears only when salesmanId names an existing account.
        if (salesman != null) h.append("<p>您的业务员 ").append(salesman.contact.name).append(" ").append(salesman.mobile).append("</p>");
        // The script takes the route from the hash before any "?": #/grouping?x shows grouping,
        // and an empty hash falls back to #/activity; every section with another id is hidden.
        h.append("<a href=\"").append(base).append("/nativeApp/order\">我的订单</a><a href=\"").append(base)
                .append("/nativeApp/qualificationToUpload\">上传资质</a></section><script>")
                .append("var r=(location.hash.split('?')[0]||'#/activity').substring(2);")
                .append("document.querySelectorAll('section').forEach(function(s){s.style.display=s.id==r?'':'none'});")
                .append("document.addEventListener('click',function(e){var l=e.target.closest('a');")
                .append("if(l&&window.japp){e.preventDefault();japp.openUrl(l.href);}});</script></body></html>");
        return new ApiServer.Raw("text/html;charset=utf-8", h.toString());
    }

    /**
     * GET /stand-in/release (latestVersion, minimumVersion, description, url): the shop publishes a new
     * Android release, which getAndroidAppInfo answers from then on (for the tests; not a shop API)
     */
    Object release(Req req) {
        // Only parameters present in the request are overwritten, so publishing just latestVersion
        // keeps the earlier minimumVersion, description and url.
        for (String key : new String[]{"latestVersion", "minimumVersion", "description", "url"}) {
            if (req.has(key)) data.appVersion.addProperty(key, req.str(key, ""));
        }
        return data.appVersion;
    }

    /** GET web host /ytt.apk: the package of the release published, a zip naming its version (404 while none is) */
    Object releasePackage(Req req) {
        String version = data.appVersion.get("latestVersion").getAsString();
        // A latestVersion of 0 means nothing has been published, so the package answers 404.
        if ("0".equals(version)) throw new ApiServer.ApiError(404, "暂无新版本");
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // The zip is built in memory with one entry holding the version text; an IOException here
        // is rethrown unchecked.
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("assets/version.txt"));
            zip.write(version.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return new ApiServer.Raw("application/vnd.android.package-archive", bytes.toByteArray());
    }

    /** account id -> its invoice details (InvoBean, by its JSON names) */
    private final Map<Integer, JsonObject> invoices = new java.util.HashMap<>();

    /** GET /api/user/invoicing: the invoice details; POST (JSON InvoBean): saves them */
    Object invoicing(Req req) {
        Account a = req.account(data);
        // The saved details, or null before this account's first POST; they are kept only in this
        // instance's map, not in ShopData.
        JsonObject saved = invoices.get(a.id);
        // none saved yet: the account's own (its name, business licence number, phone and address)
        if (!"POST".equals(req.method)) return saved != null ? saved : obj("id", a.id, "type", 1, "header", a.businessName,
                "tax_num", OrderApi.taxNumber(a), "phone", a.contact.telephone,
                "address", a.deliveryAddress.district + " " + a.deliveryAddress.address);
        // header is the only required field; all other fields are stored as sent.
        req.need("header", "发票抬头");
        // The parameters are deep-copied, so the stored details do not share objects with the
        // request.
        JsonObject inv = req.params.deepCopy();
        inv.addProperty("id", a.id);
        // A later save keeps the first create_time and moves only update_time.
        inv.addProperty("create_time", saved == null ? ShopData.now() : saved.get("create_time").getAsString());
        inv.addProperty("update_time", ShopData.now());
        invoices.put(a.id, inv);
        req.message = "保存成功";
        return null;
    }

    /**
     * Index 0 is empty and never used: qualification runs t from 1, so each user type t maps to
     * QUAL_KEYS[t].
     */
    private static final String[] QUAL_KEYS = {"", "pharmacy", "clinic", "chain", "business", "pilin"};
    /** the documents asked of a user type: {typeId, name, required} */
    private static final Object[][] QUAL_KINDS = {{1, "营业执照", 1}, {2, "药品经营许可证", 1},
            {3, "医疗机构执业许可证", 1}, {4, "GSP证书", 0}};
    /** account id -> the pictures it submitted, by document type; and the user type it applied as */
    private final Map<Integer, Map<Integer, List<String>>> submitted = new java.util.HashMap<>();
    /**
     * Both maps are filled together by submitQualification and never cleared in this class, so
     * once an account submits, reviewState stays 1.
     */
    private final Map<Integer, Integer> appliedType = new java.util.HashMap<>();

    /** the app's review state: 1 under review (submitted), 2 approved (the data's authState 1), 0 none */
    private int reviewState(Account a) {
        // A submission outranks the account's own authState, so an approved account that submits
        // again shows as under review.
        return submitted.containsKey(a.id) ? 1 : a.authState == 1 ? 2 : 0;
    }

    /** GET /api/user/qualification/licence: QualLicenceBean, the licences with their state, and the button */
    Object licences(Req req) {
        Account a = req.account(data);
        List<Object> list = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (ShopData.Licence l : a.licences) {
            LocalDateTime end = ShopData.parseTime(l.expires);
            // A licence ending in 10 days shows the expiring-soon label and one already past shows
            // the expired label; with no parseable expiry, or more than 30 days left, the
            // licence's own value is shown.
            String state = end == null ? l.value : end.isBefore(now) ? "已过期" : end.isBefore(now.plusDays(30)) ? "即将过期" : l.value;
            list.add(obj("name", l.name, "value", state, "licenceTime", l.expires));
        }
        // The button shows the review-progress label only while a submission is under review.
        return obj("licence", list, "button", reviewState(a) == 1 ? "查看审核进度" : "更新资质");
    }

    /** GET /api/user/qualification/getUserQualification: QualBean, the documents each user type needs, the state */
    Object qualification(Req req) {
        Account a = req.account(data);
        // Without a submission, every document type is listed with no pictures.
        Map<Integer, List<String>> sent = submitted.getOrDefault(a.id, new java.util.HashMap<>());
        Map<String, Object> q = obj("type", String.valueOf(a.userType), "submitButton", true, "expireStatusName", "");
        for (int t = 1; t < QUAL_KEYS.length; t++) {
            List<Object> kinds = new ArrayList<>();
            for (Object[] k : QUAL_KINDS) {
                // User type 2 (key clinic) skips document 2, and every other type skips document
                // 3, so clinic asks for documents 1, 3 and 4 and the rest for 1, 2 and 4.
                if (t == 2 ? (int) k[0] == 2 : (int) k[0] == 3) continue;
                List<Object> pics = new ArrayList<>();
                for (String url : sent.getOrDefault((Integer) k[0], new ArrayList<>())) {
                    // Each submitted URL serves as both the picture and its watermark.
                    pics.add(obj("url", url, "bd_url", "", "watermark", url));
                }
                kinds.add(obj("qualifyTypeId", k[0], "qualifyTypeName", k[1], "qualifyTypeMust", k[2],
                        "qualifyTypeNumber", 1, "picture", "", "qualifyPicture", pics));
            }
            q.put(QUAL_KEYS[t], kinds);
        }
        List<Object> expired = new ArrayList<>();
        List<Object> soon = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (ShopData.Licence l : a.licences) {
            LocalDateTime end = ShopData.parseTime(l.expires);
            // Licences without a parseable expiry are left out of both lists.
            if (end == null) continue;
            if (end.isBefore(now)) expired.add(obj("name", l.name, "value", l.value, "licenceTime", l.expires));
            else if (end.isBefore(now.plusDays(30))) soon.add(obj("name", l.name, "value", l.value, "licenceTime", l.expires));
        }
        q.put("expire", expired);
        q.put("expireWill", soon);
        // expireStatusName stays empty unless some licence has expired or expires within 30 days.
        if (!expired.isEmpty() || !soon.isEmpty()) q.put("expireStatusName", "更新资质");
        // The user type shown is the one applied for in the latest submission, or else the
        // account's own.
        q.put("authentication", obj("userType", appliedType.getOrDefault(a.id, a.userType), "authType", 1,
                "authState", reviewState(a), "authRefuseReason", ""));
        return q;
    }

    /** POST /api/user/qualification/submitQualification {userType, certificates [{typeId, picture "url1,url2,"}]} */
    Object submitQualification(Req req) {
        Account a = req.account(data);
        Map<Integer, List<String>> sent = new java.util.HashMap<>();
        // Each certificates entry is the text of a JSON object, parsed into its own Params;
        // entries without pictures are dropped, and for a repeated typeId the last entry wins.
        for (String item : req.list("certificates")) {
            ApiServer.Params cert = new ApiServer.Params(com.google.gson.JsonParser.parseString(item).getAsJsonObject());
            List<String> urls = cert.list("picture");
            if (!urls.isEmpty()) sent.put(cert.integer("typeId", 0), urls);
        }
        // A submission with no pictures at all is refused and leaves any earlier one untouched;
        // otherwise the new submission replaces the old one whole.
        if (sent.isEmpty()) throw fail("请上传资质图片");
        submitted.put(a.id, sent);
        appliedType.put(a.id, req.integer("userType", a.userType));
        req.message = "提交成功";
        // Answers an empty string, not null, as its data.
        return "";
    }

    /** POST /api/user/info/updateContact (contactNumber, email, qq): the account's contact details */
    Object updateContact(Req req) {
        Account a = req.account(data);
        // Missing fields become empty strings, so a partial request clears the details it leaves
        // out.
        a.contact.telephone = req.str("contactNumber", "");
        a.contact.email = req.str("email", "");
        a.contact.qq = req.str("qq", "");
        req.message = "保存成功";
        return null;
    }

    /** POST /api/user/password/mobileChange (oldPhone, newPhone, code of SMS type 4 to the new phone) */
    Object changeMobile(Req req) {
        Account a = req.account(data);
        String newPhone = req.need("newPhone", "新手机号码");
        String oldPhone = req.str("oldPhone", "");
        // The old phone is checked only when the account has one, so an account without a mobile
        // can set one directly.
        if (!isEmpty(a.mobile) && !a.mobile.equals(oldPhone)) throw fail("原手机号码不符");
        // The format is checked before the code, so a badly typed number does not use up the code;
        // checkSmsCode removes a code only on success or expiry.
        if (!newPhone.matches("1\\d{10}")) throw fail("请填写正确的手机号码");
        checkSmsCode(4, newPhone, req.need("code", "验证码"));
        a.mobile = newPhone;
        req.message = "更换成功";
        return null;
    }

    /** GET /api/user/info/myCollectionGoods (pageNumber, pageSize): the account's favourite goods (CollectionGoods) */
    Object favorites(Req req) {
        Account a = req.account(data);
        List<Object> list = new ArrayList<>();
        // Favourite ids for which data.goods finds nothing are skipped, so the page totals count
        // only existing goods.
        for (int id : a.favorites) {
            ShopData.Goods g = data.goods(id);
            if (g != null) list.add(collectionGoods(g, a));
        }
        return page(req, list, "pageNumber", "pageSize");
    }

    /** a goods as CollectionGoods reads it (its licenseNumber is a number: left out) */
    private Map<String, Object> collectionGoods(ShopData.Goods g, Account a) {
        // A fresh GoodsApi builds each goods, and its licenseNumber is then removed.
        Map<String, Object> m = new GoodsApi(data).goodsJson(g, a);
        m.remove("licenseNumber");
        return m;
    }

    /** GET /api/user/transaction/frequentPurchase (pageNumber, pageSize): the goods the account bought, most units first */
    Object frequentPurchases(Req req) {
        Account a = req.account(data);
        List<Map.Entry<Integer, Double>> bought = new ArrayList<>(data.purchasesOf(a.id).entrySet());
        // Sorted by units bought, largest first; List.sort is stable, so equal counts keep the
        // map's order.
        bought.sort((x, y) -> Double.compare(y.getValue(), x.getValue()));
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Double> e : bought) {
            ShopData.Goods g = data.goods(e.getKey());
            if (g != null) list.add(collectionGoods(g, a));
        }
        return page(req, list, "pageNumber", "pageSize");
    }

    /** the account's purchase requests or feedback, newest first; onlyReplied: the messages (those with a reply) */
    private List<Object> records(Req req, List<JsonObject> all, boolean onlyReplied) {
        Account a = req.account(data);
        List<Object> out = new ArrayList<>();
        // Walks from the end, so the records added last come first.
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i);
            if (r.get("accountId").getAsInt() != a.id) continue;
            // With onlyReplied, records without a reply field or with an empty reply are left out.
            if (onlyReplied && (!r.has("reply") || r.get("reply").getAsString().isEmpty())) continue;
            out.add(r);
        }
        return out;
    }

    /** GET /api/user/message/readProposalMessage, readFeedbackMessage (id): marks that reply read */
    private Object readRecord(Req req, List<JsonObject> all) {
        Account a = req.account(data);
        int id = req.integer("id", 0);
        // Only this account's records with that id are marked; an unknown id changes nothing and
        // still answers success.
        for (JsonObject r : all) {
            if (r.get("id").getAsInt() == id && r.get("accountId").getAsInt() == a.id) r.addProperty("read", 1);
        }
        req.message = "已读";
        return null;
    }

    /** POST /api/user/info/feedback (content, mobile): a new feedback, read until it is replied to */
    Object feedback(Req req) {
        Account a = req.account(data);
        String content = req.need("content", "反馈内容");
        JsonObject f = new JsonObject();
        int id = 1;
        // The new id is one above the highest existing id, or 1 for an empty list: ids 3 and 7
        // give 8.
        for (JsonObject x : data.feedbacks) id = Math.max(id, x.get("id").getAsInt() + 1);
        f.addProperty("id", id);
        f.addProperty("accountId", a.id);
        f.addProperty("type", 0);
        f.addProperty("content", content);
        f.addProperty("mobile", req.str("mobile", ""));
        f.addProperty("reply", "");
        f.addProperty("replyTime", "");
        f.addProperty("createTime", ShopData.now());
        // read starts at 1; unread() counts only replied records whose read is 0.
        f.addProperty("read", 1);
        data.feedbacks.add(f);
        req.message = "提交成功";
        return null;
    }

    /** account id -> ids of the notices it has read */
    private final Map<Integer, java.util.Set<Integer>> readNotices = new java.util.HashMap<>();

    /** the shop's notices (NoticeData), newest first, with the account's read flag */
    private List<Map<String, Object>> notices(Req req) {
        Account a = req.account(data);
        // The Set.of() fallback is only read, never added to; readNotice creates the account's own
        // set.
        java.util.Set<Integer> read = readNotices.getOrDefault(a.id, java.util.Set.of());
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = data.notices.size() - 1; i >= 0; i--) {
            JsonObject n = data.notices.get(i);
            int id = n.get("id").getAsInt();
            Map<String, Object> m = new java.util.LinkedHashMap<>();
            // The notice's own fields are copied in order as JsonElements, then read is added as 0
            // or 1 for this account.
            for (Map.Entry<String, JsonElement> e : n.entrySet()) m.put(e.getKey(), e.getValue());
            m.put("read", read.contains(id) ? 1 : 0);
            out.add(m);
        }
        return out;
    }

    /** GET /api/user/message/getUnreadMessageNumber: MessageCounts, unread number and latest title per box */
    Object unreadCounts(Req req) {
        List<Map<String, Object>> list = notices(req);
        int unread = 0;
        for (Map<String, Object> m : list) if ((int) m.get("read") == 0) unread++;
        // The system title is that of the newest notice (index 0 after the backward walk), empty
        // when there are none; proposals take their title from name and feedback from content.
        return obj("system", obj("number", unread, "title", list.isEmpty() ? "" : String.valueOf(((JsonElement) list.get(0).get("title")).getAsString())),
                "proposal", unread(records(req, data.proposals, true), "name"),
                "feedback", unread(records(req, data.feedbacks, true), "content"));
    }

    /** MessageCounts.Item: the unread replies and the latest one's title */
    private static Object unread(List<Object> replied, String titleKey) {
        int n = 0;
        // Only replied records reach here, and each counts when its read flag is 0.
        for (Object r : replied) if (((JsonObject) r).get("read").getAsInt() == 0) n++;
        return obj("number", n, "title", replied.isEmpty() ? "" : ((JsonObject) replied.get(0)).get(titleKey).getAsString());
    }

    /** GET /api/user/message/readSystemMessage (id): marks a notice read */
    Object readNotice(Req req) {
        Account a = req.account(data);
        // The id is stored even when no notice has it; a missing id stores 0.
        readNotices.computeIfAbsent(a.id, k -> new java.util.HashSet<>()).add(req.integer("id", 0));
        req.message = "已读";
        return null;
    }

    /** the account's asset records of the given types, newest first (NewMeans) */
    private List<Map<String, Object>> logs(Req req, List<String> types) {
        Account a = req.account(data);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = data.assetLogs.size() - 1; i >= 0; i--) {
            ShopData.AssetLog l = data.assetLogs.get(i);
            // Types are compared as text, for example "-3"; an empty type list keeps every log of
            // the account.
            if (l.accountId != a.id || !(types.isEmpty() || types.contains(String.valueOf(l.type)))) continue;
            out.add(obj("id", String.valueOf(l.id), "create_time", l.createTime, "createTime", l.createTime,
                    "user_id", String.valueOf(a.id), "order_id", l.orderNumber, "numerical_value", l.value,
                    "numericalValue", l.value, "type", l.type, "remark", l.remark, "orderNumber", l.orderNumber));
        }
        return out;
    }

    /** PageList: pageSize, pageNumber, totalRecords, totalPage, data (bean.base.PageList) and list (home_bean.PageList) */
    private static Object page(Req req, List<?> all, String pageKey, String sizeKey) {
        // Page and size below 1 become 1, and from is clamped to the list size, so a page past the
        // end is empty. With 45 records, size 20 and page 3, records 40 to 44 are returned and
        // totalPage is (45 + 19) / 20 = 3. data and list are the same subList view of all.
        int number = Math.max(1, req.integer(pageKey, 1));
        int size = Math.max(1, req.integer(sizeKey, 20));
        int from = Math.min(all.size(), (number - 1) * size);
        return obj("pageSize", size, "pageNumber", number, "totalRecords", all.size(),
                "totalPage", (all.size() + size - 1) / size, "data", all.subList(from, Math.min(all.size(), from + size)),
                "list", all.subList(from, Math.min(all.size(), from + size)));
    }

    /** received minus spent over the records of one asset type */
    private double assetAmount(Req req, int type) {
        Account a = req.account(data);
        double sum = 0;
        for (ShopData.AssetLog l : data.assetLogs) {
            // Logs with the negative type add their value, and logs with the positive type
            // subtract it: a type 1 log of 300 and a type -1 log of 100 give -200.
            if (l.accountId == a.id && Math.abs(l.type) == type) sum += l.type < 0 ? l.value : -l.value;
        }
        return sum;
    }

    private ShopData.AssetLog addLog(Account a, int type, double value, String remark, String orderNumber) {
        ShopData.AssetLog l = new ShopData.AssetLog();
        // The new id is one above the highest existing id; with no logs, it keeps AssetLog's
        // initial id.
        for (ShopData.AssetLog x : data.assetLogs) l.id = Math.max(l.id, x.id + 1);
        l.accountId = a.id;
        l.type = type;
        l.value = value;
        l.remark = remark;
        l.orderNumber = orderNumber;
        l.createTime = ShopData.now();
        data.assetLogs.add(l);
        return l;
    }

    /** days a credit-period bill runs before it is due */
    static final int CREDIT_DAYS = 30;

    /** GET /api/user/account/getCredit: CreditBean, the line less what is owed; the bills owed and their due dates */
    Object credit(Req req) {
        Account a = req.account(data);
        double line = data.creditLines.getOrDefault(a.id, 0.0);
        List<Object> repayments = new ArrayList<>();
        for (ShopData.AssetLog l : data.assetLogs) {
            if (l.accountId != a.id || l.type != 1 || l.orderNumber == null) continue;
            // Only type 1 logs tied to an order are bills; data.owed gives the part still unpaid,
            // and settled bills are left out.
            double owed = data.owed(l);
            if (owed > 0) {
                repayments.add(obj("repaymentAmount", money(owed),
                        "repaymentDate", java.time.LocalDate.parse(l.createTime.substring(0, 10)).plusDays(CREDIT_DAYS).toString()));
            }
        }
        // availableCredit is the line plus the signed type 1 sum: a line of 1000 with 300 spent
        // and 100 repaid gives 800.
        return obj("id", a.id, "creditLine", money(line), "availableCredit", money(line + assetAmount(req, 1)),
                "creditRepaymentList", repayments, "type", 1);
    }

    /** GET /api/user/assets/getHongbao (page, per_page): RedPacketBean of the red packets received */
    Object hongbao(Req req) {
        Account a = req.account(data);
        List<Object> list = new ArrayList<>();
        // Without a red-packet pop the list is empty; otherwise only packets whose id the account
        // received are shown, all dated by the assets' updateTime.
        if (data.hongbaoPop != null) {
            for (ShopData.Hongbao h : data.hongbaoPop.items) {
                if (!a.receivedHongbao.contains(h.id)) continue;
                list.add(obj("id", h.id, "oriMoney", money(h.amount), "money", money(h.amount), "userId", a.id,
                        "isEnabled", 1, "status", 0, "startTime", a.assets.updateTime, "endTime", "",
                        "createdTime", a.assets.updateTime, "updatedTime", a.assets.updateTime));
            }
        }
        return page(req, list, "page", "per_page");
    }

    /** GET /api/user/assets/getCoupon (status 0 all, 1 not used, -1 used or expired): the coupons held */
    Object myCoupons(Req req) {
        Account a = req.account(data);
        int status = req.integer("status", 0);
        List<Object> list = new ArrayList<>();
        for (JsonObject c : a.coupons) {
            JsonElement st = c.get("status");
            // A coupon without a status counts as unused.
            boolean unused = st == null || st.getAsInt() == 0;
            // Status 1 keeps unused coupons; any other non-zero status, -1 included, keeps the
            // used ones.
            if (status == 0 || (status == 1) == unused) list.add(c);
        }
        return page(req, list, "pageNumber", "pageSize");
    }

    /** GET /api/user/assets/getWithdrawalRecordApp: CashRecd by month, newest first */
    Object withdrawals(Req req) {
        Account a = req.account(data);
        Map<String, List<Object>> months = new java.util.LinkedHashMap<>();
        for (int i = data.withdrawals.size() - 1; i >= 0; i--) {
            ShopData.Withdrawal w = data.withdrawals.get(i);
            if (w.accountId != a.id) continue;
            // Records are grouped by the first seven characters of createTime, the year and month;
            // the LinkedHashMap keeps months in the order first seen, which is newest first
            // because the walk runs backwards.
            months.computeIfAbsent(w.createTime.substring(0, 7), k -> new ArrayList<>()).add(obj("id", w.id,
                    "accountName", w.accountName, "accountNumber", w.accountNumber, "amount", w.amount,
                    "createTime", w.createTime, "status", w.status));
        }
        List<Object> list = new ArrayList<>();
        months.forEach((m, records) -> list.add(obj("createMonth", m, "recordList", records)));
        // Pages count months, not single withdrawals.
        return page(req, list, "pageNumber", "pageSize");
    }

    /** POST /api/user/assets/withdrawCash (amount, bankName, accountNumber, accountName): takes it from the balance */
    Object withdrawCash(Req req) {
        Account a = req.account(data);
        double amount = req.number("amount", 0);
        String bank = req.need("bankName", "开户银行");
        String number = req.need("accountNumber", "银行卡号");
        String name = req.need("accountName", "开户人");
        // The three text fields are required before the amount is checked; an amount of zero or
        // less, or above the balance, is refused and changes nothing.
        if (amount <= 0) throw fail("请输入正确的提现金额");
        if (amount > a.assets.balance) throw fail("余额不足");
        ShopData.Withdrawal w = new ShopData.Withdrawal();
        for (ShopData.Withdrawal x : data.withdrawals) w.id = Math.max(w.id, x.id + 1);
        w.accountId = a.id;
        w.bankName = bank;
        w.accountName = name;
        w.accountNumber = number;
        w.amount = amount;
        w.createTime = ShopData.now();
        data.withdrawals.add(w);
        // The balance drops at once, and a type 2 log of the amount records the withdrawal.
        a.assets.balance -= amount;
        a.assets.updateTime = w.createTime;
        addLog(a, 2, amount, "提现", "");
        req.message = "提现申请已提交";
        return null;
    }

    /** POST /api/recharge/order (recharge_amount): the number of an unpaid recharge order */
    Object rechargeOrder(Req req) {
        req.account(data);
        double amount = req.number("recharge_amount", 0);
        if (amount < 0.01) throw fail("请输入正确充值金额");
        // No order is stored; the number is CZ followed by the current milliseconds.
        return "CZ" + System.currentTimeMillis();
    }

    /** GET /stand-in/sms (mobile, type): the phone's inbox, the code last sent (not an API of the shop) */
    Object smsInbox(Req req) {
        // Reads the code without consuming it; type defaults to 1, and the type:mobile key matches
        // the one checkSmsCode uses.
        ShopData.SmsCode sent = data.smsCodes.get(req.integer("type", 1) + ":" + req.need("mobile", "手机号码"));
        if (sent == null) throw fail("没有验证码");
        return sent.code;
    }

    /** WeChat openid -> account id; the stand-in's WeChat gives openid "wx-" + the auth code */
    private final Map<String, Integer> wechat = new java.util.HashMap<>();

    /** POST /api/user/login/register (username, password, mobile, code of SMS type 3, openid...) */
    Object registerAccount(Req req) {
        String username = req.need("username", "用户名");
        String password = req.need("password", "密码");
        String mobile = req.need("mobile", "手机号码");
        String code = req.need("code", "验证码");
        // These checks run before checkSmsCode, so a refused username or a short password does not
        // use up the code.
        if (data.accountByLogin(username) != null) throw fail("用户名已存在: " + username);
        if (password.length() < 6) throw fail("密码至少 6 位");
        checkSmsCode(3, mobile, code);
        Account a = new Account();
        // The new id is one above the highest existing account id.
        for (Account x : data.accounts) a.id = Math.max(a.id, x.id + 1);
        a.username = username;
        a.password = password;
        a.mobile = mobile;
        a.role = "customer";
        a.businessName = username;
        a.userType = 1;
        a.invitationCode = "";
        a.contact.name = username;
        a.createTime = ShopData.now();
        a.assets.createTime = a.createTime;
        data.accounts.add(a);
        // An openid sent with the request binds that WeChat to the new account at once.
        if (req.has("openid")) wechat.put(req.str("openid", ""), a.id);
        req.message = "注册成功";
        return null;
    }

    /**
     * POST /api/user/login/wxLogin (code): {token} of the account bound to that WeChat; for a WeChat
     * bound to none, code 200947 with its {openid, unionid}, which the app's bind page binds
     */
    Object wxLogin(Req req) {
        // The openid is derived from the code, so the same code always names the same WeChat.
        String openid = "wx-" + req.need("code", "code");
        Integer id = wechat.get(openid);
        if (id == null) {
            // The error carries the openid and a unionid made from it; wxLoginBind expects that
            // openid back.
            throw new ApiServer.ApiError(200947, "该微信未绑定账号", obj("openid", openid, "unionid", "union-" + openid));
        }
        return obj("token", newSession(data.account(id)));
    }

    /** POST /api/user/login/wxBind (username, password, openid, nickname, profilePicture, unionid): the token */
    Object wxLoginBind(Req req) {
        String login = req.need("username", "账号");
        String password = req.need("password", "密码");
        String openid = req.need("openid", "openid");
        Account a = data.accountByLogin(login);
        if (a == null) throw fail("账号不存在: " + login);
        if (!a.password.equals(password)) throw fail("密码错误");
        // Binding replaces any earlier account for this openid; the contact's wechat becomes the
        // nickname, or the openid when no nickname is sent.
        wechat.put(openid, a.id);
        a.contact.wechat = req.str("nickname", openid);
        req.message = "绑定成功";
        return newSession(a);
    }

    /** POST /api/user/info/wxBind (code): binds that WeChat to the logged-in account */
    Object wxBind(Req req) {
        Account a = req.account(data);
        String openid = "wx-" + req.need("code", "code");
        wechat.put(openid, a.id);
        // Unlike wxLoginBind, this sets the contact's wechat to the openid itself.
        a.contact.wechat = openid;
        req.message = "绑定成功";
        return null;
    }

    /** POST /api/user/info/wxUnbind */
    Object wxUnbind(Req req) {
        Account a = req.account(data);
        // Removes every openid bound to this account.
        wechat.values().removeIf(id -> id == a.id);
        a.contact.wechat = "";
        req.message = "解绑成功";
        return null;
    }

    /** GET /api/user/common/multipleList: AccountData, the other accounts under the same phone */
    Object multipleList(Req req) {
        Account a = req.account(data);
        List<Object> list = new ArrayList<>();
        for (Account x : data.accounts) {
            // An account without a mobile lists no others, and the account itself is never listed.
            if (x.id != a.id && !isEmpty(a.mobile) && a.mobile.equals(x.mobile)) {
                list.add(obj("username", x.username, "business_name", x.businessName));
            }
        }
        return obj("business_name", a.businessName, "username", a.username, "mobile", a.mobile, "list", list);
    }

    /** POST /api/user/common/changeUser (username): a token of that account, if it has the same phone */
    Object changeUser(Req req) {
        Account a = req.account(data);
        String username = req.need("username", "账号");
        Account x = data.accountByLogin(username);
        // The target must exist and share a non-empty mobile with the current account; the current
        // session ends before the new token is made, so the old token stops working.
        if (x == null || isEmpty(a.mobile) || !a.mobile.equals(x.mobile)) throw fail("无法切换到该账号");
        data.sessions.remove(req.session.token);
        req.message = "切换成功";
        return newSession(x);
    }

    private String newSession(Account a) {
        // A random UUID without its dashes, which is 32 hex characters.
        String token = UUID.randomUUID().toString().replace("-", "");
        data.sessions.put(token, new ShopData.Session(token, a.id));
        return token;
    }

    /** POST /api/user/login/userLogin (username, password): the token */
    Object userLogin(Req req) {
        String login = req.need("username", "账号");
        String password = req.need("password", "密码");
        // An unknown login and a wrong password get different messages.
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
        // The code is checked, and consumed, before the account is looked up, so a valid code for
        // an unregistered mobile is still spent.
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
        // An expired code is removed, so a retry needs a new one; a wrong code is kept and can be
        // retried until it expires; a correct one is removed, so each code works only once.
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
        // Types 1 and 2 need an account with that mobile; other types, such as 3 used by
        // registerAccount, do not.
        if (!mobile.matches("1\\d{10}")) throw fail("请填写正确的手机号码");
        if ((type == 1 || type == 2) && data.accountByMobile(mobile) == null) {
            throw fail("该手机号未注册: " + mobile);
        }
        return sendCode(req, type, mobile);
    }

    /** keeps a new code for (type, mobile) and prints it in place of a text message */
    private Object sendCode(Req req, int type, String mobile) {
        // The format is checked again here because the mobileSendSms route calls sendCode
        // directly.
        if (!mobile.matches("1\\d{10}")) throw fail("请填写正确的手机号码");
        // nextInt(1_000_000) gives 0 to 999999, padded to six digits: 4821 becomes 004821.
        String code = String.format("%06d", random.nextInt(1_000_000));
        // A configured lifetime of zero or less falls back to 5 minutes.
        int minutes = data.config.smsCodeMinutes > 0 ? data.config.smsCodeMinutes : 5;
        // A new code replaces any earlier one for the same type and mobile.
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
        // All these checks precede checkSmsCode, so a refused request keeps the code.
        if (!mobile.equals(a.mobile)) throw fail("手机号码与账号不匹配");
        if (password.length() < 6) throw fail("密码至少 6 位");
        checkSmsCode(2, mobile, code);
        a.password = password;
        // the old sessions end with the old password
        for (Iterator<ShopData.Session> it = data.sessions.values().iterator(); it.hasNext(); ) {
            // Removing through the iterator lets entries leave the session map during the walk
            // without a ConcurrentModificationException.
            if (it.next().accountId == a.id) it.remove();
        }
        req.message = "密码重置成功";
        return null;
    }

    /** POST /api/user/login/invalid: ends the session of the token */
    Object logout(Req req) {
        // Without a session, only the message is set.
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
                // a salesman's own session has no member chosen yet: no member's name (YwyActivity's shop tab asks for one)
                "user_info", obj("id", a.id, "business_name", a.isSalesman() ? "" : a.businessName, "mobile", a.mobile,
                        "auth_state", a.authState, "type", a.userType, "username", a.isSalesman() ? "" : a.username),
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
            // The base sums purchaseAmount(customer, true) over every account whose salesmanId is
            // this salesman.
            if (customer.salesmanId == s.id) base += data.purchaseAmount(customer.id, true);
        }
        // With a base of 2000 and a rate of 0.05 the total is 100; with 30 drawn, draw_commission
        // is 70, and it never goes below 0.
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
        // Customers are refused here; mySalesman answers them instead.
        if (!a.isSalesman()) throw fail("当前账号不是业务员");
        return salesmanProfile(a);
    }

    /** GET /api/user/info/salesman: the salesman who looks after the logged-in customer (YwyBean) */
    Object mySalesman(Req req) {
        Account a = req.account(data);
        Account s = data.account(a.salesmanId);
        // A customer whose salesmanId names no account is refused.
        if (s == null) throw fail("暂未分配业务员");
        return obj("username", s.contact.name, "mobile", s.mobile, "telephone", s.contact.telephone,
                "qq", s.contact.qq, "wechat", s.contact.wechat);
    }

    /** GET /api/user/info/userRank: VipBean from the amount bought (paid orders) and the ranks */
    Object userRank(Req req) {
        Account a = req.account(data);
        double amount = data.purchaseAmount(a.id, false);
        // Sorted on a copy, so data.ranks keeps its order.
        List<Rank> ranks = new ArrayList<>(data.ranks);
        ranks.sort((x, y) -> Double.compare(x.totalAmount, y.totalAmount));
        Rank current = null;
        Rank next = null;
        // current ends as the highest rank reached and next as the first one not reached: with
        // ranks at 0, 1000 and 5000 and 1200 bought, current is 1000, next is 5000 and next_amount
        // is 3800.
        for (Rank r : ranks) {
            if (amount >= r.totalAmount) {
                current = r;
            } else {
                next = r;
                break;
            }
        }
        // Below every rank, current is empty and current_rank_info is an empty object; above every
        // rank, next_amount is 0 and next_rank_info is null.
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
        // Rounds to cents with Math.round: 3.456 gives 3.46.
        return Math.round(v * 100) / 100.0;
    }

    /** GET /api/user/assets/allAmount: AssetsBean */
    Object allAmount(Req req) {
        Account a = req.account(data);
        int coupons = 0;
        for (JsonObject c : a.coupons) {
            JsonElement status = c.get("status");
            // Counts a coupon as unused the same way myCoupons does: no status, or status 0.
            if (status == null || status.getAsInt() == 0) coupons++;
        }
        ShopData.Assets s = a.assets;
        // point is truncated to a whole number, and update_time falls back to create_time while it
        // is empty.
        return obj("id", a.id, "balance", money(s.balance), "point", String.valueOf((long) s.point),
                "coupon", String.valueOf(coupons), "red_packet", money(s.hongbao), "hongbao", money(s.hongbao),
                "create_time", s.createTime, "update_time", isEmpty(s.updateTime) ? s.createTime : s.updateTime);
    }

    /** GET /api/common/getConfig: ConfigBean */
    Object config(Req req) {
        return obj("goods_default_imageurl", data.config.goodsDefaultImage);
    }
}
