package net.sf.obrerex.writers;

/**
 * Base type of the writers kept by {@link net.sf.obrerex.configuration.sections.WriterList}. The
 * writers themselves are handed in by the library's caller.
 */
public abstract class AbstractWriter {
}
