/*
 * Stores the user id in shared preferences under the key "userId" and then opens the wallet
 * screen. All four caller arguments are passed on unchanged to MyWalletActivity.start, so the id
 * is also kept for later reads.
 */
package com.velnetor.neteaselib.wallet;

import android.app.Activity;

import com.velnetor.neteaselib.base.utils.SPManager;
import com.velnetor.neteaselib.wallet.ui.MyWalletActivity;

public class JrmfWalletClient {

    public static void start(Activity context, String userId, String thirdToken, String phone,
                             String userName) {
        SPManager.getInstance().putString(context, "userId", userId);
        openWalletActivity(context, userId, thirdToken, phone, userName);
    }

    private static void openWalletActivity(Activity context, String userId, String thirdToken,
                                           String phone, String userName) {
        MyWalletActivity.start(context, userId, thirdToken, phone, userName);
    }
}
