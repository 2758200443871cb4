/*
 * Binds a server response whose payload is a list of key and value pairs.
 */
package framework.model.System;

import framework.model.DictionaryViewModel;
import framework.model.ResponseData;

import java.util.List;

public class ResponseDataOfListOfDictionaryViewModel extends ResponseData<List<DictionaryViewModel>> {
	private static final long serialVersionUID = 1L;
}
