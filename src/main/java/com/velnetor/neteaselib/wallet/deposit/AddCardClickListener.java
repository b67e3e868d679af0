package com.velnetor.neteaselib.wallet.deposit;

import android.view.View;

/**
 * Click handler for the "new card" row in the card picker. It passes action type 4 with no index.
 */
class AddCardClickListener implements View.OnClickListener {
    final GetDepositFragment fragment;

    AddCardClickListener(GetDepositFragment getDepositFragment) {
        fragment = getDepositFragment;
    }

    public void onClick(View view) {
        // Passing -1 keeps the current card index, and selectCard opens the add-card screen.
        fragment.selectCard(4, -1);
    }
}
