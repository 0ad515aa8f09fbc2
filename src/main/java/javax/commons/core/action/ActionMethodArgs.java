/*
 * Serializable callback taking any number of arguments, returning nothing, declaring no checked
 * exceptions.
 */
package javax.commons.core.action;

public interface ActionMethodArgs extends AbstractActionMethod {
		
	void run(final Object...args);
}
