/*
 * Holds text with a type and tag. getValue returns the text as is when there is no decryptor;
 * otherwise it decrypts once and caches the result. getName returns the same value.
 */
package xyz.valmedex;

public class EncryptedField {
	public String text = "";
	public byte type = 0;
	public short tag = 0;
	public Decryptor decryptor = null;

	public EncryptedField() {
	}

	public EncryptedField(String text, byte type, short tag) {
		this(text, type, tag, null);
	}

	public EncryptedField(String text, byte type, short tag, Decryptor decryptor) {
		this.text = text;
		this.type = type;
		this.tag = tag;
		this.decryptor = decryptor;
	}

	private String cachedValue = null;

	public String getName() {
		return getValue();
	}

	public String getValue() {
		if (this.decryptor == null) {
			return this.text;
		}

		if (cachedValue != null) {
			return cachedValue;
		}

		try {
			this.cachedValue = this.decryptor.decrypt(this.text);
			return this.cachedValue;
		} catch (Exception ex) {
			ex.printStackTrace();
			return this.text;
		}
	}
}
