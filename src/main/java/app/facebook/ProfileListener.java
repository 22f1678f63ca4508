/*
 * Empty abstract base type that declares no members.
 */
package app.facebook;

public abstract class ProfileListener {
}
