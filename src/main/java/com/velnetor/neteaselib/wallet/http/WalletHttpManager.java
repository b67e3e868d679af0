/*
 * Sends every wallet request through one private helper. Each public method names an endpoint, the
 * model class the reply is parsed into, and its extra form fields as alternating key and value
 * strings. The helper puts userId and thirdToken first and appends the pairs in order. It then
 * hands the form, the URL, the model class and the callback to OkHttpWork together with the
 * calling activity. Results arrive only through the callback; nothing is returned or kept here.
 */
package com.velnetor.neteaselib.wallet.http;

import android.app.Activity;

import com.velnetor.neteaselib.JrmfClient;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.http.OkHttpWork;
import com.velnetor.neteaselib.base.model.BaseModel;
import com.velnetor.neteaselib.wallet.http.model.BankBranch;
import com.velnetor.neteaselib.wallet.http.model.BankListModel;
import com.velnetor.neteaselib.wallet.http.model.CardListResponse;
import com.velnetor.neteaselib.wallet.http.model.CityListModel;
import com.velnetor.neteaselib.wallet.http.model.DepositInfoModel;
import com.velnetor.neteaselib.wallet.http.model.ReceiveRpHistory;
import com.velnetor.neteaselib.wallet.http.model.RpInfoModel;
import com.velnetor.neteaselib.wallet.http.model.SecureStatusModel;
import com.velnetor.neteaselib.wallet.http.model.SendCodeResponse;
import com.velnetor.neteaselib.wallet.http.model.SendCodeResponse2;
import com.velnetor.neteaselib.wallet.http.model.SendRpHistory;
import com.velnetor.neteaselib.wallet.http.model.TradeHistoryModel;
import com.velnetor.neteaselib.wallet.http.model.ValiTokenResponse;
import com.velnetor.neteaselib.wallet.http.model.WalletInfoModel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The wallet's server calls. Each posts a form with the user's id and token to
 * {base url}api/v3/wallet/{name}.shtml; the page that asks is the tag its requests are cancelled by.
 */
public class WalletHttpManager {

    /**
     * keysAndValues must be key, value pairs. The loop needs i + 1 < length, so an odd trailing
     * key is dropped; for example ("cardId", "7", "amount") sends only cardId.
     */
    private static <T> void post(Activity activity, String name, Class<T> model, OkHttpModelCallBack<T> callBack,
                                 String userId, String thirdToken, String... keysAndValues) {
        // The insertion order is kept, so the form reads userId, thirdToken, then the pairs as
        // listed; a repeated key replaces the earlier value in its first slot.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userId", userId);
        params.put("thirdToken", thirdToken);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The base URL is joined with no separator added, so it must end in one. For example,
        // "cardList" gives base + "api/v3/wallet/cardList.shtml".
        OkHttpWork.getInstance().post(activity, JrmfClient.getBaseUrl() + "api/v3/wallet/" + name + ".shtml",
                params, model, callBack);
    }

    /** 钱包首页: balance, pay password and frozen-record flags */
    public static void getWalletInfo(Activity act, String userId, String thirdToken, OkHttpModelCallBack<WalletInfoModel> cb) {
        // No fields beyond the two identity ones.
        post(act, "walletInfo", WalletInfoModel.class, cb, userId, thirdToken);
    }

    /** 已绑定的银行卡 */
    public static void getCardList(Activity act, String userId, String thirdToken, OkHttpModelCallBack<CardListResponse> cb) {
        // Identity fields only; the cards come back in CardListResponse.accountList.
        post(act, "cardList", CardListResponse.class, cb, userId, thirdToken);
    }

    /** 充值: sends the recharge code by SMS */
    public static void sendRechargeCode(Activity act, String userId, String thirdToken, String cardId, String amount,
                                        OkHttpModelCallBack<SendCodeResponse> cb) {
        // The amount goes as the caller formatted it; nothing here checks or converts it.
        post(act, "rechargeSendCode", SendCodeResponse.class, cb, userId, thirdToken, "cardId", cardId, "amount", amount);
    }

    /** 充值: the recharge with its SMS code */
    public static void recharge(Activity act, String userId, String thirdToken, String tradeId, String code,
                                OkHttpModelCallBack<BaseModel> cb) {
        // tradeId and code are passed through unchanged; the reply is read only as a BaseModel.
        post(act, "recharge", BaseModel.class, cb, userId, thirdToken, "tradeId", tradeId, "code", code);
    }

    /** 提现页信息 */
    public static void getRedeemInfo(Activity act, String userId, String thirdToken, OkHttpModelCallBack<DepositInfoModel> cb) {
        // Identity fields only; cards, limits, fee and provinces come back in DepositInfoModel.
        post(act, "redeemInfo", DepositInfoModel.class, cb, userId, thirdToken);
    }

    /** 提现; type 1 with a fee, 2 to a sub-branch */
    public static void redeem(Activity act, String userId, String thirdToken, String accountId, String amount, int type,
                              String province, String provinceId, String city, String cityId, String branchName,
                              String payPwd, OkHttpModelCallBack<BaseModel> cb) {
        // type is sent as its decimal string, for example 2 becomes "2". Every location field is
        // put whatever the type, so the caller decides what those fields hold when no sub-branch
        // is used.
        post(act, "redeem", BaseModel.class, cb, userId, thirdToken, "accountId", accountId, "amount", amount,
                "type", String.valueOf(type), "province", province, "provinceId", provinceId, "city", city,
                "cityId", cityId, "branchName", branchName, "payPwd", payPwd);
    }

    /** 省内城市 */
    public static void requestCityList(Activity act, String userId, String thirdToken, String provinceNo,
                                       OkHttpModelCallBack<CityListModel> cb) {
        // provinceNo is the one extra field.
        post(act, "cityList", CityListModel.class, cb, userId, thirdToken, "provinceNo", provinceNo);
    }

    /** 支行: of the card's bank in the city */
    public static void requestBankBranches(Activity act, String userId, String thirdToken, String provinceNo,
                                           String cityId, String cardId, OkHttpModelCallBack<BankBranch> cb) {
        // cardId is sent with the province and city, and the branch names come back in
        // BankBranch.bankArea.
        post(act, "bankBranches", BankBranch.class, cb, userId, thirdToken, "provinceNo", provinceNo,
                "cityId", cityId, "cardId", cardId);
    }

    /** 收到的红包 */
    public static void getReceiveRpHistory(Activity act, String userId, String thirdToken, int page, int pageSize,
                                           OkHttpModelCallBack<ReceiveRpHistory> cb) {
        // page and pageSize are sent as decimal strings; for example page 2 with pageSize 10 gives
        // "2" and "10".
        post(act, "receiveHistory", ReceiveRpHistory.class, cb, userId, thirdToken, "page", String.valueOf(page),
                "pageSize", String.valueOf(pageSize));
    }

    /** 发出的红包 */
    public static void getSendRpHistory(Activity act, String userId, String thirdToken, int page, int pageSize,
                                        OkHttpModelCallBack<SendRpHistory> cb) {
        // The form is the same as receiveHistory; only the endpoint and the reply model differ.
        post(act, "sendHistory", SendRpHistory.class, cb, userId, thirdToken, "page", String.valueOf(page),
                "pageSize", String.valueOf(pageSize));
    }

    /** 红包详情 */
    public static void getRpDetail(Activity act, String userId, String thirdToken, String rpId, int pageIndex,
                                   OkHttpModelCallBack<RpInfoModel> cb) {
        // pageIndex is sent under the field name "page", as in the history requests.
        post(act, "rpDetail", RpInfoModel.class, cb, userId, thirdToken, "rpId", rpId, "page", String.valueOf(pageIndex));
    }

    /** 交易记录; type 0 all, 1 in, 2 out; accountType 0 normal, 1 frozen */
    public static void getTradeHistory(Activity act, String userId, String thirdToken, int type, int pageIndex,
                                       int accountType, OkHttpModelCallBack<TradeHistoryModel> cb) {
        // For example, type 1, pageIndex 3 and accountType 0 give type=1, page=3, accountType=0.
        post(act, "tradeHistory", TradeHistoryModel.class, cb, userId, thirdToken, "type", String.valueOf(type),
                "page", String.valueOf(pageIndex), "accountType", String.valueOf(accountType));
    }

    /** 安全设置 */
    public static void getSecureStatus(Activity act, String userId, String thirdToken, OkHttpModelCallBack<SecureStatusModel> cb) {
        // Identity fields only.
        post(act, "secureStatus", SecureStatusModel.class, cb, userId, thirdToken);
    }

    /** 设置支付密码 */
    public static void setPayPwd(Activity act, String userId, String thirdToken, String pwd, OkHttpModelCallBack<BaseModel> cb) {
        // The password string goes unchanged as "pwd".
        post(act, "setPayPwd", BaseModel.class, cb, userId, thirdToken, "pwd", pwd);
    }

    /** 实名认证并设置支付密码 */
    public static void setPayPwdByIdCard(Activity act, String userId, String thirdToken, String realName, String idCard,
                                         String pwd, OkHttpModelCallBack<BaseModel> cb) {
        // Name, ID number and the new password go in one request.
        post(act, "setPayPwdByIdCard", BaseModel.class, cb, userId, thirdToken, "realName", realName,
                "idCard", idCard, "pwd", pwd);
    }

    /** 重置支付密码, with the token of a check */
    public static void resetPayPwd(Activity act, String userId, String thirdToken, String valiToken, String pwd,
                                   OkHttpModelCallBack<BaseModel> cb) {
        // checkMobileCode, checkIdentity and checkPayPwd are the three calls here whose reply type
        // is ValiTokenResponse.
        post(act, "resetPayPwd", BaseModel.class, cb, userId, thirdToken, "valiToken", valiToken, "pwd", pwd);
    }

    /** 修改实名信息 */
    public static void updateUserInfo(Activity act, String userId, String thirdToken, String realName, String idCard,
                                      OkHttpModelCallBack<BaseModel> cb) {
        // Sends realName and idCard and nothing else.
        post(act, "updateUserInfo", BaseModel.class, cb, userId, thirdToken, "realName", realName, "idCard", idCard);
    }

    /** 找回密码: sends a code to the bound card's phone */
    public static void sendMobileCode(Activity act, String userId, String thirdToken, String name, String idCard,
                                      String phone, OkHttpModelCallBack<SendCodeResponse2> cb) {
        // The reply type SendCodeResponse2 is shared with sendBindCardCode.
        post(act, "sendMobileCode", SendCodeResponse2.class, cb, userId, thirdToken, "name", name, "idCard", idCard,
                "phone", phone);
    }

    /** 找回密码: checks that code */
    public static void checkMobileCode(Activity act, String userId, String thirdToken, String mobileToken, String code,
                                       OkHttpModelCallBack<ValiTokenResponse> cb) {
        // Sends the same mobileToken and code pair as bindCard, but parses the reply as
        // ValiTokenResponse.
        post(act, "checkMobileCode", ValiTokenResponse.class, cb, userId, thirdToken, "mobileToken", mobileToken,
                "code", code);
    }

    /** 找回密码: by name and ID number */
    public static void checkIdentity(Activity act, String userId, String thirdToken, String name, String idCard,
                                     OkHttpModelCallBack<ValiTokenResponse> cb) {
        // Name and ID number only; no code is involved.
        post(act, "checkIdentity", ValiTokenResponse.class, cb, userId, thirdToken, "name", name, "idCard", idCard);
    }

    /** 修改密码: checks the current pay password */
    public static void checkPayPwd(Activity act, String userId, String thirdToken, String pwd,
                                   OkHttpModelCallBack<ValiTokenResponse> cb) {
        // Sends the current password as "pwd", the same field name that setPayPwd uses.
        post(act, "checkPayPwd", ValiTokenResponse.class, cb, userId, thirdToken, "pwd", pwd);
    }

    /** 支持的银行 */
    public static void queryBankList(Activity act, String userId, String thirdToken, OkHttpModelCallBack<BankListModel> cb) {
        // Identity fields only; the banks come back in BankListModel.bankList.
        post(act, "bankList", BankListModel.class, cb, userId, thirdToken);
    }

    /** 绑卡: sends a code to the card's phone */
    public static void sendBindCardCode(Activity act, String userId, String thirdToken, String cardNo, String name,
                                        String idCard, String phone, OkHttpModelCallBack<SendCodeResponse2> cb) {
        // Sends the card number together with the holder's name, ID number and phone.
        post(act, "bindCardSendCode", SendCodeResponse2.class, cb, userId, thirdToken, "cardNo", cardNo, "name", name,
                "idCard", idCard, "phone", phone);
    }

    /** 绑卡: with that code */
    public static void bindCard(Activity act, String userId, String thirdToken, String mobileToken, String code,
                                OkHttpModelCallBack<BaseModel> cb) {
        // Sends only the token and code; the card details went with sendBindCardCode.
        post(act, "bindCard", BaseModel.class, cb, userId, thirdToken, "mobileToken", mobileToken, "code", code);
    }
}
