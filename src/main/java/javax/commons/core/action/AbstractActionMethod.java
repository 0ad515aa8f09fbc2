package javax.commons.core.action;

import java.io.Serializable;

/*
 * this interface used as "parent" for all actionmethod according context of the structure 
 */
public interface AbstractActionMethod extends Serializable {
}
