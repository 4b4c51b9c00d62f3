/*
 * String-keyed TreeMap, so values iterate in key order; setScale writes one scale into every
 * primitive held.
 */
package app.reticle.surface;

import java.util.TreeMap;

public final class PrimitiveMap extends TreeMap<String,ReticlePrimitive> {

    public PrimitiveMap(){
        super();
    }

    public final void setScale(float scale) {
        for (ReticlePrimitive primitive : values()) {
            primitive.scale = scale;
        }
    }
}
