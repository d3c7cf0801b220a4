/*
 * Holds a named par entry whose par value is always kept as text, with a stroke count beside it.
 */
package com.obrebex.ghin.model;

public class Par {
    public String name;
    public String parValue;
    public int numberOfStrokes;

    public Par(String name, int parValue, int numberOfStrokes){

        this.name = name;
        // The int constructor stores the par as its decimal string, so both constructors leave the
        // same field form.
        this.parValue = String.valueOf(parValue);
        this.numberOfStrokes = numberOfStrokes;
    }

    public Par(String name, String parValue, int numberOfStrokes){

        this.name = name;
        this.parValue = parValue;
        this.numberOfStrokes = numberOfStrokes;
    }
}
