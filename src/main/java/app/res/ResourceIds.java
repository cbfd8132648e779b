/*
 * Declares two groups of public static final constants and nothing else: 135 int arrays, ATTRS_1
 * to ATTRS_135, each a list of integer ids written as hex literals, and 376 int values,
 * ATTR_INDEX_1 to ATTR_INDEX_376, which range from 0 to 66. There are no methods, so there is no
 * call order to keep: a caller takes an array and reads the entry at an index position. The arrays
 * are built once, when the class is initialized. The same id often sits at different positions in
 * different arrays, so an index value only means something next to the array it was counted
 * against.
 */
package app.res;

// Attribute id sets (ATTRS_*) and the positions of single attributes within them (ATTR_INDEX_*).
public final class ResourceIds {

  /**
   * Holds 29 ids in ascending numeric order, so valid positions are 0 to 28. For example,
   * 0x7f0101ba is at position 12 here. Inserting a new id to keep the order would shift every
   * later entry up by one. Any index value counted against the old layout would then pick out the
   * neighbouring id instead of the intended one.
   */
  public static final int[] ATTRS_1 = new int[]{0x7f01004f, 0x7f010056, 0x7f010057, 0x7f01014e, 0x7f01014f, 0x7f010150, 0x7f010151, 0x7f010152, 0x7f010153, 0x7f010179, 0x7f010195, 0x7f010196, 0x7f0101ba, 0x7f010231, 0x7f010238, 0x7f01023e, 0x7f01023f, 0x7f010243, 0x7f010256, 0x7f01026f, 0x7f0102ef, 0x7f010365, 0x7f0103a6, 0x7f0103ba, 0x7f0103bb, 0x7f010434, 0x7f010438, 0x7f0104b2, 0x7f0104bf};

  /**
   * Has a single entry, so 0 is the only valid position. The same id is also the first entry of
   * ATTRS_40, ATTRS_65 and ATTRS_96. Those are separate array objects, and editing an element of
   * one leaves the others unchanged.
   */
  public static final int[] ATTRS_2 = new int[]{0x010100b3};

  /**
   * Has one entry. The same id is at position 0 in ATTRS_25, position 4 in ATTRS_128 and position
   * 11 in ATTRS_35. This shows that an id's position depends on the array that holds it.
   */
  public static final int[] ATTRS_3 = new int[]{0x0101013f};

  /**
   * Has length zero. A loop over it runs no times, and reading any position, even 0, throws
   * ArrayIndexOutOfBoundsException. No ATTR_INDEX value is a valid position here.
   */
  public static final int[] ATTRS_4 = new int[]{};

  /**
   * Holds six ids. The first two match positions 0 and 1 of ATTRS_1, but 0x7f010231 is at position
   * 3 here and at position 13 in ATTRS_1. The shared prefix does not carry over to later entries.
   */
  public static final int[] ATTRS_5 = new int[]{0x7f01004f, 0x7f010056, 0x7f0100d5, 0x7f010231, 0x7f010438, 0x7f0104bf};

  public static final int[] ATTRS_6 = new int[]{0x7f0101d7, 0x7f01025c};

  /**
   * Has eight entries in ascending numeric order, so the 0x0101 value comes before the seven
   * 0x7f01 values.
   */
  public static final int[] ATTRS_7 = new int[]{0x010100f2, 0x7f010090, 0x7f010091, 0x7f0102e4, 0x7f0102e5, 0x7f010360, 0x7f0103f9, 0x7f0103fd};

  /**
   * Has the same six values in the same order as ATTRS_116, but the two are distinct objects.
   * Comparing them with == gives false, while java.util.Arrays.equals gives true. The final
   * modifier fixes only the reference, so a write into an element would be seen by every reader of
   * this field but not by readers of ATTRS_116.
   */
  public static final int[] ATTRS_8 = new int[]{0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d};

  /**
   * 0x01010199 is at position 1 here. It is at position 0 in ATTRS_10 and in the one-entry
   * ATTRS_117, so reading position 1 of ATTRS_117 throws.
   */
  public static final int[] ATTRS_9 = new int[]{0x010100d0, 0x01010199};

  public static final int[] ATTRS_10 = new int[]{0x01010199, 0x01010449, 0x0101044a, 0x0101044b};

  /**
   * Eight entries. 0x7f0101ba is at position 3 here, at 12 in ATTRS_1, and at 0 in ATTRS_43. The
   * same index value cannot reach it in all three arrays.
   */
  public static final int[] ATTRS_11 = new int[]{0x010100d4, 0x0101048f, 0x01010540, 0x7f0101ba, 0x7f0101d8, 0x7f0102da, 0x7f0102db, 0x7f01042a};

  public static final int[] ATTRS_12 = new int[]{0x7f010424, 0x7f010425, 0x7f010427, 0x7f010428};

  public static final int[] ATTRS_13 = new int[]{0x7f0102d6, 0x7f0102d7, 0x7f0102d8};

  public static final int[] ATTRS_14 = new int[]{0x01010119, 0x7f01041a, 0x7f0104b0, 0x7f0104b1};

  public static final int[] ATTRS_15 = new int[]{0x01010142, 0x7f0104ac, 0x7f0104ad, 0x7f0104ae};

  /**
   * Seven entries, all with the 0x0101 prefix. The first value, 0x01010034, is also position 0 of
   * ATTRS_17, ATTRS_26, ATTRS_81, ATTRS_126 and ATTRS_128.
   */
  public static final int[] ATTRS_16 = new int[]{0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393};

  /**
   * Holds 22 entries, positions 0 to 21. It shares four ids with ATTRS_123 at different positions.
   * For example, 0x7f010218 is at 16 here and at 12 there, and 0x7f01049c is at 21 here and at 15
   * there.
   */
  public static final int[] ATTRS_17 = new int[]{0x01010034, 0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f0101a5, 0x7f0101a6, 0x7f0101a7, 0x7f0101a8, 0x7f0101aa, 0x7f0101ab, 0x7f0101ac, 0x7f0101ad, 0x7f0101be, 0x7f0101f7, 0x7f010218, 0x7f010222, 0x7f01028b, 0x7f0102dd, 0x7f01046b, 0x7f01049c};

  /**
   * Holds 127 entries, positions 0 to 126. Every ATTR_INDEX value, the largest being 66, is
   * therefore within bounds for this array.
   */
  public static final int[] ATTRS_18 = new int[]{0x01010057, 0x010100ae, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010026, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010047, 0x7f010077, 0x7f010089, 0x7f01008a, 0x7f01008b, 0x7f01008c, 0x7f01008d, 0x7f010093, 0x7f010094, 0x7f0100a6, 0x7f0100b0, 0x7f0100e2, 0x7f0100e3, 0x7f0100e4, 0x7f0100e6, 0x7f0100e7, 0x7f0100e8, 0x7f0100e9, 0x7f0100fa, 0x7f0100fc, 0x7f010107, 0x7f01015d, 0x7f01018c, 0x7f010191, 0x7f010192, 0x7f01019b, 0x7f0101a0, 0x7f0101b1, 0x7f0101b2, 0x7f0101b6, 0x7f0101b7, 0x7f0101b9, 0x7f01023e, 0x7f01024f, 0x7f0102e0, 0x7f0102e1, 0x7f0102e2, 0x7f0102e3, 0x7f0102e6, 0x7f0102e7, 0x7f0102e8, 0x7f0102e9, 0x7f0102ea, 0x7f0102eb, 0x7f0102ec, 0x7f0102ed, 0x7f0102ee, 0x7f010383, 0x7f010384, 0x7f010385, 0x7f0103a5, 0x7f0103a7, 0x7f0103bf, 0x7f0103c2, 0x7f0103c3, 0x7f0103c4, 0x7f0103db, 0x7f0103e0, 0x7f0103e2, 0x7f0103e3, 0x7f010413, 0x7f010414, 0x7f010445, 0x7f010482, 0x7f010484, 0x7f010485, 0x7f010486, 0x7f010488, 0x7f010489, 0x7f01048a, 0x7f01048b, 0x7f010491, 0x7f010492, 0x7f0104c1, 0x7f0104c2, 0x7f0104c4, 0x7f0104c5, 0x7f0104f7, 0x7f010501, 0x7f010502, 0x7f010503, 0x7f010504, 0x7f010505, 0x7f010506, 0x7f010507, 0x7f010508, 0x7f010509, 0x7f01050a};

  public static final int[] ATTRS_19 = new int[]{0x7f010050, 0x7f01005a, 0x7f01005b, 0x7f01005d, 0x7f01005e, 0x7f01005f, 0x7f010240, 0x7f010241, 0x7f010334, 0x7f01036d, 0x7f0104f4, 0x7f0104f5};

  public static final int[] ATTRS_20 = new int[]{0x01010139, 0x7f010236, 0x7f010257, 0x7f010341, 0x7f0103ed, 0x7f0103f0, 0x7f0104cd, 0x7f0104d0, 0x7f0104d2};

  public static final int[] ATTRS_21 = new int[]{0x7f010058, 0x7f0101ba, 0x7f0101e9, 0x7f0101ea, 0x7f0101eb, 0x7f0101ec, 0x7f0101ed, 0x7f010239, 0x7f010364, 0x7f01037c, 0x7f01037e, 0x7f01037f};

  public static final int[] ATTRS_22 = new int[]{0x01010140, 0x7f010269};

  /**
   * Holds 22 entries. Positions 13 to 19 hold, in order, the same seven ids as ATTRS_57. So
   * ATTRS_57 at position k equals this array at position k plus 13. For example, 0x7f01037c is at
   * 3 there and at 16 here.
   */
  public static final int[] ATTRS_23 = new int[]{0x0101011f, 0x01010120, 0x01010440, 0x7f010058, 0x7f01006d, 0x7f01006e, 0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010073, 0x7f010074, 0x7f010075, 0x7f010229, 0x7f010307, 0x7f010309, 0x7f01030a, 0x7f01037c, 0x7f01037e, 0x7f01037f, 0x7f010382, 0x7f0103e6, 0x7f0103e9};

  public static final int[] ATTRS_24 = new int[]{0x7f010035};

  /**
   * 13 entries. 0x7f010157 is at position 10 here but at position 3 in ATTRS_110, because that
   * array also lists 0x7f010156, which is absent here.
   */
  public static final int[] ATTRS_25 = new int[]{0x0101013f, 0x01010140, 0x7f010098, 0x7f010099, 0x7f01009a, 0x7f01009c, 0x7f01009d, 0x7f01009e, 0x7f010154, 0x7f010155, 0x7f010157, 0x7f010158, 0x7f01015a};

  /**
   * Holds 42 entries, positions 0 to 41. Any ATTR_INDEX value of 42 or more, such as ATTR_INDEX_23
   * = 65, would throw if used on this array.
   */
  public static final int[] ATTRS_26 = new int[]{0x01010034, 0x01010095, 0x01010098, 0x010100ab, 0x0101011f, 0x0101014f, 0x010101e5, 0x7f0100a9, 0x7f0100aa, 0x7f0100ae, 0x7f0100af, 0x7f0100b1, 0x7f0100b2, 0x7f0100b3, 0x7f0100b5, 0x7f0100b6, 0x7f0100b7, 0x7f0100b8, 0x7f0100b9, 0x7f0100ba, 0x7f0100bb, 0x7f0100c0, 0x7f0100c1, 0x7f0100c2, 0x7f0100c4, 0x7f0100ce, 0x7f0100cf, 0x7f0100d0, 0x7f0100d1, 0x7f0100d2, 0x7f0100d3, 0x7f0100d4, 0x7f0101cb, 0x7f010237, 0x7f010244, 0x7f010249, 0x7f0103cc, 0x7f0103e6, 0x7f0103e9, 0x7f0103f5, 0x7f010493, 0x7f01049d};

  /**
   * 0x7f0103e4 and 0x7f010400 are at positions 4 and 6 here, and at 1 and 2 in the three-entry
   * ATTRS_72.
   */
  public static final int[] ATTRS_27 = new int[]{0x7f0100a8, 0x7f0100bc, 0x7f0100bd, 0x7f0100be, 0x7f0103e4, 0x7f0103fe, 0x7f010400};

  public static final int[] ATTRS_28 = new int[]{0x7f010258, 0x7f01025a, 0x7f01025b};

  public static final int[] ATTRS_29 = new int[]{0x7f0100ca, 0x7f0100cd};

  public static final int[] ATTRS_30 = new int[]{0x7f0100cb, 0x7f010327, 0x7f0103e5};

  public static final int[] ATTRS_31 = new int[]{0x7f0100d9, 0x7f0100da, 0x7f0100db, 0x7f01015b, 0x7f0101da, 0x7f0101db, 0x7f0101dc, 0x7f0101dd, 0x7f0101de, 0x7f0101df, 0x7f0101e0, 0x7f0101e1, 0x7f0101e8, 0x7f010224, 0x7f010338, 0x7f0103d6, 0x7f0103d8, 0x7f01042b, 0x7f0104b2, 0x7f0104b4, 0x7f0104b5, 0x7f0104bc, 0x7f0104c0};

  public static final int[] ATTRS_32 = new int[]{0x7f010296, 0x7f010297};

  /**
   * Its first id, 0x010101a5, is also position 0 of ATTRS_55 but position 2 of ATTRS_93.
   */
  public static final int[] ATTRS_33 = new int[]{0x010101a5, 0x0101031f, 0x01010647, 0x7f010036, 0x7f010287};

  public static final int[] ATTRS_34 = new int[]{0x01010107, 0x7f01008e, 0x7f010095, 0x7f010096};

  /**
   * Matches ATTRS_38 at positions 0 to 12. From 13 on, ATTRS_38 has two extra ids, so, for
   * example, 0x0101031f is at 13 here and at 15 there. Its last entry, 0x7f0104f8, does not appear
   * in ATTRS_38 at all.
   */
  public static final int[] ATTRS_35 = new int[]{0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f01003a, 0x7f010068, 0x7f010069, 0x7f01006a, 0x7f0100a1, 0x7f010149, 0x7f01014a, 0x7f0101a4, 0x7f010204, 0x7f010205, 0x7f010206, 0x7f010207, 0x7f010208, 0x7f010209, 0x7f01020a, 0x7f01020b, 0x7f01020c, 0x7f01020d, 0x7f01020e, 0x7f01020f, 0x7f010210, 0x7f010212, 0x7f010213, 0x7f010214, 0x7f010215, 0x7f010216, 0x7f010298, 0x7f010299, 0x7f01029a, 0x7f01029b, 0x7f01029c, 0x7f01029d, 0x7f01029e, 0x7f01029f, 0x7f0102a0, 0x7f0102a1, 0x7f0102a2, 0x7f0102a3, 0x7f0102a4, 0x7f0102a5, 0x7f0102a6, 0x7f0102a7, 0x7f0102a8, 0x7f0102a9, 0x7f0102aa, 0x7f0102ab, 0x7f0102ac, 0x7f0102ad, 0x7f0102ae, 0x7f0102af, 0x7f0102b0, 0x7f0102b1, 0x7f0102b2, 0x7f0102b3, 0x7f0102b4, 0x7f0102b5, 0x7f0102b6, 0x7f0102b7, 0x7f0102b8, 0x7f0102b9, 0x7f0102ba, 0x7f0102bb, 0x7f0102bc, 0x7f0102bd, 0x7f0102be, 0x7f0102bf, 0x7f0102c0, 0x7f0102c1, 0x7f0102c3, 0x7f0102c4, 0x7f0102c8, 0x7f0102c9, 0x7f0102ca, 0x7f0102cb, 0x7f0102cc, 0x7f0102cd, 0x7f01035a, 0x7f01035b, 0x7f01038b, 0x7f010394, 0x7f0104d6, 0x7f0104d8, 0x7f0104f8};

  /**
   * Starts with the same 0x010100c4 as ATTRS_35, ATTRS_38 and ATTRS_63. Position 1, however, is
   * 0x010100d5 here and 0x010100d0 in ATTRS_35 and ATTRS_38, so only position 0 agrees across
   * them.
   */
  public static final int[] ATTRS_36 = new int[]{0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8, 0x010100d9, 0x010100dc, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x010103b3, 0x010103b4, 0x01010440, 0x7f010068, 0x7f010069, 0x7f01006a, 0x7f0100a1, 0x7f010146, 0x7f010149, 0x7f01014a, 0x7f010204, 0x7f010205, 0x7f010206, 0x7f010207, 0x7f010208, 0x7f010209, 0x7f01020a, 0x7f01020b, 0x7f01020c, 0x7f01020d, 0x7f01020e, 0x7f01020f, 0x7f010210, 0x7f010212, 0x7f010213, 0x7f010214, 0x7f010215, 0x7f010216, 0x7f01028f, 0x7f010298, 0x7f010299, 0x7f01029a, 0x7f01029b, 0x7f01029c, 0x7f01029d, 0x7f01029e, 0x7f01029f, 0x7f0102a0, 0x7f0102a1, 0x7f0102a2, 0x7f0102a3, 0x7f0102a4, 0x7f0102a5, 0x7f0102a6, 0x7f0102a7, 0x7f0102a8, 0x7f0102a9, 0x7f0102aa, 0x7f0102ab, 0x7f0102ac, 0x7f0102ad, 0x7f0102ae, 0x7f0102af, 0x7f0102b0, 0x7f0102b1, 0x7f0102b2, 0x7f0102b3, 0x7f0102b4, 0x7f0102b5, 0x7f0102b6, 0x7f0102b7, 0x7f0102b8, 0x7f0102b9, 0x7f0102ba, 0x7f0102bb, 0x7f0102bc, 0x7f0102bd, 0x7f0102be, 0x7f0102bf, 0x7f0102c0, 0x7f0102c1, 0x7f0102c3, 0x7f0102c4, 0x7f0102c8, 0x7f0102c9, 0x7f0102ca, 0x7f0102cb, 0x7f0102cc, 0x7f0102cd, 0x7f0102d4};

  public static final int[] ATTRS_37 = new int[]{0x7f01014c, 0x7f01039d};

  /**
   * Besides the two ids inserted at positions 13 and 14, it also lists 0x7f010189, which ATTRS_35
   * lacks. So its later positions drift further from ATTRS_35 than the offset of two alone.
   */
  public static final int[] ATTRS_38 = new int[]{0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x010101b5, 0x010101b6, 0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f01003a, 0x7f010068, 0x7f010069, 0x7f01006a, 0x7f0100a1, 0x7f010149, 0x7f01014a, 0x7f010189, 0x7f0101a4, 0x7f010204, 0x7f010205, 0x7f010206, 0x7f010207, 0x7f010208, 0x7f010209, 0x7f01020a, 0x7f01020b, 0x7f01020c, 0x7f01020d, 0x7f01020e, 0x7f01020f, 0x7f010210, 0x7f010212, 0x7f010213, 0x7f010214, 0x7f010215, 0x7f010216, 0x7f010298, 0x7f010299, 0x7f01029a, 0x7f01029b, 0x7f01029c, 0x7f01029d, 0x7f01029e, 0x7f01029f, 0x7f0102a0, 0x7f0102a1, 0x7f0102a2, 0x7f0102a3, 0x7f0102a4, 0x7f0102a5, 0x7f0102a6, 0x7f0102a7, 0x7f0102a8, 0x7f0102a9, 0x7f0102aa, 0x7f0102ab, 0x7f0102ac, 0x7f0102ad, 0x7f0102ae, 0x7f0102af, 0x7f0102b0, 0x7f0102b1, 0x7f0102b2, 0x7f0102b3, 0x7f0102b4, 0x7f0102b5, 0x7f0102b6, 0x7f0102b7, 0x7f0102b8, 0x7f0102b9, 0x7f0102ba, 0x7f0102bb, 0x7f0102bc, 0x7f0102bd, 0x7f0102be, 0x7f0102bf, 0x7f0102c0, 0x7f0102c1, 0x7f0102c3, 0x7f0102c4, 0x7f0102c8, 0x7f0102c9, 0x7f0102ca, 0x7f0102cb, 0x7f0102cc, 0x7f0102cd, 0x7f01035a, 0x7f01035b, 0x7f01038b, 0x7f010394, 0x7f0104d6, 0x7f0104d8};

  public static final int[] ATTRS_39 = new int[]{0x7f010286, 0x7f010429};

  public static final int[] ATTRS_40 = new int[]{0x010100b3, 0x7f010293, 0x7f010294, 0x7f010295, 0x7f0102c2, 0x7f0102ce, 0x7f0102cf};

  public static final int[] ATTRS_41 = new int[]{0x7f010046, 0x7f010173, 0x7f010174, 0x7f010175, 0x7f010176, 0x7f010177, 0x7f010178, 0x7f01017a, 0x7f01017b};

  public static final int[] ATTRS_42 = new int[]{0x7f010044, 0x7f010045, 0x7f010065, 0x7f0100e1, 0x7f0101a9, 0x7f010228, 0x7f010412, 0x7f0104a0};

  /**
   * A single entry, 0x7f0101ba, which also appears in ATTRS_1, ATTRS_11, ATTRS_44, ATTRS_46,
   * ATTRS_71, ATTRS_94, ATTRS_96 and ATTRS_113. It is position 1 in ATTRS_44 and position 0 only
   * here.
   */
  public static final int[] ATTRS_43 = new int[]{0x7f0101ba};

  public static final int[] ATTRS_44 = new int[]{0x7f0100d8, 0x7f0101ba, 0x7f0101e2, 0x7f010237, 0x7f0103f5, 0x7f0103fa};

  public static final int[] ATTRS_45 = new int[]{0x7f01006b, 0x7f01006c};

  public static final int[] ATTRS_46 = new int[]{0x0101000e, 0x7f010058, 0x7f010059, 0x7f010076, 0x7f0101ba, 0x7f0101cb, 0x7f0101ee, 0x7f0101ef, 0x7f010237, 0x7f010242, 0x7f010336, 0x7f0103b7, 0x7f0103cc, 0x7f0103e6, 0x7f0103e9, 0x7f0103f5, 0x7f0104f0};

  /**
   * One entry, equal to position 0 of the two-entry ATTRS_45. Reading position 1 here throws,
   * while there it gives 0x7f01006c.
   */
  public static final int[] ATTRS_47 = new int[]{0x7f01006b};

  public static final int[] ATTRS_48 = new int[]{0x7f01027a, 0x7f0102de};

  public static final int[] ATTRS_49 = new int[]{0x7f010219, 0x7f01021a, 0x7f01021b, 0x7f01021c, 0x7f01021d, 0x7f01021e, 0x7f01021f};

  public static final int[] ATTRS_50 = new int[]{0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f010217, 0x7f010221, 0x7f010222, 0x7f010223, 0x7f0104dd};

  public static final int[] ATTRS_51 = new int[]{0x01010109, 0x01010200, 0x7f010225};

  public static final int[] ATTRS_52 = new int[]{0x01010003, 0x010100d0, 0x010100d1};

  /**
   * ATTRS_52 with its middle value removed. So position 1 is 0x010100d1 here but 0x010100d0 in
   * ATTRS_52, and position 2 exists only in ATTRS_52.
   */
  public static final int[] ATTRS_53 = new int[]{0x01010003, 0x010100d1};

  public static final int[] ATTRS_54 = new int[]{0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};

  public static final int[] ATTRS_55 = new int[]{0x010101a5, 0x01010514};

  public static final int[] ATTRS_56 = new int[]{0x7f010038, 0x7f010088, 0x7f01015c, 0x7f010170, 0x7f01037a, 0x7f0103ce, 0x7f0103cf, 0x7f0103d4, 0x7f0104fa};

  public static final int[] ATTRS_57 = new int[]{0x7f010307, 0x7f010309, 0x7f01030a, 0x7f01037c, 0x7f01037e, 0x7f01037f, 0x7f010382};

  /**
   * Holds 18 entries. Its second and third values, 0x01010320 and 0x01010321, are not in ATTRS_59.
   * As a result, 0x7f010172 is at 12 here and at 10 in ATTRS_59 and ATTRS_61.
   */
  public static final int[] ATTRS_58 = new int[]{0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f010172, 0x7f010227, 0x7f01035a, 0x7f01035c, 0x7f0104d6, 0x7f0104d8};

  /**
   * Has 20 entries and matches ATTRS_61 at positions 0 to 15. At position 16 this array has
   * 0x7f0104fc and ATTRS_61 has 0x7f0104fb. Position 19 is 0x7f0104ff here but 0x7f0104fe there.
   */
  public static final int[] ATTRS_59 = new int[]{0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f010172, 0x7f010227, 0x7f01035a, 0x7f01035c, 0x7f0104d6, 0x7f0104d8, 0x7f0104fc, 0x7f0104fd, 0x7f0104fe, 0x7f0104ff};

  public static final int[] ATTRS_60 = new int[]{0x7f010172, 0x7f0101a4, 0x7f010227, 0x7f010284, 0x7f01035c, 0x7f01038b, 0x7f01038e, 0x7f01038f, 0x7f010390, 0x7f010391, 0x7f010401, 0x7f0104d6};

  public static final int[] ATTRS_61 = new int[]{0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f010172, 0x7f010227, 0x7f01035a, 0x7f01035c, 0x7f0104d6, 0x7f0104d8, 0x7f0104fb, 0x7f0104fc, 0x7f0104fd, 0x7f0104fe};

  public static final int[] ATTRS_62 = new int[]{0x7f010227, 0x7f01035c, 0x7f01035d, 0x7f01035e, 0x7f01036f, 0x7f010371, 0x7f010372, 0x7f0104da, 0x7f0104db, 0x7f0104dc};

  /**
   * Holds 68 entries, positions 0 to 67. 0x7f0102b6 at position 45 is followed by 0x7f0102b8 at
   * 46, with no 0x7f0102b7 between them. Later ids therefore sit one position lower than a
   * gap-free run would place them.
   */
  public static final int[] ATTRS_63 = new int[]{0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x010103b5, 0x010103b6, 0x7f010068, 0x7f010069, 0x7f01006a, 0x7f0100a1, 0x7f010149, 0x7f01014a, 0x7f010298, 0x7f010299, 0x7f01029a, 0x7f01029b, 0x7f01029c, 0x7f01029d, 0x7f01029e, 0x7f01029f, 0x7f0102a0, 0x7f0102a1, 0x7f0102a2, 0x7f0102a3, 0x7f0102a4, 0x7f0102a5, 0x7f0102a6, 0x7f0102a7, 0x7f0102a8, 0x7f0102a9, 0x7f0102aa, 0x7f0102ab, 0x7f0102ac, 0x7f0102ad, 0x7f0102ae, 0x7f0102af, 0x7f0102b0, 0x7f0102b1, 0x7f0102b2, 0x7f0102b3, 0x7f0102b4, 0x7f0102b5, 0x7f0102b6, 0x7f0102b8, 0x7f0102b9, 0x7f0102ba, 0x7f0102bb, 0x7f0102bc, 0x7f0102bd, 0x7f0102be, 0x7f0102bf, 0x7f0102c0, 0x7f0102c1, 0x7f0102c3, 0x7f0102c4, 0x7f0102c8, 0x7f0102c9, 0x7f0102ca, 0x7f0102cb, 0x7f0102cc, 0x7f0102cd, 0x7f010335, 0x7f01033a, 0x7f010340, 0x7f010344};

  public static final int[] ATTRS_64 = new int[]{0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f010196, 0x7f01019e, 0x7f01033b, 0x7f0103f4};

  public static final int[] ATTRS_65 = new int[]{0x010100b3, 0x010100f4, 0x010100f5, 0x01010181};

  public static final int[] ATTRS_66 = new int[]{0x7f010255, 0x7f010259};

  public static final int[] ATTRS_67 = new int[]{0x010102ac, 0x010102ad};

  public static final int[] ATTRS_68 = new int[]{0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054};

  public static final int[] ATTRS_69 = new int[]{0x7f01030b, 0x7f01030c, 0x7f01030d, 0x7f01030e, 0x7f01030f, 0x7f010310};

  public static final int[] ATTRS_70 = new int[]{0x01010220, 0x7f0103fb, 0x7f0103fc};

  public static final int[] ATTRS_71 = new int[]{0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x010101e5, 0x7f010058, 0x7f010059, 0x7f010164, 0x7f0101ba, 0x7f010243, 0x7f010245, 0x7f010246, 0x7f010247, 0x7f01024a, 0x7f01024b, 0x7f0103cc, 0x7f0103e6, 0x7f0103e9, 0x7f01042c, 0x7f01042d};

  public static final int[] ATTRS_72 = new int[]{0x7f0100a7, 0x7f0103e4, 0x7f010400};

  public static final int[] ATTRS_73 = new int[]{0x0101020d, 0x7f01017e, 0x7f01017f, 0x7f010180, 0x7f010181, 0x7f01036b, 0x7f0103c1, 0x7f01050b, 0x7f01050c, 0x7f01050d};

  /**
   * Its first four ids are also positions 1 to 4 of ATTRS_71, so a position read from one must be
   * offset by one for the other.
   */
  public static final int[] ATTRS_74 = new int[]{0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f010267, 0x7f010273, 0x7f010274, 0x7f01027b, 0x7f01027c, 0x7f010280};

  public static final int[] ATTRS_75 = new int[]{0x010101e5, 0x7f01009b, 0x7f0100a9, 0x7f0100ab, 0x7f0100ac, 0x7f0100ad, 0x7f0100ae, 0x7f0103cc, 0x7f0103e6, 0x7f0103e9, 0x7f010426, 0x7f01042c, 0x7f01042d};

  /**
   * 0x7f0104f1 is at position 2 here, position 1 in ATTRS_78 and position 0 in ATTRS_120. These
   * three arrays show the same id at every possible position.
   */
  public static final int[] ATTRS_76 = new int[]{0x7f010095, 0x7f0100a0, 0x7f0104f1};

  public static final int[] ATTRS_77 = new int[]{0x7f010197, 0x7f01019c, 0x7f01019d, 0x7f01019f, 0x7f01028c};

  public static final int[] ATTRS_78 = new int[]{0x7f010095, 0x7f0104f1};

  /**
   * This pair is at positions 20 and 21 in ATTRS_23 and at 37 and 38 in ATTRS_26. It appears
   * together in several other sets too.
   */
  public static final int[] ATTRS_79 = new int[]{0x7f0103e6, 0x7f0103e9};

  /**
   * Differs from ATTRS_81 only at position 0. Positions 1 and 2 hold the same two ids in both
   * arrays.
   */
  public static final int[] ATTRS_80 = new int[]{0x010104b6, 0x0101057f, 0x7f0102dd};

  public static final int[] ATTRS_81 = new int[]{0x01010034, 0x0101057f, 0x7f0102dd};

  public static final int[] ATTRS_82 = new int[]{0x7f0100cc, 0x7f010285};

  public static final int[] ATTRS_83 = new int[]{0x7f0102f0, 0x7f0102f2, 0x7f010364, 0x7f010435, 0x7f0104b3};

  public static final int[] ATTRS_84 = new int[]{0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0};

  /**
   * Has 23 entries. 0x010101de and 0x010101df are at positions 5 and 6 here and at 3 and 4 in
   * ATTRS_84, because this array adds 0x01010002 and 0x01010106.
   */
  public static final int[] ATTRS_85 = new int[]{0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1, 0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f, 0x7f01000e, 0x7f010022, 0x7f010024, 0x7f010037, 0x7f01014d, 0x7f01024a, 0x7f01024b, 0x7f01036e, 0x7f0103ee, 0x7f0104c7};

  public static final int[] ATTRS_86 = new int[]{0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f0103b6, 0x7f01042e};

  public static final int[] ATTRS_87 = new int[]{0x7f010345, 0x7f010346, 0x7f010347, 0x7f010348, 0x7f010349, 0x7f01034a};

  public static final int[] ATTRS_88 = new int[]{0x7f01003a, 0x7f0101a4, 0x7f010359, 0x7f01035b, 0x7f01038b, 0x7f0104d6};

  public static final int[] ATTRS_89 = new int[]{0x7f010370, 0x7f010373};

  public static final int[] ATTRS_90 = new int[]{0x7f010041, 0x7f010171, 0x7f01028f, 0x7f01034b, 0x7f01035a, 0x7f0103f6};

  public static final int[] ATTRS_91 = new int[]{0x7f010182, 0x7f010290};

  public static final int[] ATTRS_92 = new int[]{0x7f010467, 0x7f010468, 0x7f010469};

  public static final int[] ATTRS_93 = new int[]{0x01010155, 0x01010159, 0x010101a5, 0x7f010305, 0x7f0103e6};

  public static final int[] ATTRS_94 = new int[]{0x7f010058, 0x7f0101ba, 0x7f010265, 0x7f010266, 0x7f01026b, 0x7f01026c, 0x7f010270, 0x7f010271, 0x7f010272, 0x7f01027e, 0x7f01027f, 0x7f010280, 0x7f01028a, 0x7f01033c};

  public static final int[] ATTRS_95 = new int[]{0x7f010230, 0x7f01026e, 0x7f01033d, 0x7f01037c, 0x7f010382};

  /**
   * Holds 35 entries, positions 0 to 34. An index value of 35 or more is out of range here.
   */
  public static final int[] ATTRS_96 = new int[]{0x010100b3, 0x010100d4, 0x010100dd, 0x0101011f, 0x7f010079, 0x7f01019c, 0x7f01019d, 0x7f0101af, 0x7f0101ba, 0x7f010230, 0x7f010266, 0x7f010268, 0x7f01026a, 0x7f01026b, 0x7f01026c, 0x7f01026d, 0x7f010272, 0x7f010273, 0x7f010274, 0x7f010275, 0x7f010276, 0x7f010277, 0x7f010278, 0x7f010279, 0x7f01027d, 0x7f010280, 0x7f010281, 0x7f01033c, 0x7f0103e6, 0x7f0103e9, 0x7f01042f, 0x7f010430, 0x7f010431, 0x7f010432, 0x7f0104c8};

  public static final int[] ATTRS_97 = new int[]{0x7f0100c9, 0x7f010465};

  public static final int[] ATTRS_98 = new int[]{0x7f0101a1, 0x7f0101a2, 0x7f0101a3, 0x7f0102dc, 0x7f010331, 0x7f010339, 0x7f01035f, 0x7f010369, 0x7f010374, 0x7f0104c9, 0x7f0104ca, 0x7f0104cb};

  public static final int[] ATTRS_99 = new int[]{0x01010176, 0x010102c9, 0x7f010379};

  public static final int[] ATTRS_100 = new int[]{0x7f010423};

  public static final int[] ATTRS_101 = new int[]{0x010100dc, 0x0101031f, 0x7f0102b7, 0x7f01035a, 0x7f0104f8};

  public static final int[] ATTRS_102 = new int[]{0x7f010327};

  public static final int[] ATTRS_103 = new int[]{0x7f010342, 0x7f0104f3};

  public static final int[] ATTRS_104 = new int[]{0x7f01037b, 0x7f010381};

  public static final int[] ATTRS_105 = new int[]{0x010100c4, 0x010100eb, 0x010100f1, 0x7f0101f0, 0x7f0101f1, 0x7f0101f2, 0x7f0101f3, 0x7f0101f4, 0x7f010291, 0x7f0103cb, 0x7f010411, 0x7f01041b};

  public static final int[] ATTRS_106 = new int[]{0x7f01025e};

  public static final int[] ATTRS_107 = new int[]{0x7f010072};

  public static final int[] ATTRS_108 = new int[]{0x010100da, 0x0101011f, 0x01010220, 0x01010264, 0x7f0100ce, 0x7f010145, 0x7f010183, 0x7f01022a, 0x7f01024c, 0x7f01028e, 0x7f0103bc, 0x7f0103bd, 0x7f0103d9, 0x7f0103da, 0x7f010433, 0x7f01043c, 0x7f0104f9};

  /**
   * Ten ids running from 0x7f01015f to 0x7f010169 without 0x7f010164. Because of the gap,
   * 0x7f010165 is at position 5 rather than 6.
   */
  public static final int[] ATTRS_109 = new int[]{0x7f01015f, 0x7f010160, 0x7f010161, 0x7f010162, 0x7f010163, 0x7f010165, 0x7f010166, 0x7f010167, 0x7f010168, 0x7f010169};

  public static final int[] ATTRS_110 = new int[]{0x7f010154, 0x7f010155, 0x7f010156, 0x7f010157, 0x7f010158, 0x7f010159, 0x7f01015a, 0x7f0103e6, 0x7f0103e9, 0x7f01042c, 0x7f01042d};

  public static final int[] ATTRS_111 = new int[]{0x0101000e, 0x01010024, 0x01010146, 0x010102de, 0x010102df, 0x7f01022d, 0x7f01022e, 0x7f010288, 0x7f010289, 0x7f0104a1, 0x7f0104a2, 0x7f0104a3, 0x7f0104a4, 0x7f0104a5, 0x7f0104a9, 0x7f0104aa, 0x7f0104ab, 0x7f0104af, 0x7f0104cd, 0x7f0104ce, 0x7f0104cf, 0x7f0104d1};

  public static final int[] ATTRS_112 = new int[]{0x7f010403, 0x7f010404, 0x7f010405};

  public static final int[] ATTRS_113 = new int[]{0x0101011f, 0x7f010023, 0x7f01003c, 0x7f010055, 0x7f010058, 0x7f010059, 0x7f0101ba, 0x7f010332};

  public static final int[] ATTRS_114 = new int[]{0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f0103a6};

  public static final int[] ATTRS_115 = new int[]{0x010100d0, 0x7f01014b};

  public static final int[] ATTRS_116 = new int[]{0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d};

  public static final int[] ATTRS_117 = new int[]{0x01010199};

  public static final int[] ATTRS_118 = new int[]{0x7f010184};

  public static final int[] ATTRS_119 = new int[]{0x01010124, 0x01010125, 0x01010142, 0x7f0103f8, 0x7f010419, 0x7f010441, 0x7f010442, 0x7f010446, 0x7f0104a6, 0x7f0104a7, 0x7f0104a8, 0x7f0104cc, 0x7f0104d3, 0x7f0104d4};

  public static final int[] ATTRS_120 = new int[]{0x7f0104f1};

  public static final int[] ATTRS_121 = new int[]{0x01010002, 0x010100f2, 0x0101014f};

  /**
   * Has 26 entries. The first 22 are consecutive ids from 0x7f010449 to 0x7f01045e. After that the
   * run breaks, so position 22 is 0x7f010460 and position 25 is 0x7f010464.
   */
  public static final int[] ATTRS_122 = new int[]{0x7f010449, 0x7f01044a, 0x7f01044b, 0x7f01044c, 0x7f01044d, 0x7f01044e, 0x7f01044f, 0x7f010450, 0x7f010451, 0x7f010452, 0x7f010453, 0x7f010454, 0x7f010455, 0x7f010456, 0x7f010457, 0x7f010458, 0x7f010459, 0x7f01045a, 0x7f01045b, 0x7f01045c, 0x7f01045d, 0x7f01045e, 0x7f010460, 0x7f010462, 0x7f010463, 0x7f010464};

  public static final int[] ATTRS_123 = new int[]{0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f010218, 0x7f010222, 0x7f01046b, 0x7f01049c};

  public static final int[] ATTRS_124 = new int[]{0x7f010497};

  /**
   * Holds exactly 67 entries, so its highest valid position is 66. That is also the largest value
   * any ATTR_INDEX constant holds, as in ATTR_INDEX_29.
   */
  public static final int[] ATTRS_125 = new int[]{0x0101000e, 0x0101009a, 0x0101011f, 0x0101013f, 0x01010150, 0x01010157, 0x0101015a, 0x7f01007d, 0x7f01007e, 0x7f01007f, 0x7f010080, 0x7f010081, 0x7f010082, 0x7f010083, 0x7f010084, 0x7f010085, 0x7f010086, 0x7f010087, 0x7f01016a, 0x7f01016b, 0x7f01016c, 0x7f01016d, 0x7f01016e, 0x7f01016f, 0x7f0101c3, 0x7f0101c4, 0x7f0101c5, 0x7f0101c6, 0x7f0101c7, 0x7f0101c8, 0x7f0101cf, 0x7f0101d0, 0x7f0101d1, 0x7f0101d2, 0x7f0101d3, 0x7f0101d4, 0x7f0101d5, 0x7f0101d9, 0x7f010232, 0x7f010233, 0x7f010234, 0x7f010235, 0x7f01023a, 0x7f01023b, 0x7f01023c, 0x7f01023d, 0x7f010386, 0x7f010387, 0x7f010388, 0x7f010389, 0x7f01038a, 0x7f010399, 0x7f01039a, 0x7f01039b, 0x7f0103b3, 0x7f0103b4, 0x7f0103b5, 0x7f0103e6, 0x7f0103e9, 0x7f01041e, 0x7f01041f, 0x7f010420, 0x7f010421, 0x7f010422, 0x7f010439, 0x7f01043a, 0x7f01043b};

  public static final int[] ATTRS_126 = new int[]{0x01010034, 0x7f0101c9, 0x7f0101ca};

  /**
   * Holds 30 entries. Its run from 0x7f01014e to 0x7f010153 sits at positions 5 to 10, while the
   * same six ids are at 3 to 8 in ATTRS_1.
   */
  public static final int[] ATTRS_127 = new int[]{0x010100af, 0x01010140, 0x7f01008f, 0x7f0100d6, 0x7f0100d7, 0x7f01014e, 0x7f01014f, 0x7f010150, 0x7f010151, 0x7f010152, 0x7f010153, 0x7f0102ef, 0x7f0102f1, 0x7f010333, 0x7f01033c, 0x7f010362, 0x7f010363, 0x7f0103a6, 0x7f010434, 0x7f010436, 0x7f010437, 0x7f0104b2, 0x7f0104b6, 0x7f0104b7, 0x7f0104b8, 0x7f0104b9, 0x7f0104ba, 0x7f0104bb, 0x7f0104bd, 0x7f0104be};

  public static final int[] ATTRS_128 = new int[]{0x01010034, 0x01010098, 0x010100d5, 0x010100f6, 0x0101013f, 0x01010140, 0x0101014f, 0x7f010058};

  /**
   * Eleven entries, positions 0 to 10. Its first nine ids are positions 1 to 9 of ATTRS_58, so
   * position 0 here equals position 1 there.
   */
  public static final int[] ATTRS_129 = new int[]{0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440};

  public static final int[] ATTRS_130 = new int[]{0x010100d0, 0x7f01004e, 0x7f010147, 0x7f010148, 0x7f0101b4, 0x7f010290, 0x7f010357, 0x7f01038b, 0x7f01041c, 0x7f0104d5, 0x7f0104d7};

  /**
   * Its first id, 0x7f01014b, is position 1 in the two-entry ATTRS_115.
   */
  public static final int[] ATTRS_131 = new int[]{0x7f01014b, 0x7f0103c6, 0x7f0103c7, 0x7f0103c8, 0x7f0103c9};

  public static final int[] ATTRS_132 = new int[]{0x01010000, 0x010100da, 0x7f01037d, 0x7f010380, 0x7f01049e};

  /**
   * These three ids are also positions 0, 6 and 7 of ATTRS_71.
   */
  public static final int[] ATTRS_133 = new int[]{0x010100d4, 0x7f010058, 0x7f010059};

  public static final int[] ATTRS_134 = new int[]{0x010100c4};

  public static final int[] ATTRS_135 = new int[]{0x010100d0, 0x010100f2, 0x010100f3};

  /**
   * Each ATTR_INDEX constant is a static final int with a literal value, so the compiler copies
   * the value into any class that uses it. Changing a value here does not update already-compiled
   * users. The numbers in the names run to 376 while the arrays stop at ATTRS_135, so the name
   * does not pair an index with the array of the same number. For example, ATTR_INDEX_1 = 7 read
   * on ATTRS_1 gives 0x7f010152, read on ATTRS_11 gives 0x7f01042a, and read on ATTRS_2 throws.
   */
  public static final int ATTR_INDEX_1 = 7;
  public static final int ATTR_INDEX_2 = 1;
  /**
   * Shares the value 7 with ATTR_INDEX_1. The two cannot be told apart at run time, and using both
   * as case labels in one switch would not compile because of the duplicate label.
   */
  public static final int ATTR_INDEX_3 = 7;
  public static final int ATTR_INDEX_4 = 1;
  /**
   * A value of 33 needs an array of at least 34 entries. It works for ATTRS_26 (42) but throws for
   * ATTRS_31 (23).
   */
  public static final int ATTR_INDEX_5 = 33;
  /**
   * Position 0 exists in every array except the empty ATTRS_4.
   */
  public static final int ATTR_INDEX_6 = 0;
  public static final int ATTR_INDEX_7 = 9;
  public static final int ATTR_INDEX_8 = 63;
  public static final int ATTR_INDEX_9 = 8;
  /**
   * A value of 2 gives 0x010100d1 on ATTRS_52 but throws on the two-entry ATTRS_53.
   */
  public static final int ATTR_INDEX_10 = 2;
  public static final int ATTR_INDEX_11 = 8;
  public static final int ATTR_INDEX_12 = 2;
  public static final int ATTR_INDEX_13 = 34;
  public static final int ATTR_INDEX_14 = 1;
  public static final int ATTR_INDEX_15 = 10;
  public static final int ATTR_INDEX_16 = 64;
  public static final int ATTR_INDEX_17 = 9;
  public static final int ATTR_INDEX_18 = 3;
  public static final int ATTR_INDEX_19 = 9;
  public static final int ATTR_INDEX_20 = 3;
  public static final int ATTR_INDEX_21 = 2;
  public static final int ATTR_INDEX_22 = 11;
  public static final int ATTR_INDEX_23 = 65;
  public static final int ATTR_INDEX_24 = 10;
  public static final int ATTR_INDEX_25 = 4;
  public static final int ATTR_INDEX_26 = 4;
  public static final int ATTR_INDEX_27 = 3;
  public static final int ATTR_INDEX_28 = 12;
  /**
   * 66 is the largest value among these constants. It is in bounds only for an array of at least
   * 67 entries, such as ATTRS_125, where it is the last entry, or ATTRS_18.
   */
  public static final int ATTR_INDEX_29 = 66;
  public static final int ATTR_INDEX_30 = 0;
  public static final int ATTR_INDEX_31 = 11;
  public static final int ATTR_INDEX_32 = 5;
  public static final int ATTR_INDEX_33 = 0;
  public static final int ATTR_INDEX_34 = 4;
  public static final int ATTR_INDEX_35 = 13;
  public static final int ATTR_INDEX_36 = 1;
  public static final int ATTR_INDEX_37 = 12;
  public static final int ATTR_INDEX_38 = 6;
  public static final int ATTR_INDEX_39 = 1;
  public static final int ATTR_INDEX_40 = 0;
  public static final int ATTR_INDEX_41 = 5;
  public static final int ATTR_INDEX_42 = 14;
  public static final int ATTR_INDEX_43 = 0;
  public static final int ATTR_INDEX_44 = 2;
  public static final int ATTR_INDEX_45 = 13;
  public static final int ATTR_INDEX_46 = 7;
  public static final int ATTR_INDEX_47 = 2;
  public static final int ATTR_INDEX_48 = 1;
  public static final int ATTR_INDEX_49 = 6;
  public static final int ATTR_INDEX_50 = 15;
  public static final int ATTR_INDEX_51 = 1;
  public static final int ATTR_INDEX_52 = 3;
  public static final int ATTR_INDEX_53 = 14;
  public static final int ATTR_INDEX_54 = 8;
  public static final int ATTR_INDEX_55 = 3;
  public static final int ATTR_INDEX_56 = 2;
  public static final int ATTR_INDEX_57 = 7;
  public static final int ATTR_INDEX_58 = 16;
  public static final int ATTR_INDEX_59 = 2;
  public static final int ATTR_INDEX_60 = 4;
  public static final int ATTR_INDEX_61 = 15;
  public static final int ATTR_INDEX_62 = 9;
  public static final int ATTR_INDEX_63 = 4;
  public static final int ATTR_INDEX_64 = 3;
  public static final int ATTR_INDEX_65 = 0;
  public static final int ATTR_INDEX_66 = 8;
  public static final int ATTR_INDEX_67 = 17;
  public static final int ATTR_INDEX_68 = 5;
  public static final int ATTR_INDEX_69 = 16;
  public static final int ATTR_INDEX_70 = 10;
  public static final int ATTR_INDEX_71 = 5;
  public static final int ATTR_INDEX_72 = 4;
  public static final int ATTR_INDEX_73 = 9;
  public static final int ATTR_INDEX_74 = 18;
  public static final int ATTR_INDEX_75 = 6;
  public static final int ATTR_INDEX_76 = 17;
  public static final int ATTR_INDEX_77 = 11;
  public static final int ATTR_INDEX_78 = 6;
  public static final int ATTR_INDEX_79 = 5;
  public static final int ATTR_INDEX_80 = 10;
  public static final int ATTR_INDEX_81 = 19;
  public static final int ATTR_INDEX_82 = 7;
  public static final int ATTR_INDEX_83 = 18;
  public static final int ATTR_INDEX_84 = 12;
  public static final int ATTR_INDEX_85 = 7;
  public static final int ATTR_INDEX_86 = 6;
  public static final int ATTR_INDEX_87 = 11;
  public static final int ATTR_INDEX_88 = 20;
  public static final int ATTR_INDEX_89 = 8;
  public static final int ATTR_INDEX_90 = 19;
  public static final int ATTR_INDEX_91 = 13;
  public static final int ATTR_INDEX_92 = 8;
  public static final int ATTR_INDEX_93 = 7;
  public static final int ATTR_INDEX_94 = 12;
  public static final int ATTR_INDEX_95 = 21;
  public static final int ATTR_INDEX_96 = 9;
  public static final int ATTR_INDEX_97 = 20;
  public static final int ATTR_INDEX_98 = 14;
  public static final int ATTR_INDEX_99 = 9;
  public static final int ATTR_INDEX_100 = 8;
  public static final int ATTR_INDEX_101 = 0;
  public static final int ATTR_INDEX_102 = 13;
  public static final int ATTR_INDEX_103 = 22;
  public static final int ATTR_INDEX_104 = 10;
  public static final int ATTR_INDEX_105 = 21;
  public static final int ATTR_INDEX_106 = 15;
  public static final int ATTR_INDEX_107 = 9;
  public static final int ATTR_INDEX_108 = 14;
  public static final int ATTR_INDEX_109 = 23;
  public static final int ATTR_INDEX_110 = 11;
  public static final int ATTR_INDEX_111 = 22;
  public static final int ATTR_INDEX_112 = 16;
  public static final int ATTR_INDEX_113 = 10;
  public static final int ATTR_INDEX_114 = 0;
  public static final int ATTR_INDEX_115 = 15;
  public static final int ATTR_INDEX_116 = 24;
  public static final int ATTR_INDEX_117 = 23;
  public static final int ATTR_INDEX_118 = 17;
  public static final int ATTR_INDEX_119 = 0;
  public static final int ATTR_INDEX_120 = 11;
  public static final int ATTR_INDEX_121 = 16;
  public static final int ATTR_INDEX_122 = 25;
  public static final int ATTR_INDEX_123 = 24;
  public static final int ATTR_INDEX_124 = 18;
  /**
   * A value of 1 is out of range for the one-entry arrays ATTRS_2, ATTRS_3, ATTRS_24, ATTRS_43,
   * ATTRS_47 and others of that length.
   */
  public static final int ATTR_INDEX_125 = 1;
  public static final int ATTR_INDEX_126 = 12;
  public static final int ATTR_INDEX_127 = 17;
  public static final int ATTR_INDEX_128 = 26;
  public static final int ATTR_INDEX_129 = 25;
  public static final int ATTR_INDEX_130 = 19;
  public static final int ATTR_INDEX_131 = 2;
  public static final int ATTR_INDEX_132 = 13;
  public static final int ATTR_INDEX_133 = 0;
  public static final int ATTR_INDEX_134 = 18;
  public static final int ATTR_INDEX_135 = 27;
  public static final int ATTR_INDEX_136 = 0;
  public static final int ATTR_INDEX_137 = 26;
  public static final int ATTR_INDEX_138 = 20;
  public static final int ATTR_INDEX_139 = 0;
  public static final int ATTR_INDEX_140 = 1;
  public static final int ATTR_INDEX_141 = 19;
  public static final int ATTR_INDEX_142 = 28;
  public static final int ATTR_INDEX_143 = 1;
  public static final int ATTR_INDEX_144 = 27;
  public static final int ATTR_INDEX_145 = 21;
  public static final int ATTR_INDEX_146 = 1;
  public static final int ATTR_INDEX_147 = 2;
  public static final int ATTR_INDEX_148 = 20;
  public static final int ATTR_INDEX_149 = 29;
  public static final int ATTR_INDEX_150 = 28;
  public static final int ATTR_INDEX_151 = 22;
  public static final int ATTR_INDEX_152 = 2;
  public static final int ATTR_INDEX_153 = 0;
  public static final int ATTR_INDEX_154 = 0;
  public static final int ATTR_INDEX_155 = 3;
  public static final int ATTR_INDEX_156 = 21;
  public static final int ATTR_INDEX_157 = 30;
  public static final int ATTR_INDEX_158 = 0;
  public static final int ATTR_INDEX_159 = 29;
  public static final int ATTR_INDEX_160 = 1;
  public static final int ATTR_INDEX_161 = 1;
  public static final int ATTR_INDEX_162 = 4;
  public static final int ATTR_INDEX_163 = 22;
  public static final int ATTR_INDEX_164 = 31;
  public static final int ATTR_INDEX_165 = 1;
  public static final int ATTR_INDEX_166 = 30;
  public static final int ATTR_INDEX_167 = 0;
  public static final int ATTR_INDEX_168 = 0;
  public static final int ATTR_INDEX_169 = 2;
  public static final int ATTR_INDEX_170 = 5;
  public static final int ATTR_INDEX_171 = 23;
  public static final int ATTR_INDEX_172 = 32;
  public static final int ATTR_INDEX_173 = 2;
  public static final int ATTR_INDEX_174 = 31;
  public static final int ATTR_INDEX_175 = 1;
  public static final int ATTR_INDEX_176 = 1;
  public static final int ATTR_INDEX_177 = 0;
  public static final int ATTR_INDEX_178 = 3;
  public static final int ATTR_INDEX_179 = 6;
  public static final int ATTR_INDEX_180 = 24;
  public static final int ATTR_INDEX_181 = 33;
  public static final int ATTR_INDEX_182 = 3;
  public static final int ATTR_INDEX_183 = 32;
  public static final int ATTR_INDEX_184 = 2;
  public static final int ATTR_INDEX_185 = 1;
  public static final int ATTR_INDEX_186 = 4;
  public static final int ATTR_INDEX_187 = 7;
  public static final int ATTR_INDEX_188 = 25;
  public static final int ATTR_INDEX_189 = 34;
  public static final int ATTR_INDEX_190 = 4;
  public static final int ATTR_INDEX_191 = 33;
  public static final int ATTR_INDEX_192 = 3;
  public static final int ATTR_INDEX_193 = 5;
  public static final int ATTR_INDEX_194 = 8;
  public static final int ATTR_INDEX_195 = 35;
  public static final int ATTR_INDEX_196 = 5;
  public static final int ATTR_INDEX_197 = 34;
  public static final int ATTR_INDEX_198 = 4;
  public static final int ATTR_INDEX_199 = 0;
  public static final int ATTR_INDEX_200 = 6;
  public static final int ATTR_INDEX_201 = 9;
  public static final int ATTR_INDEX_202 = 0;
  public static final int ATTR_INDEX_203 = 36;
  public static final int ATTR_INDEX_204 = 6;
  public static final int ATTR_INDEX_205 = 35;
  public static final int ATTR_INDEX_206 = 5;
  public static final int ATTR_INDEX_207 = 1;
  public static final int ATTR_INDEX_208 = 7;
  public static final int ATTR_INDEX_209 = 1;
  public static final int ATTR_INDEX_210 = 37;
  public static final int ATTR_INDEX_211 = 7;
  public static final int ATTR_INDEX_212 = 36;
  public static final int ATTR_INDEX_213 = 6;
  public static final int ATTR_INDEX_214 = 2;
  public static final int ATTR_INDEX_215 = 8;
  public static final int ATTR_INDEX_216 = 2;
  public static final int ATTR_INDEX_217 = 38;
  public static final int ATTR_INDEX_218 = 8;
  public static final int ATTR_INDEX_219 = 37;
  public static final int ATTR_INDEX_220 = 7;
  public static final int ATTR_INDEX_221 = 9;
  public static final int ATTR_INDEX_222 = 3;
  public static final int ATTR_INDEX_223 = 39;
  public static final int ATTR_INDEX_224 = 9;
  /**
   * Shares the value 39 with ATTR_INDEX_223. For example, in ATTRS_26 (positions 0 to 41) both
   * would give 0x7f0103e9, while in ATTRS_96 (positions 0 to 34) both would throw.
   */
  public static final int ATTR_INDEX_225 = 39;
  public static final int ATTR_INDEX_226 = 8;
  public static final int ATTR_INDEX_227 = 0;
  public static final int ATTR_INDEX_228 = 10;
  public static final int ATTR_INDEX_229 = 4;
  public static final int ATTR_INDEX_230 = 40;
  public static final int ATTR_INDEX_231 = 10;
  public static final int ATTR_INDEX_232 = 40;
  public static final int ATTR_INDEX_233 = 9;
  public static final int ATTR_INDEX_234 = 1;
  public static final int ATTR_INDEX_235 = 11;
  public static final int ATTR_INDEX_236 = 0;
  public static final int ATTR_INDEX_237 = 5;
  public static final int ATTR_INDEX_238 = 41;
  public static final int ATTR_INDEX_239 = 11;
  public static final int ATTR_INDEX_240 = 41;
  public static final int ATTR_INDEX_241 = 10;
  public static final int ATTR_INDEX_242 = 2;
  public static final int ATTR_INDEX_243 = 12;
  public static final int ATTR_INDEX_244 = 1;
  public static final int ATTR_INDEX_245 = 6;
  public static final int ATTR_INDEX_246 = 42;
  public static final int ATTR_INDEX_247 = 12;
  public static final int ATTR_INDEX_248 = 11;
  public static final int ATTR_INDEX_249 = 13;
  public static final int ATTR_INDEX_250 = 2;
  public static final int ATTR_INDEX_251 = 7;
  public static final int ATTR_INDEX_252 = 43;
  public static final int ATTR_INDEX_253 = 13;
  public static final int ATTR_INDEX_254 = 0;
  public static final int ATTR_INDEX_255 = 12;
  public static final int ATTR_INDEX_256 = 14;
  public static final int ATTR_INDEX_257 = 3;
  public static final int ATTR_INDEX_258 = 8;
  public static final int ATTR_INDEX_259 = 44;
  public static final int ATTR_INDEX_260 = 14;
  public static final int ATTR_INDEX_261 = 1;
  public static final int ATTR_INDEX_262 = 13;
  public static final int ATTR_INDEX_263 = 0;
  public static final int ATTR_INDEX_264 = 15;
  public static final int ATTR_INDEX_265 = 4;
  public static final int ATTR_INDEX_266 = 9;
  public static final int ATTR_INDEX_267 = 45;
  public static final int ATTR_INDEX_268 = 0;
  public static final int ATTR_INDEX_269 = 15;
  public static final int ATTR_INDEX_270 = 2;
  public static final int ATTR_INDEX_271 = 14;
  public static final int ATTR_INDEX_272 = 1;
  public static final int ATTR_INDEX_273 = 16;
  public static final int ATTR_INDEX_274 = 5;
  public static final int ATTR_INDEX_275 = 10;
  public static final int ATTR_INDEX_276 = 46;
  public static final int ATTR_INDEX_277 = 1;
  public static final int ATTR_INDEX_278 = 16;
  public static final int ATTR_INDEX_279 = 3;
  public static final int ATTR_INDEX_280 = 0;
  public static final int ATTR_INDEX_281 = 15;
  public static final int ATTR_INDEX_282 = 2;
  public static final int ATTR_INDEX_283 = 17;
  public static final int ATTR_INDEX_284 = 6;
  public static final int ATTR_INDEX_285 = 12;
  public static final int ATTR_INDEX_286 = 47;
  public static final int ATTR_INDEX_287 = 2;
  public static final int ATTR_INDEX_288 = 17;
  public static final int ATTR_INDEX_289 = 4;
  public static final int ATTR_INDEX_290 = 1;
  public static final int ATTR_INDEX_291 = 16;
  public static final int ATTR_INDEX_292 = 3;
  public static final int ATTR_INDEX_293 = 18;
  public static final int ATTR_INDEX_294 = 7;
  public static final int ATTR_INDEX_295 = 14;
  public static final int ATTR_INDEX_296 = 48;
  public static final int ATTR_INDEX_297 = 3;
  public static final int ATTR_INDEX_298 = 18;
  public static final int ATTR_INDEX_299 = 5;
  public static final int ATTR_INDEX_300 = 19;
  public static final int ATTR_INDEX_301 = 4;
  public static final int ATTR_INDEX_302 = 19;
  public static final int ATTR_INDEX_303 = 49;
  public static final int ATTR_INDEX_304 = 4;
  public static final int ATTR_INDEX_305 = 19;
  public static final int ATTR_INDEX_306 = 6;
  public static final int ATTR_INDEX_307 = 20;
  public static final int ATTR_INDEX_308 = 20;
  public static final int ATTR_INDEX_309 = 0;
  public static final int ATTR_INDEX_310 = 50;
  public static final int ATTR_INDEX_311 = 5;
  public static final int ATTR_INDEX_312 = 20;
  public static final int ATTR_INDEX_313 = 0;
  public static final int ATTR_INDEX_314 = 21;
  public static final int ATTR_INDEX_315 = 51;
  public static final int ATTR_INDEX_316 = 6;
  public static final int ATTR_INDEX_317 = 0;
  public static final int ATTR_INDEX_318 = 22;
  public static final int ATTR_INDEX_319 = 0;
  public static final int ATTR_INDEX_320 = 52;
  public static final int ATTR_INDEX_321 = 7;
  public static final int ATTR_INDEX_322 = 0;
  public static final int ATTR_INDEX_323 = 0;
  public static final int ATTR_INDEX_324 = 1;
  public static final int ATTR_INDEX_325 = 23;
  public static final int ATTR_INDEX_326 = 1;
  public static final int ATTR_INDEX_327 = 53;
  public static final int ATTR_INDEX_328 = 1;
  public static final int ATTR_INDEX_329 = 1;
  public static final int ATTR_INDEX_330 = 2;
  public static final int ATTR_INDEX_331 = 24;
  public static final int ATTR_INDEX_332 = 2;
  public static final int ATTR_INDEX_333 = 54;
  public static final int ATTR_INDEX_334 = 0;
  public static final int ATTR_INDEX_335 = 25;
  public static final int ATTR_INDEX_336 = 3;
  public static final int ATTR_INDEX_337 = 55;
  public static final int ATTR_INDEX_338 = 0;
  public static final int ATTR_INDEX_339 = 1;
  public static final int ATTR_INDEX_340 = 0;
  public static final int ATTR_INDEX_341 = 1;
  public static final int ATTR_INDEX_342 = 26;
  public static final int ATTR_INDEX_343 = 4;
  public static final int ATTR_INDEX_344 = 56;
  public static final int ATTR_INDEX_345 = 1;
  public static final int ATTR_INDEX_346 = 3;
  public static final int ATTR_INDEX_347 = 1;
  public static final int ATTR_INDEX_348 = 2;
  public static final int ATTR_INDEX_349 = 27;
  public static final int ATTR_INDEX_350 = 0;
  public static final int ATTR_INDEX_351 = 5;
  /**
   * The value 59 fits arrays of 60 or more entries. For instance, position 59 of ATTRS_63 is
   * 0x7f0102c9.
   */
  public static final int ATTR_INDEX_352 = 59;
  public static final int ATTR_INDEX_353 = 2;
  public static final int ATTR_INDEX_354 = 4;
  public static final int ATTR_INDEX_355 = 2;
  public static final int ATTR_INDEX_356 = 0;
  public static final int ATTR_INDEX_357 = 3;
  public static final int ATTR_INDEX_358 = 30;
  public static final int ATTR_INDEX_359 = 1;
  public static final int ATTR_INDEX_360 = 6;
  public static final int ATTR_INDEX_361 = 60;
  public static final int ATTR_INDEX_362 = 5;
  public static final int ATTR_INDEX_363 = 1;
  public static final int ATTR_INDEX_364 = 4;
  public static final int ATTR_INDEX_365 = 31;
  public static final int ATTR_INDEX_366 = 2;
  public static final int ATTR_INDEX_367 = 7;
  public static final int ATTR_INDEX_368 = 61;
  public static final int ATTR_INDEX_369 = 6;
  public static final int ATTR_INDEX_370 = 0;
  public static final int ATTR_INDEX_371 = 2;
  public static final int ATTR_INDEX_372 = 6;
  public static final int ATTR_INDEX_373 = 0;
  public static final int ATTR_INDEX_374 = 32;
  public static final int ATTR_INDEX_375 = 8;
  /**
   * The value 62 likewise needs at least 63 entries. On ATTRS_63 it gives 0x7f0102cc, and on
   * ATTRS_26 it throws.
   */
  public static final int ATTR_INDEX_376 = 62;
}
