/*
 * Opens the red-packet detail screen for a tapped history row. It reads the list, the list type,
 * the user id, the token and the activity straight from the package-visible fields of the owning
 * RedPacketHistoryFragment.
 */
package com.velnetor.neteaselib.wallet.deposit;

import android.view.View;
import android.widget.AdapterView;

import com.velnetor.neteaselib.wallet.http.model.ReceiveRpItem;
import com.velnetor.neteaselib.wallet.http.model.SendRpItem;
import com.velnetor.neteaselib.wallet.ui.RpDetailActivity;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    private final RedPacketHistoryFragment fragment;

    HistoryItemClickListener(RedPacketHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that come before any page has loaded, or that land on the header row at position 0,
        // do nothing.
        if (fragment.items == null || position <= 0) {
            return;
        }
        // position 包含列表头，需减 1
        if (fragment.listType == 0) {  //收到
            // The instanceof check skips the LoadMoreItem footer, which sits last in the same
            // list. For example, with items [r0, r1, footer], tapping position 3 reads items[2],
            // the footer, and nothing opens.
            if (fragment.items.get(position-1) instanceof ReceiveRpItem) {
                ReceiveRpItem item = (ReceiveRpItem) fragment.items.get(position-1);
                RpDetailActivity.start2(
                        fragment.activity, 0, fragment.userId, fragment.thirdToken, item.envelopeId, "", "");
            }
        }else {  //发出
            if (fragment.items.get(position-1) instanceof SendRpItem) {
                SendRpItem item = (SendRpItem)fragment.items.get(position-1);
                RpDetailActivity.start2(
                        fragment.activity, 0, fragment.userId, fragment.thirdToken, item.envelopeId, "", "");
            }
        }
    }

}
