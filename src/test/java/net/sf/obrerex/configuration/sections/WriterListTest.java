/*
 * Exercises WriterList only through addWriter and iterator, using empty anonymous subclasses as
 * writers, since AbstractWriter is abstract and has no members to set up.
 */
package net.sf.obrerex.configuration.sections;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import net.sf.obrerex.writers.AbstractWriter;

/**
 * Checks that WriterList keeps its writers in the order they were added and refuses null.
 */
public class WriterListTest {

    @Test
    public void keepsTheOrderOfAddWriter() {
        AbstractWriter w1 = new AbstractWriter() { };
        AbstractWriter w2 = new AbstractWriter() { };
        WriterList list = new WriterList();
        list.addWriter(w1);
        list.addWriter(w2);
        // Adding w1 a second time makes the expected list show that a duplicate stays in its place
        // instead of being dropped or merged.
        list.addWriter(w1);
        List<Object> seen = new ArrayList<Object>();
        for (Iterator it = list.iterator(); it.hasNext();) {
            seen.add(it.next());
        }
        assertEquals(Arrays.<Object>asList(w1, w2, w1), seen);
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesNull() {
        new WriterList().addWriter(null);
    }
}
