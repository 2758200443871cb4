/*
 * Binds a server response whose payload is one ProtocolViewModel.
 */
package framework.model.System;

import framework.model.ResponseData;

public class ResponseDataOfProtocolViewModel extends ResponseData<ProtocolViewModel> {
	private static final long serialVersionUID = 1L;
}
