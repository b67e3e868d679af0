/*
 * Holds one red packet's id, owner and message as plain strings, each with a getter and setter.
 * Nothing is validated: nulls and empty values are stored and returned unchanged.
 */
package com.velnetor.neteaselib.rp.bean;

public class EnvelopeBean {
    /**
     * 红包ID
     */
    private String envelopeId;

    /**
     * The owner string is kept exactly as set; nothing here checks it against the id or the
     * message.
     */
    private String envelopeOwner;

    /**
     * 红包内容
     */
    private String envelopeMessage;

    public String getEnvelopeId() {
        return envelopeId;
    }

    public void setEnvelopeId(String envelopeId) {
        this.envelopeId = envelopeId;
    }

    public String getEnvelopeOwner() {
        return envelopeOwner;
    }

    public void setEnvelopeOwner(String envelopeOwner) {
        this.envelopeOwner = envelopeOwner;
    }

    public String getEnvelopeMessage() {
        return envelopeMessage;
    }

    public void setEnvelopeMessage(String envelopeMessage) {
        this.envelopeMessage = envelopeMessage;
    }
}
