/*
 * Stand-in for the NetEase IM SDK's ResponseCode (com.netease.nimlib.sdk): the result codes the in-process client uses.
 */
package com.netease.nimlib.sdk;

public interface ResponseCode {

    int RES_SUCCESS = 200;
    int RES_EPASSWORD = 302;
    int RES_EXCEPTION = 1000;
}
