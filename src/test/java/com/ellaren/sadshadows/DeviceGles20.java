/*
 * Stands in for GLES20 and GLUtils under Robolectric by keeping all GL state in static maps and
 * lists, so it outlives any one test until reset is called. Shaders get a source, programs get the
 * shaders attached to them, and a name lookup answers from the names that the attached sources
 * declare, while remembering what was asked. Draws, uniform values, active texture units and
 * texture uploads are appended in order, for tests to read through the public lists and the
 * declared, asked and source queries.
 */
package com.ellaren.sadshadows;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Plays the device's OpenGL ES 2.0 where Robolectric's stand-in has no answer: buffer names,
 * shader sources and the names they declare, the program in use, uniform values and draws.
 */
@Implements(GLES20.class)
public class DeviceGles20 extends ShadowGLES20 {
    /**
     * Group 2 is the declared name; MULTILINE lets ^ match at each line, so only lines holding
     * exactly one type word and one name before the semicolon count.
     */
    private static final Pattern DECLARATION =
            Pattern.compile("^\\s*(uniform|attribute)\\s+\\w+\\s+(\\w+)\\s*;", Pattern.MULTILINE);

    /**
     * Not cleared by reset, so buffer names keep rising and never repeat within a run.
     */
    private static int bufferCount;
    private static final Map<Integer, String> sources = new HashMap<>();
    private static final Map<Integer, List<Integer>> attached = new HashMap<>();
    private static final Map<Integer, TreeSet<String>> asked = new HashMap<>();
    /**
     * The program of the last glUseProgram call; 0 means none.
     */
    private static int current;
    /** The program of each draw, in order. */
    public static final List<Integer> draws = new ArrayList<>();
    /** Every uniform value set, in order, as location=values. */
    public static final List<String> uniforms = new ArrayList<>();
    /** The top left pixel of every bitmap uploaded as a texture, in order. */
    public static final List<Integer> textures = new ArrayList<>();
    /** Every texture unit made active, in order. */
    public static final List<Integer> units = new ArrayList<>();

    /** Plays GLUtils' upload of a bitmap into the bound texture. */
    @Implements(GLUtils.class)
    public static class Utils {
        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            // Records the top-left pixel instead of uploading the bitmap.
            textures.add(bitmap.getPixel(0, 0));
        }
    }

    public static void reset() {
        sources.clear();
        attached.clear();
        asked.clear();
        draws.clear();
        uniforms.clear();
        textures.clear();
        units.clear();
        current = 0;
    }

    /** The uniform and attribute names that the program's shaders declare. */
    public static TreeSet<String> declared(int program) {
        final TreeSet<String> names = new TreeSet<>();
        // Collects names across all of the program's shaders into one sorted set, so a name in
        // both shaders counts once.
        for (int shader : attached.getOrDefault(program, new ArrayList<>())) {
            final Matcher matcher = DECLARATION.matcher(sources.get(shader));
            while (matcher.find()) {
                names.add(matcher.group(2));
            }
        }
        return names;
    }

    /** The names that the app asked the program for. */
    public static TreeSet<String> asked(int program) {
        return asked.getOrDefault(program, new TreeSet<>());
    }

    /** The source of the program's shader of the given type. */
    public static String source(int program, int index) {
        // index is the position in attachment order, so 0 is the shader attached first.
        return sources.get(attached.get(program).get(index));
    }

    @Implementation
    protected static void glGenBuffers(int n, int[] buffers, int offset) {
        for (int i = 0; i < n; i++) {
            buffers[offset + i] = ++bufferCount;
        }
    }

    @Implementation
    protected static void glShaderSource(int shader, String source) {
        sources.put(shader, source);
    }

    @Implementation
    protected static void glAttachShader(int program, int shader) {
        attached.computeIfAbsent(program, p -> new ArrayList<>()).add(shader);
    }

    @Implementation
    protected static boolean glIsProgram(int program) {
        // A program counts as one only once a shader has been attached to it.
        return attached.containsKey(program);
    }

    @Implementation
    protected static boolean glIsShader(int shader) {
        // A shader counts as one only once it has a source.
        return sources.containsKey(shader);
    }

    @Implementation
    protected static boolean glIsTexture(int texture) {
        // Every nonzero name counts as a texture.
        return texture != 0;
    }

    @Implementation
    protected static int glGetUniformLocation(int program, String name) {
        return locate(program, name);
    }

    @Implementation
    protected static int glGetAttribLocation(int program, String name) {
        return locate(program, name);
    }

    /**
     * Records the name, then returns its position in the sorted set of declared names, or -1 when
     * the shaders don't declare it; with a_pos and u_matrix declared, u_matrix is at 1. Uniforms
     * and attributes share this one numbering.
     */
    private static int locate(int program, String name) {
        asked.computeIfAbsent(program, p -> new TreeSet<>()).add(name);
        return new ArrayList<>(declared(program)).indexOf(name);
    }

    @Implementation
    protected static void glActiveTexture(int texture) {
        units.add(texture);
    }

    @Implementation
    protected static void glUseProgram(int program) {
        current = program;
    }

    /**
     * Records the program in use, whatever the mode and count.
     */
    @Implementation
    protected static void glDrawArrays(int mode, int first, int count) {
        draws.add(current);
    }

    @Implementation
    protected static void glUniform1f(int location, float x) {
        uniforms.add(location + "=" + x);
    }

    @Implementation
    protected static void glUniform4f(int location, float x, float y, float z, float w) {
        uniforms.add(location + "=" + x + "," + y + "," + z + "," + w);
    }

    /**
     * Records the whole array, whatever count and offset say.
     */
    @Implementation
    protected static void glUniformMatrix2fv(int location, int count, boolean transpose, float[] value, int offset) {
        uniforms.add(location + "=" + java.util.Arrays.toString(value));
    }
}
