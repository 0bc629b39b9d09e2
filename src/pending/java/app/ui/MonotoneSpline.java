package app.ui;

import com.bumptech.glide.c_2;

public final class MonotoneSpline extends c_2 {
    /**
     * Expected in ascending order, since each scan stops at the first knot above x.
     */
    public double[] xs;
    public double[] tangents;
    /**
     * ys[i][j] is column j at knot i; every row is read using the column count of ys[0].
     */
    public double[][] ys;

    @Override
    public final double H(double x) {
        double[][] ys = this.ys;
        double[] xs = this.xs;
        int length = xs.length;
        double xStart = xs[0];

        // Example with xs {0, 2, 4} and column 0 values {10, 20, 40}: x = -1 gives 10 + (-1) * 5 =
        // 5, using the first segment's slope.
        if (x <= xStart) {
            return ys[0][0] + ((x - xStart) * segmentSlope(xStart));
        } else {
            double xEnd = xs[length - 1];
            if (x >= xEnd) {
                // For x = 5 the clamped slope lookup lands on the last segment, (40 - 20) / 2 =
                // 10, giving 40 + 1 * 10 = 50.
                return ys[length - 1][0] + ((x - xEnd) * segmentSlope(xEnd));
            } else {
                double x1;
                for (int i = 0 ; i < length - 1 ; i++) {
                    x1 = xs[i];

                    if (x == x1) {
                        return ys[i][0];
                    }

                    double x2 = xs[i + 1];
                    // For x = 3 the first segment is passed because 3 is not below 2; the second
                    // gives f = 0.5 and 0.5 * 20 + 0.5 * 40 = 30.
                    if (x < x2) {
                        // Weight by distance from each point.
                        double f = (x-x1) / (x2 - x1);
                        return (1.0-f) * ys[i][0] + f * ys[i + 1][0];
                    }
                }
                return 0;
            }
        }
    }

    @Override
    public final void I(double x, double[] v) {
        double[] tangents = this.tangents;
        double[] xs = this.xs;
        int length = xs.length;
        double[][] ys = this.ys;
        int len2 = ys[0].length;
        double xStart = xs[0];

        if (x <= xStart) {
            // L fills tangents with the first segment's slope per column before the values are
            // extrapolated.
            L(xStart, tangents);
            for (int f = 0; f < len2; f++) {
                v[f] = ys[0][f] + ((x - xs[0]) * tangents[f]);
            }
        } else if (x >= xs[length - 1]) {
            int l = length - 1;
            L(xs[l], tangents);
            for (int i = 0; i < len2; i++) {
                v[i] = ys[l][i] + ((x - xs[l]) * tangents[i]);
            }
        } else {
            for (int k = 0; k < length - 1; k++) {
                // A match copies the knot's row; the interpolation below then also runs with f
                // equal to 0 and writes the same values.
                if (x == xs[k]) {
                    for (int i = 0; i < len2; i++) {
                        v[i] = ys[k][i];
                    }
                }
                double x2 = xs[k + 1];
                if (x < x2) {
                    // Weight by distance from each point.
                    double x1 = xs[k];
                    double f = (x - x1) /(x2 - x1);
                    for (int i = 0; i < len2; i++) {
                        v[i] =(1-f) * ys[k][i] + f * ys[k + 1][i];
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void J(double x, float[] v) {
        // Same evaluation as I, with each result narrowed to float when it is stored.
        double[] tangents = this.tangents;
        double[] xs = this.xs;
        int length = xs.length;
        double[][] ys = this.ys;
        int len2 = ys[0].length;
        double xStart = xs[0];

        if (x <= xStart) {
            L(xStart, tangents);
            for (int f = 0; f < len2; f++) {
                v[f] = (float) (ys[0][f] + ((x - xs[0]) * tangents[f]));
            }
        } else if (x >= xs[length - 1]) {
            int l = length - 1;
            L(xs[l], tangents);
            for (int i = 0; i < len2; i++) {
                v[i] = (float) (ys[l][i] + ((x - xs[l]) * tangents[i]));
            }
        } else {
            for (int k = 0; k < length - 1; k++) {
                if (x == xs[k]) {
                    for (int i = 0; i < len2; i++) {
                        v[i] = (float) ys[k][i];
                    }
                }
                double x2 = xs[k + 1];
                if (x < x2) {
                    // Weight by distance from each point.
                    double x1 = xs[k];
                    double f = (x - x1) /(x2 - x1);
                    for (int i = 0; i < len2; i++) {
                        v[i] = (float) ((1-f) * ys[k][i] + f * ys[k + 1][i]);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final double[] M() {
        // Returns the knot array itself, so changes made through it affect later evaluations.
        return this.xs;
    }

    /**
     * Gives the column 0 slope of the segment holding x after clamping it to the knot range. A
     * point on a shared knot takes the segment to its left, because the test is x <= x2.
     */
    public final double segmentSlope(double x) {
        double[] xs = this.xs;
        int length = xs.length;

        double xStart = xs[0];
        if (x < xStart) {
            x = xStart;
        } else {
            xStart = xs[length - 1];
            if (x >= xStart) {
                x = xStart;
            }
        }

        for (int i = 0; i < length - 1; i++) {
            double x2 = xs[i + 1];
            if (x <= x2) {
                return ((ys[i + 1][0] - ys[i][0]) / (x2 - xs[i]));
            }
        }

        // A single knot leaves the loop empty, so the slope is 0 and extrapolation in H stays
        // flat.
        return 0;
    }

    @Override
    public final void L(double x, double[] slope) {
        // Writes into slope, for each column, the difference quotient of the segment holding the
        // clamped x; an x above the last knot uses the last segment.
        double[] xs = this.xs;
        int n = xs.length;
        double[][] ys = this.ys;
        int len2 = ys[0].length;
        double xStart = xs[0];
        if (x <= xStart) {
            x = xStart;
        } else {
            xStart = xs[n - 1];
            if (x >= xStart) {
                x = xStart;
            }
        }

        for (int i = 0; i < n - 1; i++) {
            double x2 = xs[i + 1];
            if (x <= x2) {
                double xn = xs[i];
                double h = x2 - xn;
                for (int j = 0; j < len2; j++) {
                    slope[j] = (ys[i + 1][j] - ys[i][j]) / h;
                }
                return;
            }
        }
    }

    /**
     * Passes t straight to the superclass constructor; xs, tangents and ys stay null until
     * assigned.
     */
    public MonotoneSpline(int t) {
        super(t);
    }
}
