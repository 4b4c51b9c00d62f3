package ballistics;

import java.util.HashMap;

/** Possible twist directions.
 * 
 */
public enum TwistDirection  {
	/**
	 * The code lives only as a key in byCode; no field stores it.
	 */
	Right(0),
	Left(1);

	public static HashMap byCode;

	/** Registers the entry under its code.
	 * 
	 ** @param code The Code property.
	 */
	private TwistDirection(int code) {
		codeMap().put(code, this);
	}

	/** Map of entries by code
	 * 
	 ** @return Map of entries by code
	 */
	public static HashMap codeMap() {
		if (null == byCode) {
			synchronized (TwistDirection.class) {
				if (null == byCode)
					byCode = new HashMap();
			}
		}
		return byCode;
	}
}
