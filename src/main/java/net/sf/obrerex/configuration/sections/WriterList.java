package net.sf.obrerex.configuration.sections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.obrerex.writers.AbstractWriter;

/**
 * Contains all the writers that have to be used.
 */
public class WriterList {
  /**
   * Keeps writers in the order they were added, duplicates included, so iteration follows
   * registration order.
   */
  private List writers = new ArrayList();

  /**
   * Add a writer to this current list
   *
   * @param writer The writer to add.
   * @throws IllegalArgumentException In case the given writer is {@code null}
   */
  public void addWriter(AbstractWriter writer) throws IllegalArgumentException {
    if (writer == null) {
      throw new IllegalArgumentException("writer can't be null.");
    }
    this.writers.add(writer);
  }

  /**
   * Get an iterator on the writer list.
   *
   * @return An iterator over all the registered writers.
   */
  public Iterator iterator() {
    // Iterates the live list, so remove() through it drops writers here.
    return this.writers.iterator();
  }
}
