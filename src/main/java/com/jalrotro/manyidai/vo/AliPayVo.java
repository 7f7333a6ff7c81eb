package com.jalrotro.manyidai.vo;

/**
 * External payment: the URL of the pay page.
 */
public class AliPayVo {
    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    /**
     * Static, so Gson can create it without an outer AliPayVo.
     */
    public static class MapBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
