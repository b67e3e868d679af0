/*
 * Tests two pages reached from the wallet home: account info with its real-name correction, and
 * add-card with its bank list and agreement. Account fields are set on the server before the
 * wallet opens. Results are read from the pages and from the server's account.
 */
package com.velnetor.neteaselib.wallet;

import android.webkit.WebView;
import android.widget.ListView;

import com.velnetor.neteaselib.JrmfClient;
import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.wallet.ui.AccountInfoActivity;
import com.velnetor.neteaselib.wallet.ui.AddCardFirstActivity;
import com.velnetor.neteaselib.wallet.ui.IdentityAuthenActivity;
import com.velnetor.neteaselib.wallet.ui.SupportBankCardActivity;
import com.velnetor.neteaselib.wallet.ui.WebViewActivity;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountPagesTest extends WalletTestBase {

    @Test
    public void theRealNameIsShownAndCorrected() {
        server.account(USER).realName = "张三";
        server.account(USER).identityNo = "110101199001011234";
        tap(openWallet(), R.id.rl_account);
        AccountInfoActivity info = next(AccountInfoActivity.class);
        await(() -> "张三".equals(text(info, R.id.tv_real_name)));
        // The 18-character ID shows its first four and last four characters with ten asterisks
        // between them.
        assertEquals("1101**********1234", text(info, R.id.tv_id_card));
        assertEquals("13800000000", text(info, R.id.tv_phone));

        tap(info, R.id.rl_identity);
        IdentityAuthenActivity identity = next(IdentityAuthenActivity.class);
        assertEquals("确认提交", text(identity, R.id.btn_next));
        type(identity.findViewById(R.id.cet_name), "李四");
        // A final X is accepted in the ID. After the toast, the info page already shows the new
        // name without being reopened.
        type(identity.findViewById(R.id.cet_idCardNum), "11010119900101123X");
        tap(identity, R.id.btn_next);
        awaitToast(string(R.string.jrmf_w_update_userinfo_suc));
        assertEquals("李四", server.account(USER).realName);
        assertEquals("李四", text(info, R.id.tv_real_name));
        assertTrue(identity.isFinishing());
    }

    @Test
    public void theAddCardPageShowsTheSupportedBanksAndTheUserAgreement() throws Exception {
        tap(openWallet(), R.id.rl_bank_card);
        AddCardFirstActivity addCard = next(AddCardFirstActivity.class);
        tap(addCard, R.id.tv_support_banks);
        SupportBankCardActivity banks = next(SupportBankCardActivity.class);
        ListView list = (ListView) banks.findViewById(R.id.listView);
        // The list fills when the server answers, so the test waits for its three rows.
        await(() -> list.getAdapter().getCount() == 3);
        assertEquals("中国工商银行", text(list.getChildAt(0), R.id.tv_cardName));

        tap(addCard, R.id.tv_protocol);
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals("用户协议", text(web, R.id.tv_title));
        String page = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The agreement URL is the client's base URL plus a fixed path, and a plain HTTP request
        // to it gets status 200.
        assertEquals(JrmfClient.getBaseUrl() + "static/protocol/agreement.html", page);
        assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());
    }
}
