/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.renrenex.core.base;

public interface FloatBallConfig {
}
