package com.jalrotro.manyidai.vo;

/**
 * Update check result: isUpdate 0 = up to date, any other value asks the user to update from
 * downloadUrl.
 */
public class VersionInfo {
    /**
     * 0 when the JSON omits it, which reads as up to date.
     */
    private int isUpdate;
    private String msg;
    private String downloadUrl;

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getMsg() {
        return msg;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
