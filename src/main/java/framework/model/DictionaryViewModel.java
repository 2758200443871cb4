/*
 * A serializable key and value text pair, each read and written through its own getter and setter.
 */
package framework.model;

import java.io.Serializable;

/**
 * 键值对
 */
public class DictionaryViewModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String Key;
	private String Value;

	public String getKey() {
		return Key;
	}

	public void setKey(String key) {
		Key = key;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}
}
