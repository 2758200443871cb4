// Stand-in for the WeChat SDK, which no registry serves: a request from WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
