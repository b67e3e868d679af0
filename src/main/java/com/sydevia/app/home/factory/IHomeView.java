/*
 * Declares an empty marker interface that several home views implement.
 */
package com.sydevia.app.home.factory;

public interface IHomeView {

}
