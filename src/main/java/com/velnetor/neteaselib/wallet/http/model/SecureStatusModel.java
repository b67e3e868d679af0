package com.velnetor.neteaselib.wallet.http.model;

import com.velnetor.neteaselib.base.model.BaseModel;

/**
 * The user's pay password state: isSetPwd 0 means a password is set.
 */
public class SecureStatusModel extends BaseModel {
    public int isSetPwd;
    public int hasBankCard;
    public int isAuthentication;
    public int isCompleteInfo;
}
