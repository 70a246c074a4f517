package com.priralio.usimsvcm;

/**
 * Each constant is an Android resource ID for a dimen resource. The top byte 0x7f is the
 * application package, the next byte 0x0b is the type index that this app's resource table gives
 * to dimen, and the low 16 bits are the entry index within that type. The values must match the
 * compiled resource table exactly. If a value is changed by hand, Resources.getDimension and
 * similar calls will return some other dimen or throw Resources.NotFoundException. Every field is
 * static final and set from a constant expression, so javac copies the number into each class that
 * reads it. After any renumbering, every caller must be recompiled, or it keeps the old ID.
 */
public final class R$dimen {
	/**
	 * Across all names in this class, minus_yN has entry index 0x0f03 + 2*N. For example, N = 180
	 * gives 0x0f03 + 360 = 0x0f03 + 0x168 = 0x106b, which is the value here. Each step of one in N
	 * adds 2 to the ID, so every entry index here is odd. No constant in this class uses the even
	 * indices between them.
	 */
	public static final int minus_y180			= 0x7f0b106b;
	/**
	 * The fields are ordered by name as text, not by the number in the name. That is why
	 * minus_y1800 follows minus_y180 and comes before minus_y181. The value still follows the
	 * formula: 1800 * 2 = 3600 = 0xe10, and 0x0f03 + 0xe10 = 0x1d13. Java does not care about
	 * declaration order, so a field can be moved or inserted anywhere without changing any ID.
	 */
	public static final int minus_y1800			= 0x7f0b1d13;
	public static final int minus_y1801			= 0x7f0b1d15;
	public static final int minus_y1802			= 0x7f0b1d17;
	public static final int minus_y1803			= 0x7f0b1d19;
	public static final int minus_y1804			= 0x7f0b1d1b;
	public static final int minus_y1805			= 0x7f0b1d1d;
	public static final int minus_y1806			= 0x7f0b1d1f;
	public static final int minus_y1807			= 0x7f0b1d21;
	public static final int minus_y1808			= 0x7f0b1d23;
	public static final int minus_y1809			= 0x7f0b1d25;
	/**
	 * minus_y181 returns to the 0x10xx range (0x0f03 + 362 = 0x106d) after the 0x1dxx run for 1800
	 * to 1809. Neighbouring lines in this list are not neighbouring IDs, so check a value against
	 * the formula rather than against the line above it.
	 */
	public static final int minus_y181			= 0x7f0b106d;
	/**
	 * minus_y1810 picks up where minus_y1809 left off, 0x1d25 + 2 = 0x1d27, even though minus_y181
	 * sits between them in the text.
	 */
	public static final int minus_y1810			= 0x7f0b1d27;
	public static final int minus_y1811			= 0x7f0b1d29;
	public static final int minus_y1812			= 0x7f0b1d2b;
	public static final int minus_y1813			= 0x7f0b1d2d;
	public static final int minus_y1814			= 0x7f0b1d2f;
	public static final int minus_y1815			= 0x7f0b1d31;
	public static final int minus_y1816			= 0x7f0b1d33;
	public static final int minus_y1817			= 0x7f0b1d35;
	public static final int minus_y1818			= 0x7f0b1d37;
	public static final int minus_y1819			= 0x7f0b1d39;
	public static final int minus_y182			= 0x7f0b106f;
	public static final int minus_y1820			= 0x7f0b1d3b;
	public static final int minus_y1821			= 0x7f0b1d3d;
	public static final int minus_y1822			= 0x7f0b1d3f;
	public static final int minus_y1823			= 0x7f0b1d41;
	public static final int minus_y1824			= 0x7f0b1d43;
	public static final int minus_y1825			= 0x7f0b1d45;
	public static final int minus_y1826			= 0x7f0b1d47;
	public static final int minus_y1827			= 0x7f0b1d49;
	public static final int minus_y1828			= 0x7f0b1d4b;
	public static final int minus_y1829			= 0x7f0b1d4d;
	public static final int minus_y183			= 0x7f0b1071;
	public static final int minus_y1830			= 0x7f0b1d4f;
	public static final int minus_y1831			= 0x7f0b1d51;
	public static final int minus_y1832			= 0x7f0b1d53;
	public static final int minus_y1833			= 0x7f0b1d55;
	public static final int minus_y1834			= 0x7f0b1d57;
	public static final int minus_y1835			= 0x7f0b1d59;
	public static final int minus_y1836			= 0x7f0b1d5b;
	public static final int minus_y1837			= 0x7f0b1d5d;
	public static final int minus_y1838			= 0x7f0b1d5f;
	public static final int minus_y1839			= 0x7f0b1d61;
	public static final int minus_y184			= 0x7f0b1073;
	public static final int minus_y1840			= 0x7f0b1d63;
	public static final int minus_y1841			= 0x7f0b1d65;
	public static final int minus_y1842			= 0x7f0b1d67;
	public static final int minus_y1843			= 0x7f0b1d69;
	public static final int minus_y1844			= 0x7f0b1d6b;
	public static final int minus_y1845			= 0x7f0b1d6d;
	public static final int minus_y1846			= 0x7f0b1d6f;
	public static final int minus_y1847			= 0x7f0b1d71;
	public static final int minus_y1848			= 0x7f0b1d73;
	public static final int minus_y1849			= 0x7f0b1d75;
	public static final int minus_y185			= 0x7f0b1075;
	public static final int minus_y1850			= 0x7f0b1d77;
	public static final int minus_y1851			= 0x7f0b1d79;
	public static final int minus_y1852			= 0x7f0b1d7b;
	public static final int minus_y1853			= 0x7f0b1d7d;
	public static final int minus_y1854			= 0x7f0b1d7f;
	public static final int minus_y1855			= 0x7f0b1d81;
	public static final int minus_y1856			= 0x7f0b1d83;
	public static final int minus_y1857			= 0x7f0b1d85;
	public static final int minus_y1858			= 0x7f0b1d87;
	public static final int minus_y1859			= 0x7f0b1d89;
	public static final int minus_y186			= 0x7f0b1077;
	public static final int minus_y1860			= 0x7f0b1d8b;
	public static final int minus_y1861			= 0x7f0b1d8d;
	public static final int minus_y1862			= 0x7f0b1d8f;
	public static final int minus_y1863			= 0x7f0b1d91;
	public static final int minus_y1864			= 0x7f0b1d93;
	public static final int minus_y1865			= 0x7f0b1d95;
	public static final int minus_y1866			= 0x7f0b1d97;
	public static final int minus_y1867			= 0x7f0b1d99;
	public static final int minus_y1868			= 0x7f0b1d9b;
	public static final int minus_y1869			= 0x7f0b1d9d;
	public static final int minus_y187			= 0x7f0b1079;
	public static final int minus_y1870			= 0x7f0b1d9f;
	public static final int minus_y1871			= 0x7f0b1da1;
	public static final int minus_y1872			= 0x7f0b1da3;
	public static final int minus_y1873			= 0x7f0b1da5;
	public static final int minus_y1874			= 0x7f0b1da7;
	public static final int minus_y1875			= 0x7f0b1da9;
	public static final int minus_y1876			= 0x7f0b1dab;
	public static final int minus_y1877			= 0x7f0b1dad;
	public static final int minus_y1878			= 0x7f0b1daf;
	public static final int minus_y1879			= 0x7f0b1db1;
	public static final int minus_y188			= 0x7f0b107b;
	public static final int minus_y1880			= 0x7f0b1db3;
	public static final int minus_y1881			= 0x7f0b1db5;
	public static final int minus_y1882			= 0x7f0b1db7;
	public static final int minus_y1883			= 0x7f0b1db9;
	public static final int minus_y1884			= 0x7f0b1dbb;
	public static final int minus_y1885			= 0x7f0b1dbd;
	public static final int minus_y1886			= 0x7f0b1dbf;
	public static final int minus_y1887			= 0x7f0b1dc1;
	public static final int minus_y1888			= 0x7f0b1dc3;
	public static final int minus_y1889			= 0x7f0b1dc5;
	public static final int minus_y189			= 0x7f0b107d;
	public static final int minus_y1890			= 0x7f0b1dc7;
	public static final int minus_y1891			= 0x7f0b1dc9;
	public static final int minus_y1892			= 0x7f0b1dcb;
	public static final int minus_y1893			= 0x7f0b1dcd;
	public static final int minus_y1894			= 0x7f0b1dcf;
	public static final int minus_y1895			= 0x7f0b1dd1;
	public static final int minus_y1896			= 0x7f0b1dd3;
	public static final int minus_y1897			= 0x7f0b1dd5;
	public static final int minus_y1898			= 0x7f0b1dd7;
	public static final int minus_y1899			= 0x7f0b1dd9;
	/**
	 * minus_y19 sorts after minus_y1899 because "19" is a prefix of "1899" and is compared
	 * character by character. Its value is 0x0f03 + 38 = 0x0f29, which is well below the 0x1dd9 of
	 * the line above it.
	 */
	public static final int minus_y19			= 0x7f0b0f29;
	/**
	 * Right after the short name, the list jumps back to the 0x10xx range: minus_y190 is 0x0f03 +
	 * 380 = 0x107f.
	 */
	public static final int minus_y190			= 0x7f0b107f;
	public static final int minus_y1900			= 0x7f0b1ddb;
	public static final int minus_y1901			= 0x7f0b1ddd;
	public static final int minus_y1902			= 0x7f0b1ddf;
	public static final int minus_y1903			= 0x7f0b1de1;
	public static final int minus_y1904			= 0x7f0b1de3;
	public static final int minus_y1905			= 0x7f0b1de5;
	public static final int minus_y1906			= 0x7f0b1de7;
	public static final int minus_y1907			= 0x7f0b1de9;
	public static final int minus_y1908			= 0x7f0b1deb;
	public static final int minus_y1909			= 0x7f0b1ded;
	public static final int minus_y191			= 0x7f0b1081;
	public static final int minus_y1910			= 0x7f0b1def;
	public static final int minus_y1911			= 0x7f0b1df1;
	public static final int minus_y1912			= 0x7f0b1df3;
	public static final int minus_y1913			= 0x7f0b1df5;
	public static final int minus_y1914			= 0x7f0b1df7;
	public static final int minus_y1915			= 0x7f0b1df9;
	public static final int minus_y1916			= 0x7f0b1dfb;
	public static final int minus_y1917			= 0x7f0b1dfd;
	public static final int minus_y1918			= 0x7f0b1dff;
	/**
	 * minus_y1920 at 0x1e03 is the largest entry index in this class (0x0f03 + 3840 = 0x0f03 +
	 * 0xf00). It is still far below 0xffff, so it fits in the 16-bit entry field without reaching
	 * the type byte.
	 */
	public static final int minus_y1919			= 0x7f0b1e01;
	public static final int minus_y192			= 0x7f0b1083;
	public static final int minus_y1920			= 0x7f0b1e03;
	/**
	 * From minus_y193 to minus_y199, no four-digit names share the prefix, so this run of lines
	 * has consecutive IDs 0x1085 through 0x1091, each two above the last.
	 */
	public static final int minus_y193			= 0x7f0b1085;
	public static final int minus_y194			= 0x7f0b1087;
	public static final int minus_y195			= 0x7f0b1089;
	public static final int minus_y196			= 0x7f0b108b;
	public static final int minus_y197			= 0x7f0b108d;
	public static final int minus_y198			= 0x7f0b108f;
	public static final int minus_y199			= 0x7f0b1091;
	/**
	 * minus_y2 at 0x0f07 is the smallest ID in this class (0x0f03 + 4). Single-digit names sort in
	 * among the two- and three-digit ones by their first character, so minus_y2 appears here,
	 * after minus_y199.
	 */
	public static final int minus_y2			= 0x7f0b0f07;
	/**
	 * Two-digit names continue the same step of 2: minus_y20 is 0x0f03 + 40 = 0x0f2b, exactly two
	 * above minus_y19.
	 */
	public static final int minus_y20			= 0x7f0b0f2b;
	public static final int minus_y200			= 0x7f0b1093;
	public static final int minus_y201			= 0x7f0b1095;
	public static final int minus_y202			= 0x7f0b1097;
	public static final int minus_y203			= 0x7f0b1099;
	public static final int minus_y204			= 0x7f0b109b;
	public static final int minus_y205			= 0x7f0b109d;
	public static final int minus_y206			= 0x7f0b109f;
	public static final int minus_y207			= 0x7f0b10a1;
	public static final int minus_y208			= 0x7f0b10a3;
	public static final int minus_y209			= 0x7f0b10a5;
	public static final int minus_y21			= 0x7f0b0f2d;
	public static final int minus_y210			= 0x7f0b10a7;
	public static final int minus_y211			= 0x7f0b10a9;
	public static final int minus_y212			= 0x7f0b10ab;
	public static final int minus_y213			= 0x7f0b10ad;
	public static final int minus_y214			= 0x7f0b10af;
	public static final int minus_y215			= 0x7f0b10b1;
	public static final int minus_y216			= 0x7f0b10b3;
	public static final int minus_y217			= 0x7f0b10b5;
	public static final int minus_y218			= 0x7f0b10b7;
	public static final int minus_y219			= 0x7f0b10b9;
	public static final int minus_y22			= 0x7f0b0f2f;
	public static final int minus_y220			= 0x7f0b10bb;
	public static final int minus_y221			= 0x7f0b10bd;
	public static final int minus_y222			= 0x7f0b10bf;
	public static final int minus_y223			= 0x7f0b10c1;
	public static final int minus_y224			= 0x7f0b10c3;
	public static final int minus_y225			= 0x7f0b10c5;
	public static final int minus_y226			= 0x7f0b10c7;
	public static final int minus_y227			= 0x7f0b10c9;
	public static final int minus_y228			= 0x7f0b10cb;
	public static final int minus_y229			= 0x7f0b10cd;
	public static final int minus_y23			= 0x7f0b0f31;
	public static final int minus_y230			= 0x7f0b10cf;
	public static final int minus_y231			= 0x7f0b10d1;
	public static final int minus_y232			= 0x7f0b10d3;
	public static final int minus_y233			= 0x7f0b10d5;
	public static final int minus_y234			= 0x7f0b10d7;
	public static final int minus_y235			= 0x7f0b10d9;
	public static final int minus_y236			= 0x7f0b10db;
	public static final int minus_y237			= 0x7f0b10dd;
	public static final int minus_y238			= 0x7f0b10df;
	public static final int minus_y239			= 0x7f0b10e1;
	public static final int minus_y24			= 0x7f0b0f33;
	public static final int minus_y240			= 0x7f0b10e3;
	public static final int minus_y241			= 0x7f0b10e5;
	public static final int minus_y242			= 0x7f0b10e7;
	public static final int minus_y243			= 0x7f0b10e9;
	public static final int minus_y244			= 0x7f0b10eb;
	public static final int minus_y245			= 0x7f0b10ed;
	public static final int minus_y246			= 0x7f0b10ef;
	public static final int minus_y247			= 0x7f0b10f1;
	public static final int minus_y248			= 0x7f0b10f3;
	public static final int minus_y249			= 0x7f0b10f5;
	public static final int minus_y25			= 0x7f0b0f35;
	public static final int minus_y250			= 0x7f0b10f7;
	public static final int minus_y251			= 0x7f0b10f9;
	public static final int minus_y252			= 0x7f0b10fb;
	public static final int minus_y253			= 0x7f0b10fd;
	public static final int minus_y254			= 0x7f0b10ff;
	public static final int minus_y255			= 0x7f0b1101;
	public static final int minus_y256			= 0x7f0b1103;
	public static final int minus_y257			= 0x7f0b1105;
	public static final int minus_y258			= 0x7f0b1107;
	public static final int minus_y259			= 0x7f0b1109;
	public static final int minus_y26			= 0x7f0b0f37;
	public static final int minus_y260			= 0x7f0b110b;
	public static final int minus_y261			= 0x7f0b110d;
	public static final int minus_y262			= 0x7f0b110f;
	public static final int minus_y263			= 0x7f0b1111;
	public static final int minus_y264			= 0x7f0b1113;
	public static final int minus_y265			= 0x7f0b1115;
	public static final int minus_y266			= 0x7f0b1117;
	public static final int minus_y267			= 0x7f0b1119;
	public static final int minus_y268			= 0x7f0b111b;
	public static final int minus_y269			= 0x7f0b111d;
	public static final int minus_y27			= 0x7f0b0f39;
	public static final int minus_y270			= 0x7f0b111f;
	public static final int minus_y271			= 0x7f0b1121;
	public static final int minus_y272			= 0x7f0b1123;
	public static final int minus_y273			= 0x7f0b1125;
	public static final int minus_y274			= 0x7f0b1127;
	public static final int minus_y275			= 0x7f0b1129;
	public static final int minus_y276			= 0x7f0b112b;
	public static final int minus_y277			= 0x7f0b112d;
	public static final int minus_y278			= 0x7f0b112f;
	public static final int minus_y279			= 0x7f0b1131;
	public static final int minus_y28			= 0x7f0b0f3b;
	public static final int minus_y280			= 0x7f0b1133;
	public static final int minus_y281			= 0x7f0b1135;
	public static final int minus_y282			= 0x7f0b1137;
	public static final int minus_y283			= 0x7f0b1139;
	public static final int minus_y284			= 0x7f0b113b;
	public static final int minus_y285			= 0x7f0b113d;
	public static final int minus_y286			= 0x7f0b113f;
	public static final int minus_y287			= 0x7f0b1141;
	public static final int minus_y288			= 0x7f0b1143;
	public static final int minus_y289			= 0x7f0b1145;
	public static final int minus_y29			= 0x7f0b0f3d;
	public static final int minus_y290			= 0x7f0b1147;
	public static final int minus_y291			= 0x7f0b1149;
	public static final int minus_y292			= 0x7f0b114b;
	public static final int minus_y293			= 0x7f0b114d;
	public static final int minus_y294			= 0x7f0b114f;
	public static final int minus_y295			= 0x7f0b1151;
	public static final int minus_y296			= 0x7f0b1153;
	public static final int minus_y297			= 0x7f0b1155;
	public static final int minus_y298			= 0x7f0b1157;
	public static final int minus_y299			= 0x7f0b1159;
	/**
	 * minus_y3 sorts after minus_y299 for the same reason minus_y2 sorts after minus_y199. Its
	 * value 0x0f09 is two above minus_y2, so the formula holds even for the shortest names.
	 */
	public static final int minus_y3			= 0x7f0b0f09;
	public static final int minus_y30			= 0x7f0b0f3f;
	public static final int minus_y300			= 0x7f0b115b;
	public static final int minus_y301			= 0x7f0b115d;
	public static final int minus_y302			= 0x7f0b115f;
	public static final int minus_y303			= 0x7f0b1161;
	public static final int minus_y304			= 0x7f0b1163;
	public static final int minus_y305			= 0x7f0b1165;
	public static final int minus_y306			= 0x7f0b1167;
	public static final int minus_y307			= 0x7f0b1169;
	public static final int minus_y308			= 0x7f0b116b;
	public static final int minus_y309			= 0x7f0b116d;
	public static final int minus_y31			= 0x7f0b0f41;
	public static final int minus_y310			= 0x7f0b116f;
	public static final int minus_y311			= 0x7f0b1171;
	public static final int minus_y312			= 0x7f0b1173;
	public static final int minus_y313			= 0x7f0b1175;
	public static final int minus_y314			= 0x7f0b1177;
	public static final int minus_y315			= 0x7f0b1179;
	public static final int minus_y316			= 0x7f0b117b;
	public static final int minus_y317			= 0x7f0b117d;
	public static final int minus_y318			= 0x7f0b117f;
	public static final int minus_y319			= 0x7f0b1181;
	public static final int minus_y32			= 0x7f0b0f43;
	public static final int minus_y320			= 0x7f0b1183;
	public static final int minus_y321			= 0x7f0b1185;
	public static final int minus_y322			= 0x7f0b1187;
	public static final int minus_y323			= 0x7f0b1189;
	public static final int minus_y324			= 0x7f0b118b;
	public static final int minus_y325			= 0x7f0b118d;
	public static final int minus_y326			= 0x7f0b118f;
	public static final int minus_y327			= 0x7f0b1191;
	public static final int minus_y328			= 0x7f0b1193;
	public static final int minus_y329			= 0x7f0b1195;
	public static final int minus_y33			= 0x7f0b0f45;
	public static final int minus_y330			= 0x7f0b1197;
	public static final int minus_y331			= 0x7f0b1199;
	public static final int minus_y332			= 0x7f0b119b;
	public static final int minus_y333			= 0x7f0b119d;
	public static final int minus_y334			= 0x7f0b119f;
	public static final int minus_y335			= 0x7f0b11a1;
	public static final int minus_y336			= 0x7f0b11a3;
	public static final int minus_y337			= 0x7f0b11a5;
	public static final int minus_y338			= 0x7f0b11a7;
	public static final int minus_y339			= 0x7f0b11a9;
	public static final int minus_y34			= 0x7f0b0f47;
	public static final int minus_y340			= 0x7f0b11ab;
	public static final int minus_y341			= 0x7f0b11ad;
	public static final int minus_y342			= 0x7f0b11af;
	public static final int minus_y343			= 0x7f0b11b1;
	public static final int minus_y344			= 0x7f0b11b3;
	public static final int minus_y345			= 0x7f0b11b5;
	public static final int minus_y346			= 0x7f0b11b7;
	public static final int minus_y347			= 0x7f0b11b9;
	public static final int minus_y348			= 0x7f0b11bb;
	public static final int minus_y349			= 0x7f0b11bd;
	public static final int minus_y35			= 0x7f0b0f49;
	public static final int minus_y350			= 0x7f0b11bf;
	public static final int minus_y351			= 0x7f0b11c1;
	public static final int minus_y352			= 0x7f0b11c3;
	public static final int minus_y353			= 0x7f0b11c5;
	public static final int minus_y354			= 0x7f0b11c7;
	public static final int minus_y355			= 0x7f0b11c9;
	public static final int minus_y356			= 0x7f0b11cb;
	public static final int minus_y357			= 0x7f0b11cd;
	public static final int minus_y358			= 0x7f0b11cf;
	public static final int minus_y359			= 0x7f0b11d1;
	public static final int minus_y36			= 0x7f0b0f4b;
	public static final int minus_y360			= 0x7f0b11d3;
	public static final int minus_y361			= 0x7f0b11d5;
	public static final int minus_y362			= 0x7f0b11d7;
	public static final int minus_y363			= 0x7f0b11d9;
	public static final int minus_y364			= 0x7f0b11db;
	public static final int minus_y365			= 0x7f0b11dd;
	public static final int minus_y366			= 0x7f0b11df;
	public static final int minus_y367			= 0x7f0b11e1;
	public static final int minus_y368			= 0x7f0b11e3;
	public static final int minus_y369			= 0x7f0b11e5;
	public static final int minus_y37			= 0x7f0b0f4d;
	public static final int minus_y370			= 0x7f0b11e7;
	public static final int minus_y371			= 0x7f0b11e9;
	public static final int minus_y372			= 0x7f0b11eb;
	public static final int minus_y373			= 0x7f0b11ed;
	public static final int minus_y374			= 0x7f0b11ef;
	public static final int minus_y375			= 0x7f0b11f1;
	public static final int minus_y376			= 0x7f0b11f3;
	public static final int minus_y377			= 0x7f0b11f5;
	public static final int minus_y378			= 0x7f0b11f7;
	public static final int minus_y379			= 0x7f0b11f9;
	public static final int minus_y38			= 0x7f0b0f4f;
	public static final int minus_y380			= 0x7f0b11fb;
	public static final int minus_y381			= 0x7f0b11fd;
	public static final int minus_y382			= 0x7f0b11ff;
	public static final int minus_y383			= 0x7f0b1201;
	public static final int minus_y384			= 0x7f0b1203;
	public static final int minus_y385			= 0x7f0b1205;
	public static final int minus_y386			= 0x7f0b1207;
	public static final int minus_y387			= 0x7f0b1209;
	public static final int minus_y388			= 0x7f0b120b;
	public static final int minus_y389			= 0x7f0b120d;
	public static final int minus_y39			= 0x7f0b0f51;
	public static final int minus_y390			= 0x7f0b120f;
	public static final int minus_y391			= 0x7f0b1211;
	public static final int minus_y392			= 0x7f0b1213;
	public static final int minus_y393			= 0x7f0b1215;
	public static final int minus_y394			= 0x7f0b1217;
	public static final int minus_y395			= 0x7f0b1219;
	public static final int minus_y396			= 0x7f0b121b;
	public static final int minus_y397			= 0x7f0b121d;
	public static final int minus_y398			= 0x7f0b121f;
	public static final int minus_y399			= 0x7f0b1221;
	/**
	 * minus_y4 at 0x0f0b lies between minus_y3 and minus_y5 in value, but it is more than a
	 * hundred lines away from either in the text.
	 */
	public static final int minus_y4			= 0x7f0b0f0b;
	public static final int minus_y40			= 0x7f0b0f53;
	public static final int minus_y400			= 0x7f0b1223;
	public static final int minus_y401			= 0x7f0b1225;
	public static final int minus_y402			= 0x7f0b1227;
	public static final int minus_y403			= 0x7f0b1229;
	public static final int minus_y404			= 0x7f0b122b;
	public static final int minus_y405			= 0x7f0b122d;
	public static final int minus_y406			= 0x7f0b122f;
	public static final int minus_y407			= 0x7f0b1231;
	public static final int minus_y408			= 0x7f0b1233;
	public static final int minus_y409			= 0x7f0b1235;
	public static final int minus_y41			= 0x7f0b0f55;
	public static final int minus_y410			= 0x7f0b1237;
	public static final int minus_y411			= 0x7f0b1239;
	public static final int minus_y412			= 0x7f0b123b;
	public static final int minus_y413			= 0x7f0b123d;
	public static final int minus_y414			= 0x7f0b123f;
	public static final int minus_y415			= 0x7f0b1241;
	public static final int minus_y416			= 0x7f0b1243;
	public static final int minus_y417			= 0x7f0b1245;
	public static final int minus_y418			= 0x7f0b1247;
	public static final int minus_y419			= 0x7f0b1249;
	public static final int minus_y42			= 0x7f0b0f57;
	public static final int minus_y420			= 0x7f0b124b;
	public static final int minus_y421			= 0x7f0b124d;
	public static final int minus_y422			= 0x7f0b124f;
	public static final int minus_y423			= 0x7f0b1251;
	public static final int minus_y424			= 0x7f0b1253;
	public static final int minus_y425			= 0x7f0b1255;
	public static final int minus_y426			= 0x7f0b1257;
	public static final int minus_y427			= 0x7f0b1259;
	public static final int minus_y428			= 0x7f0b125b;
	public static final int minus_y429			= 0x7f0b125d;
	public static final int minus_y43			= 0x7f0b0f59;
	public static final int minus_y430			= 0x7f0b125f;
	public static final int minus_y431			= 0x7f0b1261;
	public static final int minus_y432			= 0x7f0b1263;
	public static final int minus_y433			= 0x7f0b1265;
	public static final int minus_y434			= 0x7f0b1267;
	public static final int minus_y435			= 0x7f0b1269;
	public static final int minus_y436			= 0x7f0b126b;
	public static final int minus_y437			= 0x7f0b126d;
	public static final int minus_y438			= 0x7f0b126f;
	public static final int minus_y439			= 0x7f0b1271;
	public static final int minus_y44			= 0x7f0b0f5b;
	public static final int minus_y440			= 0x7f0b1273;
	public static final int minus_y441			= 0x7f0b1275;
	public static final int minus_y442			= 0x7f0b1277;
	public static final int minus_y443			= 0x7f0b1279;
	public static final int minus_y444			= 0x7f0b127b;
	public static final int minus_y445			= 0x7f0b127d;
	public static final int minus_y446			= 0x7f0b127f;
	public static final int minus_y447			= 0x7f0b1281;
	public static final int minus_y448			= 0x7f0b1283;
	public static final int minus_y449			= 0x7f0b1285;
	public static final int minus_y45			= 0x7f0b0f5d;
	public static final int minus_y450			= 0x7f0b1287;
	public static final int minus_y451			= 0x7f0b1289;
	public static final int minus_y452			= 0x7f0b128b;
	public static final int minus_y453			= 0x7f0b128d;
	public static final int minus_y454			= 0x7f0b128f;
	public static final int minus_y455			= 0x7f0b1291;
	public static final int minus_y456			= 0x7f0b1293;
	public static final int minus_y457			= 0x7f0b1295;
	public static final int minus_y458			= 0x7f0b1297;
	public static final int minus_y459			= 0x7f0b1299;
	public static final int minus_y46			= 0x7f0b0f5f;
	public static final int minus_y460			= 0x7f0b129b;
	public static final int minus_y461			= 0x7f0b129d;
	public static final int minus_y462			= 0x7f0b129f;
	public static final int minus_y463			= 0x7f0b12a1;
	public static final int minus_y464			= 0x7f0b12a3;
	public static final int minus_y465			= 0x7f0b12a5;
	public static final int minus_y466			= 0x7f0b12a7;
	public static final int minus_y467			= 0x7f0b12a9;
	public static final int minus_y468			= 0x7f0b12ab;
	public static final int minus_y469			= 0x7f0b12ad;
	public static final int minus_y47			= 0x7f0b0f61;
	public static final int minus_y470			= 0x7f0b12af;
	public static final int minus_y471			= 0x7f0b12b1;
	public static final int minus_y472			= 0x7f0b12b3;
	public static final int minus_y473			= 0x7f0b12b5;
	public static final int minus_y474			= 0x7f0b12b7;
	public static final int minus_y475			= 0x7f0b12b9;
	public static final int minus_y476			= 0x7f0b12bb;
	public static final int minus_y477			= 0x7f0b12bd;
	public static final int minus_y478			= 0x7f0b12bf;
	public static final int minus_y479			= 0x7f0b12c1;
	public static final int minus_y48			= 0x7f0b0f63;
	public static final int minus_y480			= 0x7f0b12c3;
	public static final int minus_y481			= 0x7f0b12c5;
	public static final int minus_y482			= 0x7f0b12c7;
	public static final int minus_y483			= 0x7f0b12c9;
	public static final int minus_y484			= 0x7f0b12cb;
	public static final int minus_y485			= 0x7f0b12cd;
	public static final int minus_y486			= 0x7f0b12cf;
	public static final int minus_y487			= 0x7f0b12d1;
	public static final int minus_y488			= 0x7f0b12d3;
	public static final int minus_y489			= 0x7f0b12d5;
	public static final int minus_y49			= 0x7f0b0f65;
	public static final int minus_y490			= 0x7f0b12d7;
	public static final int minus_y491			= 0x7f0b12d9;
	public static final int minus_y492			= 0x7f0b12db;
	public static final int minus_y493			= 0x7f0b12dd;
	public static final int minus_y494			= 0x7f0b12df;
	public static final int minus_y495			= 0x7f0b12e1;
	public static final int minus_y496			= 0x7f0b12e3;
	public static final int minus_y497			= 0x7f0b12e5;
	public static final int minus_y498			= 0x7f0b12e7;
	public static final int minus_y499			= 0x7f0b12e9;
	/**
	 * minus_y5 at 0x0f0d follows the same rule: 0x0f03 + 10.
	 */
	public static final int minus_y5			= 0x7f0b0f0d;
	public static final int minus_y50			= 0x7f0b0f67;
	public static final int minus_y500			= 0x7f0b12eb;
	public static final int minus_y501			= 0x7f0b12ed;
	/**
	 * minus_y502 at 0x12ef (0x0f03 + 1004 = 0x0f03 + 0x3ec) is the last field in the class and
	 * also its largest three-digit name. Any new constant must take its ID from the regenerated
	 * resource table, not from extending the formula by hand. Two names with the same value would
	 * make both refer to one dimen resource.
	 */
	public static final int minus_y502			= 0x7f0b12ef;
}
