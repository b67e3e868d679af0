/*
 * Stand-in for the NetEase IM SDK's AbortableFuture (com.netease.nimlib.sdk): a pending request that can be
 * abandoned; an aborted request calls no callback.
 */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {

    boolean abort();
}
