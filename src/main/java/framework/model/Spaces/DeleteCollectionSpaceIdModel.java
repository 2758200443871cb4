/*
 * Holds a list of integer space ids, which only a setter fills.
 */
package framework.model.Spaces;

import java.util.List;

/**
 * 取消收藏的空间
 */
public class DeleteCollectionSpaceIdModel {
	private List<Integer> SpaceIds;

	public void setSpaceIds(List<Integer> spaceIds) {
		SpaceIds = spaceIds;
	}
}
