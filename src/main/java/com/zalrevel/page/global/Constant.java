/*
 * Collects shared values for the app: flags for the kind of space, payment state, and the string
 * keys used for request parameters, extras and dates. Most entries are final constants, but RMB,
 * orderId and discountAmount are mutable statics shared by every class that reads them.
 */
package com.zalrevel.page.global;

/**  
 * 全局常量定义类
 */
public class Constant {

    /**
     * 是否自营空间
     */
    public static final boolean OPEN_DESK = true;
    /**
     * 是否第三方空间
     */
    public static final boolean INDEPENDENT_SPACE = false;

    /************ 支付相关信息 *********/
    /**
     * 人民币符号
     */
    public static String RMB = "\u00a5";
    /**
     * 订单号
     */
    public static String orderId = "";
    /**
     * 优惠金额
     */
    public static String discountAmount = "";


    /****************** 请求相关参数 *******************/
    // 公共参数
    public static final String PAGE = "Page";
    /**
     * Callers send the literal values, not the Java names, as request keys, so changing a value
     * changes what the server receives.
     */
    public static final String ROWS = "Rows";
    public static final String ID = "Id";
    public static final String STATUS = "Status";
    public static final String PROPERTY_NAME = "Name";
    public static final String SORT_PROPERTY = "SortProperty";
    public static final String SORT_DIRECTION = "SortDirection";
    /**
     * Value intended for the SORT_DIRECTION key; only the ascending direction has a constant here.
     */
    public static final String DIRECTION_ASC = "asc";
    public static final String MOBILE = "Mobile";
    public static final String TITLE = "Title";
    public static final String START_DATE = "StartDate";
    public static final String END_DATE = "EndDate";
    public static final String SPACE_TYPE = "SpactType";
    public static final String SPACE_ID = "SpaceId";
    public static final String IS_ZALREVEL = "isZalrevel";
    public static final String PROTOCOL = "protocol";
    public static final String PROTOCOL_TYPE = "protocolType";
    public static final String MINE_TIP = "mineTip";

    /**
     * Key text uses a capital ID; map and extra lookups are case-sensitive, so readers must use
     * this exact spelling.
     */
    public static final String ORDER_ID = "orderID";

    public static final String UPDATE_USER_TYPE = "type";

    // 日期
    public static final String STARTDATE = "2015-02-01 00:00:00.000";
    /**
     * Both dates use year-month-day hour:minute:second.millis, so any parser must accept the
     * three-digit fraction.
     */
    public static final String ENDDATE = "2016-05-17 00:00:00.000";

    // web -view
    public static final String WEB_VIEW_URL = "webViewUrl";

    public static final String EMPLOYEE = "employee";
    public static final String ORDER_DETAILS = "orderDetails";
    public static final String ORDER_PAYS = "pays";


    //支付
    public static final String DISCOUNT_AMOUNT = "discountAmount";


}
