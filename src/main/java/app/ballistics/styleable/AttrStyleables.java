package app.ballistics.styleable;

/**
 * The attribute arrays the custom views read from their layout XML. Each array lists attribute ids
 * in ascending order (as obtainStyledAttributes needs); a value is read back at its index.
 */
public final class AttrStyleables {

    /** PreferenceView: 0 label (android:label), 1 icon (android:icon). */
    public static final int[] PREFERENCE_VIEW = {android.R.attr.label, android.R.attr.icon};

    /** RangeTableHeaderItemView: 0 title (android:title). */
    public static final int[] RANGE_TABLE_HEADER_ITEM_VIEW = {android.R.attr.title};

    /**
     * SettingsOrToolSelectionView: 0 icon (android:icon), 1 long text (android:description), 2
     * short text (android:title).
     */
    public static final int[] SettingsOrToolSelectionView =
            {android.R.attr.icon, android.R.attr.description, android.R.attr.title};

    /** ElevationOrWindageView: 0 icon (android:icon), 1 title (android:title). */
    public static final int[] ELEVATION_OR_WINDAGE_VIEW = {android.R.attr.icon, android.R.attr.title};

    /** AtmosphereView reads no attribute. */
    public static final int[] ATMOSPHERE_VIEW = {};

    /** SmallTileView: 0 bottomIconPath, 1 topIconPath (res/values/attrs_console.xml). */
    public static final int[] SmallTileView = com.teltario.ballistics.android.R.styleable.SmallTileView;

    /** LoopingNumberSelectorView: 0 airgun, 1 metric, 2 selectorType (res/values/attrs_console.xml). */
    public static final int[] loopingNumberSelector = com.teltario.ballistics.android.R.styleable.loopingNumberSelector;
}
