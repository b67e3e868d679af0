/*
 * Stand-in for the NetEase IM SDK's ClientType (com.netease.nimlib.sdk.auth): the kinds of client an account can be
 * logged in on.
 */
package com.netease.nimlib.sdk.auth;

public interface ClientType {

    int Windows = 4;
    int Web = 16;
    int MAC = 64;
}
