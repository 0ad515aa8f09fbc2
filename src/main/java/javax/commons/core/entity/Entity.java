package javax.commons.core.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import javax.commons.core.annotation.Relationship;
import javax.commons.core.tool.WrapperCast;
import javax.commons.core.util.ColUtils;
import javax.commons.core.util.ObjUtils;
import javax.commons.core.util.ReflectionUtils;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public abstract class Entity implements Serializable {

	
	// ~statics------------------------------------------------------
	/**
	 * MessageStatus - Status of the Message that contains in the Message entity
	 */
	public enum MessageStatus {
		/** Default status, no state changes */
		NONE,
		/** Set when confirmation messages are added and no error exists */
		WAIT,
		/** Used in case you want this POJO to be considered Valid, even with WAIT status */
		AUTHORIZED,
		/** Error messages exist */
		ERROR,
		/** warning messages exist */
		WARNING,
		/** only information messages exist */
		INFORMATION
	}

	
	// ~privates------------------------------------------------------
	/**
	 * Flag to identify if the entity is loaded
	 * It's using like a restrain
	 */
	private boolean _loaded = false;
	/**
	 * Status from the Message, from the entity 
	 */
	private MessageStatus _messageStatus = MessageStatus.NONE;
	
	
	// ~protected ----------------------------------------------------
	/** Message object to stored the errors, confirms, warnings and informations */
	protected EntityMessage _entityMessage = null;

	/**
	 * Default constructor method
	 */
	public Entity() {
		_entityMessage = new EntityMessage();
	}
	
	/**
	 * Returns all Errors messages as a list
	 */
	public List<String> getErrors() {
		return _entityMessage.getErrors();
	}

	/**
	 * Returns all Confirmation messages as a list
	 */
	public List<String> getConfirmations() {
		return _entityMessage.getConfirmations();
	}

	/**
	 * Returns all Informations Messages as a list
	 */
	public List<String> getInfomations() {
		return _entityMessage.getInformations();
	}

	/**
	 * Returns all Warning Messages as a list
	 */
	public List<String> getWarnings() {
		return _entityMessage.getWarnings();
	}

	/**
	 * Method to add error message
	 */
	public final void addError(String message) {
		// ERROR always overrides the current status. The status is set even if EntityMessage drops
		// the message text.
		_messageStatus = MessageStatus.ERROR;
		_entityMessage.addError(message);
	}

	/**
	 * Method to add confirmation message
	 */
	public final void addConfirmation(String message) {
		// A confirmation moves NONE, INFORMATION, WARNING or AUTHORIZED to WAIT, but never leaves
		// ERROR.
		if (_messageStatus != MessageStatus.ERROR) {
			_messageStatus = MessageStatus.WAIT;
		}
		_entityMessage.addConfirmation(message);
	}

	/**
	 * Method to add information messages
	 */
	public final void addInformation(String message) {
		// Changes the status only from NONE, so an earlier warning, confirmation or error keeps
		// priority.
		if (_messageStatus == MessageStatus.NONE) {
			_messageStatus = MessageStatus.INFORMATION;
		}
		_entityMessage.addInformation(message);
	}

	/**
	 * Method to add warning messages
	 */
	public final void addWarning(String message) {
		// Changes the status only from NONE. Whichever of warning or information comes first sets
		// the status.
		if (_messageStatus == MessageStatus.NONE) {
			_messageStatus = MessageStatus.WARNING;
		}
		_entityMessage.addWarning(message);
	}

	/**
	 * Add a request message
	 * 
	 * @param id
	 * @param message
	 */
	public final void addRequestMessage(Object id, String message) {
		_entityMessage.addRequestMessage(id, message);
	}
	
	public final void addRequest(Object id, String message, Object value) {
		_entityMessage.addRequest(id, message, value);
	}
	
	public final void addRequestValue(Object id, Object value) {
		_entityMessage.addRequestValue(id, value);
	}
	
	public EntityMessage getMessage() {
		return _entityMessage;
	}

	/**
	 * Method to add all the message from message entity
	 * @param entityMessage
	 */
	public void addMessage(EntityMessage entityMessage) {
		// Errors are replayed last, so any error in the source leaves this entity in ERROR. The
		// earlier types still follow the status rules of the add methods. Stack traces are not
		// copied.
		String msg;
		if (entityMessage != null) {
			if (entityMessage.getAllMessages() != null) {
				if (null != entityMessage.getAllMessages().get(EntityMessage.MessageType.WARNING)) {
					for (int i = 0; i < entityMessage.getAllMessages().get(EntityMessage.MessageType.WARNING).size(); i++) {
						msg = entityMessage.getAllMessages().get(EntityMessage.MessageType.WARNING).get(i);
						addWarning(msg);
					}
				}

				if (null != entityMessage.getAllMessages().get(EntityMessage.MessageType.CONFIRMATION)) {
					for (int i = 0; i < entityMessage.getAllMessages().get(EntityMessage.MessageType.CONFIRMATION).size(); i++) {
						msg = entityMessage.getAllMessages().get(EntityMessage.MessageType.CONFIRMATION).get(i);
						addConfirmation(msg);
					}
				}

				if (null != entityMessage.getAllMessages().get(EntityMessage.MessageType.INFORMATION)) {
					for (int i = 0; i < entityMessage.getAllMessages().get(EntityMessage.MessageType.INFORMATION).size(); i++) {
						msg = entityMessage.getAllMessages().get(EntityMessage.MessageType.INFORMATION).get(i);
						addInformation(msg);
					}
				}

				if (null != entityMessage.getAllMessages().get(EntityMessage.MessageType.ERROR)) {
					for (int i = 0; i < entityMessage.getAllMessages().get(EntityMessage.MessageType.ERROR).size(); i++) {
						msg = entityMessage.getAllMessages().get(EntityMessage.MessageType.ERROR).get(i);
						addError(msg);
					}
				}
			}
		}
	}
	
	/**
	 * Return all the message information in a list
	 */
	public final List<String> getMessagesList() {
		return _entityMessage.getMessagesList();
	}
	
	/**
	 * Reset the loaded attribute to false and loads the relationships again
	 */
	public final void reloadRelationship() {
		this._loaded = false;
		loadRelationship();
	}
	
	/**
	 * Runs the relationship load methods of the POJO class
	 */
	public final void loadRelationship() {
		// An exception from any loader ends the whole loop and is discarded. Loaders after it do
		// not run, and _loaded stays true.
		try {
			
			if (!isLoaded()) {
				// Only methods declared on the concrete class are scanned, not inherited ones.
				// Annotated methods are invoked with no arguments, and the JVM gives no fixed
				// order among them.
				Method[] methods = getClass().getDeclaredMethods();
				if (ColUtils.isNotNull(methods)) {
					for (Method method : methods) {
						if (method.isAnnotationPresent(Relationship.class)) {
							method.invoke(this);
						}
					}
				}
			}
			
		} catch (Exception exception) {
			// failures while loading relationships are ignored
		}
	}
	
	/**
	 * Runs the relationship load methods of child objects
	 */
	public final void loadRelationship(Entity entity) {
		if (ObjUtils.isNotNull(entity)) {
			entity.loadRelationship();
		}
	}
	
	public final void loadRelationship(List<? extends Entity> objects) {
		if (ColUtils.isNotNull(objects)) {
			for (int i = 0; i < objects.size(); i++) {
				if (ObjUtils.isNotNull(objects.get(i))) {
					objects.get(i).loadRelationship();
				}	
			}
		}
	}

	/**
	 * Checks if the relationship loader has already been executed
	 * and marks it as executed
	 */
	protected final boolean isLoaded() {
		// Reading the flag also sets it. The first call returns false and later calls return true,
		// so the relationship loaders run once until reloadRelationship or clear resets the flag.
		boolean status = _loaded;
		_loaded = true;
		return status;
	}
	
	/**
	 * Returns actual status from the messages of the POJO
	 */
	public final MessageStatus getMessageStatus() {
		return _messageStatus;
	}
	
	public final boolean isNone() {
		return (_messageStatus == MessageStatus.NONE ? true : false);
	}
	
	public final boolean isWait() {
		return (_messageStatus == MessageStatus.WAIT ? true : false);
	}
	
	public final boolean isAuthorized() {
		return (_messageStatus == MessageStatus.AUTHORIZED ? true : false);
	}
	
	public final boolean hasErrors() {
		return (_messageStatus == MessageStatus.ERROR ? true : false);
	}
	
	public final boolean hasRequest() {
		return _entityMessage.hasRequest();
	}

	public final boolean hasWarnings() {
		return (_messageStatus == MessageStatus.WARNING ? true : false);
	}

	/**
	 * WAIT, ERROR and INFORMATION count as not valid. A pending confirmation becomes valid only
	 * through setAuthorized.
	 */
	public final boolean isValid() {
		if (_messageStatus == MessageStatus.NONE 
			|| _messageStatus == MessageStatus.WARNING 
			|| _messageStatus == MessageStatus.AUTHORIZED) {
			return true;
		}
		return false;
	}
	
	public final boolean isNotValid() {
		return (isValid() ? false : true);
	}

	/**
	 * Only WAIT can become AUTHORIZED. Any other status is left unchanged.
	 */
	public final void setAuthorized() {
		if (_messageStatus == MessageStatus.WAIT) {
			_messageStatus = MessageStatus.AUTHORIZED;
		}
	}

	/**
	 * Release the Message object and change the Message Status to NONE
	 */
	public final void setNone() {
		// EntityMessage.clear drops the typed messages but keeps the requests, so hasRequest can
		// still be true afterwards.
		_entityMessage.clear();
		_messageStatus = MessageStatus.NONE;
	}
	
	public final void clearMessage() {
		setNone();
	}
	
	/**
	 * Cleans the parameters of the POJO, 
	 * should be overwritten in subclasses if necessary
	 */
	public void clear() {
		// Resetting _loaded lets the next loadRelationship call run the loaders again.
		_loaded = false;
		setNone();
	}

	/**
	 * The hash combines the runtime class with every readable field value, in the order given.
	 * Fields whose value cannot be read are left out without notice.
	 */
	protected final int generateHashCode(List<Field> fields) {
		
		HashCodeBuilder codeBuilder = new HashCodeBuilder();
		
		codeBuilder.append(getClass());
		
		Field field;
		
		if (fields !=null && fields.size() > 0) {
			for (int i = 0; i < fields.size(); i++) {
				
				field = fields.get(i);
				field.setAccessible(true);
				
				try {
					codeBuilder.append(field.get(this));	
				} catch (Exception e) {
					// unreadable fields are skipped
				}	
			}
		}
		
		return codeBuilder.toHashCode();
		
	}

	@Override
	public int hashCode() {
		
		
		return generateHashCode(ReflectionUtils.listFields(getClass()));
	}
	
	@Override
	public final boolean equals(Object obj) {
		
		if (obj == null) {
			return false;
		}
		
		if (obj.getClass() != getClass()) {
			return false;
		}
		
		if (obj.hashCode() != this.hashCode()) {
			return false;
		}
		
		// hashes iguais podem vir de valores diferentes: os campos são comparados um a um
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		for (Field field : ReflectionUtils.listFields(getClass())) {
			field.setAccessible(true);
			try {
				equalsBuilder.append(field.get(obj), field.get(this));
			} catch (Exception e) {
				// unreadable fields are skipped
			}
		}
		return equalsBuilder.isEquals();
	}

	/**
	 * Writes one "name=value" pair per line, with no trailing newline.
	 */
	protected final String generateToString(List<Field> fields) {
		
		StringBuilder string = new StringBuilder();
		
		Field field;
		
		boolean isFirst = true;
		
		if (fields !=null && fields.size() > 0) {
			for (int i = 0; i < fields.size(); i++) {
				
				field = fields.get(i);
				field.setAccessible(true);
				
				try {
					
					if (!isFirst) {
						string.append("\n");
					}
					
					isFirst = false;
					
					string.append(field.getName() + "=" + WrapperCast.toString(field.get(this)));
					
				} catch (Exception e) {
					// unreadable fields are skipped
				}
			}	
		}
		
		return string.toString();
	}
	
	@Override
	public String toString() {
		return generateToString(ReflectionUtils.listFields(getClass()));
	}
	
}
