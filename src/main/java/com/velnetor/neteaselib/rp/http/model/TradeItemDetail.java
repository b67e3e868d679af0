/*
 * Empty model type with no fields or behaviour of its own.
 */
package com.velnetor.neteaselib.rp.http.model;

public class TradeItemDetail {
}
