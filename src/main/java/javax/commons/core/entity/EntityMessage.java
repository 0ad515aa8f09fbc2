package javax.commons.core.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.commons.core.object.DynaBean;
import javax.commons.core.util.StrUtils;

/**
 * This class is a Entity Message which will contain simple messages.
 */

public class EntityMessage implements Serializable {
	public EntityMessage() {
	}

	/**
	 * Type of messages accepted by the EntityMessage Class
	 */
	public class MessageType implements Serializable {
		/**
		 * Error Message
		 */
		public static final byte ERROR = 0;
		/**
		 * Confirmation Message
		 */
		public static final byte CONFIRMATION = 1;
		/**
		 * Warning Message
		 */
		public static final byte WARNING = 2;
		/**
		 * Information Message
		 */
		public static final byte INFORMATION = 3;
		/**
		 * Stack Trace Message
		 */
		public static final byte STACK_TRACE = 4;
	}

	/**
	 * Message Collection
	 */
	protected HashMap<Byte, List<String>> messages = new HashMap<Byte, List<String>>();

	/**
	 * Request Message Collection
	 */
	private HashMap<Object, DynaBean> request;

	/**
	 * Cleaning all the messages
	 */
	public void clear() {
		// Replaces only the typed messages. The request map is kept.
		messages = new HashMap<Byte, List<String>>();
	}

	/**
	 * Returns the list of error list messages.
	 * 
	 * @return List of errors.
	 */
	public List<String> getErrors() {
		return messages.get(MessageType.ERROR);
	}

	/**
	 * Returns the list of confirmation list messages.
	 * 
	 * @return List of confirmations
	 */
	public List<String> getConfirmations() {
		return messages.get(MessageType.CONFIRMATION);
	}

	/**
	 * Returns the list of information list messages.
	 * 
	 * @return List of informations
	 */
	public List<String> getInformations() {
		return messages.get(MessageType.INFORMATION);
	}

	/**
	 * Returns the list of warning list messages.
	 * 
	 * @return List of warnings
	 */
	public List<String> getWarnings() {
		return messages.get(MessageType.WARNING);
	}

	/**
	 * Returns the list of stack trace list messages.
	 * 
	 * @return List of stacktraces
	 */
	public List<String> getStackTrace() {
		return messages.get(MessageType.STACK_TRACE);
	}

	/**
	 * Returns true if there are any messages.
	 * 
	 * @return message type count greater than 0
	 */
	public boolean hasAnyMessage() {
		// A type key is created only when a message of that type is added. A present key means at
		// least one message, unless a caller empties a list returned by a getter.
		if (messages.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if there are errors.
	 * 
	 * @return error count greater than 0
	 */
	public boolean hasErrors() {
		return messages.containsKey(MessageType.ERROR);
	}

	/**
	 * Returns true if there are confirmations.
	 * 
	 * @return confirmation count greater than 0
	 */
	public boolean hasConfirmations() {
		return messages.containsKey(MessageType.CONFIRMATION);
	}

	/**
	 * Returns true if there are warnings.
	 * 
	 * @return warning count greater than 0
	 */
	public boolean hasWarnings() {
		return messages.containsKey(MessageType.WARNING);
	}

	/**
	 * Returns true if there are informations.
	 * 
	 * @return information count greater than 0
	 */
	public boolean hasInformations() {
		return messages.containsKey(MessageType.INFORMATION);
	}

	/**
	 * Returns true if there are a stack trace.
	 * 
	 * @return stack trace count greater than 0
	 */
	public boolean hasStackTrace() {
		return messages.containsKey(MessageType.STACK_TRACE);
	}

	/**
	 * Returns true if there are requests.
	 * 
	 * @return request count greater than 0
	 */
	public boolean hasRequest() {
		if (request == null) {
			return false;
		} else {
			return !request.isEmpty();
		}
	}

	/**
	 * Sets the list of error list messages.
	 * 
	 * @param errorList
	 *            list of errors
	 */
	private void setErrorList(List<String> errorList) {
		messages.put(MessageType.ERROR, errorList);
	}

	/**
	 * Sets the list of confirmation list messages.
	 * 
	 * @param confirmationList
	 *            list of confirmations.
	 */
	private void setConfirmationList(List<String> confirmationList) {
		messages.put(MessageType.CONFIRMATION, confirmationList);
	}

	/**
	 * Sets the list of warning list messages.
	 * 
	 * @param warningList
	 *            list of warnings
	 */
	private void setWarningList(List<String> warningList) {
		messages.put(MessageType.WARNING, warningList);
	}

	/**
	 * Sets the list of information list messages.
	 * 
	 * @param informationList
	 *            list of informations.
	 */
	private void setInformationList(List<String> informationList) {
		messages.put(MessageType.INFORMATION, informationList);
	}

	/**
	 * Sets the list of stack trace list messages.
	 * 
	 * @param stackTraceList
	 *            list of stack traces.
	 */
	private void setStackTraceList(List<String> stackTraceList) {
		messages.put(MessageType.STACK_TRACE, stackTraceList);
	}

	/**
	 * Adds an error to the list of error messages.
	 * 
	 * @param message
	 *            : error message to be added
	 */
	public final void addError(String message) {
		// Messages for which StrUtils.isNull is true are dropped. The list is created on the first
		// accepted message, and the same list is stored again afterwards.
		List<String> errors = getErrors();
		if (!StrUtils.isNull(message)) {
			if (errors == null) {
				errors = new ArrayList<String>();
			}
			errors.add(message);
			setErrorList(errors);
		}
	}

	/**
	 * Adds a confirmation to the list of confirmation messages.
	 * 
	 * @param message
	 *            : confirmation message to be added
	 */
	public final void addConfirmation(String message) {
		List<String> confirmations = getConfirmations();
		if (!StrUtils.isNull(message)) {
			if (confirmations == null) {
				confirmations = new ArrayList<String>();
			}
			confirmations.add(message);
			setConfirmationList(confirmations);
		}
	}

	/**
	 * Adds a warning to the list of warning messages.
	 * 
	 * @param message
	 *            : warning message to be added
	 */
	public final void addWarning(String message) {
		List<String> warnings = getWarnings();
		if (!StrUtils.isNull(message)) {
			if (warnings == null) {
				warnings = new ArrayList<String>();
			}
			warnings.add(message);
			setWarningList(warnings);
		}
	}

	/**
	 * Adds a information to the list of information messages.
	 * 
	 * @param message
	 *            : information message to be added
	 */
	public final void addInformation(String message) {
		List<String> information = getInformations();
		if (!StrUtils.isNull(message)) {
			if (information == null) {
				information = new ArrayList<String>();
			}
			information.add(message);
			setInformationList(information);
		}
	}

	/**
	 * Adds a stack trace to the list of stack trace messages.
	 * 
	 * @param message
	 *            : stack trace message to be added
	 */
	public final void addStackTrace(String message) {
		List<String> stackTrace = getStackTrace();
		if (!StrUtils.isNull(message)) {
			if (stackTrace == null) {
				stackTrace = new ArrayList<String>();
			}
			stackTrace.add(message);
			setStackTraceList(stackTrace);
		}
	}

	/**
	 * Returns the request from an id passed as argument
	 * 
	 * @param id
	 *            The identifier of the request
	 * @return The message of the request found
	 */
	public final Object getRequestMessage(Object id) {
		// Returns null when there are no requests or the id is unknown.
		if (request == null || !request.containsKey(id)) {
			return null;
		}
		DynaBean bean = request.get(id);
		return bean.getField("message").getValue().getString();
	}
	
	/**
	 * Returns the value of a request from an id passed as argument
	 * 
	 * @param id
	 *            The identifier of the request
	 * @return The value of the request found
	 */
	public final Object getRequestValue(Object id) {
		if (request == null || !request.containsKey(id)) {
			return null;
		}
		DynaBean bean = request.get(id);
		return bean.getField("value").getValue().getObject();
	}

	/**
	 * Adds a new request without value to the messages
	 * 
	 * @param id
	 *            The identifier of the request
	 * @param message
	 *            The message of the request
	 */
	public final void addRequestMessage(Object id, String message) {
		addRequest(id, message, null);
	}
	
	/**
	 * Adds a value to be responded in a request
	 * 
	 * @param id
	 *            The identifier of the request
	 * @param value
	 *            The value of the request
	 */
	public final void addRequestValue(Object id, Object value) {
		// Only updates a request that already exists. An unknown id, or no requests at all, leaves
		// everything unchanged.
		if (request == null) {
			return;
		}
		if (request.containsKey(id)) {
			DynaBean bean = request.get(id);
			bean.setFieldValue("value", value);
		}
	}

	/**
	 * Adds a new request to the messages
	 * 
	 * @param id
	 *            The identifier of the request
	 * @param message
	 *            The message of the request
	 * @param value
	 *            The value of the request
	 */
	public final void addRequest(Object id, String message, Object value) {
		// The map is created on first use. Adding again with the same id replaces both the earlier
		// message and the earlier value.
		if (request == null) {
			request = new HashMap<Object, DynaBean>();
		}
		DynaBean bean = new DynaBean();
		bean.addField("message", String.class, message);
		bean.addField("value", Object.class, value);
		request.put(id, bean);
	}

	/**
	 * Returns all the messages grouped by type, or null if there are none.
	 */
	public final HashMap<Byte, List<String>> getAllMessages() {
		// Returns the live map, not a copy, or null when it is empty, so callers must check for
		// null.
		if (messages.isEmpty()) {
			return null;
		} else {
			return messages;
		}
	}
	
	/**
	 * Returns all the requests
	 */
	public final HashMap<Object, DynaBean> addAllRequest() {
		// Returns the live request map. It is null until the first addRequest.
		return request;
	}

	/**
	 * Adds the given set of messages to our existing one
	 * 
	 * @param messages
	 */
	public void addAllMessages(HashMap<Byte, List<String>> messages) {
		// Replays stack traces, warnings, confirmations, informations and errors in that order.
		// Each message goes through the add methods again, so entries that StrUtils.isNull rejects
		// are skipped.
		String msg;
		if (messages != null) {
			if (null != messages.get(MessageType.STACK_TRACE)) {
				for (int i = 0; i < messages.get(MessageType.STACK_TRACE).size(); i++) {
					msg = messages.get(MessageType.STACK_TRACE).get(i);
					addStackTrace(msg);
				}
			}
			if (null != messages.get(MessageType.WARNING)) {
				for (int i = 0; i < messages.get(MessageType.WARNING).size(); i++) {
					msg = messages.get(MessageType.WARNING).get(i);
					addWarning(msg);
				}
			}
			if (null != messages.get(MessageType.CONFIRMATION)) {
				for (int i = 0; i < messages.get(MessageType.CONFIRMATION).size(); i++) {
					msg = messages.get(MessageType.CONFIRMATION).get(i);
					addConfirmation(msg);
				}
			}
			if (null != messages.get(MessageType.INFORMATION)) {
				for (int i = 0; i < messages.get(MessageType.INFORMATION).size(); i++) {
					msg = messages.get(MessageType.INFORMATION).get(i);
					addInformation(msg);
				}
			}
			if (null != messages.get(MessageType.ERROR)) {
				for (int i = 0; i < messages.get(MessageType.ERROR).size(); i++) {
					msg = messages.get(MessageType.ERROR).get(i);
					addError(msg);
				}
			}
		}
	}

	/**
	 * Return the ordered messages as List, or null if there are none
	 */
	public List<String> getMessagesList() {
		// Builds a new list on each call in a fixed order: stack traces, warnings, confirmations,
		// informations, errors. Returns null when nothing was added.
		List<String> list = new ArrayList<String>();
		if (getStackTrace() != null) {
			list.addAll(getStackTrace());
		}
		if (getWarnings() != null) {
			list.addAll(getWarnings());
		}
		if (getConfirmations() != null) {
			list.addAll(getConfirmations());
		}
		if (getInformations() != null) {
			list.addAll(getInformations());
		}
		if (getErrors() != null) {
			list.addAll(getErrors());
		}
		if (list.size() == 0) {
			list = null;
		}
		return list;
	}

	@Override
	public String toString() {
		// Returns null when there are no messages. Each present type gets a header, and every
		// message ends with a newline. For example, a single warning "w" gives "Warnings: w\n".
		String local;
		if (!messages.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			if (getStackTrace() != null) {
				sb.append("StackTrace: ");
				for (int i = 0; i < getStackTrace().size(); i++) {
					local = getStackTrace().get(i);
					sb.append(local).append("\n");
				}
			}
			if (getWarnings() != null) {
				sb.append("Warnings: ");
				for (int i = 0; i < getWarnings().size(); i++) {
					local = getWarnings().get(i);
					sb.append(local).append("\n");
				}
			}
			if (getConfirmations() != null) {
				sb.append("Confirmations: ");
				for (int i = 0; i < getConfirmations().size(); i++) {
					local = getConfirmations().get(i);
					sb.append(local).append("\n");
				}
			}
			if (getInformations() != null) {
				sb.append("Informations: ");
				for (int i = 0; i < getInformations().size(); i++) {
					local = getInformations().get(i);
					sb.append(local).append("\n");
				}
			}
			if (getErrors() != null) {
				sb.append("Errors: ");
				for (int i = 0; i < getErrors().size(); i++) {
					local = getErrors().get(i);
					sb.append(local).append("\n");
				}
			}
			local = sb.toString();
		} else {
			local = null;
		}
		return local;
	}

}
