/*
 * Binds a server response whose payload is one page of appointment entries.
 */
package framework.model.mine;

import framework.model.PagingResult;
import framework.model.ResponseData;

public class MakeAnAppointmentResponse extends ResponseData<PagingResult<MakeAnAppointment>> {
	private static final long serialVersionUID = 1L;
}
