/*
 * Pairs a list of AD entries with a list of SpaceSummaryInfo entries; both getters return the
 * stored list references, which are null until set.
 */
package framework.model.Spaces;

import java.io.Serializable;
import java.util.List;

public class Index implements Serializable{

	private static final long serialVersionUID = 1L;

	private List<AD> ADs;
	private List<SpaceSummaryInfo> Spaces;
	
	public List<AD> getADs() {
		return ADs;
	}

	public void setADs(List<AD> aDs) {
		ADs = aDs;
	}

	public List<SpaceSummaryInfo> getSpaces() {
		return Spaces;
	}

	public void setSpaces(List<SpaceSummaryInfo> spaces) {
		Spaces = spaces;
	}
}
