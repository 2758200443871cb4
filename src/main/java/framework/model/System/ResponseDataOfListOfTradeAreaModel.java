/*
 * Binds a server response whose payload is a list of TradeAreaModel entries.
 */
package framework.model.System;

import framework.model.ResponseData;

import java.util.List;

public class ResponseDataOfListOfTradeAreaModel extends ResponseData<List<TradeAreaModel>> {
	private static final long serialVersionUID = 1L;
}
