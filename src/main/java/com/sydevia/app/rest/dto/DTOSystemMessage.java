/*
 * Holds one system message as listed. Its id is a String, and the list screen passes it on as
 * "MessageId" with the title and content.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

/**
 * One system message row. message_status 1 means read.
 */
public class DTOSystemMessage extends BaseDataTransferObject {
    private String id;
    private String title;
    private String content;
    private String create_time;
    /**
     * Every value other than 1 counts as unread, including the default 0 when the field is
     * missing.
     */
    private int message_status;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getMessage_status() {
        return message_status;
    }

    public String getTitle() {
        return title;
    }
}
