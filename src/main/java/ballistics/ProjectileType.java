package ballistics;

import java.util.HashMap;

/** Projectile types, registered by their numeric code.
 * 
 */
public enum ProjectileType  {
	Default(0),
	M2(1),
	Airgun(2),
	User(3);

	public final int code;
	public static HashMap byCode;

	/**
	 * Each constant registers itself, so a repeated code would replace the earlier entry in
	 * byCode.
	 */
	private ProjectileType(int code) {
		this.code = code;
		codeMap().put(code, this);
	}

	/** Map of entries by code
	 * 
	 ** @return Map of entries by code
	 */
	public static HashMap codeMap() {
		if (null == byCode) {
			synchronized (ProjectileType.class) {
				if (null == byCode)
					byCode = new HashMap();
			}
		}
		return byCode;
	}
}
