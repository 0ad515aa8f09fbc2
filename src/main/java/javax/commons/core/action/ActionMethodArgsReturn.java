/*
 * Serializable callback taking any number of arguments, returning an Object and allowed to throw
 * Exception.
 */
package javax.commons.core.action;

public interface ActionMethodArgsReturn extends AbstractActionMethod {
	
	Object run( final Object...args ) throws Exception;

}
