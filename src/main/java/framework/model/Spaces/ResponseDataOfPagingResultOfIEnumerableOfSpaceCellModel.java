/*
 * Binds a server response whose payload is one page of SpaceCellModel entries.
 */
package framework.model.Spaces;

import framework.model.PagingResult;
import framework.model.ResponseData;

public class ResponseDataOfPagingResultOfIEnumerableOfSpaceCellModel extends ResponseData<PagingResult<SpaceCellModel>> {
	private static final long serialVersionUID = 1L;
}
