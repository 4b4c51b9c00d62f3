// Stand-in (stubs/): the dynamic-module version policy's selection result.
package reporting;

public final class ResultInfo {
    public int localVersion;
    public int remoteVersion;
    public int comparison;
}
