package com.velnetor.neteaselib.wallet.http.model;

/**
 * The footer row of a paged list; it spins while more pages are to come.
 */
public class LoadMoreItem {
    public boolean loading;
}
