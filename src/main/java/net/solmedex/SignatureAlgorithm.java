/*
 * Signature algorithms, each with a numeric id, plus a lookup from id back to the constant.
 */
package net.solmedex;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SignatureAlgorithm {
	SHA1withRSA(0), SHA256withRSA(1), SHA256withECDSA(2);

	private static final Map<Integer, SignatureAlgorithm> SIGNATURE_ALGORITHMS = new HashMap<Integer, SignatureAlgorithm>();

	static {
		for (SignatureAlgorithm sa : EnumSet
				.allOf(SignatureAlgorithm.class)) {
			SIGNATURE_ALGORITHMS.put(sa.getId(), sa);
		}
	}

	/**
	 * Returns null for an id with no constant: fromId(1) gives SHA256withRSA, while fromId(3)
	 * gives null.
	 */
	public static SignatureAlgorithm fromId(int id) {
		return SIGNATURE_ALGORITHMS.get(id);
	}

	private final int id;

	SignatureAlgorithm(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
	
}
