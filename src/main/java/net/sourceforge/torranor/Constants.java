/*
 * Groups the app and merchant identifiers, API key and notification callback URL as public
 * constants that any class can read.
 */
package net.sourceforge.torranor;

/**
 * Each field is a compile-time constant that the compiler copies into the classes using it, so
 * those classes must be recompiled after a value changes.
 */
public class Constants {
    /**
     * 应用ID
     */
    public final static String APP_ID = "YOUR_APP_ID";

    /**
     * 商户号
     */
    public final static String MCH_ID = "YOUR_MCH_ID";

    /**
     * 商户API密钥
     */
    public final static String API_KEY = "YOUR_API_KEY";

    /**
     * 回调URL
     */
    public final static String NOTIFY_URL = "http://pay.example/Pay/Weixin/notify_url.aspx";
}
