/*
 * Pairs two DTOUnReader values, one under user and one under sys; the no-argument constructor
 * leaves both null, and the two-argument constructor takes user first, then sys.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

public class DTOUnReadWrapper extends BaseDataTransferObject {
    private DTOUnReader user;
    private DTOUnReader sys;

    public DTOUnReadWrapper() {
    }

    public DTOUnReadWrapper(DTOUnReader user, DTOUnReader sys) {
        this.user = user;
        this.sys = sys;
    }

    public DTOUnReader getSys() {
        return sys;
    }

    public DTOUnReader getUser() {
        return user;
    }

    public void setSys(DTOUnReader sys) {
        this.sys = sys;
    }

    public void setUser(DTOUnReader user) {
        this.user = user;
    }
}
