package net.sf.obrerex.grammars.mysql;

import java.util.HashMap;
import java.util.Properties;

import net.sf.obrerex.grammars.AbstractField;
import net.sf.obrerex.grammars.exceptions.FieldRenderException;
import net.sf.obrerex.grammars.exceptions.MissingRequiredParameterException;

/**
 * Renders a MySQL INT value unquoted, after checking its range.
 */
public final class MysqlFieldInt extends AbstractField {

    /**
     * Integer value range
     */
    public static final long MIN_VALUE = -2147483648L;
    /**
     * The range spans the signed 32-bit minimum up to the unsigned 32-bit maximum, so both signed
     * and unsigned columns are accepted. A long is needed because 4294967295 exceeds int.
     */
    public static final long MAX_VALUE = 4294967295L;

    /**
     * Instantiates a new MysqlFieldInt
     *
     * @param fieldName       part string of the field in the csv file header.
     * @param fieldProperties the properties of the field.
     * @throws MissingRequiredParameterException exception raised when required parameter missing in the properties
     */
    public MysqlFieldInt(final String fieldName, Properties fieldProperties) throws MissingRequiredParameterException {
        super(fieldName, fieldProperties);
    }

    /**
     * @see AbstractField#doRender
     */
    protected String doRender(final Object data) throws FieldRenderException {
        // first, we check whether we've got an empty data
        if (data == null || "".equals(data)) {
            return getDefaulNullValue();
        }

        long result;
        try {
            // we transform the data to a number
            String sData = (String) data;

            // we check whether we've a "null" keyword
            if ("null".equalsIgnoreCase(sData)) {
                // Any case of "null" gives the null value.
                return getDefaulNullValue();
            }

            // "4294967296" parses but is out of range. Text beyond the long range throws
            // NumberFormatException and is reported as not a number. The untrimmed original text
            // is returned.
            result = Long.parseLong(sData.trim());

            // check the raw data number range
            if (result < MIN_VALUE || result > MAX_VALUE) {
                throw new FieldRenderException(this, data, "int value out of range (" + sData + ")", null);
            }


            // we return a new data (the unchanged data here)
            return sData;
        } catch (NumberFormatException e) {
            throw new FieldRenderException(this, data, "not an number", e);
        } catch (FieldRenderException e) {
            // we pass the range error on as it is
            throw e;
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
