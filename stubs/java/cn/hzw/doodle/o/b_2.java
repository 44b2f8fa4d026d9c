// Stand-in for the Doodle library (not served): IDoodleColor, what an item is painted with.
package cn.hzw.doodle.o;

public interface b_2 {
    b_2 copy();
}
