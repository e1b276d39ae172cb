// Stand-in for Android's "AndroidKeyStore" JCA provider (absent on the JVM): keys held in memory by alias.
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreStandIn extends Provider {
	/**
	 * Keys live only in this static map for the JVM's lifetime, unlike Android's keystore, which
	 * keeps them across process restarts.
	 */
	static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

	AndroidKeyStoreStandIn() {
		super("AndroidKeyStore", "1.0", "In-memory stand-in for the Android keystore");
		put("KeyStore.AndroidKeyStore", Store.class.getName());
		put("KeyGenerator.AES", AesGenerator.class.getName());
	}

	/** Registers the provider once per JVM. */
	public static synchronized void register() {
		if (Security.getProvider("AndroidKeyStore") == null) {
			Security.addProvider(new AndroidKeyStoreStandIn());
		}
	}

	/** KeyStore "AndroidKeyStore": the generated secret keys by alias; nothing to load or save. */
	public static final class Store extends KeyStoreSpi {
		@Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
		@Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
			SecretKey key = KEYS.get(alias);
			return key == null ? null : new KeyStore.SecretKeyEntry(key);
		}
		@Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
		@Override public Certificate engineGetCertificate(String alias) { return null; }
		@Override public Date engineGetCreationDate(String alias) { return null; }
		@Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, (SecretKey) key); }
		@Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
		@Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
		@Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
		@Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
		@Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
		@Override public int engineSize() { return KEYS.size(); }
		@Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
		@Override public boolean engineIsCertificateEntry(String alias) { return false; }
		@Override public String engineGetCertificateAlias(Certificate cert) { return null; }
		@Override public void engineStore(OutputStream stream, char[] password) { }
		@Override public void engineLoad(InputStream stream, char[] password) { }
	}

	/** KeyGenerator "AES": a new key of the spec's size (128 bits when unset) kept under the spec's alias. */
	public static final class AesGenerator extends KeyGeneratorSpi {
		private final SecureRandom random = new SecureRandom();
		private String alias;
		private int bits = 128;

		@Override
		protected void engineInit(AlgorithmParameterSpec spec, SecureRandom ignored) {
			// KeyGenParameterSpec, read by name: the sandbox may load android classes in another class loader.
			try {
				// Only the alias and key size are read, so purposes, block modes and paddings in
				// the spec are not enforced here, unlike in Android's keystore.
				alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
				int size = (Integer) spec.getClass().getMethod("getKeySize").invoke(spec);
				if (size > 0) bits = size;
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("KeyGenParameterSpec required", e);
			}
		}

		@Override protected void engineInit(SecureRandom ignored) { throw new IllegalStateException("KeyGenParameterSpec required"); }
		@Override protected void engineInit(int keySize, SecureRandom ignored) { throw new IllegalStateException("KeyGenParameterSpec required"); }

		@Override
		protected SecretKey engineGenerateKey() {
			byte[] bytes = new byte[bits / 8];
			random.nextBytes(bytes);
			// This is a plain SecretKeySpec whose key bytes can be read, which Android keystore
			// keys do not allow.
			SecretKey key = new SecretKeySpec(bytes, "AES");
			KEYS.put(alias, key);
			return key;
		}
	}
}
