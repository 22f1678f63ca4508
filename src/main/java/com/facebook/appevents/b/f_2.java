/*
 * Declares no members, so implementers provide nothing beyond the type itself.
 */
package com.facebook.appevents.b;

public interface f_2
{
}
