/*
 * Holds the absolute endpoint URLs the app calls, each built at compile time by appending a path
 * to BASE_URL. Every constant is a full URL string, not a relative path. The same BASE_URL is also
 * the base URL RetrofitFactory gives Retrofit, and its server interceptor may swap scheme, host
 * and port at request time while keeping these paths.
 */
package com.brivabex.app.user.http

object NetUrls {

    /**
     * Ends with a slash so that each appended path such as "api/userInfo" forms a well-formed URL,
     * and Retrofit's baseUrl also requires the trailing slash. Every constant below is const, so
     * changing this value changes them all; callers compiled against the old values keep the
     * inlined strings until they are rebuilt.
     */
    const val BASE_URL: String = "https://api.sample-app.example/"

    /**
     * Most endpoints live under "api/"; for example, userInfo resolves to BASE_URL followed by
     * api/userInfo. Property names usually match the path segment but not always, so search by
     * path when matching a server route.
     */
    const val userInfo = BASE_URL + "api/userInfo"
    const val siteConfig = BASE_URL + "api/siteConfig"

    const val doLogin = BASE_URL + "api/doLogin"
    const val codeLogin = BASE_URL + "api/codeLogin"
    const val wxLogin = BASE_URL + "api/wxLogin"
    const val bindMobile = BASE_URL + "api/bindMobile"

    const val getCityList = BASE_URL + "api/getCityList"
    const val getShop = BASE_URL + "api/getShop"
    const val shopCard = BASE_URL + "api/shopCard"
    const val cardInfo = BASE_URL + "api/cardInfo"
    const val nearShop = BASE_URL + "api/nearShop"

    const val userCardList = BASE_URL + "api/userCardList"
    const val userCardInfo = BASE_URL + "api/userCardInfo"
    const val checkCard = BASE_URL + "api/checkCard"

    const val delCard = BASE_URL + "api/delCard"

    const val combInfo = BASE_URL + "api/combInfo"
    const val combCheckOut = BASE_URL + "api/combCheckOut"
    const val cardCheckOut = BASE_URL + "api/cardCheckOut"
    const val userCoupon = BASE_URL + "api/userCoupon"
    const val verifyPay = BASE_URL + "api/verifyPay"

    const val couponList = BASE_URL + "api/couponList"
    /**
     * Here the property names differ from the server paths: courselist maps to course_sort_list
     * and courseDetail maps to course_info.
     */
    const val courselist = BASE_URL + "api/course_sort_list"
    const val courseDetail = BASE_URL + "api/course_info"

    const val userLesson = BASE_URL + "api/userLesson"
    const val checkOrderList = BASE_URL + "api/checkOrderList"
    const val courseOrderList = BASE_URL + "api/courseOrderList"

    const val lessonInfo = BASE_URL + "api/lessonInfo"
    const val userOrderInfo = BASE_URL + "api/userOrderInfo"
    /**
     * courseOrderDetail points at courseOrderInfo, not at a path named courseOrderDetail.
     */
    const val courseOrderDetail = BASE_URL + "api/courseOrderInfo"

    const val userOrderList = BASE_URL + "api/userOrderList"
    const val checkOrderInfo = BASE_URL + "api/checkOrderInfo"
    const val delOrder = BASE_URL + "api/delOrder"
    const val checkSure = BASE_URL + "api/checkSure"
    const val cancelReason = BASE_URL + "api/cancelReason"
    const val cancelOrder = BASE_URL + "api/cancelOrder"

    const val lineInfo = BASE_URL + "api/lineInfo"
    const val classSchedule = BASE_URL + "api/classSchedule"
    const val classUsers = BASE_URL + "api/classUsers"

    const val delActivityLog = BASE_URL + "api/delActivityLog"

    const val goodsInfo = BASE_URL + "api/goodsInfo"
    const val userActivity = BASE_URL + "api/userActivity"

    const val notifyInfo = BASE_URL + "api/notifyInfo"

    const val settingAccount = BASE_URL + "api/settingAccount"
    const val pointsRecord = BASE_URL + "api/pointsRecord"
    const val message = BASE_URL + "api/message"

    const val getUserExperienceCoupon = BASE_URL + "api/getUserExperienceCoupon"
    const val userShopBalance = BASE_URL + "api/userShopBalance"

    const val balanceRecord = BASE_URL + "api/balanceRecord"

    /**
     * findDict, ossUpload and sendSms sit at the root of BASE_URL, not under "api/".
     */
    const val findDict = BASE_URL + "findDict"
    const val ossUpload = BASE_URL + "ossUpload"

    const val updateInfo = BASE_URL + "api/updateInfo"

    /**
     * This block uses snake_case server paths whose names do not match the properties; for
     * example, commitEvaluation targets comment_teacher and evaluationList targets comments.
     */
    const val transcriptList = BASE_URL + "api/grade_list_for_student"
    const val commitEvaluation = BASE_URL + "api/comment_teacher"
    const val courseTimeQuery = BASE_URL + "api/yet_course"
    const val electronicPhotoList = BASE_URL + "api/picture_list"
    const val evaluationList = BASE_URL + "api/comments"
    const val evaluationDetail = BASE_URL + "api/comment_info"

    const val sendSms = BASE_URL + "sendSms"

    const val activityList = BASE_URL + "api/activityList"
    const val activityInfo = BASE_URL + "api/activityInfo"
    const val slideList = BASE_URL + "api/slideList"
    const val createOrder = BASE_URL + "api/createOrder"
    const val orderPay = BASE_URL + "api/orderPay"


    /**
     * The property is named apkUpdate, but the path it resolves to is api/latestVersion.
     */
    const val apkUpdate = BASE_URL + "api/latestVersion"


    const val businessList = BASE_URL + "api/businessList"
    const val babyList = BASE_URL + "api/babyList"
    const val babyInfo = BASE_URL + "api/babyInfo"
    const val bookBaby = BASE_URL + "api/bookBaby"
    const val cancelBook = BASE_URL + "api/cancelBook"
    const val bookSection = BASE_URL + "api/bookSection"

    const val deleteCoupon = BASE_URL + "api/deleteCoupon"
    const val lineNo = BASE_URL + "api/lineNo"
    const val changePhone = BASE_URL + "api/changePhone"
    const val studentInfo = BASE_URL + "api/studentInfo"
    const val saveBaby = BASE_URL + "api/saveBaby"
    const val deleteBaby = BASE_URL + "api/deleteBaby"
    const val getBabyCard = BASE_URL + "api/getBabyCard"
    const val delMsg = BASE_URL + "api/delMsg"
    const val lessonList = BASE_URL + "api/lessonList"
    const val notifyList = BASE_URL + "api/notifyList"
    const val goodsList = BASE_URL + "api/goodsList"
    const val bindBaby = BASE_URL + "api/bindBaby"
    const val combination = BASE_URL + "api/combination"
    const val lessonClasses = BASE_URL + "api/lessonClasses"
    const val lessonComb = BASE_URL + "api/lessonComb"
    const val subCombOrder = BASE_URL + "api/subCombOrder"
    const val canJoin = BASE_URL + "api/canJoin"
    const val joinActivity = BASE_URL + "api/joinActivity"
    const val checkLogs = BASE_URL + "api/checkLogs"
    const val arrangeClasses = BASE_URL + "api/arrangeClasses"
    /**
     * delClassUser sits under api/ like the rest of this last block and shares BASE_URL with every
     * other constant.
     */
    const val delClassUser = BASE_URL + "api/delClassUser"
}
