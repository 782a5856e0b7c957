package net.sf.obrerex.grammars.oracle;

import java.util.HashMap;
import java.util.Properties;

import net.sf.obrerex.grammars.AbstractField;
import net.sf.obrerex.grammars.exceptions.FieldRenderException;
import net.sf.obrerex.grammars.exceptions.MissingRequiredParameterException;

/**
 * Renders a quoted Oracle string literal.
 */
public final class OracleFieldVarchar extends AbstractField {
    /**
     * Char delimiters
     */
    public final static String PRE = "'";
    public final static String POST = "'";

    /**
     * Instantiates a new OracleFieldVarchar
     *
     * @param fieldName       part string of the field in the csv file header.
     * @param fieldProperties the properties of the field.
     * @throws MissingRequiredParameterException exception raised when required parameter missing in the properties
     */
    public OracleFieldVarchar(final String fieldName, Properties fieldProperties) throws MissingRequiredParameterException {
        super(fieldName, fieldProperties);
    }

    /**
     * @see AbstractField#doRender
     */
    protected String doRender(final Object data)
            throws FieldRenderException {
        // first, we check whether we've got an empty data
        if (data == null || "".equals(data)) {
            return getDefaulNullValue();
        }

        // Each single quote is doubled, the standard SQL escape: O'Brien becomes 'O''Brien'. Any
        // case of "null" gives the null value instead.
        try {
            // we check whether we've a "null" keyword
            if ("null".equalsIgnoreCase((String) data)) {
                return getDefaulNullValue();
            }

            // we transform the data to a string
            String sData = (String) data;

            // we double instances of ' characters (Oracle string escape)
            // add PRE and POST delimiter
            return PRE + sData.replaceAll("'", "''") + POST;
        } catch (ClassCastException e) {
            // Raised by the cast when data is not a String.
            throw new FieldRenderException(this, data, "not an string", e);
        } catch (Exception e) {
            throw new FieldRenderException(this, data, "generic error", e);
        }
    }

    /**
     * @see AbstractField#requiredParameterList
     */
    protected HashMap<String, String> requiredParameterList() {
        return null;
    }

    /**
     * @see AbstractField#optionalParameterList
     */
    protected HashMap<String, String> optionalParameterList() {
        return null;
    }
}
