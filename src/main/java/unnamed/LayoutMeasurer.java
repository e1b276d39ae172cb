/*
 * Single-method contract that measures a list of children within a scope under a long constraints
 * value and returns a measure result.
 */
package unnamed;

import java.util.List;

public interface LayoutMeasurer {
	LayoutMeasureResult measure(LayoutMeasureScope scope, List children, long constraints);
}
