/*
 * Static facade over the WifiLockClient singleton that also defines the integer codes the client
 * posts to the caller's Handler.
 */
package com.renroVia.lib;

import android.content.Context;
import android.os.Handler;

public class WifiClientUtil {


	public static int SRV_CONNECTED = 0;
	
	public static int SRV_CONNECT_SUC = 1;
	
	public static int SRV_CONNECT_FAIL = 2;
	
	public static int NET_DISCONNECT = 3;
	
	public static int LOCK_OPEN_SUC = 4;
	
	
	
	public static void openLock(String account){
		WifiLockClient.getInstance().openLock(account);
	}
	
	
	/**
	 * Call this before openLock, because it stores the Handler and Context that openLock and every
	 * result message rely on.
	 */
	public static void initClient(Handler handler,Context context){
		WifiLockClient.getInstance().connect(handler, context);
	}
	
	public static void close(){
		WifiLockClient.getInstance().close();
	}
}
