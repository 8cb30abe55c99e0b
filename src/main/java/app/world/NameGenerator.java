/*
 * Builds names for a world, with one counter per kind. Each name is "W", the prefix, a kind letter
 * and the number, so prefix "x" gives "WxG0" and then "WxG1".
 */
package app.world;

public class NameGenerator {
  private final String namePrefix;
  private long unusedCounter = 0;
  private long transformCounter = 0;
  private long geometryCounter = 0;
  
  public NameGenerator (String nameSpace) {
    this.namePrefix = new String(nameSpace);
  }
  public String nextName() {
    // Post-increment returns the current value, so numbering starts at 0.
    return "W" + namePrefix + "U" + Long.toString(unusedCounter++);
  }

  public String nextTransformName() {
    return "W" + namePrefix + "T" + Long.toString(transformCounter++);
  }
  public String nextGeometryName() {
    return "W" + namePrefix + "G" + Long.toString(geometryCounter++);
  }
}
