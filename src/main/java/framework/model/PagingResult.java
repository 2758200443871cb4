/*
 * One page of results, holding its items of type T in a list.
 */
package framework.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据
 */
public class PagingResult<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<T> Data;

	public List<T> getData() {
		return Data;
	}
}
