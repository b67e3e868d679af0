/*
 * Event carrying two flags: one for the invoice button, per the field comment, and one for
 * cancelling. The constructors set neither, one or both flags, and any flag left out stays false.
 */
package com.renrenex.core.event;

import com.renrenex.core.base.BaseDataTransferObject;

public class OrderTicketObservalEvent extends BaseDataTransferObject {
    /** 记录底部发票按钮不可不可点击 */
    private boolean isEnableTicket;
    private boolean isEnableCancle;
    /**
     * The no-arg form leaves both flags false.
     */
    public OrderTicketObservalEvent(){

    }

    public OrderTicketObservalEvent(boolean isEnableTicket){
        this.isEnableTicket = isEnableTicket;
    }

    public OrderTicketObservalEvent(boolean isEnableTicket, boolean isEnableCancle) {
        this.isEnableTicket = isEnableTicket;
        this.isEnableCancle = isEnableCancle;
    }

    public boolean isEnableCancle() {
        return isEnableCancle;
    }

    public boolean isEnableTicket() {
        return isEnableTicket;
    }

    public void setEnableCancle(boolean enableCancle) {
        isEnableCancle = enableCancle;
    }

    public void setEnableTicket(boolean enableTicket) {
        isEnableTicket = enableTicket;
    }
}
