package net.sf.obrerex.grammars.exceptions;

/**
 * Carries the name of the missing parameter separately, so callers can read it without parsing the
 * message.
 */
public class MissingRequiredParameterException extends Exception {

    private String parameterName = null;

    /**
     * Instantiates a new MissingRequiredParameterException
     *
     * @param parameterName the missing parameter name
     */
    public MissingRequiredParameterException(String parameterName) {
        super("missing field's required parameter : " + parameterName);

        // Kept as given, null included; the message above is built from the same value.
        this.parameterName = parameterName;
    }

    /**
     * Gets the missing parameter.
     *
     * @return the parameter name
     */
    public String getMissingParameter() {
        return this.parameterName;
    }
}
