package com.velnetor.neteaselib.wallet.deposit;

import android.view.View;

/**
 * Click handler for one card row in the picker. It carries that row's list position.
 */
class CardItemClickListener implements View.OnClickListener {
    final GetDepositFragment fragment;
    final int cardIndex;

    CardItemClickListener(GetDepositFragment getDepositFragment, int i) {
        fragment = getDepositFragment;
        cardIndex = i;
    }

    public void onClick(View view) {
        // Type 5 together with a valid index makes selectCard switch the header to this card.
        fragment.selectCard(5, cardIndex);
    }
}
