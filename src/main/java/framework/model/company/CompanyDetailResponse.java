/*
 * Binds a server response whose payload is one company's details.
 */
package framework.model.company;

import framework.model.ResponseData;

public class CompanyDetailResponse extends ResponseData<CompanyDetail> {
	private static final long serialVersionUID = 1L;
}
