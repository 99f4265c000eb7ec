/*
 * Base class for key store access. Subclasses supply key lookup, generation, deletion and the
 * IV-based cipher, while this class builds Signature and Cipher objects from keys it is given.
 * initSignature and initCipher wrap their provider calls in acquireLock and releaseLock, which do
 * nothing here, so a subclass can override both to serialize access. getSignatureAlgorithm picks
 * the algorithm that initSignature expects from the key's algorithm name. The two-argument
 * createCipher goes through initCipher with a fixed RSA transformation and no IV.
 */
package net.solmedex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.UnrecoverableEntryException;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

import net.solmedex.sdk.metrics.AndroidSdkMetrics;

public abstract class KeyStoreOperations {
	public enum KeySecurityLevel {
		Unknown, UnsupportedKeyType, HardwareBackedKeyStore, SoftwareSecured
	}

	public static String providerName = "AndroidKeyStore";

	public abstract PrivateKey getPrivateKey(String fragment, String keyAlias, AndroidSdkMetrics metrics);

	/**
	 * The enum constant's name is passed as the JCA algorithm name, so constants must keep
	 * standard names such as SHA256withECDSA. Because acquireLock is called inside the try,
	 * releaseLock runs even when acquireLock throws.
	 */
	public Signature initSignature(PrivateKey privateKey, SignatureAlgorithm alg) throws NoSuchAlgorithmException, InvalidKeyException {
		try {
			acquireLock();
			Signature sign = Signature.getInstance(alg.name());
			sign.initSign(privateKey);
			return sign;
		} finally {
			releaseLock();
		}
	}

	public abstract Key getKey(String alias, String fragmentId) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException;

	public abstract Set<String> getAliases() throws KeyStoreException;

	public abstract void deleteKey(String alias) throws KeyStoreException;

	public Cipher createCipher(int encryptMode, Key key) throws NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException, InvalidAlgorithmParameterException {
		// Fixed RSA transformation with PKCS#1 padding; passing null as the IV makes initCipher
		// use the two-argument init.
		return initCipher("RSA/ECB/PKCS1Padding", encryptMode, key, null);
	}

	public abstract Cipher createCipher(int encryptMode, Key key, byte[] aesKeySpec) throws NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException, InvalidAlgorithmParameterException;

	/**
	 * Default answer for every key; subclasses that can inspect keys override it.
	 */
	public KeySecurityLevel getSecurityLevel(Key pk) {
		return KeySecurityLevel.Unknown;
	}

	/**
	 * Maps the key's algorithm name: an RSA key gives SHA256withRSA and an EC key gives
	 * SHA256withECDSA. SHA1withRSA is never chosen here, and any other name, such as DSA, throws.
	 */
	public SignatureAlgorithm getSignatureAlgorithm(PrivateKey pk) throws InvalidKeyException {
		String algorithm = pk.getAlgorithm();

		if ("RSA".equals(algorithm)) {
			return SignatureAlgorithm.SHA256withRSA;
		} else if ("EC".equals(algorithm)) {
			return SignatureAlgorithm.SHA256withECDSA;
		} else {
			throw new InvalidKeyException("Expected either RSA or EC private key but was " + algorithm);
		}
	}

	public abstract Key loadKey(String alias) throws UnrecoverableEntryException, NoSuchAlgorithmException, KeyStoreException;

	Cipher initCipher(String transformation, int encryptMode, Key key, byte[] ivSpec) throws NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException, InvalidAlgorithmParameterException {
		try {
			acquireLock();
			Cipher encryptionCipher = Cipher.getInstance(transformation);

			// Null means init without parameters; otherwise the bytes are wrapped as an
			// IvParameterSpec.
			if (ivSpec == null) {
				encryptionCipher.init(encryptMode, key);
			} else {
				encryptionCipher.init(encryptMode, key, new IvParameterSpec(ivSpec));
			}
			return encryptionCipher;
		} finally {
			releaseLock();
		}
	}

	public abstract KeyPair generateKeyPair(int keySize, String pk, String alias) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException;

	public abstract KeyPair generateKeyPair(String pk, String alias, String sslAlias) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException;

	// hook for subclasses that need to serialize key store access
	public void acquireLock() {

	}

	// counterpart of acquireLock(), called in a finally block
	public void releaseLock() {

	}
}
