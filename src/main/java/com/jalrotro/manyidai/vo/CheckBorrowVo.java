package com.jalrotro.manyidai.vo;

/**
 * Sent only when borrowing is refused; message says why.
 */
public class CheckBorrowVo {
    /**
     * Null when the answer has no message key.
     */
    private String message;

    public String getMessage() {
        return message;
    }
}
