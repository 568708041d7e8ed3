package ui;

/**
 * Declares a two-way conversion between dp and sp float values; the interface fixes no scale
 * factor.
 */
public interface DensityConverter {

    float convertDpToSp(float dp);

    float convertSpToDp(float sp);
}
