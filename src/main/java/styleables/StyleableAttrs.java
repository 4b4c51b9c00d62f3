/*
 * Holds fixed tables of attribute resource IDs, one int array per group, in the shape Android's
 * obtainStyledAttributes takes, where the returned TypedArray is indexed by position in the array
 * passed in. Every array here is in strictly ascending order, which that lookup depends on. A new
 * ID must therefore go at its sorted place, and each later entry's index moves up by one. Several
 * groups share IDs or whole contents, yet each is a separate array.
 */
package styleables;

public abstract class StyleableAttrs {
  /**
   * Eighteen entries; 2130903987 and 2130903990 sit at indices 16 and 17, a pair also present in
   * attrGroupB, attrGroupK, attrGroupQ and attrGroupUpperA.
   */
  public static final int[] attrGroupA = new int[] {
      16843039,
      16843840,
      2130903119,
      2130903131,
      2130903132,
      2130903133,
      2130903134,
      2130903135,
      2130903137,
      2130903138,
      2130903139,
      2130903486,
      2130903863,
      2130903866,
      2130903868,
      2130903872,
      2130903987,
      2130903990
  };

  /**
   * Index 4 holds 16843039, the ID that opens attrGroupA and attrGroupX.
   */
  public static final int[] attrGroupB = new int[] {
      16842804,
      16842901,
      16842904,
      16842923,
      16843039,
      16843087,
      16843237,
      2130903200,
      2130903201,
      2130903204,
      2130903205,
      2130903207,
      2130903208,
      2130903209,
      2130903211,
      2130903212,
      2130903213,
      2130903214,
      2130903215,
      2130903216,
      2130903217,
      2130903222,
      2130903223,
      2130903224,
      2130903226,
      2130903242,
      2130903243,
      2130903244,
      2130903245,
      2130903246,
      2130903247,
      2130903248,
      2130903412,
      2130903539,
      2130903552,
      2130903556,
      2130903964,
      2130903987,
      2130903990,
      2130903998,
      2130904125,
      2130904134
  };

  /**
   * Shares 2130903983 and 2130904005 with attrGroupL, at indices 4 and 6 here but 1 and 2 there,
   * since each array is ordered on its own.
   */
  public static final int[] attrGroupC = new int[] {
      2130903199,
      2130903218,
      2130903219,
      2130903220,
      2130903983,
      2130904004,
      2130904005
  };

  public static final int[] attrGroupD = new int[] {
      2130903238,
      2130903241
  };

  public static final int[] attrGroupE = new int[] {
      2130903239,
      2130903778,
      2130903984
  };

  /**
   * Its first entry is the only entry of attrGroupG, so index 0 reads the same attribute in both.
   */
  public static final int[] attrGroupF = new int[] {
      2130903129,
      2130903130
  };

  public static final int[] attrGroupG = new int[] {
      2130903129
  };

  public static final int[] attrGroupH = new int[] {
      2130903597,
      2130903730
  };

  public static final int[] attrGroupI = new int[] {
      16843017,
      16843264,
      2130903483
  };

  public static final int[] attrGroupJ = new int[] {
      16843296
  };

  /**
   * Indices 1 to 4 hold the same four IDs that attrGroupN has at indices 0 to 3.
   */
  public static final int[] attrGroupK = new int[] {
      16842964,
      16843191,
      16843192,
      16843193,
      16843194,
      16843237,
      2130903119,
      2130903120,
      2130903311,
      2130903400,
      2130903551,
      2130903553,
      2130903554,
      2130903555,
      2130903557,
      2130903558,
      2130903964,
      2130903987,
      2130903990,
      2130904044,
      2130904045
  };

  public static final int[] attrGroupL = new int[] {
      2130903198,
      2130903983,
      2130904005
  };

  public static final int[] attrGroupM = new int[] {
      16843277,
      2130903338,
      2130903339,
      2130903340,
      2130903341,
      2130903848,
      2130903926,
      2130904233,
      2130904234,
      2130904235
  };

  public static final int[] attrGroupN = new int[] {
      16843191,
      16843192,
      16843193,
      16843194,
      2130903581,
      2130903590,
      2130903591,
      2130903598,
      2130903599,
      2130903603
  };

  /**
   * Same two IDs, in the same order, as attrGroupP.
   */
  public static final int[] attrGroupO = new int[] {
      2130903176,
      2130904206
  };

  /**
   * A separate array with the same contents as attrGroupO.
   */
  public static final int[] attrGroupP = new int[] {
      2130903176,
      2130904206
  };

  public static final int[] attrGroupQ = new int[] {
      2130903987,
      2130903990
  };

  /**
   * Its last two entries match attrGroupS; only index 0 differs.
   */
  public static final int[] attrGroupR = new int[] {
      16843958,
      16844159,
      2130903708
  };

  public static final int[] attrGroupS = new int[] {
      16842804,
      16844159,
      2130903708
  };

  public static final int[] attrGroupT = new int[] {
      2130903842,
      2130904049,
      2130904160
  };

  public static final int[] attrGroupU = new int[] {
      2130903778
  };

  public static final int[] attrGroupV = new int[] {
      2130903136
  };

  /**
   * 2130903311 is left out here but present in attrGroupK, so index 5 holds 2130903312.
   */
  public static final int[] attrGroupW = new int[] {
      2130903306,
      2130903307,
      2130903308,
      2130903309,
      2130903310,
      2130903312,
      2130903313,
      2130903314,
      2130903315,
      2130903316
  };

  public static final int[] attrGroupX = new int[] {
      16843039,
      2130903075,
      2130903094,
      2130903116,
      2130903119,
      2130903120,
      2130903400,
      2130903784
  };

  /**
   * Same entries in the same order as ThemeAttrs.themeGroupW; a change meant for both must be made
   * in both.
   */
  public static final int[] attrGroupY = new int[] {
      16842901,
      16842902,
      16842903,
      16842904,
      16842906,
      16842907,
      16843105,
      16843106,
      16843107,
      16843108,
      16843692,
      16844165,
      2130903471,
      2130903480,
      2130904095,
      2130904129
  };

  public static final int[] attrGroupZ = new int[] {
      2130904127
  };

  /**
   * Largest group in this class, with 65 entries; index 2 holds 16843039, and indices 55 and 56
   * hold the 2130903987 and 2130903990 pair.
   */
  public static final int[] attrGroupUpperA = new int[] {
      16842766,
      16842906,
      16843039,
      16843071,
      16843088,
      2130903152,
      2130903153,
      2130903154,
      2130903155,
      2130903156,
      2130903157,
      2130903158,
      2130903159,
      2130903160,
      2130903161,
      2130903162,
      2130903317,
      2130903318,
      2130903319,
      2130903320,
      2130903321,
      2130903322,
      2130903404,
      2130903405,
      2130903406,
      2130903407,
      2130903408,
      2130903409,
      2130903414,
      2130903415,
      2130903416,
      2130903417,
      2130903418,
      2130903419,
      2130903420,
      2130903424,
      2130903534,
      2130903535,
      2130903536,
      2130903537,
      2130903542,
      2130903543,
      2130903544,
      2130903545,
      2130903876,
      2130903877,
      2130903878,
      2130903879,
      2130903880,
      2130903892,
      2130903893,
      2130903894,
      2130903908,
      2130903909,
      2130903910,
      2130903987,
      2130903990,
      2130904029,
      2130904030,
      2130904031,
      2130904032,
      2130904033,
      2130904053,
      2130904054,
      2130904055
  };

  /**
   * Index 0 is 16842804, which also opens attrGroupB and attrGroupS.
   */
  public static final int[] attrGroupUpperB = new int[] {
      16842804,
      2130903410,
      2130903411
  };
}
