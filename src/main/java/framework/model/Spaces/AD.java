/*
 * One advertisement, carrying only the address of its picture.
 */
package framework.model.Spaces;

import java.io.Serializable;

/**
 * 广告
 */
public class AD implements Serializable {
	private static final long serialVersionUID = 1L;

	private String PicUrl;

	public String getPicUrl() {
		return PicUrl;
	}
}
