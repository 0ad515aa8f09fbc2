/*
 * Stores one entity as a single-element result list, so the inherited paging and presence checks
 * apply, and reads it back as the list's first element.
 */
package javax.commons.core.entity;

import javax.commons.core.util.ColUtils;

/**
 * Holds a single entity result.
 */

public class ResultEntity<T extends Entity> extends AbstractResultEntities {

	public ResultEntity() {
	}

	@SuppressWarnings("unchecked")
	public T getResult() {
		return (T) ColUtils.first(result);
	}
	
	public void setResult(T result) {
		this.result = ColUtils.toList(new Entity[] { result });
	}
}
