/*
 * Stand-in for the WeChat OpenSDK's SendAuth (com.tencent.mm.opensdk.modelmsg): the sign-in request to WeChat.
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendAuth {

    public static class Req extends BaseReq {

        public String scope;
        public String state;
    }
}
