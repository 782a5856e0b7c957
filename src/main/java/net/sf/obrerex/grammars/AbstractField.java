package net.sf.obrerex.grammars;

import java.util.HashMap;
import java.util.Properties;

import net.sf.obrerex.grammars.exceptions.FieldRenderException;
import net.sf.obrerex.grammars.exceptions.MissingRequiredParameterException;

/**
 * Base of every field type: keeps the field's name and properties, checks the required parameters
 * when the field is built, and renders data as an SQL literal.
 */
public abstract class AbstractField {

    private String fieldName = null;

    private Properties fieldProperties = null;

    /**
     * Instantiates a new AbstractField
     *
     * @param fieldName       part string of the field in the csv file header.
     * @param fieldProperties the properties of the field.
     * @throws MissingRequiredParameterException exception raised when required parameter missing in the properties
     */
    public AbstractField(final String fieldName, Properties fieldProperties) throws MissingRequiredParameterException {
        this.fieldName = fieldName;
        this.fieldProperties = fieldProperties;

        // we check that each required parameter is present in the properties
        HashMap<String, String> required = requiredParameterList();
        if (required != null) {
            for (String parameterName : required.keySet()) {
                if (fieldProperties.getProperty(parameterName) == null) {
                    throw new MissingRequiredParameterException(parameterName);
                }
            }
        }
    }

    /**
     * Gets the field name.
     *
     * @return the field name
     */
    public String getFieldName() {
        return this.fieldName;
    }

    /**
     * Gets the field properties.
     *
     * @return the field properties
     */
    public Properties getFieldProperties() {
        return this.fieldProperties;
    }

    /**
     * Gets the null value, read from the property nullvalue.
     *
     * @return the configured null value, NULL when unset
     */
    public String getDefaulNullValue() {
        return this.fieldProperties.getProperty("nullvalue", "NULL");
    }

    /**
     * Renders the data as an SQL literal.
     *
     * @param data the data to render
     * @return the rendered data
     * @throws FieldRenderException exception raised when the data can't be rendered
     */
    public String render(final Object data) throws FieldRenderException {
        return doRender(data);
    }

    /**
     * Renders the data as an SQL literal, the work of each field type.
     *
     * @param data the data to render
     * @return the rendered data
     * @throws FieldRenderException exception raised when the data can't be rendered
     */
    protected abstract String doRender(final Object data) throws FieldRenderException;

    /**
     * Gets the parameters that the field type requires.
     *
     * @return the parameter names and their descriptions, or null when none
     */
    protected abstract HashMap<String, String> requiredParameterList();

    /**
     * Gets the parameters that the field type may read.
     *
     * @return the parameter names and their descriptions, or null when none
     */
    protected abstract HashMap<String, String> optionalParameterList();
}
