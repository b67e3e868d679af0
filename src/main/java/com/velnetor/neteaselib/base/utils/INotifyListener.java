package com.velnetor.neteaselib.base.utils;

/**
 *@function  * 通知监听者的接口
 */

public interface INotifyListener {
    /**
     * 更新方法
     */
    void onNotify(Object object);
}
