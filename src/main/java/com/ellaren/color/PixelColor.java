/*
 * Holds one color that can be set and read as float RGBA, float HSVA, a packed ARGB int or a gray
 * level with alpha, and caches each form once it is computed. Every setter writes one form, clears
 * all ready flags and marks only its own form ready. Every getter returns its form if ready;
 * otherwise it converts from another ready form, mostly through the 0..255 byte form, and marks
 * the intermediate forms ready. Getters return the internal objects, so a returned value changes
 * on the next set. Reading before any set throws ColorException.
 */
package com.ellaren.color;

public class PixelColor {
	// Internal caching variables
	private final RgbaBytes bytes = new RgbaBytes();
	/**
	 * The byte form is the hub for conversions. It has no public getter and becomes ready only as
	 * an intermediate step inside getters.
	 */
	private boolean bytesReady = false;
	private final PackedColor packed = new PackedColor();
	private boolean packedReady = false;
	private final FloatHsva hsva = new FloatHsva();
	private boolean hsvaReady = false;
	private final FloatRgba rgba = new FloatRgba();
	private boolean rgbaReady = false;
	private final Coordinates coords = new Coordinates();
	private boolean coordsReady = false;

	// Internal conversion subroutines
	static float clampUnit(float a) {
		// NaN fails both tests and is returned unchanged.
		if (a <= 0.0f) {
			return 0.0f;
		}
		if (a >= 1.0f) {
			return 1.0f;
		} else {
			return a;
		}
	}

	static int clampByte(int a) {
		if (a > 255) {
			return 255;
		}
		if (a < 0) {
			return 0;
		} else {
			return a;
		}
	}


	/**
	 * The mask removes the sign bits that >> copies in, so byteAt(0x80FF0000, 3) is 0x80, not
	 * -128.
	 */
	static int byteAt(int a, int i) {
		return ((a >> (i * 8)) & 0xFF);
	}

	/**
	 * Truncates instead of rounding, so 0.999 becomes 254, and a float value passed through bytes
	 * can drop by up to 1/255.
	 */
	static void toBytes(FloatRgba rgba, RgbaBytes bytes) {
		bytes.alpha = (int) (rgba.alpha * 255.0f);
		bytes.red = (int) (rgba.red * 255.0f);
		bytes.green = (int) (rgba.green * 255.0f);
		bytes.blue = (int) (rgba.blue * 255.0f);
	}

	/**
	 * hsvToRgbInt fills the low 24 bits and alpha goes in the top byte. An alpha of 1 sets the
	 * sign bit, so the int is negative.
	 */
	static void hsvaToPacked(FloatHsva hsva, PackedColor packed) {
		packed.argb = ColorConversions.hsvToRgbInt(hsva.hue, hsva.saturation, hsva.value);
		packed.argb |= ((int) (hsva.alpha * 255.0f) << 24);
	}

	static void bytesToRgba(RgbaBytes bytes, FloatRgba rgba) {
		rgba.alpha = (float) bytes.alpha / 255.0f;
		rgba.red = (float) bytes.red / 255.0f;
		rgba.green = (float) bytes.green / 255.0f;
		rgba.blue = (float) bytes.blue / 255.0f;
	}

	static void bytesToHsva(RgbaBytes bytes, FloatHsva hsva) {
		float[] hsv = new float[3];
		ColorConversions.rgbToHsv(bytes.red, bytes.green, bytes.blue, hsv);
		hsva.alpha = (float) bytes.alpha / 255.0f;
		hsva.hue = hsv[0];
		hsva.saturation = hsv[1];
		hsva.value = hsv[2];
	}

	static void bytesToCoords(RgbaBytes bytes, Coordinates coords) {
		// The weights sum to 1, so byte inputs give a gray level in 0..255. Pure red (255, 0, 0)
		// gives 54.213, floored to 54.
		coords.gray = (int) Math.floor(ColorConversions.luminance(bytes.red, bytes.green, bytes.blue));
		coords.alpha = bytes.alpha;
	}

	/**
	 * Expects every channel in 0..255, because a larger value would spill into the neighboring
	 * byte.
	 */
	static void bytesToPacked(RgbaBytes bytes, PackedColor packed) {
		packed.argb = (bytes.alpha << 24) | (bytes.red << 16) | (bytes.green << 8) | (bytes.blue << 0);
	}

	/**
	 * The gray form puts its gray level into all three channels and its alpha into alpha.
	 */
	static void coordsToBytes(Coordinates coords, RgbaBytes bytes) {
		bytes.alpha = coords.alpha;
		bytes.red = coords.gray;
		bytes.green = coords.gray;
		bytes.blue = coords.gray;
	}

	static void packedToBytes(PackedColor packed, RgbaBytes bytes) {
		bytes.alpha = byteAt(packed.argb, 3);
		bytes.red = byteAt(packed.argb, 2);
		bytes.green = byteAt(packed.argb, 1);
		bytes.blue = byteAt(packed.argb, 0);
	}

	// Class API method
	public static float byteToUnit(int a) {
		// Clamps first, so 300 gives 1.0 and -5 gives 0.0.
		return clampByte(a) / 255.0f;
	}

	public static int unitToByte(float a) {
		// Truncates, so 0.5 maps to 127.
		return (int) (clampUnit(a) * 255.0f);
	}


	// Instance methods
	private void invalidateCaches() {
		// Every setter calls this before marking its own form ready, so no form cached from the
		// old color is read again.
		this.rgbaReady = false;
		this.bytesReady = false;
		this.packedReady = false;
		this.hsvaReady = false;
		this.coordsReady = false;
	}

	/**
	 * Each channel is clamped to [0,1], and the instance is returned for chaining.
	 */
	public PixelColor setRgba(float a, float r, float g, float b) {
		this.rgba.alpha = clampUnit(a);
		this.rgba.red = clampUnit(r);
		this.rgba.green = clampUnit(g);
		this.rgba.blue = clampUnit(b);
		invalidateCaches();
		this.rgbaReady = true;
		return this;
	}

	public FloatRgba getRgba() throws ColorException {
		if (this.rgbaReady) return this.rgba;
		// A setter leaves exactly one source form ready, and any derived forms match it, so this
		// order only chooses the shortest conversion path. Bytes come first because they need one
		// step.
		if (this.bytesReady) bytesToRgba(this.bytes, this.rgba); else
		if (this.packedReady) {
			packedToBytes(this.packed, this.bytes);
			this.bytesReady = true;
			bytesToRgba(this.bytes, this.rgba);
		} else if (this.coordsReady) {
			coordsToBytes(this.coords, this.bytes);
			this.bytesReady = true;
			bytesToRgba(this.bytes, this.rgba);
		} else if (this.hsvaReady) {
			hsvaToPacked(this.hsva, this.packed);
			this.packedReady = true;
			packedToBytes(this.packed, this.bytes);
			this.bytesReady = true;
			bytesToRgba(this.bytes, this.rgba);
		} else throw new ColorException("Reading color which is not se yet!");
		this.rgbaReady = true;
		return this.rgba;
	}

	public PixelColor setHsva(float a, float h, float s, float v) {
		this.hsva.alpha = clampUnit(a);
		this.hsva.hue = clampUnit(h);
		this.hsva.saturation = clampUnit(s);
		this.hsva.value = clampUnit(v);
		invalidateCaches();
		this.hsvaReady = true;
		return this;
	}

	/**
	 * Both values are clamped to 0..255 rather than rejected.
	 */
	public PixelColor setCoords(int alpha, int gray) {
		this.coords.alpha = clampByte(alpha);
		this.coords.gray = clampByte(gray);
		invalidateCaches();
		this.coordsReady = true;
		return this;
	}

	public PackedColor getPacked() throws ColorException {
		if (this.packedReady) return this.packed;
		// From HSVA the packed int is built directly, without going through the byte form.
		if (this.bytesReady) bytesToPacked(this.bytes, this.packed); else
		if (this.rgbaReady) {
			toBytes(this.rgba, this.bytes);
			this.bytesReady = true;
			bytesToPacked(this.bytes, this.packed);
		} else if (this.coordsReady) {
			coordsToBytes(this.coords, this.bytes);
			this.bytesReady = true;
			bytesToPacked(this.bytes, this.packed);
		} else if (this.hsvaReady) hsvaToPacked(this.hsva, this.packed);
		else throw new ColorException("Reading color which is not se yet!");
		this.packedReady = true;
		return this.packed;
	}

	/**
	 * Any 32-bit value is a valid ARGB int, so the value is stored as given, with no clamping.
	 */
	public PixelColor setPacked(int a) {
		this.packed.argb = a;
		invalidateCaches();
		this.packedReady = true;
		return this;
	}

	public FloatHsva getHsva() throws ColorException {
		if (this.hsvaReady) return this.hsva;
		if (this.bytesReady) bytesToHsva(this.bytes, this.hsva); else
		if (this.packedReady) {
			packedToBytes(this.packed, this.bytes);
			this.bytesReady = true;
			bytesToHsva(this.bytes, this.hsva);
		} else if (this.coordsReady) {
			coordsToBytes(this.coords, this.bytes);
			this.bytesReady = true;
			bytesToHsva(this.bytes, this.hsva);
		} else if (this.rgbaReady) {
			toBytes(this.rgba, this.bytes);
			this.bytesReady = true;
			bytesToHsva(this.bytes, this.hsva);
		} else throw new ColorException("Reading color which is not se yet!");
		this.hsvaReady = true;
		return this.hsva;
	}

	public Coordinates getCoords() throws ColorException {
		if (this.coordsReady) return this.coords;
		// Gray comes from the weighted channel sum, so reading coords from a colored form drops
		// hue and saturation, and setting them back yields a gray color.
		if (this.bytesReady) bytesToCoords(this.bytes, this.coords); else
		if (this.packedReady) {
			packedToBytes(this.packed, this.bytes);
			this.bytesReady = true;
			bytesToCoords(this.bytes, this.coords);
		} else if (this.rgbaReady) {
			toBytes(this.rgba, this.bytes);
			this.rgbaReady = true;
			bytesToCoords(this.bytes, this.coords);
		} else if (this.hsvaReady) {
			hsvaToPacked(this.hsva, this.packed);
			this.packedReady = true;
			packedToBytes(this.packed, this.bytes);
			this.bytesReady = true;
			bytesToCoords(this.bytes, this.coords);
		} else throw new ColorException("Reading coor which is not se yet!");
		this.coordsReady = true;
		return this.coords;
	}
	/**
	 * This preset, the green and blue presets and setHsvaSkinTone write fields directly, without
	 * clamping, because their values are already in range.
	 */
	public PixelColor setRgbaRed() {
		this.rgba.alpha = 1.0f;
		this.rgba.red = 1.0f;
		this.rgba.green = 0.0f;
		this.rgba.blue = 0.0f;
		invalidateCaches();
		this.rgbaReady = true;
		return this;
	}

	public PixelColor setRgbaGreen() {
		this.rgba.alpha = 1.0f;
		this.rgba.red = 0.0f;
		this.rgba.green = 1.0f;
		this.rgba.blue = 0.0f;
		invalidateCaches();
		this.rgbaReady = true;
		return this;
	}

	public PixelColor setRgbaBlue() {
		this.rgba.alpha = 1.0f;
		this.rgba.red = 0.0f;
		this.rgba.green = 0.0f;
		this.rgba.blue = 1.0f;
		invalidateCaches();
		this.rgbaReady = true;
		return this;
	}

	public PixelColor setHsvaSkinTone() {
		this.hsva.alpha = 1.0f;
		this.hsva.hue = 0.058333334f;
		this.hsva.saturation = 0.29f;
		this.hsva.value = 0.85f;
		invalidateCaches();
		this.hsvaReady = true;
		return this;
	}
}
