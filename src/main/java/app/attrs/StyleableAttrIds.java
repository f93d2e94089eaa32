/*
 * Holds 188 public int arrays and nothing else; the single static block below fills each of them
 * once, when the class is first initialized, so every field holds its array before any outside
 * code can read it. There are no methods: code reads an entry straight from an array by its
 * position, so the order of ids inside an array decides which index finds which id. Many arrays
 * repeat the same ids, and some have identical contents, yet each `new int[]` makes its own array
 * object. Four of the arrays are empty rather than null.
 */
package app.attrs;

// Attribute resource id arrays, one per styleable.
public final class StyleableAttrIds {
    /**
     * final fixes only the reference: the static block must assign it exactly once, and the
     * compiler rejects a missing or a second assignment, but the elements stay writable, and any
     * write through this field is seen by every reader of it.
     */
    public static final int[] attrIds01;

    public static final int[] attrIds02;

    public static final int[] attrIds03;

    /**
     * Gets an empty array below, not null, so reading its length gives 0 instead of throwing a
     * NullPointerException.
     */
    public static final int[] attrIds04;

    public static final int[] attrIds05;

    public static final int[] attrIds06;

    public static final int[] attrIds07;

    public static final int[] attrIds08;

    public static final int[] attrIds09;

    public static final int[] attrIds10;

    public static final int[] attrIds11;

    public static final int[] attrIds12;

    public static final int[] attrIds13;

    public static final int[] attrIds14;

    public static final int[] attrIds15;

    public static final int[] attrIds16;

    public static final int[] attrIds17;

    public static final int[] attrIds18;

    public static final int[] attrIds19;

    public static final int[] attrIds20;

    public static final int[] attrIds21;

    public static final int[] attrIds22;

    public static final int[] attrIds23;

    public static final int[] attrIds24;

    public static final int[] attrIds25;

    public static final int[] attrIds26;

    public static final int[] attrIds27;

    public static final int[] attrIds28;

    public static final int[] attrIds29;

    public static final int[] attrIds30;

    public static final int[] attrIds31;

    public static final int[] attrIds32;

    public static final int[] attrIds33;

    public static final int[] attrIds34;

    public static final int[] attrIds35;

    public static final int[] attrIds36;

    public static final int[] attrIds37;

    public static final int[] attrIds38;

    public static final int[] attrIds39;

    public static final int[] attrIds40;

    public static final int[] attrIds41;

    public static final int[] attrIds42;

    public static final int[] attrIds43;

    public static final int[] attrIds44;

    public static final int[] attrIds45;

    public static final int[] attrIds46;

    public static final int[] attrIds47;

    public static final int[] attrIds48;

    public static final int[] attrIds49;

    public static final int[] attrIds50;

    public static final int[] attrIds51;

    public static final int[] attrIds52;

    public static final int[] attrIds53;

    public static final int[] attrIds54;

    public static final int[] attrIds55;

    public static final int[] attrIds56;

    public static final int[] attrIds57;

    public static final int[] attrIds58;

    public static final int[] attrIds59;

    public static final int[] attrIds60;

    public static final int[] attrIds61;

    public static final int[] attrIds62;

    public static final int[] attrIds63;

    public static final int[] attrIds64;

    public static final int[] attrIds65;

    public static final int[] attrIds66;

    public static final int[] attrIds67;

    public static final int[] attrIds68;

    public static final int[] attrIds69;

    public static final int[] attrIds70;

    public static final int[] attrIds71;

    public static final int[] attrIds72;

    /**
     * Like attrIds74 and attrIds75 just after it, this field gets a zero-length array in the
     * static block.
     */
    public static final int[] attrIds73;

    public static final int[] attrIds74;

    public static final int[] attrIds75;

    public static final int[] attrIds76;

    public static final int[] attrIds77;

    public static final int[] attrIds78;

    public static final int[] attrIds79;

    public static final int[] attrIds80;

    public static final int[] attrIds81;

    public static final int[] attrIds82;

    public static final int[] attrIds83;

    public static final int[] attrIds84;

    public static final int[] attrIds85;

    public static final int[] attrIds86;

    public static final int[] attrIds87;

    public static final int[] attrIds88;

    public static final int[] attrIds89;

    public static final int[] attrIds90;

    public static final int[] attrIds91;

    public static final int[] attrIds92;

    public static final int[] attrIds93;

    public static final int[] attrIds94;

    public static final int[] attrIds95;

    public static final int[] attrIds96;

    public static final int[] attrIds97;

    public static final int[] attrIds98;

    public static final int[] attrIds99;

    public static final int[] attrIds100;

    public static final int[] attrIds101;

    public static final int[] attrIds102;

    public static final int[] attrIds103;

    public static final int[] attrIds104;

    public static final int[] attrIds105;

    public static final int[] attrIds106;

    public static final int[] attrIds107;

    public static final int[] attrIds108;

    public static final int[] attrIds109;

    public static final int[] attrIds110;

    public static final int[] attrIds111;

    public static final int[] attrIds112;

    public static final int[] attrIds113;

    public static final int[] attrIds114;

    public static final int[] attrIds115;

    public static final int[] attrIds116;

    public static final int[] attrIds117;

    public static final int[] attrIds118;

    public static final int[] attrIds119;

    public static final int[] attrIds120;

    public static final int[] attrIds121;

    public static final int[] attrIds122;

    public static final int[] attrIds123;

    public static final int[] attrIds124;

    public static final int[] attrIds125;

    public static final int[] attrIds126;

    public static final int[] attrIds127;

    public static final int[] attrIds128;

    public static final int[] attrIds129;

    public static final int[] attrIds130;

    /**
     * First of seven fields, through attrIds137, whose arrays hold the same ten ids in the same
     * order.
     */
    public static final int[] attrIds131;

    public static final int[] attrIds132;

    public static final int[] attrIds133;

    public static final int[] attrIds134;

    public static final int[] attrIds135;

    public static final int[] attrIds136;

    public static final int[] attrIds137;

    public static final int[] attrIds138;

    public static final int[] attrIds139;

    public static final int[] attrIds140;

    public static final int[] attrIds141;

    public static final int[] attrIds142;

    public static final int[] attrIds143;

    public static final int[] attrIds144;

    public static final int[] attrIds145;

    public static final int[] attrIds146;

    public static final int[] attrIds147;

    public static final int[] attrIds148;

    public static final int[] attrIds149;

    public static final int[] attrIds150;

    public static final int[] attrIds151;

    public static final int[] attrIds152;

    public static final int[] attrIds153;

    public static final int[] attrIds154;

    public static final int[] attrIds155;

    public static final int[] attrIds156;

    public static final int[] attrIds157;

    public static final int[] attrIds158;

    public static final int[] attrIds159;

    public static final int[] attrIds160;

    public static final int[] attrIds161;

    public static final int[] attrIds162;

    public static final int[] attrIds163;

    public static final int[] attrIds164;

    public static final int[] attrIds165;

    public static final int[] attrIds166;

    public static final int[] attrIds167;

    public static final int[] attrIds168;

    public static final int[] attrIds169;

    public static final int[] attrIds170;

    public static final int[] attrIds171;

    public static final int[] attrIds172;

    public static final int[] attrIds173;

    public static final int[] attrIds174;

    public static final int[] attrIds175;

    public static final int[] attrIds176;

    public static final int[] attrIds177;

    public static final int[] attrIds178;

    public static final int[] attrIds179;

    public static final int[] attrIds180;

    public static final int[] attrIds181;

    public static final int[] attrIds182;

    public static final int[] attrIds183;

    public static final int[] attrIds184;

    public static final int[] attrIds185;

    public static final int[] attrIds186;

    public static final int[] attrIds187;

    /**
     * The last field; the static block also assigns it last, after attrIds187.
     */
    public static final int[] attrIds188;

    static {
        // 29 ids in ascending order, so valid positions are 0 to 28: position 0 holds 2130903108
        // and position 28 holds 2130904211. Inserting an id in the middle shifts every later id
        // one position up. The trailing comma after the last id is legal Java.
        attrIds01 = new int[] {
                2130903108,
                2130903115,
                2130903116,
                2130903316,
                2130903317,
                2130903318,
                2130903319,
                2130903320,
                2130903321,
                2130903359,
                2130903378,
                2130903379,
                2130903409,
                2130903503,
                2130903510,
                2130903549,
                2130903550,
                2130903555,
                2130903573,
                2130903592,
                2130903723,
                2130903825,
                2130903877,
                2130903884,
                2130903885,
                2130904080,
                2130904084,
                2130904199,
                2130904211,
        };
        // One id; 16842931 also opens attrIds48 and attrIds81, but each is its own array, so
        // writing into one leaves the others unchanged.
        attrIds02 = new int[] {
                16842931,
        };
        // One id, 16843071, which is also the first entry, at position 0, of attrIds27.
        attrIds03 = new int[] {
                16843071,
        };
        // Zero-length array: a loop over it runs no times, and any index, even 0, throws
        // ArrayIndexOutOfBoundsException.
        attrIds04 = new int[]{};
        // Six ascending ids. Five of them (2130903108, 2130903115, 2130903503, 2130904084 and
        // 2130904211) are also in attrIds01, and 2130903276 sits between them at position 2.
        attrIds05 = new int[] {
                2130903108,
                2130903115,
                2130903276,
                2130903503,
                2130904084,
                2130904211,
        };
        attrIds06 = new int[] {
                2130903430,
                2130903579,
        };
        // Eight ids. Because the list is ascending, the smaller value 16842994 comes first and
        // pushes 2130903197 to position 1.
        attrIds07 = new int[] {
                16842994,
                2130903197,
                2130903198,
                2130903710,
                2130903711,
                2130903815,
                2130903961,
                2130903963,
        };
        // Six ids, the same values in the same order as attrIds157. They are distinct array
        // objects, so comparing the two with == gives false, and editing one does not change the
        // other.
        attrIds08 = new int[] {
                16843036,
                16843156,
                16843157,
                16843158,
                16843532,
                16843533,
        };
        // Two ids: 16842960 at position 0 and 16843161 at position 1. 16843161 alone makes up
        // attrIds158 and also opens attrIds10.
        attrIds09 = new int[] {
                16842960,
                16843161,
        };
        // Four ids. Position 0 is 16843161, which attrIds09 and attrIds158 also hold, and the
        // three after it, 16843849 to 16843851, are consecutive.
        attrIds10 = new int[] {
                16843161,
                16843849,
                16843850,
                16843851,
        };
        // Eight ascending ids: three smaller values first and then five larger ones, so 2130903409
        // lands at position 3. That id recurs in attrIds01, attrIds23, attrIds53 and other arrays.
        attrIds11 = new int[] {
                16842964,
                16843919,
                16844096,
                2130903409,
                2130903431,
                2130903700,
                2130903701,
                2130904070,
        };
        // Four ids: 2130904064, 2130904065, 2130904067 and 2130904068. 2130904066 is not among
        // them; attrIds93 holds it instead, so positions here still run 0 to 3 with no gap.
        attrIds12 = new int[] {
                2130904064,
                2130904065,
                2130904067,
                2130904068,
        };
        // Two consecutive ids, 2130903694 and 2130903695; attrIds151 holds the next pair,
        // 2130903696 and 2130903697.
        attrIds13 = new int[] {
                2130903694,
                2130903695,
        };
        // Four ids. Position 0 is 16843033, and positions 2 and 3 hold the consecutive 2130904197
        // and 2130904198.
        attrIds14 = new int[] {
                16843033,
                2130903995,
                2130904197,
                2130904198,
        };
        // Four ids. After 16843074 come the three consecutive ids 2130904192 to 2130904194,
        // filling positions 1 to 3.
        attrIds15 = new int[] {
                16843074,
                2130904192,
                2130904193,
                2130904194,
        };
        // Seven ids, all smaller values. 16842804 at position 0 also opens attrIds17, attrIds29,
        // attrIds98, attrIds171 and attrIds173.
        attrIds16 = new int[] {
                16842804,
                16843117,
                16843118,
                16843119,
                16843120,
                16843666,
                16843667,
        };
        // 21 ids, positions 0 to 20. The last two, 2130904132 and 2130904167, also appear in
        // attrIds165, as do 2130903480 and 2130903489.
        attrIds17 = new int[] {
                16842804,
                2130903102,
                2130903103,
                2130903104,
                2130903105,
                2130903106,
                2130903391,
                2130903392,
                2130903393,
                2130903394,
                2130903396,
                2130903397,
                2130903398,
                2130903399,
                2130903456,
                2130903480,
                2130903489,
                2130903615,
                2130903703,
                2130904132,
                2130904167,
        };
        // The longest array here, at 127 ids, so valid positions run 0 to 126. It opens with two
        // smaller ids, 16842839 and 16842926, which puts the first larger id, 2130903042, at
        // position 2. It steps from 2130903054 to 2130903056; attrIds104 holds 2130903055.
        attrIds18 = new int[] {
                16842839,
                16842926,
                2130903042,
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
                2130903056,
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
                2130903074,
                2130903078,
                2130903079,
                2130903080,
                2130903081,
                2130903082,
                2130903101,
                2130903167,
                2130903190,
                2130903191,
                2130903192,
                2130903193,
                2130903194,
                2130903199,
                2130903200,
                2130903222,
                2130903231,
                2130903284,
                2130903285,
                2130903286,
                2130903287,
                2130903288,
                2130903289,
                2130903290,
                2130903297,
                2130903298,
                2130903304,
                2130903331,
                2130903374,
                2130903375,
                2130903376,
                2130903384,
                2130903386,
                2130903403,
                2130903404,
                2130903406,
                2130903407,
                2130903408,
                2130903549,
                2130903567,
                2130903706,
                2130903707,
                2130903708,
                2130903709,
                2130903712,
                2130903713,
                2130903714,
                2130903715,
                2130903716,
                2130903717,
                2130903718,
                2130903719,
                2130903720,
                2130903851,
                2130903852,
                2130903853,
                2130903876,
                2130903878,
                2130903895,
                2130903899,
                2130903900,
                2130903901,
                2130903938,
                2130903939,
                2130903940,
                2130903941,
                2130903986,
                2130903987,
                2130904091,
                2130904143,
                2130904145,
                2130904146,
                2130904147,
                2130904149,
                2130904150,
                2130904151,
                2130904152,
                2130904161,
                2130904162,
                2130904251,
                2130904252,
                2130904253,
                2130904254,
                2130904312,
                2130904333,
                2130904334,
                2130904335,
                2130904336,
                2130904337,
                2130904338,
                2130904339,
                2130904340,
                2130904341,
                2130904342,
        };
        // Seven ascending ids; the largest, 2130904310, is at position 6, the last valid index.
        attrIds19 = new int[] {
                2130903109,
                2130903119,
                2130903121,
                2130903551,
                2130903758,
                2130903831,
                2130904310,
        };
        // Three ids. 2130903998 at position 1 is also the second entry of attrIds32 and attrIds33.
        attrIds20 = new int[] {
                2130903997,
                2130903998,
                2130904040,
        };
        // 22 consecutive ids from 2130903122 through 2130903143, so position i holds 2130903122 +
        // i; for example, position 21 holds 2130903143.
        attrIds21 = new int[] {
                2130903122,
                2130903123,
                2130903124,
                2130903125,
                2130903126,
                2130903127,
                2130903128,
                2130903129,
                2130903130,
                2130903131,
                2130903132,
                2130903133,
                2130903134,
                2130903135,
                2130903136,
                2130903137,
                2130903138,
                2130903139,
                2130903140,
                2130903141,
                2130903142,
                2130903143,
        };
        // Nine ids. 16843065 is the only smaller value and takes position 0; 2130904267,
        // 2130904270 and 2130904272 take positions 6 to 8.
        attrIds22 = new int[] {
                16843065,
                2130903508,
                2130903574,
                2130903771,
                2130903951,
                2130903953,
                2130904267,
                2130904270,
                2130904272,
        };
        // Eleven ids. 2130903843, 2130903845 and 2130903846 at positions 8 to 10 also appear in
        // attrIds25 and attrIds70, and attrIds70 adds 2130903849 to them.
        attrIds23 = new int[] {
                2130903117,
                2130903409,
                2130903443,
                2130903444,
                2130903445,
                2130903446,
                2130903447,
                2130903511,
                2130903843,
                2130903845,
                2130903846,
        };
        // A one-entry array: its length is 1, so index 0 is the only position that does not throw.
        attrIds24 = new int[] {
                2130903587,
        };
        // 18 ids. Two smaller values come first (16843039 and 16843840), so 2130903117 is at
        // position 2. The block from 2130903150 to 2130903158 leaves out 2130903155, which makes
        // up attrIds140 on its own.
        attrIds25 = new int[] {
                16843039,
                16843840,
                2130903117,
                2130903150,
                2130903151,
                2130903152,
                2130903153,
                2130903154,
                2130903156,
                2130903157,
                2130903158,
                2130903495,
                2130903843,
                2130903845,
                2130903846,
                2130903849,
                2130903946,
                2130903949,
        };
        // One id, 2130903085; attrIds56 opens with the two ids just below it, 2130903083 and
        // 2130903084.
        attrIds26 = new int[] {
                2130903085,
        };
        // 13 ids. The tail (2130903322, 2130903323, 2130903325, 2130903326 and 2130903328) is a
        // subset of attrIds145, which also holds 2130903324 and 2130903327.
        attrIds27 = new int[] {
                16843071,
                16843072,
                2130903203,
                2130903204,
                2130903205,
                2130903207,
                2130903208,
                2130903209,
                2130903322,
                2130903323,
                2130903325,
                2130903326,
                2130903328,
        };
        // Ten consecutive ids, so position i holds 2130903211 + i, up to 2130903220 at position 9.
        attrIds28 = new int[] {
                2130903211,
                2130903212,
                2130903213,
                2130903214,
                2130903215,
                2130903216,
                2130903217,
                2130903218,
                2130903219,
                2130903220,
        };
        // 42 ids. Seven smaller values come first, which puts 2130903225 at position 7. It shares
        // 2130903225 and 2130903229 with attrIds93 and ends on 2130904163 and 2130904173.
        attrIds29 = new int[] {
                16842804,
                16842901,
                16842904,
                16842923,
                16843039,
                16843087,
                16843237,
                2130903225,
                2130903226,
                2130903229,
                2130903230,
                2130903232,
                2130903233,
                2130903234,
                2130903236,
                2130903237,
                2130903238,
                2130903239,
                2130903240,
                2130903241,
                2130903242,
                2130903247,
                2130903248,
                2130903249,
                2130903251,
                2130903269,
                2130903270,
                2130903271,
                2130903272,
                2130903273,
                2130903274,
                2130903275,
                2130903422,
                2130903509,
                2130903556,
                2130903560,
                2130903914,
                2130903946,
                2130903949,
                2130903958,
                2130904163,
                2130904173,
        };
        // Seven ids. 2130903943 at position 4 and 2130903965 at position 6 also appear in
        // attrIds90, which begins with 2130903223 rather than this array's first id, 2130903224.
        attrIds30 = new int[] {
                2130903224,
                2130903243,
                2130903244,
                2130903245,
                2130903943,
                2130903964,
                2130903965,
        };
        // Three ids. 2130903576 is absent; it is held by attrIds82, alongside 2130903572.
        attrIds31 = new int[] {
                2130903575,
                2130903577,
                2130903578,
        };
        // 18 ids. Compared with attrIds33, it holds 2130904047, which attrIds33 lacks, and lacks
        // 2130904016, 2130904051, 2130904052, 2130904054 and 2130904055; that gives 18 entries
        // against 22.
        attrIds32 = new int[] {
                2130903996,
                2130903998,
                2130904002,
                2130904003,
                2130904004,
                2130904005,
                2130904006,
                2130904007,
                2130904027,
                2130904041,
                2130904044,
                2130904045,
                2130904046,
                2130904047,
                2130904048,
                2130904049,
                2130904050,
                2130904053,
        };
        // 22 ids. Because 2130904016 sits at position 8, the ids from 2130904027 to 2130904046 are
        // one position later than in attrIds32 (2130904027 is at 9 here but at 8 there). With
        // 2130904047 absent here, 2130904048 lines up again at position 14 in both arrays.
        attrIds33 = new int[] {
                2130903996,
                2130903998,
                2130904002,
                2130904003,
                2130904004,
                2130904005,
                2130904006,
                2130904007,
                2130904016,
                2130904027,
                2130904041,
                2130904044,
                2130904045,
                2130904046,
                2130904048,
                2130904049,
                2130904050,
                2130904051,
                2130904052,
                2130904053,
                2130904054,
                2130904055,
        };
        // Two ids. 2130903266 falls numerically between them and sits at position 0 of attrIds35.
        attrIds34 = new int[] {
                2130903265,
                2130903268,
        };
        // Three ids. 2130903750 at position 1 is also the whole of attrIds126, so a change to that
        // id must be made in both arrays.
        attrIds35 = new int[] {
                2130903266,
                2130903750,
                2130903944,
        };
        // 20 ids. The run 2130903433 to 2130903439 fills positions 3 to 9, and the last id,
        // 2130904250, sits at position 19.
        attrIds36 = new int[] {
                2130903280,
                2130903281,
                2130903329,
                2130903433,
                2130903434,
                2130903435,
                2130903436,
                2130903437,
                2130903438,
                2130903439,
                2130903442,
                2130903491,
                2130903762,
                2130903933,
                2130903935,
                2130904071,
                2130904199,
                2130904201,
                2130904202,
                2130904250,
        };
        // Two consecutive ids, 2130903624 and 2130903625. The long consecutive run in attrIds41
        // starts just after them, at 2130903626.
        attrIds37 = new int[] {
                2130903624,
                2130903625,
        };
        // Three ids. 16843173 at position 0 is also the first id of attrIds67, and 16843551 at
        // position 1 begins the run that attrIds41, attrIds45 and attrIds46 share.
        attrIds38 = new int[] {
                16843173,
                16843551,
                2130903086,
        };
        // 34 ids from 2130904215 to 2130904249, with only 2130904236 absent. Positions 0 to 20
        // therefore hold 2130904215 + i, and from 2130904237 onward the offset grows by one.
        attrIds39 = new int[] {
                2130904215,
                2130904216,
                2130904217,
                2130904218,
                2130904219,
                2130904220,
                2130904221,
                2130904222,
                2130904223,
                2130904224,
                2130904225,
                2130904226,
                2130904227,
                2130904228,
                2130904229,
                2130904230,
                2130904231,
                2130904232,
                2130904233,
                2130904234,
                2130904235,
                2130904237,
                2130904238,
                2130904239,
                2130904240,
                2130904241,
                2130904242,
                2130904243,
                2130904244,
                2130904245,
                2130904246,
                2130904247,
                2130904248,
                2130904249,
        };
        // Four ids. 2130903201 at position 2 is also in attrIds94 and attrIds95, where it is
        // paired with 2130904306.
        attrIds40 = new int[] {
                16843015,
                2130903195,
                2130903201,
                2130903202,
        };
        // 124 ids, second in length only to attrIds18. The first 27 are the same smaller values in
        // the same order as in attrIds45, so position 26 holds 16843840 in both. The run from
        // 2130903626 steps over 2130903672, 2130903675 to 2130903677, 2130903685 and 2130903686,
        // so counting on consecutive values gives wrong positions.
        attrIds41 = new int[] {
                16842948,
                16842960,
                16842972,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843701,
                16843702,
                16843770,
                16843840,
                2130903090,
                2130903091,
                2130903145,
                2130903146,
                2130903147,
                2130903221,
                2130903311,
                2130903312,
                2130903390,
                2130903460,
                2130903461,
                2130903462,
                2130903463,
                2130903464,
                2130903465,
                2130903466,
                2130903467,
                2130903468,
                2130903469,
                2130903470,
                2130903471,
                2130903472,
                2130903474,
                2130903475,
                2130903476,
                2130903477,
                2130903478,
                2130903499,
                2130903626,
                2130903627,
                2130903628,
                2130903629,
                2130903630,
                2130903631,
                2130903632,
                2130903633,
                2130903634,
                2130903635,
                2130903636,
                2130903637,
                2130903638,
                2130903639,
                2130903640,
                2130903641,
                2130903642,
                2130903643,
                2130903644,
                2130903645,
                2130903646,
                2130903647,
                2130903648,
                2130903649,
                2130903650,
                2130903651,
                2130903652,
                2130903653,
                2130903654,
                2130903655,
                2130903656,
                2130903657,
                2130903658,
                2130903659,
                2130903660,
                2130903661,
                2130903662,
                2130903663,
                2130903664,
                2130903665,
                2130903666,
                2130903667,
                2130903668,
                2130903669,
                2130903670,
                2130903671,
                2130903673,
                2130903674,
                2130903678,
                2130903679,
                2130903680,
                2130903681,
                2130903682,
                2130903683,
                2130903684,
                2130903687,
                2130903699,
                2130903809,
                2130903810,
                2130903859,
                2130903869,
                2130903874,
                2130903889,
                2130903890,
                2130903891,
                2130904275,
                2130904277,
                2130904279,
                2130904317,
        };
        // 115 ids. Unlike attrIds41, it holds 16842965 to 16842969, 16843699 and 16843700, and it
        // has neither 16842960 nor the 16843551 to 16843560 run. Its 25 smaller values therefore
        // put the first larger id, 2130903145, at position 25.
        attrIds42 = new int[] {
                16842948,
                16842965,
                16842966,
                16842967,
                16842968,
                16842969,
                16842972,
                16842996,
                16842997,
                16842998,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843699,
                16843700,
                16843701,
                16843702,
                16843840,
                16844091,
                16844092,
                2130903145,
                2130903146,
                2130903147,
                2130903221,
                2130903254,
                2130903255,
                2130903256,
                2130903257,
                2130903258,
                2130903308,
                2130903311,
                2130903312,
                2130903460,
                2130903461,
                2130903462,
                2130903463,
                2130903464,
                2130903465,
                2130903466,
                2130903467,
                2130903468,
                2130903469,
                2130903470,
                2130903471,
                2130903472,
                2130903474,
                2130903475,
                2130903476,
                2130903477,
                2130903478,
                2130903499,
                2130903617,
                2130903626,
                2130903627,
                2130903628,
                2130903629,
                2130903630,
                2130903631,
                2130903632,
                2130903633,
                2130903634,
                2130903635,
                2130903636,
                2130903637,
                2130903638,
                2130903639,
                2130903640,
                2130903641,
                2130903642,
                2130903643,
                2130903644,
                2130903645,
                2130903646,
                2130903647,
                2130903648,
                2130903649,
                2130903650,
                2130903651,
                2130903652,
                2130903653,
                2130903654,
                2130903655,
                2130903656,
                2130903657,
                2130903658,
                2130903659,
                2130903660,
                2130903661,
                2130903662,
                2130903663,
                2130903664,
                2130903665,
                2130903666,
                2130903667,
                2130903668,
                2130903669,
                2130903670,
                2130903671,
                2130903673,
                2130903674,
                2130903678,
                2130903679,
                2130903680,
                2130903681,
                2130903682,
                2130903683,
                2130903684,
                2130903687,
                2130903692,
                2130903699,
        };
        // Four consecutive ids, so position i holds 2130903904 + i.
        attrIds43 = new int[] {
                2130903904,
                2130903905,
                2130903906,
                2130903907,
        };
        attrIds44 = new int[] {
                2130903314,
                2130903873,
        };
        // 108 ids sharing their first 27 with attrIds41. This array omits 2130903312 and
        // 2130903629 to 2130903631 and adds 2130903811, so from position 34 on the same id sits
        // elsewhere than in attrIds41: 2130903390 is at 34 here and 35 there.
        attrIds45 = new int[] {
                16842948,
                16842960,
                16842972,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843701,
                16843702,
                16843770,
                16843840,
                2130903090,
                2130903091,
                2130903145,
                2130903146,
                2130903147,
                2130903221,
                2130903311,
                2130903390,
                2130903460,
                2130903461,
                2130903462,
                2130903463,
                2130903464,
                2130903465,
                2130903466,
                2130903467,
                2130903468,
                2130903469,
                2130903470,
                2130903471,
                2130903472,
                2130903474,
                2130903475,
                2130903476,
                2130903477,
                2130903478,
                2130903499,
                2130903626,
                2130903627,
                2130903628,
                2130903632,
                2130903636,
                2130903637,
                2130903638,
                2130903641,
                2130903642,
                2130903643,
                2130903644,
                2130903645,
                2130903646,
                2130903647,
                2130903648,
                2130903649,
                2130903650,
                2130903651,
                2130903652,
                2130903655,
                2130903660,
                2130903661,
                2130903664,
                2130903665,
                2130903666,
                2130903667,
                2130903668,
                2130903669,
                2130903670,
                2130903671,
                2130903673,
                2130903674,
                2130903678,
                2130903679,
                2130903680,
                2130903681,
                2130903682,
                2130903683,
                2130903684,
                2130903687,
                2130903699,
                2130903809,
                2130903810,
                2130903811,
                2130903859,
                2130903869,
                2130903874,
                2130903889,
                2130903890,
                2130903891,
                2130904275,
                2130904277,
                2130904279,
                2130904317,
        };
        // 122 ids. 16843189 and 16843190 follow 16843072, so the 16843551 run starts at position
        // 15 here, against 13 in attrIds41.
        attrIds46 = new int[] {
                16842948,
                16842960,
                16842972,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843189,
                16843190,
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843701,
                16843702,
                16843770,
                16843840,
                2130903090,
                2130903091,
                2130903145,
                2130903146,
                2130903147,
                2130903221,
                2130903307,
                2130903311,
                2130903312,
                2130903372,
                2130903390,
                2130903460,
                2130903461,
                2130903462,
                2130903463,
                2130903464,
                2130903465,
                2130903466,
                2130903467,
                2130903468,
                2130903469,
                2130903470,
                2130903471,
                2130903472,
                2130903474,
                2130903475,
                2130903476,
                2130903477,
                2130903478,
                2130903499,
                2130903626,
                2130903627,
                2130903628,
                2130903629,
                2130903630,
                2130903631,
                2130903632,
                2130903633,
                2130903634,
                2130903635,
                2130903636,
                2130903637,
                2130903638,
                2130903639,
                2130903640,
                2130903641,
                2130903642,
                2130903643,
                2130903645,
                2130903646,
                2130903647,
                2130903648,
                2130903649,
                2130903650,
                2130903651,
                2130903652,
                2130903653,
                2130903654,
                2130903655,
                2130903656,
                2130903657,
                2130903658,
                2130903659,
                2130903660,
                2130903661,
                2130903662,
                2130903663,
                2130903664,
                2130903665,
                2130903666,
                2130903668,
                2130903669,
                2130903670,
                2130903671,
                2130903673,
                2130903674,
                2130903678,
                2130903679,
                2130903680,
                2130903681,
                2130903682,
                2130903683,
                2130903684,
                2130903687,
                2130903699,
                2130903809,
                2130903810,
                2130903859,
                2130903869,
                2130903874,
                2130903891,
                2130904277,
                2130904279,
        };
        attrIds47 = new int[] {
                2130903611,
                2130904069,
        };
        // Seven ids. 2130903672, 2130903685 and 2130903686 are values that the run in attrIds41
        // passes over, going from 2130903671 to 2130903673 and from 2130903684 to 2130903687.
        attrIds48 = new int[] {
                16842931,
                2130903621,
                2130903622,
                2130903623,
                2130903672,
                2130903685,
                2130903686,
        };
        // Eleven ids. The block from 2130903353 to 2130903362 leaves out 2130903359, which is at
        // position 9 of attrIds01.
        attrIds49 = new int[] {
                2130903099,
                2130903353,
                2130903354,
                2130903355,
                2130903356,
                2130903357,
                2130903358,
                2130903360,
                2130903361,
                2130903362,
                2130903769,
        };
        attrIds50 = new int[] {
                2130903830,
                2130903942,
        };
        attrIds51 = new int[] {
                2130903096,
                2130903097,
                2130903144,
                2130903283,
                2130903395,
                2130903494,
                2130903985,
                2130904180,
        };
        attrIds52 = new int[] {
                2130903896,
                2130904285,
        };
        // Six ids. 2130903509 and 2130903958 at positions 3 and 4 also appear in attrIds29 and
        // attrIds58.
        attrIds53 = new int[] {
                2130903279,
                2130903409,
                2130903440,
                2130903509,
                2130903958,
                2130903962,
        };
        // Two ids. The first, 2130903148, is also the whole of attrIds59, at position 0 in both.
        attrIds54 = new int[] {
                2130903148,
                2130903149,
        };
        attrIds55 = new int[] {
                2130903552,
                2130904311,
        };
        // Twelve ids. The runs 2130903381 to 2130903383 and 2130903954 to 2130903956 take
        // positions 2 to 4 and 9 to 11.
        attrIds56 = new int[] {
                2130903083,
                2130903084,
                2130903381,
                2130903382,
                2130903383,
                2130903457,
                2130903458,
                2130903608,
                2130903761,
                2130903954,
                2130903955,
                2130903956,
        };
        // Ten ids. Positions 1 to 3 hold 2130903675 to 2130903677, which the consecutive run in
        // attrIds41 leaves out.
        attrIds57 = new int[] {
                2130903620,
                2130903675,
                2130903676,
                2130903677,
                2130903688,
                2130903689,
                2130903690,
                2130903691,
                2130903693,
                2130903698,
        };
        // 17 ids, with one smaller value, 16842766, at position 0. The pair 2130903946 and
        // 2130903949 appears here as it does in attrIds25, attrIds169 and others.
        attrIds58 = new int[] {
                16842766,
                2130903117,
                2130903118,
                2130903165,
                2130903409,
                2130903422,
                2130903448,
                2130903449,
                2130903509,
                2130903553,
                2130903760,
                2130903883,
                2130903914,
                2130903946,
                2130903949,
                2130903958,
                2130904305,
        };
        // One id, equal to position 0 of attrIds54. The two arrays do not share storage, so a
        // change to that id must be written in both.
        attrIds59 = new int[] {
                2130903148,
        };
        attrIds60 = new int[] {
                2130903601,
                2130903704,
        };
        // Seven consecutive ids, so position i holds 2130903481 + i.
        attrIds61 = new int[] {
                2130903481,
                2130903482,
                2130903483,
                2130903484,
                2130903485,
                2130903486,
                2130903487,
        };
        // Ten ids. Five smaller values come first, so 2130903479 is at position 5, and the array
        // ends with 2130904284 at position 9.
        attrIds62 = new int[] {
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130903479,
                2130903488,
                2130903489,
                2130903490,
                2130904284,
        };
        attrIds63 = new int[] {
                16843017,
                16843264,
                2130903492,
        };
        // Three ids. Removing 16842960 from position 1 gives attrIds65, whose 16842961 therefore
        // sits at position 1 rather than 2.
        attrIds64 = new int[] {
                16842755,
                16842960,
                16842961,
        };
        attrIds65 = new int[] {
                16842755,
                16842961,
        };
        // Twelve ids, all smaller values. 16844048 to 16844051 fill positions 8 to 11, and the
        // next value, 16844052, is the second id of attrIds67.
        attrIds66 = new int[] {
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051,
        };
        attrIds67 = new int[] {
                16843173,
                16844052,
        };
        // 14 ids. The four consecutive ids 2130903568 to 2130903571 take positions 5 to 8, and
        // 2130904319 closes the array at position 13.
        attrIds68 = new int[] {
                2130903088,
                2130903160,
                2130903189,
                2130903330,
                2130903350,
                2130903568,
                2130903569,
                2130903570,
                2130903571,
                2130903841,
                2130903916,
                2130903917,
                2130903926,
                2130904319,
        };
        // Eight consecutive ids, so position 7 holds 2130903967 + 7 = 2130903974.
        attrIds69 = new int[] {
                2130903967,
                2130903968,
                2130903969,
                2130903970,
                2130903971,
                2130903972,
                2130903973,
                2130903974,
        };
        // Four ids. 2130903843, 2130903845 and 2130903846 also end attrIds23, and all four sit
        // inside attrIds25 at positions 12 to 15.
        attrIds70 = new int[] {
                2130903843,
                2130903845,
                2130903846,
                2130903849,
        };
        // 19 ids. The ten ids 16843551 to 16843560 fill positions 0 to 9, then come 16843770 and
        // 16843840, and the array ends with 2130904275, 2130904277 and 2130904279.
        attrIds71 = new int[] {
                16843551,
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
                2130903352,
                2130903493,
                2130903809,
                2130903811,
                2130904275,
                2130904277,
                2130904279,
        };
        // 21 ids sharing the first 16 with attrIds77; here they are followed by 2130904321 to
        // 2130904325. Position 16 therefore holds 2130904321 here and 2130904320 in attrIds77.
        attrIds72 = new int[] {
                16843551,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130903352,
                2130903493,
                2130903809,
                2130903811,
                2130904277,
                2130904279,
                2130904321,
                2130904322,
                2130904323,
                2130904324,
                2130904325,
        };
        // Empty, like attrIds04 above. Length is 0, so code must check the length before reading
        // index 0.
        attrIds73 = new int[]{};
        // Its own empty array: even though both have length 0, it is a different object from
        // attrIds73, so == between them is false.
        attrIds74 = new int[]{};
        attrIds75 = new int[]{};
        // Twelve ids. 2130903864 to 2130903867 are consecutive at positions 6 to 9, and the last
        // entry, 2130904277, also appears in attrIds71, attrIds72 and attrIds77.
        attrIds76 = new int[] {
                2130903352,
                2130903390,
                2130903493,
                2130903609,
                2130903811,
                2130903859,
                2130903864,
                2130903865,
                2130903866,
                2130903867,
                2130903966,
                2130904277,
        };
        // 21 ids, identical to attrIds72 up to position 15. After that come 2130904320 to
        // 2130904324, one lower than attrIds72 at each of positions 16 to 20.
        attrIds77 = new int[] {
                16843551,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130903352,
                2130903493,
                2130903809,
                2130903811,
                2130904277,
                2130904279,
                2130904320,
                2130904321,
                2130904322,
                2130904323,
                2130904324,
        };
        // 13 ids. It ends with two consecutive triples: 2130904281 to 2130904283 at positions 7 to
        // 9 and 2130904314 to 2130904316 at positions 10 to 12.
        attrIds78 = new int[] {
                2130903493,
                2130903811,
                2130903812,
                2130903813,
                2130903833,
                2130903835,
                2130903836,
                2130904281,
                2130904282,
                2130904283,
                2130904314,
                2130904315,
                2130904316,
        };
        // 76 ids, with nine smaller values first. After them, the run from 2130903626 follows
        // attrIds41 except that 2130903660 is absent, so 2130903661 comes straight after
        // 2130903659.
        attrIds79 = new int[] {
                16842948,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843701,
                16843702,
                2130903145,
                2130903146,
                2130903147,
                2130903221,
                2130903311,
                2130903312,
                2130903499,
                2130903626,
                2130903627,
                2130903628,
                2130903629,
                2130903630,
                2130903631,
                2130903632,
                2130903633,
                2130903634,
                2130903635,
                2130903636,
                2130903637,
                2130903638,
                2130903639,
                2130903640,
                2130903641,
                2130903642,
                2130903643,
                2130903644,
                2130903645,
                2130903646,
                2130903647,
                2130903648,
                2130903649,
                2130903650,
                2130903651,
                2130903652,
                2130903653,
                2130903654,
                2130903655,
                2130903656,
                2130903657,
                2130903658,
                2130903659,
                2130903661,
                2130903662,
                2130903663,
                2130903664,
                2130903665,
                2130903666,
                2130903667,
                2130903668,
                2130903669,
                2130903670,
                2130903671,
                2130903673,
                2130903674,
                2130903678,
                2130903679,
                2130903680,
                2130903681,
                2130903682,
                2130903683,
                2130903684,
                2130903687,
                2130903699,
                2130903759,
                2130903764,
                2130903770,
                2130903775,
        };
        // Nine ids. 16842927 is the smallest, at position 0, and 16842948, the first id of several
        // other arrays here, follows it at position 1.
        attrIds80 = new int[] {
                16842927,
                16842948,
                16843046,
                16843047,
                16843048,
                2130903379,
                2130903385,
                2130903766,
                2130903957,
        };
        // Four ids, all smaller values, ending with 16843137 at position 3. 16842931 at position 0
        // equals the single id of attrIds02.
        attrIds81 = new int[] {
                16842931,
                16842996,
                16842997,
                16843137,
        };
        attrIds82 = new int[] {
                2130903572,
                2130903576,
        };
        attrIds83 = new int[] {
                16843436,
                16843437,
        };
        attrIds84 = new int[] {
                2130903159,
                2130903412,
                2130903450,
                2130903721,
                2130903722,
        };
        // One id, 2130903726, one below 2130903727, the first id of attrIds87.
        attrIds85 = new int[] {
                2130903726,
        };
        // Four consecutive ids, 2130903110 to 2130903113. attrIds19 passes over this range, going
        // from 2130903109 straight to 2130903119.
        attrIds86 = new int[] {
                2130903110,
                2130903111,
                2130903112,
                2130903113,
        };
        // Five consecutive ids, so position 4 holds 2130903727 + 4 = 2130903731.
        attrIds87 = new int[] {
                2130903727,
                2130903728,
                2130903729,
                2130903730,
                2130903731,
        };
        // One id, 16843296, which also sits at position 2 of attrIds141.
        attrIds88 = new int[] {
                16843296,
        };
        // 21 ids. Six smaller values come first, so 2130903117 is at position 6, and 2130904072
        // and 2130904075 close this array just as they close attrIds93 and attrIds145.
        attrIds89 = new int[] {
                16842964,
                16843191,
                16843192,
                16843193,
                16843194,
                16843237,
                2130903117,
                2130903118,
                2130903338,
                2130903409,
                2130903555,
                2130903557,
                2130903558,
                2130903559,
                2130903561,
                2130903562,
                2130903914,
                2130903946,
                2130903949,
                2130904072,
                2130904075,
        };
        attrIds90 = new int[] {
                2130903223,
                2130903943,
                2130903965,
        };
        // Ten ids. 2130903363 to 2130903366 follow 16843277 at position 0, and the array ends with
        // 2130904356 to 2130904358; the next value, 2130904359, ends attrIds120.
        attrIds91 = new int[] {
                16843277,
                2130903363,
                2130903364,
                2130903365,
                2130903366,
                2130903829,
                2130903898,
                2130904356,
                2130904357,
                2130904358,
        };
        // Ten ids. 16843191 to 16843194 at positions 0 to 3 are the same four that fill positions
        // 1 to 4 of attrIds89.
        attrIds92 = new int[] {
                16843191,
                16843192,
                16843193,
                16843194,
                2130903585,
                2130903594,
                2130903595,
                2130903602,
                2130903603,
                2130903607,
        };
        // Twelve ids. 2130904066 at position 9 is the value that attrIds12 does not hold.
        attrIds93 = new int[] {
                16843237,
                2130903206,
                2130903225,
                2130903227,
                2130903228,
                2130903229,
                2130903914,
                2130903946,
                2130903949,
                2130904066,
                2130904072,
                2130904075,
        };
        // Same two ids as attrIds95, in the same order, so position 1 is 2130904306 in both;
        // attrIds162 holds that id alone.
        attrIds94 = new int[] {
                2130903201,
                2130904306,
        };
        attrIds95 = new int[] {
                2130903201,
                2130904306,
        };
        // The pair 2130903946 and 2130903949, which also appears in attrIds25, attrIds29,
        // attrIds58, attrIds89, attrIds93, attrIds117, attrIds145 and attrIds169. Here it is the
        // whole array, at positions 0 and 1.
        attrIds96 = new int[] {
                2130903946,
                2130903949,
        };
        // Three ids that differ from attrIds98 only at position 0: 16843958 here and 16842804
        // there. Positions 1 and 2 hold the same two ids in both.
        attrIds97 = new int[] {
                16843958,
                16844159,
                2130903703,
        };
        attrIds98 = new int[] {
                16842804,
                16844159,
                2130903703,
        };
        attrIds99 = new int[] {
                2130903267,
                2130903610,
        };
        // Three ids. 2130904200 at position 2 lies between 2130904199 and 2130904201, which appear
        // together in attrIds36.
        attrIds100 = new int[] {
                2130903824,
                2130904081,
                2130904200,
        };
        attrIds101 = new int[] {
                2130903765,
        };
        // Four consecutive ids, 2130903776 to 2130903779. The next value, 2130903780, opens
        // attrIds106.
        attrIds102 = new int[] {
                2130903776,
                2130903777,
                2130903778,
                2130903779,
        };
        // Six ids, all smaller values. 16843230 and 16843231 at positions 3 and 4 also appear in
        // attrIds104, which continues with 16843233 instead of 16843232.
        attrIds103 = new int[] {
                16842766,
                16842960,
                16843156,
                16843230,
                16843231,
                16843232,
        };
        // 23 ids with 13 smaller values first, so 2130903055 is at position 13; attrIds18 steps
        // over that id, from 2130903054 to 2130903056.
        attrIds104 = new int[] {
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
                2130903055,
                2130903075,
                2130903077,
                2130903087,
                2130903315,
                2130903561,
                2130903562,
                2130903832,
                2130903952,
                2130904256,
        };
        // Nine ids. 16843052 to 16843057 are consecutive at positions 1 to 6, after 16842926 at
        // position 0.
        attrIds105 = new int[] {
                16842926,
                16843052,
                16843053,
                16843054,
                16843055,
                16843056,
                16843057,
                2130903882,
                2130904078,
        };
        // Six consecutive ids, so position 5 holds 2130903780 + 5 = 2130903785.
        attrIds106 = new int[] {
                2130903780,
                2130903781,
                2130903782,
                2130903783,
                2130903784,
                2130903785,
        };
        // Ten ids. 2130903889 to 2130903891 at positions 6 to 8 form the triple that also appears
        // in attrIds41 and attrIds45.
        attrIds107 = new int[] {
                2130903090,
                2130903091,
                2130903390,
                2130903808,
                2130903810,
                2130903859,
                2130903889,
                2130903890,
                2130903891,
                2130904277,
        };
        // Eight consecutive ids from 2130903798, so position 7 holds 2130903805.
        attrIds108 = new int[] {
                2130903798,
                2130903799,
                2130903800,
                2130903801,
                2130903802,
                2130903803,
                2130903804,
                2130903805,
        };
        // Two ids. The two values between them, 2130903835 and 2130903836, are at positions 5 and
        // 6 of attrIds78.
        attrIds109 = new int[] {
                2130903834,
                2130903837,
        };
        // 25 ids. Nine smaller values come first, so 2130903162 is at position 9, followed later
        // by the runs 2130904155 to 2130904159 and 2130904168 to 2130904171.
        attrIds110 = new int[] {
                16842901,
                16842902,
                16842903,
                16842904,
                16842927,
                16843087,
                16843108,
                16843692,
                16844085,
                2130903162,
                2130903163,
                2130903931,
                2130904155,
                2130904156,
                2130904157,
                2130904158,
                2130904159,
                2130904168,
                2130904169,
                2130904170,
                2130904171,
                2130904174,
                2130904175,
                2130904176,
                2130904177,
        };
        attrIds111 = new int[] {
                2130903094,
                2130903351,
                2130903617,
                2130903786,
                2130903809,
                2130903959,
        };
        // Two ids. 2130903618 at position 1 also appears in attrIds175.
        attrIds112 = new int[] {
                2130903367,
                2130903618,
        };
        // Three consecutive ids, 2130904129 to 2130904131; attrIds17 and attrIds165 hold the next
        // value, 2130904132.
        attrIds113 = new int[] {
                2130904129,
                2130904130,
                2130904131,
        };
        // Six consecutive ids: position i holds 2130903816 + i, for i from 0 to 5.
        attrIds114 = new int[] {
                2130903816,
                2130903817,
                2130903818,
                2130903819,
                2130903820,
                2130903821,
        };
        // Eleven ids. It shares 2130903409, 2130903584, 2130903589, 2130903590, 2130903607 and
        // 2130903767 with attrIds117, though at different positions.
        attrIds115 = new int[] {
                2130903117,
                2130903409,
                2130903584,
                2130903589,
                2130903590,
                2130903593,
                2130903605,
                2130903606,
                2130903607,
                2130903614,
                2130903767,
        };
        // Two ids. 2130903502 also appears in attrIds117 at position 4.
        attrIds116 = new int[] {
                2130903502,
                2130903768,
        };
        // 23 ids with three smaller values first. The run 2130903594 to 2130903600 takes positions
        // 11 to 17, and attrIds92 holds 2130903594 and 2130903595 too.
        attrIds117 = new int[] {
                16842964,
                16842973,
                16843039,
                2130903409,
                2130903502,
                2130903584,
                2130903586,
                2130903588,
                2130903589,
                2130903590,
                2130903591,
                2130903594,
                2130903595,
                2130903596,
                2130903597,
                2130903598,
                2130903599,
                2130903600,
                2130903604,
                2130903607,
                2130903767,
                2130903946,
                2130903949,
        };
        attrIds118 = new int[] {
                2130903261,
                2130904128,
        };
        // 19 ids. 2130903989 to 2130903993 fill positions 11 to 15, and 2130904263 to 2130904265
        // fill positions 16 to 18.
        attrIds119 = new int[] {
                2130903100,
                2130903387,
                2130903388,
                2130903389,
                2130903702,
                2130903755,
                2130903763,
                2130903814,
                2130903828,
                2130903839,
                2130903915,
                2130903989,
                2130903990,
                2130903991,
                2130903992,
                2130903993,
                2130904263,
                2130904264,
                2130904265,
        };
        // Six ids. 2130904359, at position 5, is the largest value in this class; it is still
        // below the int limit of 2147483647, so it compiles as a plain int literal.
        attrIds120 = new int[] {
                2130903098,
                2130903850,
                2130903894,
                2130903994,
                2130904196,
                2130904359,
        };
        attrIds121 = new int[] {
                2130904077,
        };
        attrIds122 = new int[] {
                2130903886,
                2130903887,
                2130903888,
        };
        // Three ids. 16843126 at position 0 is also the second id of attrIds155.
        attrIds123 = new int[] {
                16843126,
                16843465,
                2130903840,
        };
        attrIds124 = new int[] {
                2130904063,
        };
        // Five ids, each of which also appears in attrIds41; for example, 2130904317 is the last
        // id of both.
        attrIds125 = new int[] {
                16842972,
                16843551,
                2130903660,
                2130903809,
                2130904317,
        };
        // One id, equal to position 1 of attrIds35.
        attrIds126 = new int[] {
                2130903750,
        };
        attrIds127 = new int[] {
                2130903772,
                2130904307,
        };
        attrIds128 = new int[] {
                2130903902,
                2130903903,
        };
        attrIds129 = new int[] {
                2130903842,
                2130903848,
        };
        // Twelve ids. Three smaller values come first, then 2130903451 to 2130903455 at positions
        // 3 to 7.
        attrIds130 = new int[] {
                16842948,
                16842987,
                16842993,
                2130903451,
                2130903452,
                2130903453,
                2130903454,
                2130903455,
                2130903619,
                2130903913,
                2130903984,
                2130904056,
        };
        // First of seven arrays, attrIds131 to attrIds137, built with the same ten ids in the same
        // order. Each line creates its own array, so changing an element here leaves the other six
        // untouched.
        attrIds131 = new int[] {
                2130903263,
                2130903264,
                2130903918,
                2130903919,
                2130903920,
                2130903921,
                2130903922,
                2130903923,
                2130903924,
                2130903925,
        };
        // Positions 2 to 9 hold the consecutive ids 2130903918 to 2130903925, so position i holds
        // 2130903916 + i; this is true of all seven matching arrays.
        attrIds132 = new int[] {
                2130903263,
                2130903264,
                2130903918,
                2130903919,
                2130903920,
                2130903921,
                2130903922,
                2130903923,
                2130903924,
                2130903925,
        };
        attrIds133 = new int[] {
                2130903263,
                2130903264,
                2130903918,
                2130903919,
                2130903920,
                2130903921,
                2130903922,
                2130903923,
                2130903924,
                2130903925,
        };
        attrIds134 = new int[] {
                2130903263,
                2130903264,
                2130903918,
                2130903919,
                2130903920,
                2130903921,
                2130903922,
                2130903923,
                2130903924,
                2130903925,
        };
        attrIds135 = new int[] {
                2130903263,
                2130903264,
                2130903918,
                2130903919,
                2130903920,
                2130903921,
                2130903922,
                2130903923,
                2130903924,
                2130903925,
        };
        attrIds136 = new int[] {
                2130903263,
                2130903264,
                2130903918,
                2130903919,
                2130903920,
                2130903921,
                2130903922,
                2130903923,
                2130903924,
                2130903925,
        };
        // Last of the seven matching arrays; position 9 holds 2130903925 in each of them.
        attrIds137 = new int[] {
                2130903263,
                2130903264,
                2130903918,
                2130903919,
                2130903920,
                2130903921,
                2130903922,
                2130903923,
                2130903924,
                2130903925,
        };
        attrIds138 = new int[] {
                2130903580,
        };
        // Four consecutive ids from 2130903927; attrIds110 holds 2130903931, just after them.
        attrIds139 = new int[] {
                2130903927,
                2130903928,
                2130903929,
                2130903930,
        };
        // One id, 2130903155, the value absent from the 2130903150 to 2130903158 run in attrIds25.
        attrIds140 = new int[] {
                2130903155,
        };
        // 17 ids. Four smaller values come first, ending with 16843364 at position 3, and
        // 2130904318 closes the array at position 16.
        attrIds141 = new int[] {
                16842970,
                16843039,
                16843296,
                16843364,
                2130903269,
                2130903306,
                2130903368,
                2130903496,
                2130903563,
                2130903616,
                2130903892,
                2130903893,
                2130903936,
                2130903937,
                2130904079,
                2130904088,
                2130904318,
        };
        // 26 ids. It starts with 2130904212 to 2130904214, below the first id of attrIds39 and
        // attrIds149, and it does not hold 2130904218 to 2130904222, which attrIds39 holds.
        attrIds142 = new int[] {
                2130904212,
                2130904213,
                2130904214,
                2130904215,
                2130904216,
                2130904217,
                2130904223,
                2130904224,
                2130904225,
                2130904226,
                2130904227,
                2130904229,
                2130904230,
                2130904231,
                2130904232,
                2130904233,
                2130904237,
                2130904238,
                2130904239,
                2130904240,
                2130904241,
                2130904242,
                2130904243,
                2130904244,
                2130904245,
                2130904246,
        };
        // 34 ids. After 2130903262 at position 0 comes an unbroken run from 2130903516 to
        // 2130903548, so position i, for i from 1 to 33, holds 2130903515 + i.
        attrIds143 = new int[] {
                2130903262,
                2130903516,
                2130903517,
                2130903518,
                2130903519,
                2130903520,
                2130903521,
                2130903522,
                2130903523,
                2130903524,
                2130903525,
                2130903526,
                2130903527,
                2130903528,
                2130903529,
                2130903530,
                2130903531,
                2130903532,
                2130903533,
                2130903534,
                2130903535,
                2130903536,
                2130903537,
                2130903538,
                2130903539,
                2130903540,
                2130903541,
                2130903542,
                2130903543,
                2130903544,
                2130903545,
                2130903546,
                2130903547,
                2130903548,
        };
        // Ten ids spanning 2130903333 to 2130903343 with 2130903338 absent; attrIds89 holds that
        // id.
        attrIds144 = new int[] {
                2130903333,
                2130903334,
                2130903335,
                2130903336,
                2130903337,
                2130903339,
                2130903340,
                2130903341,
                2130903342,
                2130903343,
        };
        // Eleven ids. 2130903322 to 2130903328 fill positions 0 to 6 without a gap, and attrIds27
        // holds five of those seven.
        attrIds145 = new int[] {
                2130903322,
                2130903323,
                2130903324,
                2130903325,
                2130903326,
                2130903327,
                2130903328,
                2130903946,
                2130903949,
                2130904072,
                2130904075,
        };
        attrIds146 = new int[] {
                2130903259,
                2130903861,
                2130903862,
                2130903863,
                2130904309,
        };
        // Five consecutive ids, so position 4 holds 2130903976 + 4 = 2130903980.
        attrIds147 = new int[] {
                2130903976,
                2130903977,
                2130903978,
                2130903979,
                2130903980,
        };
        // 22 ids with five smaller values first. The tail from 2130904267 to 2130904271 leaves out
        // 2130904270, which attrIds22 holds at position 7.
        attrIds148 = new int[] {
                16842766,
                16842788,
                16843078,
                16843486,
                16843487,
                2130903500,
                2130903501,
                2130903612,
                2130903613,
                2130904181,
                2130904182,
                2130904183,
                2130904184,
                2130904185,
                2130904189,
                2130904190,
                2130904191,
                2130904195,
                2130904267,
                2130904268,
                2130904269,
                2130904271,
        };
        // 27 ids. After 2130904217 it jumps to 2130904226, so 2130904226 is at position 3, and
        // unlike attrIds39 it includes 2130904236.
        attrIds149 = new int[] {
                2130904215,
                2130904216,
                2130904217,
                2130904226,
                2130904227,
                2130904228,
                2130904229,
                2130904230,
                2130904231,
                2130904232,
                2130904233,
                2130904234,
                2130904235,
                2130904236,
                2130904237,
                2130904238,
                2130904239,
                2130904240,
                2130904241,
                2130904242,
                2130904243,
                2130904244,
                2130904245,
                2130904246,
                2130904247,
                2130904248,
                2130904249,
        };
        // 37 ids. Two smaller values come first, so 2130903996 is at position 2. Values absent
        // from its range, such as 2130904002 to 2130904007, 2130904016 and 2130904027, are held by
        // attrIds32 or attrIds33, and 2130904040 is held by attrIds20.
        attrIds150 = new int[] {
                16842986,
                16842987,
                2130903996,
                2130903999,
                2130904000,
                2130904001,
                2130904008,
                2130904009,
                2130904010,
                2130904011,
                2130904012,
                2130904013,
                2130904014,
                2130904017,
                2130904018,
                2130904019,
                2130904020,
                2130904021,
                2130904022,
                2130904023,
                2130904024,
                2130904025,
                2130904026,
                2130904028,
                2130904029,
                2130904030,
                2130904031,
                2130904032,
                2130904033,
                2130904034,
                2130904035,
                2130904036,
                2130904037,
                2130904038,
                2130904039,
                2130904041,
                2130904042,
        };
        attrIds151 = new int[] {
                2130903696,
                2130903697,
        };
        // Three consecutive ids, 2130903981 to 2130903983, continuing just after attrIds147 ends
        // at 2130903980.
        attrIds152 = new int[] {
                2130903981,
                2130903982,
                2130903983,
        };
        // Eight ids. 16843039 at position 0 is the only smaller value, and 2130903117, 2130903118
        // and 2130903409 also appear together in attrIds58.
        attrIds153 = new int[] {
                16843039,
                2130903076,
                2130903092,
                2130903114,
                2130903117,
                2130903118,
                2130903409,
                2130903756,
        };
        // Ten ids. 2130904122 to 2130904127 fill positions 3 to 8, and 2130904120 at position 2 is
        // one below 2130904121, the last id of attrIds164.
        attrIds154 = new int[] {
                2130903380,
                2130904096,
                2130904120,
                2130904122,
                2130904123,
                2130904124,
                2130904125,
                2130904126,
                2130904127,
                2130904303,
        };
        // Five ids. 2130903877 at position 4 also appears in attrIds01 and attrIds172.
        attrIds155 = new int[] {
                16842930,
                16843126,
                16843131,
                16843362,
                2130903877,
        };
        // Two ids. 2130903313 also begins attrIds176.
        attrIds156 = new int[] {
                16842960,
                2130903313,
        };
        // Same six values as attrIds08, in the same order; a change meant for both must be written
        // in both places.
        attrIds157 = new int[] {
                16843036,
                16843156,
                16843157,
                16843158,
                16843532,
                16843533,
        };
        attrIds158 = new int[] {
                16843161,
        };
        attrIds159 = new int[] {
                2130903369,
        };
        // Three ids. 2130904075, which falls between them, appears in attrIds89, attrIds93 and
        // attrIds145.
        attrIds160 = new int[] {
                2130904073,
                2130904074,
                2130904076,
        };
        // 14 ids. Three smaller values come first; positions 5 to 7 hold 2130904089, 2130904090
        // and 2130904092, around the 2130904091 that attrIds18 holds.
        attrIds161 = new int[] {
                16843044,
                16843045,
                16843074,
                2130903960,
                2130903988,
                2130904089,
                2130904090,
                2130904092,
                2130904186,
                2130904187,
                2130904188,
                2130904266,
                2130904273,
                2130904274,
        };
        attrIds162 = new int[] {
                2130904306,
        };
        // Three ids, all smaller values. 16842994 at position 1 also begins attrIds07.
        attrIds163 = new int[] {
                16842754,
                16842994,
                16843087,
        };
        // 26 ids spanning 2130904093 to 2130904121, without 2130904096, 2130904117 or 2130904120.
        // The offset therefore shifts after position 2: position 3 holds 2130904097.
        attrIds164 = new int[] {
                2130904093,
                2130904094,
                2130904095,
                2130904097,
                2130904098,
                2130904099,
                2130904100,
                2130904101,
                2130904102,
                2130904103,
                2130904104,
                2130904105,
                2130904106,
                2130904107,
                2130904108,
                2130904109,
                2130904110,
                2130904111,
                2130904112,
                2130904113,
                2130904114,
                2130904115,
                2130904116,
                2130904118,
                2130904119,
                2130904121,
        };
        // 16 ids. Twelve smaller values come first, so 2130903480 is at position 12, and all four
        // larger ids here also appear in attrIds17.
        attrIds165 = new int[] {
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
                2130903480,
                2130903489,
                2130904132,
                2130904167,
        };
        // Seven ids. 2130903964 at position 4 also appears in attrIds30.
        attrIds166 = new int[] {
                2130903089,
                2130903377,
                2130903498,
                2130903581,
                2130903964,
                2130904160,
                2130904172,
        };
        // 14 ids. Nine smaller values come first, then 2130903162 and 2130903163 at positions 9
        // and 10, the same pair that follows the smaller values in attrIds110.
        attrIds167 = new int[] {
                16842901,
                16842902,
                16842903,
                16843087,
                16843105,
                16843106,
                16843107,
                16843108,
                16843692,
                2130903162,
                2130903163,
                2130904164,
                2130904168,
                2130904169,
        };
        // One id, 2130904165, which lies between 2130904164 of attrIds167 and 2130904167 of
        // attrIds17.
        attrIds168 = new int[] {
                2130904165,
        };
        // 65 ids. Five smaller values come first, so the run 2130903178 to 2130903188 fills
        // positions 5 to 15.
        attrIds169 = new int[] {
                16842766,
                16842906,
                16843039,
                16843071,
                16843088,
                2130903178,
                2130903179,
                2130903180,
                2130903181,
                2130903182,
                2130903183,
                2130903184,
                2130903185,
                2130903186,
                2130903187,
                2130903188,
                2130903344,
                2130903345,
                2130903346,
                2130903347,
                2130903348,
                2130903349,
                2130903414,
                2130903415,
                2130903416,
                2130903417,
                2130903418,
                2130903419,
                2130903423,
                2130903424,
                2130903425,
                2130903426,
                2130903427,
                2130903428,
                2130903429,
                2130903432,
                2130903504,
                2130903505,
                2130903506,
                2130903507,
                2130903512,
                2130903513,
                2130903514,
                2130903515,
                2130903854,
                2130903855,
                2130903856,
                2130903857,
                2130903858,
                2130903870,
                2130903871,
                2130903872,
                2130903879,
                2130903880,
                2130903881,
                2130903946,
                2130903949,
                2130904058,
                2130904059,
                2130904060,
                2130904061,
                2130904062,
                2130904085,
                2130904086,
                2130904087,
        };
        attrIds170 = new int[] {
                2130903400,
                2130903401,
        };
        // Three ids. 2130903420 and 2130903421 are values that the run in attrIds169 passes over,
        // along with 2130903422, on its way from 2130903419 to 2130903423.
        attrIds171 = new int[] {
                16842804,
                2130903420,
                2130903421,
        };
        // 30 ids. The consecutive run 2130903316 to 2130903321 also appears in attrIds01, and
        // 2130904203 to 2130904210 fill the last eight positions, 22 to 29.
        attrIds172 = new int[] {
                16842927,
                16843072,
                2130903196,
                2130903277,
                2130903278,
                2130903316,
                2130903317,
                2130903318,
                2130903319,
                2130903320,
                2130903321,
                2130903723,
                2130903724,
                2130903757,
                2130903767,
                2130903822,
                2130903823,
                2130903877,
                2130904080,
                2130904082,
                2130904083,
                2130904199,
                2130904203,
                2130904204,
                2130904205,
                2130904206,
                2130904207,
                2130904208,
                2130904209,
                2130904210,
        };
        // Seven ids. Six smaller values come first, so the only larger id, 2130903117, is at
        // position 6, the last index.
        attrIds173 = new int[] {
                16842804,
                16842965,
                16842998,
                16843071,
                16843072,
                16843087,
                2130903117,
        };
        // Twelve ids. 16843552 to 16843560 fill positions 0 to 8, without the 16843551 that leads
        // attrIds71.
        attrIds174 = new int[] {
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
                2130904275,
        };
        // Eleven ids. 2130904276 at position 9 also appears in attrIds181, which shares 16842960,
        // 2130903405, 2130903806 and 2130903859 with this array as well.
        attrIds175 = new int[] {
                16842960,
                2130903107,
                2130903309,
                2130903310,
                2130903405,
                2130903618,
                2130903806,
                2130903859,
                2130904057,
                2130904276,
                2130904278,
        };
        // Five ids. 2130903909 to 2130903912 are consecutive at positions 1 to 4.
        attrIds176 = new int[] {
                2130903313,
                2130903909,
                2130903910,
                2130903911,
                2130903912,
        };
        // Five ids. 16842752 at position 0 is the smallest value in this class.
        attrIds177 = new int[] {
                16842752,
                16842970,
                2130903844,
                2130903847,
                2130904178,
        };
        // Three ids: 16842964, then 2130903117 and 2130903118, the pair also found in attrIds58,
        // attrIds89 and attrIds153.
        attrIds178 = new int[] {
                16842964,
                2130903117,
                2130903118,
        };
        // One id, 16842948, which is the first entry of attrIds41, attrIds42, attrIds45, attrIds46
        // and attrIds79.
        attrIds179 = new int[] {
                16842948,
        };
        attrIds180 = new int[] {
                16842960,
                16842994,
                16842995,
        };
        // 15 ids. 16842960 comes first, and 2130903040 at position 1 is the smallest of the larger
        // values in this class.
        attrIds181 = new int[] {
                16842960,
                2130903040,
                2130903041,
                2130903260,
                2130903405,
                2130903565,
                2130903566,
                2130903806,
                2130903811,
                2130903838,
                2130903859,
                2130903945,
                2130904276,
                2130904304,
                2130904313,
        };
        // Ten consecutive ids, so position i holds 2130904346 + i; attrIds91 continues from
        // 2130904356.
        attrIds182 = new int[] {
                2130904346,
                2130904347,
                2130904348,
                2130904349,
                2130904350,
                2130904351,
                2130904352,
                2130904353,
                2130904354,
                2130904355,
        };
        // 17 ids. 2130904257 to 2130904262 fill the last six positions, 11 to 16.
        attrIds183 = new int[] {
                2130903161,
                2130903164,
                2130903166,
                2130903169,
                2130903170,
                2130903171,
                2130903173,
                2130903174,
                2130903175,
                2130903897,
                2130903932,
                2130904257,
                2130904258,
                2130904259,
                2130904260,
                2130904261,
                2130904262,
        };
        // One id, 2130903308, which also appears in attrIds42.
        attrIds184 = new int[] {
                2130903308,
        };
        // Seven consecutive ids, 2130904326 to 2130904332; attrIds18 holds the next run,
        // 2130904333 to 2130904342.
        attrIds185 = new int[] {
                2130904326,
                2130904327,
                2130904328,
                2130904329,
                2130904330,
                2130904331,
                2130904332,
        };
        // Three consecutive ids, 2130904287 to 2130904289; attrIds187 picks up at 2130904290.
        attrIds186 = new int[] {
                2130904287,
                2130904288,
                2130904289,
        };
        // 13 consecutive ids from 2130904290, so position 12 holds 2130904302.
        attrIds187 = new int[] {
                2130904290,
                2130904291,
                2130904292,
                2130904293,
                2130904294,
                2130904295,
                2130904296,
                2130904297,
                2130904298,
                2130904299,
                2130904300,
                2130904301,
                2130904302,
        };
        // The last assignment in the block: twelve ids ending with 2130904343 to 2130904345, just
        // below the 2130904346 that opens attrIds182. After this line every field holds its array.
        attrIds188 = new int[] {
                2130903305,
                2130903373,
                2130903497,
                2130903554,
                2130903564,
                2130903725,
                2130903773,
                2130904286,
                2130904308,
                2130904343,
                2130904344,
                2130904345,
        };
    }
}
