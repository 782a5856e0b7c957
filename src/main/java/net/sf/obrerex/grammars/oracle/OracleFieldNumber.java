package net.sf.obrerex.grammars.oracle;

import java.util.HashMap;
import java.util.Properties;

import net.sf.obrerex.grammars.AbstractField;
import net.sf.obrerex.grammars.exceptions.FieldRenderException;
import net.sf.obrerex.grammars.exceptions.MissingRequiredParameterException;

/**
 * Renders an Oracle NUMBER value unquoted, accepting a comma as the decimal separator.
 */
public final class OracleFieldNumber extends AbstractField {

    /**
     * Instantiates a new OracleFieldNumber
     *
     * @param fieldName       part string of the field in the csv file header.
     * @param fieldProperties the properties of the field.
     * @throws MissingRequiredParameterException exception raised when required parameter missing in the properties
     */
    public OracleFieldNumber(final String fieldName, Properties fieldProperties) throws MissingRequiredParameterException {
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

        try {
            // we check whether we've a "null" keyword
            if ("null".equalsIgnoreCase((String) data)) {
                // Any case of "null" gives the null value.
                return getDefaulNullValue();
            }

            // Every comma becomes a dot, so "1,5" gives 1.5, while "1,000.5" becomes "1.000.5" and
            // fails. Float.parseFloat only validates the text, which is then returned untrimmed,
            // so it takes whatever that method accepts, such as "1e3".
            String sData = ((String) data).replaceAll(",", ".");

            // check that the data is accepted as a number
            Float.parseFloat(sData.trim());
            // we return the data with commas replaced by dots
            return sData;
        } catch (NumberFormatException e) {
            throw new FieldRenderException(this, data, "not an number", e);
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
