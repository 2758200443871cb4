/*
 * A page of industries, adding nothing to the generic paged result.
 */
package framework.model.company;

import framework.model.PagingResult;

/**
 * 行业分页
 */
public class Industry extends PagingResult<IndustryInfoModel> {
	private static final long serialVersionUID = 1L;
}
