/*
 * Declares a final class with no fields or methods.
 */
package adsdk.attribution.common.aggregation;

public final class ConvertHelper {
}
