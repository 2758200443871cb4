/*
 * Binds a server response whose payload is one page of space summaries.
 */
package framework.model.Spaces;

import framework.model.PagingResult;
import framework.model.ResponseData;

public class ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo extends ResponseData<PagingResult<SpaceSummaryInfo>> {
	private static final long serialVersionUID = 1L;
}
