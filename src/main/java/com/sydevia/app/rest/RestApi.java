/*
 * Sends every client-to-server call, one method per endpoint, and each method follows the same
 * steps. It puts its arguments into a fresh parameter map under the server's key names, then
 * builds a request for a relative path with the expected response type. It attaches the caller's
 * callback and passes the request to addToQueue. Because the methods return void, results reach
 * callers only through the RequestCallback. The three WeChat OAuth calls use createWeixinRequest,
 * getHosts alone uses createGsonRequestWithBase, and all other calls use createGsonRequest;
 * callers reach the one shared object through getContext.
 */
package com.sydevia.app.rest;

import com.sydevia.app.FozokuConstants;
import com.sydevia.app.home.factory.DTOFilter;
import com.sydevia.app.rest.dto.DTOAvaliableBookingTime;
import com.sydevia.app.rest.dto.DTOCreateOrder;
import com.sydevia.app.rest.dto.DTOCreditCards;
import com.sydevia.app.rest.dto.DTOHomeWrapper;
import com.sydevia.app.rest.dto.DTOHostResolver;
import com.sydevia.app.rest.dto.DTOLoginInfo;
import com.sydevia.app.rest.dto.DTOLoveHotelDetailInfo;
import com.sydevia.app.rest.dto.DTOLoveHotelListItem;
import com.sydevia.app.rest.dto.DTOMichelinDetailInfo;
import com.sydevia.app.rest.dto.DTOMichelinListItem;
import com.sydevia.app.rest.dto.DTONightClubDetailInfo;
import com.sydevia.app.rest.dto.DTONightClubListItem;
import com.sydevia.app.rest.dto.DTOOrderDetail;
import com.sydevia.app.rest.dto.DTOOrderInfo;
import com.sydevia.app.rest.dto.DTOOrderStatusWrapper;
import com.sydevia.app.rest.dto.DTOPubDetailInfo;
import com.sydevia.app.rest.dto.DTOPubListItem;
import com.sydevia.app.rest.dto.DTORates;
import com.sydevia.app.rest.dto.DTORoadCard;
import com.sydevia.app.rest.dto.DTOSearchKeywords;
import com.sydevia.app.rest.dto.DTOShopDetailInfo;
import com.sydevia.app.rest.dto.DTOShopPrice;
import com.sydevia.app.rest.dto.DTOStoreHomePager;
import com.sydevia.app.rest.dto.DTOStoreListItem;
import com.sydevia.app.rest.dto.DTOSystemMessage;
import com.sydevia.app.rest.dto.DTOTechnicianDetailInfo;
import com.sydevia.app.rest.dto.DTOTechnicianItem;
import com.sydevia.app.rest.dto.DTOTicketInfo;
import com.sydevia.app.rest.dto.DTOUnReadWrapper;
import com.sydevia.app.rest.dto.DTOUpdateInfo;
import com.sydevia.app.rest.dto.DTOUserNews;
import com.sydevia.app.rest.dto.DTOUserProfile;
import com.sydevia.app.rest.dto.DTOWeixinToken;
import com.sydevia.app.rest.dto.DTOWeixinUserInfo;
import com.sydevia.app.usercenter.UserProfileService;
import com.google.gson.Gson;
import com.renrenex.core.network.BaseClientApi;
import com.renrenex.core.network.GsonRequest;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.network.WeixinRequest;

import java.util.HashMap;
import java.util.Map;

public class RestApi extends BaseClientApi implements IRestApi{

    /**
     * The shared object; it stays null until getContext is first called.
     */
    private static RestApi instance;
    /**
     * Creates the object on the first call and returns that same object on each later call, so all
     * callers share one RestApi.
     */
    public static RestApi getContext(){
        if (instance == null){
            instance = new RestApi();
        }
        return instance;
    }

    /**
     * Sends id under the key shop_id to home/getShopPrices and expects one DTOShopPrice in reply.
     */
    public void getShopPrices(String id, RequestCallback<DTOShopPrice> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", id);

        // The class argument is the type the reply is read as; it has to match the type parameter
        // of cb, here DTOShopPrice, because cb receives that value.
        GsonRequest request = createGsonRequest("home/getShopPrices", params, DTOShopPrice.class);
        // The callback is attached before addToQueue so the request already carries it when handed
        // over; this method keeps no reference to the request afterwards.
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Sends the card id as card_id; the reply is read as a Boolean rather than as Object, so cb
     * gets the server's true or false result.
     */
    public void removeCreditCard(String id, RequestCallback<Boolean> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("card_id", id);

        GsonRequest request = createGsonRequest("pay/removeCreditCard", params, Boolean.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Needs no arguments, but still sends an empty map through createGsonRequest like every other
     * call; the reply is one DTOHomeWrapper.
     */
    public void getHomePage(RequestCallback<DTOHomeWrapper> cb){
        Map<String, Object> params = new HashMap<>();

        GsonRequest request = createGsonRequest("home/getHomePage", params, DTOHomeWrapper.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Sends code under the key invite_code; with Object as the reply type, cb learns of success or
     * failure but gets no typed result.
     */
    public void activateAccount(String code, RequestCallback<Object> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("invite_code", code);

        GsonRequest request = createGsonRequest("login/activation", params, Object.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * country_code is read from UserProfileService when this method runs, so whatever country is
     * stored at that moment is the one sent with phone and password.
     */
    public void login(String phone, String pwd, RequestCallback<DTOLoginInfo> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);
        params.put("country_code", UserProfileService.getCountryNumber());

        GsonRequest request = createGsonRequest("login/login", params, DTOLoginInfo.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    // cityId is not sent; the city is always "0"
    public void getHomeShops(String page, String cityId, String orderType, RequestCallback<DTOStoreListItem[]> cb){
        // page and orderType are passed through as the strings given, and the reply is read as a
        // DTOStoreListItem array.
        Map<String, Object> params = new HashMap<>();
        params.put("city_id", "0");
        params.put("page", page);
        params.put("order_type", orderType);

        GsonRequest request = createGsonRequest("home/getHomeShops", params, DTOStoreListItem[].class);
        request.setCallback(cb);
        addToQueue(request);
    }


    /**
     * Exchanges a WeChat authorization code for a DTOWeixinToken using WeChat's own key names
     * (appid, secret, code, grant_type); the path starts with a slash, unlike the server paths
     * used by createGsonRequest.
     */
    public void requestWeixinToken(String appId, String secret, String code,String grantType, RequestCallback<DTOWeixinToken> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("appid", appId);
        params.put("secret", secret);
        params.put("code", code);
        params.put("grant_type", grantType);

        WeixinRequest request = createWeixinRequest("/sns/oauth2/access_token", params, DTOWeixinToken.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Links a third-party identity, given by thirdType and openId, to a phone account; it also
     * sends msgCode as msg_code and the stored country code, as the other phone-based calls do.
     */
    public void bindThirdPhone(String thirdType, String openId, String phone, String pwd, String msgCode, RequestCallback<Object> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("third_type", thirdType);
        params.put("open_id", openId);
        params.put("phone", phone);
        params.put("password", pwd);
        params.put("msg_code", msgCode);
        params.put("country_code", UserProfileService.getCountryNumber());

        GsonRequest request = createGsonRequest("login/thirdBindPhone", params, Object.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    public void commentOrder(String id, int[] stars, String note, RequestCallback<Object> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", id);
        // The int array is turned into a JSON string before it goes into the map, so scores
        // travels as text: {5, 4, 3} becomes "[5,4,3]", and a null array becomes "null".
        params.put("scores", new Gson().toJson(stars));
        params.put("content", note);

        GsonRequest request = createGsonRequest("user/comment", params, Object.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    public void logout(RequestCallback<Object> cb){
        Map<String, Object> params = new HashMap<>();

        GsonRequest request = createGsonRequest("login/logout", params, Object.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Uses the page number as given; the path is spelled getFavoriteTeches, and the reply is the
     * same DTOTechnicianItem array type that search returns.
     */
    public void getFavoriteTechnicians(String page, RequestCallback<DTOTechnicianItem[]> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);

        GsonRequest request = createGsonRequest("home/getFavoriteTeches", params, DTOTechnicianItem[].class);
        request.setCallback(cb);
        addToQueue(request);

    }

    /**
     * Sends phone, type as msg_type and the stored country code to login/getMessageCode; register,
     * resetPassword and bindThirdPhone each take a msg_code together with the same country code.
     */
    public void requestMessageCode(String phone, String type, RequestCallback<Object> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("msg_type", type);
        params.put("country_code", UserProfileService.getCountryNumber());

        GsonRequest request = createGsonRequest("login/getMessageCode", params, Object.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Unlike getShopPrices, this sends page and order_type as well as shop_id, and the reply is
     * one DTOShopDetailInfo.
     */
    public void getShopInfo(String page, String orderType,String id,RequestCallback<DTOShopDetailInfo> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", id);
        params.put("page", page);
        params.put("order_type", orderType);

        GsonRequest request = createGsonRequest("home/getShopInfo", params, DTOShopDetailInfo.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Third-party login sends no country_code, unlike login; nickName goes out as nickname and img
     * as given, and the reply type is the same DTOLoginInfo.
     */
    public void loginThird(String thirdType, String openId, String nickName, String img, RequestCallback<DTOLoginInfo> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("third_type", thirdType);
        params.put("open_id", openId);
        params.put("nickname", nickName);
        params.put("img", img);

        GsonRequest request = createGsonRequest("login/loginThird", params, DTOLoginInfo.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * All five fields are sent on every call, even when empty; setAppellation and setLanguage
     * reuse this method and fill four of the fields with empty strings.
     */
    public void setProfile(String name, String img, String interest, String appellation, String lang, RequestCallback<Object> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("user_name", name);
        params.put("user_img", img);
        params.put("interest", interest);
        params.put("appellation", appellation);
        params.put("lang", lang);

        GsonRequest request = createGsonRequest("user/setProfile", params, Object.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    public void getProfile(RequestCallback<DTOUserProfile> cb){
        Map<String, Object> params = new HashMap<>();

        GsonRequest request = createGsonRequest("user/getProfile", params, DTOUserProfile.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * id goes out under tech_id, the same key that createOrder and getTechnicianBookingTimes use
     * for a technician.
     */
    public void getTechnicianInfo(String id, RequestCallback<DTOTechnicianDetailInfo> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("tech_id", id);

        GsonRequest request = createGsonRequest("home/getTechInfo", params, DTOTechnicianDetailInfo.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * type is sent under order_type, the key the shop-list calls use for orderType, but here it
     * goes to user/getOrderInfos and the reply is a DTOOrderInfo array.
     */
    public void getOrderInfos(String type, String page, RequestCallback<DTOOrderInfo[]> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("order_type", type);
        params.put("page", page);

        GsonRequest request = createGsonRequest("user/getOrderInfos", params, DTOOrderInfo[].class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Sends the same four keys as resetPassword (phone, password, msg_code, country_code), but to
     * login/register, with no typed reply.
     */
    public void register(String phone, String pwd, String code, RequestCallback<Object> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);
        params.put("msg_code", code);
        params.put("country_code", UserProfileService.getCountryNumber());

        GsonRequest request = createGsonRequest("login/register", params, Object.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Books a technician: tecId goes out as tech_id, costId under the key img_index, and day and
     * startHour as given; the reply is one DTOCreateOrder.
     */
    public void createOrder(String tecId, String costId, String day, String startHour, RequestCallback<DTOCreateOrder> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("tech_id", tecId);
        params.put("img_index", costId);
        params.put("day", day);
        params.put("start_hour", startHour);

        GsonRequest request = createGsonRequest("pay/createOrder", params, DTOCreateOrder.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    public void getSearchKeywords(RequestCallback<DTOSearchKeywords> cb){
        Map<String, Object> params = new HashMap<>();

        GsonRequest request = createGsonRequest("home/getSearchList", params, DTOSearchKeywords.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Changes only the appellation by calling setProfile with empty strings for name, image,
     * interest and language.
     */
    public void setAppellation(String name, RequestCallback<Object> cb){
        setProfile("", "", "", name, "", cb);
    }

    /**
     * keyword is sent under the key id, not under a keyword key, and the results are read as a
     * DTOTechnicianItem array.
     */
    public void search(String type, String keyword, RequestCallback<DTOTechnicianItem[]> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("id", keyword);

        GsonRequest request = createGsonRequest("home/search", params, DTOTechnicianItem[].class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Sends phone, the new password, the code as msg_code and the stored country code to
     * login/resetPassword.
     */
    public void resetPassword(String phone, String pwd, String code,  RequestCallback<Object> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);
        params.put("msg_code", code);
        params.put("country_code", UserProfileService.getCountryNumber());

        GsonRequest request = createGsonRequest("login/resetPassword", params, Object.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Has the same page, order and city keys as getHomeShops, plus filter passed through
     * unchanged; the reply is a DTOMichelinListItem array.
     */
    public void getMichelins(String page, String cityId, String orderType, String filter, RequestCallback<DTOMichelinListItem[]> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("city_id", "0");
        params.put("page", page);
        params.put("order_type", orderType);
        params.put("filter", filter);

        GsonRequest request = createGsonRequest("home/getHomeMichelins", params, DTOMichelinListItem[].class);
        request.setCallback(cb);
        addToQueue(request);
    }


    /**
     * Unlike every other call here, this one names its base address explicitly,
     * FozokuConstants.updateUrl, through createGsonRequestWithBase; it sends no parameters and
     * expects a DTOHostResolver.
     */
    public void getHosts(RequestCallback<DTOHostResolver> cb){
        HashMap<String, Object> params = new HashMap<>();
        GsonRequest request = createGsonRequestWithBase(FozokuConstants.updateUrl, "home/getHosts", params, DTOHostResolver.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    public void setLanguage(String lang, RequestCallback<Object> cb){
        // Changes only the language by calling setProfile with empty strings for the other four
        // fields.
        setProfile("", "", "", "", lang, cb);
    }

    /**
     * method goes out as fav_type, and opId and opType go out as op_id and op_type to identify the
     * item acted on.
     */
    public void favorite(String method, String opId, String opType, RequestCallback<Object> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("fav_type", method);
        params.put("op_id", opId);
        params.put("op_type", opType);

        GsonRequest request = createGsonRequest("user/favorite", params, Object.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Has the same request shape as getMichelins; only the path home/getHomeBars and the
     * DTOPubListItem element type differ.
     */
    public void getBars(String page, String cityId, String orderType, String filter, RequestCallback<DTOPubListItem[]> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("city_id", "0");
        params.put("page", page);
        params.put("order_type", orderType);
        params.put("filter", filter);

        GsonRequest request = createGsonRequest("home/getHomeBars", params, DTOPubListItem[].class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Takes no arguments and reads the reply as one DTOUnReadWrapper from user/getUnreadMessage.
     */
    public void getUnreadMessages(RequestCallback<DTOUnReadWrapper> cb){
        Map<String, Object> params = new HashMap<>();

        GsonRequest request = createGsonRequest("user/getUnreadMessage", params, DTOUnReadWrapper.class);
        request.setCallback(cb);
        addToQueue(request);

    }

    /**
     * Sends techId as tech_id to home/getTechServiceTimes; the reply is one
     * DTOAvaliableBookingTime.
     */
    public void getTechnicianBookingTimes(String techId, RequestCallback<DTOAvaliableBookingTime> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("tech_id", techId);

        GsonRequest request = createGsonRequest("home/getTechServiceTimes", params, DTOAvaliableBookingTime.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Renews a WeChat token with a refresh_token; it sends appid and grant_type but no secret,
     * unlike requestWeixinToken, and the reply is again a DTOWeixinToken.
     */
    public void refreshWeixinToken(String appId, String grantType, String refreshToken, RequestCallback<DTOWeixinToken> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("appid", appId);
        params.put("grant_type", grantType);
        params.put("refresh_token", refreshToken);

        WeixinRequest request = createWeixinRequest("/sns/oauth2/refresh_token", params, DTOWeixinToken.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Has the same keys as getMichelins and getBars; the reply is read as a DTONightClubListItem
     * array.
     */
    public void getNightclubs(String page, String cityId, String orderType, String filter, RequestCallback<DTONightClubListItem[]> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("city_id", "0");
        params.put("page", page);
        params.put("order_type", orderType);
        params.put("filter", filter);

        GsonRequest request = createGsonRequest("home/getHomeNightclubs", params, DTONightClubListItem[].class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Sends an empty map to home/checkUpdate through the default base, unlike getHosts; the reply
     * is one DTOUpdateInfo.
     */
    public void checkUpdate(RequestCallback<DTOUpdateInfo> cb){
        Map<String, Object> params = new HashMap<>();

        GsonRequest request = createGsonRequest("home/checkUpdate", params, DTOUpdateInfo.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Uses the singular path user/getOrderInfo, a different path from the list call in
     * getOrderInfos; the order id goes as order_id.
     */
    public void getOrderDetail(String id, RequestCallback<DTOOrderDetail> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", id);

        GsonRequest request = createGsonRequest("user/getOrderInfo", params, DTOOrderDetail.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * id is sent under WeChat's key openid, with access_token and lang, to /sns/userinfo through
     * createWeixinRequest.
     */
    public void getWeixinUserInfo(String accessToken, String id, String lang, RequestCallback<DTOWeixinUserInfo> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("openid", id);
        params.put("lang", lang);

        WeixinRequest request = createWeixinRequest("/sns/userinfo", params, DTOWeixinUserInfo.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    public void getLoveHotels(String page, String cityId, String orderType, String filter, RequestCallback<DTOLoveHotelListItem[]> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("city_id", "0");
        params.put("page", page);
        params.put("order_type", orderType);
        params.put("filter", filter);

        // The path is spelled getHomeLoverHotels, and the string has to match the server path
        // whatever the method is called.
        GsonRequest request = createGsonRequest("home/getHomeLoverHotels", params, DTOLoveHotelListItem[].class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Takes no arguments; the reply is read as a DTOStoreHomePager array.
     */
    public void getShopListConfig(RequestCallback<DTOStoreHomePager[]> cb){
        Map<String, Object> params = new HashMap<>();

        GsonRequest request = createGsonRequest("home/getShopListConfig", params, DTOStoreHomePager[].class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * The reply type is a plain String, so cb receives the server's value for this order as text
     * rather than as a DTO.
     */
    public void getAliPayResponse(String id, RequestCallback<String> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", id);

        GsonRequest request = createGsonRequest("pay/getAliResponse", params, String.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Returns a DTOCreditCards array; removeCreditCard takes a card id and sends it as card_id.
     */
    public void getCreditCards(RequestCallback<DTOCreditCards[]> cb){
        Map<String, Object> params = new HashMap<>();

        GsonRequest request = createGsonRequest("pay/getCreditCards", params, DTOCreditCards[].class);
        request.setCallback(cb);
        addToQueue(request);
    }

    public void getTicket(String id, RequestCallback<DTOTicketInfo> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", id);

        GsonRequest request = createGsonRequest("user/getTicket", params, DTOTicketInfo.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * The reply is read as an int array; this class does not say what each value means.
     */
    public void getPaymentChannels(RequestCallback<int[]> cb){
        Map<String, Object> params = new HashMap<>();

        GsonRequest request = createGsonRequest("home/getPaymentChannels", params, int[].class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Sends id as client_id to user/setGeTui, with no typed reply.
     */
    public void setGeTuiClientId(String id, RequestCallback<Object> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("client_id", id);
        GsonRequest request = createGsonRequest("user/setGeTui", params, Object.class);
        request.setCallback(cb);
        addToQueue(request);
    }
    /**
     * Takes no arguments; the reply is read as a DTORates array from home/getCurrencies.
     */
    public void getCurrencies(RequestCallback<DTORates[]> cb){
        Map<String, Object> params = new HashMap<>();

        GsonRequest request = createGsonRequest("home/getCurrencies", params, DTORates[].class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Sends the order id as order_id and reads the reply as one DTOOrderStatusWrapper.
     */
    public void getOrderProgress(String id, RequestCallback<DTOOrderStatusWrapper> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", id);

        GsonRequest request = createGsonRequest("user/getOrderProgress", params, DTOOrderStatusWrapper.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * User messages and system messages use separate paths and reply types; this one pages through
     * user/getMessages and gets a DTOUserNews array.
     */
    public void getMessages(String page, RequestCallback<DTOUserNews[]> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);

        GsonRequest request = createGsonRequest("user/getMessages", params, DTOUserNews[].class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Pages through user/getSysMessages; the reply is a DTOSystemMessage array, separate from the
     * user messages in getMessages.
     */
    public void getSystemMessages(String page, RequestCallback<DTOSystemMessage[]> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);

        GsonRequest request = createGsonRequest("user/getSysMessages", params, DTOSystemMessage[].class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * cancelOrder, deleteOrder and finishOrder differ only in path; each sends the order id as
     * order_id and expects no typed reply.
     */
    public void cancelOrder(String id, RequestCallback<Object> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", id);

        GsonRequest request = createGsonRequest("user/cancelOrder", params, Object.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    public void deleteOrder(String id, RequestCallback<Object> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", id);

        GsonRequest request = createGsonRequest("user/deleteOrder", params, Object.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    public void finishOrder(String id, RequestCallback<Object> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", id);

        GsonRequest request = createGsonRequest("user/finishOrder", params, Object.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Both the read and the delete calls, for user and for system messages alike, send the id
     * under message_id; only the path selects which list the message belongs to.
     */
    public void readMessage(String id, RequestCallback<Object> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("message_id", id);

        GsonRequest request = createGsonRequest("user/readMessage", params, Object.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    public void readSystemMessage(String id, RequestCallback<Object> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("message_id", id);

        GsonRequest request = createGsonRequest("user/readSysMessage", params, Object.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    public void deleteMessage(String id, RequestCallback<Object> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("message_id", id);

        GsonRequest request = createGsonRequest("user/deleteMessage", params, Object.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    public void deleteSystemMessage(String id, RequestCallback<Object> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("message_id", id);

        GsonRequest request = createGsonRequest("user/deleteSysMessage", params, Object.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Sends the order id as order_id and reads the reply as one DTORoadCard.
     */
    public void getRoadCard(String id, RequestCallback<DTORoadCard> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", id);

        GsonRequest request = createGsonRequest("user/getRoadCard", params, DTORoadCard.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * The four detail calls (Michelin, bar, nightclub, love hotel) all send the id as shop_id, the
     * same key that getShopPrices and getShopInfo use.
     */
    public void getMichelinDetail(String id, RequestCallback<DTOMichelinDetailInfo> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", id);

        GsonRequest request = createGsonRequest("home/getMichelinInfo", params, DTOMichelinDetailInfo.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    /**
     * Sends type as filter_type; the reply type DTOFilter comes from the home.factory package
     * rather than rest.dto.
     */
    public void getFilter(String type, RequestCallback<DTOFilter> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("filter_type", type);

        GsonRequest request = createGsonRequest("home/getFilter", params, DTOFilter.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    public void getBarDetail(String id, RequestCallback<DTOPubDetailInfo> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", id);

        GsonRequest request = createGsonRequest("home/getBarInfo", params, DTOPubDetailInfo.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    public void getNightclubDetail(String id, RequestCallback<DTONightClubDetailInfo> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", id);

        GsonRequest request = createGsonRequest("home/getNightclubInfo", params, DTONightClubDetailInfo.class);
        request.setCallback(cb);
        addToQueue(request);
    }

    public void getLoveHotelDetail(String id, RequestCallback<DTOLoveHotelDetailInfo> cb){
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", id);

        // The path is spelled getLoverHotelInfo, matching the Lover spelling used by getLoveHotels
        // rather than the method name.
        GsonRequest request = createGsonRequest("home/getLoverHotelInfo", params, DTOLoveHotelDetailInfo.class);
        request.setCallback(cb);
        addToQueue(request);
    }

}
