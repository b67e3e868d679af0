/*
 * Empty class with no constants or methods declared.
 */
package com.renrenex.core;

public class SystemConstant {

}
