package net.sf.obrerex.grammars.mysql;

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
 * Converts a date from the inputformat pattern to the outputformat pattern and wraps it in single
 * quotes.
 */
public final class MysqlFieldDate extends AbstractField {

    /**
     * Instantiates a new MysqlFieldDate
     *
     * @param fieldName       part string of the field in the csv file header.
     * @param fieldProperties the properties of the field.
     * @throws MissingRequiredParameterException exception raised when required parameter missing in the properties
     */
    public MysqlFieldDate(final String fieldName, Properties fieldProperties) throws MissingRequiredParameterException {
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
                // With neither property set, the input is re-emitted in the same dd/MM/yy form
                // after normalisation.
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
            // Example: inputformat dd/MM/yyyy and outputformat yyyy-MM-dd turn "05/03/2008" into
            // '2008-03-05'.
            String formatedData = df.format(date);

            return "'" + formatedData + "'";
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
        // The keys are the property names read in doRender; the values are descriptions only.
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("inputformat", "format of date in input.");
        hm.put("outputformat", "format of date in output.");
        return hm;
    }
}
