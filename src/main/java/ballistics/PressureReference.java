package ballistics;

import java.util.HashMap;

/** Reference level of a pressure value: sea level or station.
 * 
 */
public enum PressureReference  {
	/**
	 * The code is kept only as a key in byCode, not in a field.
	 */
	SeaLevel(0),
	  	Station(1);

	public static HashMap byCode;

	/** Registers the entry under its code.
	 * 
	 ** @param code The Code property.
	 */
	private PressureReference(int code) {
		codeMap().put(code, this);
	}

	/** Map of entries by code
	 * 
	 ** @return Map of entries by code
	 */
	public static HashMap codeMap() {
		if (null == byCode) {
			synchronized (PressureReference.class) {
				if (null == byCode)
					byCode = new HashMap();
			}
		}
		return byCode;
	}
}
