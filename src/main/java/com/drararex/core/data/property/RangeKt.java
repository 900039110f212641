/*
 * Builds a Range with the lower bound first. Equal inputs take the else branch.
 */
package com.drararex.core.data.property;

public final class RangeKt {

    public static final Range SortedRange(double r, double r1){
        if(r< r1)
            return new Range(r,r1);
        else
            return new Range(r1,r);
    }
}
