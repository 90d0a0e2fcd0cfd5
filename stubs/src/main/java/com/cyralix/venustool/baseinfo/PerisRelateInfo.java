/*
 * Stand-in for the maker's peripheral relation: a peripheral signal and the pin it uses.
 */
package com.cyralix.venustool.baseinfo;

import java.io.Serializable;
import java.util.Objects;

public class PerisRelateInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String m_Signal;
	private final String m_Pin;

	public PerisRelateInfo(String signal, String pin) {
		m_Signal = signal;
		m_Pin = pin;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof PerisRelateInfo && m_Signal.equals(((PerisRelateInfo) obj).m_Signal)
				&& m_Pin.equals(((PerisRelateInfo) obj).m_Pin);
	}

	@Override
	public int hashCode() {
		return Objects.hash(m_Signal, m_Pin);
	}
}
