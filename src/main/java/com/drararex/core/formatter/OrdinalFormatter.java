/*
 * After the base constructor runs, the constructor installs an OrdinalFormats instance through
 * setFormat.
 */
package com.drararex.core.formatter;

public class OrdinalFormatter extends Formatter {
    public OrdinalFormatter(){
        super();
        setFormat(new OrdinalFormats());
    }
}
