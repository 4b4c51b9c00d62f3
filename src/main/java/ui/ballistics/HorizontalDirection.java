/*
 * Left and Right carry codes 0 and 1. Each constant registers itself in codes while it is
 * constructed, so once the class is initialized codes maps each code to its constant.
 */
package ui.ballistics;

import java.util.HashMap;

public enum HorizontalDirection {

    Left(0),
    Right(1);


    public static HashMap codes;
    public final int code;

    HorizontalDirection(int code) {
        this.code = code;
        // Goes through getCodes because codes is still null when the first constant is built.
        getCodes().put(code, this);
    }

    // Lazily created lookup from code to constant
    public static HashMap getCodes() {
        if(codes == null) {
            synchronized(HorizontalDirection.class) {
                if(codes == null)
                    codes = new HashMap();
            }
        }
        return codes;
    }
}
