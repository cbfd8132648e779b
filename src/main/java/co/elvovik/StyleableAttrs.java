/*
 * Declares public static int arrays named attrGroup001 through attrGroup203, each filled with a
 * literal list of integer identifiers, and no methods. All arrays are built together when the
 * class is initialized, and any code that reads a field then works with that same array object.
 * Many arrays are empty, some repeat or overlap others, and the larger ones hold runs of
 * consecutive values. Nothing here interprets the numbers, so any code that reads an element by
 * index depends on the exact order written in each initializer.
 */
package co.elvovik;

/**
 * Marked final so it cannot be subclassed. Because no constructor is declared, Java supplies a
 * public no-argument one, but an instance carries no state because every field is static. None of
 * these fields is a compile-time constant, so the first read of any one of them triggers class
 * initialization, which allocates all 203 arrays in source order.
 */
public final class StyleableAttrs {

  /**
   * Here final fixes only the reference, not the contents: any code can still assign to an
   * element, and every other reader of this array would see the change. Index 0 holds 2130969132
   * and index 1 holds 2130969778; the value 2130969778 appears again in attrGroup172,
   * attrGroup180, attrGroup188 and attrGroup189.
   */
  public static final int[] attrGroup001 = new int[] {
    2130969132,
    2130969778,
  };
  /**
   * An empty brace pair gives a length-0 array, not null. A loop over it runs zero times, length
   * reads 0, and any index, even 0, throws ArrayIndexOutOfBoundsException. The same applies to
   * every other field written this way.
   */
  public static final int[] attrGroup002 = new int[] {
  };
  /**
   * The single value 16842931 is also at index 0 of attrGroup054 and attrGroup089, so a search by
   * value in either of those larger arrays finds it at the first position.
   */
  public static final int[] attrGroup003 = new int[] {
    16842931,
  };
  /**
   * Holds only 16843071, which also sits at index 9 of attrGroup050.
   */
  public static final int[] attrGroup004 = new int[] {
    16843071,
  };
  public static final int[] attrGroup005 = new int[] {
  };
  public static final int[] attrGroup006 = new int[] {
    2130968655,
    2130968662,
    2130968789,
    2130969137,
    2130969656,
    2130969791,
  };
  public static final int[] attrGroup007 = new int[] {
    2130969047,
    2130969180,
  };
  public static final int[] attrGroup008 = new int[] {
    2130968613,
    2130968615,
  };
  /**
   * The one value below 2130000000 comes first and the larger values follow in ascending order.
   * attrGroup009, attrGroup046 and attrGroup124 use the same layout, so a reader counting
   * positions can rely on index 0 being the small value in each of them.
   */
  public static final int[] attrGroup009 = new int[] {
    16842755,
    2130968576,
    2130968956,
    2130968957,
    2130969702,
  };
  public static final int[] attrGroup010 = new int[] {
    2130968633,
  };
  public static final int[] attrGroup011 = new int[] {
    2130968616,
    2130968617,
    2130968618,
  };
  public static final int[] attrGroup012 = new int[] {
  };
  /**
   * attrGroup166 holds the same six values in the same order. The two are separate array objects,
   * so writing to an element of one leaves the other unchanged.
   */
  public static final int[] attrGroup013 = new int[] {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533,
  };
  public static final int[] attrGroup014 = new int[] {
    16842960,
    16843161,
  };
  /**
   * 16843161 is at index 0 here, at index 1 of attrGroup014 and at index 0 of attrGroup167. The
   * same value therefore has a different position depending on which array is read.
   */
  public static final int[] attrGroup015 = new int[] {
    16843161,
    16843849,
    16843850,
    16843851,
  };
  public static final int[] attrGroup016 = new int[] {
  };
  public static final int[] attrGroup017 = new int[] {
    2130969636,
    2130969637,
    2130969639,
    2130969640,
  };
  public static final int[] attrGroup018 = new int[] {
    2130969302,
    2130969303,
    2130969304,
  };
  public static final int[] attrGroup019 = new int[] {
  };
  public static final int[] attrGroup020 = new int[] {
    16843033,
    2130969626,
    2130969776,
    2130969777,
  };
  public static final int[] attrGroup021 = new int[] {
    16843074,
    2130969772,
    2130969773,
    2130969774,
  };
  public static final int[] attrGroup022 = new int[] {
    16842804,
    16843117,
    16843118,
    16843119,
    16843120,
    16843666,
    16843667,
  };
  public static final int[] attrGroup023 = new int[] {
  };
  public static final int[] attrGroup024 = new int[] {
  };
  public static final int[] attrGroup025 = new int[] {
    2130968842,
    2130968843,
  };
  public static final int[] attrGroup026 = new int[] {
    16843534,
    2130969570,
  };
  public static final int[] attrGroup027 = new int[] {
  };
  public static final int[] attrGroup028 = new int[] {
    2130968674,
    2130968675,
    2130968678,
  };
  public static final int[] attrGroup029 = new int[] {
  };
  public static final int[] attrGroup030 = new int[] {
  };
  /**
   * Its first value, 16843072, is index 10 of attrGroup050, right after the 16843071 held by
   * attrGroup004.
   */
  public static final int[] attrGroup031 = new int[] {
    16843072,
    2130969193,
  };
  public static final int[] attrGroup032 = new int[] {
  };
  public static final int[] attrGroup033 = new int[] {
    2130968629,
  };
  public static final int[] attrGroup034 = new int[] {
    2130969534,
    2130969579,
  };
  public static final int[] attrGroup035 = new int[] {
  };
  public static final int[] attrGroup036 = new int[] {
    16843247,
    16843248,
    16843249,
    2130968980,
    2130969662,
    2130969663,
  };
  public static final int[] attrGroup037 = new int[] {
    16843016,
    2130968739,
    2130968740,
    2130968741,
  };
  public static final int[] attrGroup038 = new int[] {
  };
  public static final int[] attrGroup039 = new int[] {
    2130968744,
    2130968764,
    2130968765,
    2130968766,
    2130969572,
    2130969598,
    2130969600,
  };
  public static final int[] attrGroup040 = new int[] {
    2130968656,
    2130969485,
    2130969549,
  };
  public static final int[] attrGroup041 = new int[] {
    2130969176,
    2130969178,
    2130969179,
  };
  public static final int[] attrGroup042 = new int[] {
    2130968778,
    2130968781,
  };
  public static final int[] attrGroup043 = new int[] {
    2130968779,
    2130969383,
    2130969573,
  };
  public static final int[] attrGroup044 = new int[] {
  };
  public static final int[] attrGroup045 = new int[] {
    2130969238,
    2130969239,
  };
  public static final int[] attrGroup046 = new int[] {
    16843173,
    16843551,
    16844359,
    2130968630,
    2130969223,
  };
  public static final int[] attrGroup047 = new int[] {
    16843015,
    2130968718,
    2130968725,
    2130968726,
  };
  public static final int[] attrGroup048 = new int[] {
    2130968876,
    2130968877,
    2130968878,
  };
  public static final int[] attrGroup049 = new int[] {
  };
  /**
   * This is the largest array in the class, with 91 values at indices 0 to 90, all ascending.
   * Indices 0 to 13 hold the smaller values, from 16842948 to 16843840, and index 14 starts the
   * larger range at 2130968680. The last element has no trailing comma, and Java accepts both that
   * form and the trailing commas used in the other arrays.
   */
  public static final int[] attrGroup050 = new int[] {
    16842948,
    16842965,
    16842966,
    16842967,
    16842968,
    16842969,
    16842972,
    16843039,
    16843040,
    16843071,
    16843072,
    16843699,
    16843700,
    16843840,
    2130968680,
    2130968681,
    2130968682,
    2130968737,
    2130968902,
    2130968905,
    2130968906,
    2130969092,
    2130969093,
    2130969094,
    2130969095,
    2130969096,
    2130969097,
    2130969098,
    2130969099,
    2130969100,
    2130969101,
    2130969102,
    2130969103,
    2130969104,
    2130969106,
    2130969107,
    2130969108,
    2130969109,
    2130969110,
    2130969231,
    2130969240,
    2130969241,
    2130969242,
    2130969243,
    2130969244,
    2130969245,
    2130969246,
    2130969247,
    2130969248,
    2130969249,
    2130969250,
    2130969251,
    2130969252,
    2130969253,
    2130969254,
    2130969255,
    2130969256,
    2130969257,
    2130969258,
    2130969259,
    2130969260,
    2130969261,
    2130969262,
    2130969263,
    2130969264,
    2130969265,
    2130969266,
    2130969267,
    2130969268,
    2130969269,
    2130969270,
    2130969271,
    2130969272,
    2130969273,
    2130969274,
    2130969275,
    2130969276,
    2130969277,
    2130969278,
    2130969279,
    2130969280,
    2130969281,
    2130969283,
    2130969284,
    2130969288,
    2130969289,
    2130969290,
    2130969291,
    2130969292,
    2130969293,
    2130969300
  };
  public static final int[] attrGroup051 = new int[] {
    2130968908,
    2130969501,
  };
  public static final int[] attrGroup052 = new int[] {
  };
  public static final int[] attrGroup053 = new int[] {
    2130969222,
    2130969641,
  };
  /**
   * Index 0 repeats the value of attrGroup003. The other six values fall within the span that
   * attrGroup050 covers, yet none of them is in attrGroup050. For example, 2130969282 lies between
   * that array's 2130969281 and 2130969283.
   */
  public static final int[] attrGroup054 = new int[] {
    16842931,
    2130969235,
    2130969236,
    2130969237,
    2130969282,
    2130969294,
    2130969295,
  };
  public static final int[] attrGroup055 = new int[] {
  };
  public static final int[] attrGroup056 = new int[] {
  };
  public static final int[] attrGroup057 = new int[] {
  };
  public static final int[] attrGroup058 = new int[] {
    2130969018,
  };
  /**
   * Its one value is the last element, index 4, of attrGroup092.
   */
  public static final int[] attrGroup059 = new int[] {
    2130969842,
  };
  public static final int[] attrGroup060 = new int[] {
  };
  /**
   * Index 1, 2130969018, is the only value of attrGroup058.
   */
  public static final int[] attrGroup061 = new int[] {
    2130968792,
    2130969018,
    2130969058,
    2130969143,
    2130969589,
    2130969594,
  };
  public static final int[] attrGroup062 = new int[] {
    2130968683,
    2130968684,
  };
  public static final int[] attrGroup063 = new int[] {
  };
  public static final int[] attrGroup064 = new int[] {
  };
  public static final int[] attrGroup065 = new int[] {
  };
  /**
   * Holds only the first value of attrGroup062, so index 0 means the same in both arrays, while
   * index 1 exists only in attrGroup062.
   */
  public static final int[] attrGroup066 = new int[] {
    2130968683,
  };
  public static final int[] attrGroup067 = new int[] {
    2130969210,
    2130969310,
  };
  public static final int[] attrGroup068 = new int[] {
    2130969113,
    2130969114,
    2130969115,
    2130969116,
    2130969117,
    2130969118,
    2130969119,
  };
  public static final int[] attrGroup069 = new int[] {
  };
  public static final int[] attrGroup070 = new int[] {
    16843017,
    16843264,
    2130969125,
  };
  public static final int[] attrGroup071 = new int[] {
    16842755,
    16842960,
    16842961,
  };
  /**
   * This is attrGroup071 without its middle value 16842960, so the later value shifts position:
   * 16842961 is index 2 there but index 1 here.
   */
  public static final int[] attrGroup072 = new int[] {
    16842755,
    16842961,
  };
  public static final int[] attrGroup073 = new int[] {
  };
  public static final int[] attrGroup074 = new int[] {
    16843173,
    16844052,
  };
  public static final int[] attrGroup075 = new int[] {
    2130969392,
  };
  public static final int[] attrGroup076 = new int[] {
  };
  public static final int[] attrGroup077 = new int[] {
    2130969169,
    2130969170,
    2130969171,
    2130969172,
  };
  public static final int[] attrGroup078 = new int[] {
    2130969351,
    2130969353,
    2130969354,
    2130969468,
    2130969470,
    2130969471,
    2130969474,
  };
  /**
   * Ten empty arrays in a row follow, attrGroup079 through attrGroup088, and each has length 0.
   */
  public static final int[] attrGroup079 = new int[] {
  };
  public static final int[] attrGroup080 = new int[] {
  };
  public static final int[] attrGroup081 = new int[] {
  };
  public static final int[] attrGroup082 = new int[] {
  };
  public static final int[] attrGroup083 = new int[] {
  };
  public static final int[] attrGroup084 = new int[] {
  };
  public static final int[] attrGroup085 = new int[] {
  };
  public static final int[] attrGroup086 = new int[] {
  };
  public static final int[] attrGroup087 = new int[] {
  };
  public static final int[] attrGroup088 = new int[] {
  };
  public static final int[] attrGroup089 = new int[] {
    16842931,
    16842996,
    16842997,
    16843137,
  };
  public static final int[] attrGroup090 = new int[] {
    2130969173,
    2130969177,
  };
  public static final int[] attrGroup091 = new int[] {
    16843436,
    16843437,
  };
  public static final int[] attrGroup092 = new int[] {
    16842930,
    16843256,
    2130969037,
    2130969038,
    2130969842,
  };
  public static final int[] attrGroup093 = new int[] {
    2130968773,
    2130969165,
    2130969166,
  };
  /**
   * Seventeen consecutive values from 2130969332 to 2130969348, so the element at index i equals
   * 2130969332 + i. For example, index 16 holds 2130969348.
   */
  public static final int[] attrGroup094 = new int[] {
    2130969332,
    2130969333,
    2130969334,
    2130969335,
    2130969336,
    2130969337,
    2130969338,
    2130969339,
    2130969340,
    2130969341,
    2130969342,
    2130969343,
    2130969344,
    2130969345,
    2130969346,
    2130969347,
    2130969348,
  };
  public static final int[] attrGroup095 = new int[] {
    2130969463,
    2130969464,
  };
  public static final int[] attrGroup096 = new int[] {
    2130968657,
    2130968658,
    2130968659,
    2130968660,
  };
  public static final int[] attrGroup097 = new int[] {
    2130969355,
    2130969356,
    2130969357,
    2130969358,
    2130969359,
    2130969360,
  };
  public static final int[] attrGroup098 = new int[] {
    16843296,
    2130969595,
    2130969596,
  };
  public static final int[] attrGroup099 = new int[] {
  };
  public static final int[] attrGroup100 = new int[] {
    2130968743,
    2130969572,
    2130969600,
  };
  public static final int[] attrGroup101 = new int[] {
  };
  public static final int[] attrGroup102 = new int[] {
  };
  public static final int[] attrGroup103 = new int[] {
  };
  public static final int[] attrGroup104 = new int[] {
    2130968725,
    2130968736,
    2130969841,
  };
  public static final int[] attrGroup105 = new int[] {
    2130968983,
    2130968988,
    2130968989,
    2130968991,
    2130969228,
  };
  /**
   * This is attrGroup104 without its middle value 2130968736, so 2130969841 sits at index 1 here
   * but at index 2 there.
   */
  public static final int[] attrGroup106 = new int[] {
    2130968725,
    2130969841,
  };
  public static final int[] attrGroup107 = new int[] {
    2130969574,
    2130969577,
  };
  public static final int[] attrGroup108 = new int[] {
    16843958,
    16844159,
    2130969309,
  };
  /**
   * Differs from attrGroup108 only at index 0. Indices 1 and 2 hold the same two values in both
   * arrays.
   */
  public static final int[] attrGroup109 = new int[] {
    16842804,
    16844159,
    2130969309,
  };
  public static final int[] attrGroup110 = new int[] {
    2130968780,
    2130969221,
  };
  public static final int[] attrGroup111 = new int[] {
    2130969328,
    2130969330,
    2130969444,
    2130969653,
    2130969779,
  };
  public static final int[] attrGroup112 = new int[] {
    16842766,
    16842960,
    16843156,
    16843230,
    16843231,
    16843232,
  };
  public static final int[] attrGroup113 = new int[] {
  };
  public static final int[] attrGroup114 = new int[] {
  };
  public static final int[] attrGroup115 = new int[] {
    2130969413,
    2130969414,
    2130969415,
    2130969416,
    2130969417,
    2130969418,
  };
  public static final int[] attrGroup116 = new int[] {
    2130968634,
    2130968996,
    2130969433,
    2130969435,
    2130969483,
    2130969814,
  };
  public static final int[] attrGroup117 = new int[] {
    2130969456,
    2130969459,
  };
  public static final int[] attrGroup118 = new int[] {
    2130968641,
    2130968945,
    2130969231,
    2130969419,
    2130969434,
    2130969590,
  };
  public static final int[] attrGroup119 = new int[] {
    2130968962,
    2130969232,
  };
  public static final int[] attrGroup120 = new int[] {
    2130969703,
    2130969704,
    2130969705,
  };
  /**
   * These are the first four values of attrGroup092 in the same order. attrGroup092 adds
   * 2130969842 at index 4, so indices 0 to 3 match across the two arrays.
   */
  public static final int[] attrGroup121 = new int[] {
    16842930,
    16843256,
    2130969037,
    2130969038,
  };
  public static final int[] attrGroup122 = new int[] {
  };
  public static final int[] attrGroup123 = new int[] {
    16842755,
    16843245,
    2130968643,
    2130969452,
  };
  public static final int[] attrGroup124 = new int[] {
    16844014,
    2130968576,
    2130969406,
    2130969839,
  };
  public static final int[] attrGroup125 = new int[] {
    2130969629,
  };
  public static final int[] attrGroup126 = new int[] {
    2130969441,
  };
  public static final int[] attrGroup127 = new int[] {
    2130969131,
  };
  public static final int[] attrGroup128 = new int[] {
    16843093,
    16843097,
    16843173,
    2130969349,
    2130969574,
  };
  public static final int[] attrGroup129 = new int[] {
  };
  public static final int[] attrGroup130 = new int[] {
    2130969136,
    2130969198,
    2130969405,
    2130969468,
    2130969474,
  };
  public static final int[] attrGroup131 = new int[] {
  };
  public static final int[] attrGroup132 = new int[] {
    16842753,
    16842960,
    2130969554,
  };
  public static final int[] attrGroup133 = new int[] {
    2130968777,
    2130969701,
  };
  public static final int[] attrGroup134 = new int[] {
  };
  public static final int[] attrGroup135 = new int[] {
    16843126,
    16843465,
    2130969465,
  };
  public static final int[] attrGroup136 = new int[] {
    2130969635,
  };
  public static final int[] attrGroup137 = new int[] {
  };
  public static final int[] attrGroup138 = new int[] {
    16842994,
    16843049,
    16843050,
    2130968627,
  };
  /**
   * Identical in values and order to attrGroup138, but a separate array object.
   */
  public static final int[] attrGroup139 = new int[] {
    16842994,
    16843049,
    16843050,
    2130968627,
  };
  public static final int[] attrGroup140 = new int[] {
    16843239,
    2130969181,
    2130969462,
  };
  public static final int[] attrGroup141 = new int[] {
    16843039,
    16843040,
    2130969397,
    2130969402,
  };
  public static final int[] attrGroup142 = new int[] {
  };
  public static final int[] attrGroup143 = new int[] {
    16842972,
    16843551,
    2130969271,
    2130969434,
    2130969848,
  };
  public static final int[] attrGroup144 = new int[] {
    2130969383,
  };
  public static final int[] attrGroup145 = new int[] {
    2130969410,
    2130969843,
  };
  public static final int[] attrGroup146 = new int[] {
    2130969467,
    2130969473,
  };
  public static final int[] attrGroup147 = new int[] {
  };
  public static final int[] attrGroup148 = new int[] {
    2130968932,
    2130969553,
    2130969583,
  };
  public static final int[] attrGroup149 = new int[] {
    2130969182,
  };
  public static final int[] attrGroup150 = new int[] {
    2130968690,
  };
  public static final int[] attrGroup151 = new int[] {
  };
  public static final int[] attrGroup152 = new int[] {
    16842994,
    16843062,
    2130968619,
    2130969407,
    2130969566,
    2130969591,
    2130969838,
  };
  /**
   * Ten values from 2130968927 to 2130968937 with 2130968932 left out. That missing value is index
   * 1 of attrGroup148. Index i therefore holds 2130968927 + i for i below 5 and 2130968928 + i
   * from 5 on, so index 5 holds 2130968933.
   */
  public static final int[] attrGroup153 = new int[] {
    2130968927,
    2130968928,
    2130968929,
    2130968930,
    2130968931,
    2130968933,
    2130968934,
    2130968935,
    2130968936,
    2130968937,
  };
  public static final int[] attrGroup154 = new int[] {
  };
  public static final int[] attrGroup155 = new int[] {
    2130968722,
    2130968727,
    2130968832,
    2130969557,
    2130969706,
  };
  public static final int[] attrGroup156 = new int[] {
  };
  public static final int[] attrGroup157 = new int[] {
    2130969603,
    2130969604,
    2130969605,
  };
  public static final int[] attrGroup158 = new int[] {
  };
  /**
   * Eleven consecutive values, so index 10 holds 2130969606 + 10 = 2130969616.
   */
  public static final int[] attrGroup159 = new int[] {
    2130969606,
    2130969607,
    2130969608,
    2130969609,
    2130969610,
    2130969611,
    2130969612,
    2130969613,
    2130969614,
    2130969615,
    2130969616,
  };
  public static final int[] attrGroup160 = new int[] {
    16842930,
    16843126,
    16843131,
    16843362,
    2130969510,
  };
  public static final int[] attrGroup161 = new int[] {
    2130969528,
    2130969564,
    2130969565,
  };
  public static final int[] attrGroup162 = new int[] {
    2130968776,
    2130969077,
    2130969078,
    2130969621,
    2130969622,
    2130969623,
    2130969624,
  };
  /**
   * Shares its last four values, 2130969621 to 2130969624, with attrGroup162, but here they sit at
   * indices 1 to 4 rather than 3 to 6. A reader cannot reuse one array's index for the other.
   */
  public static final int[] attrGroup163 = new int[] {
    2130969493,
    2130969621,
    2130969622,
    2130969623,
    2130969624,
  };
  public static final int[] attrGroup164 = new int[] {
  };
  public static final int[] attrGroup165 = new int[] {
    16842960,
    2130968907,
  };
  public static final int[] attrGroup166 = new int[] {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533,
  };
  public static final int[] attrGroup167 = new int[] {
    16843161,
  };
  public static final int[] attrGroup168 = new int[] {
    2130968964,
  };
  public static final int[] attrGroup169 = new int[] {
    2130969664,
  };
  public static final int[] attrGroup170 = new int[] {
  };
  public static final int[] attrGroup171 = new int[] {
    2130969841,
  };
  public static final int[] attrGroup172 = new int[] {
    2130969183,
    2130969778,
  };
  public static final int[] attrGroup173 = new int[] {
  };
  public static final int[] attrGroup174 = new int[] {
  };
  public static final int[] attrGroup175 = new int[] {
    16842754,
    16842994,
    16843087,
  };
  /**
   * Twenty-six values from 2130969673 to 2130969700, with 2130969695 and 2130969697 left out.
   * Indices 0 to 21 hold 2130969673 + i, index 22 holds 2130969696 and index 23 holds 2130969698.
   */
  public static final int[] attrGroup176 = new int[] {
    2130969673,
    2130969674,
    2130969675,
    2130969676,
    2130969677,
    2130969678,
    2130969679,
    2130969680,
    2130969681,
    2130969682,
    2130969683,
    2130969684,
    2130969685,
    2130969686,
    2130969687,
    2130969688,
    2130969689,
    2130969690,
    2130969691,
    2130969692,
    2130969693,
    2130969694,
    2130969696,
    2130969698,
    2130969699,
    2130969700,
  };
  public static final int[] attrGroup177 = new int[] {
  };
  public static final int[] attrGroup178 = new int[] {
    2130969751,
  };
  public static final int[] attrGroup179 = new int[] {
  };
  public static final int[] attrGroup180 = new int[] {
    2130969778,
  };
  public static final int[] attrGroup181 = new int[] {
    16842804,
    2130969033,
    2130969034,
  };
  /**
   * Indices 0 to 31 hold the unbroken run 2130968844 to 2130968875, and indices 32 to 34 hold
   * 2130968884 to 2130968886. The gap values 2130968876 to 2130968878 form attrGroup048, and
   * 2130968879 to 2130968883 form attrGroup183. Together the three arrays cover 2130968844 to
   * 2130968886, which is 35 + 3 + 5 = 43 values, with none repeated.
   */
  public static final int[] attrGroup182 = new int[] {
    2130968844,
    2130968845,
    2130968846,
    2130968847,
    2130968848,
    2130968849,
    2130968850,
    2130968851,
    2130968852,
    2130968853,
    2130968854,
    2130968855,
    2130968856,
    2130968857,
    2130968858,
    2130968859,
    2130968860,
    2130968861,
    2130968862,
    2130968863,
    2130968864,
    2130968865,
    2130968866,
    2130968867,
    2130968868,
    2130968869,
    2130968870,
    2130968871,
    2130968872,
    2130968873,
    2130968874,
    2130968875,
    2130968884,
    2130968885,
    2130968886,
  };
  public static final int[] attrGroup183 = new int[] {
    2130968879,
    2130968880,
    2130968881,
    2130968882,
    2130968883,
  };
  public static final int[] attrGroup184 = new int[] {
  };
  public static final int[] attrGroup185 = new int[] {
  };
  /**
   * The first nine values are consecutive, 16843552 to 16843560, and they are followed by 16843770
   * and 16843840. The last of these is also index 13 of attrGroup050.
   */
  public static final int[] attrGroup186 = new int[] {
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
  };
  public static final int[] attrGroup187 = new int[] {
  };
  public static final int[] attrGroup188 = new int[] {
    2130968970,
    2130969183,
    2130969778,
  };
  /**
   * This is attrGroup188 without its middle value 2130969183, which is also index 0 of
   * attrGroup172. 2130969778 therefore moves from index 2 there to index 1 here.
   */
  public static final int[] attrGroup189 = new int[] {
    2130968970,
    2130969778,
  };
  public static final int[] attrGroup190 = new int[] {
    2130968907,
    2130969542,
    2130969543,
    2130969544,
    2130969545,
  };
  public static final int[] attrGroup191 = new int[] {
    16842752,
    16842970,
    2130969469,
    2130969472,
    2130969758,
  };
  public static final int[] attrGroup192 = new int[] {
    16842964,
    2130968664,
    2130968665,
  };
  public static final int[] attrGroup193 = new int[] {
    16842948,
  };
  public static final int[] attrGroup194 = new int[] {
    16842960,
    16842994,
    16842995,
  };
  public static final int[] attrGroup195 = new int[] {
    2130968672,
  };
  public static final int[] attrGroup196 = new int[] {
    2130968801,
    2130969120,
  };
  public static final int[] attrGroup197 = new int[] {
    2130968648,
    2130969023,
    2130969135,
    2130969846,
  };
  public static final int[] attrGroup198 = new int[] {
    2130968639,
    2130968640,
  };
  /**
   * This array and the next two divide the fourteen values 2130968887 to 2130968900 among
   * themselves, with six here, six in attrGroup200 and two in attrGroup201, and no value appears
   * twice. For example, 2130968887 is only here, 2130968888 is only in attrGroup200 and 2130968891
   * is only in attrGroup201.
   */
  public static final int[] attrGroup199 = new int[] {
    2130968887,
    2130968889,
    2130968890,
    2130968896,
    2130968897,
    2130968899,
  };
  public static final int[] attrGroup200 = new int[] {
    2130968888,
    2130968892,
    2130968893,
    2130968894,
    2130968895,
    2130968900,
  };
  public static final int[] attrGroup201 = new int[] {
    2130968891,
    2130968898,
  };
  public static final int[] attrGroup202 = new int[] {
    2130969822,
    2130969823,
    2130969824,
  };
  /**
   * Picks up directly after attrGroup202, which ends at 2130969824, with thirteen consecutive
   * values from 2130969825 to 2130969837. The two arrays together form one unbroken run of sixteen
   * values, and index i here holds 2130969825 + i.
   */
  public static final int[] attrGroup203 = new int[] {
    2130969825,
    2130969826,
    2130969827,
    2130969828,
    2130969829,
    2130969830,
    2130969831,
    2130969832,
    2130969833,
    2130969834,
    2130969835,
    2130969836,
    2130969837,
  };
  
}
