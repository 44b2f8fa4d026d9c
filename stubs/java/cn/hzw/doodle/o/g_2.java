// Stand-in for the Doodle library (not served): IDoodleShape, the shape a stroke takes.
package cn.hzw.doodle.o;

public interface g_2 {
}
