package net.sf.obrerex.grammars.exceptions;

import net.sf.obrerex.grammars.AbstractField;

/**
 * Raised when a field can't render a data. The message names the field, the data and the reason,
 * for example: field count can't render '12a' : not an number.
 */
public class FieldRenderException extends Exception {

    /**
     * Instantiates a new FieldRenderException
     *
     * @param field   the field that failed to render
     * @param data    the data that could not be rendered
     * @param message the reason of the failure
     * @param cause   cause, may be null
     */
    public FieldRenderException(AbstractField field, Object data, String message, Throwable cause) {
        super("field " + field.getFieldName() + " can't render '" + data + "' : " + message, cause);
    }
}
