/*
 * Immutable value for a relative arc command. It holds two ellipse radii, theta, the
 * isMoreThanHalf and isPositiveArc flags, and arcStartDx and arcStartDy, and passes 3 to its
 * IntBase constructor. Equality and hashing cover all seven fields in declaration order, so two
 * commands with the same fields are interchangeable.
 */
package unnamed;

public final class RelativeArcTo extends IntBase {
    public final float horizontalEllipseRadius;
    public final float verticalEllipseRadius;
    public final float theta;
    public final boolean isMoreThanHalf;
    public final boolean isPositiveArc;
    public final float arcStartDx;
    public final float arcStartDy;

    public RelativeArcTo(float horizontalEllipseRadius, float verticalEllipseRadius, float theta, boolean isMoreThanHalf, boolean isPositiveArc, float arcStartDx, float arcStartDy) {
        super(3);
        this.horizontalEllipseRadius = horizontalEllipseRadius;
        this.verticalEllipseRadius = verticalEllipseRadius;
        this.theta = theta;
        this.isMoreThanHalf = isMoreThanHalf;
        this.isPositiveArc = isPositiveArc;
        this.arcStartDx = arcStartDx;
        this.arcStartDy = arcStartDy;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof RelativeArcTo)) {
            return false;
        }

        // Floats are compared with Float.compare, so two NaN values count as equal while 0.0f and
        // -0.0f do not.
        if(Float.compare(this.horizontalEllipseRadius, ((RelativeArcTo)other).horizontalEllipseRadius) != 0) {
            return false;
        }

        if(Float.compare(this.verticalEllipseRadius, ((RelativeArcTo)other).verticalEllipseRadius) != 0) {
            return false;
        }

        if(Float.compare(this.theta, ((RelativeArcTo)other).theta) != 0) {
            return false;
        }

        // The flags compare directly; a difference in either one makes the arcs unequal.
        if(this.isMoreThanHalf != ((RelativeArcTo)other).isMoreThanHalf) {
            return false;
        }

        if(this.isPositiveArc != ((RelativeArcTo)other).isPositiveArc) {
            return false;
        }

        if(Float.compare(this.arcStartDx, ((RelativeArcTo)other).arcStartDx) != 0) {
            return false;
        }

        return Float.compare(this.arcStartDy, ((RelativeArcTo)other).arcStartDy) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds horizontal radius, vertical radius, theta, both flags and arcStartDx in that order
        // with multiplier 31, then adds arcStartDy's hash last. Float.hashCode agrees with
        // Float.compare, so equal commands always hash alike.
        return Float.hashCode(this.arcStartDy) + Strings.hashFloat(this.arcStartDx, Strings.hashBoolean(Strings.hashBoolean(Strings.hashFloat(this.theta, Strings.hashFloat(this.verticalEllipseRadius, Float.hashCode(this.horizontalEllipseRadius) * 0x1F, 0x1F), 0x1F), 0x1F, this.isMoreThanHalf), 0x1F, this.isPositiveArc), 0x1F);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RelativeArcTo(horizontalEllipseRadius=");
        builder.append(this.horizontalEllipseRadius);
        builder.append(", verticalEllipseRadius=");
        builder.append(this.verticalEllipseRadius);
        builder.append(", theta=");
        builder.append(this.theta);
        builder.append(", isMoreThanHalf=");
        builder.append(this.isMoreThanHalf);
        builder.append(", isPositiveArc=");
        builder.append(this.isPositiveArc);
        builder.append(", arcStartDx=");
        builder.append(this.arcStartDx);
        builder.append(", arcStartDy=");
        // Strings.appendClose finishes the text with the last value and ')', and its result is the
        // returned string.
        return Strings.appendClose(builder, this.arcStartDy, ')');
    }
}
