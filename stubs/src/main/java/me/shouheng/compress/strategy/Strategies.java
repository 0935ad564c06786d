// Stand-in for me.shouheng.compress (Compressor, not served): the compression strategies.
package me.shouheng.compress.strategy;

public class Strategies {
    public static Compressor compressor() {
        return new Compressor();
    }
}
