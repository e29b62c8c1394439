/*
 * Empty package-private class declaring no fields, constructors or methods.
 */
package scanner.sidecar.gradient;

class GradientPlaceholder {}
