package com.velnetor.neteaselib.rp.ui;

/**
 * The base of the transfer pages; they are built like the red-packet pages.
 */
public abstract class TransBaseActivity extends BaseActivity {
}
