/*
 * Holds one user message for transfer, with its type, header image, title, content, attachment,
 * update time and read state, each reached through a plain getter and setter.
 */
package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

public class DTOUserNews extends BaseDataTransferObject {
    /**
     * Values for message_status; since an unset int field is 0, a new object reads as UNREAD until
     * setMessage_status is called with READED.
     */
    public static final int UNREAD = 0;
    public static final int READED = 1;

    private int id;

    /**
     * Message type is an int with no constants defined for it in this class.
     */
    private int message_type;

    private String header_image;

    private String title;

    private String content;

    private String attachment;

    private String update_time;

    /**
     * setMessage_status accepts any int, so values other than UNREAD and READED are stored without
     * complaint.
     */
    private int message_status;

    public String getAttachment() {
        return attachment;
    }

    public String getContent() {
        return content;
    }

    public String getHeader_image() {
        return header_image;
    }

    public int getId() {
        return id;
    }

    public int getMessage_status() {
        return message_status;
    }

    public int getMessage_type() {
        return message_type;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeader_image(String header_image) {
        this.header_image = header_image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage_status(int message_status) {
        this.message_status = message_status;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
