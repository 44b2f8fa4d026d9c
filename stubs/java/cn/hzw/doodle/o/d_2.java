// Stand-in for the Doodle library (not served): IDoodleItemListener, told when a property of an item changes (1 = scale).
package cn.hzw.doodle.o;

public interface d_2 {
    void a(int property);
}
