/*
 * Binds a server response whose payload is one SpaceViewInfo object.
 */
package framework.model.Spaces;

import framework.model.ResponseData;

public class ResponseDataOfSpaceViewInfo extends ResponseData<SpaceViewInfo> {
	private static final long serialVersionUID = 1L;
}
