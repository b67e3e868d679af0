/*
 * Gathers a transfer account's holder name, card number, bank name and bank code through setters
 * only. The class has no getters, so anything that reads the values must reach the private fields
 * directly, as reflection-based serializers do.
 */
package com.velnetor.neteaselib.rp.bean;

public class TransAccountBean {
    /**
     * 银行卡开户人
     */
    private String accountName;

    /**
     * 银行卡号
     */
    private String accountNumber;

    /**
     * 银行名称
     */
    private String bankName;

    /**
     * 银行编号
     */
    private String bankCode;

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
