/*
 * Areas tested by ColorOperation.applyInRegion; Full keeps every pixel.
 */
package com.ellaren.filter;

public enum Region {
    Full, UpperLeftTriangle, UpperRightTriangle, LowerLeftTriangle, LowerRightTriangle,
    UpperHalf, LowerHalf, LeftHalf, RightHalf
}
