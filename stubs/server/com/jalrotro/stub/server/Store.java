package com.jalrotro.stub.server;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * In-memory state of the server stand-in (part of it, see {@link StubServer}): users, tokens,
 * captcha and SMS codes, orders, payments, messages, feedback, news and the shell's account book,
 * with the seed data every reset starts from. Access is serialized by StubServer.
 */
class Store {
    static final String DEMO_PHONE = "13900000000";
    static final String DEMO_PWD = "abc12345";
    /** Credit limit of a new user; each repaid order raises it by STEP up to MAX. */
    static final int BASE_LIMIT = 2000;
    static final int LIMIT_STEP = 500;
    static final int MAX_LIMIT = 2500;
    /** SMS codes stay valid this long. */
    static final long SMS_SECONDS = 300;

    static final SecureRandom RANDOM = new SecureRandom();

    final String base;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    /** Last code of any kind sent to a phone (test hook). */
    final Map<String, String> lastSms = new HashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Payment> payments = new HashMap<>();
    final List<Combo> combos = new ArrayList<>();
    final List<Map<String, Object>> news = new ArrayList<>();
    final List<Tally> tallies = new ArrayList<>();
    final List<String[]> feedback = new ArrayList<>();
    int nextOrderId = 10001;
    int nextInfoId = 1;
    int nextMessageId = 1;

    static class User {
        String phone;
        String password;
        String payPwd;
        int isVerified, isPhone, isOperator, isCard, isZhima;
        String bankName, cardNo, cardPhone;
        int creditLimit = BASE_LIMIT;
        final List<Message> messages = new ArrayList<>();
    }

    static class Sms {
        String code;
        Instant sent;
        /** Set by checkSmsCode; consumed by the password reset or the trade password reset. */
        boolean verified;
    }

    static class Message {
        String id, title, content, dateTime;
    }

    static class Combo {
        String id;
        int amount;
        int days;
    }

    /** A loan. Stored status: 3 待还款, 5 已还款; 7 已逾期 is derived from the due date while the loan is open. */
    static class Order {
        int id;
        String phone;
        BigDecimal lend;
        int days;
        String dateTime;
        LocalDate dueDate;
        int status = 3;
        String bankName, cardNo;
        final List<String> history = new ArrayList<>();
    }

    /** A card payment started by userPay: type 1 repays, 2 renews. */
    static class Payment {
        int infoId, orderId, type;
        String phone, smsCode;
        boolean done;
    }

    static class Tally {
        int type;
        String money;
        LocalDate day;
    }

    Store(String base) {
        this.base = base;
        seed();
    }

    private void seed() {
        int[][] combo = {{1500, 7}, {2000, 7}, {2500, 7}};
        for (int i = 0; i < combo.length; i++) {
            Combo c = new Combo();
            c.id = String.valueOf(i + 1);
            c.amount = combo[i][0];
            c.days = combo[i][1];
            combos.add(c);
        }
        addNews("个税起征点调整为每月5000元", "自2019年1月1日起，居民个人工资、薪金所得的基本减除费用标准为每月5000元，适用3%至45%的七级超额累进税率。", "2019-01-02 09:00:00");
        addNews("年终奖如何计税更划算", "全年一次性奖金可以单独计税：以奖金除以12个月得到的数额，按月度税率表确定适用税率和速算扣除数。", "2019-02-15 10:30:00");
        addNews("劳务报酬所得怎样扣税", "每次收入不超过4000元的，减除费用800元；4000元以上的，减除20%的费用，余额为应纳税所得额。", "2019-03-20 14:00:00");
        addNews("记账小技巧：先分类再记录", "把每一笔收支归入餐饮、交通、购物、工资等类别，月底就能清楚看到钱花在了哪里。", "2019-04-08 08:45:00");

        // Demo account for trying the app by hand: every verification done, trade password set,
        // one repaid loan in its history and no open one.
        User demo = addUser(DEMO_PHONE, DEMO_PWD);
        demo.payPwd = "123456";
        demo.isVerified = demo.isPhone = demo.isOperator = demo.isCard = demo.isZhima = 1;
        demo.bankName = "招商银行";
        demo.cardNo = "6225880112345678";
        demo.cardPhone = DEMO_PHONE;
        Order o = newOrder(demo, combos.get(1), LocalDateTime.now().minusDays(30));
        o.status = 5;
        o.history.add("已还款 " + StubServer.money(perPay(o)) + "元\\n" + LocalDateTime.now().minusDays(24).format(StubServer.TIME));
        demo.creditLimit = Math.min(MAX_LIMIT, demo.creditLimit + LIMIT_STEP);
    }

    private void addNews(String title, String content, String dateTime) {
        news.add(StubServer.obj("id", String.valueOf(news.size() + 1), "title", title, "content", content, "dateTime", dateTime));
    }

    User addUser(String phone, String pwd) {
        User u = new User();
        u.phone = phone;
        u.password = pwd;
        users.put(phone, u);
        addMessage(u, "欢迎注册", "欢迎使用！完善实名认证、通讯录、运营商、银行卡和芝麻信用五项资料后即可申请借款。");
        addMessage(u, "安全提示", "请勿向任何人透露短信验证码和交易密码，官方客服不会向您索要。");
        return u;
    }

    void addMessage(User u, String title, String content) {
        Message m = new Message();
        m.id = String.valueOf(nextMessageId++);
        m.title = title;
        m.content = content;
        m.dateTime = StubServer.now();
        u.messages.add(0, m);
    }

    String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.phone);
        return token;
    }

    User userOfToken(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : users.get(phone);
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /** Generates and "sends" an SMS code: kept per phone and printed, as no SMS device exists. */
    String sendSms(String phone) {
        Sms s = new Sms();
        s.code = digits(6);
        s.sent = Instant.now();
        sms.put(phone, s);
        lastSms.put(phone, s.code);
        System.out.println("[SMS] " + phone + " " + s.code);
        return s.code;
    }

    /** Checks the SMS code of the phone; returns its record, or fails with the reason. */
    Sms checkSms(String phone, String code) {
        Sms s = sms.get(phone);
        if (s == null) {
            throw new StubServer.Fail("请先获取短信验证码");
        }
        if (Instant.now().isAfter(s.sent.plusSeconds(SMS_SECONDS))) {
            throw new StubServer.Fail("短信验证码已过期，请重新获取");
        }
        if (!s.code.equals(code)) {
            throw new StubServer.Fail("短信验证码错误");
        }
        return s;
    }

    /** Consumes a verified SMS of the phone; false if there is none. */
    boolean takeVerified(String phone) {
        Sms s = sms.get(phone);
        if (s == null || !s.verified || Instant.now().isAfter(s.sent.plusSeconds(SMS_SECONDS))) {
            return false;
        }
        sms.remove(phone);
        return true;
    }

    // ---- loans ----

    Combo combo(String id) {
        for (Combo c : combos) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** Creates a loan for the combo, paid out to the user's card at the given time. */
    Order newOrder(User u, Combo c, LocalDateTime at) {
        Order o = new Order();
        o.id = nextOrderId++;
        o.phone = u.phone;
        o.lend = BigDecimal.valueOf(c.amount);
        o.days = c.days;
        o.dateTime = at.format(StubServer.TIME);
        o.dueDate = at.toLocalDate().plusDays(c.days);
        o.bankName = u.bankName;
        o.cardNo = u.cardNo;
        String time = at.format(StubServer.TIME);
        o.history.add("借款申请已提交\\n" + time);
        o.history.add("审核通过\\n" + time);
        o.history.add("已放款至" + u.bankName + "（尾号" + last4(u.cardNo) + "），还款日 " + o.dueDate.format(StubServer.DAY) + "\\n" + time);
        orders.put(o.id, o);
        return o;
    }

    /** The user's order, or fails. */
    Order order(User u, String id) {
        Order o = null;
        try {
            o = orders.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            // falls through to the failure below
        }
        if (o == null || !o.phone.equals(u.phone)) {
            throw new StubServer.Fail("订单不存在");
        }
        return o;
    }

    static boolean isOpen(Order o) {
        return o.status == 3;
    }

    /** Days past the due date of an open loan, 0 otherwise. */
    static long overdueDays(Order o) {
        if (!isOpen(o)) {
            return 0;
        }
        return Math.max(0, ChronoUnit.DAYS.between(o.dueDate, LocalDate.now()));
    }

    /** Shown status: an open loan past its due date is 7 (已逾期). */
    static int status(Order o) {
        return isOpen(o) && overdueDays(o) > 0 ? 7 : o.status;
    }

    static String statusStr(int status) {
        return status == 3 ? "待还款" : status == 5 ? "已还款" : "已逾期";
    }

    // Repayment rules of the stand-in:
    // - interest is 0.05 % of the loan per day of its term: perPay = lend x (1 + 0.0005 x days);
    // - once overdue, a one-time penalty (违约金) of 5 % of the loan;
    // - a late fee (滞纳金) of 0.5 % of the loan per overdue day;
    // - total = perPay + penalty + late fee.
    // Renewal (续期) adds the loan's term again to the due date for a fee of 0.3 % of the loan per
    // renewed day; it is open only while the loan is not overdue.

    static BigDecimal perPay(Order o) {
        return o.lend.multiply(BigDecimal.ONE.add(new BigDecimal("0.0005").multiply(BigDecimal.valueOf(o.days))));
    }

    static BigDecimal penalty(Order o) {
        return overdueDays(o) > 0 ? o.lend.multiply(new BigDecimal("0.05")) : BigDecimal.ZERO;
    }

    static BigDecimal lateFee(Order o) {
        return o.lend.multiply(new BigDecimal("0.005")).multiply(BigDecimal.valueOf(overdueDays(o)));
    }

    static BigDecimal total(Order o) {
        return perPay(o).add(penalty(o)).add(lateFee(o));
    }

    static boolean renewable(Order o) {
        return status(o) == 3;
    }

    static BigDecimal delayFee(Order o) {
        return o.lend.multiply(new BigDecimal("0.003")).multiply(BigDecimal.valueOf(o.days));
    }

    /** Checks that the order may be paid with the type (1 repay, 2 renew) and gives the amount. */
    static BigDecimal payAmount(Order o, int type) {
        if (type == 1) {
            if (!isOpen(o)) {
                throw new StubServer.Fail("该订单已结清，无需还款");
            }
            return total(o);
        }
        if (type == 2) {
            if (!renewable(o)) {
                throw new StubServer.Fail("该订单暂不支持续期");
            }
            return delayFee(o);
        }
        throw new StubServer.Fail("支付类型错误");
    }

    /** Applies a successful payment: type 1 closes the loan, type 2 extends its due date. */
    void applyPayment(Order o, int type, BigDecimal amount) {
        User u = users.get(o.phone);
        String time = StubServer.now();
        if (type == 1) {
            o.status = 5;
            o.history.add("已还款 " + StubServer.money(amount) + "元\\n" + time);
            u.creditLimit = Math.min(MAX_LIMIT, u.creditLimit + LIMIT_STEP);
            addMessage(u, "还款成功", "您的订单" + o.id + "已还款" + StubServer.money(amount) + "元，感谢您按时履约。");
        } else {
            o.dueDate = o.dueDate.plusDays(o.days);
            o.history.add("续期成功，新的还款日 " + o.dueDate.format(StubServer.DAY) + "\\n" + time);
            addMessage(u, "续期成功", "您的订单" + o.id + "已续期" + o.days + "天，新的还款日为" + o.dueDate.format(StubServer.DAY) + "。");
        }
    }

    static String last4(String cardNo) {
        return cardNo == null || cardNo.length() < 4 ? "" : cardNo.substring(cardNo.length() - 4);
    }
}
