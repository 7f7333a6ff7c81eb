package com.jalrotro.manyidai.vo;

/**
 * Outcome of a payment step: success and the message to show.
 */
public class BaseVo {
    /**
     * False when the JSON omits the key.
     */
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
