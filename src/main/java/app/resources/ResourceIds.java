/*
 * Holds fixed int arrays of attribute identifiers, STYLEABLE_1 through STYLEABLE_71, and named int
 * positions into some of them. A position constant is read only together with its own array:
 * STYLEABLE_n[STYLEABLE_n_INDEX_k] gives entry k of array n, and every position constant here has
 * the value k given in its name. The position constants are not grouped by array but interleaved,
 * so finding every constant for one array means searching by its prefix. Each array is in strictly
 * ascending order. Because of that, inserting or removing a value moves every later entry and
 * means renumbering the matching position constants.
 */
package app.resources;

/**
 * Styleable attribute arrays and the positions of their entries.
 * STYLEABLE_n is an attribute array and STYLEABLE_n_INDEX_k the index k into it.
 */
public final class ResourceIds
{
  /**
   * STYLEABLE_4 has 28 entries, so its valid positions are 0 to 27, and this class has a constant
   * for each of them. Worked example: STYLEABLE_4[19] is 2130969265, the first entry of its third
   * initializer row, after 16 entries on the first two rows and 3 more before it.
   */
  public static final int STYLEABLE_4_INDEX_19 = 19;

  /**
   * STYLEABLE_10 has 42 entries, so positions run from 0 to 41. Tracing position 11: the first row
   * holds positions 0 to 8, and the second row then gives 9 as 2130968788, 10 as 2130968789 and 11
   * as 2130968792.
   */
  public static final int STYLEABLE_10_INDEX_11 = 11;

  /**
   * Position 0 is always the first and smallest entry of its array, here 16843017 in STYLEABLE_24.
   * Many arrays have an INDEX_0 constant, all equal to 0. Two equal position values therefore say
   * nothing about their entries being related, because each one only counts within its own array.
   */
  public static final int STYLEABLE_24_INDEX_0 = 0;

  /**
   * STYLEABLE_44 has 5 entries and this class names all five positions, 0 to 4. Position 2 gives
   * 16844159, and that same value sits at position 1 of STYLEABLE_45.
   */
  public static final int STYLEABLE_44_INDEX_2 = 2;

  /**
   * STYLEABLE_69 is the longest array here, with 75 entries, so positions run from 0 to 74. Worked
   * trace for 46: the sixth initializer row starts at position 41 with 2130969118, then 42 is
   * 2130969126, and 43 to 46 are 2130969246 to 2130969249. So this constant selects 2130969249.
   */
  public static final int STYLEABLE_69_INDEX_46 = 46;

  /**
   * Every position constant is a compile-time constant of a primitive type. Java therefore copies
   * its value into each class that uses it when that class is compiled, so changing a number here
   * also requires recompiling those users. The arrays are not constant expressions, so users read
   * them through the field.
   */
  public static final int STYLEABLE_4_INDEX_20 = 20;

  public static final int STYLEABLE_10_INDEX_12 = 12;

  public static final int STYLEABLE_24_INDEX_1 = 1;

  /**
   * STYLEABLE_34 has 11 entries. This class names positions 1 to 5 and 7 to 10 only, so entry 0
   * (16843277) and entry 6 (2130969605) can only be reached with a literal index. Position 1 gives
   * 2130968676.
   */
  public static final int STYLEABLE_34_INDEX_1 = 1;

  public static final int STYLEABLE_44_INDEX_3 = 3;

  public static final int STYLEABLE_69_INDEX_47 = 47;

  public static final int STYLEABLE_4_INDEX_21 = 21;

  public static final int STYLEABLE_10_INDEX_13 = 13;

  public static final int STYLEABLE_24_INDEX_2 = 2;

  public static final int STYLEABLE_34_INDEX_2 = 2;

  public static final int STYLEABLE_44_INDEX_4 = 4;

  public static final int STYLEABLE_69_INDEX_48 = 48;

  public static final int STYLEABLE_4_INDEX_22 = 22;

  public static final int STYLEABLE_10_INDEX_14 = 14;

  public static final int STYLEABLE_34_INDEX_3 = 3;

  /**
   * STYLEABLE_52 holds a single entry, so 0 is its only valid position. Any other index into it
   * throws ArrayIndexOutOfBoundsException.
   */
  public static final int STYLEABLE_52_INDEX_0 = 0;

  public static final int STYLEABLE_69_INDEX_49 = 49;

  public static final int STYLEABLE_4_INDEX_23 = 23;

  public static final int STYLEABLE_10_INDEX_15 = 15;

  public static final int STYLEABLE_34_INDEX_4 = 4;

  public static final int STYLEABLE_45_INDEX_0 = 0;

  /**
   * STYLEABLE_68 also holds a single entry, 2130969947. As with every one-entry array here, its
   * only constant is position 0.
   */
  public static final int STYLEABLE_68_INDEX_0 = 0;

  public static final int STYLEABLE_69_INDEX_50 = 50;

  public static final int STYLEABLE_4_INDEX_24 = 24;

  public static final int STYLEABLE_10_INDEX_16 = 16;

  public static final int STYLEABLE_34_INDEX_5 = 5;

  public static final int STYLEABLE_45_INDEX_1 = 1;

  public static final int STYLEABLE_69_INDEX_51 = 51;

  public static final int STYLEABLE_4_INDEX_25 = 25;

  public static final int STYLEABLE_10_INDEX_17 = 17;

  public static final int STYLEABLE_34_INDEX_7 = 7;

  public static final int STYLEABLE_45_INDEX_2 = 2;

  /**
   * This is the first of the STYLEABLE_69 constants. It selects 16842766, which is also the first
   * entry of STYLEABLE_20, STYLEABLE_32, STYLEABLE_33 and STYLEABLE_61.
   */
  public static final int STYLEABLE_69_INDEX_0 = 0;

  public static final int STYLEABLE_69_INDEX_52 = 52;

  public static final int STYLEABLE_4_INDEX_26 = 26;

  public static final int STYLEABLE_10_INDEX_18 = 18;

  public static final int STYLEABLE_34_INDEX_8 = 8;

  /**
   * STYLEABLE_55 has exactly one entry, 2130968708, so this constant cannot name any other entry
   * of it.
   */
  public static final int STYLEABLE_55_INDEX_0 = 0;

  public static final int STYLEABLE_69_INDEX_1 = 1;

  public static final int STYLEABLE_69_INDEX_53 = 53;

  public static final int STYLEABLE_4_INDEX_27 = 27;

  public static final int STYLEABLE_10_INDEX_19 = 19;

  public static final int STYLEABLE_34_INDEX_9 = 9;

  public static final int STYLEABLE_69_INDEX_2 = 2;

  public static final int STYLEABLE_69_INDEX_54 = 54;

  public static final int STYLEABLE_10_INDEX_20 = 20;

  public static final int STYLEABLE_30_INDEX_0 = 0;

  public static final int STYLEABLE_34_INDEX_10 = 10;

  public static final int STYLEABLE_47_INDEX_0 = 0;

  public static final int STYLEABLE_69_INDEX_3 = 3;

  public static final int STYLEABLE_69_INDEX_55 = 55;

  public static final int STYLEABLE_10_INDEX_21 = 21;

  public static final int STYLEABLE_30_INDEX_1 = 1;

  public static final int STYLEABLE_47_INDEX_1 = 1;

  public static final int STYLEABLE_69_INDEX_4 = 4;

  public static final int STYLEABLE_69_INDEX_56 = 56;

  public static final int STYLEABLE_10_INDEX_22 = 22;

  public static final int STYLEABLE_30_INDEX_2 = 2;

  public static final int STYLEABLE_35_INDEX_0 = 0;

  public static final int STYLEABLE_47_INDEX_2 = 2;

  public static final int STYLEABLE_58_INDEX_0 = 0;

  public static final int STYLEABLE_69_INDEX_5 = 5;

  public static final int STYLEABLE_69_INDEX_57 = 57;

  /**
   * STYLEABLE_7 has 5 entries, but this class names only positions 0 and 2. Here position 0
   * selects 16843072.
   */
  public static final int STYLEABLE_7_INDEX_0 = 0;

  public static final int STYLEABLE_10_INDEX_23 = 23;

  public static final int STYLEABLE_30_INDEX_3 = 3;

  public static final int STYLEABLE_35_INDEX_1 = 1;

  public static final int STYLEABLE_47_INDEX_3 = 3;

  public static final int STYLEABLE_58_INDEX_1 = 1;

  public static final int STYLEABLE_69_INDEX_6 = 6;

  public static final int STYLEABLE_69_INDEX_58 = 58;

  /**
   * Position 2 of STYLEABLE_7 is 2130969313. Positions 1, 3 and 4 have no constant here.
   */
  public static final int STYLEABLE_7_INDEX_2 = 2;

  public static final int STYLEABLE_10_INDEX_24 = 24;

  public static final int STYLEABLE_30_INDEX_4 = 4;

  public static final int STYLEABLE_35_INDEX_2 = 2;

  public static final int STYLEABLE_47_INDEX_4 = 4;

  public static final int STYLEABLE_58_INDEX_2 = 2;

  public static final int STYLEABLE_69_INDEX_7 = 7;

  public static final int STYLEABLE_69_INDEX_59 = 59;

  public static final int STYLEABLE_10_INDEX_25 = 25;

  public static final int STYLEABLE_30_INDEX_5 = 5;

  public static final int STYLEABLE_35_INDEX_3 = 3;

  public static final int STYLEABLE_58_INDEX_3 = 3;

  public static final int STYLEABLE_69_INDEX_8 = 8;

  public static final int STYLEABLE_69_INDEX_60 = 60;

  public static final int STYLEABLE_8_INDEX_0 = 0;

  public static final int STYLEABLE_10_INDEX_26 = 26;

  public static final int STYLEABLE_30_INDEX_6 = 6;

  public static final int STYLEABLE_35_INDEX_4 = 4;

  public static final int STYLEABLE_48_INDEX_0 = 0;

  public static final int STYLEABLE_58_INDEX_4 = 4;

  public static final int STYLEABLE_69_INDEX_9 = 9;

  public static final int STYLEABLE_69_INDEX_61 = 61;

  public static final int STYLEABLE_8_INDEX_1 = 1;

  public static final int STYLEABLE_10_INDEX_27 = 27;

  public static final int STYLEABLE_35_INDEX_5 = 5;

  public static final int STYLEABLE_48_INDEX_1 = 1;

  public static final int STYLEABLE_58_INDEX_5 = 5;

  public static final int STYLEABLE_69_INDEX_10 = 10;

  public static final int STYLEABLE_69_INDEX_62 = 62;

  public static final int STYLEABLE_8_INDEX_2 = 2;

  public static final int STYLEABLE_10_INDEX_28 = 28;

  /**
   * STYLEABLE_31 has 24 entries, so positions run from 0 to 23. Constants exist for 0 to 19 and 21
   * to 23. Position 0 selects 16842964, which also opens STYLEABLE_1.
   */
  public static final int STYLEABLE_31_INDEX_0 = 0;

  public static final int STYLEABLE_35_INDEX_6 = 6;

  public static final int STYLEABLE_48_INDEX_2 = 2;

  public static final int STYLEABLE_58_INDEX_6 = 6;

  public static final int STYLEABLE_69_INDEX_11 = 11;

  /**
   * The STYLEABLE_69 constants jump from 62 to 65. Positions 63 and 64 hold 2130969727 and
   * 2130969738 and have no name here. Position 65 is 2130969796, the first entry of the ninth row,
   * which starts at 65 because the eight rows above hold 9 + 7 × 8 entries.
   */
  public static final int STYLEABLE_69_INDEX_65 = 65;

  public static final int STYLEABLE_8_INDEX_3 = 3;

  public static final int STYLEABLE_10_INDEX_29 = 29;

  public static final int STYLEABLE_31_INDEX_1 = 1;

  public static final int STYLEABLE_35_INDEX_7 = 7;

  public static final int STYLEABLE_48_INDEX_3 = 3;

  public static final int STYLEABLE_58_INDEX_7 = 7;

  public static final int STYLEABLE_69_INDEX_12 = 12;

  public static final int STYLEABLE_69_INDEX_66 = 66;

  public static final int STYLEABLE_8_INDEX_4 = 4;

  public static final int STYLEABLE_10_INDEX_30 = 30;

  public static final int STYLEABLE_31_INDEX_2 = 2;

  public static final int STYLEABLE_35_INDEX_8 = 8;

  public static final int STYLEABLE_48_INDEX_4 = 4;

  public static final int STYLEABLE_58_INDEX_8 = 8;

  public static final int STYLEABLE_69_INDEX_13 = 13;

  public static final int STYLEABLE_69_INDEX_67 = 67;

  public static final int STYLEABLE_8_INDEX_5 = 5;

  public static final int STYLEABLE_10_INDEX_31 = 31;

  public static final int STYLEABLE_31_INDEX_3 = 3;

  public static final int STYLEABLE_35_INDEX_9 = 9;

  public static final int STYLEABLE_48_INDEX_5 = 5;

  public static final int STYLEABLE_58_INDEX_9 = 9;

  public static final int STYLEABLE_69_INDEX_14 = 14;

  public static final int STYLEABLE_69_INDEX_68 = 68;

  public static final int STYLEABLE_8_INDEX_6 = 6;

  public static final int STYLEABLE_10_INDEX_32 = 32;

  public static final int STYLEABLE_31_INDEX_4 = 4;

  public static final int STYLEABLE_48_INDEX_6 = 6;

  public static final int STYLEABLE_69_INDEX_15 = 15;

  public static final int STYLEABLE_69_INDEX_69 = 69;

  public static final int STYLEABLE_8_INDEX_7 = 7;

  public static final int STYLEABLE_10_INDEX_33 = 33;

  public static final int STYLEABLE_31_INDEX_5 = 5;

  public static final int STYLEABLE_48_INDEX_7 = 7;

  /**
   * STYLEABLE_59 has 11 entries. Constants cover positions 0 to 6, 9 and 10, leaving 7 and 8
   * (2130969727 and 2130969738) unnamed. Position 0 selects 2130968950.
   */
  public static final int STYLEABLE_59_INDEX_0 = 0;

  public static final int STYLEABLE_69_INDEX_16 = 16;

  public static final int STYLEABLE_69_INDEX_70 = 70;

  public static final int STYLEABLE_8_INDEX_8 = 8;

  public static final int STYLEABLE_10_INDEX_34 = 34;

  public static final int STYLEABLE_31_INDEX_6 = 6;

  public static final int STYLEABLE_37_INDEX_0 = 0;

  public static final int STYLEABLE_48_INDEX_8 = 8;

  public static final int STYLEABLE_59_INDEX_1 = 1;

  public static final int STYLEABLE_69_INDEX_17 = 17;

  public static final int STYLEABLE_69_INDEX_71 = 71;

  public static final int STYLEABLE_8_INDEX_9 = 9;

  public static final int STYLEABLE_10_INDEX_35 = 35;

  public static final int STYLEABLE_31_INDEX_7 = 7;

  public static final int STYLEABLE_37_INDEX_1 = 1;

  public static final int STYLEABLE_48_INDEX_9 = 9;

  public static final int STYLEABLE_59_INDEX_2 = 2;

  public static final int STYLEABLE_69_INDEX_18 = 18;

  public static final int STYLEABLE_69_INDEX_72 = 72;

  public static final int STYLEABLE_8_INDEX_10 = 10;

  public static final int STYLEABLE_10_INDEX_36 = 36;

  public static final int STYLEABLE_31_INDEX_8 = 8;

  public static final int STYLEABLE_37_INDEX_2 = 2;

  public static final int STYLEABLE_48_INDEX_10 = 10;

  public static final int STYLEABLE_59_INDEX_3 = 3;

  public static final int STYLEABLE_69_INDEX_19 = 19;

  public static final int STYLEABLE_69_INDEX_73 = 73;

  public static final int STYLEABLE_8_INDEX_11 = 11;

  public static final int STYLEABLE_10_INDEX_37 = 37;

  public static final int STYLEABLE_31_INDEX_9 = 9;

  public static final int STYLEABLE_37_INDEX_3 = 3;

  public static final int STYLEABLE_48_INDEX_11 = 11;

  public static final int STYLEABLE_59_INDEX_4 = 4;

  public static final int STYLEABLE_69_INDEX_20 = 20;

  public static final int STYLEABLE_69_INDEX_74 = 74;

  public static final int STYLEABLE_8_INDEX_12 = 12;

  /**
   * No STYLEABLE_10 constant exists for position 38 (2130969738). Position 39 selects 2130969757,
   * the third-last entry, because 42 entries end at 41.
   */
  public static final int STYLEABLE_10_INDEX_39 = 39;

  public static final int STYLEABLE_31_INDEX_10 = 10;

  public static final int STYLEABLE_37_INDEX_4 = 4;

  public static final int STYLEABLE_59_INDEX_5 = 5;

  public static final int STYLEABLE_69_INDEX_21 = 21;

  public static final int STYLEABLE_8_INDEX_13 = 13;

  public static final int STYLEABLE_10_INDEX_40 = 40;

  public static final int STYLEABLE_31_INDEX_11 = 11;

  public static final int STYLEABLE_37_INDEX_6 = 6;

  /**
   * STYLEABLE_49 has 24 entries, and this class declares one constant for each of the positions 0
   * to 23 with no gap. Position 0 selects 2130968614.
   */
  public static final int STYLEABLE_49_INDEX_0 = 0;

  public static final int STYLEABLE_59_INDEX_6 = 6;

  public static final int STYLEABLE_69_INDEX_22 = 22;

  public static final int STYLEABLE_70_INDEX_0 = 0;

  public static final int STYLEABLE_3_INDEX_0 = 0;

  public static final int STYLEABLE_8_INDEX_14 = 14;

  public static final int STYLEABLE_10_INDEX_41 = 41;

  public static final int STYLEABLE_31_INDEX_12 = 12;

  public static final int STYLEABLE_37_INDEX_7 = 7;

  public static final int STYLEABLE_49_INDEX_1 = 1;

  /**
   * Position 9 of STYLEABLE_59 is 2130969818, the value right after the two unnamed positions 7
   * and 8.
   */
  public static final int STYLEABLE_59_INDEX_9 = 9;

  public static final int STYLEABLE_69_INDEX_23 = 23;

  public static final int STYLEABLE_70_INDEX_1 = 1;

  public static final int STYLEABLE_3_INDEX_1 = 1;

  public static final int STYLEABLE_8_INDEX_15 = 15;

  public static final int STYLEABLE_31_INDEX_13 = 13;

  public static final int STYLEABLE_37_INDEX_8 = 8;

  public static final int STYLEABLE_49_INDEX_2 = 2;

  public static final int STYLEABLE_59_INDEX_10 = 10;

  public static final int STYLEABLE_69_INDEX_24 = 24;

  public static final int STYLEABLE_70_INDEX_2 = 2;

  public static final int STYLEABLE_3_INDEX_2 = 2;

  public static final int STYLEABLE_8_INDEX_16 = 16;

  public static final int STYLEABLE_31_INDEX_14 = 14;

  public static final int STYLEABLE_37_INDEX_9 = 9;

  public static final int STYLEABLE_49_INDEX_3 = 3;

  public static final int STYLEABLE_69_INDEX_25 = 25;

  public static final int STYLEABLE_8_INDEX_17 = 17;

  public static final int STYLEABLE_31_INDEX_15 = 15;

  public static final int STYLEABLE_37_INDEX_10 = 10;

  public static final int STYLEABLE_49_INDEX_4 = 4;

  /**
   * STYLEABLE_60 has 8 entries, and only positions 2 to 6 are named. Position 2 selects 16843840.
   * The same three leading values, 16843039, 16843040 and 16843840, also open STYLEABLE_8.
   */
  public static final int STYLEABLE_60_INDEX_2 = 2;

  public static final int STYLEABLE_69_INDEX_26 = 26;

  public static final int STYLEABLE_4_INDEX_0 = 0;

  public static final int STYLEABLE_8_INDEX_18 = 18;

  public static final int STYLEABLE_13_INDEX_0 = 0;

  public static final int STYLEABLE_31_INDEX_16 = 16;

  public static final int STYLEABLE_49_INDEX_5 = 5;

  public static final int STYLEABLE_60_INDEX_3 = 3;

  public static final int STYLEABLE_69_INDEX_27 = 27;

  public static final int STYLEABLE_4_INDEX_1 = 1;

  public static final int STYLEABLE_8_INDEX_19 = 19;

  public static final int STYLEABLE_13_INDEX_1 = 1;

  public static final int STYLEABLE_31_INDEX_17 = 17;

  public static final int STYLEABLE_49_INDEX_6 = 6;

  public static final int STYLEABLE_60_INDEX_4 = 4;

  public static final int STYLEABLE_69_INDEX_28 = 28;

  public static final int STYLEABLE_4_INDEX_2 = 2;

  public static final int STYLEABLE_8_INDEX_20 = 20;

  public static final int STYLEABLE_31_INDEX_18 = 18;

  public static final int STYLEABLE_39_INDEX_0 = 0;

  public static final int STYLEABLE_49_INDEX_7 = 7;

  public static final int STYLEABLE_60_INDEX_5 = 5;

  public static final int STYLEABLE_69_INDEX_29 = 29;

  public static final int STYLEABLE_4_INDEX_3 = 3;

  public static final int STYLEABLE_8_INDEX_21 = 21;

  public static final int STYLEABLE_14_INDEX_0 = 0;

  public static final int STYLEABLE_31_INDEX_19 = 19;

  public static final int STYLEABLE_39_INDEX_1 = 1;

  public static final int STYLEABLE_49_INDEX_8 = 8;

  public static final int STYLEABLE_60_INDEX_6 = 6;

  public static final int STYLEABLE_69_INDEX_30 = 30;

  public static final int STYLEABLE_4_INDEX_4 = 4;

  public static final int STYLEABLE_8_INDEX_22 = 22;

  public static final int STYLEABLE_14_INDEX_1 = 1;

  /**
   * STYLEABLE_31 position 20 (2130969738) has no constant. Tracing 21: the third row starts at 17
   * with 2130969616, so 18 is 2130969701, 19 is 2130969727, 20 is 2130969738 and 21 is 2130969818.
   */
  public static final int STYLEABLE_31_INDEX_21 = 21;

  public static final int STYLEABLE_39_INDEX_2 = 2;

  public static final int STYLEABLE_49_INDEX_9 = 9;

  public static final int STYLEABLE_69_INDEX_31 = 31;

  public static final int STYLEABLE_4_INDEX_5 = 5;

  /**
   * STYLEABLE_8 has 25 entries, so 24 is its last valid position. It selects 2130969751, which is
   * alone on the fourth row. Position 23 (2130969738) has no constant here.
   */
  public static final int STYLEABLE_8_INDEX_24 = 24;

  public static final int STYLEABLE_14_INDEX_2 = 2;

  public static final int STYLEABLE_31_INDEX_22 = 22;

  public static final int STYLEABLE_39_INDEX_3 = 3;

  public static final int STYLEABLE_49_INDEX_10 = 10;

  public static final int STYLEABLE_69_INDEX_32 = 32;

  public static final int STYLEABLE_4_INDEX_6 = 6;

  public static final int STYLEABLE_31_INDEX_23 = 23;

  public static final int STYLEABLE_49_INDEX_11 = 11;

  public static final int STYLEABLE_69_INDEX_33 = 33;

  public static final int STYLEABLE_4_INDEX_7 = 7;

  public static final int STYLEABLE_9_INDEX_0 = 0;

  public static final int STYLEABLE_40_INDEX_0 = 0;

  public static final int STYLEABLE_49_INDEX_12 = 12;

  public static final int STYLEABLE_63_INDEX_0 = 0;

  public static final int STYLEABLE_69_INDEX_34 = 34;

  public static final int STYLEABLE_4_INDEX_8 = 8;

  public static final int STYLEABLE_32_INDEX_0 = 0;

  public static final int STYLEABLE_40_INDEX_1 = 1;

  public static final int STYLEABLE_49_INDEX_13 = 13;

  public static final int STYLEABLE_63_INDEX_1 = 1;

  public static final int STYLEABLE_69_INDEX_35 = 35;

  public static final int STYLEABLE_4_INDEX_9 = 9;

  /**
   * For STYLEABLE_10, this class names positions 0, 1, 3 to 37 and 39 to 41. Position 0 selects
   * 16842804, a value that also opens STYLEABLE_45, STYLEABLE_56, STYLEABLE_57, STYLEABLE_70 and
   * STYLEABLE_71.
   */
  public static final int STYLEABLE_10_INDEX_0 = 0;

  public static final int STYLEABLE_32_INDEX_1 = 1;

  public static final int STYLEABLE_49_INDEX_14 = 14;

  public static final int STYLEABLE_63_INDEX_2 = 2;

  public static final int STYLEABLE_69_INDEX_36 = 36;

  public static final int STYLEABLE_4_INDEX_10 = 10;

  public static final int STYLEABLE_10_INDEX_1 = 1;

  public static final int STYLEABLE_32_INDEX_2 = 2;

  public static final int STYLEABLE_41_INDEX_0 = 0;

  public static final int STYLEABLE_49_INDEX_15 = 15;

  public static final int STYLEABLE_63_INDEX_3 = 3;

  public static final int STYLEABLE_69_INDEX_37 = 37;

  public static final int STYLEABLE_4_INDEX_11 = 11;

  /**
   * STYLEABLE_10 position 2 (16842904) has no constant, so naming starts again at 3, which selects
   * 16842923.
   */
  public static final int STYLEABLE_10_INDEX_3 = 3;

  public static final int STYLEABLE_19_INDEX_0 = 0;

  public static final int STYLEABLE_32_INDEX_3 = 3;

  public static final int STYLEABLE_41_INDEX_1 = 1;

  public static final int STYLEABLE_49_INDEX_16 = 16;

  public static final int STYLEABLE_63_INDEX_4 = 4;

  public static final int STYLEABLE_69_INDEX_38 = 38;

  public static final int STYLEABLE_4_INDEX_12 = 12;

  public static final int STYLEABLE_10_INDEX_4 = 4;

  public static final int STYLEABLE_19_INDEX_1 = 1;

  public static final int STYLEABLE_32_INDEX_4 = 4;

  public static final int STYLEABLE_49_INDEX_17 = 17;

  public static final int STYLEABLE_63_INDEX_5 = 5;

  public static final int STYLEABLE_69_INDEX_39 = 39;

  public static final int STYLEABLE_4_INDEX_13 = 13;

  public static final int STYLEABLE_10_INDEX_5 = 5;

  public static final int STYLEABLE_32_INDEX_5 = 5;

  public static final int STYLEABLE_42_INDEX_0 = 0;

  public static final int STYLEABLE_49_INDEX_18 = 18;

  public static final int STYLEABLE_63_INDEX_6 = 6;

  public static final int STYLEABLE_69_INDEX_40 = 40;

  public static final int STYLEABLE_4_INDEX_14 = 14;

  public static final int STYLEABLE_10_INDEX_6 = 6;

  public static final int STYLEABLE_42_INDEX_1 = 1;

  public static final int STYLEABLE_49_INDEX_19 = 19;

  public static final int STYLEABLE_63_INDEX_7 = 7;

  public static final int STYLEABLE_69_INDEX_41 = 41;

  public static final int STYLEABLE_4_INDEX_15 = 15;

  public static final int STYLEABLE_10_INDEX_7 = 7;

  public static final int STYLEABLE_21_INDEX_0 = 0;

  public static final int STYLEABLE_33_INDEX_0 = 0;

  public static final int STYLEABLE_49_INDEX_20 = 20;

  public static final int STYLEABLE_63_INDEX_8 = 8;

  public static final int STYLEABLE_69_INDEX_42 = 42;

  public static final int STYLEABLE_4_INDEX_16 = 16;

  public static final int STYLEABLE_10_INDEX_8 = 8;

  /**
   * STYLEABLE_33 has 8 entries, but only positions 0, 2, 4 and 7 are named. Position 2 gives
   * 2130968781, and position 7 gives its last entry, 2130969772.
   */
  public static final int STYLEABLE_33_INDEX_2 = 2;

  public static final int STYLEABLE_49_INDEX_21 = 21;

  public static final int STYLEABLE_63_INDEX_9 = 9;

  public static final int STYLEABLE_69_INDEX_43 = 43;

  public static final int STYLEABLE_4_INDEX_17 = 17;

  public static final int STYLEABLE_10_INDEX_9 = 9;

  public static final int STYLEABLE_33_INDEX_4 = 4;

  public static final int STYLEABLE_44_INDEX_0 = 0;

  public static final int STYLEABLE_49_INDEX_22 = 22;

  public static final int STYLEABLE_69_INDEX_44 = 44;

  public static final int STYLEABLE_4_INDEX_18 = 18;

  public static final int STYLEABLE_10_INDEX_10 = 10;

  public static final int STYLEABLE_33_INDEX_7 = 7;

  public static final int STYLEABLE_44_INDEX_1 = 1;

  /**
   * This is the last position of STYLEABLE_49, the final entry of 24, which is 2130969527. Adding
   * a larger value to that array would sit after it without moving any existing constant.
   */
  public static final int STYLEABLE_49_INDEX_23 = 23;

  public static final int STYLEABLE_64_INDEX_0 = 0;

  /**
   * STYLEABLE_69 position 45 is 2130969248. It sits four places into the sixth row, which starts
   * at 41.
   */
  public static final int STYLEABLE_69_INDEX_45 = 45;

  /**
   * This is the first array. Each array field is final, which fixes only the reference: all code
   * that reads STYLEABLE_1 shares one array object. Its 9 entries are strictly ascending and none
   * repeats. This class declares no position constant for STYLEABLE_1.
   */
  public static final int[] STYLEABLE_1 = {
    16842964, 16843919, 16844096, 2130969087, 2130969120, 2130969427, 2130969428, 2130969429,
    2130969815
  };

  public static final int[] STYLEABLE_2 = {
    2130969806, 2130969807, 2130969811, 2130969812
  };

  public static final int[] STYLEABLE_3 = {
    2130969423, 2130969424, 2130969425
  };

  /**
   * Inserting a value here keeps ascending order. For example, a value between 2130968695 and
   * 2130969265 would move 2130969265 from position 19 to 20. In that case STYLEABLE_4_INDEX_19 to
   * INDEX_27 would each have to rise by one to keep selecting the same entries.
   */
  public static final int[] STYLEABLE_4 = {
    2130968656, 2130968668, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683,
    2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692,
    2130968693, 2130968694, 2130968695, 2130969265, 2130969266, 2130969351, 2130969518, 2130969522,
    2130969606, 2130969608, 2130970062, 2130970063
  };

  public static final int[] STYLEABLE_5 = {
    16843065, 2130969250, 2130969290, 2130969293, 2130969298, 2130969533, 2130969752, 2130969754,
    2130970022, 2130970025, 2130970042, 2130970072, 2130970078, 2130970080, 2130970081, 2130970082
  };

  public static final int[] STYLEABLE_6 = {
    2130968618, 2130968676, 2130969087, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158,
    2130969159, 2130969160, 2130969254, 2130969528, 2130969598, 2130969622, 2130969624, 2130969625,
    2130969699
  };

  public static final int[] STYLEABLE_7 = {
    16843072, 2130968916, 2130969313, 2130969727, 2130969738
  };

  public static final int[] STYLEABLE_8 = {
    16843039, 16843040, 16843840, 2130968676, 2130968702, 2130968703, 2130968704, 2130968705,
    2130968706, 2130968707, 2130968709, 2130968710, 2130968711, 2130968712, 2130969227, 2130969456,
    2130969457, 2130969458, 2130969622, 2130969624, 2130969625, 2130969629, 2130969727, 2130969738,
    2130969751
  };

  public static final int[] STYLEABLE_9 = {
    2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769,
    2130968770, 2130968771, 2130968772
  };

  /**
   * The values 2130969727 and 2130969738 recur in many arrays at different positions: 37 and 38
   * here, 63 and 64 in STYLEABLE_69, 19 and 20 in STYLEABLE_31. A position is therefore never
   * portable from one array to another, even for the same value.
   */
  public static final int[] STYLEABLE_10 = {
    16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968783, 2130968784,
    2130968788, 2130968789, 2130968792, 2130968793, 2130968794, 2130968796, 2130968797, 2130968798,
    2130968799, 2130968800, 2130968801, 2130968802, 2130968807, 2130968808, 2130968809, 2130968811,
    2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130969106,
    2130969251, 2130969269, 2130969275, 2130969701, 2130969727, 2130969738, 2130969757, 2130969942,
    2130969957
  };

  public static final int[] STYLEABLE_11 = {
    2130968782, 2130968803, 2130968804, 2130968805, 2130969724, 2130969770, 2130969772
  };

  public static final int[] STYLEABLE_12 = {
    2130969289, 2130969292, 2130969294, 2130969296, 2130969297
  };

  public static final int[] STYLEABLE_13 = {
    2130968823, 2130968826
  };

  public static final int[] STYLEABLE_14 = {
    2130968824, 2130969490, 2130969725
  };

  public static final int[] STYLEABLE_15 = {
    2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968957, 2130969131,
    2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139,
    2130969140, 2130969141, 2130969153, 2130969221, 2130969521, 2130969708, 2130969710, 2130969816,
    2130969827, 2130969829, 2130969992, 2130969994, 2130969995, 2130970002, 2130970003, 2130970006,
    2130970009
  };

  public static final int[] STYLEABLE_16 = {
    2130969361, 2130969362
  };

  public static final int[] STYLEABLE_17 = {
    2130968676, 2130969622, 2130969629
  };

  public static final int[] STYLEABLE_18 = {
    2130968838, 2130969087, 2130969143, 2130969144, 2130969251, 2130969757, 2130969762
  };

  public static final int[] STYLEABLE_19 = {
    2130968700, 2130968701
  };

  public static final int[] STYLEABLE_20 = {
    16842766, 2130968676, 2130968677, 2130968716, 2130969087, 2130969106, 2130969161, 2130969162,
    2130969251, 2130969267, 2130969520, 2130969675, 2130969701, 2130969727, 2130969738, 2130969757,
    2130970057
  };

  /**
   * This single entry, 2130968700, is also position 0 of STYLEABLE_19, which STYLEABLE_19_INDEX_0
   * selects. Each array still keeps its own position constant.
   */
  public static final int[] STYLEABLE_21 = {
    2130968700
  };

  public static final int[] STYLEABLE_22 = {
    2130968676, 2130969454, 2130969456, 2130969457, 2130969458
  };

  public static final int[] STYLEABLE_23 = {
    2130969262, 2130969432
  };

  public static final int[] STYLEABLE_24 = {
    16843017, 16843264, 2130969223
  };

  public static final int[] STYLEABLE_25 = {
    2130969454, 2130969456, 2130969457, 2130969458, 2130969622, 2130969624, 2130969625, 2130969627,
    2130969629
  };

  public static final int[] STYLEABLE_26 = {
    2130969288, 2130969295, 2130970038, 2130970040, 2130970041
  };

  public static final int[] STYLEABLE_27 = {
    2130968924, 2130968925, 2130968940, 2130969293, 2130969297
  };

  public static final int[] STYLEABLE_28 = {
    2130968669, 2130968670, 2130968671, 2130968672, 2130968676
  };

  public static final int[] STYLEABLE_29 = {
    2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464
  };

  public static final int[] STYLEABLE_30 = {
    16843296, 16843916, 2130969077, 2130969765, 2130969766, 2130969767, 2130969768
  };

  public static final int[] STYLEABLE_31 = {
    16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968676, 2130968677,
    2130968967, 2130969087, 2130969268, 2130969270, 2130969272, 2130969273, 2130969276, 2130969277,
    2130969616, 2130969701, 2130969727, 2130969738, 2130969818, 2130969819, 2130970008
  };

  public static final int[] STYLEABLE_32 = {
    16842766, 16843027, 2130968749, 2130969301, 2130969727, 2130969738
  };

  public static final int[] STYLEABLE_33 = {
    16842766, 16843027, 2130968781, 2130969301, 2130969724, 2130969727, 2130969738, 2130969772
  };

  /**
   * The named positions of this 11-entry array are 1 to 5 and 7 to 10. The first entry, 16843277,
   * is the only value in it below 2130968676.
   */
  public static final int[] STYLEABLE_34 = {
    16843277, 2130968676, 2130969027, 2130969028, 2130969029, 2130969030, 2130969605, 2130969686,
    2130970099, 2130970100, 2130970101
  };

  public static final int[] STYLEABLE_35 = {
    16843191, 16843192, 16843193, 16843194, 2130969310, 2130969324, 2130969325, 2130969332,
    2130969333, 2130969338
  };

  public static final int[] STYLEABLE_36 = {
    16843237, 2130968757, 2130968783, 2130968785, 2130968786, 2130968787, 2130968788, 2130969701,
    2130969727, 2130969738, 2130969808, 2130969818, 2130969819
  };

  public static final int[] STYLEABLE_37 = {
    16843015, 2130968741, 2130968743, 2130968745, 2130968746, 2130968752, 2130968773, 2130968790,
    2130969109, 2130969116, 2130970059
  };

  public static final int[] STYLEABLE_38 = {
    2130969809, 2130969810
  };

  public static final int[] STYLEABLE_39 = {
    2130969052, 2130969054, 2130969055, 2130969057, 2130969353
  };

  public static final int[] STYLEABLE_40 = {
    2130968752, 2130970059
  };

  public static final int[] STYLEABLE_41 = {
    2130969727, 2130969738
  };

  public static final int[] STYLEABLE_42 = {
    2130969026, 2130969817
  };

  public static final int[] STYLEABLE_43 = {
    2130969967, 2130969968, 2130969969, 2130969970, 2130970027, 2130970028, 2130970029
  };

  public static final int[] STYLEABLE_44 = {
    16843958, 16844144, 16844159, 2130969219, 2130969431
  };

  public static final int[] STYLEABLE_45 = {
    16842804, 16844159, 2130969431
  };

  public static final int[] STYLEABLE_46 = {
    2130968676, 2130968825, 2130969342
  };

  public static final int[] STYLEABLE_47 = {
    2130969451, 2130969453, 2130969598, 2130969828, 2130969993
  };

  public static final int[] STYLEABLE_48 = {
    16843093, 16843097, 16843173, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125,
    2130969128, 2130969142, 2130969455, 2130969727
  };

  /**
   * These 24 entries are exactly covered by STYLEABLE_49_INDEX_0 to INDEX_23. Any insertion shifts
   * the later constants in step.
   */
  public static final int[] STYLEABLE_49 = {
    2130968614, 2130968676, 2130969087, 2130969263, 2130969264, 2130969271, 2130969308, 2130969309,
    2130969311, 2130969314, 2130969316, 2130969317, 2130969321, 2130969322, 2130969323, 2130969335,
    2130969336, 2130969337, 2130969338, 2130969346, 2130969347, 2130969350, 2130969525, 2130969527
  };

  public static final int[] STYLEABLE_50 = {
    2130968837, 2130968949, 2130969120, 2130969127, 2130969129, 2130969130, 2130969243, 2130969244,
    2130969319, 2130969331, 2130969529, 2130969622, 2130969627, 2130969629, 2130969711, 2130969727,
    2130969738, 2130969825
  };

  /**
   * This array has 38 entries over five rows (8, 8, 8, 8, 6), and this class declares no position
   * constant for it.
   */
  public static final int[] STYLEABLE_51 = {
    16842931, 16842964, 16842973, 16843039, 2130968719, 2130969054, 2130969055, 2130969075,
    2130969087, 2130969103, 2130969243, 2130969309, 2130969312, 2130969315, 2130969316, 2130969317,
    2130969318, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329,
    2130969330, 2130969334, 2130969336, 2130969338, 2130969339, 2130969527, 2130969727, 2130969738,
    2130969803, 2130969821, 2130969822, 2130969823, 2130969824, 2130970017
  };

  public static final int[] STYLEABLE_52 = {
    2130969490
  };

  public static final int[] STYLEABLE_53 = {
    2130969534, 2130970061
  };

  public static final int[] STYLEABLE_54 = {
    2130969302
  };

  public static final int[] STYLEABLE_55 = {
    2130968708
  };

  public static final int[] STYLEABLE_56 = {
    16842804, 16843039, 16843087, 16843088, 2130968676, 2130969032, 2130969034, 2130969087,
    2130969222, 2130969252, 2130969427, 2130969428, 2130969598, 2130969818, 2130969819, 2130969939,
    2130969991
  };

  public static final int[] STYLEABLE_57 = {
    16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968633, 2130968634,
    2130968659, 2130968666, 2130968676, 2130968827, 2130968915, 2130969033, 2130969228, 2130969243,
    2130969252, 2130969278, 2130969354, 2130969682, 2130969683, 2130969712, 2130969713, 2130969714,
    2130969826, 2130969836, 2130970058, 2130970070
  };

  public static final int[] STYLEABLE_58 = {
    2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968968, 2130968969, 2130968970,
    2130968971, 2130968972
  };

  public static final int[] STYLEABLE_59 = {
    2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130969727,
    2130969738, 2130969818, 2130969819
  };

  public static final int[] STYLEABLE_60 = {
    16843039, 16843040, 16843840, 2130968676, 2130968702, 2130968961, 2130969727, 2130969738
  };

  /**
   * This array has 41 entries over five rows (9, 8, 8, 8, 8), with no position constant in this
   * class.
   */
  public static final int[] STYLEABLE_61 = {
    16842766, 16842788, 16842948, 16843078, 16843486, 16843487, 2130968774, 2130969241, 2130969242,
    2130969345, 2130969348, 2130969535, 2130969964, 2130969965, 2130969966, 2130969971, 2130969972,
    2130969973, 2130969977, 2130969978, 2130969979, 2130969980, 2130969981, 2130969985, 2130969986,
    2130969987, 2130969988, 2130970022, 2130970023, 2130970024, 2130970026, 2130970030, 2130970031,
    2130970032, 2130970033, 2130970034, 2130970035, 2130970036, 2130970037, 2130970039, 2130970041
  };

  public static final int[] STYLEABLE_62 = {
    2130969775, 2130969776, 2130969777
  };

  public static final int[] STYLEABLE_63 = {
    16843039, 2130968612, 2130968636, 2130968673, 2130968676, 2130968677, 2130969087, 2130969516,
    2130969727, 2130969738
  };

  public static final int[] STYLEABLE_64 = {
    2130970084
  };

  public static final int[] STYLEABLE_65 = {
    2130970059
  };

  public static final int[] STYLEABLE_66 = {
    16842754, 16842994, 16843087
  };

  public static final int[] STYLEABLE_67 = {
    2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855,
    2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863,
    2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969871, 2130969872,
    2130969874, 2130969875, 2130969876
  };

  public static final int[] STYLEABLE_68 = {
    2130969947
  };

  /**
   * This 75-entry array is indexed by the STYLEABLE_69 constants, covering 0 to 62 and 65 to 74.
   * Its first seven values are below 2130968724 and all the rest are at or above it, because the
   * array is in ascending order.
   */
  public static final int[] STYLEABLE_69 = {
    16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968724, 2130968725,
    2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733,
    2130968734, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130969013,
    2130969014, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101,
    2130969102, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969117,
    2130969118, 2130969126, 2130969246, 2130969247, 2130969248, 2130969249, 2130969255, 2130969256,
    2130969257, 2130969258, 2130969259, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637,
    2130969650, 2130969651, 2130969652, 2130969671, 2130969672, 2130969673, 2130969727, 2130969738,
    2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969833,
    2130969834, 2130969835
  };

  /**
   * These three entries are reached through STYLEABLE_70_INDEX_0 to INDEX_2. Position 0 is
   * 16842804, and positions 1 and 2 are 2130969104 and 2130969105.
   */
  public static final int[] STYLEABLE_70 = {
    16842804, 2130969104, 2130969105
  };

  /**
   * This is the last array, with 9 ascending entries and no position constant in this class.
   */
  public static final int[] STYLEABLE_71 = {
    16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968676, 2130969756
  };
}
