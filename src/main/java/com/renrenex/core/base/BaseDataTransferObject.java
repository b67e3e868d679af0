/*
 * Empty base for data objects, which all inherit Serializable from it.
 */
package com.renrenex.core.base;

import java.io.Serializable;

public class BaseDataTransferObject implements Serializable {

}
