package com.velnetor.neteaselib.rp.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

/**
 * A transfer: transferType 0 waiting, 1 received, 2 returned, 3 returned after expiry; isSelf when
 * the user sent it.
 */
public class TransDetailModel extends BaseModel {
    public boolean isSelf;
    public int transferType;
    public String username;
    public String amount;
    public String transferTime;
    public String dealTime;
    public String sendUserName;
}
