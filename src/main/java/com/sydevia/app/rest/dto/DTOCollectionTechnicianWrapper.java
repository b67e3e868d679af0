/*
 * Declares an empty public class with no fields, methods or declared superclass.
 */
package com.sydevia.app.rest.dto;

public class DTOCollectionTechnicianWrapper {
}
