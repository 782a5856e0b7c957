package net.sf.obrerex.grammars.mysql;

import java.util.HashMap;
import java.util.Properties;

import net.sf.obrerex.grammars.AbstractField;
import net.sf.obrerex.grammars.exceptions.FieldRenderException;
import net.sf.obrerex.grammars.exceptions.MissingRequiredParameterException;

/**
 * Renders a MySQL BIT value. Only 0 and 1 pass, and the text is emitted without quotes.
 */
public final class MysqlFieldBit extends AbstractField {

    /**
     * Bit value range
     */
    public final static byte MIN_VALUE = 0;
    public final static byte MAX_VALUE = 1;

    /**
     * Instantiates a new MysqlFieldBit
     *
     * @param fieldName       part string of the field in the csv file header.
     * @param fieldProperties the properties of the field.
     * @throws MissingRequiredParameterException exception raised when required parameter missing in the properties
     */
    public MysqlFieldBit(final String fieldName, Properties fieldProperties) throws MissingRequiredParameterException {
        super(fieldName, fieldProperties);
    }

    /**
     * @see AbstractField#doRender
     */
    protected String doRender(final Object data)
            throws FieldRenderException {
        // first, we check whether we've got an empty data
        if (data == null || "".equals(data)) {
            // Both null and the empty string give the configured null value instead of an error.
            return getDefaulNullValue();
        }

        byte result;
        try {
            // we check whether we've a "null" keyword
            if ("null".equalsIgnoreCase((String) data)) {
                return getDefaulNullValue();
            }

            // we transform the data to a number
            String sData = (String) data;
            // Byte.parseByte rejects anything outside -128..127, so "200" is reported as not a
            // number rather than out of range. The original text, surrounding spaces included, is
            // what gets returned.
            result = Byte.parseByte(sData.trim());

            // check the raw data number range
            if (result < MIN_VALUE || result > MAX_VALUE) {
                throw new FieldRenderException(this, data, "bit value out of range (" + sData + ")", null);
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
        // Null rather than an empty map: this type adds no required parameters.
        return null;
    }

    /**
     * @see AbstractField#optionalParameterList
     */
    protected HashMap<String, String> optionalParameterList() {
        return null;
    }
}
