/*
 * Gives the inherited result list a typed getter and setter for lists of entities.
 */
package javax.commons.core.entity;

import java.util.List;

public class ResultEntities<T extends Entity> extends AbstractResultEntities {

	public ResultEntities() {
	}

	@SuppressWarnings("unchecked")
	public List<T> getResult() {
		return (List<T>) result;
	}
	
	public void setResult(List<T> result) {
		this.result = result;
	}
	
}
