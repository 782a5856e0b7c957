package net.sf.obrerex.grammars.oracle;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

import net.sf.obrerex.grammars.AbstractField;
import net.sf.obrerex.grammars.exceptions.FieldRenderException;
import net.sf.obrerex.grammars.exceptions.MissingRequiredParameterException;

/**
 * Converts a date to the outputformat pattern and emits an Oracle to_date call using the same
 * pattern as its mask.
 */
public final class OracleFieldDate extends AbstractField {

    /**
     * Instantiates a new OracleFieldDate
     *
     * @param fieldName       part string of the field in the csv file header.
     * @param fieldProperties the properties of the field.
     * @throws MissingRequiredParameterException exception raised when required parameter missing in the properties
     */
    public OracleFieldDate(final String fieldName, Properties fieldProperties) throws MissingRequiredParameterException {
        super(fieldName, fieldProperties);
    }

    /**
     * @see AbstractField#doRender
     */
    protected String doRender(final Object data)
            throws FieldRenderException {

        try {
            // first, we check whether we've got an empty data
            if (data == null || "".equals(data)) {
                return getDefaulNullValue();
            }

            // we check whether we've a "null" keyword
            if ("null".equalsIgnoreCase((String) data)) {
                return getDefaulNullValue();
            }

            // grab the value of inputformat/outputformat
            String inputFormat = getFieldProperties().getProperty("inputformat");
            if (inputFormat == null) {
                // The default pattern uses a two-digit year. SimpleDateFormat places such years
                // within 80 years before and 20 years after the current date.
                inputFormat = "dd/MM/yy";
            }
            String outputFormat = getFieldProperties().getProperty("outputformat");
            if (outputFormat == null) {
                outputFormat = "dd/MM/yy";
            }

            // we transform the data to date
            SimpleDateFormat df = new SimpleDateFormat(inputFormat);
            // A new SimpleDateFormat is made on each call because instances are not thread-safe.
            // we parse strictly and the whole text, so "32/01/08" and "05/03/08x" are not dates.
            df.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = df.parse((String) data, position);
            if (date == null || position.getIndex() != ((String) data).length()) {
                throw new ParseException((String) data, position.getErrorIndex());
            }

            // reformat the date on the output format
            df = new SimpleDateFormat(outputFormat);
            String formatedData = df.format(date);

            // The outputformat string serves as both the Java pattern and the Oracle mask, so it
            // must mean the same to both. Java reads mm as minutes, for example. With outputformat
            // dd/MM/yyyy the result is to_date('05/03/2008','dd/MM/yyyy').
            return "to_date('" + formatedData + "','" + outputFormat + "')";
        } catch (ParseException e) {
            throw new FieldRenderException(this, data, "not a date", e);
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
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("inputformat", "format of date in input.");
        hm.put("outputformat", "format of date in output.");
        return hm;
    }
}
