/*
 * Holds a ZXing BitMatrix, a list of ResultPoint arrays and an integer rotation, all fixed at
 * construction; the two-argument constructor passes rotation 0 to the three-argument one.
 */
package app.scan;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.List;

/**
 * 定向比特矩阵
 */
public final class OrientedBitMatrix {
    private final BitMatrix bits;
    /**
     * Only the reference is final; the list is kept as passed, so a caller who changes it also
     * changes what getPoints returns.
     */
    private final List<ResultPoint[]> points;
    private final int rotation;

    public OrientedBitMatrix(BitMatrix bits, List<ResultPoint[]> list) {
        this(bits, list, 0);
    }

    public OrientedBitMatrix(BitMatrix bits, List<ResultPoint[]> list, int rotation) {
        this.bits = bits;
        this.points = list;
        this.rotation = rotation;
    }

    public BitMatrix getBits() {
        return this.bits;
    }

    public List<ResultPoint[]> getPoints() {
        return this.points;
    }

    public int getRotation() {
        return this.rotation;
    }
}
