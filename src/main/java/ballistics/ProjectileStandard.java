package ballistics;

import java.util.HashMap;

/** Standard followed by a profile, registered by its numeric code.
 * 
 */
public enum ProjectileStandard  {
	Default(0),
	Nato(1),
	Soviet(2),
	Swedish(3);

	public final int code;
	/**
	 * Has no initializer because enum constants are built before static initializers run, so one
	 * would replace the filled map.
	 */
	public static HashMap byCode;

	/** Registers the entry under its code.
	 * 
	 ** @param code The Code property.
	 */
	private ProjectileStandard(int code) {
		this.code = code;
		codeMap().put(code, this);
	}

	/** Map of entries by code
	 * 
	 ** @return Map of entries by code
	 */
	public static HashMap codeMap() {
		// Created here because the constructors call this while byCode is still null.
		if (null == byCode) {
			synchronized (ProjectileStandard.class) {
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
	public static ProjectileStandard fromCode(int code) {
		// Unknown codes give null.
		return (ProjectileStandard) codeMap().get(code);
	}
}
