/*
 * Holds a second set of attribute ID tables built like StyleableAttrs: each int array lists IDs in
 * strictly ascending order, and a value read through one sits at the index of its ID. Many groups
 * overlap, and themeGroupW repeats StyleableAttrs.attrGroupY entry for entry, but every table is
 * its own array. Editing one leaves the rest unchanged. To add an attribute, insert it at its
 * sorted place and shift the expected index of every later entry.
 */
package themes;

public abstract class ThemeAttrs {
  /**
   * Twenty-nine entries; indices 3 to 8 hold the run 2130903289 to 2130903294, which themeGroupX
   * holds at indices 5 to 10.
   */
  public static final int[] themeGroupA = new int[] {
      2130903110,
      2130903117,
      2130903118,
      2130903289,
      2130903290,
      2130903291,
      2130903292,
      2130903293,
      2130903294,
      2130903332,
      2130903353,
      2130903354,
      2130903400,
      2130903533,
      2130903540,
      2130903546,
      2130903547,
      2130903551,
      2130903570,
      2130903588,
      2130903747,
      2130903843,
      2130903904,
      2130903917,
      2130903918,
      2130904048,
      2130904052,
      2130904159,
      2130904172
  };

  /**
   * Single entry, also index 0 of themeGroupN.
   */
  public static final int[] themeGroupB = new int[] {
      16842931
  };

  public static final int[] themeGroupC = new int[] {
      16843071
  };

  /**
   * Shares 2130903110, 2130903117, 2130903533, 2130904052 and 2130904172 with themeGroupA, at
   * indices 0, 1, 3, 4 and 5 here.
   */
  public static final int[] themeGroupD = new int[] {
      2130903110,
      2130903117,
      2130903249,
      2130903533,
      2130904052,
      2130904172
  };

  public static final int[] themeGroupE = new int[] {
      16842994,
      2130903171,
      2130903172,
      2130903736,
      2130903737,
      2130903838,
      2130904001,
      2130904003
  };

  public static final int[] themeGroupF = new int[] {
      16843033,
      2130904025,
      2130904157,
      2130904158
  };

  public static final int[] themeGroupG = new int[] {
      16843074,
      2130904153,
      2130904154,
      2130904155
  };

  /**
   * Index 0 is 16842804, the same first entry as themeGroupI.
   */
  public static final int[] themeGroupH = new int[] {
      16842804,
      16843117,
      16843118,
      16843119,
      16843120,
      16843666,
      16843667
  };

  /**
   * Twenty-one entries; 2130903471, 2130903480, 2130904095 and 2130904129 also appear in
   * themeGroupW.
   */
  public static final int[] themeGroupI = new int[] {
      16842804,
      2130903104,
      2130903105,
      2130903106,
      2130903107,
      2130903108,
      2130903383,
      2130903384,
      2130903385,
      2130903386,
      2130903388,
      2130903389,
      2130903390,
      2130903391,
      2130903449,
      2130903471,
      2130903480,
      2130903611,
      2130903708,
      2130904095,
      2130904129
  };

  /**
   * Largest table in this class, with 125 entries: two IDs at indices 0 and 1, then 123 IDs from
   * 2130903043 to 2130904232.
   */
  public static final int[] themeGroupJ = new int[] {
      16842839,
      16842926,
      2130903043,
      2130903044,
      2130903045,
      2130903046,
      2130903047,
      2130903048,
      2130903049,
      2130903050,
      2130903051,
      2130903052,
      2130903053,
      2130903054,
      2130903055,
      2130903057,
      2130903058,
      2130903059,
      2130903060,
      2130903061,
      2130903062,
      2130903063,
      2130903064,
      2130903065,
      2130903066,
      2130903067,
      2130903068,
      2130903069,
      2130903070,
      2130903071,
      2130903072,
      2130903073,
      2130903078,
      2130903081,
      2130903082,
      2130903083,
      2130903084,
      2130903103,
      2130903146,
      2130903164,
      2130903165,
      2130903166,
      2130903167,
      2130903168,
      2130903174,
      2130903175,
      2130903197,
      2130903206,
      2130903257,
      2130903258,
      2130903259,
      2130903260,
      2130903261,
      2130903262,
      2130903263,
      2130903270,
      2130903271,
      2130903278,
      2130903304,
      2130903350,
      2130903351,
      2130903352,
      2130903355,
      2130903357,
      2130903394,
      2130903395,
      2130903397,
      2130903398,
      2130903399,
      2130903546,
      2130903564,
      2130903732,
      2130903733,
      2130903734,
      2130903735,
      2130903738,
      2130903739,
      2130903740,
      2130903741,
      2130903742,
      2130903743,
      2130903744,
      2130903745,
      2130903746,
      2130903873,
      2130903874,
      2130903875,
      2130903903,
      2130903905,
      2130903925,
      2130903947,
      2130903948,
      2130903949,
      2130903977,
      2130903980,
      2130903981,
      2130903982,
      2130904013,
      2130904014,
      2130904059,
      2130904106,
      2130904108,
      2130904109,
      2130904110,
      2130904112,
      2130904113,
      2130904114,
      2130904115,
      2130904123,
      2130904124,
      2130904174,
      2130904175,
      2130904176,
      2130904177,
      2130904209,
      2130904223,
      2130904224,
      2130904225,
      2130904226,
      2130904227,
      2130904228,
      2130904229,
      2130904230,
      2130904231,
      2130904232
  };

  public static final int[] themeGroupK = new int[] {
      2130903085
  };

  /**
   * 2130903176 at index 2 is also index 0 of StyleableAttrs.attrGroupO and attrGroupP.
   */
  public static final int[] themeGroupL = new int[] {
      16843015,
      2130903169,
      2130903176,
      2130903177
  };

  /**
   * Shares 16842927 at index 0 with themeGroupX and 2130903354 at index 5 with themeGroupA.
   */
  public static final int[] themeGroupM = new int[] {
      16842927,
      16842948,
      16843046,
      16843047,
      16843048,
      2130903354,
      2130903356,
      2130903792,
      2130903997
  };

  public static final int[] themeGroupN = new int[] {
      16842931,
      16842996,
      16842997,
      16843137
  };

  public static final int[] themeGroupO = new int[] {
      16843436,
      16843437
  };

  /**
   * Every ID here except 16843232 also appears in themeGroupQ.
   */
  public static final int[] themeGroupP = new int[] {
      16842766,
      16842960,
      16843156,
      16843230,
      16843231,
      16843232
  };

  /**
   * Twenty-three entries; 2130903557 and 2130903558 at indices 18 and 19 are also in
   * StyleableAttrs.attrGroupK.
   */
  public static final int[] themeGroupQ = new int[] {
      16842754,
      16842766,
      16842960,
      16843014,
      16843156,
      16843230,
      16843231,
      16843233,
      16843234,
      16843235,
      16843236,
      16843237,
      16843375,
      2130903056,
      2130903074,
      2130903076,
      2130903087,
      2130903288,
      2130903557,
      2130903558,
      2130903851,
      2130903995,
      2130904179
  };

  public static final int[] themeGroupR = new int[] {
      16842926,
      16843052,
      16843053,
      16843054,
      16843055,
      16843056,
      16843057,
      2130903911,
      2130904046
  };

  public static final int[] themeGroupS = new int[] {
      16843126,
      16843465,
      2130903859
  };

  public static final int[] themeGroupT = new int[] {
      2130903862,
      2130903871
  };

  /**
   * Seventeen entries; 16843039 at index 1 is the ID that opens StyleableAttrs.attrGroupA.
   */
  public static final int[] themeGroupU = new int[] {
      16842970,
      16843039,
      16843296,
      16843364,
      2130903242,
      2130903279,
      2130903344,
      2130903487,
      2130903559,
      2130903613,
      2130903922,
      2130903923,
      2130903975,
      2130903976,
      2130904047,
      2130904056,
      2130904215
  };

  public static final int[] themeGroupV = new int[] {
      16842930,
      16843126,
      16843131,
      16843362,
      2130903904
  };

  /**
   * Same entries in the same order as StyleableAttrs.attrGroupY, yet a separate array.
   */
  public static final int[] themeGroupW = new int[] {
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

  /**
   * Thirty entries; indices 11, 17, 18 and 21 hold 2130903747, 2130903904, 2130904048 and
   * 2130904159, all also in themeGroupA.
   */
  public static final int[] themeGroupX = new int[] {
      16842927,
      16843072,
      2130903170,
      2130903250,
      2130903251,
      2130903289,
      2130903290,
      2130903291,
      2130903292,
      2130903293,
      2130903294,
      2130903747,
      2130903748,
      2130903785,
      2130903793,
      2130903840,
      2130903841,
      2130903904,
      2130904048,
      2130904050,
      2130904051,
      2130904159,
      2130904163,
      2130904164,
      2130904165,
      2130904166,
      2130904167,
      2130904168,
      2130904169,
      2130904170
  };

  /**
   * 16842970 at index 1 is also index 0 of themeGroupU.
   */
  public static final int[] themeGroupY = new int[] {
      16842752,
      16842970,
      2130903864,
      2130903869,
      2130904139
  };

  /**
   * All three IDs also appear in StyleableAttrs.attrGroupK, where they sit at indices 0, 6 and 7
   * rather than 0, 1 and 2.
   */
  public static final int[] themeGroupZ = new int[] {
      16842964,
      2130903119,
      2130903120
  };

  /**
   * 16842994 at index 1 also opens themeGroupE.
   */
  public static final int[] themeGroupUpperA = new int[] {
      16842960,
      16842994,
      16842995
  };
}
