/*
 * Checked throwable that GalaxyLayer declares and HexagonWaveScene rewraps as a
 * VisualizationException.
 */
package com.ellaren.sadshadows;

public class GalaxyException extends Throwable {
}
