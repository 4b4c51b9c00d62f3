/*
 * Callback interface whose single method receives a SurfaceNode to act on.
 */
package app.callback2;

import nodes.SurfaceNode;

public interface SurfaceVisitor {
    void visit(SurfaceNode surfaceNode);
}
