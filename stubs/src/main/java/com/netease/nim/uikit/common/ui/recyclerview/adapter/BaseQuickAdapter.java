/*
 * Stand-in for the NetEase NIM UIKit's own BaseQuickAdapter (com.netease.nim.uikit.common.ui.recyclerview.adapter):
 * the adapter of the IM lists, which hands itself to their row holders. The IM lists are not rebuilt, so only the
 * type is here.
 */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class BaseQuickAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {
}
