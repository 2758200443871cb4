/*
 * Wraps a single space id held as a String, unlike the int SpaceId used elsewhere.
 */
package framework.model.Spaces;

import java.io.Serializable;

public class SpaceIdModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String SpaceId;

	public String getSpaceId() {
		return SpaceId;
	}

	public void setSpaceId(String spaceId) {
		SpaceId = spaceId;
	}

}
