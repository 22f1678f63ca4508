/*
 * Adds no members to b_2, so it only marks a type as a b_2.
 */
package com.facebook.appevents.b;

public interface d_2 extends b_2
{
    
}
