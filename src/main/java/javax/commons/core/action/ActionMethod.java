/*
 * Serializable callback that takes no arguments, returns nothing and declares no checked
 * exceptions.
 */
package javax.commons.core.action;

public interface ActionMethod extends AbstractActionMethod{	
	
	void run();	
	
}
