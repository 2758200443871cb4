// Stand-in for the share kit, which no registry serves: a platform to share to.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
}
