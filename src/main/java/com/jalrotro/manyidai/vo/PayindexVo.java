package com.jalrotro.manyidai.vo;

/**
 * Card payment pre-order: the payment id and what the pay page shows.
 */
public class PayindexVo {
    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    /**
     * Static, so Gson can create it without an outer PayindexVo.
     */
    public static class MapBean {
        /**
         * 0 when the JSON omits it.
         */
        private int infoId;
        private String userCardName;//银行名称
        private String bankcodeLast4;//卡号后4位
        private String phoneSensitive;//脱敏手机号
        /**
         * Amount text, shown as sent.
         */
        private String amt;//支付金额

        public int getInfoId() {
            return infoId;
        }

        public String getUserCardName() {
            return userCardName;
        }

        public String getBankcodeLast4() {
            return bankcodeLast4;
        }

        public String getPhoneSensitive() {
            return phoneSensitive;
        }

        public String getAmt() {
            return amt;
        }
    }
}
