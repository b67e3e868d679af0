package com.velnetor.neteaselib.rp.utils.callback;

import com.velnetor.neteaselib.rp.bean.TransAccountBean;

/**
 * Hears the result of a transfer page: the money received or returned.
 */
public interface TransAccountCallBack {
    void transResult(TransAccountBean bean);
}
