/*
 * Collects the server endpoints for wallet checks, sending, grabbing and viewing red packets, card
 * binding, trade password handling, histories and transfers as string constants. Each path is
 * appended to one base URL with plain concatenation. The fields of an interface are implicitly
 * public static final, and none is a compile-time constant. All of them are therefore computed
 * once, when the interface is first initialized, and stay fixed for the life of the class loader.
 */
package com.velnetor.neteaselib.rp.url;

import com.velnetor.neteaselib.JrmfClient;

/**
 * 本类中存储各个接口的url
 */
public interface RpUrls {
    /**
     * Read once from JrmfClient.getBaseUrl() at interface initialization; a base URL changed after
     * that point never reaches these constants. Paths are appended with no separator, so the base
     * must end with a slash, or the host and path run together. If it returns null, Java string
     * concatenation yields the literal text null followed by each path.
     */
    String baseUrl= JrmfClient.getBaseUrl();

    /**判断是否钱包用户*/
    String ifWalletUrl=baseUrl+"api/v3/wallet/ifWallet.shtml";

    /**红包协议页面*/
    String protocolUrl=baseUrl+"static/protocol/agreement.html";

    /**领取红包信息页*/
    String briberyMoneyDetailUrl=baseUrl+"h5/v1/redEnvelope/briberyMoneyDetail.shtml";
    /**jdpay签约*/
    String jdpaySignUrl=baseUrl+"app/v1/redEnvelope/yunxin/jdpaySign.shtml";
    /**
     * 单聊发红包
     */
    String singleSendUrl=baseUrl+"app/v1/redEnvelope/yunxin/single.shtml";

    /**群聊发红包*/
    String groupSendUrl=baseUrl+"app/v1/redEnvelope/yunxin/group.shtml";

    /**支付*/
    String payUrl=baseUrl+"app/v1/redEnvelope/yunxin/pay.shtml";

    /**机构卡预绑卡获取验证码*/
    String vailCardSendCodeUrl=baseUrl+"app/v1/redEnvelope/yunxin/vailCardSendCode.shtml";

    /**机构卡绑卡*/
    String bindCardVailCodeUrl=baseUrl+"app/v1/redEnvelope/yunxin/bindCardVailCode.shtml";

    /**银行列表*/
    String bankListUrl=baseUrl+"app/v1/redEnvelope/yunxin/banklist.shtml";

    /**实名认证*/
    String certifyUrl=baseUrl+"app/v1/redEnvelope/yunxin/certify.shtml";

    /**验证银行卡*/
    String vailBankInfoUrl=baseUrl+"app/v1/redEnvelope/yunxin/vailBankInfo.shtml";

    /**设置交易密码*/
    String setTranPwdUrl=baseUrl+"app/v1/redEnvelope/yunxin/setTranPwd.shtml";

    /**重置交易密码获取验证码*/
    String resetTranPwdSendCodeUrl=baseUrl+"app/v1/redEnvelope/yunxin/resetTranPwdSendCode.shtml";

    /**找回交易密码获取验证码*/
    String findTranPwdValiCodeUrl=baseUrl+"app/v1/redEnvelope/yunxin/findTranPwdValiCode.shtml";

    /**根据证件信息找回交易密码*/
    String findTranPwdByInfoUrl=baseUrl+"app/v1/redEnvelope/yunxin/findTranPwdByInfo.shtml";

    /**验证指定信息*/
    String findTranPwdValiInfoUrl=baseUrl+"app/v1/redEnvelope/yunxin/findTranPwdValiInfo.shtml";

    /**重置交易密码*/
    String resetTranPwdUrl=baseUrl+"app/v1/redEnvelope/yunxin/resetTranPwd.shtml";

    /**修改交易密码*/
    String modifyTranPwdUrl=baseUrl+"app/v1/redEnvelope/yunxin/modifyTranPwd.shtml";

    /**更新用户信息接口*/
    String updateUserInfoUrl=baseUrl+"app/v1/redEnvelope/yunxin/updateUserInfo.shtml";

    /**获取红包信息*/
    String redInfoUrl=baseUrl+"app/v1/redEnvelope/yunxin/getRedInfo.shtml";

    /**获取拼手气红包信息*/
    String groupGrabIndexUrl=baseUrl+"app/v1/redEnvelope/yunxin/groupGrab/index.shtml";

    /**获取单个红包信息*/
    String singleGrabIndexUrl=baseUrl+"app/v1/redEnvelope/yunxin/singleGrab/index.shtml";

    /**领取拼手气红包*/
    String groupGrabUrl=baseUrl+"app/v1/redEnvelope/yunxin/groupGrab/grab.shtml";

    /**领取单个红包*/
    String singleGrabUrl=baseUrl+"app/v1/redEnvelope/yunxin/singleGrab/grab.shtml";

    /**领取红包详情页*/
    String grabDetailUrl=baseUrl+"app/v1/redEnvelope/yunxin/grab/detail.shtml";

    /**领取红包详情分页*/
    String grabDetailByPageUrl=baseUrl+"app/v1/redEnvelope/yunxin/grab/detailByPage.shtml";

    /**红包历史接口*/
    String sendHistoryUrl=baseUrl+"app/v1/redEnvelope/yunxin/sendHistory.shtml";

    /**收到的红包历史页面*/
    String receiveHistoryUrl=baseUrl+"app/v1/redEnvelope/yunxin/receiveHistory.shtml";

    /**交易记录接口*/
    String tradeHistoryUrl=baseUrl+"app/v1/redEnvelope/yunxin/tradeHistory.shtml";


    /**-------------------转账--------------------*/

    /**转账信息的页面地址*/
    String transferInfoUrl=baseUrl+"api/v2/transfer/getTransferInfo.shtml";
    /**转账信息确认的页面地址*/
    String confirmTransferInfoUrl=baseUrl+"api/v2/transfer/confirmTransferInfo.shtml";
    /**转账详情页面接口*/
    String transferDetailUrl=baseUrl+"api/v2/transfer/transferDetail.shtml";
    /**转账退款页面接口*/
    String transferBackUrl=baseUrl+"api/v2/transfer/transferBack.shtml";
    /**转账确认接口*/
    String transferConfirmUrl=baseUrl+"api/v2/transfer/transferConfirm.shtml";
    /**转账签约*/
    String transferJdpaySignUrl=baseUrl+"api/v2/transfer/jdpaySign.shtml";
    /**转账支付*/
    String transferPayUrl=baseUrl+"api/v2/transfer/pay.shtml";
    /**----------------转账--------------------*/

    /**保存用户信息*/
    String saveUserInfoUrl=baseUrl+"app/v1/redEnvelope/yunxin/saveUserInfo.shtml";
    /**保存用户密码*/
    String saveUserPwdUrl=baseUrl+"app/v1/redEnvelope/yunxin/saveUserPwd.shtml";

}
