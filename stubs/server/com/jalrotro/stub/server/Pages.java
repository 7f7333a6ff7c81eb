package com.jalrotro.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Unsigned GETs of the server stand-in (see {@link StubServer}), loaded by WebView and Glide: the
 * image captcha (a PNG with a random code kept per phone), the HTML pages (protocols, Sesame
 * credit, banner pages, the shell's discover page with its links into the app), the external pay
 * result pages and generated PNG pictures.
 */
class Pages {
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final Pattern PAY = Pattern.compile("/pay/(\\d+)/fuiou/(suc|fail)");
    private static final Map<String, String[]> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("register_protocol", new String[]{"用户注册协议",
                "<p>一、您在注册时应提供真实、准确的手机号码，并妥善保管账户密码和交易密码。</p>"
                        + "<p>二、您同意平台为提供借款服务收集、使用您提交的身份、通讯录、运营商、银行卡和信用信息。</p>"
                        + "<p>三、您应按约定按时还款；逾期将按约定收取违约金和滞纳金。</p>"});
        PAGES.put("credit_protocol", new String[]{"征信授权协议",
                "<p>本人授权平台向依法设立的征信机构查询、使用本人的信用信息，用于审核本人的借款申请及贷后管理。</p>"
                        + "<p>本授权自本人勾选同意之日起生效，至借款结清之日终止。</p>"});
        PAGES.put("sesame", new String[]{"芝麻信用授权",
                "<p>芝麻信用授权已完成，您的信用信息将用于借款审核。</p><p>可返回继续完善其他资料。</p>"});
        PAGES.put("guide", new String[]{"新手借款指南",
                "<p>1. 注册并登录；2. 完善实名认证、通讯录、运营商、银行卡和芝麻信用五项资料；"
                        + "3. 选择借款金额提交申请；4. 到期前在订单中还款或续期。</p>"});
        PAGES.put("safety", new String[]{"资金安全保障",
                "<p>借款直接放款至您本人名下的银行卡，还款需短信验证码和交易密码双重确认。</p>"});
        PAGES.put("tax_guide", new String[]{"个税计算说明",
                "<p>工资薪金按月减除5000元基本费用和五险一金后，适用3%至45%的七级超额累进税率。</p>"});
        PAGES.put("finance_guide", new String[]{"理财小知识",
                "<p>预期收益 = 本金 × 年化收益率 × 投资月数 ÷ 12。收益率越高，风险通常越大。</p>"});
        PAGES.put("discover", new String[]{"发现",
                "<p><a href=\"javascript:android.toPhasedCalculation()\">税后工资计算器</a></p>"
                        + "<p><a href=\"javascript:android.toTaxRefundCalculation()\">年终奖计算器</a></p>"
                        + "<p><a href=\"javascript:android.toNews()\">消息中心</a></p>"});
        PAGES.put("download", new String[]{"下载新版本", "<p>新版本安装包正在准备中，请稍后在应用市场更新。</p>"});
    }

    /** Serves the path if it is one of these GETs; false otherwise. */
    static boolean serve(StubServer s, HttpExchange ex, String path) throws IOException {
        if (path.equals("/user/captcha")) {
            Map<String, String> query = new HashMap<>();
            StubServer.parseForm(ex.getRequestURI().getRawQuery(), query);
            String phone = query.getOrDefault("phone", "");
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                code.append(CAPTCHA_CHARS.charAt(Store.RANDOM.nextInt(CAPTCHA_CHARS.length())));
            }
            s.store.captchas.put(phone, code.toString());
            StubServer.send(ex, 200, "image/png", captcha(code.toString()));
            return true;
        }
        // Alipay opening the authorization address authorizes the user; it shows the sesame page.
        if (path.equals("/zhima/authorize")) {
            Map<String, String> query = new HashMap<>();
            StubServer.parseForm(ex.getRequestURI().getRawQuery(), query);
            Store.User u = s.store.users.get(query.getOrDefault("phone", ""));
            if (u == null) {
                return false;
            }
            u.isZhima = 1;
            path = "/page/sesame.html";
        }
        if (path.startsWith("/page/") && path.endsWith(".html")) {
            String[] page = PAGES.get(path.substring("/page/".length(), path.length() - ".html".length()));
            if (page == null) {
                return false;
            }
            StubServer.send(ex, 200, "text/html; charset=utf-8", html(page[0], page[1]).getBytes(StandardCharsets.UTF_8));
            return true;
        }
        Matcher pay = PAY.matcher(path);
        if (pay.matches()) {
            String body = pay.group(2).equals("suc")
                    ? "<p>订单" + pay.group(1) + "支付成功。</p>"
                    : "<p>订单" + pay.group(1) + "支付失败：支付通道暂不可用，请稍后重试。</p>";
            StubServer.send(ex, 200, "text/html; charset=utf-8",
                    html(pay.group(2).equals("suc") ? "支付成功" : "支付失败", body).getBytes(StandardCharsets.UTF_8));
            return true;
        }
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            String name = path.substring("/img/".length(), path.length() - ".png".length());
            StubServer.send(ex, 200, "image/png", picture(name));
            return true;
        }
        return false;
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static byte[] captcha(String code) throws IOException {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F4F7));
        g.fillRect(0, 0, 120, 44);
        Random r = new Random();
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(r.nextInt(200), r.nextInt(200), r.nextInt(200)));
            g.drawLine(r.nextInt(120), r.nextInt(44), r.nextInt(120), r.nextInt(44));
        }
        text(g, code, 14, 32, 26, new Color(0x1F4E9E));
        g.dispose();
        return png(img);
    }

    /** A coloured picture labelled with its name (banners, combo pictures, the QR image). */
    private static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(720, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        g.fillRect(0, 0, 720, 320);
        text(g, name, 40, 180, 40, Color.WHITE);
        g.dispose();
        return png(img);
    }

    private static void text(Graphics2D g, String text, int x, int y, int size, Color color) {
        try {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(color);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
            g.drawString(text, x, y);
        } catch (Throwable e) {
            // No font on this machine: the picture stays without its label.
            g.setStroke(new BasicStroke(2));
            g.drawLine(x, y, x + size * text.length() / 2, y);
        }
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
