package net.sf.obrerex.grammars.mysql;

import java.util.HashMap;
import java.util.Properties;

import net.sf.obrerex.grammars.AbstractField;
import net.sf.obrerex.grammars.exceptions.FieldRenderException;
import net.sf.obrerex.grammars.exceptions.MissingRequiredParameterException;

/**
 * Renders a MySQL MEDIUMINT value unquoted, after checking its range.
 */
public final class MysqlFieldMediumint extends AbstractField {

    /**
     * medium Int value range
     */
    public final static int MIN_VALUE = -8388608;
    /**
     * The range spans the signed 24-bit minimum up to the unsigned 24-bit maximum, so both signed
     * and unsigned columns pass.
     */
    public final static int MAX_VALUE = 16777215;


    /**
     * Instantiates a new MysqlFieldMediumint
     *
     * @param fieldName       part string of the field in the csv file header.
     * @param fieldProperties the properties of the field.
     * @throws MissingRequiredParameterException exception raised when required parameter missing in the properties
     */
    public MysqlFieldMediumint(final String fieldName, Properties fieldProperties) throws MissingRequiredParameterException {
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

        int result;
        try {
            // we transform the data to a number
            String sData = (String) data;

            // we check whether we've a "null" keyword
            if ("null".equalsIgnoreCase(sData)) {
                // Any case of "null" gives the null value.
                return getDefaulNullValue();
            }

            // "16777216" parses but is out of range. Text beyond the int range throws
            // NumberFormatException and is reported as not a number. The untrimmed original text
            // is returned.
            result = Integer.parseInt(sData.trim());

            // check the raw data number range
            if (result < MIN_VALUE || result > MAX_VALUE) {
                throw new FieldRenderException(this, data, "medium Int value out of range (" + sData + ")", null);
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
        // Mysql does not add required parameter
        return null;
    }

    /**
     * @see AbstractField#optionalParameterList
     */
    protected HashMap<String, String> optionalParameterList() {
        // Mysql does not add optional parameter
        return null;
    }
}
