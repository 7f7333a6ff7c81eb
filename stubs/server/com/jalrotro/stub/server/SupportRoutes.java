package com.jalrotro.stub.server;

import com.jalrotro.stub.server.StubServer.Fail;
import com.jalrotro.stub.server.Store.Message;
import com.jalrotro.stub.server.Store.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Start-up, message and support endpoints of the server stand-in (see {@link StubServer}): market
 * switch and update check (from the server's settings), the user's messages, feedback, service
 * contacts and the official-account QR image.
 */
class SupportRoutes {

    static void register(StubServer s) {
        s.api("app/marketIsOpen", c ->
                StubServer.obj("map", StubServer.obj("isOpen", c.server.marketOpen ? "0" : "1")));

        s.api("app/versionInfo", c -> StubServer.obj("isUpdate", c.server.versionUpdate,
                "msg", c.server.versionUpdate == 0 ? "已是最新版本" : "发现新版本，请更新后继续使用",
                "downloadUrl", c.server.versionUrl));

        // Newest first, page from 1.
        s.api("message/list", c -> {
            List<Object> list = new ArrayList<>();
            for (Message m : c.page(c.user().messages)) {
                list.add(message(m));
            }
            return list;
        });

        s.api("message/detail", c -> {
            for (Message m : c.user().messages) {
                if (m.id.equals(c.str("id"))) {
                    return message(m);
                }
            }
            throw new Fail("消息不存在");
        });

        // Also reachable from the shell without a login; then stored without a phone.
        s.api("support/feedback", c -> {
            String content = c.str("content");
            if (content.isEmpty()) {
                throw new Fail("请输入反馈内容");
            }
            if (content.length() > 200) {
                throw new Fail("反馈内容不能超过200字");
            }
            User u = c.user;
            c.store.feedback.add(new String[]{u == null ? "" : u.phone, content, StubServer.now()});
            return null;
        });

        s.api("support/serviceInfo", c ->
                StubServer.obj("xz_type", c.server.serviceType, "xz_value1", c.server.serviceValue1,
                        "xz_value2", c.server.serviceValue2));

        s.api("support/hrefInfo", c -> StubServer.obj("href", c.store.base + "img/wechat_qr.png"));
    }

    private static Object message(Message m) {
        return StubServer.obj("id", m.id, "title", m.title, "content", m.content, "dateTime", m.dateTime);
    }
}
