// Stand-in for the Doodle library (not served): IDoodlePen, the kind of pen an item is drawn with.
package cn.hzw.doodle.o;

public interface e_2 {
}
