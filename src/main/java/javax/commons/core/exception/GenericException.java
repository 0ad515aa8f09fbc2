/*
 * Carries an error with a numeric code, a severity from the nested TypeMessage constants and an
 * optional list of error lines. Constructors that take no code store -1, and those that take no
 * type default to INFORMATION; the list constructors also build the exception message from the
 * list. The no-argument constructor leaves the code null and the type 0.
 */
package javax.commons.core.exception;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.commons.core.util.ColUtils;

public class GenericException extends Exception implements Serializable {

    private int type;

    private Long code;

    /**
     * Starts empty, so getErrorsAsString works even when no list constructor or setErrors call has
     * supplied one.
     */
    private List<String> errors = new ArrayList<String>();

    private void setValues(final Long code, final int type) {
        this.type = type;
        this.code = code;
    }

    public GenericException() {

    }

    public GenericException(final Long code, final String message,
            final int type) {
        super(message);
        this.setValues(code, type);
        this.errors = new ArrayList<String>();
    }

    public GenericException(final String message) {
        super(message);
        this.setValues(new Long(-1), TypeMessage.INFORMATION);
    }

    public GenericException(final String message,
            StackTraceElement[] stackTrace) {
        super(message);
        this.setValues(new Long(-1), TypeMessage.INFORMATION);
        this.setStackTrace(stackTrace);
    }

    public GenericException(final String message, final int type) {
        super(message);
        this.setValues(new Long(-1), type);
    }

    /**
     * Keeps the caller's list itself as errors, so later changes to that list show through
     * getErrors; the message text is fixed once from ColUtils.toString at construction.
     */
    public GenericException(final List<String> messages) {
        super(ColUtils.toString(messages));
        this.setValues(new Long(-1), TypeMessage.INFORMATION);
        this.errors = messages;
    }

    public GenericException(final List<String> messages, final int type) {
        super(ColUtils.toString(messages));
        this.setValues(new Long(-1), type);
        this.errors = messages;
    }

    public Long getCode() {
        return this.code;
    }

    public int getType() {
        return this.type;
    }

    public List<String> getErrors() {
        return errors;
    }

    /**
     * Puts the platform line separator after every entry, including the last, so ["a","b"] gives
     * "a\nb\n" on Unix; an empty list gives "".
     */
    public String getErrorsAsString() {

        StringBuilder stringError = new StringBuilder();
        for (String error : this.errors) {
            stringError.append(error).append(System.getProperty("line.separator"));
        }

        return stringError.toString();

    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }

    /**
     * Severity codes for the type field, ordered from CONFIRMATION (0) up to ERROR (3).
     */
    public static final class TypeMessage {

        public static final int CONFIRMATION = 0;

        public static final int INFORMATION = 1;

        public static final int WARNING = 2;

        public static final int ERROR = 3;

    }

}
