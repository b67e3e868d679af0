package com.velnetor.neteaselib.rp.http.model;

/**
 * What the pay page needs: the balance, the envelope and the user's state; bSetPwd "1" means no
 * pay password yet.
 */
public class PayTypeModel extends PayInfo {
    public String balance;
    public String bSetPwd;
    public int isAuthentication;
    public int isComplete;
    public int hasPwd;
    public String realName;
    public String envelopeId;
}
