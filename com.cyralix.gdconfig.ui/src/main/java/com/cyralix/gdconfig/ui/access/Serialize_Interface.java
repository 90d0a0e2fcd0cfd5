/*
 * Writes state to an object stream and reads it back given a version number.
 */
package com.cyralix.gdconfig.ui.access;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public interface Serialize_Interface {
	abstract void Serialize(ObjectOutputStream out);
	abstract void DeSerialize(ObjectInputStream in,int version);
}
