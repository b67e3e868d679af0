package com.velnetor.neteaselib.rp.bean;

/**
 * The footer row of a paged list; it spins while more pages are to come.
 */
public class LoadMoreBean {
    public boolean loading;
}
