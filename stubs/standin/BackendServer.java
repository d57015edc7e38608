// Stands in for the app's own backend (Cons.BASE_URL, every path of data/MainService.kt, all
// form POSTs answering {statusCode, message, data}). Sign-in by SMS code and billing are plain
// stand-ins: codes are printed and kept for lastCode, orders stay unpaid, and only a test's own
// markVip call makes a user VIP. Users, logouts, cancellations and feedback are kept in memory;
// app info, protocols, banners, goods and articles come from backend.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selsaria.lyzwz.base.Cons;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer implements HttpHandler {
    private static final int FAIL = 400;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern IMAGE = Pattern.compile("/static/([a-z0-9_]+\\.png)");
    private static final Pattern LINK = Pattern.compile("https?://[^\\s\"'<>]+");
    private static final Pattern MEDIA_TAG = Pattern.compile(
            "<(?:audio|video|source)\\b[^>]*?\\bsrc\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    private static final Pattern MEDIA_LINK = Pattern.compile(
            "[^\\s\"'<>()=]+\\.(?:mp3|mp4|m4a|wav)(?:\\?[^\\s\"'<>]*)?", Pattern.CASE_INSENSITIVE);

    private static final JsonObject DATA = JsonParser.parseReader(
            new InputStreamReader(StandIns.resource("backend.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Set<String> verified = ConcurrentHashMap.newKeySet();
    private static final Map<String, User> users = new ConcurrentHashMap<>();
    private static final List<Map<String, String>> messages = new CopyOnWriteArrayList<>();
    private static final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();
    private static int lastId;

    /** The answer's data: the fields the app reads from a user. */
    static class User {
        String id;
        String account;
        String nickname;
        String avatar = "";
        int isVip;
        String vipEndTime = "";
        transient Set<String> facilities = ConcurrentHashMap.newKeySet();
    }

    /** The code last sent to this phone and not yet used, or null. */
    public static String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Makes a user VIP as a paid order would: 1 = for a year from now, 2 = for ever. */
    public static void markVip(String account, int isVip) {
        User user = users.get(account);
        user.isVip = isVip;
        user.vipEndTime = isVip == 1
                ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(365)))
                : "";
    }

    /** The devices (facilityId) the user with this account is logged in on; empty if none or no such user. */
    public static Set<String> sessions(String account) {
        User user = users.get(account);
        return user == null ? Collections.emptySet() : new HashSet<>(user.facilities);
    }

    /** Feedback received by addMessage: uid, remarks, tel, email. */
    public static List<Map<String, String>> messages() {
        return new ArrayList<>(messages);
    }

    /** Orders created: orderNo, uid, goodsId, channel (wx/alipay), state (always UNPAID). */
    public static List<Map<String, String>> orders() {
        return new ArrayList<>(orders);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher image = IMAGE.matcher(path);
        if (image.matches()) {
            try (InputStream in = StandIns.resource(image.group(1))) {
                if (in == null) {
                    StandIns.send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    StandIns.send(exchange, 200, "image/png", StandIns.readAll(in));
                }
            }
            return;
        }
        Map<String, String> form = StandIns.params(exchange);
        if (path.equals("/web/app/article/u/detail")) {
            article(exchange, form.get("id"));
            return;
        }
        if (!path.startsWith("/web/") || !"POST".equals(exchange.getRequestMethod())) {
            StandIns.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String call = path.substring("/web/".length());
        Map<String, Object> answer;
        if (!call.equals("app/mv/u/urlParse") && !Cons.APPEXPID.equals(form.get("appexpId"))) {
            answer = fail("appexpId错误");
        } else if (!call.contains("/u/") && !StandIns.md5(Cons.SIGN_KEY + call).equals(form.get("sign"))) {
            answer = fail("签名错误");
        } else {
            answer = answer(call, form);
        }
        StandIns.sendJson(exchange, answer);
    }

    private Map<String, Object> answer(String call, Map<String, String> form) {
        switch (call) {
            case "app/member/u/sendCode":
                return sendCode(form.get("account"));
            case "app/member/u/validCode":
                return validCode(form.get("account"), form.get("code"));
            case "app/member/u/login_v1":
                return login(form);
            case "app/member/memberInfo":
            case "app/member/logout":
            case "app/member/cancelled":
            case "app/member/editInfo":
                return member(call, form);
            case "app/mall/u/goodList":
                return ok("成功", DATA.get("goods"));
            case "app/mall/generatOrder":
            case "app/mall/alipayGeneratOrder":
                return order(call, form);
            case "app/member/u/getapp":
                return ok("成功", DATA.get("app"));
            case "app/article/u/protocolList":
                JsonArray protocols = new JsonArray();
                for (JsonElement article : DATA.getAsJsonArray("articles")) {
                    JsonObject item = new JsonObject();
                    item.add("id", article.getAsJsonObject().get("id"));
                    item.add("title", article.getAsJsonObject().get("title"));
                    protocols.add(item);
                }
                return ok("成功", protocols);
            case "app/article/u/bannerList":
                return ok("成功", DATA.get("banners"));
            case "app/article/addMessage":
                if (userById(form.get("uid")) == null) {
                    return fail("用户不存在");
                }
                Map<String, String> message = new LinkedHashMap<>();
                for (String field : new String[]{"uid", "remarks", "tel", "email"}) {
                    message.put(field, form.get(field));
                }
                messages.add(message);
                return ok("提交成功", null);
            case "app/mv/u/urlParse":
                return urlParse(form.get("url"));
            default:
                return fail("接口不存在");
        }
    }

    private Map<String, Object> sendCode(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            return fail("请输入正确的手机号");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[backend] code for " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    private Map<String, Object> validCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            return fail("验证码错误");
        }
        codes.remove(phone);
        verified.add(phone);
        return ok("验证成功", null);
    }

    /** Phone login needs a code checked by validCode just before; WeChat login is by its code. */
    private synchronized Map<String, Object> login(Map<String, String> form) {
        String account = form.get("account");
        String wxCode = form.get("code");
        boolean phone = account != null;
        if (phone) {
            if (!verified.remove(account)) {
                return fail("请先获取并验证验证码");
            }
        } else if (wxCode != null && !wxCode.isEmpty()) {
            account = "wx_" + wxCode;
        } else {
            return fail("缺少登录信息");
        }
        User user = users.get(account);
        if (user == null) {
            user = new User();
            user.id = String.valueOf(++lastId);
            user.account = account;
            user.nickname = phone ? "用户" + account.substring(account.length() - 4) : "微信用户" + user.id;
            users.put(account, user);
        }
        user.facilities.add(String.valueOf(form.get("facilityId")));
        return ok("登录成功", user);
    }

    private Map<String, Object> member(String call, Map<String, String> form) {
        User user = userById(form.get("uid"));
        if (user == null) {
            return fail("用户不存在或已注销");
        }
        switch (call) {
            case "app/member/logout":
                user.facilities.remove(String.valueOf(form.get("facilityId")));
                return ok("退出成功", null);
            case "app/member/cancelled":
                users.remove(user.account);
                return ok("注销成功", null);
            case "app/member/editInfo":
                if (form.get("nickname") != null) {
                    user.nickname = form.get("nickname");
                }
                if (form.get("avatar") != null) {
                    user.avatar = form.get("avatar");
                }
                return ok("修改成功", null);
            default:
                return ok("成功", user);
        }
    }

    private Map<String, Object> order(String call, Map<String, String> form) {
        User user = userById(form.get("uid"));
        JsonObject goods = null;
        for (JsonElement item : DATA.getAsJsonArray("goods")) {
            if (item.getAsJsonObject().get("id").getAsString().equals(form.get("goodsId"))) {
                goods = item.getAsJsonObject();
            }
        }
        if (user == null) {
            return fail("用户不存在");
        }
        if (goods == null) {
            return fail("商品不存在");
        }
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", RANDOM.nextInt(1000000));
        boolean wx = call.equals("app/mall/generatOrder");
        Map<String, String> order = new LinkedHashMap<>();
        order.put("orderNo", orderNo);
        order.put("uid", user.id);
        order.put("goodsId", form.get("goodsId"));
        order.put("channel", wx ? "wx" : "alipay");
        order.put("state", "UNPAID");
        orders.add(order);
        if (!wx) {
            // This order string is signed with an MD5 of the string and the app's key, and it has
            // no app_id or biz_content; Alipay's app SDK expects an order string that has those
            // fields and an RSA or RSA2 sign.
            String info = "method=alipay.trade.app.pay&out_trade_no=" + orderNo + "&subject=" + goods.get("name").getAsString()
                    + "&total_amount=" + goods.get("price").getAsString() + "&timestamp=" + System.currentTimeMillis() / 1000;
            return ok("下单成功", info + "&sign=" + StandIns.md5(info + Cons.SIGN_KEY));
        }
        JsonObject wxPay = DATA.getAsJsonObject("wxPay");
        Map<String, String> pay = new LinkedHashMap<>();
        pay.put("partnerid", wxPay.get("partnerid").getAsString());
        // The prepay id is made up here from the order number; in WeChat Pay a prepay id comes
        // back from its unified-order call, so WeChat has no order under this id.
        pay.put("prepayid", "wx" + orderNo);
        pay.put("noncestr", StandIns.md5(orderNo + RANDOM.nextLong()));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat's app-pay sign: MD5 of the sorted fields and the merchant key, upper case
        String signed = "appid=" + Cons.WXAppid + "&noncestr=" + pay.get("noncestr") + "&package=Sign=WXPay&partnerid="
                + pay.get("partnerid") + "&prepayid=" + pay.get("prepayid") + "&timestamp=" + pay.get("timestamp");
        pay.put("sign", StandIns.md5(signed + "&key=" + wxPay.get("key").getAsString()).toUpperCase());
        return ok("下单成功", pay);
    }

    /** Fetches the page the text links to and finds the audio/video address in it. */
    private Map<String, Object> urlParse(String text) {
        Matcher link = LINK.matcher(text == null ? "" : text);
        if (!link.find()) {
            return fail("链接无效");
        }
        try {
            URL page = new URL(link.group());
            URLConnection connection = page.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            String type = String.valueOf(connection.getContentType());
            String media = null;
            if (type.startsWith("audio/") || type.startsWith("video/")) {
                media = page.toString();
            } else {
                String html;
                try (InputStream in = connection.getInputStream()) {
                    html = new String(StandIns.readAll(in), StandardCharsets.UTF_8);
                }
                Matcher found = MEDIA_TAG.matcher(html);
                if (found.find()) {
                    media = found.group(1);
                } else if ((found = MEDIA_LINK.matcher(html)).find()) {
                    media = found.group();
                }
            }
            if (media == null) {
                return fail("未找到音视频");
            }
            Map<String, String> data = new LinkedHashMap<>();
            data.put("videoUrl", new URL(page, media.replace("&amp;", "&")).toString());
            return ok("解析成功", data);
        } catch (IOException e) {
            return fail("链接解析失败");
        }
    }

    private void article(HttpExchange exchange, String id) throws IOException {
        for (JsonElement item : DATA.getAsJsonArray("articles")) {
            JsonObject article = item.getAsJsonObject();
            if (article.get("id").getAsString().equals(id)) {
                String title = escape(article.get("title").getAsString());
                StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                        .append(title).append("</title></head><body><h1>").append(title).append("</h1>");
                for (JsonElement paragraph : article.getAsJsonArray("text")) {
                    html.append("<p>").append(escape(paragraph.getAsString())).append("</p>");
                }
                StandIns.send(exchange, 200, "text/html; charset=utf-8",
                        html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        StandIns.send(exchange, 404, "text/html; charset=utf-8", "<html><body>文章不存在</body></html>".getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static User userById(String uid) {
        for (User user : users.values()) {
            if (user.id.equals(uid)) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("statusCode", Cons.SUCCESS_CODE);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("statusCode", FAIL);
        answer.put("message", message);
        return answer;
    }
}
