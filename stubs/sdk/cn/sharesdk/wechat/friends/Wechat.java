// Stand-in for the share kit, which no registry serves: a platform to share to.
package cn.sharesdk.wechat.friends;

public class Wechat {
}
