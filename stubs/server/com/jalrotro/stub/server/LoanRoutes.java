package com.jalrotro.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrotro.stub.server.StubServer.Fail;
import com.jalrotro.stub.server.Store.Combo;
import com.jalrotro.stub.server.Store.Order;
import com.jalrotro.stub.server.Store.User;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loan and profile endpoints of the server stand-in (see {@link StubServer}): home banners and
 * ticker, loan combos, the five verification steps and their flags, the borrow check, the order
 * submission. The third-party checks (identity, carrier, bank, Sesame credit) are plain stand-in
 * answers that check the input's form and record the step as done.
 */
class LoanRoutes {

    static void register(StubServer s) {
        s.api("loan/homeInfo", c -> {
            String b = c.store.base;
            List<Object> banners = new ArrayList<>();
            banners.add(StubServer.obj("url", b + "img/banner_loan1.png", "reurl", b + "page/guide.html", "title", "新手借款指南"));
            banners.add(StubServer.obj("url", b + "img/banner_loan2.png", "reurl", b + "page/safety.html", "title", "资金安全保障"));
            // Ticker: the latest loans, newest first.
            List<String> ticker = new ArrayList<>();
            List<Order> orders = new ArrayList<>(c.store.orders.values());
            for (int i = orders.size() - 1; i >= 0 && ticker.size() < 5; i--) {
                Order o = orders.get(i);
                ticker.add("用户" + StubServer.maskPhone(o.phone) + "成功借款" + o.lend.intValue() + "元");
            }
            return StubServer.obj("bannerList", banners, "borrowOrderList", ticker);
        });

        // The combos open to a user are those within the user's credit limit (status 1 and
        // belong true); without a login the limit of a new user applies. A page and page size ask
        // for one page of them, from page 1.
        s.api("loan/combos", c -> {
            int limit = c.user != null ? c.user.creditLimit : Store.BASE_LIMIT;
            List<Object> list = new ArrayList<>();
            for (Combo combo : c.store.combos) {
                boolean open = combo.amount <= limit;
                list.add(StubServer.obj("id", combo.id, "moneyAmount", combo.amount, "moneyDay", combo.days,
                        "status", open ? 1 : 0, "priceUrl", c.store.base + "img/combo_" + combo.amount + ".png", "belong", open));
            }
            return c.str("page").isEmpty() ? list : c.page(list);
        });

        s.api("auth/perfectInfo", c -> {
            User u = c.user();
            return StubServer.obj("isVerified", u.isVerified, "isPhone", u.isPhone, "isOperator", u.isOperator,
                    "isCard", u.isCard, "isZhima", u.isZhima);
        });

        s.api("loan/checkBorrow", c -> {
            String refusal = refusal(c.store, c.user());
            return refusal == null ? null : StubServer.obj("message", refusal);
        });

        s.api("loan/submitOrder", c -> {
            User u = c.user();
            String refusal = refusal(c.store, u);
            if (refusal != null) {
                throw new Fail(refusal);
            }
            Combo combo = c.store.combo(c.str("deviceId"));
            if (combo == null) {
                throw new Fail("请选择借款金额");
            }
            if (combo.amount > u.creditLimit) {
                throw new Fail("您的信用额度不足，按时履约可提高额度");
            }
            Order o = c.store.newOrder(u, combo, LocalDateTime.now());
            c.store.addMessage(u, "借款成功", "您的" + combo.amount + "元借款已放款至" + u.bankName + "（尾号"
                    + Store.last4(u.cardNo) + "），请于" + o.dueDate.format(StubServer.DAY) + "前还款。");
            return StubServer.obj("orderId", String.valueOf(o.id));
        });

        s.api("auth/zhima", c -> {
            User u = c.user();
            // "0" with the authorization address until Alipay has opened it (see Pages), then "1".
            return StubServer.obj("isAuth", u.isZhima == 1 ? "1" : "0",
                    "authUrl", c.store.base + "zhima/authorize?phone=" + u.phone);
        });

        s.api("auth/realName", c -> {
            User u = c.user();
            String name = c.str("name");
            String idCard = c.str("idCard").toUpperCase();
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}")) {
                throw new Fail("请输入正确的姓名");
            }
            if (!idCard.matches("\\d{17}[\\dX]")) {
                throw new Fail("请输入正确的身份证号");
            }
            u.isVerified = 1;
            return null;
        });

        s.api("auth/operator", c -> {
            User u = c.user();
            AccountRoutes.phone(c, "phone");
            if (!c.str("servicePwd").matches("\\d{6,8}")) {
                throw new Fail("请输入正确的服务密码");
            }
            u.isOperator = 1;
            return null;
        });

        s.api("auth/bindBankCard", c -> {
            User u = c.user();
            String cardNo = c.str("cardNo").replace(" ", "");
            if (!cardNo.matches("\\d{16,19}")) {
                throw new Fail("请输入正确的银行卡号");
            }
            if (c.str("bankName").isEmpty()) {
                throw new Fail("请选择开户银行");
            }
            u.cardPhone = AccountRoutes.phone(c, "phone");
            u.cardNo = cardNo;
            u.bankName = c.str("bankName");
            u.isCard = 1;
            return null;
        });

        s.api("auth/bankCard", c -> {
            User u = c.user();
            if (u.isCard == 0) {
                throw new Fail("尚未绑定银行卡");
            }
            return StubServer.obj("bankName", u.bankName, "cardNo", "**** **** **** " + Store.last4(u.cardNo), "phone", StubServer.maskPhone(u.cardPhone));
        });

        s.api("auth/contacts", c -> {
            User u = c.user();
            try {
                JsonArray list = new JsonParser().parse(c.str("contactsJson")).getAsJsonArray();
                for (JsonElement item : list) {
                    JsonObject o = item.getAsJsonObject();
                    if (!o.has("name") || !o.has("phone")) {
                        throw new IllegalStateException();
                    }
                }
            } catch (RuntimeException e) {
                throw new Fail("通讯录数据格式错误");
            }
            u.isPhone = 1;
            return null;
        });
    }

    /** Why the user may not borrow now, or null when all five steps are done and no loan is open. */
    static String refusal(Store store, User u) {
        List<String> missing = new ArrayList<>();
        if (u.isVerified == 0) {
            missing.add("实名认证");
        }
        if (u.isPhone == 0) {
            missing.add("通讯录");
        }
        if (u.isOperator == 0) {
            missing.add("运营商认证");
        }
        if (u.isCard == 0) {
            missing.add("绑定银行卡");
        }
        if (u.isZhima == 0) {
            missing.add("芝麻信用");
        }
        if (!missing.isEmpty()) {
            return "请先完成资料认证：" + String.join("、", missing);
        }
        for (Map.Entry<Integer, Order> e : store.orders.entrySet()) {
            if (e.getValue().phone.equals(u.phone) && Store.isOpen(e.getValue())) {
                return "您有未结清的订单，请先还款";
            }
        }
        return null;
    }
}
