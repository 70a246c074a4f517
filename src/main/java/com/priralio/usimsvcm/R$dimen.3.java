package com.priralio.usimsvcm;

// This is an excerpt of the R$dimen class. It holds dimension resource ID constants and uses no other members.
public final class R$dimen {
    /**
     * Each value packs three fields the Android resource table reads: the top byte is the package
     * (0x7f), the next byte is the type (0x0b here for every dimen), and the low 16 bits are the
     * entry index. A lookup such as Resources.getDimensionPixelSize(id) resolves the ID against
     * the app's compiled resource table. Changing a number here without changing that table makes
     * the lookup return a different entry or throw Resources.NotFoundException.
     */
    public static final int x2 = 0x7f0b0004 /* Res_value: class R.dimen */;

    /**
     * Step check: x3 has entry 0x0006 = 6 = 2 * 3, one step of 2 after x2.
     */
    public static final int x3 = 0x7f0b0006 /* Res_value: class R.dimen */;

    public static final int x4 = 0x7f0b0008 /* Res_value: class R.dimen */;

    public static final int x5 = 0x7f0b000a /* Res_value: class R.dimen */;

    public static final int x6 = 0x7f0b000c /* Res_value: class R.dimen */;

    public static final int x7 = 0x7f0b000e /* Res_value: class R.dimen */;

    /**
     * Worked example: x20 has entry 0x0028 = 40 = 2 * 20. The rule holds across the jump in names
     * from x7 to x20, so entries follow the name and not the line order.
     */
    public static final int x20 = 0x7f0b0028 /* Res_value: class R.dimen */;

    public static final int x21 = 0x7f0b002a /* Res_value: class R.dimen */;

    public static final int x22 = 0x7f0b002c /* Res_value: class R.dimen */;

    public static final int x23 = 0x7f0b002e /* Res_value: class R.dimen */;

    public static final int x24 = 0x7f0b0030 /* Res_value: class R.dimen */;

    public static final int x25 = 0x7f0b0032 /* Res_value: class R.dimen */;

    public static final int x26 = 0x7f0b0034 /* Res_value: class R.dimen */;

    public static final int x27 = 0x7f0b0036 /* Res_value: class R.dimen */;

    public static final int x28 = 0x7f0b0038 /* Res_value: class R.dimen */;

    public static final int x29 = 0x7f0b003a /* Res_value: class R.dimen */;

    /**
     * Worked example: x30 has entry 0x003c = 60 = 2 * 30.
     */
    public static final int x30 = 0x7f0b003c /* Res_value: class R.dimen */;

    public static final int x31 = 0x7f0b003e /* Res_value: class R.dimen */;

    public static final int x32 = 0x7f0b0040 /* Res_value: class R.dimen */;

    public static final int x33 = 0x7f0b0042 /* Res_value: class R.dimen */;

    public static final int x34 = 0x7f0b0044 /* Res_value: class R.dimen */;

    public static final int x35 = 0x7f0b0046 /* Res_value: class R.dimen */;

    public static final int x36 = 0x7f0b0048 /* Res_value: class R.dimen */;

    public static final int x37 = 0x7f0b004a /* Res_value: class R.dimen */;

    public static final int x38 = 0x7f0b004c /* Res_value: class R.dimen */;

    public static final int x39 = 0x7f0b004e /* Res_value: class R.dimen */;

    /**
     * Worked example: x40 has entry 0x0050 = 80 = 2 * 40.
     */
    public static final int x40 = 0x7f0b0050 /* Res_value: class R.dimen */;

    public static final int x41 = 0x7f0b0052 /* Res_value: class R.dimen */;

    public static final int x42 = 0x7f0b0054 /* Res_value: class R.dimen */;

    public static final int x43 = 0x7f0b0056 /* Res_value: class R.dimen */;

    public static final int x44 = 0x7f0b0058 /* Res_value: class R.dimen */;

    public static final int x45 = 0x7f0b005a /* Res_value: class R.dimen */;

    public static final int x46 = 0x7f0b005c /* Res_value: class R.dimen */;

    public static final int x47 = 0x7f0b005e /* Res_value: class R.dimen */;

    public static final int x48 = 0x7f0b0060 /* Res_value: class R.dimen */;

    public static final int x49 = 0x7f0b0062 /* Res_value: class R.dimen */;

    /**
     * Worked example: x50 has entry 0x0064 = 100 = 2 * 50.
     */
    public static final int x50 = 0x7f0b0064 /* Res_value: class R.dimen */;

    public static final int x51 = 0x7f0b0066 /* Res_value: class R.dimen */;

    public static final int x52 = 0x7f0b0068 /* Res_value: class R.dimen */;

    public static final int x53 = 0x7f0b006a /* Res_value: class R.dimen */;

    public static final int x54 = 0x7f0b006c /* Res_value: class R.dimen */;

    public static final int x55 = 0x7f0b006e /* Res_value: class R.dimen */;

    public static final int x56 = 0x7f0b0070 /* Res_value: class R.dimen */;

    public static final int x57 = 0x7f0b0072 /* Res_value: class R.dimen */;

    public static final int x58 = 0x7f0b0074 /* Res_value: class R.dimen */;

    public static final int x59 = 0x7f0b0076 /* Res_value: class R.dimen */;

    public static final int x60 = 0x7f0b0078 /* Res_value: class R.dimen */;

    public static final int x61 = 0x7f0b007a /* Res_value: class R.dimen */;

    public static final int x62 = 0x7f0b007c /* Res_value: class R.dimen */;

    public static final int x63 = 0x7f0b007e /* Res_value: class R.dimen */;

    /**
     * Worked example: x64 has entry 0x0080 = 128 = 2 * 64. This is where the entry first needs the
     * eighth bit of the low 16-bit field.
     */
    public static final int x64 = 0x7f0b0080 /* Res_value: class R.dimen */;

    public static final int x65 = 0x7f0b0082 /* Res_value: class R.dimen */;

    public static final int x66 = 0x7f0b0084 /* Res_value: class R.dimen */;

    public static final int x67 = 0x7f0b0086 /* Res_value: class R.dimen */;

    public static final int x68 = 0x7f0b0088 /* Res_value: class R.dimen */;

    public static final int x69 = 0x7f0b008a /* Res_value: class R.dimen */;

    /**
     * Worked example: x70 has entry 0x008c = 140 = 2 * 70.
     */
    public static final int x70 = 0x7f0b008c /* Res_value: class R.dimen */;

    /**
     * Worked example: x191 has entry 0x017e = 382 = 2 * 191. After the jump in names from x70, the
     * entry still comes straight from the name.
     */
    public static final int x191 = 0x7f0b017e /* Res_value: class R.dimen */;

    public static final int x192 = 0x7f0b0180 /* Res_value: class R.dimen */;

    public static final int x193 = 0x7f0b0182 /* Res_value: class R.dimen */;

    public static final int x194 = 0x7f0b0184 /* Res_value: class R.dimen */;

    public static final int x195 = 0x7f0b0186 /* Res_value: class R.dimen */;

    public static final int x196 = 0x7f0b0188 /* Res_value: class R.dimen */;

    public static final int x197 = 0x7f0b018a /* Res_value: class R.dimen */;

    public static final int x198 = 0x7f0b018c /* Res_value: class R.dimen */;

    public static final int x199 = 0x7f0b018e /* Res_value: class R.dimen */;

    /**
     * Worked example: x200 has entry 0x0190 = 400 = 2 * 200.
     */
    public static final int x200 = 0x7f0b0190 /* Res_value: class R.dimen */;

    public static final int x201 = 0x7f0b0192 /* Res_value: class R.dimen */;

    public static final int x202 = 0x7f0b0194 /* Res_value: class R.dimen */;

    public static final int x203 = 0x7f0b0196 /* Res_value: class R.dimen */;

    public static final int x204 = 0x7f0b0198 /* Res_value: class R.dimen */;

    public static final int x205 = 0x7f0b019a /* Res_value: class R.dimen */;

    public static final int x206 = 0x7f0b019c /* Res_value: class R.dimen */;

    public static final int x207 = 0x7f0b019e /* Res_value: class R.dimen */;

    public static final int x208 = 0x7f0b01a0 /* Res_value: class R.dimen */;

    public static final int x209 = 0x7f0b01a2 /* Res_value: class R.dimen */;

    public static final int x210 = 0x7f0b01a4 /* Res_value: class R.dimen */;

    public static final int x211 = 0x7f0b01a6 /* Res_value: class R.dimen */;

    public static final int x212 = 0x7f0b01a8 /* Res_value: class R.dimen */;

    public static final int x213 = 0x7f0b01aa /* Res_value: class R.dimen */;

    public static final int x214 = 0x7f0b01ac /* Res_value: class R.dimen */;

    public static final int x215 = 0x7f0b01ae /* Res_value: class R.dimen */;

    public static final int x216 = 0x7f0b01b0 /* Res_value: class R.dimen */;

    public static final int x217 = 0x7f0b01b2 /* Res_value: class R.dimen */;

    public static final int x218 = 0x7f0b01b4 /* Res_value: class R.dimen */;

    public static final int x219 = 0x7f0b01b6 /* Res_value: class R.dimen */;

    public static final int x220 = 0x7f0b01b8 /* Res_value: class R.dimen */;

    public static final int x221 = 0x7f0b01ba /* Res_value: class R.dimen */;

    public static final int x222 = 0x7f0b01bc /* Res_value: class R.dimen */;

    public static final int x223 = 0x7f0b01be /* Res_value: class R.dimen */;

    public static final int x224 = 0x7f0b01c0 /* Res_value: class R.dimen */;

    public static final int x225 = 0x7f0b01c2 /* Res_value: class R.dimen */;

    public static final int x226 = 0x7f0b01c4 /* Res_value: class R.dimen */;

    public static final int x227 = 0x7f0b01c6 /* Res_value: class R.dimen */;

    public static final int x228 = 0x7f0b01c8 /* Res_value: class R.dimen */;

    public static final int x229 = 0x7f0b01ca /* Res_value: class R.dimen */;

    public static final int x230 = 0x7f0b01cc /* Res_value: class R.dimen */;

    public static final int x231 = 0x7f0b01ce /* Res_value: class R.dimen */;

    public static final int x232 = 0x7f0b01d0 /* Res_value: class R.dimen */;

    public static final int x233 = 0x7f0b01d2 /* Res_value: class R.dimen */;

    public static final int x234 = 0x7f0b01d4 /* Res_value: class R.dimen */;

    public static final int x235 = 0x7f0b01d6 /* Res_value: class R.dimen */;

    public static final int x236 = 0x7f0b01d8 /* Res_value: class R.dimen */;

    public static final int x237 = 0x7f0b01da /* Res_value: class R.dimen */;

    public static final int x238 = 0x7f0b01dc /* Res_value: class R.dimen */;

    public static final int x239 = 0x7f0b01de /* Res_value: class R.dimen */;

    public static final int x240 = 0x7f0b01e0 /* Res_value: class R.dimen */;

    public static final int x241 = 0x7f0b01e2 /* Res_value: class R.dimen */;

    public static final int x242 = 0x7f0b01e4 /* Res_value: class R.dimen */;

    public static final int x243 = 0x7f0b01e6 /* Res_value: class R.dimen */;

    public static final int x244 = 0x7f0b01e8 /* Res_value: class R.dimen */;

    public static final int x245 = 0x7f0b01ea /* Res_value: class R.dimen */;

    public static final int x246 = 0x7f0b01ec /* Res_value: class R.dimen */;

    public static final int x247 = 0x7f0b01ee /* Res_value: class R.dimen */;

    public static final int x248 = 0x7f0b01f0 /* Res_value: class R.dimen */;

    public static final int x249 = 0x7f0b01f2 /* Res_value: class R.dimen */;

    public static final int x250 = 0x7f0b01f4 /* Res_value: class R.dimen */;

    public static final int x251 = 0x7f0b01f6 /* Res_value: class R.dimen */;

    public static final int x252 = 0x7f0b01f8 /* Res_value: class R.dimen */;

    public static final int x253 = 0x7f0b01fa /* Res_value: class R.dimen */;

    public static final int x254 = 0x7f0b01fc /* Res_value: class R.dimen */;

    public static final int x255 = 0x7f0b01fe /* Res_value: class R.dimen */;

    /**
     * Worked example: x256 has entry 0x0200 = 512 = 2 * 256. This is the first name here whose
     * entry needs the tenth bit.
     */
    public static final int x256 = 0x7f0b0200 /* Res_value: class R.dimen */;

    public static final int x257 = 0x7f0b0202 /* Res_value: class R.dimen */;

    public static final int x258 = 0x7f0b0204 /* Res_value: class R.dimen */;

    public static final int x259 = 0x7f0b0206 /* Res_value: class R.dimen */;

    public static final int x260 = 0x7f0b0208 /* Res_value: class R.dimen */;

    public static final int x261 = 0x7f0b020a /* Res_value: class R.dimen */;

    public static final int x262 = 0x7f0b020c /* Res_value: class R.dimen */;

    public static final int x263 = 0x7f0b020e /* Res_value: class R.dimen */;

    public static final int x264 = 0x7f0b0210 /* Res_value: class R.dimen */;

    public static final int x265 = 0x7f0b0212 /* Res_value: class R.dimen */;

    public static final int x266 = 0x7f0b0214 /* Res_value: class R.dimen */;

    public static final int x267 = 0x7f0b0216 /* Res_value: class R.dimen */;

    public static final int x268 = 0x7f0b0218 /* Res_value: class R.dimen */;

    public static final int x269 = 0x7f0b021a /* Res_value: class R.dimen */;

    public static final int x270 = 0x7f0b021c /* Res_value: class R.dimen */;

    public static final int x271 = 0x7f0b021e /* Res_value: class R.dimen */;

    public static final int x272 = 0x7f0b0220 /* Res_value: class R.dimen */;

    public static final int x273 = 0x7f0b0222 /* Res_value: class R.dimen */;

    public static final int x274 = 0x7f0b0224 /* Res_value: class R.dimen */;

    public static final int x275 = 0x7f0b0226 /* Res_value: class R.dimen */;

    public static final int x276 = 0x7f0b0228 /* Res_value: class R.dimen */;

    public static final int x277 = 0x7f0b022a /* Res_value: class R.dimen */;

    public static final int x278 = 0x7f0b022c /* Res_value: class R.dimen */;

    public static final int x279 = 0x7f0b022e /* Res_value: class R.dimen */;

    public static final int x280 = 0x7f0b0230 /* Res_value: class R.dimen */;

    public static final int x281 = 0x7f0b0232 /* Res_value: class R.dimen */;

    public static final int x282 = 0x7f0b0234 /* Res_value: class R.dimen */;

    public static final int x283 = 0x7f0b0236 /* Res_value: class R.dimen */;

    public static final int x284 = 0x7f0b0238 /* Res_value: class R.dimen */;

    public static final int x285 = 0x7f0b023a /* Res_value: class R.dimen */;

    public static final int x286 = 0x7f0b023c /* Res_value: class R.dimen */;

    public static final int x287 = 0x7f0b023e /* Res_value: class R.dimen */;

    public static final int x288 = 0x7f0b0240 /* Res_value: class R.dimen */;

    public static final int x289 = 0x7f0b0242 /* Res_value: class R.dimen */;

    public static final int x290 = 0x7f0b0244 /* Res_value: class R.dimen */;

    public static final int x291 = 0x7f0b0246 /* Res_value: class R.dimen */;

    public static final int x292 = 0x7f0b0248 /* Res_value: class R.dimen */;

    public static final int x293 = 0x7f0b024a /* Res_value: class R.dimen */;

    public static final int x294 = 0x7f0b024c /* Res_value: class R.dimen */;

    public static final int x295 = 0x7f0b024e /* Res_value: class R.dimen */;

    public static final int x296 = 0x7f0b0250 /* Res_value: class R.dimen */;

    public static final int x297 = 0x7f0b0252 /* Res_value: class R.dimen */;

    public static final int x298 = 0x7f0b0254 /* Res_value: class R.dimen */;

    public static final int x299 = 0x7f0b0256 /* Res_value: class R.dimen */;

    /**
     * Worked example: x300 has entry 0x012c * 2 = 0x0258 = 600.
     */
    public static final int x300 = 0x7f0b0258 /* Res_value: class R.dimen */;

    public static final int x301 = 0x7f0b025a /* Res_value: class R.dimen */;

    public static final int x302 = 0x7f0b025c /* Res_value: class R.dimen */;

    public static final int x303 = 0x7f0b025e /* Res_value: class R.dimen */;

    public static final int x304 = 0x7f0b0260 /* Res_value: class R.dimen */;

    public static final int x305 = 0x7f0b0262 /* Res_value: class R.dimen */;

    public static final int x306 = 0x7f0b0264 /* Res_value: class R.dimen */;

    public static final int x307 = 0x7f0b0266 /* Res_value: class R.dimen */;

    public static final int x308 = 0x7f0b0268 /* Res_value: class R.dimen */;

    public static final int x309 = 0x7f0b026a /* Res_value: class R.dimen */;

    public static final int x310 = 0x7f0b026c /* Res_value: class R.dimen */;

    public static final int x311 = 0x7f0b026e /* Res_value: class R.dimen */;

    public static final int x312 = 0x7f0b0270 /* Res_value: class R.dimen */;

    public static final int x313 = 0x7f0b0272 /* Res_value: class R.dimen */;

    public static final int x314 = 0x7f0b0274 /* Res_value: class R.dimen */;

    public static final int x315 = 0x7f0b0276 /* Res_value: class R.dimen */;

    public static final int x316 = 0x7f0b0278 /* Res_value: class R.dimen */;

    public static final int x317 = 0x7f0b027a /* Res_value: class R.dimen */;

    public static final int x318 = 0x7f0b027c /* Res_value: class R.dimen */;

    public static final int x319 = 0x7f0b027e /* Res_value: class R.dimen */;

    public static final int x320 = 0x7f0b0280 /* Res_value: class R.dimen */;

    public static final int x321 = 0x7f0b0282 /* Res_value: class R.dimen */;

    public static final int x322 = 0x7f0b0284 /* Res_value: class R.dimen */;

    public static final int x323 = 0x7f0b0286 /* Res_value: class R.dimen */;

    public static final int x324 = 0x7f0b0288 /* Res_value: class R.dimen */;

    public static final int x325 = 0x7f0b028a /* Res_value: class R.dimen */;

    public static final int x326 = 0x7f0b028c /* Res_value: class R.dimen */;

    public static final int x327 = 0x7f0b028e /* Res_value: class R.dimen */;

    public static final int x328 = 0x7f0b0290 /* Res_value: class R.dimen */;

    public static final int x329 = 0x7f0b0292 /* Res_value: class R.dimen */;

    public static final int x330 = 0x7f0b0294 /* Res_value: class R.dimen */;

    public static final int x331 = 0x7f0b0296 /* Res_value: class R.dimen */;

    public static final int x332 = 0x7f0b0298 /* Res_value: class R.dimen */;

    public static final int x333 = 0x7f0b029a /* Res_value: class R.dimen */;

    public static final int x334 = 0x7f0b029c /* Res_value: class R.dimen */;

    public static final int x335 = 0x7f0b029e /* Res_value: class R.dimen */;

    public static final int x336 = 0x7f0b02a0 /* Res_value: class R.dimen */;

    public static final int x337 = 0x7f0b02a2 /* Res_value: class R.dimen */;

    public static final int x338 = 0x7f0b02a4 /* Res_value: class R.dimen */;

    public static final int x339 = 0x7f0b02a6 /* Res_value: class R.dimen */;

    public static final int x340 = 0x7f0b02a8 /* Res_value: class R.dimen */;

    public static final int x341 = 0x7f0b02aa /* Res_value: class R.dimen */;

    public static final int x342 = 0x7f0b02ac /* Res_value: class R.dimen */;

    public static final int x343 = 0x7f0b02ae /* Res_value: class R.dimen */;

    public static final int x344 = 0x7f0b02b0 /* Res_value: class R.dimen */;

    public static final int x345 = 0x7f0b02b2 /* Res_value: class R.dimen */;

    public static final int x346 = 0x7f0b02b4 /* Res_value: class R.dimen */;

    public static final int x347 = 0x7f0b02b6 /* Res_value: class R.dimen */;

    public static final int x348 = 0x7f0b02b8 /* Res_value: class R.dimen */;

    public static final int x349 = 0x7f0b02ba /* Res_value: class R.dimen */;

    public static final int x350 = 0x7f0b02bc /* Res_value: class R.dimen */;

    public static final int x351 = 0x7f0b02be /* Res_value: class R.dimen */;

    public static final int x352 = 0x7f0b02c0 /* Res_value: class R.dimen */;

    public static final int x353 = 0x7f0b02c2 /* Res_value: class R.dimen */;

    public static final int x354 = 0x7f0b02c4 /* Res_value: class R.dimen */;

    public static final int x355 = 0x7f0b02c6 /* Res_value: class R.dimen */;

    public static final int x356 = 0x7f0b02c8 /* Res_value: class R.dimen */;

    public static final int x357 = 0x7f0b02ca /* Res_value: class R.dimen */;

    public static final int x358 = 0x7f0b02cc /* Res_value: class R.dimen */;

    public static final int x359 = 0x7f0b02ce /* Res_value: class R.dimen */;

    public static final int x360 = 0x7f0b02d0 /* Res_value: class R.dimen */;

    public static final int x361 = 0x7f0b02d2 /* Res_value: class R.dimen */;

    public static final int x362 = 0x7f0b02d4 /* Res_value: class R.dimen */;

    public static final int x363 = 0x7f0b02d6 /* Res_value: class R.dimen */;

    public static final int x364 = 0x7f0b02d8 /* Res_value: class R.dimen */;

    public static final int x365 = 0x7f0b02da /* Res_value: class R.dimen */;

    public static final int x366 = 0x7f0b02dc /* Res_value: class R.dimen */;

    public static final int x367 = 0x7f0b02de /* Res_value: class R.dimen */;

    public static final int x368 = 0x7f0b02e0 /* Res_value: class R.dimen */;

    public static final int x369 = 0x7f0b02e2 /* Res_value: class R.dimen */;

    public static final int x370 = 0x7f0b02e4 /* Res_value: class R.dimen */;

    public static final int x371 = 0x7f0b02e6 /* Res_value: class R.dimen */;

    public static final int x372 = 0x7f0b02e8 /* Res_value: class R.dimen */;

    public static final int x373 = 0x7f0b02ea /* Res_value: class R.dimen */;

    public static final int x374 = 0x7f0b02ec /* Res_value: class R.dimen */;

    public static final int x375 = 0x7f0b02ee /* Res_value: class R.dimen */;

    public static final int x376 = 0x7f0b02f0 /* Res_value: class R.dimen */;

    public static final int x377 = 0x7f0b02f2 /* Res_value: class R.dimen */;

    public static final int x378 = 0x7f0b02f4 /* Res_value: class R.dimen */;

    public static final int x379 = 0x7f0b02f6 /* Res_value: class R.dimen */;

    public static final int x380 = 0x7f0b02f8 /* Res_value: class R.dimen */;

    public static final int x381 = 0x7f0b02fa /* Res_value: class R.dimen */;

    public static final int x382 = 0x7f0b02fc /* Res_value: class R.dimen */;

    public static final int x383 = 0x7f0b02fe /* Res_value: class R.dimen */;

    public static final int x384 = 0x7f0b0300 /* Res_value: class R.dimen */;

    public static final int x385 = 0x7f0b0302 /* Res_value: class R.dimen */;

    public static final int x386 = 0x7f0b0304 /* Res_value: class R.dimen */;

    public static final int x387 = 0x7f0b0306 /* Res_value: class R.dimen */;

    public static final int x388 = 0x7f0b0308 /* Res_value: class R.dimen */;

    public static final int x389 = 0x7f0b030a /* Res_value: class R.dimen */;

    public static final int x390 = 0x7f0b030c /* Res_value: class R.dimen */;

    public static final int x391 = 0x7f0b030e /* Res_value: class R.dimen */;

    public static final int x392 = 0x7f0b0310 /* Res_value: class R.dimen */;

    public static final int x393 = 0x7f0b0312 /* Res_value: class R.dimen */;

    public static final int x394 = 0x7f0b0314 /* Res_value: class R.dimen */;

    public static final int x395 = 0x7f0b0316 /* Res_value: class R.dimen */;

    public static final int x396 = 0x7f0b0318 /* Res_value: class R.dimen */;

    public static final int x397 = 0x7f0b031a /* Res_value: class R.dimen */;

    public static final int x398 = 0x7f0b031c /* Res_value: class R.dimen */;

    public static final int x399 = 0x7f0b031e /* Res_value: class R.dimen */;

    /**
     * Worked example: x400 has entry 0x0320 = 800 = 2 * 400.
     */
    public static final int x400 = 0x7f0b0320 /* Res_value: class R.dimen */;

    public static final int x401 = 0x7f0b0322 /* Res_value: class R.dimen */;

    public static final int x402 = 0x7f0b0324 /* Res_value: class R.dimen */;

    public static final int x403 = 0x7f0b0326 /* Res_value: class R.dimen */;

    public static final int x404 = 0x7f0b0328 /* Res_value: class R.dimen */;

    public static final int x405 = 0x7f0b032a /* Res_value: class R.dimen */;

    public static final int x406 = 0x7f0b032c /* Res_value: class R.dimen */;

    public static final int x407 = 0x7f0b032e /* Res_value: class R.dimen */;

    public static final int x408 = 0x7f0b0330 /* Res_value: class R.dimen */;

    public static final int x409 = 0x7f0b0332 /* Res_value: class R.dimen */;

    public static final int x410 = 0x7f0b0334 /* Res_value: class R.dimen */;

    public static final int x411 = 0x7f0b0336 /* Res_value: class R.dimen */;

    public static final int x412 = 0x7f0b0338 /* Res_value: class R.dimen */;

    public static final int x413 = 0x7f0b033a /* Res_value: class R.dimen */;

    public static final int x414 = 0x7f0b033c /* Res_value: class R.dimen */;

    public static final int x415 = 0x7f0b033e /* Res_value: class R.dimen */;

    public static final int x416 = 0x7f0b0340 /* Res_value: class R.dimen */;

    public static final int x417 = 0x7f0b0342 /* Res_value: class R.dimen */;

    public static final int x418 = 0x7f0b0344 /* Res_value: class R.dimen */;

    public static final int x419 = 0x7f0b0346 /* Res_value: class R.dimen */;

    public static final int x420 = 0x7f0b0348 /* Res_value: class R.dimen */;

    public static final int x421 = 0x7f0b034a /* Res_value: class R.dimen */;

    public static final int x422 = 0x7f0b034c /* Res_value: class R.dimen */;

    public static final int x423 = 0x7f0b034e /* Res_value: class R.dimen */;

    public static final int x424 = 0x7f0b0350 /* Res_value: class R.dimen */;

    public static final int x425 = 0x7f0b0352 /* Res_value: class R.dimen */;

    public static final int x426 = 0x7f0b0354 /* Res_value: class R.dimen */;

    public static final int x427 = 0x7f0b0356 /* Res_value: class R.dimen */;

    public static final int x428 = 0x7f0b0358 /* Res_value: class R.dimen */;

    public static final int x429 = 0x7f0b035a /* Res_value: class R.dimen */;

    public static final int x430 = 0x7f0b035c /* Res_value: class R.dimen */;

    public static final int x431 = 0x7f0b035e /* Res_value: class R.dimen */;

    public static final int x432 = 0x7f0b0360 /* Res_value: class R.dimen */;

    public static final int x433 = 0x7f0b0362 /* Res_value: class R.dimen */;

    public static final int x434 = 0x7f0b0364 /* Res_value: class R.dimen */;

    public static final int x435 = 0x7f0b0366 /* Res_value: class R.dimen */;

    public static final int x436 = 0x7f0b0368 /* Res_value: class R.dimen */;

    public static final int x437 = 0x7f0b036a /* Res_value: class R.dimen */;

    public static final int x438 = 0x7f0b036c /* Res_value: class R.dimen */;

    public static final int x439 = 0x7f0b036e /* Res_value: class R.dimen */;

    public static final int x440 = 0x7f0b0370 /* Res_value: class R.dimen */;

    public static final int x441 = 0x7f0b0372 /* Res_value: class R.dimen */;

    public static final int x442 = 0x7f0b0374 /* Res_value: class R.dimen */;

    public static final int x443 = 0x7f0b0376 /* Res_value: class R.dimen */;

    public static final int x444 = 0x7f0b0378 /* Res_value: class R.dimen */;

    public static final int x445 = 0x7f0b037a /* Res_value: class R.dimen */;

    public static final int x446 = 0x7f0b037c /* Res_value: class R.dimen */;

    public static final int x447 = 0x7f0b037e /* Res_value: class R.dimen */;

    public static final int x448 = 0x7f0b0380 /* Res_value: class R.dimen */;

    public static final int x449 = 0x7f0b0382 /* Res_value: class R.dimen */;

    public static final int x450 = 0x7f0b0384 /* Res_value: class R.dimen */;

    public static final int x451 = 0x7f0b0386 /* Res_value: class R.dimen */;

    public static final int x452 = 0x7f0b0388 /* Res_value: class R.dimen */;

    public static final int x453 = 0x7f0b038a /* Res_value: class R.dimen */;

    public static final int x454 = 0x7f0b038c /* Res_value: class R.dimen */;

    public static final int x455 = 0x7f0b038e /* Res_value: class R.dimen */;

    public static final int x456 = 0x7f0b0390 /* Res_value: class R.dimen */;

    public static final int x457 = 0x7f0b0392 /* Res_value: class R.dimen */;

    public static final int x458 = 0x7f0b0394 /* Res_value: class R.dimen */;

    public static final int x459 = 0x7f0b0396 /* Res_value: class R.dimen */;

    public static final int x460 = 0x7f0b0398 /* Res_value: class R.dimen */;

    public static final int x461 = 0x7f0b039a /* Res_value: class R.dimen */;

    public static final int x462 = 0x7f0b039c /* Res_value: class R.dimen */;

    public static final int x463 = 0x7f0b039e /* Res_value: class R.dimen */;

    public static final int x464 = 0x7f0b03a0 /* Res_value: class R.dimen */;

    public static final int x465 = 0x7f0b03a2 /* Res_value: class R.dimen */;

    public static final int x466 = 0x7f0b03a4 /* Res_value: class R.dimen */;

    public static final int x467 = 0x7f0b03a6 /* Res_value: class R.dimen */;

    public static final int x468 = 0x7f0b03a8 /* Res_value: class R.dimen */;

    public static final int x469 = 0x7f0b03aa /* Res_value: class R.dimen */;

    public static final int x470 = 0x7f0b03ac /* Res_value: class R.dimen */;

    public static final int x471 = 0x7f0b03ae /* Res_value: class R.dimen */;

    public static final int x472 = 0x7f0b03b0 /* Res_value: class R.dimen */;

    public static final int x473 = 0x7f0b03b2 /* Res_value: class R.dimen */;

    public static final int x474 = 0x7f0b03b4 /* Res_value: class R.dimen */;

    public static final int x475 = 0x7f0b03b6 /* Res_value: class R.dimen */;

    public static final int x476 = 0x7f0b03b8 /* Res_value: class R.dimen */;

    public static final int x477 = 0x7f0b03ba /* Res_value: class R.dimen */;

    public static final int x478 = 0x7f0b03bc /* Res_value: class R.dimen */;

    public static final int x479 = 0x7f0b03be /* Res_value: class R.dimen */;

    public static final int x480 = 0x7f0b03c0 /* Res_value: class R.dimen */;

    public static final int x481 = 0x7f0b03c2 /* Res_value: class R.dimen */;

    public static final int x482 = 0x7f0b03c4 /* Res_value: class R.dimen */;

    public static final int x483 = 0x7f0b03c6 /* Res_value: class R.dimen */;

    public static final int x484 = 0x7f0b03c8 /* Res_value: class R.dimen */;

    public static final int x485 = 0x7f0b03ca /* Res_value: class R.dimen */;

    public static final int x486 = 0x7f0b03cc /* Res_value: class R.dimen */;

    public static final int x487 = 0x7f0b03ce /* Res_value: class R.dimen */;

    public static final int x488 = 0x7f0b03d0 /* Res_value: class R.dimen */;

    public static final int x489 = 0x7f0b03d2 /* Res_value: class R.dimen */;

    public static final int x490 = 0x7f0b03d4 /* Res_value: class R.dimen */;

    public static final int x491 = 0x7f0b03d6 /* Res_value: class R.dimen */;

    public static final int x492 = 0x7f0b03d8 /* Res_value: class R.dimen */;

    public static final int x493 = 0x7f0b03da /* Res_value: class R.dimen */;

    public static final int x494 = 0x7f0b03dc /* Res_value: class R.dimen */;

    public static final int x495 = 0x7f0b03de /* Res_value: class R.dimen */;

    public static final int x496 = 0x7f0b03e0 /* Res_value: class R.dimen */;

    public static final int x497 = 0x7f0b03e2 /* Res_value: class R.dimen */;

    public static final int x498 = 0x7f0b03e4 /* Res_value: class R.dimen */;

    public static final int x499 = 0x7f0b03e6 /* Res_value: class R.dimen */;

    /**
     * Worked example: x500 has entry 0x03e8 = 1000 = 2 * 500.
     */
    public static final int x500 = 0x7f0b03e8 /* Res_value: class R.dimen */;

    public static final int x501 = 0x7f0b03ea /* Res_value: class R.dimen */;

    public static final int x502 = 0x7f0b03ec /* Res_value: class R.dimen */;

    public static final int x503 = 0x7f0b03ee /* Res_value: class R.dimen */;

    public static final int x504 = 0x7f0b03f0 /* Res_value: class R.dimen */;

    public static final int x505 = 0x7f0b03f2 /* Res_value: class R.dimen */;

    public static final int x506 = 0x7f0b03f4 /* Res_value: class R.dimen */;

    public static final int x507 = 0x7f0b03f6 /* Res_value: class R.dimen */;

    public static final int x508 = 0x7f0b03f8 /* Res_value: class R.dimen */;

    public static final int x509 = 0x7f0b03fa /* Res_value: class R.dimen */;

    public static final int x510 = 0x7f0b03fc /* Res_value: class R.dimen */;

    public static final int x511 = 0x7f0b03fe /* Res_value: class R.dimen */;

    /**
     * Worked example: x512 has entry 0x0400 = 1024 = 2 * 512.
     */
    public static final int x512 = 0x7f0b0400 /* Res_value: class R.dimen */;

    public static final int x513 = 0x7f0b0402 /* Res_value: class R.dimen */;

    public static final int x514 = 0x7f0b0404 /* Res_value: class R.dimen */;

    public static final int x515 = 0x7f0b0406 /* Res_value: class R.dimen */;

    public static final int x516 = 0x7f0b0408 /* Res_value: class R.dimen */;

    public static final int x517 = 0x7f0b040a /* Res_value: class R.dimen */;

    public static final int x518 = 0x7f0b040c /* Res_value: class R.dimen */;

    public static final int x519 = 0x7f0b040e /* Res_value: class R.dimen */;

    public static final int x520 = 0x7f0b0410 /* Res_value: class R.dimen */;

    public static final int x521 = 0x7f0b0412 /* Res_value: class R.dimen */;

    public static final int x522 = 0x7f0b0414 /* Res_value: class R.dimen */;

    public static final int x523 = 0x7f0b0416 /* Res_value: class R.dimen */;

    public static final int x524 = 0x7f0b0418 /* Res_value: class R.dimen */;

    public static final int x525 = 0x7f0b041a /* Res_value: class R.dimen */;

    public static final int x526 = 0x7f0b041c /* Res_value: class R.dimen */;

    public static final int x527 = 0x7f0b041e /* Res_value: class R.dimen */;

    public static final int x528 = 0x7f0b0420 /* Res_value: class R.dimen */;

    public static final int x529 = 0x7f0b0422 /* Res_value: class R.dimen */;

    public static final int x530 = 0x7f0b0424 /* Res_value: class R.dimen */;

    public static final int x531 = 0x7f0b0426 /* Res_value: class R.dimen */;

    public static final int x532 = 0x7f0b0428 /* Res_value: class R.dimen */;

    public static final int x533 = 0x7f0b042a /* Res_value: class R.dimen */;

    public static final int x534 = 0x7f0b042c /* Res_value: class R.dimen */;

    public static final int x535 = 0x7f0b042e /* Res_value: class R.dimen */;

    public static final int x536 = 0x7f0b0430 /* Res_value: class R.dimen */;

    public static final int x537 = 0x7f0b0432 /* Res_value: class R.dimen */;

    public static final int x538 = 0x7f0b0434 /* Res_value: class R.dimen */;

    public static final int x539 = 0x7f0b0436 /* Res_value: class R.dimen */;

    public static final int x540 = 0x7f0b0438 /* Res_value: class R.dimen */;

    public static final int x541 = 0x7f0b043a /* Res_value: class R.dimen */;

    public static final int x542 = 0x7f0b043c /* Res_value: class R.dimen */;

    public static final int x543 = 0x7f0b043e /* Res_value: class R.dimen */;

    public static final int x544 = 0x7f0b0440 /* Res_value: class R.dimen */;

    public static final int x545 = 0x7f0b0442 /* Res_value: class R.dimen */;

    public static final int x546 = 0x7f0b0444 /* Res_value: class R.dimen */;

    public static final int x547 = 0x7f0b0446 /* Res_value: class R.dimen */;

    public static final int x548 = 0x7f0b0448 /* Res_value: class R.dimen */;

    public static final int x549 = 0x7f0b044a /* Res_value: class R.dimen */;

    public static final int x550 = 0x7f0b044c /* Res_value: class R.dimen */;

    public static final int x551 = 0x7f0b044e /* Res_value: class R.dimen */;

    public static final int x552 = 0x7f0b0450 /* Res_value: class R.dimen */;

    public static final int x553 = 0x7f0b0452 /* Res_value: class R.dimen */;

    public static final int x554 = 0x7f0b0454 /* Res_value: class R.dimen */;

    public static final int x555 = 0x7f0b0456 /* Res_value: class R.dimen */;

    public static final int x556 = 0x7f0b0458 /* Res_value: class R.dimen */;

    public static final int x557 = 0x7f0b045a /* Res_value: class R.dimen */;

    public static final int x558 = 0x7f0b045c /* Res_value: class R.dimen */;

    public static final int x559 = 0x7f0b045e /* Res_value: class R.dimen */;

    public static final int x560 = 0x7f0b0460 /* Res_value: class R.dimen */;

    public static final int x561 = 0x7f0b0462 /* Res_value: class R.dimen */;

    public static final int x562 = 0x7f0b0464 /* Res_value: class R.dimen */;

    public static final int x563 = 0x7f0b0466 /* Res_value: class R.dimen */;

    public static final int x564 = 0x7f0b0468 /* Res_value: class R.dimen */;

    public static final int x565 = 0x7f0b046a /* Res_value: class R.dimen */;

    public static final int x566 = 0x7f0b046c /* Res_value: class R.dimen */;

    public static final int x567 = 0x7f0b046e /* Res_value: class R.dimen */;

    public static final int x568 = 0x7f0b0470 /* Res_value: class R.dimen */;

    public static final int x569 = 0x7f0b0472 /* Res_value: class R.dimen */;

    public static final int x570 = 0x7f0b0474 /* Res_value: class R.dimen */;

    public static final int x571 = 0x7f0b0476 /* Res_value: class R.dimen */;

    public static final int x572 = 0x7f0b0478 /* Res_value: class R.dimen */;

    public static final int x573 = 0x7f0b047a /* Res_value: class R.dimen */;

    public static final int x574 = 0x7f0b047c /* Res_value: class R.dimen */;

    public static final int x575 = 0x7f0b047e /* Res_value: class R.dimen */;

    public static final int x576 = 0x7f0b0480 /* Res_value: class R.dimen */;

    public static final int x577 = 0x7f0b0482 /* Res_value: class R.dimen */;

    public static final int x578 = 0x7f0b0484 /* Res_value: class R.dimen */;

    public static final int x579 = 0x7f0b0486 /* Res_value: class R.dimen */;

    public static final int x580 = 0x7f0b0488 /* Res_value: class R.dimen */;

    public static final int x581 = 0x7f0b048a /* Res_value: class R.dimen */;

    public static final int x582 = 0x7f0b048c /* Res_value: class R.dimen */;

    public static final int x583 = 0x7f0b048e /* Res_value: class R.dimen */;

    public static final int x584 = 0x7f0b0490 /* Res_value: class R.dimen */;

    public static final int x585 = 0x7f0b0492 /* Res_value: class R.dimen */;

    public static final int x586 = 0x7f0b0494 /* Res_value: class R.dimen */;

    public static final int x587 = 0x7f0b0496 /* Res_value: class R.dimen */;

    public static final int x588 = 0x7f0b0498 /* Res_value: class R.dimen */;

    public static final int x589 = 0x7f0b049a /* Res_value: class R.dimen */;

    public static final int x590 = 0x7f0b049c /* Res_value: class R.dimen */;

    public static final int x591 = 0x7f0b049e /* Res_value: class R.dimen */;

    public static final int x592 = 0x7f0b04a0 /* Res_value: class R.dimen */;

    public static final int x593 = 0x7f0b04a2 /* Res_value: class R.dimen */;

    public static final int x594 = 0x7f0b04a4 /* Res_value: class R.dimen */;

    public static final int x595 = 0x7f0b04a6 /* Res_value: class R.dimen */;

    public static final int x596 = 0x7f0b04a8 /* Res_value: class R.dimen */;

    public static final int x597 = 0x7f0b04aa /* Res_value: class R.dimen */;

    public static final int x598 = 0x7f0b04ac /* Res_value: class R.dimen */;

    public static final int x599 = 0x7f0b04ae /* Res_value: class R.dimen */;

    /**
     * Worked example: x600 has entry 0x04b0 = 1200 = 2 * 600.
     */
    public static final int x600 = 0x7f0b04b0 /* Res_value: class R.dimen */;

    public static final int x601 = 0x7f0b04b2 /* Res_value: class R.dimen */;

    public static final int x602 = 0x7f0b04b4 /* Res_value: class R.dimen */;

    public static final int x603 = 0x7f0b04b6 /* Res_value: class R.dimen */;

    public static final int x604 = 0x7f0b04b8 /* Res_value: class R.dimen */;

    public static final int x605 = 0x7f0b04ba /* Res_value: class R.dimen */;

    public static final int x606 = 0x7f0b04bc /* Res_value: class R.dimen */;

    public static final int x607 = 0x7f0b04be /* Res_value: class R.dimen */;

    public static final int x608 = 0x7f0b04c0 /* Res_value: class R.dimen */;

    public static final int x609 = 0x7f0b04c2 /* Res_value: class R.dimen */;

    public static final int x610 = 0x7f0b04c4 /* Res_value: class R.dimen */;

    public static final int x611 = 0x7f0b04c6 /* Res_value: class R.dimen */;

    public static final int x612 = 0x7f0b04c8 /* Res_value: class R.dimen */;

    public static final int x613 = 0x7f0b04ca /* Res_value: class R.dimen */;

    public static final int x614 = 0x7f0b04cc /* Res_value: class R.dimen */;

    public static final int x615 = 0x7f0b04ce /* Res_value: class R.dimen */;

    public static final int x616 = 0x7f0b04d0 /* Res_value: class R.dimen */;

    public static final int x617 = 0x7f0b04d2 /* Res_value: class R.dimen */;

    public static final int x618 = 0x7f0b04d4 /* Res_value: class R.dimen */;

    public static final int x619 = 0x7f0b04d6 /* Res_value: class R.dimen */;

    public static final int x620 = 0x7f0b04d8 /* Res_value: class R.dimen */;

    public static final int x621 = 0x7f0b04da /* Res_value: class R.dimen */;

    public static final int x622 = 0x7f0b04dc /* Res_value: class R.dimen */;

    public static final int x623 = 0x7f0b04de /* Res_value: class R.dimen */;

    public static final int x624 = 0x7f0b04e0 /* Res_value: class R.dimen */;

    public static final int x625 = 0x7f0b04e2 /* Res_value: class R.dimen */;

    public static final int x626 = 0x7f0b04e4 /* Res_value: class R.dimen */;

    public static final int x627 = 0x7f0b04e6 /* Res_value: class R.dimen */;

    public static final int x628 = 0x7f0b04e8 /* Res_value: class R.dimen */;

    public static final int x629 = 0x7f0b04ea /* Res_value: class R.dimen */;

    public static final int x630 = 0x7f0b04ec /* Res_value: class R.dimen */;

    public static final int x631 = 0x7f0b04ee /* Res_value: class R.dimen */;

    public static final int x632 = 0x7f0b04f0 /* Res_value: class R.dimen */;

    public static final int x633 = 0x7f0b04f2 /* Res_value: class R.dimen */;

    public static final int x634 = 0x7f0b04f4 /* Res_value: class R.dimen */;

    public static final int x635 = 0x7f0b04f6 /* Res_value: class R.dimen */;

    public static final int x636 = 0x7f0b04f8 /* Res_value: class R.dimen */;

    public static final int x637 = 0x7f0b04fa /* Res_value: class R.dimen */;

    public static final int x638 = 0x7f0b04fc /* Res_value: class R.dimen */;

    public static final int x639 = 0x7f0b04fe /* Res_value: class R.dimen */;

    public static final int x640 = 0x7f0b0500 /* Res_value: class R.dimen */;

    public static final int x641 = 0x7f0b0502 /* Res_value: class R.dimen */;

    public static final int x642 = 0x7f0b0504 /* Res_value: class R.dimen */;

    public static final int x643 = 0x7f0b0506 /* Res_value: class R.dimen */;

    public static final int x644 = 0x7f0b0508 /* Res_value: class R.dimen */;

    public static final int x645 = 0x7f0b050a /* Res_value: class R.dimen */;

    public static final int x646 = 0x7f0b050c /* Res_value: class R.dimen */;

    public static final int x647 = 0x7f0b050e /* Res_value: class R.dimen */;

    public static final int x648 = 0x7f0b0510 /* Res_value: class R.dimen */;

    public static final int x649 = 0x7f0b0512 /* Res_value: class R.dimen */;

    public static final int x650 = 0x7f0b0514 /* Res_value: class R.dimen */;

    public static final int x651 = 0x7f0b0516 /* Res_value: class R.dimen */;

    public static final int x652 = 0x7f0b0518 /* Res_value: class R.dimen */;

    public static final int x653 = 0x7f0b051a /* Res_value: class R.dimen */;

    public static final int x654 = 0x7f0b051c /* Res_value: class R.dimen */;

    public static final int x655 = 0x7f0b051e /* Res_value: class R.dimen */;

    public static final int x656 = 0x7f0b0520 /* Res_value: class R.dimen */;

    public static final int x657 = 0x7f0b0522 /* Res_value: class R.dimen */;

    public static final int x658 = 0x7f0b0524 /* Res_value: class R.dimen */;

    public static final int x659 = 0x7f0b0526 /* Res_value: class R.dimen */;

    public static final int x660 = 0x7f0b0528 /* Res_value: class R.dimen */;

    public static final int x661 = 0x7f0b052a /* Res_value: class R.dimen */;

    public static final int x662 = 0x7f0b052c /* Res_value: class R.dimen */;

    public static final int x663 = 0x7f0b052e /* Res_value: class R.dimen */;

    public static final int x664 = 0x7f0b0530 /* Res_value: class R.dimen */;

    public static final int x665 = 0x7f0b0532 /* Res_value: class R.dimen */;

    public static final int x666 = 0x7f0b0534 /* Res_value: class R.dimen */;

    public static final int x667 = 0x7f0b0536 /* Res_value: class R.dimen */;

    public static final int x668 = 0x7f0b0538 /* Res_value: class R.dimen */;

    public static final int x669 = 0x7f0b053a /* Res_value: class R.dimen */;

    public static final int x670 = 0x7f0b053c /* Res_value: class R.dimen */;

    public static final int x671 = 0x7f0b053e /* Res_value: class R.dimen */;

    public static final int x672 = 0x7f0b0540 /* Res_value: class R.dimen */;

    public static final int x673 = 0x7f0b0542 /* Res_value: class R.dimen */;

    public static final int x674 = 0x7f0b0544 /* Res_value: class R.dimen */;

    public static final int x675 = 0x7f0b0546 /* Res_value: class R.dimen */;

    public static final int x676 = 0x7f0b0548 /* Res_value: class R.dimen */;

    public static final int x677 = 0x7f0b054a /* Res_value: class R.dimen */;

    public static final int x678 = 0x7f0b054c /* Res_value: class R.dimen */;

    public static final int x679 = 0x7f0b054e /* Res_value: class R.dimen */;

    public static final int x680 = 0x7f0b0550 /* Res_value: class R.dimen */;

    public static final int x681 = 0x7f0b0552 /* Res_value: class R.dimen */;

    public static final int x682 = 0x7f0b0554 /* Res_value: class R.dimen */;

    public static final int x683 = 0x7f0b0556 /* Res_value: class R.dimen */;

    public static final int x684 = 0x7f0b0558 /* Res_value: class R.dimen */;

    public static final int x685 = 0x7f0b055a /* Res_value: class R.dimen */;

    public static final int x686 = 0x7f0b055c /* Res_value: class R.dimen */;

    public static final int x687 = 0x7f0b055e /* Res_value: class R.dimen */;

    public static final int x688 = 0x7f0b0560 /* Res_value: class R.dimen */;

    public static final int x689 = 0x7f0b0562 /* Res_value: class R.dimen */;

    public static final int x690 = 0x7f0b0564 /* Res_value: class R.dimen */;

    public static final int x691 = 0x7f0b0566 /* Res_value: class R.dimen */;

    public static final int x692 = 0x7f0b0568 /* Res_value: class R.dimen */;

    public static final int x693 = 0x7f0b056a /* Res_value: class R.dimen */;

    public static final int x694 = 0x7f0b056c /* Res_value: class R.dimen */;

    public static final int x695 = 0x7f0b056e /* Res_value: class R.dimen */;

    public static final int x696 = 0x7f0b0570 /* Res_value: class R.dimen */;

    public static final int x697 = 0x7f0b0572 /* Res_value: class R.dimen */;

    public static final int x698 = 0x7f0b0574 /* Res_value: class R.dimen */;

    /**
     * Worked example: x699 has entry 0x0576 = 1398 = 2 * 699.
     */
    public static final int x699 = 0x7f0b0576 /* Res_value: class R.dimen */;

    /**
     * Worked example: x1910 has entry 0x0eec = 3820 = 2 * 1910. The doubling rule still holds
     * after the jump in names from x699.
     */
    public static final int x1910 = 0x7f0b0eec /* Res_value: class R.dimen */;

    public static final int x1911 = 0x7f0b0eee /* Res_value: class R.dimen */;

    public static final int x1912 = 0x7f0b0ef0 /* Res_value: class R.dimen */;

    public static final int x1913 = 0x7f0b0ef2 /* Res_value: class R.dimen */;

    public static final int x1914 = 0x7f0b0ef4 /* Res_value: class R.dimen */;

    public static final int x1915 = 0x7f0b0ef6 /* Res_value: class R.dimen */;

    public static final int x1916 = 0x7f0b0ef8 /* Res_value: class R.dimen */;

    public static final int x1917 = 0x7f0b0efa /* Res_value: class R.dimen */;

    public static final int x1918 = 0x7f0b0efc /* Res_value: class R.dimen */;

    public static final int x1919 = 0x7f0b0efe /* Res_value: class R.dimen */;

    /**
     * Worked example: x1920 has entry 0x0f00 = 3840 = 2 * 1920, the largest entry in this class.
     */
    public static final int x1920 = 0x7f0b0f00 /* Res_value: class R.dimen */;

}
