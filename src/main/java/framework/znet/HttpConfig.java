package framework.znet;

public class HttpConfig {
	public static String SERVERANDPORT = System.getProperty("zalrevel.server", "203.0.113.10");
	public static String APPNAME = "OfficeAPI";
	public static String ROOTURL = "https://" + SERVERANDPORT + "/" + APPNAME + "/";
	public static String DeviceType = "?deviceType=android";
	/**
	 * Copied from the shared session when each instance is built, so a later setSession does not
	 * change it.
	 */
	public String UserTokenValue = HttpHelper.sharedInstance().getSession();
	public String UserTokenStr = "&usertoken=" + UserTokenValue;
	public static String GAMS_URL = System.getProperty("zalrevel.gams", "http://api.service.example/");
	
	public static void main(String[] args) {
		System.out.println(ROOTURL);
	}
}
