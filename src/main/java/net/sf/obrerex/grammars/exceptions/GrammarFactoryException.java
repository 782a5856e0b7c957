package net.sf.obrerex.grammars.exceptions;

/**
 * Checked exception for failures while building grammar objects. With only a cause, the message is
 * taken from the cause's toString().
 */
public class GrammarFactoryException extends Exception {

    /**
     * Instantiates a new GrammarFactoryException exception
     *
     * @param message the error message
     * @param cause   cause
     */
    public GrammarFactoryException(String message, Throwable cause) {
        super(message, cause);

    }

    /**
     * Instantiates a new GrammarFactoryException exception
     *
     * @param cause cause
     */
    public GrammarFactoryException(Throwable cause) {
        super(cause);
    }
}
