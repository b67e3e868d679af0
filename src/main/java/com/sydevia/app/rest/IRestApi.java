package com.sydevia.app.rest;

/**
 * API 基类
 *
 */
public interface IRestApi {

}
