// Stand-in for the WeChat SDK, which no registry serves: WeChat's answer; errCode 0 is success, -2 cancelled, -4 denied.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;

	public abstract int getType();
}
