/*
 * Binds a server response whose payload is one page of comments.
 */
package framework.model.Spaces;

import framework.model.PagingResult;
import framework.model.ResponseData;

public class ResponseDataOfPagingResultOfIEnumerableOfCommentModel extends ResponseData<PagingResult<CommentModel>> {
	private static final long serialVersionUID = 1L;
}
