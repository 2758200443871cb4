/*
 * Lazily created singleton that drives lock opening. connect() stores the Handler and Context and
 * builds a LockConnection only when the network is up. openLock() starts that connection on a new
 * thread if it is not running and waits until it reports ready. It then sends the open request and
 * starts the tone generator. An empty account or a missing network is reported to the Handler as
 * NET_DISCONNECT, used as both what and obj, and close() shuts down the connection and the tone.
 */
package com.renroVia.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalrevel.page.util.NetworkUtils;

public class WifiLockClient {

	private Context context;
	private Handler handler;
	private LockConnection connection;
	private String lastTel; 
	private ToneGenerator tonePlayer;

	private static WifiLockClient instance;

	/**
	 * The second null check inside the lock stops two threads that both saw null from creating two
	 * instances.
	 */
	public static WifiLockClient getInstance() {
		if (instance == null) {
			synchronized (WifiLockClient.class) {
				if (instance == null) {
					instance = new WifiLockClient();
				}
			}
		}
		return instance;
	}

	public final void connect(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
		if (NetworkUtils.checkNetworkState(context)) {
			connection = new LockConnection(handler);
			return;
		}
		sendResult(WifiClientUtil.NET_DISCONNECT,
				WifiClientUtil.NET_DISCONNECT);
	}

	public final void openLock(String account) {
		// A null or empty account is reported with the same NET_DISCONNECT code as a network
		// failure.
		if (isEmpty(account)) {
			sendResult(WifiClientUtil.NET_DISCONNECT,
					WifiClientUtil.NET_DISCONNECT);
			return;
		}

		if (NetworkUtils.checkNetworkState(context)) {
			// connect may still leave the connection null if the network drops in between, hence
			// the null checks that follow.
			if (connection == null)
				connect(handler, context);

			if ((connection != null) && (!connection.running))
				new Thread(connection).start();

			if (connection != null) {
				// wait until the connection is ready
				while (!connection.isReady()) {

				}
				
				connection.sendOpen(account);
				
				// One generator is created and reused; its start() only spawns a new playing
				// thread when none is alive.
				if (tonePlayer == null)
					tonePlayer = new ToneGenerator();
				try {
					tonePlayer.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else {
			sendResult(WifiClientUtil.NET_DISCONNECT,
					WifiClientUtil.NET_DISCONNECT);
		}
	}

	/**
	 * Needs the handler stored by connect; the result is boxed into message.obj as an Integer.
	 */
	private void sendResult(int what, int result) {
		Message message = new Message();
		message.what = what;
		message.obj = Integer.valueOf(result);
		handler.sendMessage(message);
	}

	public final void close() {
		if (connection != null)
			connection.close();
		if (tonePlayer != null)
			tonePlayer.stop();
	}

	private WifiLockClient() {

	}

	private static boolean isEmpty(String str) {
		return str == null || "".equals(str);
	}

}
