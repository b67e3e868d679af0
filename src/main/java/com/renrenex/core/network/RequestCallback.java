package com.renrenex.core.network;

/**
 * a base class of request interface
 *
 */
public abstract class RequestCallback<T> {
    
    /**
     * success callback, the second parameter type is the generic type T
     *
     * @param tag request tag
     * @param result second parameter
     */
    public abstract void onSuccess(Object tag, T result);
    
    /**
     * error callback
     *
     * @param status error status
     * @param msg error message
     */
    public abstract void onError(int status, String msg);
}
