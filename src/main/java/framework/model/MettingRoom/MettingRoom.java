/*
 * Plain bean holding a space's id and name, both as strings, with a getter and setter for each.
 */
package framework.model.MettingRoom;

public class MettingRoom {

private String SpaceId;
 private String SpaceName;
 public String getSpaceName() {
	return SpaceName;
}
public void setSpaceName(String spaceName) {
	SpaceName = spaceName;
}

public String getSpaceId() {
	return SpaceId;
}
public void setSpaceId(String spaceId) {
	SpaceId = spaceId;
}
 
 
}
