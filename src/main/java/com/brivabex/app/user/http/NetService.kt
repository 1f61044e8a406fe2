/*
 * Declares the app's backend HTTP calls for Retrofit, which builds the implementation and turns
 * each suspend function into one request whose response body is converted into the bean named as
 * its return type. Paths come from NetUrls constants, so changing an endpoint there changes it
 * here. Calls use three styles: form-encoded POST with @Field values, GET with @Query values, or
 * POST with a RequestBody the caller builds in full. Most calls take the session's api_token as an
 * ordinary parameter rather than a header, so callers pass it on each call. Every function is
 * suspend and must be called from a coroutine.
 */
package com.brivabex.app.user.http

import com.brivabex.app.user.bean.ActivityJiLu
import com.brivabex.app.user.bean.BabyBindCardList
import com.brivabex.app.user.bean.BabyInfo
import com.brivabex.app.user.bean.BabyList
import com.brivabex.app.user.bean.BabyRelation
import com.brivabex.app.user.bean.BusinessTypeList
import com.brivabex.app.user.bean.CardOrder
import com.brivabex.app.user.bean.CheckLogs
import com.brivabex.app.user.bean.CityList
import com.brivabex.app.user.bean.CouponList
import com.brivabex.app.user.bean.CourseDetail
import com.brivabex.app.user.bean.CourseList
import com.brivabex.app.user.bean.CourseOrderDetailInfo
import com.brivabex.app.user.bean.CourseSearchList
import com.brivabex.app.user.bean.CourseTranscriptInfo
import com.brivabex.app.user.bean.CreateOrder
import com.brivabex.app.user.bean.DataBase
import com.brivabex.app.user.bean.ElectronicPhotoList
import com.brivabex.app.user.bean.EvaluationDetail
import com.brivabex.app.user.bean.EvaluationList
import com.brivabex.app.user.bean.HomeActivity
import com.brivabex.app.user.bean.HomeActivityDetail
import com.brivabex.app.user.bean.HomeKeChengDetail
import com.brivabex.app.user.bean.HomeKeChengList
import com.brivabex.app.user.bean.HomeKeChengPaiQi
import com.brivabex.app.user.bean.HomeKeChengTaoCan
import com.brivabex.app.user.bean.HomeLineList
import com.brivabex.app.user.bean.HomeLineNo
import com.brivabex.app.user.bean.HomeNotify
import com.brivabex.app.user.bean.HomeNotifyDetail
import com.brivabex.app.user.bean.HomeQuanYiCardDetail
import com.brivabex.app.user.bean.HomeQuanYiCardList
import com.brivabex.app.user.bean.HomeSlide
import com.brivabex.app.user.bean.HomeTaoCanDetail
import com.brivabex.app.user.bean.HomeTaoCanList
import com.brivabex.app.user.bean.HomeTaoCanOrder
import com.brivabex.app.user.bean.MsgList
import com.brivabex.app.user.bean.MyBaoMingJiLu
import com.brivabex.app.user.bean.MyCardDetail
import com.brivabex.app.user.bean.MyCardHeXiao
import com.brivabex.app.user.bean.MyCardList
import com.brivabex.app.user.bean.MyJiFenList
import com.brivabex.app.user.bean.MyLesson
import com.brivabex.app.user.bean.MyLessonDetail
import com.brivabex.app.user.bean.MyYuE
import com.brivabex.app.user.bean.MyYuEMingXi
import com.brivabex.app.user.bean.OrderCancelReason
import com.brivabex.app.user.bean.OrderDetailBuy
import com.brivabex.app.user.bean.OrderDetailHeXiao
import com.brivabex.app.user.bean.OrderListBuy
import com.brivabex.app.user.bean.OrderListCheck
import com.brivabex.app.user.bean.OrderListCourse
import com.brivabex.app.user.bean.PayInfoAli
import com.brivabex.app.user.bean.PayInfoWx
import com.brivabex.app.user.bean.Register
import com.brivabex.app.user.bean.ShangPinDetail
import com.brivabex.app.user.bean.ShangPinList
import com.brivabex.app.user.bean.ShopBangDing
import com.brivabex.app.user.bean.ShopHome
import com.brivabex.app.user.bean.SiteConfig
import com.brivabex.app.user.bean.StudentInfo
import com.brivabex.app.user.bean.UpDataModel
import com.brivabex.app.user.bean.UserCoupon
import com.brivabex.app.user.bean.UserInfo
import com.brivabex.app.user.bean.VerifyPay
import com.brivabex.app.user.bean.WxLogin
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NetService {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST(NetUrls.doLogin)
    suspend fun doLogin(
        @Field("api_token") api_token: String,
        @Field("account") account: String,
        @Field("password") password: String
    ): Register

    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST(NetUrls.codeLogin)
    suspend fun codeLogin(
        @Field("phone") phone: String,
        @Field("code") code: String
    ): Register

    /**
     * 微信登录
     */
    @GET(NetUrls.wxLogin)
    suspend fun wxLogin(
        @Query("code") code: String,
        @Query("type") type: String
    ): WxLogin

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST(NetUrls.sendSms)
    suspend fun sendSms(
        @Field("api_token") api_token: String,
        @Field("mobile") mobile: String
    ): DataBase

    /**
     * 首页活动
     */
    @GET(NetUrls.activityList)
    suspend fun activityList(
        @Query("city_code") city_code: String,
        @Query("page") page: Int
    ): HomeActivity


    /**
     * 活动详情
     */
    @FormUrlEncoded
    @POST(NetUrls.activityInfo)
    suspend fun activityInfo(
        @Field("api_token") api_token: String,
        @Field("activity_id") activity_id: String,
        @Field("location") location: String
    ): HomeActivityDetail


    /**
     * 添加宝宝信息
     */
    @FormUrlEncoded
    @POST(NetUrls.saveBaby)
    suspend fun saveBaby(
        @Field("api_token") api_token: String,
        @Field("name") name: String, //宝宝名字
        @Field("sex") sex: String, //性别
        @Field("relation") relation: String, //与宝宝关系
        @Field("age") age: String, //年龄
        @Field("header") header: String, //头像
        @Field("baby_id") baby_id: String,//宝宝 id
        @Field("tags[]") tags: Array<String> //宝宝特征信息
    ): DataBase


    /**
     * 删除宝宝信息
     */
    @FormUrlEncoded
    @POST(NetUrls.deleteBaby)
    suspend fun deleteBaby(
        @Field("api_token") api_token: String,
        @Field("baby_id") baby_id: String
    ): DataBase

    /**
     * 宝宝信息
     */
    @GET(NetUrls.babyInfo)
    suspend fun babyInfo(
        @Query("api_token") api_token: String,
        @Query("baby_id") baby_id: String
    ): BabyInfo


    /**
     * 获取宝宝绑定的卡
     */
    @GET(NetUrls.getBabyCard)
    suspend fun getBabyCard(
        @Query("api_token") api_token: String,
        @Query("baby_id") baby_id: String
    ): BabyBindCardList


    /**
     * 获取城市列表
     */
    @FormUrlEncoded
    @POST(NetUrls.getCityList)
    suspend fun getCityList(@Field("api_token") api_token: String): CityList

    /**
     * 获取营业类型列表
     */
    @GET(NetUrls.businessList)
    suspend fun businessList(): BusinessTypeList

    /**
     * 获取场馆
     */
    @GET(NetUrls.nearShop)
    suspend fun nearShop(
        @Query("api_token") api_token: String,
        @Query("lon") lon: String,  //	经度
        @Query("lat") lat: String,  //纬度
        @Query("keywords") keywords: String?,  //场馆名
        @Query("city_code") city_code: String?, //	城市代码
    ): ShopHome


    /**
     * 搜索场馆
     */
    @FormUrlEncoded
    @POST(NetUrls.getShop)
    suspend fun getShop(
        @Field("api_token") api_token: String,
        @Field("location") location: String,  //	经度,纬度
        @Field("keywords") keywords: String,  //场馆名
        @Field("city_code") city_code: String, //城市代码
    ): ShopBangDing


    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST(NetUrls.orderPay)
    suspend fun orderPayWx(
        @Field("api_token") api_token: String,
        @Field("order_id") order_id: String,
        @Field("pay_way") pay_way: String,
        @Field("password") password: String
    ): PayInfoWx

    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST(NetUrls.orderPay)
    suspend fun orderPayAli(
        @Field("api_token") api_token: String,
        @Field("order_id") order_id: String,
        @Field("pay_way") pay_way: String,
        @Field("password") password: String
    ): PayInfoAli

    /**
     * 余额支付
     */
    @FormUrlEncoded
    @POST(NetUrls.orderPay)
    suspend fun orderPayBalance(
        @Field("api_token") api_token: String,
        @Field("order_id") order_id: String,
        @Field("pay_way") pay_way: String,
        @Field("password") password: String,
    ): DataBase


    /**
     * 首页轮播图
     */
    @GET(NetUrls.slideList)
    suspend fun slideList(): HomeSlide


    /**
     * 首页课程列表
     */
    @GET(NetUrls.lessonList)
    suspend fun lessonList(
        @Query("api_token") api_token: String,
        @Query("shop_id") shop_id: String, //场馆id
    ): HomeKeChengList


    /**
     * 课程详情
     */
    @FormUrlEncoded
    @POST(NetUrls.lessonInfo)
    suspend fun lessonInfo(
        @Field("api_token") api_token: String,
        @Field("lesson_shop_id") lesson_shop_id: String, //课程id
    ): HomeKeChengDetail


    /**
     * 课程信息--套餐信息
     */
    @FormUrlEncoded
    @POST(NetUrls.lessonComb)
    suspend fun lessonComb(
        @Field("api_token") api_token: String,
        @Field("lesson_shop") lesson_shop: String,
    ): HomeKeChengTaoCan

    /**
     * 获取课程排期
     */
    @FormUrlEncoded
    @POST(NetUrls.arrangeClasses)
    suspend fun arrangeClasses(
        @Field("api_token") api_token: String,
        @Field("classes_id") classes_id: String,
    ): HomeKeChengPaiQi

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST(NetUrls.createOrder)
    suspend fun createOrder(
        @Field("api_token") api_token: String,
        @Field("card_id") card_id: String,
        @Field("user_coupon") user_coupon: String,  //优惠券id
        @Field("num") num: String,  //购买数量
        @Field("activity_id") activity_id: String,  //报名活动时传
        @Field("remarks") remarks: String,  //备注
        @Field("baby_id") baby_id: String,
    ): CreateOrder

    /**
     * 组合套餐
     */
    @FormUrlEncoded
    @POST(NetUrls.combination)
    suspend fun combination(
        @Field("api_token") api_token: String,
        @Field("shop_id") shop_id: String, //场馆id
        @Field("page") page: String,
        @Field("limit") limit: String,
    ): HomeTaoCanList


    /**
     * 组合套餐详情
     */
    @FormUrlEncoded
    @POST(NetUrls.combInfo)
    suspend fun combInfo(
        @Field("api_token") api_token: String,
        @Field("combination_id") combination_id: String, //组合套餐id
    ): HomeTaoCanDetail


    /**
     * 组合套餐结算信息
     */
    @FormUrlEncoded
    @POST(NetUrls.combCheckOut)
    suspend fun combCheckOut(
        @Field("api_token") api_token: String,
        @Field("combination_id") combination_id: String, //组合套餐id
        @Field("user_coupon") user_coupon: String, //优惠券id
        @Field("num") num: String, //购买数量
    ): HomeTaoCanOrder


    /**
     * 权益卡结算信息
     */
    @FormUrlEncoded
    @POST(NetUrls.cardCheckOut)
    suspend fun cardCheckOut(
        @Field("api_token") api_token: String,
        @Field("card_id") card_id: String, //权益卡id
        @Field("user_coupon") user_coupon: String, //优惠券id
        @Field("num") num: String, //购买数量
    ): CardOrder


    /**
     * 提交组合套餐订单
     */
    @FormUrlEncoded
    @POST(NetUrls.subCombOrder)
    suspend fun subCombOrder(
        @Field("api_token") api_token: String,
        @Field("combination_id") combination_id: String,
        @Field("user_coupon") user_coupon: String, //优惠券id
        @Field("num") num: String, //购买数量
        @Field("activity_id") activity_id: String,
    ): CreateOrder


    /**
     * 删除活动记录
     */
    @FormUrlEncoded
    @POST(NetUrls.delActivityLog)
    suspend fun delActivityLog(
        @Field("api_token") api_token: String,
        @Field("activity_id") activity_id: String,
    ): DataBase

    /**
     * 核销记录
     */
    @GET(NetUrls.checkLogs)
    suspend fun checkLogs(
        @Query("api_token") api_token: String,
        @Query("user_card_id") user_card_id: String,
        @Query("page") page: String,
        @Query("limit") limit: String,
    ): CheckLogs



    /**
     * 报名活动
     */
    @FormUrlEncoded
    @POST(NetUrls.joinActivity)
    suspend fun joinActivity(
        @Field("api_token") api_token: String,
        @Field("activity_id") activity_id: String,
    ): DataBase


    /**
     * 获取权益卡列表
     */
    @POST(NetUrls.shopCard)
    suspend fun shopCard(@Body body: RequestBody): HomeQuanYiCardList


    /**
     * 权益卡详情
     */
    @FormUrlEncoded
    @POST(NetUrls.cardInfo)
    suspend fun cardInfo(
        @Field("api_token") api_token: String,
        @Field("card_id") card_id: String,
        @Field("longitude") longitude: String,
        @Field("latitude") latitude: String,
    ): HomeQuanYiCardDetail

    /**
     * 校验核销卡
     */
    @POST(NetUrls.checkCard)
    suspend fun checkCard(@Body body: RequestBody): DataBase

    /**
     * 核销卡
     */
    @POST(NetUrls.checkSure)
    suspend fun checkSure(@Body body: RequestBody): MyCardHeXiao

    /**
     * 班车专线
     */
    @GET(NetUrls.lineInfo)
    suspend fun lineInfo(@Query("api_token") api_token: String): HomeLineList

    /**
     * 班车专线-专线号
     */
    @GET(NetUrls.lineNo)
    suspend fun lineNo(@Query("api_token") api_token: String): HomeLineNo


    /**
     * 消息通知
     */
    @GET(NetUrls.notifyList)
    suspend fun notifyList(): HomeNotify

    /**
     * 消息通知详情
     */
    @GET(NetUrls.notifyInfo)
    suspend fun notifyInfo(@Query("message_id") message_id: String): HomeNotifyDetail

    /**
     * 更换手机号
     */
    @FormUrlEncoded
    @POST(NetUrls.changePhone)
    suspend fun changePhone(
        @Field("api_token") api_token: String,
        @Field("password") password: String,
        @Field("mobile") mobile: String,
        @Field("code") code: String
    ): DataBase

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST(NetUrls.updateInfo)
    suspend fun updateInfo(
        @Field("api_token") api_token: String,
        @Field("user_name") user_name: String,
        @Field("sex") sex: String,
        @Field("avatar") avatar: String,
        @Field("old_password") old_password: String,
        @Field("password") password: String,
        @Field("repassword") repassword: String,
    ): DataBase

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST(NetUrls.settingAccount)
    suspend fun settingAccount(
        @Field("api_token") api_token: String,
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("password") password: String,
        @Field("repassword") repassword: String,
        @Field("shop") shop: String
    ): Register


    /**
     * 绑定手机
     */
    @FormUrlEncoded
    @POST(NetUrls.bindMobile)
    suspend fun bindMobile(
        @Field("api_token") api_token: String,
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("shop") shop: String
    ): Register

    /**
     * 用户信息
     */
    @GET(NetUrls.userInfo)
    suspend fun userInfo(@Query("api_token") api_token: String): UserInfo

    /**
     * 电子照片列表
     */
    @POST(NetUrls.electronicPhotoList)
    suspend fun electronicPhotoList(@Body body: RequestBody): ElectronicPhotoList

    /**
     * 课程列表
     */
    @POST(NetUrls.courselist)
    suspend fun courselist(@Body body: RequestBody): CourseList

    /**
     * 课程详情
     */
    @POST(NetUrls.courseDetail)
    suspend fun courseDetail(@Body body: RequestBody): CourseDetail

    /**
     * 课程时间查询
     */
    @POST(NetUrls.courseTimeQuery)
    suspend fun courseTimeQuery(@Body body: RequestBody): CourseSearchList

    /**
     * 学生信息
     */
    @POST(NetUrls.studentInfo)
    suspend fun studentInfo(@Body body: RequestBody): StudentInfo

    /**
     * 评论详情
     */
    @POST(NetUrls.evaluationDetail)
    suspend fun evaluationDetail(@Body body: RequestBody): EvaluationDetail

    /**
     * 评论列表
     */
    @POST(NetUrls.evaluationList)
    suspend fun evaluationList(@Body body: RequestBody): EvaluationList

    /**
     * 发表评论
     */
    @POST(NetUrls.commitEvaluation)
    suspend fun commitEvaluation(@Body body: RequestBody): DataBase

    /**
     * 用户余额
     */
    @GET(NetUrls.userShopBalance)
    suspend fun userShopBalance(@Query("api_token") api_token: String): MyYuE

    /**
     * 用户余额明细
     */
    @GET(NetUrls.balanceRecord)
    suspend fun balanceRecord(
        @Query("api_token") api_token: String,
        @Query("shop") shop: String
    ): MyYuEMingXi

    /**
     * 用户积分
     */
    @GET(NetUrls.pointsRecord)
    suspend fun pointsRecord(@Query("api_token") api_token: String): MyJiFenList

    /**
     * 优惠卷-礼品卷
     */
    @GET(NetUrls.couponList)
    suspend fun couponList(
        @Query("api_token") api_token: String,
        @Query("status") status: String
    ): CouponList

    /**
     * 删除优惠卷-礼品卷
     */
    @GET(NetUrls.deleteCoupon)
    suspend fun deleteCoupon(
        @Query("api_token") api_token: String,
        @Query("user_coupon") user_coupon: String
    ): DataBase

    /**
     * 用户活动记录
     */
    @GET(NetUrls.userActivity)
    suspend fun userActivity(
        @Query("api_token") api_token: String,
        @Query("page") page: Int
    ): ActivityJiLu

    /**
     * 用户可用优惠券
     */
    @FormUrlEncoded
    @POST(NetUrls.userCoupon)
    suspend fun userCoupon(
        @Field("api_token") api_token: String,
        @Field("goods_id") goods_id: String,
        @Field("all_amount") all_amount: String,
        @Field("goods_type") goods_type: String
    ): UserCoupon


    /**
     * 用户权益卡列表
     */
    @POST(NetUrls.userCardList)
    suspend fun userCardList(@Body body: RequestBody): MyCardList

    /**
     * 用户权益卡详情
     */
    @GET(NetUrls.userCardInfo)
    suspend fun userCardInfo(
        @Query("api_token") api_token: String,
        @Query("user_card_id") user_card_id: String
    ): MyCardDetail

    /**
     * 用户报名记录
     */
    @FormUrlEncoded
    @POST(NetUrls.classUsers)
    suspend fun classUsers(
        @Field("api_token") api_token: String,
        @Field("status") status: String,
        @Field("page") page: String,
        @Field("limit") limit: String
    ): MyBaoMingJiLu

    /**
     * 用户课程列表
     */
    @GET(NetUrls.userLesson)
    suspend fun userLesson(
        @Query("api_token") api_token: String,
        @Query("page") page: String,
        @Query("limit") limit: String
    ): MyLesson


    /**
     * 删除报名记录
     */
    @FormUrlEncoded
    @POST(NetUrls.delClassUser)
    suspend fun delClassUser(
        @Field("api_token") api_token: String,
        @Field("class_user") class_user: String
    ): DataBase

    /**
     * 用户课程详情
     */
    @FormUrlEncoded
    @POST(NetUrls.lessonClasses)
    suspend fun lessonClasses(
        @Field("api_token") api_token: String,
        @Field("lesson_joiner_id") lesson_joiner_id: String
    ): MyLessonDetail

    /**
     * 首页商品列表
     */
    @GET(NetUrls.goodsList)
    suspend fun goodsList(
        @Query("api_token") api_token: String,
        @Query("page") page: String,
        @Query("limit") limit: String
    ): ShangPinList

    /**
     * 字典查询
     */
    @FormUrlEncoded
    @POST(NetUrls.findDict)
    suspend fun babyRelation(
        @Field("api_token") api_token: String,
        @Field("name") name: String
    ): BabyRelation

    /**
     * 宝宝列表
     */
    @GET(NetUrls.babyList)
    suspend fun babyList(@Query("api_token") api_token: String): BabyList

    /**
     * 商品详情
     */
    @FormUrlEncoded
    @POST(NetUrls.goodsInfo)
    suspend fun goodsInfo(
        @Field("api_token") api_token: String,
        @Field("goods_id") goods_id: String
    ): ShangPinDetail

    /**
     * 成绩列表
     */
    @POST(NetUrls.transcriptList)
    suspend fun transcriptList(@Body body: RequestBody): CourseTranscriptInfo


    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST(NetUrls.userOrderList)
    suspend fun userOrderList(
        @Field("api_token") api_token: String,
        @Field("status") status: String,
        @Field("page") page: String,
        @Field("limit") limit: String
    ): OrderListBuy

    /**
     * 线下订单列表
     */
    @GET(NetUrls.checkOrderList)
    suspend fun checkOrderList(
        @Query("api_token") api_token: String,
        @Query("status") status: String,
        @Query("page") page: String,
        @Query("limit") limit: String
    ): OrderListCheck

    /**
     * 课程订单列表
     */
    @POST(NetUrls.courseOrderList)
    suspend fun courseOrderList(@Body body: RequestBody): OrderListCourse


    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST(NetUrls.userOrderInfo)
    suspend fun userOrderInfo(
        @Field("api_token") api_token: String,
        @Field("order_id") order_id: String
    ): OrderDetailBuy


    /**
     * 订单详情-核销码
     */
    @GET(NetUrls.checkOrderInfo)
    suspend fun checkOrderInfo(
        @Query("api_token") api_token: String,
        @Query("check_id") check_id: String
    ): OrderDetailHeXiao

    /**
     * 课程订单详情
     */
    @POST(NetUrls.courseOrderDetail)
    suspend fun courseOrderDetail(@Body body: RequestBody): CourseOrderDetailInfo

    /**
     * 取消订单原因
     */
    @FormUrlEncoded
    @POST(NetUrls.cancelReason)
    suspend fun cancelReason(@Field("api_token") api_token: String): OrderCancelReason

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST(NetUrls.cancelOrder)
    suspend fun cancelOrder(
        @Field("api_token") api_token: String,
        @Field("order_id") order_id: String,
        @Field("reason") reason: String
    ): DataBase


    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST(NetUrls.delOrder)
    suspend fun delOrder(
        @Field("api_token") api_token: String,
        @Field("order_id") order_id: String
    ): DataBase


    /**
     * 取消预约
     */
    @FormUrlEncoded
    @POST(NetUrls.cancelBook)
    suspend fun cancelBook(
        @Field("api_token") api_token: String,
        @Field("class_user") class_user: String
    ): DataBase

    /**
     * 站内信列表
     */
    @FormUrlEncoded
    @POST(NetUrls.message)
    suspend fun message(
        @Field("api_token") api_token: String,
        @Field("page") page: String,
        @Field("limit") limit: String
    ): MsgList


    /**
     * 删除站内信
     */
    @FormUrlEncoded
    @POST(NetUrls.delMsg)
    suspend fun delMsg(
        @Field("api_token") api_token: String,
        @Field("msg_id") msg_id: String
    ): DataBase

    /**
     * 验证支付
     */
    @FormUrlEncoded
    @POST(NetUrls.verifyPay)
    suspend fun verifyPay(
        @Field("api_token") api_token: String,
        @Field("order_id") order_id: String
    ): VerifyPay

    /**
     * 站点配置
     */
    @FormUrlEncoded
    @POST(NetUrls.siteConfig)
    suspend fun siteConfig(@Field("api_token") api_token: String): SiteConfig


    /**
     * APK更新接口
     */
    @GET(NetUrls.apkUpdate)
    suspend fun apkUpdate(@Query("api_token") api_token: String): UpDataModel

    /**
     * 绑定宝宝
     */
    @FormUrlEncoded
    @POST(NetUrls.bindBaby)
    suspend fun bindBaby(
        @Field("api_token") api_token: String,
        @Field("user_card") user_card: String,
        @Field("baby_id") baby_id: String
    ): DataBase

    /**
     * 删除卡
     */
    @FormUrlEncoded
    @POST(NetUrls.delCard)
    suspend fun delCard(
        @Field("api_token") api_token: String,
        @Field("user_card") user_card: String
    ): DataBase
}
