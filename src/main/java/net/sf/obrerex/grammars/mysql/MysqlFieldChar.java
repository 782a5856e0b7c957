package net.sf.obrerex.grammars.mysql;

import java.util.HashMap;
import java.util.Properties;

import net.sf.obrerex.grammars.AbstractField;
import net.sf.obrerex.grammars.exceptions.FieldRenderException;
import net.sf.obrerex.grammars.exceptions.MissingRequiredParameterException;

/**
 * Renders a quoted MySQL string literal with backslash escaping.
 */
public final class MysqlFieldChar extends AbstractField {
    /**
     * Char delimiters
     */
    public final static String PRE = "'";
    public final static String POST = "'";

    /**
     * Instantiates a new MysqlFieldChar
     *
     * @param fieldName       part string of the field in the csv file header.
     * @param fieldProperties the properties of the field.
     * @throws MissingRequiredParameterException exception raised when required parameter missing in the properties
     */
    public MysqlFieldChar(final String fieldName, Properties fieldProperties) throws MissingRequiredParameterException {
        super(fieldName, fieldProperties);
    }

    /**
     * @see AbstractField#doRender
     */
    protected String doRender(final Object data)
            throws FieldRenderException {
        // first, we check whether we've got an empty data
        if (data == null || "".equals(data)) {
            // Null and the empty string both give the null value, so an empty quoted string is
            // never produced.
            return getDefaulNullValue();
        }

        // Backslashes are escaped first, so the backslashes added before quotes are not doubled
        // again. For example, it's becomes 'it\'s' and a\b becomes 'a\\b'. In the replacement
        // strings each output backslash is written as four in source, because replaceAll treats
        // backslash as special there too.
        try {
            // we check whether we've a "null" keyword
            if ("null".equalsIgnoreCase((String) data)) {
                // Any case of "null" gives the null value, so that word can never be stored as
                // text.
                return getDefaulNullValue();
            }

            // we transform the data to a string
            String sData = (String) data;

            // we escapes instances of \, ' and " characters with \ (MySQL dialect string escape)
            // add PRE and POST delimiter
            return PRE + sData.replaceAll("\\\\", "\\\\\\\\").replaceAll("\"", "\\\\\"").replaceAll("'", "\\\\'") + POST;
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
        // MysqlFieldChar does not add required parameter
        return null;
    }

    /**
     * @see AbstractField#optionalParameterList
     */
    protected HashMap<String, String> optionalParameterList() {
        // MysqlFieldChar does not add optional parameter
        return null;
    }
}
