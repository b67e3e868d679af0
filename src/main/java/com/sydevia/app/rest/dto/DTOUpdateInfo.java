package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

/**
 * Version update info. status 0 means no update, 1 an optional update and 2 a forced one; url is
 * where the new version is fetched.
 */
public class DTOUpdateInfo extends BaseDataTransferObject {
    private int status;
    private String content;
    private String url;

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
