/*
 * Holds a result list shared with typed subclasses, along with pagination counters and truncate
 * and error flags that callers set directly. Whether a result is present is decided by
 * ColUtils.isNotNull on that list, and getPages combines that check with maxCount and pageSize.
 */
package javax.commons.core.entity;

import java.io.Serializable;
import java.util.List;

import javax.commons.core.tool.WrapperCast;
import javax.commons.core.util.ColUtils;
import javax.commons.core.util.NumUtils;

public class AbstractResultEntities implements Serializable {

	public AbstractResultEntities() {
	}

	/**
	 * Subclasses decide the element type; the list stays null until one of them stores a result.
	 */
	protected List<?> result = null;

	// Max Count inside Pagination
	private int maxCount = 0;
	private int maxCountDefined = 0;
	private int pageNumber = 0;
	private int pageSize = 0;

	private boolean truncate = true;
	private boolean error = false;

	/**
	 * @return the maxCount
	 */
	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	/**
	 * @return the maxCountDefined
	 */
	public int getMaxCountDefined() {
		return maxCountDefined;
	}

	public void setMaxCountDefined(int maxCountDefined) {
		this.maxCountDefined = maxCountDefined;
	}

	/**
	 * @return the pageNumber
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * @return the truncate
	 */
	public boolean isTruncate() {
		return truncate;
	}

	public void setTruncate(boolean truncate) {
		this.truncate = truncate;
	}

	public boolean hasError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public boolean isNotNull() {
		return ColUtils.isNotNull(result);
	}

	public int getPages() {
		if (isNotNull()) {
			// Rounds maxCount / pageSize up: maxCount 25 and pageSize 10 give 2.5, integer part 2
			// plus 1 for the nonzero fraction, so 3 pages. A zero pageSize, or a maxCount not
			// above pageSize, falls back to one page.
			if (NumUtils.isMoreThanZero(pageSize) && NumUtils.isMoreThan(maxCount, pageSize)) {
				double result = NumUtils.divide(WrapperCast.toDoubleValue(maxCount), WrapperCast.toDoubleValue(pageSize));
				return NumUtils.add(NumUtils.getIntegerPart(result), NumUtils.isMoreThanZero(NumUtils.getDecimalPart(result)) ? 1 : 0);
			} else {
				return 1;
			}
		} else {
			// With no result there are zero pages, whatever maxCount holds.
			return 0;
		}
	}

	public boolean isNull() {
		return (isNotNull() ? false : true);
	}
}
