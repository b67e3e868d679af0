/*
 * Carries one comment entry: author name, time, text and avatar address, each a String read and
 * written through plain accessors.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

public class DTOComments extends BaseDataTransferObject {

    /**
     * Every field starts as an empty string, so getters return "" rather than null unless a setter
     * is passed null.
     */
    private String userName = "";
    private String time = "";
    private String commentContent = "";
    private String headerUrl = "";

    public String getCommentContent() {
        return commentContent;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getTime() {
        return time;
    }

    public String getUserName() {
        return userName;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
