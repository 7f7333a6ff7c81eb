package com.jalrotro.stub.server;

import com.jalrotro.stub.server.StubServer.Fail;
import com.jalrotro.stub.server.Store.Tally;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the app's shell face in the server stand-in (see {@link StubServer}), no login:
 * the calculators (Chinese individual income tax on salary, year-end bonus and labour income;
 * investment yield), the shell home with its news, and the account book.
 */
class ShellRoutes {
    /** Monthly brackets: upper bound of taxable income, rate %, quick deduction. */
    private static final long[][] BRACKETS = {
            {3000, 3, 0}, {12000, 10, 210}, {25000, 20, 1410}, {35000, 25, 2660},
            {55000, 30, 4410}, {80000, 35, 7160}, {Long.MAX_VALUE, 45, 15160}};
    private static final BigDecimal THRESHOLD = BigDecimal.valueOf(5000);
    private static final String AMOUNT_MSG = "请输入正确的金额";

    static void register(StubServer s) {
        // After-tax salary: taxable = salary - insurance - 5000 (not below 0), taxed on the
        // monthly table; afterTax = salary - insurance - tax.
        s.api("calc/salaryTax", c -> {
            BigDecimal salary = StubServer.amount(c.str("salary"), AMOUNT_MSG);
            BigDecimal insurance = StubServer.amount(c.str("insurance"), AMOUNT_MSG);
            if (insurance.compareTo(salary) > 0) {
                throw new Fail("五险一金不能大于税前工资");
            }
            BigDecimal taxable = salary.subtract(insurance).subtract(THRESHOLD).max(BigDecimal.ZERO);
            BigDecimal tax = monthlyTax(taxable, taxable);
            return StubServer.obj("afterTax", StubServer.money(salary.subtract(insurance).subtract(tax)));
        });

        // Year-end bonus taxed alone: the bracket is chosen by bonus / 12 on the monthly table,
        // tax = bonus x rate - quick deduction.
        s.api("calc/personalTax", c -> {
            BigDecimal bonus = StubServer.amount(c.str("bonus"), AMOUNT_MSG);
            BigDecimal tax = monthlyTax(bonus.divide(BigDecimal.valueOf(12), 10, RoundingMode.HALF_UP), bonus);
            return StubServer.obj("afterTax", StubServer.money(bonus.subtract(tax)));
        });

        // Labour income: deduction 800 up to 4000, else 20 %; the rest is taxed 20 % up to
        // 20000, 30 % - 2000 up to 50000, 40 % - 7000 above.
        s.api("calc/laborTax", c -> {
            BigDecimal amount = StubServer.amount(c.str("amount"), AMOUNT_MSG);
            BigDecimal deduction = amount.compareTo(BigDecimal.valueOf(4000)) <= 0
                    ? BigDecimal.valueOf(800) : amount.multiply(new BigDecimal("0.2"));
            BigDecimal taxable = amount.subtract(deduction).max(BigDecimal.ZERO);
            BigDecimal tax;
            if (taxable.compareTo(BigDecimal.valueOf(20000)) <= 0) {
                tax = taxable.multiply(new BigDecimal("0.2"));
            } else if (taxable.compareTo(BigDecimal.valueOf(50000)) <= 0) {
                tax = taxable.multiply(new BigDecimal("0.3")).subtract(BigDecimal.valueOf(2000));
            } else {
                tax = taxable.multiply(new BigDecimal("0.4")).subtract(BigDecimal.valueOf(7000));
            }
            return StubServer.obj("afterTax", StubServer.money(amount.subtract(tax)));
        });

        // Yield: gainMoney = amount x rate % x month / 12.
        s.api("calc/manage", c -> {
            BigDecimal amount = StubServer.amount(c.str("amount"), AMOUNT_MSG);
            BigDecimal rate = StubServer.amount(c.str("rate"), "请输入正确的收益率");
            int month = c.integer("month");
            if (month < 1 || month > 120) {
                throw new Fail("请选择投资期限");
            }
            BigDecimal gain = amount.multiply(rate).multiply(BigDecimal.valueOf(month))
                    .divide(BigDecimal.valueOf(1200), 10, RoundingMode.HALF_UP);
            return StubServer.obj("gainMoney", StubServer.money(gain));
        });

        s.api("shell/homeInfo", c -> {
            String b = c.store.base;
            List<Object> banners = new ArrayList<>();
            banners.add(StubServer.obj("url", b + "img/banner_shell1.png", "reurl", b + "page/tax_guide.html", "title", "个税计算说明"));
            banners.add(StubServer.obj("url", b + "img/banner_shell2.png", "reurl", b + "page/finance_guide.html", "title", "理财小知识"));
            return StubServer.obj("bannerList", banners, "newsList", c.store.news);
        });

        s.api("shell/newsDetail", c -> {
            for (Map<String, Object> n : c.store.news) {
                if (n.get("id").equals(c.str("id"))) {
                    return n;
                }
            }
            throw new Fail("资讯不存在");
        });

        // This month's spending (type 0) and income (type 1).
        s.api("shell/tallyInfo", c -> {
            LocalDate today = LocalDate.now();
            BigDecimal spent = BigDecimal.ZERO;
            BigDecimal earned = BigDecimal.ZERO;
            for (Tally t : thisMonth(c.store)) {
                if (t.type == 0) {
                    spent = spent.add(new BigDecimal(t.money));
                } else {
                    earned = earned.add(new BigDecimal(t.money));
                }
            }
            return StubServer.obj("dateTimeM", String.valueOf(today.getMonthValue()), "dateTimeY", String.valueOf(today.getYear()),
                    "moneyAmount0", StubServer.money(spent), "moneyAmount1", StubServer.money(earned));
        });

        // time: yyyy-MM-dd.
        s.api("shell/saveTally", c -> {
            int type = c.integer("type");
            if (type != 0 && type != 1) {
                throw new Fail("记账类型错误");
            }
            if (c.str("tabName").isEmpty()) {
                throw new Fail("请选择类别");
            }
            BigDecimal money = StubServer.amount(c.str("money"), AMOUNT_MSG);
            if (money.signum() <= 0) {
                throw new Fail("金额须大于0");
            }
            Tally t = new Tally();
            try {
                t.day = LocalDate.parse(c.str("time"), StubServer.DAY);
            } catch (DateTimeParseException e) {
                throw new Fail("请选择正确的时间");
            }
            t.type = type;
            t.money = StubServer.money(money);
            c.store.tallies.add(t);
            return null;
        });
    }

    /** Tax on the monthly table: the bracket is chosen by base, applied to amount. */
    private static BigDecimal monthlyTax(BigDecimal base, BigDecimal amount) {
        for (long[] b : BRACKETS) {
            if (base.compareTo(BigDecimal.valueOf(b[0])) <= 0) {
                return amount.multiply(BigDecimal.valueOf(b[1])).divide(BigDecimal.valueOf(100))
                        .subtract(BigDecimal.valueOf(b[2]));
            }
        }
        throw new IllegalStateException();
    }

    private static List<Tally> thisMonth(Store store) {
        LocalDate today = LocalDate.now();
        List<Tally> list = new ArrayList<>();
        for (Tally t : store.tallies) {
            if (t.day.getYear() == today.getYear() && t.day.getMonth() == today.getMonth()) {
                list.add(t);
            }
        }
        return list;
    }
}
