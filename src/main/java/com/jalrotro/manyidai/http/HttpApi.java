package com.jalrotro.manyidai.http;

import com.google.gson.JsonObject;
import com.jalrotro.manyidai.packing.vo.HomeVo;
import com.jalrotro.manyidai.packing.vo.NewsVo;
import com.jalrotro.manyidai.packing.vo.PackHomeVo;
import com.jalrotro.manyidai.vo.AliPayVo;
import com.jalrotro.manyidai.vo.BankCardVo;
import com.jalrotro.manyidai.vo.BaseVo;
import com.jalrotro.manyidai.vo.CancelOrderVo;
import com.jalrotro.manyidai.vo.CheckBorrowVo;
import com.jalrotro.manyidai.vo.DelayVo;
import com.jalrotro.manyidai.vo.DeviceVo;
import com.jalrotro.manyidai.vo.ExpressVo;
import com.jalrotro.manyidai.vo.HomeInfoVo;
import com.jalrotro.manyidai.vo.MapResult;
import com.jalrotro.manyidai.vo.MessageVo;
import com.jalrotro.manyidai.vo.OrderVo;
import com.jalrotro.manyidai.vo.PayindexVo;
import com.jalrotro.manyidai.vo.PerfectInfoStatusVo;
import com.jalrotro.manyidai.vo.ResultList;
import com.jalrotro.manyidai.vo.ServiceVo;
import com.jalrotro.manyidai.vo.VersionInfo;
import com.jalrotro.manyidai.vo.ZhimaVo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The back end's API. Paths are relative to the base URL; every answer is an HttpResult envelope.
 */
public interface HttpApi {

    // ======== 启动 ========

    /** data.map.isOpen: "0" opens the loan app, anything else the shell. */
    @GET("app/marketIsOpen")
    Observable<HttpResult<JsonObject>> getMarketIsOpen(@Query("channel") String channel);

    @GET("app/versionInfo")
    Observable<HttpResult<VersionInfo>> getVersionInfo(@Query("versionCode") String versionCode, @Query("channel") String channel);

    // ======== 账户 ========

    /** data.code: "1" registered, "0" not. */
    @FormUrlEncoded
    @POST("user/checkPhone")
    Observable<HttpResult<Map<String, String>>> checkPhone(@Field("phone") String phone);

    /** data.token */
    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpResult<Map<String, String>>> login(@Field("phone") String phone, @Field("pwd") String pwd);

    /** data.token */
    @FormUrlEncoded
    @POST("user/register")
    Observable<HttpResult<Map<String, String>>> register(@Field("phone") String phone, @Field("pwd") String pwd,
                                                         @Field("smsCode") String smsCode, @Field("channel") String channel);

    /** Sends an SMS code to the phone once the image captcha is right. */
    @FormUrlEncoded
    @POST("user/smsCode")
    Observable<HttpResult<Object>> getSmsCode(@Field("captcha") String captcha, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/checkSmsCode")
    Observable<HttpResult<Object>> checkSmsCode(@Field("phone") String phone, @Field("code") String code);

    /** Resets the login password after checkSmsCode. */
    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<HttpResult<Object>> getPassword(@Field("mobile") String mobile, @Field("newPwd") String newPwd);

    /** userId "0" changes the trade password instead of the login password. */
    @FormUrlEncoded
    @POST("user/updatePassword")
    Observable<HttpResult<Object>> updatePassWord(@Field("userId") String userId, @Field("oldPwd") String oldPwd,
                                                  @Field("newPwd") String newPwd);

    /** "0" = no trade password set, "1" = set. */
    @GET("user/payPwdStatus")
    Observable<HttpResult<String>> getPayPwdStatus();

    @FormUrlEncoded
    @POST("user/setPayPwd")
    Observable<HttpResult<Object>> setPayPwd(@Field("pwd") String pwd, @Field("confirmPwd") String confirmPwd);

    @FormUrlEncoded
    @POST("user/checkPayPwd")
    Observable<HttpResult<Object>> checkPayPwd(@Field("pwd") String pwd);

    // ======== 借款 / 资料 ========

    @GET("loan/homeInfo")
    Observable<HttpResult<HomeInfoVo>> requestHomeInfo();

    @GET("loan/combos")
    Observable<HttpResult<List<DeviceVo>>> userCombos(@Query("userId") String userId);

    @GET("loan/combos")
    Observable<HttpResult<List<DeviceVo>>> userCombos(@Query("userId") String userId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("auth/perfectInfo")
    Observable<HttpResult<PerfectInfoStatusVo>> queryPerfectInfo();

    /** Null data means the user may borrow. */
    @GET("loan/checkBorrow")
    Observable<HttpResult<CheckBorrowVo>> checkBorrow();

    @FormUrlEncoded
    @POST("auth/zhima")
    Observable<HttpResult<ZhimaVo>> requestZhima(@Field("type") String type);

    /** data.orderId */
    @FormUrlEncoded
    @POST("loan/submitOrder")
    Observable<HttpResult<Map<String, String>>> submitOrder(@Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("auth/realName")
    Observable<HttpResult<Object>> realNameAuth(@Field("name") String name, @Field("idCard") String idCard);

    @FormUrlEncoded
    @POST("auth/operator")
    Observable<HttpResult<Object>> operatorAuth(@Field("phone") String phone, @Field("servicePwd") String servicePwd);

    @FormUrlEncoded
    @POST("auth/bindBankCard")
    Observable<HttpResult<Object>> bindBankCard(@Field("cardNo") String cardNo, @Field("bankName") String bankName,
                                                @Field("phone") String phone);

    @GET("auth/bankCard")
    Observable<HttpResult<BankCardVo>> bankCardInfo();

    /** contactsJson: a JSON array of {name, phone}. */
    @FormUrlEncoded
    @POST("auth/contacts")
    Observable<HttpResult<Object>> uploadContacts(@Field("contactsJson") String contactsJson);

    // ======== 订单 / 支付 ========

    /** type 0 = open orders, 1 = closed orders; page starts at 1. */
    @GET("order/list")
    Observable<HttpResult<ResultList<OrderVo>>> orderList(@Query("type") int type, @Query("page") int page,
                                                          @Query("pageSize") int pageSize);

    @GET("order/detail")
    Observable<HttpResult<OrderVo>> orderDetail(@Query("orderId") String orderId);

    @GET("order/cancelInfo")
    Observable<HttpResult<MapResult<CancelOrderVo>>> cancelOrderInfo(@Query("orderId") String orderId);

    @GET("order/delayInfo")
    Observable<HttpResult<DelayVo>> delayContract(@Query("orderId") String orderId);

    /** orderType 1 = repay, 2 = renew; data.map.url is the external pay page. */
    @FormUrlEncoded
    @POST("pay/huichao")
    Observable<HttpResult<AliPayVo>> huichaoPay(@Field("orderId") Integer orderId, @Field("orderType") Integer orderType,
                                                @Field("payType") int payType);

    /** type 1 = repay, 2 = renew; creates the card payment. */
    @FormUrlEncoded
    @POST("pay/userPay")
    Observable<HttpResult<PayindexVo>> userPay(@Field("orderId") int orderId, @Field("type") int type);

    /** Sends the SMS code of a card payment. */
    @FormUrlEncoded
    @POST("pay/smsCode")
    Observable<HttpResult<MapResult<BaseVo>>> getSmsCode(@Field("infoId") int infoId);

    @FormUrlEncoded
    @POST("pay/confirm")
    Observable<HttpResult<MapResult<BaseVo>>> confirmPay(@Field("infoId") int infoId, @Field("smsCode") String smsCode);

    @GET("order/logisticsInfo")
    Observable<HttpResult<ExpressVo>> logisticsInfo(@Query("orderId") String orderId);

    @FormUrlEncoded
    @POST("order/saveLogistics")
    Observable<HttpResult<Object>> saveLogistics(@Field("orderId") String orderId, @Field("logisticsNumber") String logisticsNumber,
                                                 @Field("company") int company);

    // ======== 消息 / 客服 ========

    @GET("message/list")
    Observable<HttpResult<List<MessageVo>>> getUserMessages(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("message/detail")
    Observable<HttpResult<MessageVo>> getUserMessageDetail(@Query("id") String id);

    @FormUrlEncoded
    @POST("support/feedback")
    Observable<HttpResult<Object>> feedback(@Field("content") String content);

    @GET("support/serviceInfo")
    Observable<HttpResult<ServiceVo>> serviceInfo();

    /** data.href: the official-account QR image. */
    @GET("support/hrefInfo")
    Observable<HttpResult<JsonObject>> getHrefInfo();

    // ======== 计算器 ========

    /** data.afterTax */
    @GET("calc/salaryTax")
    Observable<HttpResult<JsonObject>> salaryTax(@Query("salary") String salary, @Query("insurance") String insurance);

    /** data.afterTax */
    @GET("calc/personalTax")
    Observable<HttpResult<JsonObject>> personalTax(@Query("bonus") String bonus);

    /** data.afterTax */
    @GET("calc/laborTax")
    Observable<HttpResult<JsonObject>> laborTax(@Query("amount") String amount);

    /** data.gainMoney */
    @GET("calc/manage")
    Observable<HttpResult<JsonObject>> manage(@Query("amount") String amount, @Query("rate") String rate, @Query("month") int month);

    // ======== 壳首页 / 记账本 ========

    @GET("shell/homeInfo")
    Observable<HttpResult<PackHomeVo>> packHomeInfo();

    @GET("shell/newsDetail")
    Observable<HttpResult<NewsVo>> newsDetail(@Query("id") String id);

    @GET("shell/tallyInfo")
    Observable<HttpResult<HomeVo>> tallyInfo();

    /** type 0 = expense, 1 = income. */
    @FormUrlEncoded
    @POST("shell/saveTally")
    Observable<HttpResult<Object>> saveTally(@Field("type") int type, @Field("tabName") String tabName,
                                             @Field("money") String money, @Field("time") String time);
}
