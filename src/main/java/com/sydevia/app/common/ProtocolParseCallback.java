/*
 * Receives the parsed result of a web-page protocol URL. onSuccess gets it when the code is 0, and
 * onFailure gets it for any other code.
 */
package com.sydevia.app.common;

public interface ProtocolParseCallback {

    void onSuccess(BaseWebInterceptorDTO baseWebInterceptorDto);

    void onFailure(BaseWebInterceptorDTO baseWebInterceptorDto);
}
