/*
 * Renders sample data through each MySQL and Oracle field type and compares the SQL literal, or
 * the FieldRenderException message, with the expected text. One test builds every field type over
 * shared properties and expects empty, null and NULL-keyword data to give the configured null
 * value. TableField declares a required parameter so that AbstractField's constructor check can be
 * seen both to throw and to pass.
 */
package net.sf.obrerex.grammars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

import net.sf.obrerex.grammars.exceptions.FieldRenderException;
import net.sf.obrerex.grammars.exceptions.MissingRequiredParameterException;
import net.sf.obrerex.grammars.mysql.MysqlFieldBit;
import net.sf.obrerex.grammars.mysql.MysqlFieldChar;
import net.sf.obrerex.grammars.mysql.MysqlFieldDate;
import net.sf.obrerex.grammars.mysql.MysqlFieldInt;
import net.sf.obrerex.grammars.mysql.MysqlFieldMediumint;
import net.sf.obrerex.grammars.mysql.MysqlFieldSmallint;
import net.sf.obrerex.grammars.mysql.MysqlFieldTinyint;
import net.sf.obrerex.grammars.oracle.OracleFieldDate;
import net.sf.obrerex.grammars.oracle.OracleFieldNumber;
import net.sf.obrerex.grammars.oracle.OracleFieldVarchar;

/**
 * Renders the sample values of each field type, and checks the null value and required parameter
 * rules that all field types share.
 */
public class FieldRenderTest {

    /**
     * A field type, declared as a caller would, that requires the parameter table.
     */
    private static final class TableField extends AbstractField {
        /**
         * super runs the required parameter check, so a missing table throws here before the
         * subclass is usable.
         */
        TableField(Properties fieldProperties) throws MissingRequiredParameterException {
            super("t", fieldProperties);
        }

        protected String doRender(final Object data) {
            return (String) data;
        }

        protected HashMap<String, String> requiredParameterList() {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("table", "name of the table.");
            return hm;
        }

        protected HashMap<String, String> optionalParameterList() {
            return null;
        }
    }

    /**
     * Arguments alternate key and value; with none the set is empty, so every field falls back to
     * its defaults, null value NULL included.
     */
    private static Properties properties(String... keysAndValues) {
        Properties p = new Properties();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            p.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return p;
    }

    /**
     * Returns the message of the expected failure; the AssertionError is reached only when render
     * returns normally.
     */
    private static String failure(AbstractField field, String data) {
        try {
            field.render(data);
        } catch (FieldRenderException e) {
            return e.getMessage();
        }
        throw new AssertionError("rendered " + data);
    }

    private static void assertFails(AbstractField field, String data, String reason) {
        String message = failure(field, data);
        // The prefix is the one FieldRenderException builds, for example field f can't render
        // '256' : followed by the reason; the message is also the assertion text, so a mismatch
        // shows it.
        assertTrue(message, message.startsWith("field f can't render '" + data + "' : ") && message.contains(reason));
    }

    @Test
    public void mysqlBit() throws Exception {
        MysqlFieldBit field = new MysqlFieldBit("f", properties());
        assertEquals("1", field.render("1"));
        assertEquals("field f can't render '5' : bit value out of range (5)", failure(field, "5"));
        assertFails(field, "200", "not an number");
    }

    @Test
    public void mysqlChar() throws Exception {
        MysqlFieldChar field = new MysqlFieldChar("f", properties());
        // The quote gains a backslash and a backslash is doubled, then the whole value is wrapped
        // in single quotes: it's becomes 'it\'s'.
        assertEquals("'it\\'s'", field.render("it's"));
        assertEquals("'a\\\\b'", field.render("a\\b"));
    }

    @Test
    public void mysqlDate() throws Exception {
        MysqlFieldDate field = new MysqlFieldDate("f", properties("inputformat", "dd/MM/yyyy", "outputformat", "yyyy-MM-dd"));
        // Parsed with inputformat dd/MM/yyyy and written with outputformat, so 05/03/2008 becomes
        // 2008-03-05, quoted.
        assertEquals("'2008-03-05'", field.render("05/03/2008"));
        assertFails(field, "abc", "not a date");
    }

    @Test
    public void mysqlInt() throws Exception {
        MysqlFieldInt field = new MysqlFieldInt("f", properties());
        // 4294967295 is 2^32 - 1; it must pass while the next value up must fail.
        assertEquals("4294967295", field.render("4294967295"));
        assertFails(field, "4294967296", "out of range");
    }

    @Test
    public void mysqlMediumint() throws Exception {
        MysqlFieldMediumint field = new MysqlFieldMediumint("f", properties());
        assertEquals("16777215", field.render("16777215"));
        assertFails(field, "16777216", "out of range");
    }

    @Test
    public void mysqlSmallint() throws Exception {
        MysqlFieldSmallint field = new MysqlFieldSmallint("f", properties());
        assertEquals("65535", field.render("65535"));
        assertFails(field, "65536", "out of range");
    }

    @Test
    public void mysqlTinyint() throws Exception {
        MysqlFieldTinyint field = new MysqlFieldTinyint("f", properties());
        // Surrounding spaces are kept in the output, while 256, one past 255, is refused.
        assertEquals(" 12 ", field.render(" 12 "));
        assertFails(field, "256", "out of range");
    }

    @Test
    public void oracleDate() throws Exception {
        OracleFieldDate field = new OracleFieldDate("f", properties("outputformat", "dd/MM/yyyy"));
        assertEquals("to_date('05/03/2008','dd/MM/yyyy')", field.render("05/03/08"));
    }

    @Test
    public void oracleNumber() throws Exception {
        OracleFieldNumber field = new OracleFieldNumber("f", properties());
        // A comma decimal separator becomes a dot, so 1,5 gives 1.5; when a thousands comma is
        // present as well, the value is refused.
        assertEquals("1.5", field.render("1,5"));
        assertFails(field, "1,000.5", "not an number");
    }

    @Test
    public void oracleVarchar() throws Exception {
        // Oracle doubles the quote instead of escaping it with a backslash as the MySQL char field
        // does.
        assertEquals("'O''Brien'", new OracleFieldVarchar("f", properties()).render("O'Brien"));
    }

    @Test
    public void emptyDataAndNullKeywordGiveTheNullValue() throws Exception {
        for (String nullValue : new String[] {null, "DEFAULT"}) {
            // The first pass sets no nullvalue, so the default NULL is expected; the second pass
            // expects DEFAULT.
            Properties p = nullValue == null ? properties() : properties("nullvalue", nullValue);
            List<AbstractField> fields = Arrays.<AbstractField>asList(new MysqlFieldBit("f", p),
                    new MysqlFieldChar("f", p), new MysqlFieldDate("f", p), new MysqlFieldInt("f", p),
                    new MysqlFieldMediumint("f", p), new MysqlFieldSmallint("f", p), new MysqlFieldTinyint("f", p),
                    new OracleFieldDate("f", p), new OracleFieldNumber("f", p), new OracleFieldVarchar("f", p));
            for (AbstractField field : fields) {
                // Empty text, a Java null and the keyword NULL in any letter case all render as
                // the null value.
                for (String data : new String[] {"", null, "NULL", "nUlL"}) {
                    assertEquals(field.getClass() + " " + data, nullValue == null ? "NULL" : nullValue, field.render(data));
                }
            }
        }
    }

    @Test
    public void requiredParametersAreChecked() throws Exception {
        try {
            // nullvalue is given but table is not, so the constructor throws before the
            // AssertionError line is reached.
            new TableField(properties("nullvalue", "DEFAULT"));
            throw new AssertionError("built without table");
        } catch (MissingRequiredParameterException e) {
            assertEquals("table", e.getMissingParameter());
        }
        assertEquals("x", new TableField(properties("table", "person")).render("x"));
    }
}
