package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

/**
 * Weixin OAuth token. It is stored as a whole in GlobalPreference, so it stays Serializable.
 */
public class DTOWeixinToken extends BaseDataTransferObject {
    private String access_token;
    private String refresh_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
