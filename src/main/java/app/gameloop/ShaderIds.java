/*
 * Integer constants, one for each fragment and vertex shader of four effects. Being static final
 * int with literal values, they are compile-time constants and are inlined into any class that
 * reads them.
 */
package app.gameloop;

public final class ShaderIds
{
    public static final int eye_galaxy_radiation_fan_fragment_shader = 2131099648;
    public static final int eye_galaxy_radiation_fan_vertex_shader = 2131099649;
    public static final int eye_galaxy_radiation_fragment_shader = 2131099650;
    public static final int eye_galaxy_radiation_vertex_shader = 2131099651;
    public static final int hexagon_wave_fragment_shader = 2131099653;
    public static final int hexagon_wave_vertex_shader = 2131099654;
    public static final int particle_fragment_shader = 2131099655;
    public static final int particle_vertex_shader = 2131099656;
}
