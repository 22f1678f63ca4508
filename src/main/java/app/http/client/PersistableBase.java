/*
 * Empty Serializable base, so subclasses inherit Java serialization support.
 */
package app.http.client;

import java.io.Serializable;

public class PersistableBase implements Serializable{
}
