package com.renroVia.lib;

import android.os.Handler;
import android.os.Message;

import framework.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * One connection to the lock server, whose host:port is the setting zalrevel.lock. It reports
 * SRV_CONNECT_SUC or SRV_CONNECT_FAIL, then LOCK_OPEN_SUC for each open reply. It is ready once
 * the connection is made or has failed.
 */
public class LockConnection implements Runnable {
	private static final String SERVER = System.getProperty("zalrevel.lock", "127.0.0.1:9501");
	boolean running;
	private volatile boolean ready;
	private Handler handler;
	private Socket socket;
	private PrintWriter writer;

	public LockConnection(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		running = true;
		try {
			String[] address = SERVER.split(":");
			socket = new Socket(address[0], Integer.parseInt(address[1]));
			writer = new PrintWriter(socket.getOutputStream(), true);
			ready = true;
			send(WifiClientUtil.SRV_CONNECT_SUC);
			BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			for (String line; (line = reader.readLine()) != null;) {
				if (line.equals(LockConstants.openOkMessage)) {
					send(WifiClientUtil.LOCK_OPEN_SUC);
				}
			}
		} catch (Exception e) {
			LogUtil.w(e);
		} finally {
			if (writer == null) {
				send(WifiClientUtil.SRV_CONNECT_FAIL);
			}
			// After a failure the caller stops waiting; after a closed connection it waits for the
			// next one.
			ready = writer == null;
			writer = null;
			running = false;
		}
	}

	/**
	 * A failure ends one wait only; the connection started after it is waited for again.
	 */
	public boolean isReady() {
		boolean wasReady = ready;
		if (wasReady && writer == null) {
			ready = false;
		}
		return wasReady;
	}

	/**
	 * 开锁: asks to open the lock for the account.
	 */
	public void sendOpen(String account) {
		if (writer != null) {
			writer.println("OPEN " + LockConstants.lockName + " " + account);
		}
	}

	public void close() {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception e) {
			LogUtil.w(e);
		}
	}

	private void send(int what) {
		Message message = new Message();
		message.what = what;
		message.obj = Integer.valueOf(what);
		handler.sendMessage(message);
	}
}
