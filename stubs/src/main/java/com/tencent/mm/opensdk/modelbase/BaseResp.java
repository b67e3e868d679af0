/*
 * Stand-in for the WeChat OpenSDK's BaseResp (com.tencent.mm.opensdk.modelbase): WeChat's answer to a request.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;
}
