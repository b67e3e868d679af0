/*
 * Describes one step in an order's status progress, with a title, a time, content, a status code
 * and an optional attachment. It implements MultiItemEntity, so a multi-type list adapter can ask
 * each step which row type it is.
 */
package com.sydevia.app.rest.dto;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sydevia.app.order.OrderStatus;
import com.renrenex.core.base.BaseDataTransferObject;

public class DTOOrderStatusProgress extends BaseDataTransferObject implements MultiItemEntity {

    /**
     * Three distinct view-type codes, 1 to 3; they must stay unique so rows of different kinds can
     * be told apart.
     */
    public static final int ITEM_TYPE_WITH_RIGHT_BUTTON = 1;
    public static final int ITEM_TYPE_WITH_PERSONAL_INFO = 2;
    public static final int ITEM_TYPE_WITH_SIMPLE_TITLE_CONTENT = 3;

    private String title;
    private String create_time;
    private int order_status;
    /**
     * Null until set.
     */
    private DTOOrderStatusAttachmentInfo attachment;
    private String content;

    public DTOOrderStatusAttachmentInfo getAttachment() {
        return attachment;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * The type is not stored. Each call recomputes it from order_status through
     * OrderStatus.getViewTypeByCode, so calling setOrder_status also changes the reported row
     * type.
     */
    @Override
    public int getItemType() {
        return OrderStatus.getViewTypeByCode(order_status);
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getTitle() {
        return title;
    }

    public void setAttachment(DTOOrderStatusAttachmentInfo attachment) {
        this.attachment = attachment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
