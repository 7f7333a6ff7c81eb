package com.jalrotro.manyidai.packing.vo;

/**
 * A news article of the shell home page.
 */
public class NewsVo {
    private String id;
    private String title;
    private String content;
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
