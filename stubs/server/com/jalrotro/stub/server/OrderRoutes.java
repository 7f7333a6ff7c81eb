package com.jalrotro.stub.server;

import com.jalrotro.stub.server.StubServer.Fail;
import com.jalrotro.stub.server.Store.Order;
import com.jalrotro.stub.server.Store.Payment;
import com.jalrotro.stub.server.Store.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Order and payment endpoints of the server stand-in (see {@link StubServer}): order list and
 * detail, repayment amounts, renewal offer, card payment with SMS confirmation, the external pay
 * page, return shipment. Payments are a payment service the stand-in cannot reach: they answer
 * unpaid unless the test switch {@code paid} is on, and only then close or renew the order.
 */
class OrderRoutes {
    static final Map<Integer, String> COMPANIES = new LinkedHashMap<>();

    static {
        COMPANIES.put(1, "顺丰速运");
        COMPANIES.put(2, "中通快递");
        COMPANIES.put(3, "圆通速递");
        COMPANIES.put(4, "韵达快递");
        COMPANIES.put(5, "申通快递");
        COMPANIES.put(6, "EMS");
    }

    static void register(StubServer s) {
        // type 0: open loans (待还款 / 已逾期); type 1: closed ones. Newest first, page from 1.
        s.api("order/list", c -> {
            User u = c.user();
            int type = c.integer("type");
            List<Order> mine = new ArrayList<>();
            for (Order o : c.store.orders.values()) {
                if (o.phone.equals(u.phone) && Store.isOpen(o) == (type == 0)) {
                    mine.add(0, o);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Order o : c.page(mine)) {
                list.add(order(o));
            }
            return StubServer.obj("list", list);
        });

        s.api("order/detail", c -> order(c.store.order(c.user(), c.str("orderId"))));

        s.api("order/cancelInfo", c -> {
            Order o = c.store.order(c.user(), c.str("orderId"));
            if (!Store.isOpen(o)) {
                throw new Fail("该订单已结清，无需还款");
            }
            return StubServer.obj("map", StubServer.obj(
                    "perPayMoney", StubServer.money(Store.perPay(o)),
                    "penaltyAmount", StubServer.money(Store.penalty(o)),
                    "lateMoney", StubServer.money(Store.lateFee(o)),
                    "totalMoney", StubServer.money(Store.total(o))));
        });

        s.api("order/delayInfo", c -> {
            Order o = c.store.order(c.user(), c.str("orderId"));
            if (!Store.renewable(o)) {
                throw new Fail("该订单暂不支持续期");
            }
            return StubServer.obj("delayDays", String.valueOf(o.days),
                    "delayFee", StubServer.money(Store.delayFee(o)),
                    "repayDate", o.dueDate.plusDays(o.days).format(StubServer.DAY));
        });

        s.api("pay/userPay", c -> {
            User u = c.user();
            Order o = c.store.order(u, c.str("orderId"));
            int type = c.integer("type");
            BigDecimal amount = Store.payAmount(o, type);
            if (u.isCard == 0) {
                throw new Fail("请先绑定银行卡");
            }
            Payment p = new Payment();
            p.infoId = c.store.nextInfoId++;
            p.orderId = o.id;
            p.type = type;
            p.phone = u.cardPhone;
            c.store.payments.put(p.infoId, p);
            return StubServer.obj("map", StubServer.obj("infoId", p.infoId, "userCardName", u.bankName,
                    "bankcodeLast4", Store.last4(u.cardNo), "phoneSensitive", StubServer.maskPhone(u.cardPhone), "amt", StubServer.money(amount)));
        });

        s.api("pay/smsCode", c -> {
            Payment p = payment(c);
            if (p == null) {
                return result(false, "支付信息不存在");
            }
            p.smsCode = Store.digits(6);
            c.store.lastSms.put(p.phone, p.smsCode);
            System.out.println("[SMS] " + p.phone + " " + p.smsCode);
            return result(true, "验证码已发送");
        });

        s.api("pay/confirm", c -> {
            Payment p = payment(c);
            if (p == null) {
                return result(false, "支付信息不存在");
            }
            if (p.done) {
                return result(false, "该笔支付已完成");
            }
            if (p.smsCode == null) {
                return result(false, "请先获取短信验证码");
            }
            if (!p.smsCode.equals(c.str("smsCode"))) {
                return result(false, "短信验证码错误");
            }
            if (!c.server.paid) {
                return result(false, "支付失败：支付通道暂不可用");
            }
            Order o = c.store.orders.get(p.orderId);
            c.store.applyPayment(o, p.type, Store.payAmount(o, p.type));
            p.done = true;
            return result(true, "支付成功");
        });

        // The external pay page ends on fuiou/suc or fuiou/fail, as the pay web page expects.
        s.api("pay/huichao", c -> {
            Order o = c.store.order(c.user(), c.str("orderId"));
            int type = c.integer("orderType");
            BigDecimal amount = Store.payAmount(o, type);
            String outcome = "fail";
            if (c.server.paid) {
                c.store.applyPayment(o, type, amount);
                outcome = "suc";
            }
            return StubServer.obj("map", StubServer.obj("url", c.store.base + "pay/" + o.id + "/fuiou/" + outcome));
        });

        s.api("order/logisticsInfo", c -> {
            c.store.order(c.user(), c.str("orderId"));
            return StubServer.obj("logisticsCompany", COMPANIES);
        });

        s.api("order/saveLogistics", c -> {
            Order o = c.store.order(c.user(), c.str("orderId"));
            String number = c.str("logisticsNumber");
            String company = COMPANIES.get(c.integer("company"));
            if (company == null) {
                throw new Fail("请选择物流公司");
            }
            if (!number.matches("[A-Za-z0-9]{6,30}")) {
                throw new Fail("请输入正确的物流单号");
            }
            o.history.add("退货物流已提交：" + company + " " + number + "\\n" + StubServer.now());
            return null;
        });
    }

    private static Payment payment(StubServer.Call c) {
        User u = c.user();
        Payment p = c.store.payments.get(c.integer("infoId"));
        return p != null && u.phone.equals(c.store.orders.get(p.orderId).phone) ? p : null;
    }

    private static Object result(boolean success, String message) {
        return StubServer.obj("map", StubServer.obj("success", success, "message", message));
    }

    /** The order as the app reads it (OrderVo). */
    static Map<String, Object> order(Order o) {
        int status = Store.status(o);
        List<Object> history = new ArrayList<>();
        for (String h : o.history) {
            history.add(StubServer.obj("statusStr", h));
        }
        if (status == 7) {
            history.add(StubServer.obj("statusStr", "已逾期" + Store.overdueDays(o) + "天，请尽快还款"));
        }
        return StubServer.obj("id", String.valueOf(o.id), "status", status, "statusStr", Store.statusStr(status),
                "renewalIsopen", Store.renewable(o) ? "1" : "0", "historyList", history,
                "userCardType", o.bankName, "userCardCode", o.cardNo,
                "penaltyAmount", StubServer.money(Store.penalty(o)), "lendAmount", StubServer.money(o.lend),
                "dateTime", o.dateTime, "perPayMoney", StubServer.money(Store.perPay(o)));
    }
}
