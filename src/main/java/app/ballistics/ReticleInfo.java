/*
 * Plain holder for a reticle's name and its description text.
 */
package app.ballistics;

public final class ReticleInfo
{

    public String name;
    public String description;

    public ReticleInfo()
    {
    }

}
