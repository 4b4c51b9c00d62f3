package ballistics;

import java.util.HashMap;

/** Drag models, registered by their numeric code.
 * 
 */
public enum DragModel  {
	/**
	 * Codes 3 and 4 are unassigned, and codeMap is private to this enum.
	 */
	SSA(0),
	G1(1),
	G2(2),
	G5(5),
	G6(6),
	G7(7),
	G8(8);

	public static HashMap byCode;

	/** Registers the entry under its code.
	 * 
	 ** @param code The Code property.
	 */
	private DragModel(int code) {
		codeMap().put(code, this);
	}

	/** Map of entries by code, created on first use.
	 * 
	 ** @return Map of entries by code
	 */
	private static HashMap codeMap() {
		if (null == byCode) {
			synchronized (DragModel.class) {
				if (null == byCode)
					byCode = new HashMap();
			}
		}
		return byCode;
	}
}
