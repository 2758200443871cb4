/*
 * Binds a server response whose payload is one page of MettingRoom entries.
 */
package framework.model.MettingRoom;

import framework.model.PagingResult;
import framework.model.ResponseData;

public class MettingRoomResponse extends ResponseData<PagingResult<MettingRoom>> {
	private static final long serialVersionUID = 1L;
}
