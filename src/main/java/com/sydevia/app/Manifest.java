/*
 * Declares an empty permission holder, so no permission constants are defined.
 */
package com.sydevia.app;

public final class Manifest {

    public static final class permission {
    }
}
