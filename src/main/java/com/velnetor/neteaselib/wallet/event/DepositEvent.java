package com.velnetor.neteaselib.wallet.event;

/**
 * The sub-branch chosen for a withdrawal: SelectSubBankActivity fills it, the withdraw page sends it.
 */
public class DepositEvent {
    public String province;
    public String provinceId;
    public String city;
    public String cityId;
    public String branchName;
}
