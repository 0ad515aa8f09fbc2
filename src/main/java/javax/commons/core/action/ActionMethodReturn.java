package javax.commons.core.action;

/*
 * Overloading Method Runnable 
 * difference hanya di diferensiasi di return type
 */
public interface ActionMethodReturn extends AbstractActionMethod {	
	
	/**
	 * Unlike ActionMethod.run, this also lets checked exceptions reach the caller.
	 */
	Object run() throws Exception;	

}
