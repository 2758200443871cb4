/*
 * Binds a server response whose payload is one page of partner companies.
 */
package framework.model.company;

import framework.model.PagingResult;
import framework.model.ResponseData;

public class CompanyResponse extends ResponseData<PagingResult<CompanyInfoModel>> {
	private static final long serialVersionUID = 1L;
}
