/*
 * Resolves a request tag into the full address and, for some tags, the HTTP verb of one server
 * call. The enum supplies the tags, the static constants hold relative api/ paths with the device
 * suffix already joined, and interfaceConfigByHttpTag switches on a tag to fill a fresh map keyed
 * by InterfaceUrlStr and sometimes InterfaceQueryType. Most branches build HttpConfig.ROOTURL,
 * then a path constant, then the current user token. The login and GAMS branches build their URLs
 * differently. A tag with no case falls through to empty strings. main prints a few resolved maps
 * around session changes on the shared HttpHelper.
 */
package framework.znet;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each request tag to the URL and HTTP method the caller should use, returned as a small map
 * by interfaceConfigByHttpTag.
 */
public class InterfaceConfig {


	/**
	 * Each constant is a lookup key for interfaceConfigByHttpTag, and every constant except
	 * HttpHelperTagSAll has its own case there. A constant with no case reaches the default branch
	 * and resolves to empty strings, so a new tag needs both a constant here and a case below,
	 * usually with a new path constant too. Tag names do not always match their paths: the
	 * Collection tags resolve to the Focus paths, and HTTPHelperTag_CheckUnpaidOrder resolves to
	 * an api/Orders path.
	 */
	public enum HttpHelperTag {
		HTTPHelperTag_LOGIN,
		HTTPHelperTag_ChangePassword,
		HTTPHelperTag_ResetPassword,
		HTTPHelperTag_Register,
		HTTPHelperTag_GetUserInfo,
		HTTPHelperTag_UploadAvatar, 
		HTTPHelperTag_Update,
		HTTPHelperTag_Users_SendValidCode,
		HTTPHelperTag_Users_SetUserMessageConfig,
		
		
		HTTPHelperTag_Spaces_GetIndex,
		HTTPHelperTag_GetOne,
		HTTPHelperTag_Users_JudgeIsRentUser,
		HTTPHelperTag_GetSpaceList,
		HTTPHelperTag_GetIsNotZalrevelSpaceList,
		HTTPHelperTag_GetAllSpaceList,
		HTTPHelperTag_GetSpaceNameList,
		HTTPHelperTag_GetActiveSpaceList,
		HTTPHelperTag_GetCustomOfficeList,
		HTTPHelperTag_GetIndustryList,
		HTTPHelperTag_GetZalrevelPartnerList, 
		HTTPHelperTag_GetZalrevelPartnerInfo,
		HTTPHelperTag_GetSpaceHotList,
		HTTPHelperTag_GetCollectionSpaceList,
		HTTPHelperTag_AddVisitAppointment,
		HTTPHelperTag_AddCustomOfficeInfo,
		HTTPHelperTag_GetSpaceCell,
		HTTPHelperTag_Spaces_GetSpaceComment,
		HTTPHelperTag_Spaces_AddToCollection,
		HTTPHelperTag_Spaces_DeleteCollection,
		HTTPHelperTag_GetUserSpaceList,
		HTTPHelperTag_ChangeStatus,
		HTTPHelperTag_AddSpace,
		HTTPHelperTag_GetMySpace,
		HTTPHelperTag_ModifySpace,
		HTTPHelperTag_DeleteSpace,
		HTTPHelperTag_AddSpaceCell,
		HTTPHelperTag_ModifySpaceCell,
		HTTPHelperTag_DeleteSpaceCell,
		HTTPHelperTag_Orders_Add,
		HTTPHelperTag_Orders_Pay,
		HTTPHelperTag_Orders_GetList,
		HTTPHelperTag_Orders_Count,
		HTTPHelperTag_Orders_GetOne,
		HTTPHelperTag_Orders_AddComment,
		HTTPHelperTag_ZZURL_FeedBack_Add,
		HTTPHelperTag_Orders_GetNotCommentedList,
		HTTPHelperTag_Orders_CheckDiscount, 
		HTTPHelperTag_CheckUnpaidOrder,
		HTTPHelperTag_System_GetAreas,
		HTTPHelperTag_System_GetCities,
		HTTPHelperTag_System_GetSubways,
		HTTPHelperTag_System_GetTradeAreas,
		HTTPHelperTag_System_GetPayAccounts,
		HTTPHelperTag_System_GetProtocol,
		HTTPHelperTag_System_SysUpdate,
		HTTPHelperTag_Cart_Add,
		HTTPHelperTag_Cart_GetCartList,
		HTTPHelperTag_Cart_Delete,
		HTTPHelperTag_Cart_SettleAccount,
		HTTPHelperTag_Files_Upload,
		HTTPHelperTag_Feedback_Add,
		HTTPHelperTag_GetSpaceCellType,
		HttpHelperTagSAll,
		HttpGamsToken
		
	}

	/**
	 * Key for the verb string in the returned map. Only the GET branches, the HttpGamsToken branch
	 * and the default branch put this key, so for all other tags it is absent.
	 */
	public static final String InterfaceQueryType = "InterfaceQueryType";
	/**
	 * Value stored under InterfaceQueryType by the read-style branches, for example GetUserInfo
	 * and the System lookups.
	 */
	public static final String InterfaceQueryType_GET = "GET";
	/**
	 * Stored only by the HttpGamsToken branch. Tags such as Orders_Add or Cart_Add store no verb
	 * at all, rather than storing POST.
	 */
	public static final String InterfaceQueryType_POST = "POST";
	
	/**
	 * Key for the full URL in the returned map. Every branch puts it, and the default branch puts
	 * an empty string.
	 */
	public static final String InterfaceUrlStr = "InterfaceUrlStr";

	 /**
	  * The DeviceType suffix is joined once, when the class initialises, so each constant is path
	  * + DeviceType. The per-user token is not part of these constants; it is appended later, per
	  * call.
	  */
	 public static final String ZZLOGINURL = "api/Users/Login"+HttpConfig.DeviceType;
	 public static final String ZZURL_ChangePassword = "api/Users/ChangePassword"+HttpConfig.DeviceType;
	 public static final String ZZURL_ResetPassword = "api/Users/ResetPassword"+HttpConfig.DeviceType;
	 public static final String ZZURL_Register = "api/Users/Register"+HttpConfig.DeviceType;
	 public static final String ZZURL_GetUserInfo = "api/Users/GetUserInfo"+HttpConfig.DeviceType;
	 public static final String ZZURL_UploadAvatar = "api/Users/UploadAvatar"+HttpConfig.DeviceType; 
	 public static final String ZZURL_Update = "api/Users/Update"+HttpConfig.DeviceType;
	 public static final String ZZURL_Users_SendValidCode = "api/Users/SendValidCode"+HttpConfig.DeviceType;
	 public static final String ZZURL_Users_SetUserMessageConfig = "api/Users/SetUserMessageConfig"+HttpConfig.DeviceType;
	 public static final String ZZURL_Spaces_GetIndex = "api/Spaces/GetIndex"+HttpConfig.DeviceType;
	 /**
	  * The constant name says GetUserGetOne, but the path is api/Spaces/GetOne.
	  * HTTPHelperTag_GetOne uses it, while HTTPHelperTag_Orders_GetOne uses ZZURL_Orders_GetOne
	  * instead.
	  */
	 public static final String ZZURL_GetUserGetOne = "api/Spaces/GetOne"+HttpConfig.DeviceType;
	 /**
	  * The path sits under api/Users even though the constant is grouped among the Spaces paths.
	  * It is resolved with the GET verb.
	  */
	 public static final String ZZURL_User_JudgeIsRentUser = "api/Users/JudgeIsRentUser"+HttpConfig.DeviceType;
	 public static final String ZZURL_GetSpaceList = "api/Spaces/GetSpaceList"+HttpConfig.DeviceType;
	 public static final String ZZURL_GetIsNotZalrevelSpaceList = "api/Spaces/GetIsNotZalrevelSpaceList"+HttpConfig.DeviceType;
	 public static final String ZZURL_GetAllSpaceList = "api/Spaces/GetAllSpaceList"+HttpConfig.DeviceType;
	 public static final String ZZURL_GetSpaceNameList = "api/Spaces/GetSpaceNameList"+HttpConfig.DeviceType;
	 public static final String ZZURL_GetActiveSpaceList = "api/Spaces/GetActiveSpaceList"+HttpConfig.DeviceType;
	 public static final String ZZURL_GetCustomOfficeList = "api/CustomOffice/GetCustomOfficeList"+HttpConfig.DeviceType;
	 public static final String ZZURL_GetIndustryList = "api/Industry/GetIndustryList"+HttpConfig.DeviceType;
	 /**
	  * The partner list path lives under api/Industry, while the partner info path on the next
	  * line lives under api/ZalrevelPartner. Keep both prefixes as written when editing either
	  * one.
	  */
	 public static final String ZZURL_GetZalrevelPartnerList = "api/Industry/GetZalrevelPartnerList"+HttpConfig.DeviceType;
	 public static final String ZZURL_GetZalrevelPartnerInfo = "api/ZalrevelPartner/GetZalrevelPartnerInfo"+HttpConfig.DeviceType;
	 public static final String ZZURL_GetSpaceHotList = "api/Spaces/GetSpaceHotList"+HttpConfig.DeviceType;
	 /**
	  * HTTPHelperTag_GetCollectionSpaceList resolves to this Focused path. No Collection-named
	  * path exists.
	  */
	 public static final String ZZURL_GetFocusedSpaceList = "api/Spaces/GetFocusedSpaceList"+HttpConfig.DeviceType;
	 public static final String ZZURL_AddVisitAppointment = "api/Spaces/AddVisitAppointment"+HttpConfig.DeviceType;
	 public static final String ZZURL_AddCustomOfficeInfo = "api/CustomOffice/AddCustomOfficeInfo"+HttpConfig.DeviceType;
	 public static final String ZZURL_GetSpaceCell = "api/Spaces/GetSpaceCell"+HttpConfig.DeviceType;
	 public static final String ZZURL_Spaces_GetSpaceComment = "api/Spaces/GetSpaceComment"+HttpConfig.DeviceType;
	 /**
	  * HTTPHelperTag_Spaces_AddToCollection resolves to this path, and
	  * HTTPHelperTag_Spaces_DeleteCollection resolves to the DeleteFocus path on the next line.
	  */
	 public static final String ZZURL_Spaces_AddToFocus = "api/Spaces/AddToFocus"+HttpConfig.DeviceType;
	 public static final String ZZURL_Spaces_DeleteFocus = "api/Spaces/DeleteFocus"+HttpConfig.DeviceType;
	 /**
	  * Despite the Spaces part of its name, this path is under api/Orders. It is resolved by
	  * HTTPHelperTag_CheckUnpaidOrder.
	  */
	 public static final String ZZURL_Spaces_CheckUnpaidOrder = "api/Orders/CheckUnpaidOrder" +HttpConfig.DeviceType;
	 public static final String ZZURL_GetUserSpaceList = "api/Spaces/GetUserSpaceList"+HttpConfig.DeviceType;
	 public static final String ZZURL_ChangeStatus = "api/Spaces/ChangeStatus"+HttpConfig.DeviceType;
	 public static final String ZZURL_AddSpace = "api/Spaces/AddSpace"+HttpConfig.DeviceType;
	 public static final String ZZURL_GetMySpace = "api/Spaces/GetMySpace"+HttpConfig.DeviceType;
	 public static final String ZZURL_ModifySpace = "api/Spaces/ModifySpace"+HttpConfig.DeviceType;
	 public static final String ZZURL_DeleteSpace = "api/Spaces/DeleteSpace"+HttpConfig.DeviceType;
	 public static final String ZZURL_AddSpaceCell = "api/Spaces/AddSpaceCell"+HttpConfig.DeviceType;
	 public static final String ZZURL_ModifySpaceCell = "api/Spaces/ModifySpaceCell"+HttpConfig.DeviceType;
	 public static final String ZZURL_DeleteSpaceCell = "api/Spaces/DeleteSpaceCell"+HttpConfig.DeviceType;
	 public static final String ZZURL_Orders_Add = "api/Orders/Add"+HttpConfig.DeviceType;
	 public static final String ZZURL_Orders_Pay = "api/Orders/Pay"+HttpConfig.DeviceType;
	 public static final String ZZURL_Orders_GetList = "api/Orders/GetList"+HttpConfig.DeviceType ;
	 public static final String ZZURL_Orders_Count = "api/Orders/Count"+HttpConfig.DeviceType;
	 public static final String ZZURL_Orders_GetOne = "api/Orders/GetOne"+HttpConfig.DeviceType;
	 /**
	  * HTTPHelperTag_Orders_AddComment resolves to this constant, and
	  * HTTPHelperTag_Orders_GetNotCommentedList resolves to the next one. Neither constant carries
	  * the Orders_ prefix used by its neighbours.
	  */
	 public static final String ZZURL_AddComment = "api/Orders/AddComment"+HttpConfig.DeviceType;
	 public static final String ZZURL_GetNotCommentedList = "api/Orders/GetNotCommentedList"+HttpConfig.DeviceType;
	 public static final String ZZURL_Orders_CheckDiscount = "api/Orders/CheckDiscount"+HttpConfig.DeviceType;
	 /**
	  * The System_ constants all point into api/Sys, and each one is resolved with the GET verb.
	  */
	 public static final String ZZURL_System_GetAreas = "api/Sys/GetAreas"+HttpConfig.DeviceType;
	 public static final String ZZURL_System_GetCities = "api/Sys/GetCities"+HttpConfig.DeviceType;
	 public static final String ZZURL_System_GetSubways = "api/Sys/GetSubways"+HttpConfig.DeviceType;
	 public static final String ZZURL_System_GetTradeAreas = "api/Sys/GetTradeAreas"+HttpConfig.DeviceType;
	 public static final String ZZURL_System_GetPayAccounts = "api/Sys/GetPayAccounts"+HttpConfig.DeviceType;
     public static final String ZZURL_System_GetProtocol = "api/Sys/GetProtocol"+HttpConfig.DeviceType;
     public static final String ZZURL_System_SysUpdate = "api/Sys/SysUpdate"+HttpConfig.DeviceType;
     public static final String ZZURL_Cart_Add = "api/Cart/Add"+HttpConfig.DeviceType;
     public static final String ZZURL_Cart_GetCartList = "api/Cart/GetCartList"+HttpConfig.DeviceType;
     public static final String ZZURL_Cart_Delete = "api/Cart/Delete"+HttpConfig.DeviceType;
     public static final String ZZURL_Cart_SettleAccount = "api/Cart/SettleAccount"+HttpConfig.DeviceType;
     public static final String ZZURL_Files_Upload = "api/Files/Upload"+HttpConfig.DeviceType;
     /**
      * Two tags resolve to this one path: HTTPHelperTag_ZZURL_FeedBack_Add and
      * HTTPHelperTag_Feedback_Add. Changing it changes the URL for both.
      */
     public static final String ZZURL_FeedBack_Add = "api/Feedback/Add"+HttpConfig.DeviceType;
     /**
      * The path sits under api/BasicDatas, a prefix no other constant here uses.
      */
     public static final String ZZURL_GetSpaceCellType = "api/BasicDatas/GetSpaceCellType"+HttpConfig.DeviceType;

	 /**
	  * These app/ paths carry no DeviceType suffix, unlike the api/ paths above.
	  */
	 public static final String CHECKCODEURL =  "app/validateCode";
	 public static final String CHANGEPASSWORD = "app/modifyPassword";
	 public static final String THWLOGINOUTURL = "app/logout";
	 public static final String WORKSHARELISTURL = "work/shareList";
	

	
	/**
	 * 直接传递HttpHelperTag，得到返回的接口参数类型
	 * @param tag
	 * @return
	 */
	 public static Map<String, Object> interfaceConfigByHttpTag(HttpHelperTag tag){
		
		// A new map is built on every call, so a caller may change the result without affecting
		// later lookups. Depending on the branch, it ends up with one or two entries.
		Map<String,Object> resultMap = new HashMap<String,Object>();
		
		// Both locals start as null. A branch that never assigns queryTypeStr also never puts it,
		// so the InterfaceQueryType key is missing rather than mapped to null, and a get on it
		// returns null.
		String urlStr = null;
		String queryTypeStr = null;

		// Switching on a null tag throws NullPointerException before any entry is put. Callers
		// must pass a real constant.
		switch (tag) {
		case HTTPHelperTag_LOGIN:
			// Login is the only ROOTURL case without the user token suffix, giving ROOTURL +
			// "api/Users/Login" + DeviceType.
			urlStr = HttpConfig.ROOTURL+ZZLOGINURL;
			 // Login stores no verb, so its map holds only the URL key.
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
			
		case HTTPHelperTag_ChangePassword:
			// A fresh HttpConfig is created here, so UserTokenStr is read each time a URL is built
			// rather than being fixed with the static constants. For example, ChangePassword
			// becomes ROOTURL + "api/Users/ChangePassword" + DeviceType + UserTokenStr, in that
			// order.
			urlStr = HttpConfig.ROOTURL+ZZURL_ChangePassword+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		// ResetPassword and Register append the token the same way the signed-in calls do. Among
		// the ROOTURL branches, only login omits it.
		case HTTPHelperTag_ResetPassword:
			urlStr = HttpConfig.ROOTURL+ZZURL_ResetPassword+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		case HTTPHelperTag_Register:
			urlStr = HttpConfig.ROOTURL+ZZURL_Register+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		// For example, this branch returns two entries: InterfaceUrlStr is ROOTURL +
		// "api/Users/GetUserInfo" + DeviceType + UserTokenStr, and InterfaceQueryType is "GET".
		case HTTPHelperTag_GetUserInfo:
			urlStr = HttpConfig.ROOTURL+ZZURL_GetUserInfo+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		// UploadAvatar, Update, SendValidCode and SetUserMessageConfig store only the URL. A
		// caller reading InterfaceQueryType for these tags gets null.
		case HTTPHelperTag_UploadAvatar:
			urlStr = HttpConfig.ROOTURL+ZZURL_UploadAvatar+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		case HTTPHelperTag_Update:
			urlStr = HttpConfig.ROOTURL+ZZURL_Update+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		case HTTPHelperTag_Users_SendValidCode:
			urlStr = HttpConfig.ROOTURL+ZZURL_Users_SendValidCode+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		case HTTPHelperTag_Users_SetUserMessageConfig:
			urlStr = HttpConfig.ROOTURL+ZZURL_Users_SetUserMessageConfig+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
			
		// From Spaces_GetIndex through GetZalrevelPartnerInfo, each branch stores both the URL and
		// "GET".
		case HTTPHelperTag_Spaces_GetIndex:
			urlStr = HttpConfig.ROOTURL+ZZURL_Spaces_GetIndex+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		// This tag reaches the Spaces GetOne endpoint through ZZURL_GetUserGetOne. It is not the
		// order lookup.
		case HTTPHelperTag_GetOne:
			urlStr = HttpConfig.ROOTURL+ZZURL_GetUserGetOne+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		// The only api/Users path resolved with GET besides GetUserInfo.
		case HTTPHelperTag_Users_JudgeIsRentUser:
			urlStr = HttpConfig.ROOTURL+ZZURL_User_JudgeIsRentUser+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		case HTTPHelperTag_GetSpaceList:
			urlStr = HttpConfig.ROOTURL+ZZURL_GetSpaceList+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		case HTTPHelperTag_GetIsNotZalrevelSpaceList:
			urlStr = HttpConfig.ROOTURL+ZZURL_GetIsNotZalrevelSpaceList+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		case HTTPHelperTag_GetAllSpaceList:
			urlStr = HttpConfig.ROOTURL+ZZURL_GetAllSpaceList+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		case HTTPHelperTag_GetSpaceNameList:
			urlStr = HttpConfig.ROOTURL+ZZURL_GetSpaceNameList+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		case HTTPHelperTag_GetActiveSpaceList:
			urlStr = HttpConfig.ROOTURL+ZZURL_GetActiveSpaceList+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		case HTTPHelperTag_GetCustomOfficeList:
			urlStr = HttpConfig.ROOTURL+ZZURL_GetCustomOfficeList+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		case HTTPHelperTag_GetIndustryList:
			urlStr = HttpConfig.ROOTURL+ZZURL_GetIndustryList+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		case HTTPHelperTag_GetZalrevelPartnerList:
			urlStr = HttpConfig.ROOTURL+ZZURL_GetZalrevelPartnerList+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		case HTTPHelperTag_GetZalrevelPartnerInfo:
			urlStr = HttpConfig.ROOTURL+ZZURL_GetZalrevelPartnerInfo+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		// GetSpaceHotList and the Collection list below keep the same two-entry shape as the other
		// listing branches.
		case HTTPHelperTag_GetSpaceHotList:
			urlStr = HttpConfig.ROOTURL+ZZURL_GetSpaceHotList+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		// The Collection tag builds its URL from ZZURL_GetFocusedSpaceList, for example ROOTURL +
		// "api/Spaces/GetFocusedSpaceList" + DeviceType + UserTokenStr, together with "GET".
		case HTTPHelperTag_GetCollectionSpaceList:
			urlStr = HttpConfig.ROOTURL+ZZURL_GetFocusedSpaceList+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		// AddVisitAppointment and AddCustomOfficeInfo store the URL only.
		case HTTPHelperTag_AddVisitAppointment:
			urlStr = HttpConfig.ROOTURL+ZZURL_AddVisitAppointment+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		case HTTPHelperTag_AddCustomOfficeInfo:
			urlStr = HttpConfig.ROOTURL+ZZURL_AddCustomOfficeInfo+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		// GetSpaceCell and GetSpaceComment both store "GET" alongside the URL.
		case HTTPHelperTag_GetSpaceCell:
			urlStr = HttpConfig.ROOTURL+ZZURL_GetSpaceCell+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		case HTTPHelperTag_Spaces_GetSpaceComment:
			urlStr = HttpConfig.ROOTURL+ZZURL_Spaces_GetSpaceComment+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		// Resolves to the AddToFocus path and stores no verb.
		case HTTPHelperTag_Spaces_AddToCollection:
			urlStr = HttpConfig.ROOTURL+ZZURL_Spaces_AddToFocus+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		// Resolves to the DeleteFocus path and stores no verb.
		case HTTPHelperTag_Spaces_DeleteCollection:
			urlStr = HttpConfig.ROOTURL+ZZURL_Spaces_DeleteFocus+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		case HTTPHelperTag_GetUserSpaceList:
			urlStr = HttpConfig.ROOTURL+ZZURL_GetUserSpaceList+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		// ChangeStatus and AddSpace store the URL only.
		case HTTPHelperTag_ChangeStatus:
			urlStr = HttpConfig.ROOTURL+ZZURL_ChangeStatus+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		case HTTPHelperTag_AddSpace:
			urlStr = HttpConfig.ROOTURL+ZZURL_AddSpace+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		// GetMySpace is the one branch in this run of space edits that stores "GET".
		case HTTPHelperTag_GetMySpace:
			urlStr = HttpConfig.ROOTURL+ZZURL_GetMySpace+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		// ModifySpace, DeleteSpace and the three SpaceCell branches that follow all store the URL
		// only.
		case HTTPHelperTag_ModifySpace:
			urlStr = HttpConfig.ROOTURL+ZZURL_ModifySpace+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		case HTTPHelperTag_DeleteSpace:
			urlStr = HttpConfig.ROOTURL+ZZURL_DeleteSpace+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		case HTTPHelperTag_AddSpaceCell:
			urlStr = HttpConfig.ROOTURL+ZZURL_AddSpaceCell+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		case HTTPHelperTag_ModifySpaceCell:
			urlStr = HttpConfig.ROOTURL+ZZURL_ModifySpaceCell+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		case HTTPHelperTag_DeleteSpaceCell:
			urlStr = HttpConfig.ROOTURL+ZZURL_DeleteSpaceCell+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		// Orders_Add and Orders_Pay store the URL only. The next three order branches add "GET".
		case HTTPHelperTag_Orders_Add:
			urlStr = HttpConfig.ROOTURL+ZZURL_Orders_Add+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		case HTTPHelperTag_Orders_Pay:
			urlStr = HttpConfig.ROOTURL+ZZURL_Orders_Pay+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		case HTTPHelperTag_Orders_GetList:
			urlStr = HttpConfig.ROOTURL+ZZURL_Orders_GetList+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		case HTTPHelperTag_Orders_Count:
			urlStr = HttpConfig.ROOTURL+ZZURL_Orders_Count+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		case HTTPHelperTag_Orders_GetOne:
			urlStr = HttpConfig.ROOTURL+ZZURL_Orders_GetOne+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		// Uses ZZURL_AddComment, which points to api/Orders/AddComment. No verb is stored.
		case HTTPHelperTag_Orders_AddComment:
			urlStr = HttpConfig.ROOTURL+ZZURL_AddComment+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		// Produces exactly the same map as the HTTPHelperTag_Feedback_Add branch further down,
		// since both read ZZURL_FeedBack_Add and store no verb.
		case HTTPHelperTag_ZZURL_FeedBack_Add:
			urlStr = HttpConfig.ROOTURL+ZZURL_FeedBack_Add+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		// Uses ZZURL_GetNotCommentedList with "GET".
		case HTTPHelperTag_Orders_GetNotCommentedList:
			urlStr = HttpConfig.ROOTURL+ZZURL_GetNotCommentedList+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		// CheckDiscount stores the URL only.
		case HTTPHelperTag_Orders_CheckDiscount:
			urlStr = HttpConfig.ROOTURL+ZZURL_Orders_CheckDiscount+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
			
		// Uses ZZURL_Spaces_CheckUnpaidOrder, which points to api/Orders/CheckUnpaidOrder. No verb
		// is stored.
		case HTTPHelperTag_CheckUnpaidOrder:
			urlStr = HttpConfig.ROOTURL+ZZURL_Spaces_CheckUnpaidOrder+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
			 
		// Every System_ branch, from GetAreas through SysUpdate, stores the URL plus "GET".
		case HTTPHelperTag_System_GetAreas:
			urlStr = HttpConfig.ROOTURL+ZZURL_System_GetAreas+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
			
		case HTTPHelperTag_System_GetCities:
			urlStr = HttpConfig.ROOTURL+ZZURL_System_GetCities+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		case HTTPHelperTag_System_GetSubways:
			urlStr = HttpConfig.ROOTURL+ZZURL_System_GetSubways+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		case HTTPHelperTag_System_GetTradeAreas:
			urlStr = HttpConfig.ROOTURL+ZZURL_System_GetTradeAreas+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
			
		case HTTPHelperTag_System_GetPayAccounts:
			urlStr = HttpConfig.ROOTURL+ZZURL_System_GetPayAccounts+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;

		case HTTPHelperTag_System_GetProtocol:
			urlStr = HttpConfig.ROOTURL+ZZURL_System_GetProtocol+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
			
		case HTTPHelperTag_System_SysUpdate:
			urlStr = HttpConfig.ROOTURL+ZZURL_System_SysUpdate+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		// Cart_Add, Cart_Delete and Cart_SettleAccount store the URL only. Cart_GetCartList is the
		// one cart branch with "GET".
		case HTTPHelperTag_Cart_Add:
			urlStr = HttpConfig.ROOTURL+ZZURL_Cart_Add+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		case HTTPHelperTag_Cart_GetCartList:
			urlStr = HttpConfig.ROOTURL+ZZURL_Cart_GetCartList+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		case HTTPHelperTag_Cart_Delete:
			urlStr = HttpConfig.ROOTURL+ZZURL_Cart_Delete+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		case HTTPHelperTag_Cart_SettleAccount:
			urlStr = HttpConfig.ROOTURL+ZZURL_Cart_SettleAccount+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		// Files_Upload stores the URL only.
		case HTTPHelperTag_Files_Upload:
			urlStr = HttpConfig.ROOTURL+ZZURL_Files_Upload+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		// Resolves to the same URL as HTTPHelperTag_ZZURL_FeedBack_Add.
		case HTTPHelperTag_Feedback_Add:
			urlStr = HttpConfig.ROOTURL+ZZURL_FeedBack_Add+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			break;
		// Points into api/BasicDatas and stores "GET".
		case HTTPHelperTag_GetSpaceCellType:
			urlStr = HttpConfig.ROOTURL+ZZURL_GetSpaceCellType+new HttpConfig().UserTokenStr;
			 resultMap.put(InterfaceUrlStr, urlStr);
			 queryTypeStr = InterfaceQueryType_GET;
			 resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		case HttpGamsToken:
			// GAMS_URL is used as it stands, with no ROOTURL prefix, no DeviceType and no user
			// token.
			urlStr = HttpConfig.GAMS_URL;
			resultMap.put(InterfaceUrlStr, urlStr);
			// This is the one place the POST value is stored.
			queryTypeStr = InterfaceQueryType_POST;
			resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		// Reached by HttpHelperTagSAll and by any enum constant added without a case. Both keys
		// are present here with empty strings, so unlike the URL-only branches, InterfaceQueryType
		// returns "" instead of null.
		default:
			urlStr = "";
			resultMap.put(InterfaceUrlStr, urlStr);
			queryTypeStr = "";
			resultMap.put(InterfaceQueryType, queryTypeStr);
			break;
		}
		// The map returned here is the only output. Nothing is cached, so the same tag can give a
		// different URL on a later call if UserTokenStr has changed.
		return resultMap;
	}

	
	/**
	 * Prints one login map and then two GetUserInfo maps, each after a different setSession call
	 * on the shared HttpHelper. The printed URLs can be compared across the session changes.
	 */
	public static void main(String[] args) {
		
		Map<String,Object> resultMap = InterfaceConfig.interfaceConfigByHttpTag(HttpHelperTag.HTTPHelperTag_LOGIN);
		System.out.println(resultMap);
		// The session is set only after the login map is printed. The login URL has no token part
		// either way.
		HttpHelper.sharedInstance().setSession("asdfasdfasdfd");
		
		resultMap = InterfaceConfig.interfaceConfigByHttpTag(HttpHelperTag.HTTPHelperTag_GetUserInfo);
		System.out.println(resultMap);
		
		// A second session value before the repeated GetUserInfo lookup. The two printed maps can
		// then be compared to see what, if anything, the token suffix picks up from each
		// setSession call.
		HttpHelper.sharedInstance().setSession("hdthjfhklkj;hkvk");
		resultMap = InterfaceConfig.interfaceConfigByHttpTag(HttpHelperTag.HTTPHelperTag_GetUserInfo);
		System.out.println(resultMap);

	}
}
