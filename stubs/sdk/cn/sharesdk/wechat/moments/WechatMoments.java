// Stand-in for the share kit, which no registry serves: a platform to share to.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
}
