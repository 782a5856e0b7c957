import java.util.Properties;

import net.sf.obrerex.grammars.exceptions.FieldRenderException;
import net.sf.obrerex.grammars.mysql.MysqlFieldChar;
import net.sf.obrerex.grammars.mysql.MysqlFieldDate;
import net.sf.obrerex.grammars.mysql.MysqlFieldInt;

/**
 * Renders a name, a count and a date as one MySQL INSERT statement.
 * Run after the build: java -cp target/classes example/Example.java NAME COUNT DATE
 */
public class Example {

    /**
     * Prints the INSERT statement for the three given values.
     *
     * @param args the name, the count and the date (dd/MM/yyyy)
     * @throws Exception exception raised when a field can't be built
     */
    public static void main(String[] args) throws Exception {
        // we describe the date field's formats
        Properties dateProperties = new Properties();
        dateProperties.setProperty("inputformat", "dd/MM/yyyy");
        dateProperties.setProperty("outputformat", "yyyy-MM-dd");

        try {
            // we render each value with its field type
            String name = new MysqlFieldChar("name", new Properties()).render(args[0]);
            String count = new MysqlFieldInt("count", new Properties()).render(args[1]);
            String date = new MysqlFieldDate("date", dateProperties).render(args[2]);
            System.out.println("INSERT INTO person VALUES (" + name + ", " + count + ", " + date + ");");
        } catch (FieldRenderException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }
}
