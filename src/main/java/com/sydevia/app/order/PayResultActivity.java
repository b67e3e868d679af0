/*
 * Shows the payment result in a web page whose address is built from the launch extras, then
 * closes itself once that page reports back. onInitData appends the order id, pay type and, for
 * pay type "2" only, card fields to a base pay URL, and getUrl hands that URL to the base web-view
 * activity. When a page finishes loading, its URL goes through a protocol interceptor, and on
 * success or failure setupWebViewClient closes this screen and, for type "2", the card-entry
 * screen too. Back presses take the same closing path.
 */
package com.sydevia.app.order;

import android.net.Uri;
import android.os.Bundle;

import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseWebViewActivity;
import com.sydevia.app.common.BaseWebInterceptorDTO;
import com.sydevia.app.common.ProtocolParseCallback;
import com.sydevia.app.common.WebViewProtocolInterceptor;
import com.sydevia.app.usercenter.LanguageManage;
import com.sydevia.app.usercenter.UserProfileService;
import com.google.common.collect.Maps;
import com.renrenex.core.GlobalContext;
import com.renrenex.core.base.ScreenManager;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.utils.Utils;

import java.util.Map;

public class PayResultActivity extends SydeviaBaseWebViewActivity {

    /**
     * Starts as the request host plus the pay path; onInitData must append the query before the
     * base class calls getUrl.
     */
    private StringBuilder payUrl = new StringBuilder(FozokuConstants.getRequestHost() + "pay/mdkPay");

    private String payType;

    private void appendOrderParams(String orderId, String payType) {
        // The first parameter follows "?" and the user id is sent as token; every later parameter
        // comes from buildParam, which supplies its own "&".
        payUrl.append("?")
                .append("token=")
                .append(GlobalContext.getUserId())
                .append(buildParam("type", payType))
                .append(buildParam("order_id", orderId));
    }

    private String buildParam(String key, String value) {
        // Only the value is percent-encoded; keys are fixed literals. Example: key "type" and
        // value "2" give "&type=2".
        return "&" + key + "=" + Uri.encode(value);
    }

    private void appendCardId(Bundle data) {
        String cardId = data.getString("card_id");
        payUrl.append(buildParam("card_id", cardId));
    }

    private void appendCardDetails(Bundle data) {
        String cardNumber = data.getString("card_number");
        String expire = data.getString("card_expire");
        String isSave = data.getString("is_save");
        String securityCode = data.getString("security_code");
        payUrl.append(buildParam("card_number", cardNumber))
                .append(buildParam("card_expire", expire))
                .append(buildParam("security_code", securityCode))
                .append(buildParam("is_save", isSave));
    }

    /**
     * Only the exact string "2" counts as card payment; null or any other value, such as "1" or
     * "3", is treated as a non-card type.
     */
    private boolean isNotCardType(String payType) {
        return payType == null || !payType.equals("2");
    }

    /**
     * Closes this activity through the screen manager and, for card payment, also finishes
     * CreditCardPayActivity so the user does not return to the card form.
     */
    private void setupWebViewClient() {
        ScreenManager.getInstance().finishActivity(PayResultActivity.this);
        if (isNotCardType(payType)) {
            return;
        }
        finishActivity(CreditCardPayActivity.class);
    }

    @Override
    protected void onInitData(Bundle data) {
        super.onInitData(data);
        String orderId = data.getString("order_id");
        payType = data.getString("type");

        appendOrderParams(orderId, payType);

        // Non-card payments need only the token, type and order id, so the card fields are never
        // added.
        if (isNotCardType(payType)) {
            return;
        }

        // A new card sends the full card fields, and a saved card sends only its card_id. A
        // missing isNewCard extra reads as false and takes the card_id path.
        boolean isNewCard = data.getBoolean("isNewCard");
        if (isNewCard) {
            appendCardDetails(data);
            return;
        }

        appendCardId(data);
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout layout) {
        initTitleBar("", getString(R.string.pay_result), 0);
    }

    protected void handleProtocol(String url) {
        // Both callbacks close the screen, so any page the interceptor recognises ends the flow; a
        // failure additionally shows the message it carries.
        WebViewProtocolInterceptor protocolInterceptor = new WebViewProtocolInterceptor();
        protocolInterceptor.dispatchUrl(url, new ProtocolParseCallback() {
            @Override
            public void onSuccess(BaseWebInterceptorDTO protocolDto) {
                setupWebViewClient();
            }

            @Override
            public void onFailure(BaseWebInterceptorDTO protocolDto) {
                showToast(protocolDto.getMsg());
                setupWebViewClient();
            }
        });
    }

    @Override
    public void onPageFinished(String url) {
        // The URL is dispatched before the base class handles the finished page.
        handleProtocol(url);
        super.onPageFinished(url);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected String getUrl() {
        return payUrl.toString();
    }

    @Override
    public void onTitleBarLeftClick() {
        onBackPressed();
    }

    @Override
    protected Map<String, String> getExtraHeaders() {
        // Extra request headers give the platform, the app version name and the language code
        // derived from the user's saved language.
        Map<String, String> headers = Maps.newHashMap();
        headers.put("OS", "android");
        headers.put("APPVERSION", Utils.getVersionName(getApplicationContext()));
        headers.put("LANG", LanguageManage.getLanguageCode(UserProfileService.getLanguage()));
        return headers;
    }

    @Override
    public void onBackPressed() {
        // Skips the default back behaviour and uses the same closing path as a finished payment,
        // so back also closes the card screen for type "2".
        setupWebViewClient();
    }
}
