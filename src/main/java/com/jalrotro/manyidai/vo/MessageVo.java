package com.jalrotro.manyidai.vo;

/**
 * A message to the user, shown in the message list and detail.
 */
public class MessageVo {
    private String id;
    private String title;
    private String content;
    /**
     * Date text exactly as sent; it is not parsed here.
     */
    private String dateTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDateTime() {
        return dateTime;
    }
}
