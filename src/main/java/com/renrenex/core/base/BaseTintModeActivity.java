/*
 * Deprecated abstract activity that adds nothing to BaseActivity.
 */
package com.renrenex.core.base;

@Deprecated
public abstract class BaseTintModeActivity extends BaseActivity {

}
