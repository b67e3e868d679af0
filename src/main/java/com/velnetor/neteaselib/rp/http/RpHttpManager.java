/*
 * Wraps every red-packet, card, password and transfer call in one shared form post. Each public
 * method only picks an RpUrls address, a response model class and the extra form fields. post then
 * builds the ordered parameter map, with userId and thirdToken first, and hands it with the
 * caller's Context as tag to OkHttpWork, which answers through the given callback. Numbers such as
 * pay type, page and page size are sent as their decimal strings.
 */
package com.velnetor.neteaselib.rp.http;

import android.content.Context;

import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.http.OkHttpWork;
import com.velnetor.neteaselib.base.model.BaseModel;
import com.velnetor.neteaselib.rp.http.model.BankListResModel;
import com.velnetor.neteaselib.rp.http.model.BindCardResModel;
import com.velnetor.neteaselib.rp.http.model.CheckCodeResModel;
import com.velnetor.neteaselib.rp.http.model.CheckUserInfoModel;
import com.velnetor.neteaselib.rp.http.model.EnvelopeConfigModel;
import com.velnetor.neteaselib.rp.http.model.PayResModel;
import com.velnetor.neteaselib.rp.http.model.RpInfoModel;
import com.velnetor.neteaselib.rp.http.model.SendCodeResModel;
import com.velnetor.neteaselib.rp.http.model.SendEnvelopeModel;
import com.velnetor.neteaselib.rp.http.model.SendHistoryModel;
import com.velnetor.neteaselib.rp.http.model.SubmitCardResModel;
import com.velnetor.neteaselib.rp.http.model.TransDetailModel;
import com.velnetor.neteaselib.rp.url.RpUrls;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The red-packet server calls. Each posts a form with the user's id and token to its RpUrls address;
 * the page that asks is the tag its requests are cancelled by.
 */
public class RpHttpManager {

    /**
     * keysAndValues is read as key, value, key, value; the model class is what the answer is
     * parsed into for the callback.
     */
    private static <T> void post(Object tag, String url, Class<T> model, OkHttpModelCallBack<T> callBack,
                                 String userId, String thirdToken, String... keysAndValues) {
        // A LinkedHashMap keeps insertion order, so the form goes out as userId, thirdToken, then
        // the pairs in the order passed.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userId", userId);
        params.put("thirdToken", thirdToken);
        // Stops when no value follows a key: for ("amount", "5", "summary") only amount is put,
        // because at i = 2 the check 3 < 3 fails. A repeated key keeps its first position but
        // takes the later value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        OkHttpWork.getInstance().post(tag, url, params, model, callBack);
    }

    /** 红包配置, for the partner's app key and secret */
    public static void getEnvelopeConfig(Context ctx, String userId, String thirdToken, String appKey, String appSecret,
                                         OkHttpModelCallBack<EnvelopeConfigModel> cb) {
        // The app key and secret travel as ordinary form fields next to the user's id and token.
        post(ctx, RpUrls.redInfoUrl, EnvelopeConfigModel.class, cb, userId, thirdToken,
                "appKey", appKey, "appSecret", appSecret);
    }

    /** 单聊发红包 */
    public static void sendSingleEnvelope(Context ctx, String userId, String thirdToken, String amount, String summary,
                                          String targetId, String envelopeName, OkHttpModelCallBack<SendEnvelopeModel> cb) {
        // Sends four fields after the user's id and token: amount, summary, the target and the
        // packets name.
        post(ctx, RpUrls.singleSendUrl, SendEnvelopeModel.class, cb, userId, thirdToken, "amount", amount,
                "summary", summary, "targetId", targetId, "envelopeName", envelopeName);
    }

    /** 群聊发红包; type 1 lucky (amount is the total), 0 normal (amount is each packet) */
    public static void sendGroupEnvelope(Context ctx, String userId, String thirdToken, String amount, String number,
                                         int type, String summary, String targetId, String envelopeName,
                                         OkHttpModelCallBack<SendEnvelopeModel> cb) {
        // The int type goes out as "1" or "0"; number is passed through as the string the caller
        // gave.
        post(ctx, RpUrls.groupSendUrl, SendEnvelopeModel.class, cb, userId, thirdToken, "amount", amount,
                "number", number, "type", String.valueOf(type), "summary", summary, "targetId", targetId,
                "envelopeName", envelopeName);
    }

    /** 银行卡支付的短信验证码; tradeId is null on the first send */
    public static void sendCode(Context ctx, boolean isTransfer, String userId, String thirdToken, String envelopeId,
                                String bankCardNo, String tradeId, OkHttpModelCallBack<SendCodeResModel> cb) {
        // isTransfer only chooses between the transfer and the red-packet signing address. The
        // fields sent are the same either way, including tradeId as given.
        post(ctx, isTransfer ? RpUrls.transferJdpaySignUrl : RpUrls.jdpaySignUrl, SendCodeResModel.class, cb, userId,
                thirdToken, "envelopeId", envelopeId, "bankCardNo", bankCardNo, "tradeId", tradeId);
    }

    /** 支付; payType 0 balance, 1 card, 2 Alipay, 3 WeChat, 4 checks the password before adding a card */
    public static void pay(Context ctx, String userId, String thirdToken, int payType, String envelopeId,
                           String bankCardNo, String pwd, String tradeId, OkHttpModelCallBack<PayResModel> cb) {
        // Every field is sent whatever the pay type, so fields a type does not use still carry
        // whatever the caller passed.
        post(ctx, RpUrls.payUrl, PayResModel.class, cb, userId, thirdToken, "payType", String.valueOf(payType),
                "envelopeId", envelopeId, "bankCardNo", bankCardNo, "pwd", pwd, "tradeId", tradeId);
    }

    /** 绑卡: checks the card number */
    public static void submitCard(Context ctx, String userId, String thirdToken, String cardNo,
                                  OkHttpModelCallBack<SubmitCardResModel> cb) {
        // Sends the number under the key cardNo, where the card code calls use bankCardNo.
        post(ctx, RpUrls.vailBankInfoUrl, SubmitCardResModel.class, cb, userId, thirdToken, "cardNo", cardNo);
    }

    /** 绑卡: sends a code to the phone the bank has for the card */
    public static void sendCode(Context ctx, String userId, String thirdToken, String realName, String identityNo,
                                String bankNo, String bankCardNo, String phone, OkHttpModelCallBack<SendCodeResModel> cb) {
        // Shares its name with the payment sendCode and is told apart by its parameters; this one
        // posts the holder's details to the card-check code address.
        post(ctx, RpUrls.vailCardSendCodeUrl, SendCodeResModel.class, cb, userId, thirdToken, "realName", realName,
                "identityNo", identityNo, "bankNo", bankNo, "bankCardNo", bankCardNo, "phone", phone);
    }

    /** 绑卡: with that code */
    public static void bindCard(Context ctx, String userId, String thirdToken, String mobileToken, String realName,
                                String identityNo, String bankNo, String bankCardNo, String phone, String code,
                                OkHttpModelCallBack<BindCardResModel> cb) {
        // Repeats the holder fields of the code request and adds mobileToken and the typed code.
        post(ctx, RpUrls.bindCardVailCodeUrl, BindCardResModel.class, cb, userId, thirdToken, "mobileToken",
                mobileToken, "realName", realName, "identityNo", identityNo, "bankNo", bankNo, "bankCardNo",
                bankCardNo, "phone", phone, "code", code);
    }

    /** 支持的银行 */
    public static void getBankList(Context ctx, String userId, String thirdToken, OkHttpModelCallBack<BankListResModel> cb) {
        // No extra fields: the form holds only the user's id and token.
        post(ctx, RpUrls.bankListUrl, BankListResModel.class, cb, userId, thirdToken);
    }

    /** 实名认证 */
    public static void certifyRealName(Context ctx, String userId, String thirdToken, String realName,
                                       String identityNo, OkHttpModelCallBack<BaseModel> cb) {
        // Answers with a bare BaseModel, so the caller only learns success and the message.
        post(ctx, RpUrls.certifyUrl, BaseModel.class, cb, userId, thirdToken, "realName", realName,
                "identityNo", identityNo);
    }

    /** 找回密码: sends a code to the bound card's phone */
    public static void sendVerifyCode(Context ctx, String userId, String thirdToken, String realName, String certNo,
                                      String phone, OkHttpModelCallBack<SendCodeResModel> cb) {
        // The certNo parameter is sent under the key identityNo, the name the other identity calls
        // use.
        post(ctx, RpUrls.resetTranPwdSendCodeUrl, SendCodeResModel.class, cb, userId, thirdToken,
                "realName", realName, "identityNo", certNo, "phone", phone);
    }

    /** 找回密码: checks that code */
    public static void checkVerifyCode(Context ctx, String userId, String thirdToken, String mobileToken, String code,
                                       OkHttpModelCallBack<CheckCodeResModel> cb) {
        // Parsed into CheckCodeResModel, whose valiToken is what resetPayPassword takes.
        post(ctx, RpUrls.findTranPwdValiCodeUrl, CheckCodeResModel.class, cb, userId, thirdToken,
                "mobileToken", mobileToken, "code", code);
    }

    /** 找回密码: by name and ID number */
    public static void checkUserInfo(Context ctx, String userId, String thirdToken, String realName, String identityNo,
                                     OkHttpModelCallBack<CheckUserInfoModel> cb) {
        // The other way to get a valiToken: by name and ID number instead of an SMS code.
        post(ctx, RpUrls.findTranPwdByInfoUrl, CheckUserInfoModel.class, cb, userId, thirdToken,
                "realName", realName, "identityNo", identityNo);
    }

    /** 重置支付密码, with the token of a check */
    public static void resetPayPassword(Context ctx, String userId, String thirdToken, String valiToken, String pwd,
                                        OkHttpModelCallBack<BaseModel> cb) {
        // valiToken comes from checkVerifyCode or checkUserInfo; pwd is sent as given.
        post(ctx, RpUrls.resetTranPwdUrl, BaseModel.class, cb, userId, thirdToken, "valiToken", valiToken, "pwd", pwd);
    }

    /** 设置支付密码 */
    public static void setPayPassword(String userId, String thirdToken, String pwd, OkHttpModelCallBack<BaseModel> cb) {
        // Takes no Context, so the request's tag is null rather than a page.
        post(null, RpUrls.setTranPwdUrl, BaseModel.class, cb, userId, thirdToken, "pwd", pwd);
    }

    /** 修改支付密码 */
    public static void modifyPayPassword(Context ctx, String userId, String thirdToken, String pwd,
                                         OkHttpModelCallBack<BaseModel> cb) {
        // Only the new password is sent, next to the user's id and token.
        post(ctx, RpUrls.modifyTranPwdUrl, BaseModel.class, cb, userId, thirdToken, "pwd", pwd);
    }

    /** 实名认证并设置支付密码 */
    public static void identityAuth(String userId, String thirdToken, String realName, String identityNo, String pwd,
                                    OkHttpModelCallBack<BaseModel> cb) {
        // Also tagged with null; sends name, ID number and password in one form.
        post(null, RpUrls.saveUserInfoUrl, BaseModel.class, cb, userId, thirdToken, "realName", realName,
                "identityNo", identityNo, "pwd", pwd);
    }

    /** 收到的红包 */
    public static void getReceiveHistory(Context ctx, String userId, String thirdToken, int page, int pageSize,
                                         OkHttpModelCallBack<RpInfoModel> cb) {
        // page and pageSize go out as decimal strings, so page 2 of size 10 sends "2" and "10".
        post(ctx, RpUrls.receiveHistoryUrl, RpInfoModel.class, cb, userId, thirdToken, "page", String.valueOf(page),
                "pageSize", String.valueOf(pageSize));
    }

    /** 发出的红包 */
    public static void getSendHistory(Context ctx, String userId, String thirdToken, int page, int pageSize,
                                      OkHttpModelCallBack<SendHistoryModel> cb) {
        // Uses the same paging fields as getReceiveHistory, parsed into SendHistoryModel.
        post(ctx, RpUrls.sendHistoryUrl, SendHistoryModel.class, cb, userId, thirdToken, "page", String.valueOf(page),
                "pageSize", String.valueOf(pageSize));
    }

    /** 转账详情 */
    public static void getTransferDetail(Context ctx, String userId, String thirdToken, String transferOrderNo,
                                         OkHttpModelCallBack<TransDetailModel> cb) {
        // The transfer is named only by its order number.
        post(ctx, RpUrls.transferDetailUrl, TransDetailModel.class, cb, userId, thirdToken,
                "transferOrderNo", transferOrderNo);
    }

    /** 确认收钱 */
    public static void receiveTransfer(Context ctx, String userId, String thirdToken, String transferOrderNo,
                                       OkHttpModelCallBack<BaseModel> cb) {
        // Confirming answers with a bare BaseModel, like the return call below.
        post(ctx, RpUrls.transferConfirmUrl, BaseModel.class, cb, userId, thirdToken,
                "transferOrderNo", transferOrderNo);
    }

    /** 退还转账 */
    public static void rebackTransfer(Context ctx, String userId, String thirdToken, String transferOrderNo,
                                      OkHttpModelCallBack<BaseModel> cb) {
        // Posts the same single field as the confirm call, to the return address.
        post(ctx, RpUrls.transferBackUrl, BaseModel.class, cb, userId, thirdToken,
                "transferOrderNo", transferOrderNo);
    }
}
