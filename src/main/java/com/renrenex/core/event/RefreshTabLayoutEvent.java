/*
 * Empty, deprecated marker type with no data; only its class identifies it.
 */
package com.renrenex.core.event;

@Deprecated
public class RefreshTabLayoutEvent {
}
