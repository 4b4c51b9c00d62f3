package ballistics;

import java.util.HashMap;

/** Angular units, registered by their numeric code.
 * 
 */
public enum AngularUnit  {
	MoA(0),
	Mil(1),
	IpHY(2),
	/**
	 * Uses code 999, not 3, so fromCode(3) gives null.
	 */
	None(999);

	public final int code;
	/**
	 * An initializer here would run after the constants register and leave the map empty.
	 */
	public static HashMap byCode;

	/** Registers the entry under its code.
	 * 
	 ** @param code The Code property.
	 */
	private AngularUnit(int code) {
		this.code = code;
		codeMap().put(code, this);
	}

	/** Map of entries by code
	 * 
	 ** @return Map of entries by code
	 */
	public static HashMap codeMap() {
		if (null == byCode) {
			synchronized (AngularUnit.class) {
				if (null == byCode)
					byCode = new HashMap();
			}
		}
		return byCode;
	}

	/** Gets the entry from its code.
	 * 
	 ** @param code value for the code.
	 * @return The entry if present; null otherwise.
	 *
	 */
	public static AngularUnit fromCode(int code) {
		return (AngularUnit) codeMap().get(code);
	}
}
