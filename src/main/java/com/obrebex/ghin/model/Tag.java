/*
 * Plain mutable holder pairing an integer id and image value with a string.
 */
package com.obrebex.ghin.model;

public class Tag {

    public int id;
    public int image;
    public String string;

    public Tag(int id, int image, String string) {
        this.id = id;
        this.image = image;
        this.string = string;
    }
}
