package com.jalrotro.stub.server;

import com.jalrotro.stub.server.StubServer.Fail;
import com.jalrotro.stub.server.Store.User;

/**
 * Account endpoints of the server stand-in (see {@link StubServer}): phone check, login, sign-up
 * with image captcha and SMS code, password reset and change, trade (pay) password.
 */
class AccountRoutes {
    /** 6-16 characters, letters and digits both. */
    static final String PWD_RULE = "(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,16}";
    static final String PWD_MSG = "密码须为6-16位字母和数字组合";

    static void register(StubServer s) {
        s.api("user/checkPhone", c -> {
            String phone = phone(c, "phone");
            return StubServer.obj("code", c.store.users.containsKey(phone) ? "1" : "0");
        });

        s.api("user/login", c -> {
            User u = c.store.users.get(phone(c, "phone"));
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            if (!u.password.equals(c.str("pwd"))) {
                throw new Fail("密码错误");
            }
            return StubServer.obj("token", c.store.newToken(u));
        });

        s.api("user/register", c -> {
            String phone = phone(c, "phone");
            if (c.store.users.containsKey(phone)) {
                throw new Fail("该手机号已注册，请直接登录");
            }
            c.store.checkSms(phone, c.str("smsCode"));
            String pwd = c.str("pwd");
            if (!pwd.matches(PWD_RULE)) {
                throw new Fail(PWD_MSG);
            }
            c.store.sms.remove(phone);
            User u = c.store.addUser(phone, pwd);
            return StubServer.obj("token", c.store.newToken(u));
        });

        // The image captcha itself is served by Pages at user/captcha?phone=.
        s.api("user/smsCode", c -> {
            String phone = phone(c, "phone");
            String expected = c.store.captchas.get(phone);
            if (expected == null) {
                throw new Fail("请先获取图形验证码");
            }
            if (!expected.equalsIgnoreCase(c.str("captcha"))) {
                throw new Fail("图形验证码错误");
            }
            c.store.sendSms(phone);
            return null;
        });

        s.api("user/checkSmsCode", c -> {
            String phone = phone(c, "phone");
            c.store.checkSms(phone, c.str("code")).verified = true;
            return null;
        });

        s.api("user/resetPassword", c -> {
            String phone = phone(c, "mobile");
            User u = c.store.users.get(phone);
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            String pwd = c.str("newPwd");
            if (!pwd.matches(PWD_RULE)) {
                throw new Fail(PWD_MSG);
            }
            if (!c.store.takeVerified(phone)) {
                throw new Fail("请先验证短信验证码");
            }
            u.password = pwd;
            return null;
        });

        // userId "0" is what the trade-password screen sends to change the trade password;
        // any other userId must be the logged-in phone and changes the login password.
        s.api("user/updatePassword", c -> {
            User u = c.user();
            String oldPwd = c.str("oldPwd");
            String newPwd = c.str("newPwd");
            if ("0".equals(c.str("userId"))) {
                if (u.payPwd == null) {
                    throw new Fail("尚未设置交易密码");
                }
                if (!u.payPwd.equals(oldPwd)) {
                    throw new Fail("原交易密码错误");
                }
                checkPayPwd(newPwd);
                u.payPwd = newPwd;
                return null;
            }
            if (!u.phone.equals(c.str("userId"))) {
                throw new Fail("用户信息不一致，请重新登录");
            }
            if (!u.password.equals(oldPwd)) {
                throw new Fail("原密码错误");
            }
            if (!newPwd.matches(PWD_RULE)) {
                throw new Fail(PWD_MSG);
            }
            if (newPwd.equals(oldPwd)) {
                throw new Fail("新密码不能与原密码相同");
            }
            u.password = newPwd;
            return null;
        });

        s.api("user/payPwdStatus", c -> c.user().payPwd == null ? "0" : "1");

        // Setting the trade password the first time needs only the login; replacing one that is
        // set (forgotten trade password) needs a verified SMS of the user's phone.
        s.api("user/setPayPwd", c -> {
            User u = c.user();
            String pwd = c.str("pwd");
            checkPayPwd(pwd);
            if (!pwd.equals(c.str("confirmPwd"))) {
                throw new Fail("两次输入的交易密码不一致");
            }
            if (u.payPwd != null && !c.store.takeVerified(u.phone)) {
                throw new Fail("请先验证短信验证码");
            }
            u.payPwd = pwd;
            return null;
        });

        s.api("user/checkPayPwd", c -> {
            User u = c.user();
            if (u.payPwd == null) {
                throw new Fail("尚未设置交易密码");
            }
            if (!u.payPwd.equals(c.str("pwd"))) {
                throw new Fail("交易密码错误");
            }
            return null;
        });
    }

    static String phone(StubServer.Call c, String name) {
        String phone = c.str(name);
        if (!StubServer.isPhone(phone)) {
            throw new Fail("请输入正确的手机号");
        }
        return phone;
    }

    private static void checkPayPwd(String pwd) {
        if (!pwd.matches("\\d{6}")) {
            throw new Fail("交易密码须为6位数字");
        }
    }
}
