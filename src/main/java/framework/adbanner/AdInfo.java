/*
 * Holds one banner ad's picture address and its text; only the picture has a getter.
 */
package framework.adbanner;

/**
 * 广告
 */
public class AdInfo {
	private String advImg;
	private String advDesc;

	public String getAdvImg() {
		return advImg;
	}

	public void setAdvImg(String advImg) {
		this.advImg = advImg;
	}

	public void setAdvDesc(String advDesc) {
		this.advDesc = advDesc;
	}
}
