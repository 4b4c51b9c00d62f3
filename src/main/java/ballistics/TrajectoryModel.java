package ballistics;

import java.util.HashMap;

/** Trajectory models, registered by their numeric code.
 * 
 */
public enum TrajectoryModel  {
	PointMass(0),
	Siacci(1),
	Pejsa(2),
	ModifiedPointMass(3);

	public final int code;
	public static HashMap byCode;

	/** Registers the entry under its code.
	 * 
	 ** @param code The Code property.
	 */
	private TrajectoryModel(int code) {
		this.code = code;
		codeMap().put(code, this);
	}

	/**
	 * Lazy creation is needed because the constructors run before any static initializer of byCode
	 * could.
	 */
	public static HashMap codeMap() {
		if (null == byCode) {
			synchronized (TrajectoryModel.class) {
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
	public static TrajectoryModel fromCode(int code) {
		// Codes outside 0 to 3 give null.
		return (TrajectoryModel) codeMap().get(code);
	}
}
