/*
 * Requires implementers to supply a single String through getValue.
 */
package com.sydevia.app.rest.dto;

public interface SearchableInterface {
    String getValue();
}
