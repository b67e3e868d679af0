/*
 * Holds the data of one push message: title, content, a count, message and order ids, an
 * attachment string and two integer type codes. It also holds a Context and one activity class per
 * message kind named in the field comments. Every member is a plain getter or setter with no
 * validation, so a field never set stays null, or 0 for the ints. Choosing which activity class
 * fits a given type is left to callers.
 */
package com.renrenex.core.event;

import android.content.Context;

import com.renrenex.core.base.BaseActivity;
import com.renrenex.core.base.BaseDataTransferObject;

public class DTOPushItem extends BaseDataTransferObject {
    /**
     * 拓展信息参数
     */
    public static final String MESSAGE_ID = "MessageId";
    private String title;
    private String content;
    /**
     * Defaults to 0 until setNum is called, so 0 cannot be told apart from an unset count.
     */
    private int num;
    private String message_attachment;
    private String message_id;
    /**
     * message_type and type are separate codes with separate accessors, and neither is read inside
     * this class.
     */
    private int message_type;
    private int type;
    /**
     * Ids are kept as strings, so leading zeros or non-numeric ids pass through unchanged.
     */
    private String order_id;
    // 设置推送系统消息标题内容页面
    private Class<? extends BaseActivity> systemTitleContentMessageClazz;
    // 设置推送技师推荐消息跳转页面
    private Class<? extends BaseActivity> systemTechnicianMessageClazz;
    // 设置推送店铺推荐消息跳转页面
    private Class<? extends BaseActivity> systemStoreMessageClazz;
    // 设置推送纯html系统消息推荐跳转页面
    private Class<? extends BaseActivity> systemRecommendsMessageClazz;
    // 设置推送订单消息跳转页面
    private Class<? extends BaseActivity> orderMessageClazz;
    /**
     * Only setmContext assigns this. The class never reads it and leaves any use to whoever gets
     * it back through getmContext.
     */
    private Context mContext;

    public String getContent() {
        return content;
    }

    public String getMessage_attachment() {
        return message_attachment;
    }

    public String getMessage_id() {
        return message_id;
    }

    public int getMessage_type() {
        return message_type;
    }

    public int getNum() {
        return num;
    }

    public Class<? extends BaseActivity> getOrderMessageClazz() {
        return orderMessageClazz;
    }

    public String getOrder_id() {
        return order_id;
    }

    public Class<? extends BaseActivity> getSystemRecommendsMessageClazz() {
        return systemRecommendsMessageClazz;
    }

    public Class<? extends BaseActivity> getSystemStoreMessageClazz() {
        return systemStoreMessageClazz;
    }

    public Class<? extends BaseActivity> getSystemTechnicianMessageClazz() {
        return systemTechnicianMessageClazz;
    }

    public Class<? extends BaseActivity> getSystemTitleContentMessageClazz() {
        return systemTitleContentMessageClazz;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessage_attachment(String message_attachment) {
        this.message_attachment = message_attachment;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Each of the five activity-class setters accepts null, which clears that target. No check
     * ties a class to a message type.
     */
    public void setOrderMessageClazz(Class<? extends BaseActivity> orderMessageClazz) {
        this.orderMessageClazz = orderMessageClazz;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setSystemRecommendsMessageClazz(Class<? extends BaseActivity> systemRecommendsMessageClazz) {
        this.systemRecommendsMessageClazz = systemRecommendsMessageClazz;
    }

    public void setSystemStoreMessageClazz(Class<? extends BaseActivity> systemStoreMessageClazz) {
        this.systemStoreMessageClazz = systemStoreMessageClazz;
    }

    public void setSystemTechnicianMessageClazz(Class<? extends BaseActivity> systemTechnicianMessageClazz) {
        this.systemTechnicianMessageClazz = systemTechnicianMessageClazz;
    }

    public void setSystemTitleContentMessageClazz(Class<? extends BaseActivity> systemTitleContentMessageClazz) {
        this.systemTitleContentMessageClazz = systemTitleContentMessageClazz;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }
}
